/*
 * Lists the products of one topic passed in the launching Intent, fetched page by page through a
 * category presenter, with a cart badge fed by a cart presenter. setViewData reads the topic,
 * wires the adapter's load-more footer to getMoreGoodsList, creates both presenters and issues the
 * first page request and the cart count request. Responses come back through showData and
 * notifyCart. showData stores the Paging that decides the next page number or stops the footer,
 * and the cart count is refreshed again whenever the cart-price event fires.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bellator.psc.R;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.adapter.PscProductRecyleArrayAdapter;
import com.bellator.psc.main.bean.category.PscCategoryProduct;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.home.PscTopicBean;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscCartPresent;
import com.bellator.psc.main.present.PscCategoryPresent;
import com.bellator.psc.main.present.contract.PscCartContract;
import com.bellator.psc.main.present.contract.PscCategoryContract;
import com.bellator.psc.util.CommonUtils;

import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscSpecialListActivity extends BaseActivity implements PscCategoryContract.GoodsMainListView, PscCartContract.CartNotifyView {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    @InjectView(id = R.id.rv_content)
    RecyclerView mRvContent;

    /**
     * Holds every loaded page. Items are only appended here, so each later page extends the list.
     */
    PscProductRecyleArrayAdapter mPscCategoryContentAdapter;

    @InjectView(id = R.id.ll_no_data)
    LinearLayout mLlNodata;

    @InjectView(id = R.id.fl_cart_container)
    FrameLayout mFlCartContainer;

    @InjectView(id = R.id.iv_cart)
    ImageView mIvShoppingCar;

    @InjectView(id = R.id.fl_cart_num)
    FrameLayout mFlCartNum;

    @InjectView(id = R.id.tv_cart_num)
    TextView mTvCartNum;

    PscCartPresent mCartPresent;
    PscCategoryPresent mPscCategoryPresent;

    /**
     * Null until the first response with products; getMoreGoodsList treats null as a request for
     * page 1.
     */
    Paging mPaging;
    PscTopicBean mPscTopicBean;

    /**
     * The topic travels as a Parcelable under "extra_psc_bean", the same key setViewData reads
     * back.
     */
    public static void toActivity(Activity context, PscTopicBean mPscTopicBean) {
        Intent intent = new Intent(context, PscSpecialListActivity.class);
        intent.putExtra("extra_psc_bean", mPscTopicBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mFlCartContainer.setVisibility(View.VISIBLE);
        mFlCartContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the cart also finishes this list, so going back from the cart does not
                // return here.
                PscCartActivity.toActivity(PscSpecialListActivity.this);
                finish();
            }
        });
        mPscTopicBean = getIntent().getParcelableExtra("extra_psc_bean");
        // A missing topic leaves the title unset, and getMoreGoodsList then returns early, so no
        // products are requested.
        if (null != mPscTopicBean) {
            mPscTitle.setTitleText(mPscTopicBean.getName());
        }
        mPscCategoryContentAdapter = new PscProductRecyleArrayAdapter(mContext);
        mPscCategoryContentAdapter.setShowCollect(false);
        mPscCategoryContentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item id is turned into a string by concatenation before it is passed to the
                // detail screen.
                PscProductDetailActivity.toActivity((Activity) mContext, mPscCategoryContentAdapter.getItem(position).getId() + "");
            }
        });
        mPscCategoryContentAdapter.setNoMore(R.layout.view_psc_no_more);
        mPscCategoryContentAdapter.setMore(R.layout.view_psc_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Runs when the load-more footer comes into view, and either requests the next
                // page or stops the footer.
                getMoreGoodsList(mPscTopicBean);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mRvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mRvContent.setAdapter(mPscCategoryContentAdapter);
        mPscCategoryPresent = new PscCategoryPresent(mContext, this);
        mCartPresent = new PscCartPresent(this, this);

        // First request; mPaging is still null here, so it asks for page 1.
        getMoreGoodsList(mPscTopicBean);
        getCartNum();
    }

    public void getMoreGoodsList(PscTopicBean mPscTopicBean) {
        if (null == mPscTopicBean) {
            return;
        }
        // A topic with an empty goods string shows the no-data view at once and makes no request.
        if (TextUtils.isEmpty(mPscTopicBean.getGoods())) {
            mLlNodata.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.GONE);
            return;
        }
        // Example: after a response with page 2 that has a next page, page becomes 2 + 1 = 3. With
        // no next page, the footer is stopped and nothing is requested.
        int page = 1;
        if (null != mPaging) {
            if (mPaging.isNextPage()) {
                page = mPaging.getPage() + page;
            } else {
                mPscCategoryContentAdapter.stopMore();
                return;
            }
        }
        mPscCategoryPresent.requestSpecialGoodsData(mPscTopicBean.getGoods(), page);
    }

    @Override
    public void showData(PscCategoryProduct mData) {
        // Responses that arrive after the activity has finished are dropped, so the views of a
        // closed screen are not touched.
        if (!CommonUtils.isActivityFinished(this))
        {
            // When getProduct is null, mPaging keeps its old value, so the next load-more asks for
            // the same page number again.
            if (null != mData.getProduct()) {
                addData(mData.getProduct());
                mPaging = mData.getPaging();
                // A null Paging leaves the footer running, and the next footer show then computes
                // page 1 again.
                if (null != mPaging && !mPaging.isNextPage()) {
                    mPscCategoryContentAdapter.stopMore();
                }
            }
        }
    }


    private void addData(List<PscProduct> datas) {
        // An empty page shows the empty state and hides the list only when no earlier page
        // has filled it.
        if (datas.size() > 0) {
            mLlNodata.setVisibility(View.GONE);
            mRvContent.setVisibility(View.VISIBLE);
            for (PscProduct item : datas) {
                mPscCategoryContentAdapter.add(item);
            }
            mPscCategoryContentAdapter.notifyDataSetChanged();
        } else if (mPscCategoryContentAdapter.getCount() == 0) {
            mLlNodata.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.GONE);
        }
    }

    private void getCartNum() {
        mCartPresent.notifyCartProduct();
    }

    /**
     * Called by the dhroid event bus with ui = true when "event_notify_cart_price" is posted; it
     * asks the presenter for the count again.
     */
    @OnEvent(name = "event_notify_cart_price", onBefore = false, ui = true)
    public void showNotifyCartPrice() {
        getCartNum();
    }

    @Override
    public void notifyCart(int num) {
        // A positive count swaps in the selected cart icon and shows the badge with the number.
        // Zero or a negative count hides the badge and resets its text to "0".
        if (num > 0) {
            mIvShoppingCar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_classification_btn_shoppingcart_s));
            mFlCartNum.setVisibility(View.VISIBLE);
            mTvCartNum.setText(num + "");
        } else {
            mIvShoppingCar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_icon_shopping));
            mFlCartNum.setVisibility(View.GONE);
            mTvCartNum.setText("0");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_specail_list;
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void setDialogMsg(String msg) {

    }

}
