/*
 * Backs a list of phone contacts with sticky letter headers, showing name, number, a text avatar
 * and an optional selection mark. getHeaderId and getHeaderView both key on each entry's first
 * letter. setNewData swaps the backing list. notifyItemChanged refreshes one visible row's mark in
 * place, without rebinding the whole list.
 */
package com.bellator.psc.imsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.MobileFriendInfo;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机联系人列表对应适配器
 */
public class MobileMembersAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final LayoutInflater  layoutInflater;
    private List<MobileFriendInfo> mDataList;
    private Context           mContext;
    /**
     * Fixed at construction; controls whether the selection mark is shown on every row.
     */
    private boolean mIsChooseAble;
    
    public MobileMembersAdapter(Context context, List<MobileFriendInfo> dataList, boolean isChooseable) {
        this.mDataList = dataList;
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        this.mIsChooseAble = isChooseable;
    }

    @Override
    public long getHeaderId(int position) {
        // The character code of the first letter is the header id, so contacts under the same
        // letter share one header.
        return mDataList.get(position).getFirstLetter().charAt(0);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public MobileFriendInfo getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ChildrenHolder {
        public TextView name;
        public TextView mobile;
        public TextView blue_text_avatar;
        public ImageView chooseTag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildrenHolder holder;
        if (convertView == null) {
            holder = new ChildrenHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_friend, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.mobile = (TextView) convertView.findViewById(R.id.mobile);
            holder.blue_text_avatar =(TextView) convertView.findViewById(R.id.blue_text_avatar);
            holder.chooseTag = (ImageView) convertView.findViewById(R.id.chooseTag);
            convertView.setTag(holder);
        } else {
            holder = (ChildrenHolder) convertView.getTag();
        }

        MobileFriendInfo item = mDataList.get(position);
        // Both visibility and image are reset on each bind, since recycled rows keep whatever
        // state they last had.
        holder.chooseTag.setVisibility(mIsChooseAble?View.VISIBLE:View.GONE);
        holder.chooseTag.setImageResource(item.isSelected()?R.drawable.selected:R.drawable.unselected);
        holder.name.setText(item.getMobile_name());
        holder.mobile.setText(item.getPhone());
        // The text avatar is always shown here; this layout binds no image avatar.
        holder.blue_text_avatar.setText(StringUtils.cutStringFromEnd(item.getMobile_name(),2));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_member_head, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.tv_header_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        MobileFriendInfo contactBean = mDataList.get(position);
        holder.text.setText(contactBean.getFirstLetter());
        return convertView;
    }

    class HeaderViewHolder {
        TextView text;
    }

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of throwing. It does not
     * call notifyDataSetChanged, so the caller must refresh the list.
     */
    public void setNewData(List<MobileFriendInfo> dataList){
        this.mDataList = dataList != null?dataList: new ArrayList<>();
    }

    /**
     * Changes only the mark image of the given row, so a tap can be reflected without rebinding
     * every visible row. Only ListView is handled, because the header offset comes from ListView;
     * for other AbsListView types nothing happens.
     */
    public void notifyItemChanged(int position, AbsListView listView){
        if(listView instanceof ListView)
        {
            int headerViewsCount = ((ListView) listView).getHeaderViewsCount();
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            // Out-of-range positions are ignored rather than indexing past the list.
            if(position>=0 && position <=getCount()-1) {
                //仅更新可见区域的
                View view = listView.getChildAt(headerViewsCount + position - firstVisiblePosition);
                // getChildAt returns null when the index lies outside the visible children, so
                // off-screen rows are skipped and get their state at their next bind.
                if (view != null) {
                    //更新状态配置
                    MobileFriendInfo item = mDataList.get(position);
                    ImageView chooseTag = (ImageView) view.findViewById(R.id.chooseTag);
                    chooseTag.setImageResource(item.isSelected() ? R.drawable.selected : R.drawable.unselected);
                }
            }
        }
    }

}
