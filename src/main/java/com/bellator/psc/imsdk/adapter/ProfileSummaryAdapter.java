/*
 * Binds a list of profile summaries into rows built from a caller-supplied layout. Each row shows
 * an image or text avatar, a name and a description. The constructor fixes whether descriptions
 * are shown. getView reuses tagged rows and passes avatar choice to setUserIcon, which calls
 * showView so only one avatar view is visible.
 */
package com.bellator.psc.imsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.ProfileSummary;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;

import java.util.List;

/**
 * The layout given by resourceId must contain the avatar, avatar_tv, name and description views
 * that getView looks up.
 */
public class ProfileSummaryAdapter extends ArrayAdapter<ProfileSummary> {

    /**
     * 列表项资源描述子
     */
    private int resourceId;
    /**
     * view and viewHolder are fields, reassigned on each getView call, so between calls they only
     * hold the last row bound.
     */
    private View view;
    private ViewHolder viewHolder;
    private boolean mShowDes;

    /**
     * 初始化列表适配器
     * @param context 上下文对象
     * @param resourceId 列表项视图资源
     * @param data 列表数据元数组
     * @param showDes 是否显示描述
     */
    public ProfileSummaryAdapter(Context context, int resourceId, List<ProfileSummary> data, boolean showDes) {
        super(context, resourceId, data);
        this.resourceId = resourceId;
        this.mShowDes = showDes;
    }

    /**
     * 指定列表数据项的布局文件， 填充视图并始化子视图数据。
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){


        // A recycled row already carries its holder in its tag.
        if(convertView != null){
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            viewHolder.avatar_tv = (TextView) view.findViewById(R.id.avatar_tv);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.des = (TextView) view.findViewById(R.id.description);
            // Visibility is set only when a row is first inflated. mShowDes never changes after
            // construction, so recycled rows already have the right state.
            if(mShowDes) {
                viewHolder.des.setVisibility(View.VISIBLE);
            }else{
                viewHolder.des.setVisibility(View.GONE);
            }
            view.setTag(viewHolder);
        }

        ProfileSummary profile = getItem(position);
        setUserIcon(profile,viewHolder);
        viewHolder.name.setText(profile.getName());
        // The description text is set even when the view is hidden.
        viewHolder.des.setText(profile.getDescription());
        return view;
    }

    /**
     * Uses the avatar URL when it is not empty. Otherwise it shows a two-character text from the
     * name, cut by StringUtils.cutStringFromEnd.
     */
    private void setUserIcon(ProfileSummary item, ViewHolder holder) {
        boolean isShowImage = !StringUtils.isEmpty(item.getAvatarUrl());
        showView(isShowImage, holder.avatar,  holder.avatar_tv);
        if (isShowImage) {
            //设置头像
            ImageLoaderUtil.disPlay(item.getAvatarUrl(), holder.avatar);
        } else {
            //设置昵称
            String nickName = item.getName();
            holder.avatar_tv.setText(StringUtils.cutStringFromEnd(nickName,2));
        }
    }

    private void showView(boolean showImg, ImageView imageView,  TextView textView) {
        if (showImg) {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 列表项视图的View Holder
     */
    public class ViewHolder{

        /**
         * 头像显示控件
         */
        public CircleImageView avatar;

        /**
         * Text avatar, shown in place of the image when the profile has no avatar URL.
         */
        public TextView avatar_tv;

        /**
         * 名称显示控件
         */
        public TextView name;

        /**
         * 描述显示控件
         */
        public TextView des;
    }
}
