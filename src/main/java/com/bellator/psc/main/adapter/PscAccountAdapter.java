/*
 * Binds a list of amount options to selectable cards. The last item is a free-entry amount field,
 * and every other item shows a fixed price with an optional description. Tapping the entry field
 * selects only the item whose id matches. It then repaints every holder remembered in holderMap,
 * without rebinding them. The entry field's watcher writes the typed amount back into the last
 * item's price. A value above 5000, or an incomplete entry, resets that price to 0.
 */
package com.bellator.psc.main.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.PscAccountPrice;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PscAccountAdapter extends BaseQuickAdapter<PscAccountPrice, BaseViewHolder> {
    /**
     * Keyed by layout position. Each bind overwrites the entry for its position, and setMapSelect
     * walks these holders to refresh their backgrounds directly.
     */
    Map<Integer, BaseViewHolder> holderMap = new HashMap<>();

    public PscAccountAdapter() {
        super(R.layout.psc_item_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscAccountPrice item) {
        LinearLayout backGround = helper.getView(R.id.ll_psc_account);
        backGround.setSelected(item.isSelect());
        // Only the final index is the custom-amount card. With a single item, that item becomes
        // the entry field.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            setEditListener(helper, item);
        } else {
            LinearLayout ll_price = helper.getView(R.id.ll_psc_account_price);
            ll_price.setVisibility(View.VISIBLE);
            EditText et_cash = helper.getView(R.id.et_psc_account);
            et_cash.setVisibility(View.GONE);
            // The cast to int drops the fraction, so a price of 99.9 shows as ￥99.
            helper.setText(R.id.tv_psc_account, "￥" + (int) item.getPrice())
                    .setText(R.id.tv_psc_account_desc, item.getDesc());
            if (!TextUtils.isEmpty(item.getDesc())) {
                helper.getView(R.id.tv_psc_account_desc).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_psc_account_desc).setVisibility(View.GONE);
            }
        }
        holderMap.put(helper.getLayoutPosition(), helper);
    }

    private void setEditListener(final BaseViewHolder helper, final PscAccountPrice bean) {
        //自定义金额布局
        LinearLayout ll_price = helper.getView(R.id.ll_psc_account_price);
        ll_price.setVisibility(View.GONE);
        final EditText et_cash = helper.getView(R.id.et_psc_account);
        et_cash.setVisibility(View.VISIBLE);
        // Four characters allow "9999", which the 5000 check in the watcher then rejects.
        et_cash.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});//限制最多4个字符
        et_cash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Selection happens on finger-up. Returning false lets the EditText still handle
                // the touch for focus and cursor placement.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // The position is read at touch time, while bean is the item captured when
                    // this view was last bound.
                    setMapSelect(bean, helper.getLayoutPosition());
                }
                return false;
            }
        });
        // A recycled view keeps the watcher from its previous bind in its tag. Removing it stops
        // that watcher from writing into an older bean.
        Object tag = et_cash.getTag();
        if (tag instanceof TextWatcher) {
            et_cash.removeTextChangedListener((TextWatcher) tag);
        }
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field sets the price to 0 instead of parsing an empty string.
                if (TextUtils.isEmpty(s.toString())) {
                    bean.setPrice(TypeConverter.stringToDouble("0"));
                    return;
                }
                String amount = s.toString();
                int length = amount.length();
                if (length == 1 && amount.startsWith(".")) {
                    // Clearing the text re-enters this watcher with an empty value, which also
                    // sets the price to 0.
                    et_cash.setText("");//不能以点开头
                    bean.setPrice(TypeConverter.stringToDouble("0"));
                    return;
                } else if (length > 1 && amount.startsWith("0.")) {
                    if (length == 2) {
                        bean.setPrice(TypeConverter.stringToDouble("0"));
                    } else {
                        String cash = s.toString();
                        bean.setPrice(TypeConverter.stringToDouble(cash));
                    }
                    return;
                } else if (length > 1 && amount.startsWith("0")) {
                    // Editing the Editable re-enters this watcher, and this call then continues
                    // with the shortened text. For example, "05" becomes "5" and the price is set
                    // to 5.
                    s.replace(0, 1, "");  //不能以0开头  如果有，去掉
                }
                // Over 5000, a toast is shown and the price is set to 0.
                if (Double.parseDouble(s.toString()) > 5000) {
                    ToastUtil.showToast(mContext, "输入不能大于5000,请重新输入");
                    bean.setPrice(TypeConverter.stringToDouble("0"));
                    return;
                }
                String cash = s.toString();
                bean.setPrice(TypeConverter.stringToDouble(cash));
            }
        };
        et_cash.addTextChangedListener(watcher);
        // The watcher is stored in the tag so the next bind of this view can find and remove it.
        et_cash.setTag(watcher);

    }

    /**
     * Marks the item with the matching id as selected and clears every other item. Only the data
     * changes, so backgrounds follow on the next bind.
     */
    public void setSelect(PscAccountPrice pscAccountPrice, int layoutPosition) {
        List<PscAccountPrice> list = getData();
        for (PscAccountPrice bean : list) {
            if (pscAccountPrice.getId() == bean.getId()) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
    }

    public void setMapSelect(PscAccountPrice bean, int position) {
        List<PscAccountPrice> list = getData();
        for (PscAccountPrice pscAccountPrice : list) {
            if (bean.getId() == pscAccountPrice.getId()) {
                pscAccountPrice.setSelect(true);
            } else {
                pscAccountPrice.setSelect(false);
            }
        }
        // A detached holder reports a negative layout position, and the range check skips it along
        // with any position beyond the current list.
        for (BaseViewHolder holder : holderMap.values()) {
            int layoutPosition = holder.getLayoutPosition();
            if (layoutPosition >= 0 && layoutPosition < list.size()) {
                LinearLayout backGround = holder.getView(R.id.ll_psc_account);
                backGround.setSelected(list.get(layoutPosition).isSelect());
            }
        }

    }

}
