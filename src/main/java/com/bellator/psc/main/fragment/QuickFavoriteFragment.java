/*
 * Shows one product list in a tabbed pager, chosen by the "extra_psc_type" argument: 0 loads
 * history page by page, 1 loads favorites as a single list, and 2 loads recommendations page by
 * page. Becoming visible or releasing the pull-to-refresh header resets paging, empties the
 * adapter and calls getGoodsList. getGoodsList works out the next page from mPaging and asks the
 * presenter. The presenter answers through the three view callbacks, and each callback drops
 * replies that are not for this page's type. mProducts keeps the full loaded list so that label
 * filtering can narrow the adapter and widen it again. The parent page drives selection,
 * select-all, filtering and deletion through the public methods.
 */
package com.bellator.psc.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.bellator.psc.R;
import com.bellator.psc.activity.BaseViewPagerFragment;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.main.adapter.PscProductRecyleArrayAdapter;
import com.bellator.psc.main.bean.PscLabel;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.request.PscHistoryListRes;
import com.bellator.psc.main.bean.request.PscRecommendListRes;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.present.PscFavoritePresent;
import com.bellator.psc.main.present.contract.PscFavoriteContract;
import com.bellator.psc.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickFavoriteFragment extends BaseViewPagerFragment implements PscFavoriteContract.FavoriteView, PscFavoriteContract.HistoryListView, PscFavoriteContract.RecommendedView {
    /**
     * Holds 0, 1 or 2, read from the arguments; it picks the request in setData and the one reply
     * callback that is accepted, and any nonzero value turns on the collect marker.
     */
    int type   ;
    LinearLayout mLlNoData;
    /**
     * Unfiltered copy of the loaded items; setLabelData always filters from here, so choosing a
     * wider label restores items without a reload.
     */
    List<PscProduct> mProducts = new ArrayList<>();
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRvQuick;
    PscProductRecyleArrayAdapter mPscGoodsAdapter;
    PscFavoriteContract.Presenter mPscFavoritePresent;
    /**
     * Paging from the last accepted history or recommended reply; null means the next request is
     * page 1.
     */
    Paging mPaging;
    /**
     * Label filter chosen through the parent page; it is handed back to the popup as the current
     * choice and cleared by setDelData.
     */
    PscLabel mPscLabel;


    /**
     * Stores the type in the arguments so that setDataView can read it back whenever the view is
     * built.
     */
    public static Fragment newInstance(int type) {
        QuickFavoriteFragment pageFragment = new QuickFavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_psc_type", type);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_psc_quick_favorite,null);
        setDataView(view);
        return view;
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the page shows, the list reloads from page 1, so earlier pages and any
        // filtered view in the adapter are dropped.
        if (isVisible) {
            //当前Fragment可见
            mPaging = null;
            mPscGoodsAdapter.clear();
            getGoodsList();
        }
    }
    TextView mTvQuickLook;
    protected void setDataView(View view) {
        // getArguments is only non-null for instances made through newInstance.
        type =   getArguments().getInt("extra_psc_type");
        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        mLlNoData = view.findViewById(R.id.ll_no_data);
        mTvQuickLook = view.findViewById(R.id.tv_quick_look);
        mTvQuickLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the quick-look text in the empty view posts an app action with empty
                // strings on the "event_to_fragment" bus channel.
                PscEventBus.postEvent("event_to_fragment", new PscAppAction("", "", 0, true));

            }
        });
        mRvQuick = view.findViewById(R.id.rv_quick);

        mSmartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                super.onHeaderReleased(header, headerHeight, extendHeight);
                // Pull-to-refresh takes the same reset path as becoming visible: paging is
                // forgotten, the adapter is emptied and page 1 is requested.
                mPaging = null;
                mPscGoodsAdapter.clear();
                getGoodsList();
            }
        });
        mPscGoodsAdapter = new PscProductRecyleArrayAdapter(mContext);
        // Favorites and recommended (types 1 and 2) show the collect marker, and history does not.
        if (type != 0)
            mPscGoodsAdapter.setShowCollect(true);
        mPscGoodsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The product id is turned into a string by concatenation before the detail screen
                // opens.
                PscProductDetailActivity.toActivity((Activity) mContext, mPscGoodsAdapter.getItem(position).getId() + "");
            }
        });

        //增加底部布局
        mPscGoodsAdapter.setNoMore(R.layout.view_psc_no_more);
        // The load-more footer coming into view triggers the next page; getGoodsList stops the
        // footer once paging reports no next page.
        mPscGoodsAdapter.setMore(R.layout.view_psc_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getGoodsList();
            }

            @Override
            public void onMoreClick() {


            }
        });
        mRvQuick.setLayoutManager(new LinearLayoutManager(mContext));
        mRvQuick.setAdapter(mPscGoodsAdapter);


    }

    /**
     * Replaces both the full copy and the shown list with the items kept after a delete, so any
     * filter is reset; for example, deleting 2 of 5 items leaves 3 in both.
     */
    public void setDelData(List<PscProduct> list) {
        mProducts.clear();
        if (list != null && list.size() > 0)
            mProducts.addAll(list);
        mPscGoodsAdapter.clear();
        addData(mProducts);
        if (mPscLabel != null) {
            mPscLabel = null;
        }
    }

    /**
     * Appends each item, then refreshes the list once at the end rather than once per item.
     */
    private void addData(List<PscProduct> list) {
        for (PscProduct item : list) {
            mPscGoodsAdapter.add(item);
        }
        mPscGoodsAdapter.notifyDataSetChanged();
    }

    //显示和隐藏选择的视图
    public void setSelectVisible(boolean selectVisible) {
        mPscGoodsAdapter.setShowSelect(selectVisible);
        mPscGoodsAdapter.notifyDataSetChanged();
    }

    //设置选择的数据
    public void setLabelData(PscLabel pscLabel, int type) {
        mPscLabel = pscLabel;
        // Type 0 matches category_pid and type 1 matches tag_id, and label id -1 means "all". For
        // type 1, "all" keeps only items with tag_id > 0: label -1 keeps an item with tag_id 3 but
        // drops one with tag_id 0, and label 7 keeps only items with tag_id 7.
        List<PscProduct> list = new ArrayList<>();
        if (mProducts != null && mProducts.size() > 0)
            for (PscProduct item : mProducts) {
                if (type == 0) {
                    if (pscLabel.getId() == -1)
                        list.add(item);
                    else if (item.getCategory_pid() == pscLabel.getId()) {
                        list.add(item);
                    }
                } else {
                    if (pscLabel.getId() == -1) {
                        if (item.getTag_id() > 0)
                            list.add(item);
                    } else if (item.getTag_id() == pscLabel.getId())
                        list.add(item);
                }

            }

        // Only the adapter is replaced; mProducts stays whole, so the next filter still sees every
        // item.
        mPscGoodsAdapter.clear();
        addData(list);
    }

    /**
     * Marks only the items currently shown, so items hidden by a filter keep their flag.
     */
    public void setSelectAllData(boolean check) {
        for (PscProduct model : mPscGoodsAdapter.getAllData()) {
            model.setSelect(check);
        }
        mPscGoodsAdapter.notifyDataSetChanged();
    }


    /**
     * Returns the shown (possibly filtered) items; the parent reads their select flags for move
     * and delete.
     */
    public List<PscProduct> getProductList(){
       return  mPscGoodsAdapter.getAllData();
    }

    public PscLabel getPscLabel() {
        return mPscLabel;
    }

    /**
     * A null mPaging gives page 1. With no next page, the footer stops and nothing is requested.
     * Otherwise the request is the saved page plus one, so a reply for page 2 that has a next page
     * leads to a request for page 3.
     */
    public void getGoodsList() {
        int page = 1;
        if (mPaging != null) {
            if (!mPaging.isNextPage()) {
                mPscGoodsAdapter.stopMore();
                return;
            }
            page = mPaging.getPage() + 1;
        }
        setData(page);
    }

    private void setData(int page) {

        // The presenter is created on the first request, with this fragment as the view for all
        // three contracts.
        if (null == mPscFavoritePresent)
            mPscFavoritePresent = new PscFavoritePresent(mContext, this);
        // A type outside 0 to 2 makes no request.
        switch (type) {
            case 0:
                mPscFavoritePresent.requestHistoryList(page);
                break;
            case 1:
                mPscFavoritePresent.requestFavorite(type   );
                break;
            case 2:
                mPscFavoritePresent.requestRecommended(page);
                break;
        }
    }

    @Override
    public void showFavoriteData(List<PscProduct> productList) {
        // The three pages' presenters share the reply names: each page takes only its own list.
        if (type != 1)
            return;
        if (productList != null) {
            for (PscProduct item : productList) {
                // Every item in the reply is flagged as a favorite before it is shown.
                item.setFavoriteGoods(true);
            }
            //刷新处理
            mPscGoodsAdapter.clear();
            addData(productList);
            mProducts.clear();
            mProducts.addAll(mPscGoodsAdapter.getAllData());
            // Favorites arrive as one list, so the footer stops after this single load.
            mPscGoodsAdapter.stopMore();
        }
        setNoDataView();
    }

    @Override
    public void showHistoryListView(PscHistoryListRes historyList) {
        // Ignores a response once the activity is finishing or this page is hidden, and another
        // page's. Paging then stays as it was.
        if (CommonUtils.isActivityFinished(getActivity()) || !isVisible() || type != 0)
            return;
        // A null or empty reply leaves the adapter and paging unchanged; an empty first page
        // therefore ends on the no-data view.
        if (historyList != null && historyList.getList() != null && historyList.getList().size() > 0) {
            for (PscHistoryListRes.PscHistoryBean item : historyList.getList()) {
                // Pages are appended, and mProducts is copied again from the adapter after each
                // page.
                mPscGoodsAdapter.add(item.getGoods());
            }
            mProducts.clear();
            mProducts.addAll(mPscGoodsAdapter.getAllData());
            mPscGoodsAdapter.notifyDataSetChanged();
            // Paging is saved only when items arrived; getGoodsList uses it for the next request.
            mPaging = historyList.getPaging();
            if (null != mPaging && !mPaging.isNextPage()) {
                mPscGoodsAdapter.stopMore();
            }
        }
        setNoDataView();
    }

    @Override
    public void showRecommended(PscRecommendListRes recommendList) {
        // Same guards as the history reply: finishing activity, hidden page or another page's
        // type.
        if (CommonUtils.isActivityFinished(getActivity()) || !isVisible() || type != 2)
            return;
        if (recommendList != null && recommendList.getList() != null && recommendList.getList().size() > 0) {
            for (PscProduct item : recommendList.getList()) {
                mPscGoodsAdapter.add(item);
            }
            mProducts.clear();
            mProducts.addAll(mPscGoodsAdapter.getAllData());
            mPscGoodsAdapter.notifyDataSetChanged();
            mPaging = recommendList.getPaging();
            if (null != mPaging && !mPaging.isNextPage()) {
                mPscGoodsAdapter.stopMore();
            }
        }
        setNoDataView();
    }

    private void setNoDataView() {
        // The list and the empty view swap visibility, so only one of them shows, depending on
        // whether the adapter holds any item.
        if (null != mPscGoodsAdapter && mPscGoodsAdapter.getAllData().size() > 0) {
            mRvQuick.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
        } else {
            mRvQuick.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void setDialogMsg(String msg) {

    }
}
