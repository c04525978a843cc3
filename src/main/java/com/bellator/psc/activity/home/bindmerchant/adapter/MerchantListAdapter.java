/*
 * Lists merchants, and each row shows the name, a fixed logo, a group-chat entry and a structure
 * entry. The group-chat entry is visible only when the merchant has a group id and GroupInfo
 * reports membership in that group; tapping it opens that group chat through OtherMessageEvent.
 * Tapping the structure entry starts MerchantStructureActivity with the merchant's user id and
 * name as extras. Rows are reused through a tag holder.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.response.MerchantListRep;
import com.bellator.psc.activity.home.bindmerchant.structure.MerchantStructureActivity;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.model.GroupInfo;
import com.bellator.psc.util.StringUtils;

import java.util.ArrayList;

public class MerchantListAdapter extends BaseAdapter {
    private ArrayList<MerchantListRep.DataBean.MerchantListBean> mDatas;
    private Context mContext;

    public MerchantListAdapter(Context context, ArrayList<MerchantListRep.DataBean.MerchantListBean> datals) {
        mDatas = datals;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row root gets the list's default layout params
            // rather than those in the XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_list, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.merchant_ll = (LinearLayout) convertView.findViewById(R.id.merchant_ll);
            holder.structure_info = (TextView) convertView.findViewById(R.id.structure_info);
            holder.blue_text_avatar = (TextView) convertView.findViewById(R.id.blue_text_avatar);
            holder.structure_group = (TextView) convertView.findViewById(R.id.structure_group);
            // The text avatar is hidden once at inflation, and nothing here shows it again, so
            // recycled rows keep it hidden.
            holder.blue_text_avatar.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MerchantListRep.DataBean.MerchantListBean dataBean = mDatas.get(position);
        holder.name.setText(dataBean.getName());
        // Every merchant gets the same logo drawable; nothing in the bean affects the avatar.
        holder.avatar.setImageResource(R.drawable.merchant_logo);
        // Visibility is set again on each bind, so a recycled row that showed the group entry for
        // one merchant hides it for the next if needed.
        isShowGroup(dataBean.getMerchantGroupId(), holder.structure_group);
        // A fresh listener replaces the old one on every bind, so a recycled row always acts on
        // its current bean, captured as final dataBean.
        holder.structure_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //群聊
                OtherMessageEvent.getInstance().startChat(dataBean.getMerchantGroupId(), OtherMessageEvent.NotifyType.GroupChat);
            }
        });
        holder.structure_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are keyed "extra_master_id" and "extra_merchant_name"; the started
                // screen has to read these same keys.
                mContext.startActivity(new Intent(mContext, MerchantStructureActivity.class)
                        .putExtra("extra_master_id", dataBean.getUser_id())
                .putExtra("extra_merchant_name", dataBean.getName()));
            }
        });
        return convertView;
    }

    /**
     * Sets the view's visibility and returns nothing. An empty group id, or one GroupInfo does not
     * list as joined, gives GONE; a joined group gives VISIBLE.
     */
    private void isShowGroup(String merchantGroupId, View view) {
        if (StringUtils.isEmpty(merchantGroupId)) {
            view.setVisibility(View.GONE);
        } else {
            if (GroupInfo.getInstance().isInGroup(merchantGroupId)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    class ViewHolder {
        public TextView name, structure_info, blue_text_avatar, structure_group;
        public ImageView avatar;
        public LinearLayout merchant_ll;

    }
}
