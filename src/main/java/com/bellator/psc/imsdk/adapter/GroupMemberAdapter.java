/*
 * Shows up to four group member avatars in a grid or list, then extra cells: an add button for
 * admins, or add and remove buttons for owners. getCount works out the number of cells from the
 * role and the list size. getItemViewType places the buttons in the last one or two positions,
 * counted back from getCount. getView binds each cell, reusing recycled views, by that type. The
 * role is fixed at construction, so the layout only changes when the data list changes and the
 * view is refreshed.
 */
package com.bellator.psc.imsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;

import java.util.ArrayList;

/**
 * 群成员添加、删除按钮对应适配器
 */
public class GroupMemberAdapter extends BaseAdapter {
    //普通类型---显示成员Item
    public static final int TYPE_NORMAL = 0;
    //添加类型---显示添加按钮
    public static final int TYPE_ADD = 1;
    //删除类型---仅群主可删除
    public static final int TYPE_MINUS = 2;
    private Context mContext;
    /**
     * Holds the member profiles; getView reads entries by position only for cells of the normal
     * type.
     */
    private ArrayList<TIMUserProfile> mData;
    //成员角色类型， 群主/群管理员/普通成员
    private TIMGroupMemberRoleType roleType;

    public GroupMemberAdapter(Context context, ArrayList<TIMUserProfile> data,TIMGroupMemberRoleType roleType){
        this.mContext = context;
        this.mData = data;
        this.roleType = roleType;
    }

    @Override
    public int getCount() {
        // Caps the number of member cells shown, not the list itself. Owner with 6 members: 6 > 4,
        // so 4 + 2 = 6 cells. Owner with 2 members: 2 + 2 = 4 cells. Admin with 0 members: 0 + 1 =
        // 1, so only the add button appears.
        int group_cap = 4;

        if(TIMGroupMemberRoleType.Admin.equals(roleType)){
            return mData.size() > group_cap? group_cap+1:mData.size()+1;
        }else if(TIMGroupMemberRoleType.Owner.equals(roleType)){
            return mData.size() > group_cap? group_cap+2:mData.size()+2;
        }else{
            // Ordinary members get no buttons, so an empty list yields zero cells.
            return mData.size()>group_cap?group_cap:mData.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the child view lookups on the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        public FrameLayout img_fl;
        public ImageView imageView;
        public TextView friend_img_tv;
        public TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.friend_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.friend_name);
            // The name line is hidden, so each cell shows only an avatar.
            holder.name.setVisibility(View.GONE);
            holder.imageView = (ImageView) convertView.findViewById(R.id.friend_img);
            holder.friend_img_tv = (TextView) convertView.findViewById(R.id.friend_img_tv);
            holder.img_fl= (FrameLayout) convertView.findViewById(R.id.img_fl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(getItemViewType(position)==TYPE_NORMAL) {
            //设置成员
            TIMUserProfile item = mData.get(position);
            // Passes the face URL and a two-character label, cut from the nickname by
            // StringUtils.cutStringFromEnd, for AvatarShow to pick an image or a text avatar.
            AvatarShow.setUserIcon(holder.imageView, holder.friend_img_tv, item.getFaceUrl(), StringUtils.cutStringFromEnd(item.getNickName(), 2));
        }else if(getItemViewType(position)==TYPE_ADD) {
            //设置添加按钮
            AvatarShow.showView(true,holder.imageView, holder.friend_img_tv);
            ImageLoaderUtil.disPlay(null,holder.imageView,R.drawable.group_mem_jia,null);
        }else if(getItemViewType(position)==TYPE_MINUS) {
            //设置删除按钮
            AvatarShow.showView(true,holder.imageView, holder.friend_img_tv);
            ImageLoaderUtil.disPlay(null,holder.imageView,R.drawable.group_mem_jian,null);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are counted back from getCount, so they follow the cap. Owner with 6 members:
        // 6 cells, so position 4 is add, 5 is remove, and 0 to 3 are members.
        if(TIMGroupMemberRoleType.Owner.equals(roleType)){
            if(position == getCount()-2) {
                return TYPE_ADD;
            }else if(position == getCount()-1){
                return TYPE_MINUS;
            }else{
                return TYPE_NORMAL;
            }
        }else if(TIMGroupMemberRoleType.Admin.equals(roleType)){
            // For admins only the last cell is a button; every earlier position is a member.
            if(position == getCount()-1) {
                return TYPE_ADD;
            }else{
                return TYPE_NORMAL;
            }
        }else{
            return TYPE_NORMAL;
        }
    }

}
