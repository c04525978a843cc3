/*
 * Lists the merchant's trade records across the last three months, newest month first, with
 * pull-to-refresh and load-more paging. On create it asks for a trade-count summary for each date
 * in mDateStr, and once more than two summaries have come back it starts loading records for the
 * newest month. Each page of records is wrapped, together with its month's summary, into
 * AccountBean rows. When a month has no next page, datePositon steps back and the previous month
 * is requested, until the oldest month is finished. A refresh uses its own event name so that its
 * reply replaces the list instead of appending to it; mPaging, currentDate and datePositon are
 * shared by both paths.
 */
package com.bellator.psc.activity.home.recharge;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.recharge.adapter.AccountListAdapter;
import com.bellator.psc.activity.home.recharge.bean.AccountBean;
import com.bellator.psc.activity.home.recharge.bean.AccountDetail;
import com.bellator.psc.activity.home.recharge.bean.AdTitle;
import com.bellator.psc.data.Paging;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.ResponsePaging;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CalendarUtil;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 帐户列表界面
 */
public class AccountInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(id = R.id.rv_account_detail)
    RecyclerView mAccountListRv;
    @InjectView(id = R.id.swipeRefreshLayout)
    SwipeRefreshLayout mListRefreshSRL;

    private AccountListAdapter mAdapter;
    /**
     * Keys are the strings in mDateStr. A summary is stored only when its date matches one of them
     * and that slot is still empty, so a repeated reply keeps the first one.
     */
    private Map<String, AdTitle> accountTitleBeanMap = new HashMap<>();//保存最近三个月的统计信息
    /**
     * Paging info of the last page loaded. Null means the current month has not been fetched yet,
     * so getAccountDetail requests page 1.
     */
    private Paging mPaging;
    /**
     * Index 0 is two months back, 1 is last month and 2 is now; paging walks from index 2 down to
     * 0.
     */
    private String[] mDateStr = {CalendarUtil.getLastMonth(new Date(), 2), CalendarUtil.getLastMonth(new Date(), 1), CalendarUtil.getNowDateTime()};

    private String currentDate = "";
    /**
     * Index into mDateStr of the month currently being paged.
     */
    private int datePositon = 0;
    /**
     * Counts successful summary replies, including any whose date matched no entry in mDateStr.
     */
    private int loadedTitleCount = 0;

    private int page = 1;//默认第一页开始


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getAccountDetailTitle();

    }

    private void initView() {
        mListRefreshSRL.setColorSchemeColors(Color.rgb(0x2f, 0xdf, 0xbd));
        mListRefreshSRL.setOnRefreshListener(this);

        mAdapter = new AccountListAdapter();
        mAdapter.setOnLoadMoreListener(this, mAccountListRv);
        mAccountListRv.setLayoutManager(new LinearLayoutManager(this));
        mAccountListRv.setAdapter(mAdapter);
        currentDate = CalendarUtil.getNowDateTime();
    }


    /**
     * 获取最近三个月的统计标题
     */
    public void getAccountDetailTitle() {

        for (String date : mDateStr) {

            postEvent(Param.newTokenInstance().addUrlParam("date", date)
                    .setUrl(UrlConfig.REST_MERCHANT_GET_TRADECOUNT).setEventName("event_rest_merchant_get_tradecount")
                    .setConvertType(Response.getType(AdTitle.class)));
        }

    }

    /**
     * 解析标题数据
     */
    @OnEvent(name = "event_rest_merchant_get_tradecount", onBefore = false, ui = true)
    public void onDetailTitle(Response<AdTitle> titleData) {

        if (Response.isNotDataNull(titleData)) {
            loadedTitleCount++;
            for (String date : mDateStr) {
                if (date.equals(titleData.getData().getDate()) && accountTitleBeanMap.get(date) == null) {
                    accountTitleBeanMap.put(date, titleData.getData());
                    break;
                }
            }
            // Records load only on the third successful reply. Failed replies are not counted, so
            // if one of the three summaries fails, the list stays empty until a refresh.
            if (loadedTitleCount > 2) {
                datePositon = 2;
                getAccountDetail();
            }

        } else {
            ToastUtil.showToast("获取明细失败,请重试!" + titleData.getMsg());
        }

    }


    /**
     * 获取数据
     */
    public void getAccountDetail() {
        // Pull-to-refresh stays off while a page request is in flight; onDetailList turns it back
        // on.
        mListRefreshSRL.setEnabled(false);

        page = 1;
        if (mPaging != null) {
            // For example, if the last loaded page was 3 and more pages exist, page 4 of the same
            // month is requested.
            if (mPaging.isNextPage()) {
                page = mPaging.getPage() + 1;
            } else {
                //这个月的数据已经获取完毕，需要获取上个月的数据
                if (currentDate.equals(mDateStr[0])) {
                    ToastUtil.showToast(this, "已经没有数据了");
                    mAdapter.loadMoreEnd();
                    return;
                } else {
                    // For example, when the newest month is used up, datePositon goes from 2 to 1,
                    // currentDate becomes last month and page stays 1 from the reset above.
                    datePositon--;
                    if (datePositon >= 0) {
                        currentDate = mDateStr[datePositon];
                        mPaging = null;
                    }
                }
            }
        }

        postEvent(Param.newTokenInstance().addUrlParam("date", currentDate).addUrlParam("page", page)
                .setUrl(UrlConfig.REST_MERCHANT_GET_TRADERECORD).setEventName("event_rest_merchant_get_traderecord")
                .setConvertType(ResponsePaging.getListOfType(AccountDetail.class)));
    }


    @Override
    public void onRefresh() {

        // Load-more stays off until the refresh reply is handled, so a page load cannot append to
        // the list that the refresh is about to replace.
        mAdapter.setEnableLoadMore(false);
        //从最新的开始获取
        currentDate = mDateStr[2];
        datePositon = 2;
        page = 1;
        // mPaging is not cleared here; the refresh reply replaces it.
        postEvent(Param.newTokenInstance().addUrlParam("date", currentDate).addUrlParam("page", page)
                .setUrl(UrlConfig.REST_MERCHANT_GET_TRADERECORD).setEventName("event_rest_merchant_get_traderecord_refresh")
                .setConvertType(ResponsePaging.getListOfType(AccountDetail.class)));

    }

    @Override
    public void onLoadMoreRequested() {
        getAccountDetail();
    }


    /**
     * 展示新数据
     */
    private void setNewData(List<AccountBean> newData) {
        // The adapter is emptied first, so an empty refresh result leaves an empty list rather
        // than the old rows.
        mAdapter.setNewData(new ArrayList<AccountBean>());
        addData(newData);
    }

    /**
     * 添加数据
     */

    private void addData(List<AccountBean> newData) {
        // Empty pages are skipped, which leaves the adapter unchanged.
        if (!newData.isEmpty()) {
            mAdapter.addData(newData);
        }
    }


    @OnEvent(name = "event_rest_merchant_get_traderecord", onBefore = false, ui = true)
    public void onDetailList(ResponsePaging<List<AccountDetail>> responsePaging) {

        if (ResponsePaging.isNotDataNull(responsePaging)) {
            List<AccountDetail> newData = responsePaging.getData().getData();
            List<AccountBean> accountBeans = new ArrayList<>();
            for (AccountDetail detail : newData) {
                AccountBean bean = new AccountBean();
                // Every row on the page carries the summary for currentDate, or null if that
                // month's summary never arrived.
                bean.setAdTitle(accountTitleBeanMap.get(currentDate));
                bean.setAccountDetail(detail);
                accountBeans.add(bean);
            }
            addData(accountBeans);

            mPaging = responsePaging.getData().getPaging();
            if (mPaging.isNextPage()) {
                mAdapter.loadMoreComplete();
            } else {
                if (datePositon == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    //当前月没有其他数据了，需要请求上一月的数据
                    getAccountDetail();
                }
            }

        } else {
            // On failure the paging state is left as it was, so the next load-more request retries
            // the same page.
            mAdapter.loadMoreFail();
        }
        mListRefreshSRL.setEnabled(true);
    }


    @OnEvent(name = "event_rest_merchant_get_traderecord_refresh", onBefore = false, ui = true)
    public void onRefreshListAccount(ResponsePaging<List<AccountDetail>> responsePaging) {

        // The reply is also dropped if the activity has already finished.
        if (ResponsePaging.isNotDataNull(responsePaging) && !CommonUtils.isActivityFinished(this)) {
            List<AccountDetail> newData = responsePaging.getData().getData();
            List<AccountBean> accountBeans = new ArrayList<>();
            for (AccountDetail detail : newData) {
                AccountBean bean = new AccountBean();
                bean.setAdTitle(accountTitleBeanMap.get(currentDate));
                bean.setAccountDetail(detail);
                accountBeans.add(bean);
            }
            setNewData(accountBeans);

            mPaging = responsePaging.getData().getPaging();

            if (mPaging.isNextPage()) {
                mAdapter.loadMoreComplete();
            } else {
                if (datePositon == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    //当前月没有其他数据了，需要请求上一月的数据
                    getAccountDetail();
                }
            }
        } else {
            if (!TextUtils.isEmpty(responsePaging.getMsg())) {
                ToastUtil.showToast(this, responsePaging.getMsg());
            } else {
                ToastUtil.showToast(this, "刷新失败,请重试！");
            }

        }
        // These two run on success and on failure, so the spinner always stops and load-more is
        // always turned back on.
        mListRefreshSRL.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_detail;
    }


}
