/*
 * Shows the user's credit totals, a top-ranking list and a month-by-month list of credit records
 * that pages back through earlier months. onCreate builds the record adapter with a header view
 * holding the totals (read from the launching intent) and the ranking, then adds the current
 * month's section. Record requests go from onLoadMoreRequested through loadRecordData and
 * loadCreditRecord, and the reply comes back in showLoadCreditRecord. The shared CreditPaging
 * holds the month being queried and the last paging state, and mCurMonth counts months back from
 * now. When a month has no next page, the next load-more adds a section for the previous month and
 * starts again at page 1.
 */
package com.bellator.psc.activity.home.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.mine.adpater.CreditSectionAdapter;
import com.bellator.psc.activity.home.mine.adpater.CreditTopAdapter;
import com.bellator.psc.activity.home.mine.bean.CreditPaging;
import com.bellator.psc.activity.home.mine.bean.CreditParam;
import com.bellator.psc.activity.home.mine.bean.CreditSection;
import com.bellator.psc.activity.home.mine.bean.MineTopBean;
import com.bellator.psc.activity.home.mine.bean.MyCreditTopBean;
import com.bellator.psc.activity.home.mine.bean.RecordBean;
import com.bellator.psc.data.Paging;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.ResponsePaging;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CalendarUtil;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.view.SwipeRefreshPagerLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * description：个人学分
 */

public class MineCreditListActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @InjectView(id = R.id.shop_template)
    TemplateTitle shop_template;
    //刷新动画
    @InjectView(id = R.id.srl_credit)
    SwipeRefreshPagerLayout mListRefreshSRL;
    //头部个人学分
    TextView mTvMineCreditNum;
    TextView mTvMineCurCredit;
    TextView mTvMineSort;
    @InjectView(id = R.id.rv_credit_record)
    RecyclerView mRvCreditRecord;
    //前三排行
    RecyclerView mRvCreditTop;

    //排行adpater
    CreditTopAdapter mCreditTopAdapter;
    /**
     * Holds both month section headers and record rows; its header view carries the totals and the
     * ranking.
     */
    CreditSectionAdapter mCreditRecordAdapter;
    /**
     * Query and paging state for the month being loaded. The first createBean call creates it, and
     * its CreditParam is replaced at each month switch.
     */
    CreditPaging mPramPaging;
    /**
     * Number of months before the current one that the newest section covers: 0 is this month, and
     * each month switch in onLoadMoreRequested adds one.
     */
    int mCurMonth = 0;
    /**
     * True while a record request has been sent and its response has not arrived yet.
     */
    boolean mRecordLoading = false;
    MineTopBean mMineTopBean;

    /**
     * Passes the totals bean under the "extra_bean" key, which loadTopData reads back with
     * getParcelableExtra.
     */
    public static void toActivity(Activity activity, MineTopBean mTopBean) {
        Intent intent = new Intent(activity, MineCreditListActivity.class);
        intent.putExtra("extra_bean", mTopBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_credit_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataView();

        // createBean(true) must run here, because it creates mPramPaging with firstLoading set,
        // and loadRecordData reads mPramPaging without a null check. No records are requested
        // here; they arrive through onLoadMoreRequested.
        mCreditRecordAdapter.addData(createBean(true));
    }


    private void initDataView() {
        mListRefreshSRL.setColorSchemeColors(Color.rgb(47, 223, 189));
        mListRefreshSRL.setOnRefreshListener(this);


        mCreditRecordAdapter = new CreditSectionAdapter(R.layout.item_mine_credit_child_record, R.layout.item_mine_credit_record, new ArrayList<CreditSection>());
        mRvCreditRecord.setLayoutManager(new LinearLayoutManager(this));

        initHeadView();
        mRvCreditRecord.setAdapter(mCreditRecordAdapter);

        mRvCreditRecord.setNestedScrollingEnabled(false);
        mCreditRecordAdapter.bindToRecyclerView(mRvCreditRecord);
        mCreditRecordAdapter.setOnLoadMoreListener(this, mRvCreditRecord);

        // Adds a second load-more trigger: when scrolling stops with the last row fully shown
        // after a move toward the end, more is requested. The count comes from the layout manager,
        // so header and footer rows are included. The pending check in onLoadMoreRequested keeps
        // this from doubling a request.
        mRvCreditRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向上滑动
            boolean isSlidingUpward = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) mRvCreditRecord.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向上滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingUpward) {
                        onLoadMoreRequested();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dy > 0) {
                    //大于0表示正在向上滑动
                    isSlidingUpward = true;
                } else {
                    //小于等于0表示停止或向下滑动
                    isSlidingUpward = false;
                }
            }
        });

    }


    private void initHeadView() {
        // Inflated without a parent, so the XML root's layout attributes are not applied. The view
        // becomes the record adapter's header, so the totals and the ranking scroll with the
        // records.
        View topView = LayoutInflater.from(this).inflate(R.layout.activity_mine_credit_list_top, null);
        mTvMineCreditNum = topView.findViewById(R.id.tv_mine_credit_num);
        mTvMineCurCredit = topView.findViewById(R.id.tv_mine_cur_credit);
        mTvMineSort = topView.findViewById(R.id.tv_mine_sort);
        mRvCreditTop = topView.findViewById(R.id.rv_credit_top);

        mCreditTopAdapter = new CreditTopAdapter();
        mRvCreditTop.setLayoutManager(new LinearLayoutManager(this));
        mRvCreditTop.setAdapter(mCreditTopAdapter);

        mCreditRecordAdapter.addHeaderView(topView);

        // Runs after the header's text views are looked up, because loadTopData writes into them.
        loadTopData();
    }

    /**
     * 加载学分记录数据
     */
    public void loadRecordData() {
        //暂时不允许刷新
        mListRefreshSRL.setEnabled(false);

        // Page to request: 1 when there is no paging yet (first load or just after a month
        // switch), else one past the last page received; for example, page 3 with a next page
        // gives 4. If the last reply had no next page, load-more is ended and nothing is sent.
        int curPage = 1;
        if (mPramPaging.getPaging() != null) {

            if (!mPramPaging.getPaging().isNextPage()) {
                mCreditRecordAdapter.loadMoreEnd();
                return;
            }
            curPage = mPramPaging.getPaging().getPage() + 1;
        }
        loadCreditRecord(curPage);
    }


    /**
     * 加载头部数据
     */
    private void loadTopData() {
        // If the extra is missing, the three totals keep their layout text, but the ranking
        // request is still sent.
        mMineTopBean = getIntent().getParcelableExtra("extra_bean");
        if (mMineTopBean != null) {
            mTvMineCreditNum.setText(mMineTopBean.getAllScore() + "");
            mTvMineCurCredit.setText(mMineTopBean.getCurScore() + "");
            mTvMineSort.setText(mMineTopBean.getSort() + "");
        }

        loadTopCredit();//加载前3排行

    }


    /**
     * 加载前3排行
     */
    private void loadTopCredit() {
        // The event name is the one showLoadTopCredit listens for, and the reply is converted to
        // Response<MyCreditTopBean>.
        Param param = Param.newTokenInstance().setUrl(UrlConfig.REST_TRAININGSTUDENTCLIENT_GETTOP).setEventName("event_rest_trainingstudentclient_gettop").setConvertType(Response.getType(MyCreditTopBean.class));
        postEvent(true, param);
    }

    @OnEvent(name = "event_rest_trainingstudentclient_gettop", onBefore = false, ui = true)
    public void showLoadTopCredit(Response<MyCreditTopBean> info) {
        if (Response.isNotDataNull(info)) {

            if (info.getData() != null) {

                MyCreditTopBean topBean = info.getData();
                if (topBean.getList() != null && topBean.getList().size() > 0) {
                    // Ranks are numbered from 1 in list order and stored as text. CreditTopAdapter
                    // shows this label only from the fourth row on; for example, the fourth entry
                    // gets "4".
                    int rank = 1;
                    for (MyCreditTopBean.ListBean bean : topBean.getList()) {
                        bean.setLabel(rank + "");
                        rank++;
                    }
                }

                // Replaces the whole ranking list with the one in this reply.
                mCreditTopAdapter.setNewData(topBean.getList());

            }
        } else {
            ToastUtil.showToast("数据获取失败,请重试!" + info.getMsg());
        }
    }


    /**
     * 学分记录
     *
     * @param page 当前页 1开始
     */
    private void loadCreditRecord(int page) {

        // Nothing is sent without a month query, and mRecordLoading then stays false. The month's
        // start and end times and the 1-based page go as URL parameters.
        if (mPramPaging != null && mPramPaging.getCreditParam() != null) {
            Param param = Param.newTokenInstance().addUrlParam("start_time", mPramPaging.getCreditParam().getStart_time())
                    .addUrlParam("end_time", mPramPaging.getCreditParam().getEnd_time())
                    .addUrlParam("page", page)
                    .setUrl(UrlConfig.REST_TRAININGSTUDENTCLIENT_GETSCORELIST)
                    .setEventName("event_rest_trainingstudentclient_getscorelist")
                    .setConvertType(ResponsePaging.getListOfType(RecordBean.class));
            // Set just before posting; showLoadCreditRecord clears it whether or not the reply has
            // data.
            mRecordLoading = true;
            postEvent(false, param);
        }
    }


    @OnEvent(name = "event_rest_trainingstudentclient_getscorelist", onBefore = false, ui = true)
    public void showLoadCreditRecord(ResponsePaging<List<RecordBean>> info) {
        // Cleared first so that the fill-screen check at the end of this method can start the next
        // request.
        mRecordLoading = false;

        // Once the first reply is in, onLoadMoreRequested is allowed to switch months.
        if (mPramPaging.isFirstLoading()) {
            mPramPaging.setFirstLoading(false);
        }

        if (ResponsePaging.isNotDataNull(info) && !CommonUtils.isActivityFinished(this)) {
            List<RecordBean> lstBean = info.getData().getData();
            Paging mPage = info.getData().getPaging();
            // Paging is kept from the last reply that carried it. loadRecordData and
            // onLoadMoreRequested use it to choose the next page or the next month.
            if (mPage != null) {
                mPramPaging.setPaging(mPage);
            }
            if (lstBean != null && lstBean.size() > 0) {
                // This is the running total for the month. For example, records scoring 2.0 and 1.5
                // add 3.5.
                double score = mPramPaging.getCreditParam().getScore();
                for (RecordBean bean : lstBean) {
                    score += bean.getScore();
                }
                mPramPaging.getCreditParam().setScore(score);

                //设置标题头
                for (CreditSection head : mCreditRecordAdapter.getData()) {
                    // Finds the section header by month label and puts the new total on it;
                    // notifyDataSetChanged then redraws the header rows with that total.
                    if (head.getCreditParam() != null && head.getCreditParam().getMonth().equals(mPramPaging.getCreditParam().getMonth())) {
                        head.getCreditParam().setScore(score);
                        break;
                    }
                }
                mCreditRecordAdapter.notifyDataSetChanged();

                // Records go to the end of the list, under the month header that was added last.
                for (RecordBean bean : lstBean) {
                    mCreditRecordAdapter.addData(new CreditSection(bean));
                }
            }

            // loadMoreComplete keeps load-more going while this month has more pages; otherwise
            // load-more is ended. The next call to onLoadMoreRequested, from the scroll listener
            // or the check below, then moves to the previous month.
            if (mPramPaging.getPaging() != null && mPramPaging.getPaging().isNextPage()) {
                mCreditRecordAdapter.loadMoreComplete();
            } else {
                mCreditRecordAdapter.loadMoreEnd();
            }

            //数据不满屏幕
            if (!mRvCreditRecord.canScrollVertically(1)) {
                // If the list cannot scroll further down, more is requested at once. An empty or
                // short month therefore chains straight into earlier months until the screen is
                // full.
                onLoadMoreRequested();
            }


        } else {
            // Reached on a missing or empty reply, or when the activity has finished.
            mCreditRecordAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Returns while a record request is pending, so the adapter, the scroll listener and the
        // fill-screen check cannot send the same request twice.
        if (mRecordLoading) {
            return;
        }

        //当前月已加载完则切换到上一个月
        if (mPramPaging != null && !mPramPaging.isFirstLoading()) {

            // Month switch, only after the first reply: if the month's last paging has no next
            // page, step one month back. Then drop the paging so loadRecordData starts at page 1,
            // and add a header for that month; createBean also swaps in that month's query.
            if (mPramPaging.getPaging() != null && !mPramPaging.getPaging().isNextPage()) {
                mCurMonth++;
                mPramPaging.setPaging(null);
                mCreditRecordAdapter.addData(createBean(false));
            }
        }

        loadRecordData();
    }


    private CreditSection createBean(boolean isFirstMonth) {
        String mStart, mEnd, mMonth;

        int mCurFullYear = CalendarUtil.getCurYear();

        // The first month uses the current month's bounds. Later months take the month mCurMonth
        // months back and split it on "-" into year and month.
        if (isFirstMonth) {
            mStart = CalendarUtil.getThisMonthStart();
            mEnd = CalendarUtil.getThisMonthEnd();
            mMonth = "本月";
        } else {
            String thisMonth = "" + CalendarUtil.getLastMonth(new Date(), mCurMonth);
            String data[] = thisMonth.split("-");
            int mYear = TypeConverter.stringToInt(data[0]);
            String mMon = data[1];
            mStart = CalendarUtil.getFirstYearDayOfMonth(mYear, TypeConverter.stringToInt(mMon));
            mEnd = CalendarUtil.getLastYearDayOfMonth(mYear, TypeConverter.stringToInt(mMon));
            // The year goes into the label only when the month falls in an earlier year than the
            // current one.
            mMonth = (mYear < mCurFullYear) ? (mYear + "-" + mMon + "月") : (mMon + "月");
        }

        // Only the first call creates the paging state, so firstLoading is true only when that
        // call is for the first month. Later calls reuse the existing object.
        if (mPramPaging == null) {
            mPramPaging = new CreditPaging();
            mPramPaging.setFirstLoading(isFirstMonth);
        }

        // The score starts at 0.0 and grows as pages arrive. The header section and mPramPaging
        // share this one CreditParam object.
        CreditParam param = new CreditParam(mStart, mEnd, mMonth, 0.0);
        mPramPaging.setCreditParam(param);
        CreditSection mCreditLast = new CreditSection(true, param.getMonth());
        mCreditLast.setCreditParam(param);
        return mCreditLast;
    }
}
