/*
 * Shows profit totals from a PscPartnerBean passed in the Intent, with a paged list of fan orders
 * below them. setViewData fills the header, sets the list up for load-more and requests page 1.
 * getFansList works out the next page from the last Paging reply, and showTalentFansTeamOrderView
 * appends each page and tells the adapter whether more remain. mPaging is the state they share,
 * and null means no page has been loaded yet.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.adapter.PscTalentFansAdapter;
import com.bellator.psc.main.bean.talent.PscFansOrderList;
import com.bellator.psc.main.bean.talent.PscPartnerAmount;
import com.bellator.psc.main.bean.talent.PscPartnerBean;
import com.bellator.psc.main.bean.talent.PscPartnerInfo;
import com.bellator.psc.main.present.PscTalentPresent;
import com.bellator.psc.main.present.contract.PscTalentContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @Describe:达人招募 粉丝收益activity
 */

public class PscTalentProfitActivity extends BaseActivity implements PscTalentContract.TalentFansTeamOrderView {

    @InjectView(id = R.id.tv_psc_talent_profit_all)
    TextView mTvProfitAll;
    @InjectView(id = R.id.tv_psc_talent_profit_pay_order_all)
    TextView mTvProfitOrderAll;
    @InjectView(id = R.id.tv_psc_talent_profit_today)
    TextView mTvProfitToday;
    @InjectView(id = R.id.tv_psc_talent_profit_today_s)
    TextView mTvProfitTodayS;
    @InjectView(id = R.id.tv_psc_talent_profit_month)
    TextView mTvProfitMoth;
    @InjectView(id = R.id.tv_psc_talent_profit_month_s)
    TextView mTvProfitMothS;

    @InjectView(id = R.id.rv_fans)
    RecyclerView mRvFans;

    PscTalentFansAdapter mPscTalentFansAdapter;
    PscPartnerBean mPscPartnerBean;
    /**
     * Holds the paging from the last non-empty reply. It stays null until the first page arrives,
     * so the first request asks for page 1.
     */
    Paging mPaging;

    PscTalentPresent mPscTalentPresent;

    public static void toActivity(Activity activity,PscPartnerBean mPscPartnerBean){
        Intent intent = new Intent(activity, PscTalentProfitActivity.class);
        intent.putExtra("extra_psc_bean",mPscPartnerBean);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_talent_profit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData(){
        mPscPartnerBean = (PscPartnerBean) getIntent().getParcelableExtra("extra_psc_bean");
        // A missing bean, or a missing part of it, leaves those header views as the layout defines
        // them.
        if(mPscPartnerBean != null){
            PscPartnerAmount mPscPartnerAmount = mPscPartnerBean.getPartnerAmount();
            PscPartnerInfo mPscPartnerInfo = mPscPartnerBean.getPartnerInfo();

            if(mPscPartnerAmount != null) {
                mTvProfitAll.setText(mPscPartnerAmount.getTotal_amount());
                mTvProfitOrderAll.setText(mPscPartnerAmount.getTotal_order_nums());
            }

            if(mPscPartnerInfo != null){
                // The empty-string prefix makes the value text before it is set.
                mTvProfitToday.setText(""+mPscPartnerInfo.getToday());
                mTvProfitTodayS.setText(mPscPartnerInfo.getToday_order());
                mTvProfitMoth.setText(mPscPartnerInfo.getThis_month());
                mTvProfitMothS.setText(mPscPartnerInfo.getThis_month_order());
            }

        }

        mPscTalentFansAdapter = new PscTalentFansAdapter();
        // Reaching the end of the list asks for the next page.
        mPscTalentFansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getFansList();
            }
        }, mRvFans);
        // The list needs a layout manager before it can show any rows.
        mRvFans.setLayoutManager(new LinearLayoutManager(this));
        mRvFans.setAdapter(mPscTalentFansAdapter);

        // Created before the first getFansList call, which uses it.
        mPscTalentPresent = new PscTalentPresent(this,this);
        getFansList();

    }


    public void getFansList(){

        // Works out the page to request. With no paging it asks for 1, and after a reply for page
        // 2 that has a next page it asks for 3.
        int page = 1;
        if(mPaging != null){

            // When no further page exists, it ends load-more locally and sends no request.
            if(!mPaging.isNextPage()){
                ToastUtil.showToast(mContext, "已经没有数据了");
                mPscTalentFansAdapter.loadMoreEnd();
                return;
            }

            page = mPaging.getPage() + 1;

        }

        mPscTalentPresent.getFansOrder("all",page);

    }

    @Override
    public void showTalentFansTeamOrderView(PscFansOrderList obj) {

        // Replies that arrive after the screen has finished are dropped.
        if (CommonUtils.isActivityFinished(this)) {
            return;
        }

        // A null list marks this load as failed and leaves the paging unchanged.
        if(obj.getList() == null){
            mPscTalentFansAdapter.loadMoreFail();
        }else{
            if(obj.getList().size() > 0){
                mPscTalentFansAdapter.addData(obj.getList());
                // Paging advances only on a non-empty page. After an empty reply for page 3,
                // mPaging still holds page 2, so the next load asks for page 3 again.
                mPaging = obj.getPaging();
                // Keeps load-more open only while the reply says another page exists. Otherwise
                // the list is marked as ended.
                if(mPaging != null && mPaging.isNextPage()){
                    mPscTalentFansAdapter.loadMoreComplete();
                }else{
                    mPscTalentFansAdapter.loadMoreEnd();
                }
            }else{
                mPscTalentFansAdapter.loadMoreFail();
            }
        }


    }

    @Override
    public void setDialogMsg(String dialogMsg) {

    }
}
