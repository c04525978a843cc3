/*
 * Fills one cell of a drag grid with an apply entry's name and cover image and an edit control.
 * The view lookup and recycling come from DragBaseAdapter. The constructor's status flag picks a
 * minus or plus icon for the control, and setEditAble shows or hides it for the whole grid by
 * rebinding every cell.
 */
package com.bellator.psc.adapter.apply;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.apply.ApplyListBean;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;

import java.util.ArrayList;

public class ApplyDragAdapter extends DragBaseAdapter<ApplyListBean.DataBean.ApplyBean> {


    /**
     * Starts false, so the control stays hidden until setEditAble(true) is called.
     */
    private boolean mEditAble;
    /**
     * 如果为true表示控制器显示为－，移除不感兴趣
     */
    private boolean mStatus;

    public ApplyDragAdapter(Context context, ArrayList<ApplyListBean.DataBean.ApplyBean> list, boolean status) {
        super(context, list);
        this.mStatus = status;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.my_apply_item;
    }

    @Override
    protected void initView(ViewHolder holder) {
        holder.addView(R.id.apply_name);
        holder.addView(R.id.apply_img);
        holder.addView(R.id.apply_edit_img);
    }


    @Override
    protected void setViewValue(ViewHolder holder, int position) {
        TextView name = (TextView) holder.getView(R.id.apply_name);
        // The name is passed through StringUtils.ToSBC before display; the same call is used by
        // MyApplyAdapter.
        name.setText(StringUtils.ToSBC(getItem(position).getOpenServer().getName_text()));

        ImageView img = (ImageView) holder.getView(R.id.apply_img);
        setUserIcon(getItem(position).getOpenServer().getCover(), img);


        ImageView operateBtn = (ImageView) holder.getView(R.id.apply_edit_img);
        // The status flag is fixed at construction, so every cell in one adapter shows the same
        // icon.
        if (mStatus)
            operateBtn.setImageResource(R.drawable.apply_minus);
        else
            operateBtn.setImageResource(R.drawable.apply_plus);
        // GONE rather than INVISIBLE, so a hidden control takes no room in the cell layout.
        operateBtn.setVisibility((mEditAble) ? View.VISIBLE : View.GONE);
    }

    private void setUserIcon(String path, ImageView img) {

        ImageLoaderUtil.disPlay(path, img, R.drawable.haowawang_logo, null);
    }


    public void setEditAble(boolean mEditAble) {
        this.mEditAble = mEditAble;
        // The data set change notice makes every visible cell run setViewValue again and pick up
        // the new visibility.
        notifyDataSetChanged();
    }


}
