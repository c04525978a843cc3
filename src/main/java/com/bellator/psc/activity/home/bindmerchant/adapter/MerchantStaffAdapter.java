/*
 * Feeds a sticky-header list of staff grouped by the first letter each bean reports. getView shows
 * the name and an avatar made by AvatarShow from a cut of the name. getHeaderId turns the first
 * letter into its char code, so rows with the same letter share an id, and getHeaderView shows
 * that letter. The sticky list forms one section per run of equal ids, so the list order decides
 * how the sections come out.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.content.Context;
import android.util.Log;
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
import com.bellator.psc.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

public class MerchantStaffAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private List<StaffListBean> mDataList;
    private Context mContext;
    /**
     * Built once in the constructor and used by getHeaderView; getView makes its own inflater with
     * LayoutInflater.from.
     */
    private final LayoutInflater layoutInflater;

    public MerchantStaffAdapter(Context context, List<StaffListBean> datals) {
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the list with attachToRoot false, so the row root keeps its XML
            // layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_childmember, viewGroup, false);
            holder.tag = (ImageView) convertView.findViewById(R.id.chooseTag);
            // The selection tag is hidden once at inflation, and nothing here shows it again, so
            // recycled rows keep it hidden.
            holder.tag.setVisibility(View.GONE);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.blue_text_avatar = (TextView) convertView.findViewById(R.id.blue_text_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StaffListBean bean = mDataList.get(position);
        holder.name.setText(bean.getName());
        // Passes null as the third argument and the name cut by StringUtils.cutStringFromEnd with
        // length 2 as the last one.
        AvatarShow.setUserIcon(holder.avatar, holder.blue_text_avatar, null, StringUtils.cutStringFromEnd(bean.getName(), 2));
        return convertView;
    }

    /**
     * 获取到HeaderView
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            view = layoutInflater.inflate(R.layout.item_member_head, parent, false);
            holder.text = (TextView) view
                    .findViewById(R.id.tv_header_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HeaderViewHolder) view.getTag();
        }
        final StaffListBean bean = mDataList.get(position);
        // The header shows the whole getFirstLetter string, while the header id uses only its
        // first char.
        holder.text.setText(bean.getFirstLetter());
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Logs the position, name and letter at info level on every call.
        Log.i("StaffLetters", "postion-->" + position + "name->" + mDataList.get(position).getName() + "--postion-lable->" + mDataList.get(position).getFirstLetter());
        // Uses the UTF-16 value of the first char, e.g. "A" gives 65. getFirstLetter must be
        // non-null and non-empty, or charAt throws.
        return mDataList.get(position).getFirstLetter().charAt(0);
    }

    class ViewHolder {
        public TextView name, blue_text_avatar;
        public ImageView avatar;
        public ImageView tag;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class HeaderViewHolder {
        TextView text;
    }
}
