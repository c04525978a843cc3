/*
 * Lists FriendProfile entries, each with a name, an optional selection mark, and an avatar that is
 * either a loaded image or a text avatar built from the name. The selectable flag fixed at
 * construction shows or hides the mark for all rows. The checked or unchecked image is read from
 * each profile's isSelected on every bind, so callers change that flag and then refresh the list.
 * setData swaps the backing list reference without refreshing.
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
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;

import java.util.List;

/**
 * 好友选择列表
 */
public class ChooseFriendAdapter extends BaseAdapter {
    private Context mContext;
    private List<FriendProfile> mMembers;   // 列表数据
    /**
     * Applies to every row at once; there is no per-row override.
     */
    private boolean selectable;               // 列表项是否可选择

    public ChooseFriendAdapter(Context mContext, List<FriendProfile> mMembers, boolean selectable) {
        this.mContext = mContext;
        this.mMembers = mMembers;
        this.selectable = selectable;
    }

    @Override
    public int getCount() {
        return mMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return mMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //ListView的加载方式
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ChildrenHolder holder = null;
        if (convertView == null) {
            holder = new ChildrenHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_childmember, null);
            holder.tag = (ImageView) convertView.findViewById(R.id.chooseTag);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.blue_text_avatar =(TextView) convertView.findViewById(R.id.blue_text_avatar);

            convertView.setTag(holder);
        } else {
            holder = (ChildrenHolder) convertView.getTag();
        }

        FriendProfile friendProfile = mMembers.get(i);
        holder.name.setText(friendProfile.getName());
        // The mark image is updated even when hidden, so it is already correct if selectable were
        // shown.
        holder.tag.setVisibility(selectable?View.VISIBLE:View.GONE);
        holder.tag.setImageResource(friendProfile.isSelected()? R.drawable.selected:R.drawable.unselected);
        // Runs on every bind, which resets which avatar view is visible in recycled rows.
        setUserIcon(friendProfile,holder);

        return convertView;
    }

    private void setUserIcon(FriendProfile friendProfile,ChildrenHolder viewHolder) {
        boolean isImage = false ;
        // An empty avatar URL switches to the text avatar.
        if(StringUtils.isEmpty(friendProfile.getAvatarUrl())){
            isImage=false;
        }else{
            isImage=true;
        }
        showView(isImage,viewHolder.avatar ,viewHolder.blue_text_avatar);
        if (isImage){
            ImageLoaderUtil.disPlay(friendProfile.getAvatarUrl(),viewHolder.avatar);
        }else{
            String nickName=friendProfile.getName();
            // An empty display name falls back to the identifier before shortening.
            if(StringUtils.isEmpty(nickName)) {
                nickName = friendProfile.getIdentify();
            }
            // The text is shortened by StringUtils.cutStringFromEnd with a length of 2.
            String cutString= StringUtils.cutStringFromEnd(nickName,2);
            viewHolder.blue_text_avatar.setText(cutString);
        }
    }

    /**
     * Keeps exactly one of the image and the text avatar visible.
     */
    private void showView(boolean isImage , ImageView imgHead,TextView blue_text_avatar){
        if (isImage){
            imgHead.setVisibility(View.VISIBLE);
            blue_text_avatar.setVisibility(View.GONE);
        }else{
            imgHead.setVisibility(View.GONE);
            blue_text_avatar.setVisibility(View.VISIBLE);
        }
    }

    class ChildrenHolder {
        public ImageView avatar;   // 头像
        public TextView name;      // 名字
        public TextView blue_text_avatar; // 蓝色背景文字头像
        public ImageView tag;      // 选择标记
    }

    /**
     * Only the reference is replaced; nothing is redrawn until the caller notifies the list.
     */
    public void setData(List<FriendProfile> mlist) {
        this.mMembers = mlist;
    }
}
