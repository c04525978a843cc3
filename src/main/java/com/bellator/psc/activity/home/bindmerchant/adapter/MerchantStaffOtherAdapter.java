/*
 * Shows staff in a flat list, with no headers, using the item_childmember row: the name, an
 * AvatarShow avatar built from a cut of the name, and the selection tag hidden. Binding matches
 * MerchantStaffAdapter.getView, except that rows are inflated with a null parent. Rows are reused
 * through a tag holder.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.util.StringUtils;

import java.util.List;

public class MerchantStaffOtherAdapter extends BaseAdapter {
    private List<StaffListBean> mDataList;
    private Context mContext;
    private final LayoutInflater layoutInflater;

    public MerchantStaffOtherAdapter(Context context, List<StaffListBean> datals) {
        mDataList = datals;
        mContext = context;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the row root gets default list layout params instead of the XML
            // ones.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_childmember, null);
            holder.tag = (ImageView) convertView.findViewById(R.id.chooseTag);
            // The selection tag is hidden once at inflation, and no code here shows it, so it
            // stays hidden in recycled rows.
            holder.tag.setVisibility(View.GONE);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.blue_text_avatar = (TextView) convertView.findViewById(R.id.blue_text_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is read fresh each time, so a recycled row always shows the current position's
        // staff member.
        final StaffListBean bean = mDataList.get(position);
        holder.name.setText(bean.getName());
        // The avatar text is the name cut by StringUtils.cutStringFromEnd with length 2, and the
        // image argument is null.
        AvatarShow.setUserIcon(holder.avatar, holder.blue_text_avatar, null, StringUtils.cutStringFromEnd(bean.getName(), 2));
        return convertView;
    }


    class ViewHolder {
        public TextView name, blue_text_avatar;
        public ImageView avatar;
        public ImageView tag;
    }

    class HeaderViewHolder {
        TextView text;
    }
}
