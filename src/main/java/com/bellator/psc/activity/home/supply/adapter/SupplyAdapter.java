/*
 * Shows the supply function menu as a sticky-header list in which each section has a title header
 * and, below it, a grid of sub-menu entries. On each bind, getView builds a new SupplyChildAdapter
 * for the section's sub-menus. It also installs a click listener that routes a tapped entry by its
 * label to a web page, the invitation screen or the printer list. getHeaderView hides section
 * headers unless the user is a supplier or chain master. getCheckLinkUrl turns a menu link into a
 * full address that carries the login token.
 */
package com.bellator.psc.activity.home.supply.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.activity.home.setting.print_purchase.DeviceListPurchaseActivity;
import com.bellator.psc.activity.home.supply.data.SupplyBeanRep;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.imsdk.activity.InvitationSupplierActivity;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.view.DragGridView;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：功能菜单栏
 */

public class SupplyAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * One entry per section; its position serves as both the row index and the header id.
     */
    private ArrayList<SupplyBeanRep.DataBean.MenuBean> mDataList;
    private final LayoutInflater layoutInflater;
    private Activity mContext;

    /**
     * Request code passed to startActivityForRequest when the invitation screen is opened.
     */
    private final int MOBILE_INV_SUPPLIER_REQ_CODE = 100;
    private final int MOBILE_INV_MERCHANT_REQ_CODE = 101;

    public SupplyAdapter(Activity context, ArrayList<SupplyBeanRep.DataBean.MenuBean> list) {
        super();
        this.mDataList = list;
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildrenHolder childrenHolder;
        if (convertView == null) {
            childrenHolder = new ChildrenHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.supply_gridview, parent, false);
            childrenHolder.apply_drag_gv = (DragGridView) convertView
                    .findViewById(R.id.apply_drag_gv);
            convertView.setTag(childrenHolder);
        } else {
            childrenHolder = (ChildrenHolder) convertView.getTag();
        }

        // Final so that the click listener below keeps this section's sub-menus even after the row
        // view is reused for another section.
        final List<SupplyBeanRep.DataBean.MenuBean.SubMenuBean> subMenu = mDataList.get(position).getSubMenu();


        // A new child adapter on each bind puts the current section's entries into a grid that may
        // have been recycled.
        SupplyChildAdapter childAdapter = new SupplyChildAdapter(mContext, subMenu);

        childrenHolder.apply_drag_gv.setAdapter(childAdapter);
        childrenHolder.apply_drag_gv
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // This position is the tapped grid cell within the section, not the
                        // section's own position, which it shadows.
                        SupplyBeanRep.DataBean.MenuBean.SubMenuBean subMenuBean = subMenu.get(position);
                        String label = subMenuBean.getLabel();
                        String urlLink = subMenuBean.getLink();
                        String urlName = subMenuBean.getName();

                        // An entry with no label is plain web content; it opens only when it has
                        // both a link and a name, and is ignored otherwise.
                        if (StringUtils.isEmpty(label)) {
                            if (StringUtils.isEmpty(urlLink) || StringUtils.isEmpty(urlName)) {
                                return;
                            }
                            String linkUrl = getCheckLinkUrl(urlLink);
                            mContext.startActivity(new Intent(mContext, ApplyWebViewActivity.class)
                                    .putExtra("extra_url", linkUrl).putExtra("extra_title_name", urlName));
                            return;
                        }
                        // invite_merchant opens the invitation screen when the link or name is
                        // missing, and the web page when both are given.
                        if ("invite_merchant".equals(label)) {
                            if (StringUtils.isEmpty(urlLink) || StringUtils.isEmpty(urlName)) {
                                InvitationSupplierActivity.startActivityForRequest(mContext, MOBILE_INV_SUPPLIER_REQ_CODE);
                            } else {
                                String linkUrl = getCheckLinkUrl(urlLink);
                                mContext.startActivity(new Intent(mContext, ApplyWebViewActivity.class)
                                        .putExtra("extra_url", linkUrl).putExtra("extra_title_name", urlName));
                            }
                        } else if ("invite_supplier".equals(label)) {
                            InvitationSupplierActivity.startActivityForRequest(mContext, MOBILE_INV_SUPPLIER_REQ_CODE);
                        } else if ("scm_printer_manage".equals(label)) {
                            // Printer management opens the device list with no request code.
                            mContext.startActivity(new Intent(mContext, DeviceListPurchaseActivity.class));

                        } else {
                            // Unknown labels fall back to the web page, under the same
                            // link-and-name rule as unlabeled entries.
                            if (StringUtils.isEmpty(urlLink) || StringUtils.isEmpty(urlName)) {
                                return;
                            }
                            String linkUrl = getCheckLinkUrl(urlLink);
                            mContext.startActivity(new Intent(mContext, ApplyWebViewActivity.class)
                                    .putExtra("extra_url", linkUrl).putExtra("extra_title_name", urlName));
                        }

                    }
                });

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_apply_header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.tv_header_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        //set header text as the menu title
        String headerText = mDataList.get(position).getTitle();
        // A null or empty title shows as an empty header.
        holder.text.setText(StringUtils.isEmpty(headerText) ? "" : headerText);

        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        // The heights here are raw pixels, not dp; for any other role the header is also set GONE.
        if (BooleanConfig.isSupplier(mContext) || BooleanConfig.isChainMaster(mContext)) {
            params.height = 50;
            convertView.setVisibility(View.VISIBLE);
        } else {
            params.height = 5;
            convertView.setVisibility(View.GONE);  //采购商身份，隐藏此部分
        }

        convertView.setLayoutParams(params);
        return convertView;
    }

    /**
     * Example: with link /a/b and token T, this gives URL_SSL + "/a/b?token=T"; with /a?x=1 it
     * gives URL_SSL + "/a?x=1&token=T". An empty link returns URL_SSL alone.
     */
    private String getCheckLinkUrl(String urlLink) {
        String root = UrlConfig.URL_SSL;
        String h5Url = root;
        if (TextUtils.isEmpty(urlLink)) {
            return h5Url;
        }
        if (urlLink.contains("?")) {
            h5Url = root + urlLink + "&token=" + BooleanConfig.getLoginToken(mContext);
        } else {
            h5Url = root + urlLink + "?token=" + BooleanConfig.getLoginToken(mContext);
        }
        return h5Url;
    }


    @Override
    public long getHeaderId(int position) {
        // Each position has its own id, so every section gets its own header.
        return position;
    }

    class HeaderViewHolder {
        TextView text;
    }

    class ChildrenHolder {
        public DragGridView apply_drag_gv;
    }
}
