/*
 * Shows the payment methods (balance, WeChat, Alipay) as checkable rows and answers queries about
 * the current selection. convert sets each row's icon, checked state and, for balance, a notice
 * about the available amount. Every query method scans getData() live for beans whose select flag
 * is set, so callers change selection by toggling the beans and refreshing. setBottomPay turns the
 * selected set into the label of the pay button.
 */
package com.bellator.psc.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.PscPayBean;
import com.bellator.psc.main.common.Event.PscPayTypeOnline;
import com.bellator.psc.util.TypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 */

public class PscPayTypeAdapter extends BaseQuickAdapter<PscPayBean, BaseViewHolder> {
    public PscPayTypeAdapter() {
        super(R.layout.psc_item_pay_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscPayBean item) {
        helper.setText(R.id.cb_psc_cashier_pay_type_amount, item.getPayTypeOnline().getName());
        helper.addOnClickListener(R.id.cb_psc_cashier_pay_type_amount);
        CheckedTextView textView = helper.getView(R.id.cb_psc_cashier_pay_type_amount);

        // One selector drawable serves as the right-hand check mark for every pay type; only the
        // left icon differs by type.
        Drawable right = ContextCompat.getDrawable(mContext, R.drawable.bg_psc_cashier_pay_selector);

        switch (item.getPayTypeOnline()) {
            case PAY_USER_AMOUNT://余额
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.psc_cashier_icon_balance), null, right, null);
                break;
            case PAY_WECHAT://微信
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.psc_cashier_icon_wechat), null, right, null);
                break;
            case PAY_ALIPAY://阿里
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.psc_cashier_icon_alipay), null, right, null);
                break;
        }

        textView.setChecked(item.isSelect());

        setPayAmounts(helper, item);

    }

    /**
     * Only the balance row uses the notice. A positive amount shows what can be deducted,
     * formatted to two decimals by TypeConverter.formatDouble; a negative amount shows the debt
     * message. At zero the notice is made visible with its text left as it was.
     */
    private void setPayAmounts(BaseViewHolder helper, PscPayBean item) {
        double amounts = item.getAmounts();
        if (item.getPayTypeOnline() == PscPayTypeOnline.PAY_USER_AMOUNT) {//余额
            TextView wanAmounts = helper.getView(R.id.tv_cashier_amount_warning);
            if (amounts != 0) {
                if (amounts > 0) {
                    wanAmounts.setVisibility(View.VISIBLE);
                    wanAmounts.setText("可扣余额￥" + TypeConverter.formatDouble(amounts, 2));
                } else {
                    wanAmounts.setVisibility(View.VISIBLE);
                    wanAmounts.setText("余额欠款,需要补足~");
                }
            } else {
                wanAmounts.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Nothing changes when the context is null or nothing is selected. Two or more selected
     * methods get the combined label, and a single method gets its own label. realpay is appended
     * after "￥" exactly as passed in.
     */
    public void setBottomPay(Context context, TextView pay, String realpay) {
        if (context == null)
            return;
        List<PscPayBean> payBeans = getPayList();
        if (payBeans.size() == 0)
            return;
        if (payBeans.size() > 1) {
            pay.setText(context.getResources().getString(R.string.psc_cashier_union) + "￥" + realpay);
        } else if (payBeans.size() == 1) {
            switch (payBeans.get(0).getPayTypeOnline()) {
                case PAY_USER_AMOUNT://余额
                    pay.setText(context.getResources().getString(R.string.psc_cashier_amount) + "￥" + realpay);
                    break;
                case PAY_WECHAT://微信
                    pay.setText(context.getResources().getString(R.string.psc_cashier_wx) + "￥" + realpay);
                    break;
                case PAY_ALIPAY://阿里
                    pay.setText(context.getResources().getString(R.string.psc_cashier_ali) + "￥" + realpay);
                    break;
            }
        }
    }


    /**
     * Returns a new list each call, in data order, so changing it does not change the selection.
     */
    public List<PscPayBean> getPayList() {
        List<PscPayBean> payBeen = new ArrayList<>();
        for (PscPayBean payTypeBean : getData()) {
            if (payTypeBean.isSelect()) {
                payBeen.add(payTypeBean);
            }
        }
        return payBeen;
    }

    /**
     * Returns the first selected method, skipping balance when amountHide is true. For example,
     * with balance and WeChat both selected and amountHide true, the result is PAY_WECHAT. If
     * nothing qualifies, the result falls back to PAY_USER_AMOUNT, even when balance is hidden.
     */
    public PscPayTypeOnline getCurPayType(boolean amountHide) {
        PscPayTypeOnline payTypeOnline = PscPayTypeOnline.PAY_USER_AMOUNT;

        for (PscPayBean pay : getData()) {
            if (amountHide && pay.getPayTypeOnline() == PscPayTypeOnline.PAY_USER_AMOUNT) {
                continue;
            }
            if (pay.isSelect()) {
                payTypeOnline = pay.getPayTypeOnline();
                break;
            }
        }
        return payTypeOnline;
    }

    /**
     * 判断至少保留一个支付选中
     */
    public boolean checkAtLeastOne(PscPayBean payBeen) {
        // This is true only when the given bean is selected and is the sole selected one, meaning
        // that unselecting it would leave no method selected.
        List<PscPayBean> payBeens = getPayList();
        return payBeen.isSelect() && payBeens.size() == 1;
    }

    /**
     * 判断余额是否选中
     */
    public boolean checkAmount() {
        boolean amountSelect = false;
        // The loop stops at the first selected balance row. It returns false when there is no
        // balance row at all.
        for (PscPayBean payBean : getData()) {
            if (payBean.getPayTypeOnline() == PscPayTypeOnline.PAY_USER_AMOUNT && payBean.isSelect()) {
                amountSelect = true;
                break;
            }
        }
        return amountSelect;
    }


}
