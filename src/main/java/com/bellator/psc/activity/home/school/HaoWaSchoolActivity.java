/*
 * Shows a list of school articles filtered by a single-choice row of type tags, with
 * pull-to-refresh and paged load-more. Startup and refresh first reload the tags; onSchoolType
 * adds an "all" tag with value 0 ahead of the server types. During a pull-refresh, onSchoolType
 * then requests page 1 under a separate refresh event. Picking a tag clears the list and mPaging
 * and requests page 1 for that type, and load-more asks for the page after mPaging. A null mPaging
 * makes the next list response replace the data instead of appending to it.
 */
package com.bellator.psc.activity.home.school;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.activity.home.school.bean.SchoolBean;
import com.bellator.psc.activity.home.school.bean.SchoolType;
import com.bellator.psc.data.Paging;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.ResponsePaging;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.flowlayout.reset.TagAdapter;
import com.bellator.psc.view.flowlayout.reset.TagFlowLayout;

import java.util.List;
import java.util.Set;

import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class HaoWaSchoolActivity extends ActionBarActivity implements TagFlowLayout.OnSelectListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @InjectView(id = R.id.tag_school)
    TagFlowLayout mTagFlowLayout;
    TagAdapter<SchoolType.TypesBean> mTagAdapter;

    @InjectView(id = R.id.rv_container)
    RecyclerView mContainerRV;
    SchoolAdapter mAdapter;

    @InjectView(id = R.id.srl_live_list)
    SwipeRefreshLayout mListRefreshSRL;
    /**
     * Paging of the last loaded page. Null means nothing is loaded for the current type, so the
     * next request asks for page 1 and its result replaces the list.
     */
    private Paging mPaging;
    /**
     * Sent as the "type" parameter; 0 is the value of the "all" tag added in onSchoolType.
     */
    private int curentType = 0;//选中的类型

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hao_wa_school;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("好哇学堂");

        mTagAdapter = new SchoolTagAdapter();
        mTagFlowLayout.setType(TagFlowLayout.Type.SINGLE);
        mTagFlowLayout.setOnSelectListener(this);
        mTagFlowLayout.setAdapter(mTagAdapter);

        mAdapter = new SchoolAdapter();

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_living_message);
        dividerItemDecoration.setDrawable(drawable);
        mContainerRV.addItemDecoration(dividerItemDecoration);
        mContainerRV.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(this);
        mContainerRV.setAdapter(mAdapter);

        mListRefreshSRL.setColorSchemeColors(Color.rgb(0x2f, 0xdf, 0xbd));
        mListRefreshSRL.setOnRefreshListener(this);

        getSchoolType();
    }


    @Override
    public void onSelected(Set<Integer> selectedPositions) {
        // The tag row is single-choice, so this keeps the value of the last selected item. If
        // nothing is selected, curentType keeps its previous value.
        for (SchoolType.TypesBean type : mTagAdapter.getSelectedItems()) {
            curentType = type.getValue();
        }
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        // Clearing paging makes getSchoolTypeList start from page 1 and makes onSchoolTypeList
        // replace the data.
        mPaging = null;
        getSchoolTypeList();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while the refresh runs; onRefreshSchoolTypeList turns it back on.
        // The list itself is reloaded from onSchoolType once the tags return.
        mAdapter.setEnableLoadMore(false);
        getSchoolType();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SchoolBean schoolBean = mAdapter.getData().get(position);
        HaoWaSchoolInfoActivity.toHaowaSchoolInfoActivity(this, schoolBean.getId());
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-refresh is off while a page loads; onSchoolTypeList turns it back on after either
        // result.
        mListRefreshSRL.setEnabled(false);
        getSchoolTypeList();
    }


    /**
     * The event name picks the handler. "getlist" replaces or appends according to mPaging, and
     * "getlist_refresh" always replaces and stops the refresh spinner.
     */
    private void postTypeListEvent(int page, String eventName) {
        postEvent(false, "加载中...", Param.newTokenInstance().addUrlParam("page", page)
                .addUrlParam("type", curentType)
                .setUrl(UrlConfig.REST_HWSCHOOLMSG_GETLIST)
                .setEventName(eventName)
                .setRequestType(Param.RequestType.JSON)
                .setConvertType(ResponsePaging.getListOfType(SchoolBean.class)));
    }

    /**
     * 获取类型
     */
    public void getSchoolType() {
        // Tags are cleared before the request so that the reloaded tags don't pile onto the old
        // ones.
        mTagAdapter.removeItems();
        postEvent(true, "加载中...", Param.newTokenInstance().setUrl(UrlConfig.REST_HWSCHOOLMSG_GETTYPE)
                .setEventName("event_rest_hwschoolmsg_gettype")
                .setRequestType(Param.RequestType.JSON)
                .setConvertType(Response.getType(SchoolType.class)));
    }

    /**
     * 获取列表
     */
    public void getSchoolTypeList() {
        // Example: if the last response gave page 2 with a next page, this requests page 3. With
        // no paging yet, it requests page 1.
        int page = 1;
        if (mPaging != null) {
            // With no next page, no request is sent; load-more is only marked ended.
            if (!mPaging.isNextPage()) {
                ToastUtil.showToast(this, "已经没有数据了");
                mAdapter.loadMoreEnd();
                return;
            }
            page = mPaging.getPage() + 1;
        }
        postTypeListEvent(page, "event_rest_hwschoolmsg_getlist");
    }

    @OnEvent(name = "event_rest_hwschoolmsg_gettype", onBefore = false, ui = true)
    public void onSchoolType(Response<SchoolType> response) {
        if (Response.isNotDataNull(response)) {
            List<SchoolType.TypesBean> types = response.getData().getTypes();
            // The "all" tag is added only when the server returns at least one type, so an empty
            // type list leaves the tag row empty.
            if (types != null && types.size() > 0) {
                SchoolType.TypesBean typesBean = new SchoolType.TypesBean();
                typesBean.setName("全部");
                typesBean.setValue(0);
                mTagAdapter.addItem(typesBean);
                for (SchoolType.TypesBean type : types) {
                    type.setName(type.getName());
                    mTagAdapter.addItem(type);
                }
                mTagAdapter.notifyDataChanged();
            }
        } else {
            ToastUtil.showToast("数据获取失败,请重试!" + response.getMsg());
        }

        // A pull-refresh reloads page 1 only after the type reply arrives, whether that reply
        // succeeded or not. It uses the current curentType.
        if (mListRefreshSRL.isRefreshing()) {
            postTypeListEvent(1, "event_rest_hwschoolmsg_getlist_refresh");
        }
    }

    @OnEvent(name = "event_rest_hwschoolmsg_getlist", onBefore = false, ui = true)
    public void onSchoolTypeList(ResponsePaging<List<SchoolBean>> response) {
        // On a failed reply or a finished activity, the data and mPaging stay as they were, so the
        // next load-more repeats the same page.
        if (!ResponsePaging.isNotDataNull(response) || CommonUtils.isActivityFinished(this)) {
            mAdapter.loadMoreFail();
        } else {
            // A null mPaging means this is page 1 for the current type, so the data replaces the
            // list. Later pages are appended.
            if (mPaging == null) {
                mAdapter.replaceData(response.getData().getData());
            } else {
                mAdapter.addData(response.getData().getData());
            }
            mPaging = response.getData().getPaging();
            if (mPaging.isNextPage()) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }

        // Runs on every outcome, undoing the disable made in onLoadMoreRequested.
        mListRefreshSRL.setEnabled(true);
    }

    @OnEvent(name = "event_rest_hwschoolmsg_getlist_refresh", onBefore = false, ui = true)
    public void onRefreshSchoolTypeList(ResponsePaging<List<SchoolBean>> response) {
        // A failed refresh keeps the old list, but the spinner still stops and load-more is still
        // re-enabled below.
        if (ResponsePaging.isNotDataNull(response) && !CommonUtils.isActivityFinished(this)) {
            mAdapter.replaceData(response.getData().getData());
            mPaging = response.getData().getPaging();
            if (mPaging.isNextPage()) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
        mListRefreshSRL.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
    }
}
