/*
 * Backs a list of group members with sticky letter headers and an optional selection mark per row.
 * getHeaderId and getHeaderView both read the entry's first letter, so rows that share a letter
 * share a header. getView shows the remark or nickname, an avatar and the selection state.
 * setSelectable toggles the marks for every row and redraws at once.
 */
package com.bellator.psc.imsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.TIMUserProfileDetail;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

/**
 * 联系人列表
 */
public class GroupMemberListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Created once in the constructor and reused for header views.
     */
    private final LayoutInflater  layoutInflater;
    private List<TIMUserProfileDetail> mDataList;
    private Context           mContext;
    /**
     * When false, the selection mark is hidden on every row, whatever each entry's selected flag
     * is.
     */
    private boolean selectable;

    public GroupMemberListAdapter(Context context, List<TIMUserProfileDetail> dataList,boolean isChooseable) {
        this.mDataList = dataList;
        this.mContext = context;
        this.selectable = isChooseable;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void setSelectable(boolean selectable){
        this.selectable = selectable;
        // Redraws at once, so visible rows pick up the new mark visibility.
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // Uses the character code of the first letter as the id, so "A" gives 65 for every A-row.
        // An empty letter string would throw at charAt(0).
        return mDataList.get(position).getFirstLetter().charAt(0);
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

    class ChildrenHolder {
        public TextView name;
        public ImageView tag;
        public ImageView   avatar;
        public TextView  blue_text_avatar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildrenHolder holder;
        if (convertView == null) {
            holder = new ChildrenHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_childmember, null);
            holder.tag = (ImageView) convertView.findViewById(R.id.chooseTag);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.blue_text_avatar = (TextView) convertView.findViewById(R.id.blue_text_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ChildrenHolder) convertView.getTag();
        }

        TIMUserProfileDetail obj = mDataList.get(position);
        TIMUserProfile user = obj.getTimUserProfile();
        // A non-empty remark takes priority over the nickname.
        holder.name.setText(StringUtils.isEmpty(user.getRemark())?user.getNickName():user.getRemark());
        // Visibility and image are both set on every bind because a recycled row may carry another
        // entry's state.
        holder.tag.setVisibility(selectable? View.VISIBLE: View.GONE);
        holder.tag.setImageResource(obj.isSelected()? R.drawable.selected:R.drawable.unselected);

        setUserIcon(user,holder);
        return convertView;
    }


    /**
     * Shows the face image when a URL is present. Otherwise it shows a two-character text avatar
     * from the nickname, or from the identifier when the nickname is empty.
     */
    private void setUserIcon(TIMUserProfile item, ChildrenHolder holder) {
        boolean isShowImage = !StringUtils.isEmpty(item.getFaceUrl());
        showView(isShowImage, holder.avatar,  holder.blue_text_avatar);
        if (isShowImage) {
            //设置头像
            ImageLoaderUtil.disPlay(item.getFaceUrl(), holder.avatar);
        } else {
            //设置昵称
            String nickName = item.getNickName();
            if(StringUtils.isEmpty(nickName)){
                nickName = item.getIdentifier();
            }
            holder.blue_text_avatar.setText(StringUtils.cutStringFromEnd(nickName,2));
        }
    }

    /**
     * Exactly one of the two avatar views is visible after this call, so a recycled row never
     * shows both.
     */
    private void showView(boolean showImg, ImageView imageView,  TextView textView) {
        if (showImg) {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Passing the parent with attachToRoot false gives the header its layout params
            // without adding it to the parent.
            convertView = layoutInflater.inflate(R.layout.item_member_head, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.tv_header_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The header for a position takes its letter from that position's entry, the same value
        // getHeaderId keys on.
        TIMUserProfileDetail contactBean = mDataList.get(position);
        holder.text.setText(contactBean.getFirstLetter());
        return convertView;
    }

    class HeaderViewHolder {
        TextView text;
    }

}
