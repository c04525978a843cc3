/*
 * Backs a sticky-header friend list. Each row shows a FriendProfile's name, avatar and an optional
 * selection mark, and each header shows the friend's first letter. getHeaderId and getHeaderView
 * both read getFirstLetter, so rows with the same letter share one header only when the list is
 * already sorted by that letter. The adapter keeps the caller's list itself, so changes to that
 * list show after notifyDataSetChanged.
 */
package com.bellator.psc.imsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.FriendProfile;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

/**
 * 好友列表（按首字母分组，列表要先按首字母排好序）
 */
public class FriendListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context mContext;
    private List<FriendProfile> mFriends;
    /**
     * When false the mark is hidden on every row; isSelected is still read on each bind but has no
     * visible effect.
     */
    private boolean selectable; // 是否显示选择标记

    public FriendListAdapter(Context context, List<FriendProfile> friends, boolean selectable) {
        this.mContext = context;
        this.mFriends = friends;
        this.selectable = selectable;
    }

    @Override
    public int getCount() {
        return mFriends.size();
    }

    @Override
    public FriendProfile getItem(int position) {
        return mFriends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled through the ViewHolder kept in the view tag, so each bind below sets
        // the visibility and image again to clear what the previous row left.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_childmember, parent, false);
            holder = new ViewHolder();
            holder.tag = (ImageView) convertView.findViewById(R.id.chooseTag);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.avatarText = (TextView) convertView.findViewById(R.id.blue_text_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FriendProfile friend = mFriends.get(position);
        holder.name.setText(friend.getName());
        holder.tag.setVisibility(selectable ? View.VISIBLE : View.GONE);
        holder.tag.setImageResource(friend.isSelected() ? R.drawable.selected : R.drawable.unselected);
        // The avatar address may be null; the name cut by StringUtils.cutStringFromEnd with length
        // 2 is the text AvatarShow can show as the text avatar instead.
        AvatarShow.setUserIcon(holder.avatar, holder.avatarText, friend.getAvatarUrl(), StringUtils.cutStringFromEnd(friend.getName(), 2));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_head, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_header_title)).setText(mFriends.get(position).getFirstLetter());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the character code of the first letter, for example 65 for "A" and 35
        // for "#", so neighbouring rows with the same letter group under one header.
        return mFriends.get(position).getFirstLetter().charAt(0);
    }

    private static class ViewHolder {
        ImageView tag;
        ImageView avatar;
        TextView avatarText;
        TextView name;
    }
}
