/*
 * Runs a three-level category browser: a horizontal strip of top categories, a list of the chosen
 * top category's subcategories, and a paged product list for the chosen subcategory.
 * PscCategoryPresent loads the category tree into showData(PscCategoryBean). From there
 * setTopSecondAdapter picks a top and a second-level entry and requests page one of its products.
 * Pages return through the two-argument showData and are merged into the right-hand list.
 * mFirstCateGoryId, mSecondCateGoryId and mPaging carry the selection and paging between these
 * steps, and replies for any other subcategory are dropped.
 */
package com.bellator.psc.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.bellator.psc.R;
import com.bellator.psc.activity.PscBaseFragment;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.main.activity.PscSearchActivity;
import com.bellator.psc.main.adapter.PscCategoryLeftAdapter;
import com.bellator.psc.main.adapter.PscCategoryTopAdapter;
import com.bellator.psc.main.adapter.PscGoodsTopAdapter;
import com.bellator.psc.main.adapter.PscProductRecyleArrayAdapter;
import com.bellator.psc.main.bean.category.PscCategoryBean;
import com.bellator.psc.main.bean.category.PscCategoryChildBean;
import com.bellator.psc.main.bean.category.PscCategoryProduct;
import com.bellator.psc.main.bean.category.PscTopCategoryBean;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.common.view.RvLinearLayoutManager;
import com.bellator.psc.main.present.PscCategoryPresent;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.main.present.contract.PscCategoryContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CategoryFragment extends PscBaseFragment implements PscCategoryContract.View, PscCategoryContract.GoodsListView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fl_search_service)
    FrameLayout mFlSearchService;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.fl_search_scan)
    FrameLayout mFlSearchScan;
    PscCategoryTopAdapter mPscCategoryTopAdapter;
    PscCategoryLeftAdapter mPscCategoryLeftAdapter;
    PscProductRecyleArrayAdapter mPscCategoryRightAdapter;
    PscGoodsTopAdapter mPscCategoryRightTopAdapter;
    RecyclerView mRvCateGoryTop, mRvCateGoryLeft, mRvCateGoryRightTop, mRvCateGoryRight;
    RelativeLayout mRlCategoryTop;
    FrameLayout mFlCategoryTopMore;
    LinearLayout mLlNoData;
    /**
     * Ids of the selected top and second-level categories. mFirstCateGoryId may be preset by
     * setFirstCateGoryId and steers which top category gets selected. mSecondCateGoryId decides
     * which product replies are kept.
     */
    String mSecondCateGoryId, mFirstCateGoryId;

    PscCategoryPresent mCategoryPresent;
    /**
     * Paging of the last accepted product page for the current subcategory; null means the next
     * request asks for page 1.
     */
    Paging mPaging;

    public CategoryFragment() {
    }

    /**
     * Only stores the id. It takes effect on the next tree load through setTopSecondAdapter, or
     * the next time the fragment is shown through setHomeTopClickAdapter.
     */
    public void setFirstCateGoryId(String firstCateGoryId) {
        this.mFirstCateGoryId = firstCateGoryId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_psc_category;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mSmartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                super.onHeaderReleased(header, headerHeight, extendHeight);
                // Releasing the pull-down header reloads the whole category tree, which reselects
                // the current top category and restarts its product list from page 1.
                mCategoryPresent.requestData();
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
            }
        });
        //联系客服
        mFlSearchService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PscPopViewUtils.showContactServiceDialog(mContext);

            }
        });
        //二维码
        mFlSearchScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started through the host context, so the scan result goes to that activity's
                // onActivityResult rather than to this fragment; 1001 is the request code.
                mContext.startActivityForResult(new Intent(mContext, CaptureActivity.class).putExtra("seat_type", 1004),
                        1001);
            }
        });
        //产品查询
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PscSearchActivity.toActivity(mContext);
            }
        });

        mRlCategoryTop = view.findViewById(R.id.rl_category_top);
        mFlCategoryTopMore = view.findViewById(R.id.fl_category_top_more);
        mRvCateGoryTop = view.findViewById(R.id.rv_category_top);
        mRvCateGoryLeft = view.findViewById(R.id.rv_category_left);
        mRvCateGoryRightTop = view.findViewById(R.id.rv_category_rightTop);
        mRvCateGoryRight = view.findViewById(R.id.rv_category_right);
        mLlNoData = view.findViewById(R.id.ll_no_data);

        //一级标题
        mPscCategoryTopAdapter = new PscCategoryTopAdapter();
        mPscCategoryTopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_category_name:
                        // Tapping a tab selects it without scrolling the strip, since the tab is
                        // already on screen.
                        setTopClickAdapter(mPscCategoryTopAdapter.getItem(position), false);
                        break;
                }
            }
        });
        mRvCateGoryTop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvCateGoryTop.setAdapter(mPscCategoryTopAdapter);
        mFlCategoryTopMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a pop-up of every top category anchored at mRlCategoryTop. A pick there
                // passes isMove true, so the strip scrolls to the chosen tab, which may be off
                // screen.
                PscPopViewUtils.showPopCategoryTopDialog(mContext, mPscCategoryTopAdapter.getData(), new PscACaBack.PscACateGoryBack() {
                    @Override
                    public void click(PscTopCategoryBean bean) {
                        setTopClickAdapter(bean, true);
                    }
                }, mRlCategoryTop);
            }
        });

        //二级标题
        mPscCategoryLeftAdapter = new PscCategoryLeftAdapter();
        mPscCategoryLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_category_name:
                        PscCategoryChildBean childBean = mPscCategoryLeftAdapter.getItem(position);
                        // Exactly one entry is left selected, matched by id.
                        for (PscCategoryChildBean child : mPscCategoryLeftAdapter.getData()) {
                            if (childBean.getId().equals(child.getId())) {
                                child.setSelect(true);
                            } else {
                                child.setSelect(false);
                            }
                        }
                        mPscCategoryLeftAdapter.notifyDataSetChanged();
                        mSecondCateGoryId = childBean.getId();
                        // Paging is reset so the request asks for page 1. The old products are not
                        // cleared here but when the reply arrives, in resetPreCateGoryData.
                        resetCateGoryPage();
                        getCateGoodsList(mSecondCateGoryId);
                        break;
                }
            }
        });
        mRvCateGoryLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCateGoryLeft.setAdapter(mPscCategoryLeftAdapter);

        //三级标题
        mPscCategoryRightTopAdapter = new PscGoodsTopAdapter();
        mRvCateGoryRightTop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvCateGoryRightTop.setAdapter(mPscCategoryRightTopAdapter);

        //商品列表
        mPscCategoryRightAdapter = new PscProductRecyleArrayAdapter(mContext);
        //产品分类进来的 不用展示收藏
        mPscCategoryRightAdapter.setShowCollect(false);
        mPscCategoryRightAdapter.setNoMore(R.layout.view_psc_no_more);
        mPscCategoryRightAdapter.setMore(R.layout.view_psc_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Fires when the load-more footer comes into view; getCateGoodsList works out the
                // next page from mPaging.
                getCateGoodsList(mSecondCateGoryId);
            }

            @Override
            public void onMoreClick() {

            }
        });
        //商品详情
        mPscCategoryRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PscProduct pscProduct = mPscCategoryRightAdapter.getItem(position);
                if (pscProduct != null) {
                    // The product id is turned into a String by concatenation for the detail
                    // screen.
                    PscProductDetailActivity.toActivity(mContext, mPscCategoryRightAdapter.getItem(position).getId() + "");
                }
            }
        });
        mRvCateGoryRight.setNestedScrollingEnabled(false);
        mRvCateGoryRight.setLayoutManager(new RvLinearLayoutManager(mContext));
        mRvCateGoryRight.setAdapter(mPscCategoryRightAdapter);
    }

    @Override
    protected void initData() {
        // The presenter is created here, after initViews, so the refresh listener and the goods
        // requests rely on initData having run.
        mCategoryPresent = new PscCategoryPresent(mContext, this);
        mCategoryPresent.requestData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On each return to view, a top category preset through setFirstCateGoryId is applied, and
        // the already loaded products are refreshed through the presenter.
        if (!hidden) {
            setHomeTopClickAdapter();
            notifyLocalData();
        }
    }

    @Override
    public void showData(PscCategoryBean pscCategoryBean) {
        // Replies are dropped once the activity is finishing or while the fragment is hidden. A
        // tree dropped this way is not retried here, and a later onHiddenChanged only works with
        // what the top adapter already holds.
        if (CommonUtils.isActivityFinished(getActivity())) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (pscCategoryBean != null && pscCategoryBean.getTop_category() != null && pscCategoryBean.getTop_category().size() > 0) {
            setTopSecondAdapter(pscCategoryBean.getTop_category(), true);
        }
    }

    /**
     * Looks up the preset mFirstCateGoryId among the loaded top categories and selects it. Nothing
     * happens when no id is set, the strip is empty or no entry matches.
     */
    private void setHomeTopClickAdapter() {
        if (TextUtils.isEmpty(mFirstCateGoryId)) {
            return;
        }
        if (mPscCategoryTopAdapter != null && mPscCategoryTopAdapter.getData().size() > 0) {
            PscTopCategoryBean firstBean = null;
            for (PscTopCategoryBean topCategoryBean : mPscCategoryTopAdapter.getData()) {
                if (topCategoryBean.getId().equals(mFirstCateGoryId)) {
                    firstBean = topCategoryBean;
                    break;
                }
            }
            if (firstBean != null) {
                setTopClickAdapter(firstBean, false);
            }
        }

    }

    /**
     * Marks only the given entry selected and makes it the current top category. It then rebuilds
     * the subcategory list and products from the strip's own data.
     */
    private void setTopClickAdapter(PscTopCategoryBean pscTopCategoryBean, boolean isMove) {
        for (PscTopCategoryBean childBean : mPscCategoryTopAdapter.getData()) {
            if (pscTopCategoryBean.getId().equals(childBean.getId())) {
                childBean.setSelect(true);
            } else {
                childBean.setSelect(false);
            }
        }
        mPscCategoryTopAdapter.notifyDataSetChanged();
        mFirstCateGoryId = pscTopCategoryBean.getId();
        setTopSecondAdapter(mPscCategoryTopAdapter.getData(), isMove);
    }

    /**
     * Rebuilds everything below the top strip. It empties the left list and paging, then finds
     * mFirstCateGoryId in datas, falling back to index 0 when the id is empty or absent. Next it
     * selects the first subcategory already flagged selected, or else the first one, and requests
     * page 1. Example: top ids A,B,C with mFirstCateGoryId B gives position 1; if B's children X,Y
     * have Y flagged, mSecondCateGoryId becomes Y. datas must not be empty.
     */
    private void setTopSecondAdapter(List<PscTopCategoryBean> datas, boolean isMove) {
        resetCateGoryLeftGood();
        resetCateGoryPage();
        int position = 0;
        if (!TextUtils.isEmpty(mFirstCateGoryId)) {
            for (int i = 0; i < datas.size(); i++) {
                PscTopCategoryBean topCategoryBean = datas.get(i);
                if (topCategoryBean.getId().equals(mFirstCateGoryId)) {
                    position = i;
                    mFirstCateGoryId = topCategoryBean.getId();
                    break;
                }
            }
        }
        datas.get(position).setSelect(true);
        // With isMove the strip scrolls to the entry and takes datas as its new data; otherwise
        // only the changed flags are redrawn.
        if (isMove) {
            mRvCateGoryTop.scrollToPosition(position);
            mPscCategoryTopAdapter.setNewData(datas);
        } else {
            mPscCategoryTopAdapter.notifyDataSetChanged();
        }

        List<PscCategoryChildBean> childBeans = datas.get(position).getCategory();
        // A top category with no subcategories leaves the left list empty and mSecondCateGoryId as
        // it was, and no product request is made.
        if (childBeans != null && childBeans.size() > 0) {
            int secondIndex = 0;
            for (int i = 0; i < childBeans.size(); i++) {
                PscCategoryChildBean childBean = childBeans.get(i);
                if (childBean.isSelect()) {
                    secondIndex = i;
                    break;
                }
            }
            mSecondCateGoryId = childBeans.get(secondIndex).getId();
            childBeans.get(secondIndex).setSelect(true);
            mPscCategoryLeftAdapter.setNewData(childBeans);
            getCateGoodsList(mSecondCateGoryId);
        }
    }

    @Override
    public void showData(PscCategoryProduct pscCategoryProduct, String secondCateGoryId) {
        if (CommonUtils.isActivityFinished(getActivity())) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        //根据mSecondCateGoryId,处理以前数据
        resetPreCateGoryData();
        // A reply for a subcategory other than the current one is stale and is ignored, after any
        // list belonging to another subcategory has been cleared above.
        if (TextUtils.isEmpty(mSecondCateGoryId) || !mSecondCateGoryId.equals(secondCateGoryId)) {
            return;
        }
        // Recording the subcategory on the adapter lets resetPreCateGoryData tell, on the next
        // reply, whether the list still belongs to the current subcategory.
        mPscCategoryRightAdapter.setSecondCateGoryId(mSecondCateGoryId);
        if (pscCategoryProduct.getProduct() != null) {
            addData(pscCategoryProduct.getProduct());
            mPaging = pscCategoryProduct.getPaging();
            // When the reply says there is no next page, load-more is stopped so the footer
            // switches to the no-more view set in initViews.
            if (mPaging != null && !mPaging.isNextPage()) {
                mPscCategoryRightAdapter.stopMore();
            }
        }
        // The empty view follows the list's whole contents, not just this page, so an empty later
        // page keeps earlier products visible.
        if (mPscCategoryRightAdapter != null && mPscCategoryRightAdapter.getAllData().size() > 0) {
            mLlNoData.setVisibility(View.GONE);
        } else {
            mLlNoData.setVisibility(View.VISIBLE);
        }
    }

    private void resetCateGoryLeftGood() {
        if (mPscCategoryLeftAdapter != null) {
            mPscCategoryLeftAdapter.setNewData(new ArrayList<PscCategoryChildBean>());
        }
    }

    private void resetCateGoryPage() {
        mPaging = null;
    }

    /**
     * Clears the product list when it was filled for a subcategory other than the current one;
     * this is where switching subcategory drops the old products.
     */
    private void resetPreCateGoryData() {
        if (mPscCategoryRightAdapter != null && !TextUtils.isEmpty(mSecondCateGoryId)) {
            if (!mSecondCateGoryId.equals(mPscCategoryRightAdapter.getSecondCateGoryId())) {
                mPscCategoryRightAdapter.clear();
            }
        }
    }

    /**
     * Works out the page from mPaging. Null gives page 1, and a page with a next page gives its
     * number plus one, so page 2 gives 3. A last page shows a toast and stops load-more without
     * sending a request.
     */
    public void getCateGoodsList(String secondCateGoryId) {
        int page = 1;
        if (mPaging != null) {
            if (!mPaging.isNextPage()) {
                ToastUtil.showToast(mContext, "已经没有数据了");
                mPscCategoryRightAdapter.stopMore();
                return;
            } else {
                page = mPaging.getPage() + 1;
            }
        }
        mCategoryPresent.requestGoodsListByCategory(false, secondCateGoryId, page);
    }


    /**
     * Merges one page into the list item by item, then redraws once.
     */
    private void addData(List<PscProduct> items) {
        if (items != null && items.size() > 0) {
            for (PscProduct pscProduct : items) {
                replaceData(pscProduct);
            }
        }
        mPscCategoryRightAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces a product in place when one with the same id is already listed, otherwise appends
     * it, so overlapping pages add no duplicates. Example: list ids 5,7 and incoming 7,9 give
     * 5,7,9 with 7 updated at its position.
     */
    private void replaceData(PscProduct pscProduct) {
        List<PscProduct> pscProducts = mPscCategoryRightAdapter.getAllData();
        if (pscProducts != null && pscProducts.size() > 0) {
            ListIterator<PscProduct> iterator = pscProducts.listIterator();
            boolean isRepeat = false;
            while (iterator.hasNext()) {
                PscProduct pscProductTemp = iterator.next();
                if (pscProduct.getId() == pscProductTemp.getId()) {
                    int i = mPscCategoryRightAdapter.getPosition(pscProductTemp);
                    mPscCategoryRightAdapter.update(pscProduct, i);
                    isRepeat = true;
                    break;
                }
            }
            if (!isRepeat) {
                mPscCategoryRightAdapter.add(pscProduct);
            }
        } else {
            mPscCategoryRightAdapter.add(pscProduct);
        }

    }

    /**
     * Does nothing while the product list is empty. Otherwise it hands the loaded products to the
     * presenter's reLoadDbCategory and redraws the list when that callback fires.
     */
    public void notifyLocalData() {
        if (mPscCategoryRightAdapter != null && mPscCategoryRightAdapter.getAllData().size() > 0) {
            mCategoryPresent.reLoadDbCategory(mPscCategoryRightAdapter.getAllData(), new PscACaBack.PscAGoodsCallBack() {
                @Override
                public void goodsCallBack() {
                    mPscCategoryRightAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public void showData(PscCategoryProduct pscCategoryProduct) {

    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void dismissDialog() {

    }
}
