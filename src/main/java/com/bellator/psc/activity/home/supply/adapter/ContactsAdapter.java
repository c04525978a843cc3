/*
 * Shows a contacts directory as a multi-type list of department rows and staff rows, and lets the
 * user drill down into departments. convert draws each row by its view type and registers the
 * row's clickable area. onItemChildClick, which the constructor wires to the adapter itself, then
 * routes those clicks. A staff tap goes to the OnItemClickHandler with its position. A department
 * tap replaces the whole list with that department's sub-departments and then tells the handler.
 * The list starts with no data and is filled through setNewData.
 */
package com.bellator.psc.activity.home.supply.adapter;

import android.text.Html;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.Department;
import com.bellator.psc.activity.home.bindmerchant.model.bean.IContacts;

public class ContactsAdapter extends BaseMultiItemQuickAdapter<IContacts, BaseViewHolder> implements
        BaseQuickAdapter.OnItemChildClickListener {

    private OnItemClickHandler mOnItemHandler;

    public ContactsAdapter() {
        // Passing null starts the adapter with no rows; the rows come later through setNewData.
        super(null);
        addItemType(IContacts.DEPARTMENT, R.layout.item_suplier_contacts_department);
        addItemType(IContacts.STAFF, R.layout.item_contacts_staff);
        super.setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, IContacts item) {
        switch (helper.getItemViewType()) {
            // MERCHANT and DEPARTMENT both render as departments, so those items must be Department
            // or the cast throws.
            case IContacts.MERCHANT:
            case IContacts.DEPARTMENT:
                // Example: a department named Sales whose getNumber is 12 shows as "Sales(12人)",
                // with the count part in blue through the font tag.
                String total = "(" + ((Department) item).getNumber() + "人)";
                helper.setText(R.id.tv_name, Html.fromHtml(String.format("%s<font color='%s'>%s</font>", item.getName(), "#3267cc", total)));
                helper.addOnClickListener(R.id.item_department);
                break;
            case IContacts.STAFF:
                CheckBox ckCheck = helper.getView(R.id.ck_choose);
                // Rows are recycled, so the check state is set on every bind, whether it is true
                // or false.
                ckCheck.setChecked(item.isSelected());
                helper.setText(R.id.tv_avatar_name, item.getName());
                helper.setText(R.id.tv_name, item.getName());
                helper.addOnClickListener(R.id.item_contacts);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        IContacts item = getItem(position);
        switch (view.getId()) {
            case R.id.item_contacts:
                if (mOnItemHandler != null) {
                    // Nothing else happens on a staff tap, so the tap reaches the app only when a
                    // handler is set.
                    mOnItemHandler.onItemHandler(this, position);
                }
                break;
            case R.id.item_department:
                if (item instanceof Department) {
                    Department department = (Department) item;
                    // The sub-departments replace the current rows before the handler runs, so the
                    // handler already sees the new level; an item that is not a Department is
                    // skipped by the instanceof check.
                    setNewData(department.getSubDep());
                    if (mOnItemHandler != null) {
                        mOnItemHandler.onDepartmentHandler(department);
                    }
                }
                break;
        }
    }

    public interface OnItemClickHandler {
        void onItemHandler(ContactsAdapter adapter, int position);

        void onDepartmentHandler(Department department);
    }

    /**
     * Only one handler is kept: a later call replaces the earlier one, and null turns off both
     * callbacks.
     */
    public void setOnItemHandler(OnItemClickHandler mOnItemHandler) {
        this.mOnItemHandler = mOnItemHandler;
    }
}
