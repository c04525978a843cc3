/*
 * Shows kitchen categories as text rows whose selected state mirrors each bean's is_select flag,
 * with helpers to reset, collect and test that flag across the list. The adapter keeps the
 * reference to the caller's list, so flag changes made through clearSelected or elsewhere show
 * only after the caller asks the view to redraw.
 */
package com.bellator.psc.activity.home.setting.print;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.print.BackPrintSetList;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class BackPrintSetAdapter extends BaseAdapter {
    private Context mContext;
    private List<BackPrintSetList.DataBean.KitchenBean.CategoryBean> mCategoryBeans;

    public BackPrintSetAdapter(Context context, List<BackPrintSetList.DataBean.KitchenBean.CategoryBean> categoryBeans) {
        mContext = context;
        mCategoryBeans = categoryBeans;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return mCategoryBeans == null ? 0 : mCategoryBeans.size();
    }

    @Override
    public BackPrintSetList.DataBean.KitchenBean.CategoryBean getItem(int position) {
        return mCategoryBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered; a recycled row reuses the
        // TextView cached in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_back_print_setting, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv_back_setting);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(mCategoryBeans.get(position).getName());
        // The row's selected state is taken straight from the bean on every bind, so a recycled
        // row never keeps an old selection.
        holder.tv.setSelected(mCategoryBeans.get(position).isIs_select());
        return convertView;
    }

    /**
     * Changes only the beans and does not notify the view, so the caller must refresh it.
     */
    public void clearSelected() {
        for (BackPrintSetList.DataBean.KitchenBean.CategoryBean categoryBean : mCategoryBeans) {
            categoryBean.setIs_select(false);
        }
    }

    /**
     * Returns a new list in adapter order; it is empty when nothing is selected.
     */
    public List<BackPrintSetList.DataBean.KitchenBean.CategoryBean> getCheckedItems() {
        List<BackPrintSetList.DataBean.KitchenBean.CategoryBean> list = new ArrayList<>();
        for (BackPrintSetList.DataBean.KitchenBean.CategoryBean categoryBean : mCategoryBeans) {
            if (categoryBean.isIs_select()) {
                list.add(categoryBean);
            }
        }
        return list;
    }


    public boolean isAllSelected() {

        // A null or empty list returns false, so "all selected" is never true when there are no
        // rows.
        if (CollectionUtils.isEmpty(mCategoryBeans)) return false;

        for (BackPrintSetList.DataBean.KitchenBean.CategoryBean categoryBean : mCategoryBeans) {
            if (!categoryBean.isIs_select()) {
                return false;
            }
        }

        return true;
    }


    class ViewHolder {
        TextView tv;
    }

}
