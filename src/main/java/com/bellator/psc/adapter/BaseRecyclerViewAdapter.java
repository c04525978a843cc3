/*
 * Base for RecyclerView adapters that hold items of type H in a list created up front and register
 * themselves with EventInjectUtil on construction. Subclasses bind rows from list and may call
 * mOnItemClickLitener. removeData and addData change the list and notify the RecyclerView
 * themselves, while setList and setData replace the list without notifying.
 */
package com.bellator.psc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.bellator.psc.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.EventInjectUtil;

public abstract class BaseRecyclerViewAdapter<T ,H> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<H> list  =new ArrayList<H>();
    protected LayoutInflater mLayoutInflater;
    protected Context context;
    protected RecyclerView mRecyclerView;
    public   BaseRecyclerViewAdapter(Context context)
    {
        this.context=context;
        mLayoutInflater=LayoutInflater.from(context);
        // Registration happens in every constructor; unEventInjectUtil calls
        // EventInjectUtil.unInject on the same instance.
        EventInjectUtil.inject(this);
    }

    public   BaseRecyclerViewAdapter(Context context  ,RecyclerView mRecyclerView)
    {
        this(context);
        this.mRecyclerView=mRecyclerView;
    }


    public  void unEventInjectUtil(){
        EventInjectUtil.unInject(this);
    }

    protected   OnItemClickLitener   mOnItemClickLitener;
    public void setmOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list==null? 0 :list.size();
    }


    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public H getItem(int postion)
    {
        // Returns null for an empty list or a position at or past getItemCount(); for example,
        // with 3 items getItem(3) returns null.
        if(!CollectionUtils.isEmpty(list) && postion<getItemCount()) {
            return list.get(postion);
        }
        return null;
    }

    public List<H> getList() {
        return list;
    }

    public void setList(List<H> list) {
        this.list = list;
    }

    public   void showViewVisible(View view,boolean isShow){
        view.setVisibility(isShow?View.VISIBLE: View.GONE);
    }

    public void setData(List<H> list) {
        // Same as setList: replaces the reference and does not notify.
        this.list = list;
    }

    public  void addData(int postion, H h)
    {
        this.list.add(postion, h);
        // notifyItemInserted updates only the new row, whereas addData(h) below refreshes
        // everything with notifyDataSetChanged.
        notifyItemInserted(postion);
    }

    public  void addData(  H h)
    {
        this.list.add( h);
        notifyDataSetChanged();
    }
    public interface OnItemClickLitener
    {
        /**
         * Item click
         * @param view the clicked item view
         * @param postion the clicked position
         */
        void onItemClick(View view, int postion);
        /**
         * Item long click
         * @param view
         * @param postion
         */
        void onItemLongClick(View view, int postion);
    }
}
