/*
 * Shows the progress of one refund application. toActivity passes the id as a string extra, and
 * setData reads it, attaches the goods and attachment adapters, and asks the presenter for the
 * refund order info. The presenter answers through showServiceRefundOrderInfoView, which passes
 * non-null info to setServiceProgress while the activity is still alive. setServiceProgress fills
 * the newest-first timeline, the goods list, the text fields and the attachment grid.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscCommonGoodsAdapter;
import com.bellator.psc.main.adapter.PscCommonPicAdapter;
import com.bellator.psc.main.bean.PscProgressBean;
import com.bellator.psc.main.bean.PscSourcesBean;
import com.bellator.psc.main.bean.service.PscServiceRefuntOrderInfo;
import com.bellator.psc.main.common.Event.PscServiceType;
import com.bellator.psc.main.common.PscActivityUtils;
import com.bellator.psc.main.common.utils.PscPicUtil;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscServicePresent;
import com.bellator.psc.main.present.contract.PscServiceContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.TimeUtils;
import com.bellator.psc.util.TypeConverter;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 *
 * 此类介绍：申请进度
 */
public class PscServiceApplyProgressActivity extends BaseActivity implements PscServiceContract.ServiceRefundOrderInfoView {

    /**
     * Created in setData and filled later by setServiceProgress, so it must exist before the
     * presenter's callback arrives.
     */
    PscCommonGoodsAdapter mPscCommonGoodsAdapter;
    PscCommonPicAdapter mPscCommonPicAdapter;
    /**
     * Created lazily, so an existing presenter is reused instead of replaced.
     */
    PscServiceContract.Presenter mPscServicePresenter;

    /**
     * Kept as the string read from the intent and converted to int only when the request is made.
     */
    String order_return_id;

    @InjectView(id = R.id.psc_title)       PscTitle        mPscTitle;
    @InjectView(id = R.id.tv_psc_service_apply_refund)       TextView        mTvServiceApplyRefund;
    @InjectView(id = R.id.tv_psc_service_apply_num)       TextView        mTvServiceApplyNum;
    @InjectView(id = R.id.tv_psc_service_apply_reason)       TextView        mTvServiceApplyReason;
    @InjectView(id = R.id.tv_psc_service_apply_introduction)       TextView        mTvServiceApplyIntroduction;
    @InjectView(id = R.id.rv_psc_apply_product)       RecyclerView    mRvApplyProduct;
    @InjectView(id = R.id.rv_psc_apply_certification) RecyclerView    mRvApplyCertification;
    @InjectView(id = R.id.rv_psc_apply_progress)      RecyclerView    mRvApplyProgress;

    /**
     * The "extra_id" key must match the key that setData reads back with getStringExtra.
     */
    public static void toActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, PscServiceApplyProgressActivity.class);
        intent.putExtra("extra_id", id);
        PscActivityUtils.toActivity(activity, intent);
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_psc_apply_progress;
    }

    @Override public void setDialogMsg(String s) {

    }

    /**
     * setViewData uses the view fields and mContext, so it runs only after super.onCreate.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        setData();
    }

    /**
     * Both adapters are attached before the request is sent, so the callback only has to hand them
     * data with setNewData.
     */
    private void setData() {
        order_return_id = getIntent().getStringExtra("extra_id");

        mPscCommonGoodsAdapter = new PscCommonGoodsAdapter();
        mRvApplyProduct.setLayoutManager(new LinearLayoutManager(this));
        mRvApplyProduct.setAdapter(mPscCommonGoodsAdapter);

        mPscCommonPicAdapter = new PscCommonPicAdapter();
        // Only a click on the iv_upload child opens a preview, and it passes the whole attachment
        // list along with the tapped item, while clicks on other child views do nothing.
        mPscCommonPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PscSourcesBean pscSourcesBean = mPscCommonPicAdapter.getItem(position);
                switch (view.getId()) {
                case R.id.iv_upload:
                    PscPicUtil.showPaperPreview(mContext, pscSourcesBean, mPscCommonPicAdapter.getData());
                    break;
                }
            }
        });
        // Attachments are laid out four per row, so six images fill one full row and two cells of
        // a second row.
        mRvApplyCertification.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvApplyCertification.setAdapter(mPscCommonPicAdapter);

        if (mPscServicePresenter == null) {
            mPscServicePresenter = new PscServicePresent(this, this);
        }
        // The reply does not come back from this call but through showServiceRefundOrderInfoView.
        mPscServicePresenter.requestServiceRefundOrderInfo(TypeConverter.stringToInt(order_return_id));
    }

    @Override public void showServiceRefundOrderInfoView(PscServiceRefuntOrderInfo info) {
        // Skips all view work once the activity is finished, and a null info leaves the screen as
        // it was set up.
        if (!CommonUtils.isActivityFinished(this)) {
            if (info == null) {
                return;
            }
            setServiceProgress(info);
        }
    }

    /**
     * Builds the timeline newest first, and each later status repeats the rows of the earlier ones
     * below its own. For example, SERVICE_REFUND gives three rows: refunding at updated, approved
     * at approve_dateline, and submitted at created. A status that matches none of the cases
     * leaves the list empty.
     */
    private void setServiceProgress(PscServiceRefuntOrderInfo info) {
        if (info != null) {
            List<PscProgressBean> progresses = new ArrayList<>();

            switch (PscServiceType.valueOf(info.getStatus())) {
            case SERVICE_APPLY: {
                progresses.add(new PscProgressBean("【待审核】已提交退款申请，等待客服审核。", TimeUtils.stampToDate(info.getCreated() + "", TimeUtils.DEFAULT_DATE_FORMAT)));
                break;
            }
            case SERVICE_CHECK: {
                progresses.add(new PscProgressBean("【审核通过】客服审核通过，即将发起退款。", TimeUtils.stampToDate(info.getApprove_dateline() + "", TimeUtils.DEFAULT_DATE_FORMAT)));
                progresses.add(new PscProgressBean("【待审核】已提交退款申请，等待客服审核。", TimeUtils.stampToDate(info.getCreated() + "", TimeUtils.DEFAULT_DATE_FORMAT)));
                break;
            }
            case SERVICE_REFUND: {
                progresses.add(new PscProgressBean("退款中", TimeUtils.stampToDate(info.getUpdated() + "", TimeUtils.DEFAULT_DATE_FORMAT)));
                progresses.add(new PscProgressBean("【审核通过】客服审核通过，即将发起退款。", TimeUtils.stampToDate(info.getApprove_dateline() + "", TimeUtils.DEFAULT_DATE_FORMAT)));
                progresses.add(new PscProgressBean("【待审核】已提交退款申请，等待客服审核。", TimeUtils.stampToDate(info.getCreated() + "", TimeUtils.DEFAULT_DATE_FORMAT)));
                break;
            }
            case SERVICE_REFUND_SUCCESS: {
                progresses.add(new PscProgressBean("退款成功,退款已到您的账户余额,请注意查收~", TimeUtils.stampToDate(info.getUpdated() + "", TimeUtils.DEFAULT_DATE_FORMAT)));
                // Both this row and the success row above take getUpdated, so they show the same
                // time.
                progresses.add(new PscProgressBean("退款中", TimeUtils.stampToDate(info.getUpdated() + "", TimeUtils.DEFAULT_DATE_FORMAT)));
                progresses.add(new PscProgressBean("【审核通过】客服审核通过，即将发起退款。", TimeUtils.stampToDate(info.getApprove_dateline() + "", TimeUtils.DEFAULT_DATE_FORMAT)));
                progresses.add(new PscProgressBean("【待审核】已提交退款申请，等待客服审核。", TimeUtils.stampToDate(info.getCreated() + "", TimeUtils.DEFAULT_DATE_FORMAT)));
                break;
            }
            }

            // A new adapter is built on every call, so an earlier timeline is replaced rather than
            // appended to.
            mRvApplyProgress.setLayoutManager(new LinearLayoutManager(this));
            mRvApplyProgress.setAdapter(new BaseQuickAdapter<PscProgressBean, BaseViewHolder>(R.layout.psc_item_apply_progress, progresses) {
                @Override protected void convert(BaseViewHolder helper, PscProgressBean item) {
                    helper.setText(R.id.tv_psc_apply_progress_desc, item.getDesc()).setText(R.id.tv_psc_apply_progress_time, item.getDate());
                    // The last row is the oldest step, so its connector line is hidden to end the
                    // timeline there. With three rows at positions 0 to 2, only position 2 hides
                    // the line. The else branch is needed because a recycled holder may still have
                    // the line hidden.
                    if (helper.getLayoutPosition() == getData().size() - 1) {
                        helper.getView(R.id.view_psc_line_center).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.view_psc_line_center).setVisibility(View.VISIBLE);
                    }
                }
            });

            // When there are no products, the goods adapter keeps whatever data it already had.
            if (info.getProducts() != null && info.getProducts().size() > 0) {
                // The products are copied into a List<Object> so they can be handed to the shared
                // goods adapter's setNewData.
                List<Object> goodsList = new ArrayList<>();
                for (PscServiceRefuntOrderInfo.ProductsBean productsBean : info.getProducts()) {
                    goodsList.add(productsBean);
                }
                mPscCommonGoodsAdapter.setNewData(goodsList);
            }

            mTvServiceApplyRefund.setText(info.getActual_price() + "");
            // Counts product entries, not their quantities, and shows 0 when the list is null.
            mTvServiceApplyNum.setText((info.getProducts() != null ? info.getProducts().size() : 0) + "");
            mTvServiceApplyReason.setText(info.getReason() + "");
            // Puts the fixed suffix "请看图片" after the approval remark.
            mTvServiceApplyIntroduction.setText(info.getApprove_remark() + "请看图片");

            if (info.getAttach() != null && info.getAttach().size() > 0) {
                List<PscSourcesBean> sourcesBeans = new ArrayList<>();
                // Each URL becomes one bean. The suffix check is case-sensitive, so "a.JPG" and
                // "a.jpeg" both get type 1.
                for (String imgUrl : info.getAttach()) {
                    PscSourcesBean sourcesBean = new PscSourcesBean();
                    sourcesBean.setUrl(imgUrl);
                    // source type 0 for jpg files, 1 for everything else
                    if (imgUrl.endsWith("jpg")) {
                        sourcesBean.setSourceType(0);
                    } else {
                        sourcesBean.setSourceType(1);
                    }
                    sourcesBeans.add(sourcesBean);
                }
                // Replaces the grid's data, and this list is the one the click listener later
                // passes to the preview.
                mPscCommonPicAdapter.setNewData(sourcesBeans);
            }

        }
    }

}
