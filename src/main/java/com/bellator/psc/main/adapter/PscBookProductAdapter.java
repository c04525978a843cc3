/*
 * Binds pre-sale products to booking rows. Each row shows the product's cover, name, pre-sale
 * price and remaining quantity, plus a price block that depends on login. It also shows a progress
 * bar toward the minimum count, visitor avatars and a join button that opens the product detail.
 * Each PileAvertView bound here is appended to pileAvertViewList and given the handler read
 * through getHandle at bind time. If setHandle has not been called first, null is passed.
 */
package com.bellator.psc.main.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.main.bean.presale.PscOrderPreVisitor;
import com.bellator.psc.main.bean.presale.PscPreSaleBean;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.main.common.view.PileAvertView;

import java.util.ArrayList;
import java.util.List;

public class PscBookProductAdapter extends BaseQuickAdapter<PscPreSaleBean, BaseViewHolder> {
    /**
     * Gains the row's PileAvertView on every call to convert, including rebinds of recycled rows.
     */
    private List<PileAvertView> pileAvertViewList = new ArrayList<>();
    private Handler handle = null;//头像全部变量

    public List<PileAvertView> getPileAvertViewList() {
        return pileAvertViewList;
    }

    public void setPileAvertViewList(List<PileAvertView> pileAvertViewList) {
        this.pileAvertViewList = pileAvertViewList;
    }

    public Handler getHandle() {
        return handle;
    }

    public void setHandle(Handler handle) {
        this.handle = handle;
    }

    public PscBookProductAdapter() {
        super(R.layout.psc_layout_booking_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, final PscPreSaleBean bean) {
        PscProductVUtils.loadDefaultUrl(mContext, helper, bean.getCover());

        helper.setText(R.id.psc_good_name, bean.getName())
                .setText(R.id.psc_good_price, PscProductUtils.formatPrice(bean.getPresale_price() + ""))
                .setText(R.id.psc_good_price_unit, "/" + bean.getSku_name())
                .setText(R.id.tv_psc_booking_buy, bean.getOrder_people() + "人已购")
                .setText(R.id.tv_psc_booking_buy_limit, "仅剩" + (bean.getLow_num() - bean.getOrder_num()) + "份")
                .addOnClickListener(R.id.tv_psc_good_join);
        // When logged in, the price block is shown and the no-login price is hidden; when logged
        // out, the reverse. Both branches set both views so recycled rows stay consistent.
        if (PscLoginUtils.isUserLogin(mContext)) {
            helper.getView(R.id.ll_price_login).setVisibility(View.VISIBLE);
            helper.getView(R.id.psc_good_price_no_login).setVisibility(View.GONE);
            TextView psc_good_price_s = helper.getView(R.id.psc_good_price_s);
            TextView psc_good_price_s_unit = helper.getView(R.id.psc_good_price_s_unit);

            // The struck-through market price appears only when it is positive and above the
            // pre-sale price. The strike-through flag is added to the paint's existing flags.
            if (bean.getMarket_price() > 0 && bean.getMarket_price() > bean.getPresale_price()) {
                psc_good_price_s.setVisibility(View.VISIBLE);
                psc_good_price_s_unit.setVisibility(View.VISIBLE);
                psc_good_price_s.setText("￥" + PscProductUtils.formatPrice(bean.getMarket_price() + ""));
                psc_good_price_s_unit.setText("/" + bean.getSku_name());
                psc_good_price_s.getPaint().setFlags(psc_good_price_s.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                psc_good_price_s_unit.getPaint().setFlags(psc_good_price_s_unit.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                psc_good_price_s.setVisibility(View.GONE);
                psc_good_price_s_unit.setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_price_login).setVisibility(View.GONE);
            helper.getView(R.id.psc_good_price_no_login).setVisibility(View.VISIBLE);
        }

        // Overwrites the order-people text set earlier in this method, so this view ends up
        // showing the order count.
        helper.setText(R.id.tv_psc_booking_buy, "已购" + bean.getOrder_num() + "份");     //设置已购
        //设置进度条
        float fbaifen = 0;
        // The guard avoids dividing by zero when low_num is 0, leaving the percentage at 0. For
        // example, 12 of 50 gives 24%.
        if (bean.getLow_num() > 0) {
            fbaifen = ((float) bean.getOrder_num() / (float) bean.getLow_num()) * 100;
        }
        // The cast truncates, so 33.9 becomes 33. An order count above low_num gives more than
        // 100%, such as 60 of 50 giving 120%. That figure is shown as text, while ProgressBar
        // clamps its own progress to its maximum.
        int percent = (int) fbaifen;     //数值解析成整数
        final ProgressBar progressBar = helper.getView(R.id.psc_booking_good_bar);
        progressBar.setProgress(percent);
        //设置进度百分比
        helper.setText(R.id.tv_psc_booking_bar_percent, percent + "%");

        //头像
        final PileAvertView pileAvertView = (PileAvertView) helper.getView(R.id.pv_book_chart);
        int roundSize = 20;
        int avatorSize = 60;
        // The sizes passed to setViewSize are 60 for avatars and 20 for the round value.
        pileAvertView.setViewSize(avatorSize, roundSize);
        List<String> url = new ArrayList<>();
        int visitor = 0;
        // Avatars and the visitor count are used only when a visitor exists with a positive id and
        // a non-empty users list. Otherwise an empty URL list and a count of 0 are passed.
        if (bean.getVisitor() != null && bean.getVisitor().getId() > 0 && bean.getVisitor().getUsers() != null && bean.getVisitor().getUsers().size() > 0) {
            List<PscOrderPreVisitor.UsersBean> visitorUsers = bean.getVisitor().getUsers();

            for (PscOrderPreVisitor.UsersBean user : visitorUsers) {
                // Users with an empty head image are skipped, so the URL list can be shorter than
                // the users list.
                if (!TextUtils.isEmpty(user.getHead_img())) {
                    url.add(user.getHead_img());
                }
            }
            visitor = bean.getVisitor().getVisitor_num();
        }

        pileAvertView.setHandlerView(url, getHandle(), null, null, visitor);
        pileAvertViewList.add(pileAvertView);
        TextView tv_psc_good_join = helper.getView(R.id.tv_psc_good_join);
        // View holds a single click listener, so this replaces any listener attached to the same
        // view earlier in convert.
        tv_psc_good_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so this adapter must run with an Activity context.
                PscProductDetailActivity.toActivity((Activity) mContext, bean.getProduct_id() + "");
            }
        });

    }
}
