/*
 * Fills a grid of member avatars from plain strings. An entry beginning with "http" goes to
 * AvatarShow as an image address, and anything else goes as a name for a text avatar. No view
 * holder is kept, so the two views are looked up on each bind.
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
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.util.StringUtils;

import java.util.List;

/**
 * 建群详情里的成员头像格子。每项是头像地址（http 开头）或没有头像时的名字，名字显示为文字头像。
 */
public class GroupDetailMemAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mData;

    public GroupDetailMemAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.friend_item, parent, false);
            // The name label is hidden once, at inflate time; recycled views keep it hidden
            // because nothing here shows it again.
            convertView.findViewById(R.id.friend_name).setVisibility(View.GONE);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.friend_img);
        TextView text = (TextView) convertView.findViewById(R.id.friend_img_tv);
        String item = mData.get(position);
        // A null entry counts as a name, not an address. An entry starting with http is passed as
        // the address with empty text, and any other entry is passed with a null address and the
        // text from cutStringFromEnd(item, 2).
        boolean isUrl = item != null && item.startsWith("http");
        AvatarShow.setUserIcon(image, text, isUrl ? item : null, isUrl ? "" : StringUtils.cutStringFromEnd(item, 2));
        return convertView;
    }
}
