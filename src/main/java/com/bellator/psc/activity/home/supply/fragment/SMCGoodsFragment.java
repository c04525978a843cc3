/*
 * Shows the products of one category as a list on a view pager page, using a cached JSON copy when
 * there is one and a network request when there is not. Each time the page becomes visible,
 * refreashData reads the cached entries for the category and the master id; if any exist, the last
 * one is parsed back into a paging response and rendered, otherwise loadData posts a request for
 * the first page. showGoodsList renders a paging response, rewrites or clears the cache, and
 * switches between the list and the empty view. A footer link opens the category's full product
 * list in a web view.
 */
package com.bellator.psc.activity.home.supply.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.BaseViewPagerFragment;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.activity.home.supply.adapter.SCMGoodsContentRvAdapter;
import com.bellator.psc.activity.home.supply.data.SMCGoodsBean;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.ResponsePaging;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ormlite.bean.SCMGoodsBean;
import com.bellator.psc.view.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SMCGoodsFragment extends BaseViewPagerFragment {

    public static final String ARG_PAGE = "ARG_PAGE";

    public static final String ARG_CATE_NAME = "ARG_CATE_NAME";

    private String tag = "SMCGoodsFragment";

    public static final String ARG_PID = "ARG_PID";

    private RecyclerView goodsRv;

    private int position;

    private String mCateId;

    private View liner_data_empty;

    private SCMGoodsContentRvAdapter mSCMGoodsContentRvAdapter;

    private TextView tv_empty_text;

    /**
     * onCreateView reads these arguments back with getArguments(), so the fragment must be built
     * here and not with the bare constructor; otherwise getArguments() returns null there and the
     * call fails.
     */
    public static SMCGoodsFragment newInstance(int position, String cateName, String cateId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, position);
        args.putString(ARG_CATE_NAME, cateName);
        args.putString(ARG_PID, cateId);
        SMCGoodsFragment fragment = new SMCGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // position is used later only as the request tag in loadData, so responses can be matched
        // to their page.
        position = getArguments().getInt(ARG_PAGE);
        mCateId = getArguments().getString(ARG_PID);
        View view = inflater.inflate(R.layout.fragment_goodscontent, container, false);
        goodsRv = (RecyclerView) view.findViewById(R.id.rv_goods_content);
        liner_data_empty = view.findViewById(R.id.liner_data_empty);
        tv_empty_text = (TextView) view.findViewById(R.id.tv_empty_text);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The cast relies on the default item animator being a SimpleItemAnimator; turning off
        // change animations stops the cross-fade RecyclerView plays when a row's content changes.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) goodsRv.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        goodsRv.setLayoutManager(linearLayoutManager);
        goodsRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST, true));
        mSCMGoodsContentRvAdapter = new SCMGoodsContentRvAdapter(mCateId);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_more, null);
        TextView tvMore = (TextView) footerView.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // backUrl is the same route as url without the host or token; for mCateId "12" url
                // ends with "GetProductList/12/0&token=" plus the login token, so the token sits
                // after the hash route.
                String backUrl = "scm/dist/index.html#/SCMMerchantProduct/GetProductList/"+mCateId+"/0";
                final String url = UrlConfig.URL + "scm/dist/index.html#/SCMMerchantProduct/GetProductList/"+mCateId+"/0&token="+
                        BooleanConfig.getLoginToken(mContext);
                mContext.startActivity(new Intent(mContext, ApplyWebViewActivity.class).putExtra("extra_url", url).putExtra("extra_back_url", backUrl).putExtra("extra_title_name", "商品详情"));
            }
        });
        mSCMGoodsContentRvAdapter.addFooterView(footerView);
        goodsRv.setAdapter(mSCMGoodsContentRvAdapter);
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            refreashData();

        }
    }

    private void refreashData() {
        // Entries are looked up by both category id and master id, so each master account has its
        // own cache for the same category.
        List<SCMGoodsBean> scmGoodsBeanList = SCMGoodsBean.getSCMGoodsBeanList(mContext, mCateId, OrderApplication.getContext().getMasterId());
        if (scmGoodsBeanList != null && scmGoodsBeanList.size() > 0) {
            Type scmGoodsBeanType = ResponsePaging.getListOfType(SMCGoodsBean.class);
            // The last list entry is taken as the current cache, and it is parsed with the same
            // paging type that loadData uses as its convert type, so cached and fresh data reach
            // showGoodsList in one shape.
            ResponsePaging responsePaging = new Gson().fromJson(scmGoodsBeanList.get(scmGoodsBeanList.size() - 1).getJson(), scmGoodsBeanType);
            showGoodsList(responsePaging);
        } else {
            loadData();
        }
    }

    public void loadData() {
        // Requests only page 1 with a limit of 4, tagged with the page position as text; for
        // position 2 the tag is "2".
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("token", BooleanConfig.getLoginToken(mContext))
                .addUrlParam("pid", mCateId)
                .addUrlParam("page", 1)
                .addUrlParam("limit", 4)
                .setTag(position + "")
                .setUrl(UrlConfig.REST_SCMMERCHANTPRODUCT_GETPRODUCTLIST)
                .setEventName("event_rest_scmmerchantproduct_getproductlist")
                .setConvertType(ResponsePaging.getListOfType(SMCGoodsBean.class)));
    }


    public void showGoodsList(ResponsePaging<List<SMCGoodsBean>> goodsData) {
        // If the response has no data or the activity has already finished, the empty view is
        // shown and the cache is left as it is.
        if (ResponsePaging.isNotDataNull(goodsData) && !CommonUtils.isActivityFinished(getActivity())) {
            List<SMCGoodsBean> goodsList = goodsData.getData().getData();
            // Both branches depend on this count. A non-empty list is rendered and the whole
            // response, not just the list, is stored as JSON so refreashData can parse it back. An
            // empty list deletes cache entries by master id only, with no category passed, before
            // the empty view is shown.
            if (goodsList.size() > 0) {
                hideEmptyView();
                // Resetting the adapter to an empty list before addData replaces the old rows, so
                // each refresh does not add to the rows that are already shown.
                mSCMGoodsContentRvAdapter.setNewData(new ArrayList<SMCGoodsBean>());
                mSCMGoodsContentRvAdapter.addData(goodsList);
                //保存数据到数据库
                SCMGoodsBean.saveSCMGoodsBeanToDb(mContext, mCateId, new Gson().toJson(goodsData), OrderApplication.getContext().getMasterId());
            } else {
                //删除原来的缓存数据
                SCMGoodsBean.deleteAllSCMGoodsBean(mContext, OrderApplication.getContext().getMasterId());
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
    }

    private void hideEmptyView() {
        goodsRv.setVisibility(View.VISIBLE);
        liner_data_empty.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        goodsRv.setVisibility(View.GONE);
        liner_data_empty.setVisibility(View.VISIBLE);
        // The empty text is set each time the empty view is shown, not once in onCreateView.
        tv_empty_text.setText("当前分类暂无商品");
    }
}
