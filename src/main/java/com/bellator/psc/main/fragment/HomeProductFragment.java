/*
 * A view-pager tab that lists the products of one home category, loading them a page at a time.
 * newInstance packs a tab position and a category model into the arguments, and setDataView builds
 * the list and reads them back. Each time the tab becomes visible, or the list's "more" footer
 * shows, getCateGoodsList works out the next page from mPaging and asks the presenter for it. The
 * presenter answers through showData, which merges products into the adapter by id and stores the
 * new paging. mPaging is the shared state: while it is null page 1 is requested, and once it
 * reports no next page, loading stops.
 */
package com.bellator.psc.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bellator.psc.R;
import com.bellator.psc.activity.BaseViewPagerFragment;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.main.adapter.PscProductRecyleArrayAdapter;
import com.bellator.psc.main.bean.category.PscCategoryProduct;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.home.PscGoodsCateModel;
import com.bellator.psc.main.common.view.RvLinearLayoutManager;
import com.bellator.psc.main.present.PscCategoryPresent;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.main.present.contract.PscCategoryContract;
import com.bellator.psc.util.CommonUtils;

import java.util.List;
import java.util.ListIterator;

/**
 * @Description :首页tab的Fragment
 */

public class HomeProductFragment extends BaseViewPagerFragment implements PscCategoryContract.GoodsMainListView {
    String TAG = "HomeProductFragment";

    RecyclerView mRvCateContent;
    PscProductRecyleArrayAdapter mPscCategoryContentAdapter;
    /**
     * Paging of the last accepted response; null until the first one arrives.
     */
    Paging mPaging;
    PscCategoryPresent mPscCategoryPresent;

    /**
     * Tab index from the arguments; showData compares it with the model's position to drop results
     * meant for another tab.
     */
    int currentPosition;
    PscGoodsCateModel mCateModel;
    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null and
     * addData skips the app bar notification.
     */
    MainFragment.AppBarLayoutCall appBarLayoutCall;

    public HomeProductFragment() {
    }

    public HomeProductFragment(MainFragment.AppBarLayoutCall appBarLayoutCall) {
        this.appBarLayoutCall = appBarLayoutCall;
    }

    public PscGoodsCateModel getCateModel() {
        return mCateModel;
    }

    public void setCateModel(PscGoodsCateModel mCateModel) {
        this.mCateModel = mCateModel;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * The keys "extra_position" and "extra_psc_bean" must match the reads in onCreateView and
     * setDataView.
     */
    public static HomeProductFragment newInstance(int position, PscGoodsCateModel pscCategory, MainFragment.AppBarLayoutCall appBarLayoutCall) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_position", position);
        bundle.putParcelable("extra_psc_bean", pscCategory);
        HomeProductFragment homeProductFragment = new HomeProductFragment(appBarLayoutCall);
        homeProductFragment.setArguments(bundle);
        return homeProductFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_psc_home_product, null);
        currentPosition = getArguments().getInt("extra_position");
        setDataView(view);
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Runs on every show, so a repeated visit asks for the next page while one exists, not
        // page 1 again.
        if (isVisible) {
            getCateGoodsList(mCateModel);
        }
    }

    public void setDataView(View view) {

        mRvCateContent = (RecyclerView) view.findViewById(R.id.rv_item_content);

        mPscCategoryContentAdapter = new PscProductRecyleArrayAdapter(mContext);
        mPscCategoryContentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The product id is turned into a string by concatenating it with "".
                PscProductDetailActivity.toActivity((Activity) mContext, mPscCategoryContentAdapter.getItem(position).getId() + "");
            }
        });
        mPscCategoryContentAdapter.setNoMore(R.layout.view_psc_no_more);
        // Showing the footer requests the next page; once stopMore is called the "no more" view is
        // shown instead.
        mPscCategoryContentAdapter.setMore(R.layout.view_psc_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getCateGoodsList(mCateModel);
            }

            @Override
            public void onMoreClick() {

            }
        });

        mRvCateContent.setLayoutManager(new RvLinearLayoutManager(mContext));
        mRvCateContent.setAdapter(mPscCategoryContentAdapter);

        // mCateModel must come from the arguments before any load, because getCateGoodsList
        // returns at once on a null model.
        currentPosition = getArguments().getInt("extra_position");
        mCateModel = getArguments().getParcelable("extra_psc_bean");
        mPscCategoryPresent = new PscCategoryPresent(mContext, this);
    }

    public void getCateGoodsList(PscGoodsCateModel cate) {
        if (null == cate) {
            return;
        }
        int page = 1;

        if (null != mPaging) {
            if (!mPaging.isNextPage()) {
                mPscCategoryContentAdapter.stopMore();
                return;
            } else {
                // For example, a stored paging at page 2 with a next page gives a request for page
                // 3.
                page = mPaging.getPage() + 1;
            }
        }

        // "cate" loads by category id and "goods" by the model's goods; any other event sends no
        // request.
        switch (cate.getEvent()) {
            case "cate":
                mPscCategoryPresent.requestGoodsListByCategoryV2(false, cate.getCate_id(), page);
                break;
            case "goods":
                mPscCategoryPresent.requestGoodsDataV2(false, cate.getGoods(), page);
                break;
        }
    }

    @Override
    public void showData(PscCategoryProduct data) {
        // Results are ignored if the activity is finished, the tab is hidden, or the model's
        // position differs from this tab; mPaging is then left unchanged, so the same page is
        // requested again.
        if (CommonUtils.isActivityFinished(getActivity()) || !isVisible() ||
                getCateModel() == null || getCurrentPosition() != getCateModel().getPosition()) {
            return;
        }
        if (null != data.getProduct()) {
            addData(data.getProduct());
            // Paging advances only when the response carries a product list.
            mPaging = data.getPaging();

            if (mPaging != null) {
                if (!mPaging.isNextPage()) {
                    mPscCategoryContentAdapter.stopMore();
                }
            }
        }
    }

    private void addData(List<PscProduct> pscProducts) {
        if (null != pscProducts && pscProducts.size() > 0) {
            for (PscProduct pscProduct : pscProducts) {
                replaceData(pscProduct);
            }
        }
        // Redraws and notifies the app bar even when the page brought no products.
        mPscCategoryContentAdapter.notifyDataSetChanged();

        if (appBarLayoutCall != null) {
            appBarLayoutCall.notifyAppBar();
        }
    }

    /**
     * Linear search by id: a match replaces the item at its position, otherwise the product is
     * appended. With ids 5 and 7 shown, an incoming 7 replaces index 1 and an incoming 9 is added
     * at index 2.
     */
    private void replaceData(PscProduct pscProduct) {
        List<PscProduct> pscProductList = mPscCategoryContentAdapter.getAllData();
        if (pscProductList != null && pscProductList.size() > 0) {
            boolean isExistItem = false;
            ListIterator<PscProduct> it = pscProductList.listIterator();
            while (it.hasNext()) {
                PscProduct product = it.next();
                if (pscProduct.getId() == product.getId()) {
                    isExistItem = true;
                    int position = mPscCategoryContentAdapter.getPosition(product);
                    mPscCategoryContentAdapter.update(pscProduct, position);
                    break;
                }
            }

            if (!isExistItem) {
                mPscCategoryContentAdapter.add(pscProduct);
            }
        } else {
            mPscCategoryContentAdapter.add(pscProduct);
        }
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void dismissDialog() {

    }

    public void notifyLocalData() {
        // Does nothing before setDataView has built the adapter or while the list is empty;
        // otherwise it hands the current items to the presenter and redraws in the callback.
        if (null != mPscCategoryContentAdapter && mPscCategoryContentAdapter.getAllData().size() > 0) {
            mPscCategoryPresent.reLoadDbCategory(mPscCategoryContentAdapter.getAllData(), new PscACaBack.PscAGoodsCallBack() {
                @Override
                public void goodsCallBack() {
                    mPscCategoryContentAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
