/*
 * Backs a sticky-header list in which each row is one apply type: the header shows the type name
 * and the body is a DragGridView of that type's entries. Each time a row is bound, a new
 * ApplyDragAdapter is built for that group, given the current edit flag and the selectable flag,
 * and attached to the grid. Taps in a grid pass the tapped ApplyBean to
 * ApplyManageActivity.refreshItem, so the activity must be the context. setEditAble works by
 * rebinding all rows, which builds fresh grid adapters that carry the new flag.
 */
package com.bellator.psc.adapter.apply;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.apply.ApplyManageActivity;
import com.bellator.psc.data.apply.ApplyListBean;
import com.bellator.psc.data.apply.ApplyTypeBean;
import com.bellator.psc.view.DragGridView;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;

public class ApplyStickAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Typed as ApplyManageActivity rather than Context because grid taps call its refreshItem
     * method.
     */
    private ApplyManageActivity mContext;
    private ArrayList<ApplyTypeBean> mDataList;

    private final LayoutInflater layoutInflater;
    /**
     * Passed to each ApplyDragAdapter as its status, where true shows the minus icon and false the
     * plus icon.
     */
    private boolean selectable;

    /**
     * Overwritten on every getView, so it refers only to the adapter of the row bound most
     * recently.
     */
    private ApplyDragAdapter applyDragAdapter;
    private boolean mEditAble;

    public ApplyStickAdapter(ApplyManageActivity context, ArrayList<ApplyTypeBean> list, boolean selectable) {
        this.mDataList = list;
        this.mContext = context;
        this.selectable = selectable;
        layoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they are not stable when groups are added, removed or
        // reordered.
        return i;
    }

    @Override
    public View getView(int groupPosition, View convertView, ViewGroup parent) {

        ChildrenHolder holder;
        if (convertView == null) {
            holder = new ChildrenHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.apply_gridview, parent, false);

            holder.apply_drag_gv = (DragGridView) convertView.findViewById(R.id.apply_drag_gv);
            convertView.setTag(holder);
        } else {
            holder = (ChildrenHolder) convertView.getTag();
        }


        // Final so the click listener below reads this row's list even after the holder is reused
        // for another group.
        final ArrayList<ApplyListBean.DataBean.ApplyBean> applyBeen = mDataList.get(groupPosition).getApplyBeen();
        // A new grid adapter is built on every bind, even when the view is recycled, so it always
        // gets the current flags.
        applyDragAdapter = new ApplyDragAdapter(mContext, applyBeen, selectable);
        // This sets the edit flag and also calls notifyDataSetChanged on the grid adapter just
        // created.
        applyDragAdapter.setEditAble(mEditAble);
        holder.apply_drag_gv.setAdapter(applyDragAdapter);

        holder.apply_drag_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApplyListBean.DataBean.ApplyBean applyBean = applyBeen.get(position);
                // The tapped bean is read from the group's own list by the grid position, not from
                // this adapter.
                mContext.refreshItem(applyBean);
            }
        });
        return convertView;
    }

    @Override
    public View getHeaderView(int groupPosition, View view, ViewGroup viewGroup) {

        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = layoutInflater.inflate(R.layout.item_apply_header, viewGroup, false);
            holder.text = (TextView) view.findViewById(R.id.tv_header_title);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        ApplyTypeBean applyTypeBean = mDataList.get(groupPosition);
        holder.text.setText(applyTypeBean.getType());
        return view;
    }

    @Override
    public long getHeaderId(int i) {
        // The header id is the character code of the type's first character, so getType must not
        // be empty; a type starting with 'A' gives id 65, and types with the same first letter
        // share an id.
        return mDataList.get(i).getType().charAt(0);
    }


    public void setEditAble(boolean mEditAble) {
        this.mEditAble = mEditAble;
        // Rebinding every row rebuilds each grid adapter, which is how the new edit flag reaches
        // every grid.
        notifyDataSetChanged();
    }

    class HeaderViewHolder {
        TextView text;
    }

    class ChildrenHolder {
        public DragGridView apply_drag_gv;
    }


    /**
     * Builds a layout animation in which each child fades in and slides down from one own height
     * above its place over 300 ms. Each child starts half an animation duration after the one
     * before, in normal order.
     */
    protected LayoutAnimationController getAnimationController() {
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        animationSet.addAnimation(animation);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        animationSet.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

}
