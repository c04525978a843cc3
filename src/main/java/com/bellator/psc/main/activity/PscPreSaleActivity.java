/*
 * Displays pre-sale products: the first item of the first page fills a top card with a countdown,
 * prices and a sales progress bar, and the remaining items fill a paged RecyclerView. getGoodsList
 * asks the presenter for a page, and showPreSaleListView receives it, with mPaging tracking where
 * paging stands. Visitor data arrives in a fixed order: after the top card is filled its visitors
 * are requested, and only when that reply comes are visitors requested for every item then in the
 * adapter. Each visitor request uses its own presenter and anonymous view. onDestroy stops the
 * pile views' handler callbacks and drops the adapter.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.adapter.PscBookProductAdapter;
import com.bellator.psc.main.bean.presale.PscOrderPreVisitor;
import com.bellator.psc.main.bean.presale.PscPreSaleBean;
import com.bellator.psc.main.bean.presale.PscPreSaleVisitorParam;
import com.bellator.psc.main.bean.request.PscPreSaleListRes;
import com.bellator.psc.main.common.PscMyHandler;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.view.LikeStar;
import com.bellator.psc.main.common.view.PileAvertView;
import com.bellator.psc.main.present.PscPreSalePresent;
import com.bellator.psc.main.present.contract.PscPreSaleContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.StatusBarUtil;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.view.SpacesItemDecoration;
import com.bellator.psc.view.XCRoundRectImageView;
import com.bellator.psc.view.text.TimerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 预售商品
 */
public class PscPreSaleActivity extends BaseActivity implements PscPreSaleContract.PreSaleListView, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(id = R.id.fl_psc_gd_back)
    FrameLayout mFlBack;
    @InjectView(id = R.id.pv_book_chart)
    PileAvertView itemAvertView;
    @InjectView(id = R.id.iv_psc_population_chart)
    ImageView mIvChart;
    @InjectView(id = R.id.tv_psc_booking_join_num)
    TextView mTvBookingJoinNum;
    @InjectView(id = R.id.rv_booking_more)
    RecyclerView mRvBookingMore;
    @InjectView(id = R.id.timer_psc_booking)
    TimerView mTimerView;


    @InjectView(id = R.id.ll_price_login)
    LinearLayout mLlPriceLogin;
    @InjectView(id = R.id.psc_good_price_no_login)
    TextView mTvPriceNoLogin;
    @InjectView(id = R.id.ll_goods_notice)
    LinearLayout mLlGoodsNotice;
    @InjectView(id = R.id.psc_goods_image)
    XCRoundRectImageView xcRoundRectImageView;
    @InjectView(id = R.id.psc_good_price)
    TextView mTvGoodsPrice;
    @InjectView(id = R.id.psc_good_price_unit)
    TextView mTvGoodsPriceUnit;
    @InjectView(id = R.id.psc_good_price_s)
    TextView mTvGoodsPriceS;
    @InjectView(id = R.id.psc_good_price_s_unit)
    TextView mTvGoodsPriceSUnit;
    @InjectView(id = R.id.psc_booking_good_bar)
    ProgressBar mBookingBar;
    @InjectView(id = R.id.tv_psc_booking_buy)
    TextView mTvBookingBuy;
    @InjectView(id = R.id.tv_psc_booking_buy_limit)
    TextView mTvBookingBuyLimit;

    @InjectView(id = R.id.psc_good_name)
    TextView mTvGoodsName;
    @InjectView(id = R.id.psc_good_name_kind)
    TextView mTvGoodsNameKind;
    @InjectView(id = R.id.rl_psc_goods_default)
    RelativeLayout mRlGoodsDefault;


    @InjectView(id = R.id.heart_layout)
    LikeStar heartLayout;
    @InjectView(id = R.id.tv_psc_good_join)
    TextView mTvGoodJoin;


    PscPreSaleContract.Presenter mPscPreSalePresenter;
    PscBookProductAdapter mPscBookProductAdapter;

    /**
     * Paging from the last handled list. It is null until a first page with more than one item is
     * stored, and that null is also how showPreSaleListView tells the first page apart.
     */
    Paging mPaging;

    /**
     * Handler built on this activity and passed to the top pile view in setTopVisitor.
     */
    PscMyHandler mHandler;

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, PscPreSaleActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_booking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colors the status bar red before the views are set up.
        StatusBarUtil.setColor(this, Color.RED, 0);
        setViewData();
    }


    private void setViewData() {


        mFlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        mRvBookingMore.setLayoutManager(new LinearLayoutManager(mContext));
        mHandler = new PscMyHandler(this);
        mPscBookProductAdapter = new PscBookProductAdapter();
        mPscBookProductAdapter.setHandle(handler);
        mPscBookProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on an item's join view are handled; they open the product detail for
                // that item's product_id, passed as a string.
                switch (view.getId()) {
                    case R.id.tv_psc_good_join:
                        PscProductDetailActivity.toActivity(PscPreSaleActivity.this, mPscBookProductAdapter.getItem(position).getProduct_id() + "");
                        break;
                }
            }
        });
        mRvBookingMore.addItemDecoration(new SpacesItemDecoration(20));
        mRvBookingMore.setAdapter(mPscBookProductAdapter);
        // Reaching the end of the list calls onLoadMoreRequested, which goes through getGoodsList.
        mPscBookProductAdapter.setOnLoadMoreListener(this, mRvBookingMore);
        mPscPreSalePresenter = new PscPreSalePresent(this, this);
        // mPaging is still null here, so this first request asks for page 1.
        getGoodsList();


    }

    /**
     * The first item of the first page fills the top card, and the rest are appended to the list;
     * later pages are appended whole. A single-item first page updates only the top card and
     * leaves mPaging and the load-more state untouched. An empty list changes nothing.
     */
    @Override
    public void showPreSaleListView(PscPreSaleListRes preSaleListRes) {
        if (!CommonUtils.isActivityFinished(this)) {
            List<PscPreSaleBean> saleBeenList = preSaleListRes.getList();
            if (saleBeenList.size() > 0) {

                // A non-null mPaging means the first page was already split off, so this page goes
                // to the list whole.
                if (mPaging != null) {
                    mPscBookProductAdapter.addData(saleBeenList);
                    mPaging = preSaleListRes.getPaging();
                    if (mPaging != null && mPaging.isNextPage()) {
                        mPscBookProductAdapter.loadMoreComplete();
                    } else {
                        mPscBookProductAdapter.loadMoreEnd();
                    }
                } else if (saleBeenList.size() == 1) {
                    setBookingTopView(preSaleListRes.getList().get(0));
                } else {
                    setBookingTopView(preSaleListRes.getList().get(0));
                    // subList(1, size) skips the item already shown in the top card; for 5 items
                    // it holds indexes 1 to 4, as a view backed by saleBeenList.
                    List<PscPreSaleBean> saleBeenSubList = saleBeenList.subList(1, saleBeenList.size());
                    if (saleBeenSubList != null) {
                        if (saleBeenSubList.size() > 0) {
                            mPscBookProductAdapter.addData(saleBeenSubList);
                            // Paging is stored only here and in the later-page branch, and storing
                            // it is what moves getGoodsList past page 1.
                            mPaging = preSaleListRes.getPaging();
                            if (mPaging != null && mPaging.isNextPage()) {
                                mPscBookProductAdapter.loadMoreComplete();
                            } else {
                                mPscBookProductAdapter.loadMoreEnd();

                            }

                        } else {
                            mPscBookProductAdapter.loadMoreFail();

                        }
                    } else {
                        mPscBookProductAdapter.loadMoreFail();
                    }

                }

            }
        }


    }

    private void setBookingTopView(final PscPreSaleBean preSaleBean) {
        // A null bean leaves the card as it was.
        if (preSaleBean == null) {
            return;
        }
        mTimerView.setTvBackGroud(ContextCompat.getColor(mContext, R.color.transparent));
        mTimerView.setTvColor(ContextCompat.getColor(mContext, R.color.psc_text_red_a));
        mTimerView.setTvDotColor(ContextCompat.getColor(PscPreSaleActivity.this.mContext, R.color.psc_text_red_a));
        // The countdown gets the current time in whole seconds along with end_time parsed to an
        // int.
        mTimerView.setTime(System.currentTimeMillis() / 1000, TypeConverter.stringToInt(preSaleBean.getEnd_time()));


        // Logged-in users see the price block; everyone else sees only the no-login text.
        if (PscLoginUtils.isUserLogin(mContext)) {
            mLlPriceLogin.setVisibility(View.VISIBLE);
            mTvPriceNoLogin.setVisibility(View.GONE);
        } else {
            mLlPriceLogin.setVisibility(View.GONE);
            mTvPriceNoLogin.setVisibility(View.VISIBLE);
        }

        xcRoundRectImageView.setRoundPx(4);

        // Without a cover URL the default layout is shown instead of the image, and loadUrl is
        // still called with psc_goods_default as the fallback drawable.
        if (!TextUtils.isEmpty(preSaleBean.getCover())) {
            xcRoundRectImageView.setVisibility(View.VISIBLE);
            mRlGoodsDefault.setVisibility(View.GONE);
        } else {
            xcRoundRectImageView.setVisibility(View.GONE);
            mRlGoodsDefault.setVisibility(View.VISIBLE);
        }

        PscProductUtils.loadUrl(PscPreSaleActivity.this, preSaleBean.getCover(), R.drawable.psc_goods_default, xcRoundRectImageView);


        xcRoundRectImageView.setAlpha(1f);
        // Each fill restores full opacity and hides the notice.
        mLlGoodsNotice.setVisibility(View.GONE);
        mTvGoodsName.setText(preSaleBean.getName());
        mTvGoodsNameKind.setText("规格:" + preSaleBean.getSku_name());
        mTvGoodsPrice.setText(PscProductUtils.formatPrice(preSaleBean.getPresale_price() + ""));
        mTvGoodsPriceUnit.setText("/" + preSaleBean.getSku_name());
        mTvGoodsPriceS.setText("￥" + PscProductUtils.formatPrice(preSaleBean.getMarket_price() + ""));
        mTvGoodsPriceSUnit.setText("/" + preSaleBean.getSku_name());

        // The market price is shown struck through only when it is above zero and above the
        // pre-sale price. With market 120 and pre-sale 99 both views appear; with market 99 and
        // pre-sale 99 they are hidden. The flags are OR-ed so the other paint flags stay set.
        if (preSaleBean.getMarket_price() > 0 && preSaleBean.getMarket_price() > preSaleBean.getPresale_price()) {
            mTvGoodsPriceS.setVisibility(View.VISIBLE);
            mTvGoodsPriceSUnit.setVisibility(View.VISIBLE);
            mTvGoodsPriceS.setText("￥" + PscProductUtils.formatPrice(preSaleBean.getMarket_price() + ""));
            mTvGoodsPriceSUnit.setText("/" + preSaleBean.getSku_name());
            mTvGoodsPriceS.getPaint().setFlags(mTvGoodsPriceS.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvGoodsPriceSUnit.getPaint().setFlags(mTvGoodsPriceSUnit.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mTvGoodsPriceS.setVisibility(View.GONE);
            mTvGoodsPriceSUnit.setVisibility(View.GONE);
        }

        mTvBookingJoinNum.setText(4767889 + "人在逛");
        mTvBookingBuy.setText("已购" + preSaleBean.getOrder_num() + "份");
        mTvBookingBuyLimit.setText("预售限量" + preSaleBean.getLow_num() + "份");


        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        // Casting both counts to float avoids integer division: 30 bought against a limit of 200
        // gives 15.0, so the bar shows 15, where int division would give 0.
        float result = (float) preSaleBean.getOrder_num() / (float) preSaleBean.getLow_num() * 100;
        mBookingBar.setProgress((int) result);

        // The listener captures this bean, so refilling the card points the join view at the new
        // product.
        mTvGoodJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PscProductDetailActivity.toActivity(((Activity) mContext), preSaleBean.getProduct_id() + "");
            }
        });

        // Starts the visitor chain; the reply to this top request later triggers
        // requestAdapterVisitor.
        requestTopVisitor(preSaleBean);


    }

    /**
     * Wraps the top item's id, parsed to int, in a one-element list and sends it with isTop true.
     */
    private void requestTopVisitor(PscPreSaleBean preSaleBean) {

        PscPreSaleVisitorParam param = new PscPreSaleVisitorParam();

        List<Integer> ids = new ArrayList<>();
        ids.add(TypeConverter.stringToInt(preSaleBean.getId()));
        if (ids.size() > 0) {
            param.setIds(ids);
            requestVisitor(param, true);
        }


    }

    /**
     * Skips the request when the adapter has no rows; otherwise it sends the id of every row, in
     * adapter order, with isTop false.
     */
    private void requestAdapterVisitor() {

        if (mPscBookProductAdapter.getData() == null) {
            return;
        }
        if (mPscBookProductAdapter.getData().size() <= 0) {
            return;
        }

        PscPreSaleVisitorParam param = new PscPreSaleVisitorParam();

        List<Integer> ids = new ArrayList<>();

        for (PscPreSaleBean preSaleBean : mPscBookProductAdapter.getData()) {
            ids.add(TypeConverter.stringToInt(preSaleBean.getId()));
        }


        if (ids.size() > 0) {
            param.setIds(ids);
            requestVisitor(param, false);
        }


    }

    /**
     * With a null visitor or an id of zero or below, the pile view gets no images and a population
     * of 0. Empty head image URLs are skipped, so the image list can be shorter than the user
     * list. The result goes to the pile view together with the handler, chart image and join-count
     * text.
     */
    private void setTopVisitor(PscOrderPreVisitor visitorBean) {
        List<String> listImageUrl = new ArrayList<>();
        int population = 0;

        if (visitorBean != null && visitorBean.getId() > 0) {
            population = visitorBean.getVisitor_num();
            if (visitorBean.getUsers() != null) {
                if (visitorBean.getUsers().size() > 0) {
                    for (PscOrderPreVisitor.UsersBean userBen : visitorBean.getUsers()) {
                        if (!TextUtils.isEmpty(userBen.getHead_img())) {
                            listImageUrl.add(userBen.getHead_img());
                        }
                    }
                }
            }
        }

        itemAvertView.setViewSize(120, 20);
        itemAvertView.setHandlerView(listImageUrl, mHandler, mIvChart, mTvBookingJoinNum, population);

    }


    @Override
    public void onLoadMoreRequested() {
        getGoodsList();
    }

    /**
     * Requests page 1 when mPaging is null and the stored page plus one otherwise. When there is
     * no next page it shows a toast, ends load-more and sends nothing.
     */
    public void getGoodsList() {
        int page = 1;
        if (mPaging != null) {
            if (!mPaging.isNextPage()) {
                ToastUtil.showToast(mContext, "已经没有数据了");
                mPscBookProductAdapter.loadMoreEnd();
                return;
            }
            page = mPaging.getPage() + 1;
        }

        mPscPreSalePresenter.requestPreSaleList(page);
    }


    /**
     * Each call builds a new presenter whose anonymous view handles only the visitor reply; isTop
     * chooses whether that reply fills the top card or the list rows.
     */
    public void requestVisitor(PscPreSaleVisitorParam param, final boolean isTop) {

        new PscPreSalePresent(mContext, new PscPreSaleContract.OrderVisitorView() {
            @Override
            public void showOrderVisitorView(List<PscOrderPreVisitor> orderVisitor) {
                // A null adapter means onDestroy has already run, so replies that arrive late are
                // ignored.
                if (orderVisitor != null && mPscBookProductAdapter != null) {
                    if (orderVisitor.size() > 0) {
                        if (isTop) {
                            // Only the first visitor is used, because the top request carried a
                            // single id.
                            PscOrderPreVisitor preVisitor = orderVisitor.get(0);
                            setTopVisitor(preVisitor);

                            // Requested here so the list's visitors always follow the top card's
                            // reply.
                            requestAdapterVisitor();
                        } else {
                            for (PscPreSaleBean pscPreSaleBean : mPscBookProductAdapter.getData()) {
                                for (PscOrderPreVisitor preVisitor : orderVisitor) {
                                    // Compares the bean's string id with the visitor's numeric id
                                    // turned into text, so "15" matches id 15. The first match is
                                    // attached, and beans with no match keep their previous
                                    // visitor.
                                    if (pscPreSaleBean.getId().equals(preVisitor.getId() + "")) {
                                        pscPreSaleBean.setVisitor(preVisitor);
                                        break;
                                    }
                                }
                            }
                            // A single full refresh after all beans are updated redraws the rows
                            // with their visitors.
                            mPscBookProductAdapter.notifyDataSetChanged();
                        }


                    }
                }
            }

            @Override
            public void setDialogMsg(String msg) {
            }

            @Override
            public void dismissDialog() {
            }
        }).requestVisitor(param);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (itemAvertView != null) {
            itemAvertView.removeHandlerCallbacks();
        }

        // Stops callbacks on every pile view the adapter tracks, detaches its handler and drops
        // the adapter, which also makes any pending visitor reply do nothing.
        if (mPscBookProductAdapter != null) {
            if (itemAvertView != null) {
                itemAvertView.removeHandlerCallbacks();
            }
            if (mPscBookProductAdapter.getPileAvertViewList() != null) {
                if (mPscBookProductAdapter.getPileAvertViewList().size() > 0) {
                    for (PileAvertView listView : mPscBookProductAdapter.getPileAvertViewList()) {
                        listView.removeCallbacks();
                    }
                }
            }

            if (mPscBookProductAdapter.getHandle() != null) {
                mPscBookProductAdapter.setHandle(null);
            }
            mPscBookProductAdapter = null;
        }

        // Pauses Glide requests for the application context as the screen closes.
        Glide.with(getApplicationContext()).pauseRequests();
    }


    @Override
    public void setDialogMsg(String msg) {

    }
}
