/*
 * List adapter that renders one row per merchant in a brand group, showing name, brand, store-mode
 * label, up to three coloured tag chips and a group-chat shortcut. Brand names and tag labels are
 * not stored on the merchant. They are looked up by id in the shared DataBean set through
 * setDataBean, and the position of each tag category in that DataBean decides its chip background.
 * getView binds a row through setAttrName, which calls getBrand and getTags, and getTags calls
 * getCateTagColor for every resolved tag. Tapping the row opens MerchantStructureActivity for that
 * merchant; tapping the group label starts its group chat.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactMerchantAdapter extends BaseAdapter {
    /**
     * Held by reference and never copied; getCount and getView read it directly, so it must not be
     * null.
     */
    private ArrayList<MerchantListRep.DataBean.MerchantListBean> mDatas;
    /**
     * Lookup tables for brands and tag categories shared by all rows; while it is null, every row
     * shows no brand and no tags.
     */
    private MerchantListRep.DataBean mDataBean;
    private Context mContext;

    /**
     * Does not call notifyDataSetChanged, so rows already bound keep their old brand and tags
     * until they are bound again.
     */
    public void setDataBean(MerchantListRep.DataBean dataBean) {
        mDataBean = dataBean;
    }

    public ContactMerchantAdapter(Context context, ArrayList<MerchantListRep.DataBean.MerchantListBean> mDatas) {
        this.mDatas = mDatas;
        this.mContext = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and looked up once per new row and cached in a ViewHolder stored as
        // the view's tag; recycled rows reuse the cached references.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_list, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            viewHolder.merchant_ll = (LinearLayout) convertView.findViewById(R.id.merchant_ll);
            viewHolder.structure_info = (TextView) convertView.findViewById(R.id.structure_info);
            viewHolder.blue_text_avatar = (TextView) convertView.findViewById(R.id.blue_text_avatar);
            viewHolder.structure_group = (TextView) convertView.findViewById(R.id.structure_group);
            // blue_text_avatar is hidden only when the row is first created, and no later binding
            // shows it again.
            viewHolder.blue_text_avatar.setVisibility(View.GONE);
            viewHolder.tv_brand = (TextView) convertView.findViewById(R.id.tv_brand);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_tag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
            viewHolder.tv_tag2 = (TextView) convertView.findViewById(R.id.tv_tag2);
            viewHolder.tv_tag3 = (TextView) convertView.findViewById(R.id.tv_tag3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MerchantListRep.DataBean.MerchantListBean dataBean = mDatas.get(position);
        // setAttrName sets both visibility branches of every optional view, so a recycled row
        // never keeps the brand, type or tags of its previous merchant.
        setAttrName(viewHolder, dataBean);
        viewHolder.avatar.setImageResource(R.drawable.icon_contact_shop);
        isShowGroup(dataBean.getMerchantGroupId(), viewHolder.structure_group);
        // Listeners are replaced on every bind so they capture this position's merchant rather
        // than the one the recycled row showed before.
        viewHolder.structure_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherMessageEvent.getInstance().startChat(dataBean.getMerchantGroupId(), OtherMessageEvent.NotifyType.GroupChat);
            }
        });
        viewHolder.merchant_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merchant's user_id is passed as the master id for the structure screen.
                mContext.startActivity(new Intent(mContext, MerchantStructureActivity.class)
                        .putExtra("extra_master_id", dataBean.getUser_id())
                        .putExtra("extra_merchant_name", dataBean.getName()));
            }
        });

        return convertView;
    }

    /**
     * Fills name, brand, store mode type and up to three tag chips. A view whose value is empty is
     * hidden.
     */
    private void setAttrName(ViewHolder viewHolder, MerchantListRep.DataBean.MerchantListBean dataBean) {
        viewHolder.name.setText(dataBean.getName());
        String brand = getBrand(dataBean);
        String searcheType = "";
        if (!TextUtils.isEmpty(dataBean.getStore_mode())) {
            String storeMode = dataBean.getStore_mode();
            // 65535 marks no match: store modes other than join and direct fall through both
            // switches and leave the type label empty, so tv_type is hidden.
            char c = 65535;
            switch (storeMode.hashCode()) {
                // Each case compares storeMode.hashCode() first and then confirms with equals, so
                // a different string that shares the hash still gets no label.
                case -1331586071:
                    if (storeMode.equals("direct")) {
                        c = 1;
                    }
                    break;
                case 3267882:
                    if (storeMode.equals("join")) {
                        c = 0;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    searcheType = "加盟";
                    break;
                case 1:
                    searcheType = "直营";
                    break;
            }
        }
        List<TagCateBean> tagBeans = getTags(dataBean);
        TagCateBean tagCateBean1 = null;
        TagCateBean tagCateBean2 = null;
        TagCateBean tagCateBean3 = null;
        // Only the first three tags are shown; the default branch also covers lists longer than
        // three, and any tags past the third are dropped.
        if (tagBeans.size() > 0) {
            switch (tagBeans.size()) {
                case 1:
                    tagCateBean1 = tagBeans.get(0);
                    break;
                case 2:
                    tagCateBean1 = tagBeans.get(0);
                    tagCateBean2 = tagBeans.get(1);
                    break;
                default:
                    tagCateBean1 = tagBeans.get(0);
                    tagCateBean2 = tagBeans.get(1);
                    tagCateBean3 = tagBeans.get(2);
                    break;
            }
        }
        if (!TextUtils.isEmpty(brand)) {
            viewHolder.tv_brand.setVisibility(View.VISIBLE);
            viewHolder.tv_brand.setText(brand);
        } else {
            viewHolder.tv_brand.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(searcheType)) {
            viewHolder.tv_type.setVisibility(View.VISIBLE);
            viewHolder.tv_type.setText(searcheType);
        } else {
            viewHolder.tv_type.setVisibility(View.GONE);
        }
        if (tagCateBean1 != null) {
            viewHolder.tv_tag1.setVisibility(View.VISIBLE);
            viewHolder.tv_tag1.setText(tagCateBean1.getData().getLabel());
            viewHolder.tv_tag1.setBackground(ContextCompat.getDrawable(mContext, tagCateBean1.getColor()));
        } else {
            viewHolder.tv_tag1.setVisibility(View.GONE);
        }
        if (tagCateBean2 != null) {
            viewHolder.tv_tag2.setVisibility(View.VISIBLE);
            viewHolder.tv_tag2.setText(tagCateBean2.getData().getLabel());
            viewHolder.tv_tag2.setBackground(ContextCompat.getDrawable(mContext, tagCateBean2.getColor()));
        } else {
            viewHolder.tv_tag2.setVisibility(View.GONE);
        }
        if (tagCateBean3 != null) {
            viewHolder.tv_tag3.setVisibility(View.VISIBLE);
            viewHolder.tv_tag3.setText(tagCateBean3.getData().getLabel());
            viewHolder.tv_tag3.setBackground(ContextCompat.getDrawable(mContext, tagCateBean3.getColor()));
        } else {
            viewHolder.tv_tag3.setVisibility(View.GONE);
        }
    }

    /**
     * 获取品牌
     *
     * @param dataBean
     * @return
     */
    private String getBrand(MerchantListRep.DataBean.MerchantListBean dataBean) {
        String brand = "";
        // A linear search of brand_list for the merchant's brand_id, where the first match wins.
        // No DataBean, an empty list or no match all return an empty string, which hides tv_brand.
        if (mDataBean != null && dataBean != null && mDataBean.getBrand_list() != null && mDataBean.getBrand_list().size() > 0) {
            Iterator<MerchantListRep.DataBean.BrandListBean> brandIterator = mDataBean.getBrand_list().iterator();
            while (brandIterator.hasNext()) {
                MerchantListRep.DataBean.BrandListBean listBean = brandIterator.next();
                if (dataBean.getBrand_id().equals(listBean.getId())) {
                    brand = listBean.getBrand();
                    break;
                }
            }

        }
        return brand;
    }

    /**
     * 获取标签数据
     *
     * @param dataBean
     * @return
     */
    private List<TagCateBean> getTags(MerchantListRep.DataBean.MerchantListBean dataBean) {
        List<TagCateBean> tagCateBeans = new ArrayList<>();
        // Each value of the merchant's tag map is a tag id; the keys are ignored, and the order
        // follows the map's own iteration order.
        if (mDataBean != null && dataBean != null && dataBean.getTags() != null && dataBean.getTags().size() > 0) {
            List<MerchantListRep.DataBean.TagsBean.ListBean> listBeans = new ArrayList<>();
            Set<Map.Entry<String, String>> entrySet = dataBean.getTags().entrySet();
            Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String tId = entry.getValue();
                // The limit is checked before each id, not after each add. Example: five ids that
                // each match once yield four entries, because the loop breaks only when the fifth
                // id is reached with four already collected.
                if (listBeans.size() > 3) {
                    break;
                }
                if (mDataBean.getTag_list() != null && mDataBean.getTag_list().size() > 0) {
                    // The inner break stops the search within one category only, so the same id
                    // found in a second category is added again.
                    for (MerchantListRep.DataBean.TagsBean tb : mDataBean.getTag_list()) {
                        if (tb.getList() != null && tb.getList().size() > 0) {
                            for (MerchantListRep.DataBean.TagsBean.ListBean lb : tb.getList()) {
                                if (tId.equals(lb.getId())) {
                                    listBeans.add(lb);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (listBeans.size() > 0) {
                for (MerchantListRep.DataBean.TagsBean.ListBean listBean : listBeans) {
                    TagCateBean tagCateBean = new TagCateBean();
                    tagCateBean.setData(listBean);
                    // Each resolved tag gets the chip background of its category through
                    // getCateTagColor.
                    tagCateBean.setColor(getCateTagColor(listBean.getCate_id()));
                    tagCateBeans.add(tagCateBean);
                }
            }
        }
        return tagCateBeans;
    }

    /**
     * Maps each category id to a chip background by its position in tag_list: first yellow, second
     * red, third green, and yellow again from the fourth on. A repeated category id keeps the
     * position of its last occurrence. mDataBean is dereferenced without a check, and getTags
     * calls this path only when mDataBean is non-null.
     */
    private Map<String, Integer> buildCateTagColorMap() {
        Map<String, Integer> maps = new HashMap<String, Integer>();
        if (mDataBean.getTag_list() != null && mDataBean.getTag_list().size() > 0) {
            int count = 0;
            for (MerchantListRep.DataBean.TagsBean tb : mDataBean.getTag_list()) {
                maps.put(tb.getId(), getIndexColor(count));
                count++;
            }
        }

        return maps;
    }

    /**
     * Rebuilds the category map on every call and scans it for cateId; an id not found in tag_list
     * falls back to index 0, the yellow background. Example: with tag_list [A, B, C, D], cateId C
     * gives green and D gives yellow.
     */
    private int getCateTagColor(String cateId) {
        Map<String, Integer> maps = buildCateTagColorMap();
        if (maps.size() > 0) {
            Iterator<Map.Entry<String, Integer>> entries = maps.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, Integer> entry = entries.next();
                String tId = entry.getKey();
                if (cateId.equals(tId)) {
                    return entry.getValue();
                }
            }
        }
        return getIndexColor(0);
    }

    /**
     * 是否显示群组
     *
     * @param gid
     * @param view
     */
    private void isShowGroup(String gid, View view) {
        // The label is shown only when the merchant has a group id and GroupInfo reports the
        // current user as a member. Otherwise it is hidden, which also resets recycled rows.
        if (!StringUtils.isEmpty(gid) && GroupInfo.getInstance().isInGroup(gid)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Cached child views of one row, filled once when getView inflates it.
     */
    class ViewHolder {
        public TextView structure_info;
        public ImageView avatar;
        public TextView structure_group;
        public TextView blue_text_avatar;
        public TextView name;
        public LinearLayout merchant_ll;
        public TextView tv_brand;
        public TextView tv_type;
        public TextView tv_tag1;
        public TextView tv_tag2;
        public TextView tv_tag3;
    }

    /**
     * Pairs a resolved tag entry with the drawable resource id used as its chip background.
     */
    class TagCateBean {
        MerchantListRep.DataBean.TagsBean.ListBean data;
        int color;

        public MerchantListRep.DataBean.TagsBean.ListBean getData() {
            return data;
        }

        public void setData(MerchantListRep.DataBean.TagsBean.ListBean data) {
            this.data = data;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

    /**
     * Returns a drawable resource id, not a colour value, and the result is passed to
     * ContextCompat.getDrawable. Indexes 0, 1 and 2 give yellow, red and green; every other index,
     * including negatives, gives yellow.
     */
    private int getIndexColor(int index) {
        int color = R.drawable.bg_common_yellow_corner_30dp;
        switch (index) {
            case 0:
                return R.drawable.bg_common_yellow_corner_30dp;
            case 1:
                return R.drawable.bg_common_red_corner_30dp;
            case 2:
                return R.drawable.bg_common_green_corner_30dp;
            default:
                return color;
        }

    }

}
