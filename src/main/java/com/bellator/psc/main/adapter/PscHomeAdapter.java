/*
 * Renders the home list, where each PscIHome entry is one section: device categories, topics,
 * flash sale or presale booking. convert dispatches on the view type registered in the constructor
 * to a per-section binder, and each binder collapses its section when the section's list is empty.
 * The flash-sale and booking binders store their inner adapter on the section item, so later binds
 * reuse it and merge fresh data into existing rows. The flash-sale binder also requests
 * second-product data on every bind and fills its inner list from that callback.
 */
package com.bellator.psc.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscFlashSaleActivity;
import com.bellator.psc.main.activity.PscPreSaleActivity;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.main.activity.PscSpecialListActivity;
import com.bellator.psc.main.bean.Inf.PscApply;
import com.bellator.psc.main.bean.Inf.PscBooking;
import com.bellator.psc.main.bean.Inf.PscFlashSale;
import com.bellator.psc.main.bean.Inf.PscSpecial;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.home.PscTopicBean;
import com.bellator.psc.main.bean.presale.PscOrderPreVisitor;
import com.bellator.psc.main.bean.presale.PscPreSaleBean;
import com.bellator.psc.main.bean.second.PscSecondProduct;
import com.bellator.psc.main.bean.second.PscSecondTitle;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.main.common.view.PileAvertView;
import com.bellator.psc.main.present.PscSecondPresent;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.main.present.contract.PscIHome;
import com.bellator.psc.main.present.contract.PscSecondContract;
import com.bellator.psc.util.CopyUtils;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.view.text.TimerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PscHomeAdapter extends BaseMultiItemQuickAdapter<PscIHome,BaseViewHolder> {

    /**
     * The four types registered here are the same four handled in convert's switch; a type
     * registered in only one place would leave its section without a binder.
     */
    public PscHomeAdapter(Context context, List<PscIHome> data) {
        super(data);
        addItemType(PscIHome.PSC_APPLY, R.layout.psc_item_home_apply);
        addItemType(PscIHome.PSC_SPECIAL, R.layout.psc_item_home_special);
        addItemType(PscIHome.PSC_FLASH_SALE, R.layout.psc_item_home_flash_sale);
        addItemType(PscIHome.PFC_PRODUCT_BOOKING, R.layout.psc_item_home_booking);
    }

    @Override
    protected void convert(BaseViewHolder helper,final PscIHome item) {
        // Each binder casts item to its concrete section class, so an item's type value must agree
        // with its class or the cast throws ClassCastException.
        switch (helper.getItemViewType()) {
            case PscIHome.PSC_APPLY: //设备
                setApplyView(helper, item);
                break;
            case PscIHome.PSC_FLASH_SALE: //秒杀
                setFlashSaleView(helper, item);
                break;
            case PscIHome.PSC_SPECIAL: //专题
                setSpecialView(helper, item);
                break;
            case PscIHome.PFC_PRODUCT_BOOKING://预售
                setBookingView(helper, item);
                break;
        }
    }


    /**
     * 设备分类
     */
    private void setApplyView(BaseViewHolder helper, PscIHome item) {
        // A null or empty list hides the whole section and returns before the inner RecyclerView
        // is touched.
        PscApply iHome = (PscApply) item;
        if (iHome.getList() == null || iHome.getList().size() <= 0) {
            helper.getView(R.id.ll_psc_apply).setVisibility(View.GONE);
            return;
        }
        helper.getView(R.id.ll_psc_apply).setVisibility(View.VISIBLE);
        RecyclerView mRecyclerView = helper.getView(R.id.rv_item);
        // A new five-column grid and a new PscApplyAdapter are built on every bind, so unlike the
        // flash and booking sections nothing carries over between binds.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // Nested scrolling is off so the inner list does not scroll on its own and the outer list
        // handles the gesture.
        mRecyclerView.setNestedScrollingEnabled(false);
        PscApplyAdapter pscApplyAdapter = new PscApplyAdapter();
        mRecyclerView.setAdapter(pscApplyAdapter);
        pscApplyAdapter.setNewData(iHome.getList());
    }

    /**
     * 预售
     */
    private void setBookingView(BaseViewHolder helper,final PscIHome item) {
        PscBooking iHome = (PscBooking) item;
        RelativeLayout mBookingLayout = helper.getView(R.id.rl_psc_booking);
        // A null section item or an empty list both collapse the booking card.
        if (iHome == null || iHome.getList() == null || iHome.getList().size() <= 0) {
            mBookingLayout.setVisibility(View.GONE);
            return;
        }
        mBookingLayout.setVisibility(View.VISIBLE);

        RecyclerView rvBookingMore = helper.getView(R.id.rv_booking_more);
        rvBookingMore.setLayoutManager(new LinearLayoutManager(mContext));
        rvBookingMore.setNestedScrollingEnabled(false);

        // The inner adapter is created only on the first bind of this section item and then kept
        // on it. Its row click opens product detail with the row's product_id turned into a
        // string.
        if (iHome.getPscBookProductAdapter() == null) {
            final PscBookProductAdapter bookProductAdapter = new PscBookProductAdapter();
            bookProductAdapter.setHandle(iHome.getHandler());
            bookProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PscProductDetailActivity.toActivity((Activity) mContext, bookProductAdapter.getItem(position).getProduct_id() + "");
                }
            });
            iHome.setPscBookProductAdapter(bookProductAdapter);
        }

        rvBookingMore.setAdapter(iHome.getPscBookProductAdapter());
        if (iHome.getList().size() > 0) {
            // With a single presale entry only the top card is filled, and the inner list is left
            // as it was.
            if (iHome.getList().size() == 1) { //只有一个
                PscPreSaleBean saleBean = iHome.getList().get(0);
                setBookingTopView(helper, saleBean, iHome);
            } else {
                // With two or more entries, entry 0 fills the top card and entry 1 alone seeds the
                // inner list. Entries from index 2 on are only used to refresh rows already
                // present.
                List<PscPreSaleBean> saleBeanList = iHome.getList();
                PscPreSaleBean saleBean = saleBeanList.get(0);
                setBookingTopView(helper, saleBean, iHome);

                List<PscPreSaleBean> remSaleBeanList = new ArrayList<>();
                remSaleBeanList.add(saleBeanList.get(1));

                if (iHome.getPscBookProductAdapter() != null) {
                    // Refresh path: each existing row whose id equals an id in the section list is
                    // replaced by a clone of that list entry. For example, rows [A] and list [A',
                    // B] turn row 0 into a clone of A', and B is not added. notifyDataSetChanged
                    // then redraws every row.
                    if (iHome.getPscBookProductAdapter().getData() != null && iHome.getPscBookProductAdapter().getData().size() > 0) {
                        List<PscPreSaleBean> bookData = iHome.getPscBookProductAdapter().getData();
                        for (int i = 0; i < bookData.size(); i++) {
                            PscPreSaleBean obj = bookData.get(i);
                            for (PscPreSaleBean second : iHome.getList()) {
                                if (obj.getId().equals(second.getId())) { //两个对象相同，找出来更新
                                    obj = CopyUtils.clone(second);
                                    bookData.set(i, obj);
                                }
                            }
                        }
                        iHome.getPscBookProductAdapter().notifyDataSetChanged();
                    } else {
                        // When the inner adapter has no rows yet, it receives the one-entry list
                        // built from entry 1.
                        iHome.getPscBookProductAdapter().setNewData(remSaleBeanList);
                    }
                }
            }
            // The "more" frame and the "more" text both open the presale list screen. The cast
            // requires mContext to be an Activity.
            helper.getView(R.id.fl_psc_booking_more).setVisibility(View.VISIBLE);

            helper.getView(R.id.fl_psc_booking_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PscPreSaleActivity.toActivity((Activity) mContext);
                }
            });

            helper.getView(R.id.tv_psc_booking_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PscPreSaleActivity.toActivity((Activity) mContext);
                }
            });
        }
    }


    /**
     * 设置预售商品
     */
    private void setBookingTopView(BaseViewHolder helper, final PscPreSaleBean saleBean, PscBooking iHome) {
        // A null entry returns at once, leaving the top card as it was last bound.
        if (saleBean == null) {
            return;
        }
        TimerView mBookingTimerView = helper.getView(R.id.timer_psc_booking);
        // end_time arrives as a string and is converted to int seconds; setEndTime pairs it with
        // the current time in seconds.
        setEndTime(TypeConverter.stringToInt(saleBean.getEnd_time()), mBookingTimerView);

        // Logged-in users see the price block, and everyone else sees the no-login placeholder.
        // The check runs on every bind.
        if (PscLoginUtils.isUserLogin(mContext)) {
            helper.getView(R.id.ll_price_login).setVisibility(View.VISIBLE);
            helper.getView(R.id.psc_good_price_no_login).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_price_login).setVisibility(View.GONE);
            helper.getView(R.id.psc_good_price_no_login).setVisibility(View.VISIBLE);
        }

        PscProductVUtils.loadDefaultUrl(mContext, helper, saleBean.getCover());
        helper.setText(R.id.psc_good_name, saleBean.getName());
        helper.setText(R.id.psc_good_name_kind, "规格:"+saleBean.getSku_name());

        helper.setText(R.id.psc_good_price, PscProductUtils.formatPrice(saleBean.getPresale_price() + ""));
        helper.setText(R.id.psc_good_price_unit, "/" + saleBean.getSku_name());
        // The join count starts as this fixed text. The same TextView is passed to the avatar pile
        // view further down.
        helper.setText(R.id.tv_psc_booking_join_num,"4767889人在逛");

        //划线价格
        TextView tvPrice = helper.getView(R.id.psc_good_price_s);
        TextView tvUnit = helper.getView(R.id.psc_good_price_s_unit);
        // The struck-out market price appears only when it is positive and above the presale
        // price. For example, market 30 with presale 25 shows both views, while market 20 hides
        // them.
        if (saleBean.getMarket_price() > 0 && saleBean.getMarket_price() > saleBean.getPresale_price()) {
            tvPrice.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
            tvPrice.setText("￥" + PscProductUtils.formatPrice(saleBean.getMarket_price() + ""));
            tvUnit.setText("/" + saleBean.getSku_name());
            // Strike-through is added to the existing paint flags, which are kept.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
            tvUnit.getPaint().setFlags(tvUnit.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线

        } else {
            tvPrice.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_psc_booking_buy, "已购" + saleBean.getOrder_num() + "份")
                .setText(R.id.tv_psc_booking_buy_limit, "预售限量" + saleBean.getLow_num() + "份");
        //显示进度
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Percent is order_num / low_num × 100 in float, shown with at most two decimals in the
        // default locale. For example, 37 of 50 gives 74 on the bar and "74%", and 1 of 3 gives
        // bar 33 and "33.33%".
        numberFormat.setMaximumFractionDigits(2);

        float percent = 0;
        // When low_num is 0 or below, percent stays 0, so the bar shows 0 instead of a float
        // division by zero.
        if (saleBean.getLow_num() > 0) {
            percent = ((float) saleBean.getOrder_num() / (float) saleBean.getLow_num()) * 100;
        }
        ProgressBar bookingGoodBar = helper.getView(R.id.psc_booking_good_bar);
        // The float is truncated to an int for the bar, and ProgressBar clamps values above its
        // maximum. For example, 60 of 50 gives "120%" as text but a full bar.
        bookingGoodBar.setProgress((int) percent);
        helper.setText(R.id.psc_booking_good_bar_percent, numberFormat.format(percent) + "%");

        PileAvertView mBookCharView = helper.getView(R.id.pv_book_chart);

        mBookCharView.setViewSize(120, 20);

        List<String> headList = new ArrayList<>();
        int visitorNum = 0;
        // Avatars are collected only when a visitor record exists with a positive id and a
        // non-empty user list. Blank head_img entries are skipped, and visitorNum stays 0
        // otherwise.
        if (saleBean.getVisitor() != null && saleBean.getVisitor().getId() > 0) {
            if (saleBean.getVisitor().getUsers() != null && saleBean.getVisitor().getUsers().size() > 0) {
                for(PscOrderPreVisitor.UsersBean usersBean : saleBean.getVisitor().getUsers()) {
                    if (!TextUtils.isEmpty(usersBean.getHead_img())) {
                        headList.add(usersBean.getHead_img());
                    }
                }
                visitorNum = saleBean.getVisitor().getVisitor_num();
            }
        }
        // The pile view receives the avatar URLs, the section's handler, the chart image, the
        // join-count text and the visitor count. It is then stored on the section item, replacing
        // any view stored on an earlier bind.
        mBookCharView.setHandlerView(headList,iHome.getHandler(), helper.getView(R.id.iv_psc_population_chart), helper.getView(R.id.tv_psc_booking_join_num),visitorNum);
        iHome.setItemTopAvertView(mBookCharView);

        ((LinearLayout)helper.getView(R.id.ll_psc_top_booking)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscProductDetailActivity.toActivity((Activity) mContext, saleBean.getProduct_id()+"");
            }
        });

        ((TextView)helper.getView(R.id.tv_psc_good_join)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscProductDetailActivity.toActivity((Activity) mContext, saleBean.getProduct_id()+"");
            }
        });
    }

    /**
     * 秒杀
     *
     * @param helper
     * @param item
     */
    private void setFlashSaleView(BaseViewHolder helper, PscIHome item) {
        PscFlashSale iHome = (PscFlashSale) item;
        // The cast requires the section's list to be an ArrayList instance, because the same
        // object is handed to PscFlashSaleActivity.
        final ArrayList<PscSecondTitle> flashSaleList = (ArrayList<PscSecondTitle>) iHome.getList();
        if (flashSaleList == null || flashSaleList.size() <= 0) {
            helper.getView(R.id.ll_psc_flash_sale).setVisibility(View.GONE);
            return;
        }
        helper.getView(R.id.ll_psc_flash_sale).setVisibility(View.VISIBLE);

        // The countdown uses the end time of the first flash-sale session only.
        setEndTime(flashSaleList.get(0).getE_time(), (TimerView) helper.getView(R.id.timer_flash_sale));

        helper.getView(R.id.tv_flash_sale_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "more" link first runs the login flow, and it opens the flash-sale screen
                // with all sessions only when the callback reports true.
                PscLoginUtils.toCommonLogin(mContext, new PscACaBack.PscAIsLoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (!isLogin) {
                            return;
                        }
                        PscFlashSaleActivity.toActivity((Activity) mContext, flashSaleList);
                    }
                });
            }
        });

        RecyclerView mRecyclerView = helper.getView(R.id.rv_item);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The horizontal adapter is created once per section item. Its row clicks open the
        // flash-sale screen directly, without the login step used by the "more" link.
        if (iHome.getPscProductAdapter() == null) {
            PscHomeFlashAdapter pscHomeFlashAdapter = new PscHomeFlashAdapter();
            pscHomeFlashAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PscFlashSaleActivity.toActivity((Activity) mContext, flashSaleList);
                }
            });
            iHome.setPscProductAdapter(pscHomeFlashAdapter);
        }

        mRecyclerView.setAdapter(iHome.getPscProductAdapter());

        // A new presenter and request are created on every bind, asking for products of the first
        // session's id. The dialog callbacks are empty, so no loading UI appears, and results
        // arrive in showSecond.
        new PscSecondPresent(mContext, new PscSecondContract.SecondProductView() {
            @Override
            public void setDialogMsg(String msg) {
            }

            @Override
            public void dismissDialog() {
            }

            @Override
            public void showSecond(PscSecondProduct secondProduct) {
                if (secondProduct == null) {
                    return;
                }
                if (secondProduct.getList() == null || secondProduct.getList().size() <= 0) {
                    return;
                }

                // The loop removes off-sale products from the response list in place. It also sets
                // each product's attrSizeBean to its first attr_size entry, which
                // PscHomeFlashAdapter reads for prices.
                for (Iterator<PscProduct> iterator = secondProduct.getList().iterator(); iterator.hasNext(); ) {
                    PscProduct secondValue = iterator.next();
                    if (!secondValue.isOn_sale()) {
                        iterator.remove(); //移出下架产品
                    }
                    if (secondValue.getAttr_size()!=null&&secondValue.getAttr_size().size()>0){
                        secondValue.setAttrSizeBean(secondValue.getAttr_size().get(0));
                    }

                }

                if (iHome.getPscProductAdapter() != null) {
                    // Merge rule: an existing row whose id is == to a response product's id is
                    // replaced by a clone of that product. Ids not already present are not added,
                    // and on first load the filtered response list itself becomes the adapter's
                    // data.
                    if (iHome.getPscProductAdapter().getData() != null && iHome.getPscProductAdapter().getData().size() > 0) {
                        List<PscProduct> flashData = iHome.getPscProductAdapter().getData();
                        for (int i = 0; i < flashData.size(); i++) {
                            PscProduct obj = flashData.get(i);
                            for (PscProduct second : secondProduct.getList()) {
                                if (obj.getId() == (second.getId())) { //两个对象相同，找出来更新
                                    obj = CopyUtils.clone(second);
                                    flashData.set(i, obj);
                                }
                            }
                        }
                        iHome.getPscProductAdapter().notifyDataSetChanged();
                    } else {
                        iHome.getPscProductAdapter().setNewData(secondProduct.getList());
                    }
                }
            }
        }).requestSecondProductList(false, flashSaleList.get(0).getId(), 1);
    }

    /**
     * 设置时间
     *
     * @param endTime
     * @param timerView
     */
    private void setEndTime(int endTime, TimerView timerView) {
        // Integer division turns milliseconds into whole seconds, dropping the remainder; for
        // example, 5,000,123 ms becomes 5,000. Both arguments to setTime are therefore in seconds.
        long currentTime = System.currentTimeMillis() / 1000;
        timerView.setTime(currentTime, endTime);
    }

    /**
     * 专题
     */
    private void setSpecialView(BaseViewHolder helper, PscIHome item){
        PscSpecial iHome = (PscSpecial) item;
        // The section shows whenever the list is non-empty. Images and click handlers are bound
        // only when there are at least three topics, and only the first three are used.
        helper.getView(R.id.ll_psc_special).setVisibility(iHome.getList()==null || iHome.getList().size() <=0 ? View.GONE : View.VISIBLE);
        if (iHome.getList() == null || iHome.getList().size() <= 2) {
            return;
        }
        List<PscTopicBean> topicBeanList = iHome.getList();
        showSpecialImage(topicBeanList.get(0).getUrl(), helper.getView(R.id.psc_special_image_01),R.drawable.psc_default_home_special_01);
        showSpecialImage(topicBeanList.get(1).getUrl(), helper.getView(R.id.psc_special_image_02),R.drawable.psc_default_home_special_02);
        // The second and third slots share the same placeholder drawable.
        showSpecialImage(topicBeanList.get(2).getUrl(), helper.getView(R.id.psc_special_image_03),R.drawable.psc_default_home_special_02);

        setSpecialClick(topicBeanList.get(0), helper.getView(R.id.psc_special_image_01));
        setSpecialClick(topicBeanList.get(1), helper.getView(R.id.psc_special_image_02));
        setSpecialClick(topicBeanList.get(2), helper.getView(R.id.psc_special_image_03));
    }

    /**
     * 专题点击
     * @param topicBean
     * @param imageView
     */
    private void setSpecialClick(final PscTopicBean topicBean, ImageView imageView) {
        // A tap runs the login flow first and opens the topic list for this topic only after a
        // successful login.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PscLoginUtils.toCommonLogin(mContext, new PscACaBack.PscAIsLoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (!isLogin){
                            return;
                        }
                        PscSpecialListActivity.toActivity((Activity) mContext,topicBean);
                    }
                });

            }
        });
    }

    /**
     * 显示专题图片
     *
     * @param url
     * @param imageView
     */
    private void showSpecialImage(String url, ImageView imageView,int defaultImage) {
        // An empty URL or a missing view returns before Glide is called, so the placeholder is not
        // applied either and the view keeps what it showed.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(defaultImage);
        // Glide loads the URL as a bitmap into the view and shows the given drawable while the
        // load is pending.
        Glide.with(mContext).asBitmap().load(url).apply(options).into(imageView);
    }
}
