/*
 * Shows the goods of one order detail so the user can start an after-sales request for a single
 * item. The launching intent supplies a flag that shows or hides the bottom bar, and an order
 * detail id. On every resume, a nonzero id triggers a goods request through PscServicePresent. The
 * reply replaces the adapter contents in showServiceGoodsView. Tapping an item's apply view opens
 * PscServiceCommitActivity with that one good, and the title's more text jumps to the records tab
 * of PscServiceActivity.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscServiceApplyGoodsAdapter;
import com.bellator.psc.main.bean.request.PscServiceGoodsListRes;
import com.bellator.psc.main.bean.service.PscServiceGood;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscServicePresent;
import com.bellator.psc.main.present.contract.PscServiceContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscServiceApplyActivity extends BaseActivity implements PscServiceContract.ServiceGoodsView {

    @InjectView(id = R.id.rv_goods_container)
    RecyclerView mRvContent;
    @InjectView(id = R.id.ll_psc_service_apply_bottom)
    LinearLayout mLlServiceApplyBootom;
    @InjectView(id = R.id.psc_title)
    PscTitle pscTitle;

    PscServiceApplyGoodsAdapter mPscServiceApplyGoodsAdapter;
    boolean isOrderAccept;
    PscServiceContract.Presenter mPscServicePresenter;

    /**
     * A value of 0 (also the default when the extra is absent) means onResume never requests
     * goods.
     */
    int order_detail_id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_service_apply;
    }

    public static void toActivity(Activity context, boolean isOrderAccept,int order_detail_id) {
        Intent intent = new Intent(context, PscServiceApplyActivity.class);
        intent.putExtra("extra_psc_order_accept", isOrderAccept);
        intent.putExtra("extra_id", order_detail_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        pscTitle.setMoreImg(0);
        // Opens the service list on tab 2 (records) and closes this screen, so back does not
        // return here.
        pscTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscServiceActivity.toActivity(PscServiceApplyActivity.this, 2);
                finish();
            }
        });
        isOrderAccept = getIntent().getBooleanExtra("extra_psc_order_accept", false);
        order_detail_id=getIntent().getIntExtra("extra_id",0);
        mPscServiceApplyGoodsAdapter = new PscServiceApplyGoodsAdapter();
        mPscServiceApplyGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_psc_service_apply_view:
                        // 申请
                        if(!mPscServiceApplyGoodsAdapter.getItem(position).isIs_apply()){
                            ToastUtil.showToast("已申请");
                            return;
                        }
                        // The commit screen receives a one-element list holding only the tapped
                        // good, together with that good's order detail id.
                        ArrayList<PscServiceGood> pscServiceGoods=new ArrayList<>();
                        pscServiceGoods.add(mPscServiceApplyGoodsAdapter.getItem(position));
                        PscServiceCommitActivity.toActivity(PscServiceApplyActivity.this,mPscServiceApplyGoodsAdapter.getItem(position).getOrder_detail_id(),pscServiceGoods);
                        break;

                    default:
                        break;
                }
            }
        });
        mRvContent.setNestedScrollingEnabled(false);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(mPscServiceApplyGoodsAdapter);
        checkOrderAccept();
        // The presenter is created in onCreate, which always runs before onResume, so the request
        // there has a presenter to use.
        mPscServicePresenter = new PscServicePresent(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not just the first, so the list reloads when the user
        // comes back from the commit screen.
        if(order_detail_id!=0){
            mPscServicePresenter.requestServiceGoods("",order_detail_id);
        }
    }

    /**
     * 判断是否可以编辑售后
     */
    private void checkOrderAccept() {
        // The bottom bar is visible only when the launch flag is true. It stays hidden when the
        // flag is false or missing.
        if (isOrderAccept) {
            // 可以售后
            mLlServiceApplyBootom.setVisibility(View.VISIBLE);
            return;
        }
        mLlServiceApplyBootom.setVisibility(View.GONE);
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void showServiceGoodsView(PscServiceGoodsListRes pscServiceGoodsListRes) {
        if (pscServiceGoodsListRes == null)
            return;
        if (CommonUtils.isActivityFinished(this))
            return;
        List<PscServiceGood> list = pscServiceGoodsListRes.getList();
        // A missing or empty list leaves the items already shown in place.
        if (list == null || list.size() <= 0) {
            return;
        }
        // setNewData replaces the adapter contents, so repeated resumes don't duplicate items.
        mPscServiceApplyGoodsAdapter.setNewData(list);
    }
}
