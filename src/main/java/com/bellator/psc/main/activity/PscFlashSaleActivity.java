/*
 * Shows flash-sale time slots as a horizontal selectable row, a countdown for the selected slot, a
 * paged product list for that slot, and a cart badge. The slots arrive as a parcelable list extra.
 * setData preselects the first slot, builds one TimerView per slot id and caches them in timeMap,
 * then asks PscSecondPresent for page 1. Picking another slot clears the products, resets mPaging,
 * swaps the countdown shown in mFlTimerContainer and requests page 1 again. Results come back
 * through showSecond, which appends filtered products and stores paging for the load-more view.
 * PscCartPresent reports through notifyCart, and the "event_notify_cart_price" event refreshes it.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bellator.psc.R;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.adapter.PscFlashTimeAdapter;
import com.bellator.psc.main.adapter.PscProductRecyleArrayAdapter;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.second.PscSecondProduct;
import com.bellator.psc.main.bean.second.PscSecondTitle;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.main.present.PscCartPresent;
import com.bellator.psc.main.present.PscSecondPresent;
import com.bellator.psc.main.present.contract.PscCartContract;
import com.bellator.psc.main.present.contract.PscSecondContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.view.text.TimerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 秒杀列表功能
 */

public class PscFlashSaleActivity extends BaseActivity implements
        PscSecondContract.SecondProductView, PscCartContract.CartNotifyView{


    //顶部时间显示框
    @InjectView(id = R.id.rv_psc_flash_sale)
    RecyclerView mRvFlashContainer;

    /**
     * Holds the same list objects as mPscSecondTitiles, so the select flags set on those items are
     * what this row renders.
     */
    PscFlashTimeAdapter mPscFlashTimeAdapter;
    /**
     * Slots read from the "extra_psc_list" extra. This is null when the extra is absent.
     */
    List<PscSecondTitle> mPscSecondTitiles;

    //秒杀商品列表
    @InjectView(id = R.id.rv_psc_flash_sale_goods)
    RecyclerView mRvGoodsContainer;
    /**
     * Product list for the current slot. addData appends to it, and switching slots clears it.
     */
    PscProductRecyleArrayAdapter mPscFlashSaleAdapter;

    @InjectView(id = R.id.fl_timer_container)
    FrameLayout mFlTimerContainer;

    //倒计时时间管理器
    Map<Integer, TimerView> timeMap = new HashMap<>();

    //选择当前
    PscSecondTitle mPscSecondTitle;

    /**
     * Created in setData with this activity as its view. Its results arrive in showSecond.
     */
    PscSecondPresent mPscSecondPresent;

    @InjectView(id = R.id.tv_tile)
    TextView mTvTitle;

    /**
     * Paging of the last loaded page. Null means the next getGoodsList call asks for page 1.
     */
    Paging mPaging;

    @InjectView(id = R.id.fl_cart_container)
    FrameLayout mFlCartContainer;
    /**
     * 购物车角标去数字
     */
    @InjectView(id = R.id.fl_cart_num)
    FrameLayout mFlCartNum;
    /**
     * 购物车角标去数字
     */
    @InjectView(id = R.id.tv_cart_num)
    TextView mTvCartNum;

    @InjectView(id = R.id.iv_cart)
    ImageView mIvShoppingCar;

    @InjectView(id = R.id.iv_no_data)
    ImageView mIvNodata;
    /**
     * Cart presenter. It answers through notifyCart with the number of cart items.
     */
    PscCartPresent mCartPresent;

    /**
     * The extra key must match the one read in setViewData.
     */
    public static void toActivity(Activity mContext, ArrayList<PscSecondTitle> mPscSecondTitiles) {
        Intent mIntent = new Intent(mContext, PscFlashSaleActivity.class);
        mIntent.putParcelableArrayListExtra("extra_psc_list", mPscSecondTitiles);
        mContext.startActivity(mIntent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mPscSecondTitiles = getIntent().getParcelableArrayListExtra("extra_psc_list");
        mPscFlashTimeAdapter = new PscFlashTimeAdapter();
        // Marks as selected every item whose id equals the tapped slot's id and clears the flag on
        // all others. It then redraws the whole row.
        mPscFlashTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPscSecondTitle = mPscFlashTimeAdapter.getItem(position);
                List<PscSecondTitle> data = mPscFlashTimeAdapter.getData();
                for (PscSecondTitle title : data) {
                    if (title.getId() == mPscSecondTitle.getId()) {
                        title.setSelect(true);
                    } else {
                        title.setSelect(false);
                    }
                }

                mPscFlashTimeAdapter.notifyDataSetChanged();
                //清空一下数据
                mPscFlashSaleAdapter.clear();
                setTimeTitle();
                // If a timer already exists for this id, it is reused rather than restarted. Its
                // countdown therefore still counts from the moment it was created.
                setCountEndTime(mPscSecondTitle.getId(), getCountTime(mPscSecondTitle));

                //获取数据
                mPaging = null;
                // mPaging was nulled just above, so this request is for page 1 of the new slot.
                getGoodsList(mPscSecondTitle);

            }
        });

        // Disables nested scrolling on the horizontal slot row.
        mRvFlashContainer.setNestedScrollingEnabled(false);
        mRvFlashContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvFlashContainer.setAdapter(mPscFlashTimeAdapter);

        mPscFlashSaleAdapter = new PscProductRecyleArrayAdapter(mContext);
        mPscFlashSaleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // extraId stays empty unless the first size is a flash-sale size. In that case the
                // second-activity id goes to the detail screen. For example, activity id 12 is
                // passed as "12" along with the product id.
                String extraId = "";
                List<PscAttrSize> attr_size = mPscFlashSaleAdapter.getItem(position).getAttr_size();
                if (attr_size != null && attr_size.size() > 0 && PscProductVUtils.isFlashSaleGoods(attr_size.get(0))) {
                    extraId = attr_size.get(0).getSecond_activity().getActivity().getId() + "";
                }

                if (TextUtils.isEmpty(extraId)) {
                    PscProductDetailActivity.toActivity((Activity) mContext, mPscFlashSaleAdapter.getItem(position).getId() + "");
                } else {
                    PscProductDetailActivity.toActivity((Activity) mContext, mPscFlashSaleAdapter.getItem(position).getId() + "", extraId);
                }
            }
        });
        mPscFlashSaleAdapter.setNoMore(R.layout.view_psc_no_more);
        // The load-more footer asks for the next page of the currently selected slot whenever it
        // scrolls into view.
        mPscFlashSaleAdapter.setMore(R.layout.view_psc_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getGoodsList(mPscSecondTitle);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(mContext));
        mRvGoodsContainer.setAdapter(mPscFlashSaleAdapter);

        mFlCartContainer.setVisibility(View.VISIBLE);
        // Opens the cart and finishes this screen, so going back from the cart does not return
        // here.
        mFlCartContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscCartActivity.toActivity(PscFlashSaleActivity.this);
                finish();
            }
        });

        setData();
    }

    private void setData() {
        mPscSecondPresent = new PscSecondPresent(this, this);
        mCartPresent = new PscCartPresent(this, this);
        // With no slots, nothing is selected or requested, but the cart count is still fetched
        // below.
        if(mPscSecondTitiles!=null&&mPscSecondTitiles.size()>0) {
            //默认选择第一个
            if (mPscSecondTitiles.size() > 1) {
                // The slot row is made visible only when there are two or more slots. With a
                // single slot it keeps the visibility set in the layout.
                mRvFlashContainer.setVisibility(View.VISIBLE);
            }

            mPscFlashTimeAdapter.setNewData(mPscSecondTitiles);

            // Selects the first slot. Its select flag is set on the shared list item, so the row
            // highlights it.
            mPscSecondTitle = mPscSecondTitiles.get(0);
            mPscSecondTitle.setSelect(true);
            setTimeTitle();
            //计时器都设置一下
            for (PscSecondTitle title : mPscSecondTitiles) {
                // Each call empties the container before adding a timer, so after the loop only
                // the last slot's timer is shown.
                setCountEndTime(title.getId(), getCountTime(title));
            }

            // Puts the selected slot's cached timer back into the container.
            setCountEndTime(mPscSecondTitle.getId(), getCountTime(mPscSecondTitle));

            getGoodsList(mPscSecondTitle);
        }

        getCartNum();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void setTimeTitle() {
        if (mPscSecondTitle == null) {
            return;
        }
        // Status 0 means the slot has not started, so the label reads "time until start". Any
        // other status reads "time until end".
        if (mPscSecondTitle.getStatus() == 0) {
            mTvTitle.setText("距离开始还有");
        } else {
            mTvTitle.setText("距离结束还有");
        }
    }

    /**
     * 设置倒计时
     *
     * @param id        标识
     * @param countTime 倒计时时间
     */
    private void setCountEndTime(int id, int countTime) {
        // Clearing first keeps at most one countdown visible at a time.
        mFlTimerContainer.removeAllViews();
        // Keys are unique, so the loop below adds at most the single timer stored under this id.
        if (timeMap.containsKey(id)) {
            //存在直接添加
            Iterator<Map.Entry<Integer, TimerView>> iterator = timeMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, TimerView> entry = iterator.next();
                TimerView value = entry.getValue();
                if (entry.getKey() == id) {
                    //当前计时器
                    mFlTimerContainer.addView(value);
                }
            }
        } else {
            //不存在需要重新添加
            TimerView timer = getTimer(System.currentTimeMillis() / 1000, countTime);
            // Caches the timer under the slot id so later selections reuse it and onDestroy can
            // stop it. The current time is passed in seconds.
            timeMap.put(id, timer);
            mFlTimerContainer.addView(timer);
        }
    }

    /**
     * 获得时间
     */
    private int getCountTime(PscSecondTitle title) {
        // Returns the target second for the countdown, matching the label chosen in setTimeTitle.
        // A null title gives 0. Status 0 returns the start time; for example, s_time 1000 counts
        // toward second 1000. Any other status returns the end time.
        if (title == null) {
            return 0;
        }
        if (title.getStatus() == 0) {
            return title.getS_time();
        } else {
            return title.getE_time();
        }
    }

    /**
     * 获得计时器
     *
     * @param currentSeconds 当前时间（秒）
     * @param endSeconds     目标时间（秒）
     */
    private TimerView getTimer(long currentSeconds, long endSeconds) {
        // Each call creates a new view that counts from currentSeconds toward endSeconds.
        TimerView mTimerView = new TimerView(this);
        mTimerView.setTime(currentSeconds, endSeconds);
        return mTimerView;
    }

    @Override
    public void showSecond(PscSecondProduct mProduct) {
        // Drops the response if the activity is already finished, so views are not touched after
        // the screen is gone.
        if (!CommonUtils.isActivityFinished(this)) {
            if (mProduct != null) {
                addData(mProduct.getList());
                mPaging = mProduct.getPaging();
                // Stops the load-more footer once the server reports no further page.
                if (mPaging != null && !mPaging.isNextPage()) {
                    mPscFlashSaleAdapter.stopMore();
                }
            }
        }
    }

    /**
     * Page selection works like this: with no paging, it requests page 1. If the last page was 2
     * and a next page exists, it requests 3. If no next page exists, it stops the footer and sends
     * no request.
     */
    public void getGoodsList(PscSecondTitle mPscSecondTitle) {
        if (mPscSecondTitle == null) {
            return;
        }
        int page = 1;
        if (mPaging != null) {
            if (!mPaging.isNextPage()) {
                mPscFlashSaleAdapter.stopMore();
                return;
            }
            page = mPaging.getPage() + 1;
        }
        mPscSecondPresent.requestSecondProductList(true, mPscSecondTitle.getId(), page);
    }

    private void addData(List<PscProduct> list) {
        // Only products flagged on sale are shown. Each one's sizes are replaced by just its
        // flash-sale sizes. For example, sizes [normal, flash] become [flash]. A product with an
        // empty size list keeps it unchanged.
        for (PscProduct product : list) {
            if (product.isOn_sale()) {
                List<PscAttrSize> attr_size = new ArrayList<>();
                if (product.getAttr_size().size() > 0) {
                    for (PscAttrSize attrSize : product.getAttr_size()) {
                        if (PscProductVUtils.isFlashSaleGoods(attrSize)) {
                            attr_size.add(attrSize);
                        }
                    }
                    product.setAttr_size(attr_size);
                }
                mPscFlashSaleAdapter.add(product);
            }
        }
        // Redraws the list once after the whole batch has been appended.
        mPscFlashSaleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every cached countdown so none keeps computing after the screen is destroyed, then
        // drops the map.
        if (timeMap != null && timeMap.size() > 0) {
            Iterator<Map.Entry<Integer, TimerView>> iterator = timeMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, TimerView> entry = iterator.next();
                TimerView value = entry.getValue();
                value.stopComputeTime();
            }
            timeMap = null;
        }
        if (mPscSecondPresent != null) {
            mPscSecondPresent = null;
        }
    }

    private void getCartNum() {
        mCartPresent.notifyCartProduct();
    }

    /**
     * Called on the UI thread for the cart-change event and re-queries the cart count.
     */
    @OnEvent(name = "event_notify_cart_price", onBefore = false, ui = true)
    public void showNotifyCartPrice() {
        getCartNum();
    }

    @Override
    public void notifyCart(int size) {
        // A positive count shows the badge with the number and the filled cart icon. Zero or less
        // hides the badge, resets its text to "0" and shows the plain icon.
        if (size > 0) {
            mIvShoppingCar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_classification_btn_shoppingcart_s));
            mFlCartNum.setVisibility(View.VISIBLE);
            mTvCartNum.setText(size + "");
        } else {
            mIvShoppingCar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_icon_shopping));
            mFlCartNum.setVisibility(View.GONE);
            mTvCartNum.setText("0");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_flash_sale;
    }
}
