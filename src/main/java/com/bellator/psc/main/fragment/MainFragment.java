/*
 * Drives the shop home screen: a collapsing app bar with search, scan and customer-service
 * entries, a banner, a RecyclerView of home rows, and a ViewPager of product-category pages tabbed
 * by a MagicIndicator. initData creates PscMainPresent and asks it for data. showData fills the
 * banner and the menu and topic rows, fires the booking and flash-sale requests, and builds one
 * HomeProductFragment per category. showBooking and showSecond insert or update their rows at
 * fixed positions in the home adapter's shared list, and showBooking then requests visitor data
 * that requestVisitor merges into the booking items. Pull-to-refresh discards the category pages
 * and repeats the request, while hiding and showing the fragment pause and resume the banner and
 * avatar animations.
 */
package com.bellator.psc.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lany.banner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.bellator.psc.R;
import com.bellator.psc.activity.PscBaseFragment;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.main.activity.PscSearchActivity;
import com.bellator.psc.main.adapter.PscBannerAdapter;
import com.bellator.psc.main.adapter.PscFragmentAdapter;
import com.bellator.psc.main.adapter.PscHomeAdapter;
import com.bellator.psc.main.bean.Inf.PscApply;
import com.bellator.psc.main.bean.Inf.PscBooking;
import com.bellator.psc.main.bean.Inf.PscFlashSale;
import com.bellator.psc.main.bean.Inf.PscSpecial;
import com.bellator.psc.main.bean.home.PscBannerBean;
import com.bellator.psc.main.bean.home.PscGoodsCateModel;
import com.bellator.psc.main.bean.home.PscMainBean;
import com.bellator.psc.main.bean.presale.PscOrderPreVisitor;
import com.bellator.psc.main.bean.presale.PscPreSaleBean;
import com.bellator.psc.main.bean.presale.PscPreSaleVisitorParam;
import com.bellator.psc.main.bean.request.PscPreSaleListRes;
import com.bellator.psc.main.bean.second.PscSecondBean;
import com.bellator.psc.main.bean.voucher.PscHomeVoucher;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.common.view.AppBarStateChangeListener;
import com.bellator.psc.main.common.view.ColorFlipPagerTitleView;
import com.bellator.psc.main.common.view.PileAvertView;
import com.bellator.psc.main.present.PscMainPresent;
import com.bellator.psc.main.present.PscPreSalePresent;
import com.bellator.psc.main.present.contract.PscIHome;
import com.bellator.psc.main.present.contract.PscMainContract;
import com.bellator.psc.main.present.contract.PscPreSaleContract;
import com.bellator.psc.util.DisplayUtil;
import com.bellator.psc.util.StatusBarUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.view.CustomViewPagerV2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * mMainPresent is assigned only in initData, so the refresh listener registered in initViews and
 * every showData call depend on initData having run first.
 */
public class MainFragment extends PscBaseFragment implements PscMainContract.View {


    FrameLayout mFlSearchService;

    EditText mEtPscMainSearch;

    FrameLayout mFlSearchScan;

    RelativeLayout mRlSearch;

    /**
     * Its header callbacks drive the toolbar fade and the pull-to-refresh reload.
     */
    SmartRefreshLayout mSmartRefreshLayout;

    ImageView mIvSweepCode;

    ImageView mIvCustomerService;

    BannerView mBannerView;

    AppBarLayout mAppBarLayout;

    //toolbar
    Toolbar toolbar;

    MagicIndicator magicIndicator;

    CustomViewPagerV2 mViewPager;

    //首页数据 RecyclerView
    RecyclerView mRvContainer;

    /**
     * Created on the first non-empty banner reply and then reused; onHiddenChanged treats its
     * presence as the sign that a banner exists to restart.
     */
    PscBannerAdapter mBannerAdapter;

    PscMainPresent mMainPresent;
    /**
     * Built from the category list in initMagicIndicatorViewPaper and set to null by
     * resetViewPaperFragments; both the reset and notifyFragment treat null as having no pages.
     */
    PscFragmentAdapter mPscFragmentAdapter;
    PscHomeAdapter mPscHomeAdapter;
    /**
     * Toolbar height in pixels, read after layout in dealWithViewPager; it stays 0 until that
     * posted runnable runs.
     */
    int toolBarPositionY = 0;

    /**
     * Handed to every HomeProductFragment through newInstance and also invoked at the end of
     * showData, so either side can re-install the always-true drag callback on the app bar
     * behavior.
     */
    AppBarLayoutCall appBarLayoutCall = new AppBarLayoutCall() {
        @Override
        public void notifyAppBar() {
            initAppbar();
        }
    };

    /**
     * Single-method hook that lets the category pages ask this fragment to re-run initAppbar.
     */
    public interface AppBarLayoutCall{
        void notifyAppBar();

    }

    // 布局文件
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_psc_main_page;
    }

    @Override
    protected void initViews(View mRvContentView, Bundle savedInstanceState) {
        // Only opens the contact-service dialog; no state of this fragment changes.
        mFlSearchService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出联系我们 dialog

                PscPopViewUtils.showContactServiceDialog(mContext);
            }
        });
        mFlSearchScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动扫描页面
                Intent openCameraIntent = new Intent(mContext, CaptureActivity.class).putExtra("seat_type", 1004);
                // Starts the scanner with request code 1001 and the extra seat_type set to 1004.
                mContext.startActivityForResult(openCameraIntent, 1001);
            }
        });
        // A tap on the search field opens PscSearchActivity.
        mEtPscMainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscSearchActivity.toActivity(mContext);
            }
        });

        // Only EXPANDED gets the transparent status bar and toolbar with the home-page icons and
        // white search background; COLLAPSED and every in-between state share the white toolbar,
        // grey search background and classification icons.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state,int i) {
                //切换图标的颜色
                if (state == State.EXPANDED) {
                    //展开状态
                    StatusBarUtil.setColor(mContext,getResources().getColor(R.color.transparent),0);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mIvCustomerService.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.psc_home_page_customer_service));
                    mIvSweepCode.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.psc_home_page_sweep_code));
                    mRlSearch.setBackground(ContextCompat.getDrawable(mContext,R.drawable.psc_bg_white_corner_30dp));
                } else if(state == State.COLLAPSED){
                    //折叠状态
                    StatusBarUtil.setColor(mContext,getResources().getColor(R.color.psc_white),0);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.psc_white));
                    mIvCustomerService.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.psc_classification_customer_service));
                    mIvSweepCode.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.psc_classification_sweep_code));
                    mRlSearch.setBackground(ContextCompat.getDrawable(mContext, R.drawable.psc_bg_grey_solid_e_corner_30dp));
                } else {//中间状态

                    StatusBarUtil.setColor(mContext,getResources().getColor(R.color.psc_white),0);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.psc_white));
                    mIvCustomerService.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.psc_classification_customer_service));
                    mIvSweepCode.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.psc_classification_sweep_code));
                    mRlSearch.setBackground(ContextCompat.getDrawable(mContext, R.drawable.psc_bg_grey_solid_e_corner_30dp));
                }


            }
        });

        //通过header的状态关联toolbar的透明度
        mSmartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Fades the toolbar as the header is dragged: percent 0.4 gives alpha 0.6, and any
                // percent past 1, such as 1.3, is clamped so alpha stays at 0 instead of going
                // negative.
                toolbar.setAlpha(1- Math.min(percent, 1));
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Same fade while the header springs back, so the toolbar returns to full opacity
                // as percent falls to 0.
                toolbar.setAlpha(1- Math.min(percent, 1));
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                // The category pages are removed before the presenter reloads; showData later
                // rebuilds them through setHomeCateData because the reset has nulled the fragment
                // adapter.
                super.onHeaderReleased(header, headerHeight, extendHeight);
                //刷新
                resetViewPaperFragments();
                mMainPresent.requestData();
            }
        });


        //处理 viewPager 的高度（布局完成后根据各控件高度计算）
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the measurement until the toolbar has been laid out; called
                // directly in initViews, getHeight would still return 0.
                dealWithViewPager();
            }
        });


        // 0 is fully transparent in ARGB, matching the EXPANDED styling before any offset callback
        // arrives.
        toolbar.setBackgroundColor(0);


        //初始化homeAdapter
        mPscHomeAdapter = new PscHomeAdapter(mContext, new ArrayList<PscIHome>());
        // The adapter starts empty, and showData uses that emptiness to decide between setting the
        // first list and updating existing rows.
        mRvContainer.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        mRvContainer.setNestedScrollingEnabled(false);
        mRvContainer.setAdapter(mPscHomeAdapter);

    }


    @Override
    protected void initData() {
        // The presenter must exist before requestData, and before any refresh or showData
        // callback, because all of them use mMainPresent.
        mMainPresent = new PscMainPresent(mContext, this);
        mMainPresent.requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On hide, the banner stops autoplay but keeps its reference (setAutoView(true)), the
        // booking avatar views stop running and the status bar goes transparent; on show these are
        // reversed.
        super.onHiddenChanged(hidden);
        //是否更新
        if(hidden){
            setAutoView(true);
            controlBooking(false);
            //针对局部状态栏
            StatusBarUtil.setColor(mContext,getResources().getColor(R.color.transparent),0);
        }else{
            // Shown again: banner autoplay and avatar animations resume and only the currently
            // visible category page reloads its local data.
            if(mBannerView != null && mBannerAdapter != null){
                // Restarts only if showBannerView has run, since that is where mBannerAdapter is
                // created.
                mBannerView.startAutoPlay();
            }
            controlBooking(true);
            notifyFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing false both stops autoplay and drops mBannerView, so later null checks in
        // onHiddenChanged skip the restart.
        setAutoView(false);
    }

    /**
     * 处理 viewpager 高度
     */
    private void dealWithViewPager() {

        // This is the only place the field is set.
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams mLayoutParams = mViewPager.getLayoutParams();
        //最终的高度需要这样来计算
        int realHeight = DisplayUtil.getScreenHeight(mContext) - toolBarPositionY - magicIndicator.getHeight() + 1;
        // Example: screen height 1920, toolbar 168 and indicator 120 give 1920 - 168 - 120 + 1 =
        // 1633 pixels, the space left under the toolbar and the tab strip.
        mLayoutParams.height = realHeight;
        mViewPager.setLayoutParams(mLayoutParams);
    }


    private void initMagicIndicator(final MagicIndicator magicIndicator, final List<PscGoodsCateModel> mCateGoryList) {

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Pivot 0.65 controls where the selected title settles when the strip scrolls; with adjust
        // mode off, titles keep their own widths and the strip scrolls horizontally.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs.
                return mCateGoryList == null ? 0 : mCateGoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mCateGoryList.get(index).getName());
                // Normal and selected colors are the same, so the red line indicator marks the
                // selection rather than the text color.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.psc_text_black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.psc_text_black));
                simplePagerTitleView.setTextSize(14);
                // index is captured per title, so a tap jumps straight to that page without smooth
                // scrolling.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击效果
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a fixed 20dp by 2dp red line with 3dp rounded ends under the selected
                // title, accelerating at its start edge and decelerating with factor 2 at its end
                // edge as it slides.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //线宽模式：固定宽度
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //获得线的高度
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                //获得线的宽度
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                //获取圆角半径
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.psc_text_red));
                return indicator;
            }
        });

        //处理magicIndicator 和 viewPager的关系
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards ViewPager scroll and selection events to the indicator, so swiping pages
        // moves the tab highlight.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // The drag callback is applied again after each rebuild of the tabs.
        initAppbar();

    }

    //允许拖动 AppBarLayout
    public void initAppbar() {
        // The cast requires the AppBarLayout to sit in a CoordinatorLayout with an
        // AppBarLayout.Behavior attached.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        // canDrag always returning true allows the bar itself to be dragged.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }


    /**
     * 改变颜色的透明度
     *
     * @param color
     * @param fraction
     * @return
     */
    public int changeAlpha(int color, float fraction) {
        // Only alpha is scaled and the RGB channels pass through; for example, 0xFF336699 with
        // fraction 0.5 gives 255 * 0.5 = 127.5, truncated to 127, so 0x7F336699.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    @Override
    public void showData(PscMainBean mBean) {
        // 视图已销毁（移除的首页）时不再显示
        if(mBean == null || getView() == null){
            return;
        }
        // When the reply has no banners, the current banner is left as it was.
        if(mBean.getBanner() != null && mBean.getBanner().size() > 0){
            //更新
            showBannerView(mBean.getBanner());
        }
        if(mBean != null){

            List<PscIHome> list = new ArrayList<>();
            //应用
            PscApply mPscApply = new PscApply();
            if(mBean.getMenu() != null && mBean.getMenu().size() > 0){
                mPscApply.setMenuTypeBean(mBean.getMenu_type());
                mPscApply.setList(mBean.getMenu());
            }
            // The menu row is always added, even with no menu entries, so it holds position 0,
            // which showBooking and showSecond count from.
            list.add(mPscApply);


            //调用接口请求 预约列表
            mMainPresent.requestBooking();


            //调用接口请求爆品列表
            mMainPresent.requestSecond();



            //专区
            PscSpecial mPscSpecial = new PscSpecial();
            if(mBean.getTopic() != null && mBean.getTopic().size() > 0){
                mPscSpecial.setPscTopicTypeBean(mBean.getTopic_type());
                mPscSpecial.setList(mBean.getTopic());
            }
            // Like the menu row, the topic row is always present, so a first load sets [PscApply,
            // PscSpecial] and later inserts land between or after them.
            list.add(mPscSpecial);



            // A non-empty adapter means an earlier load built the rows; updating them in place
            // keeps any booking and flash-sale rows inserted at positions 1 and 2, and the list
            // built above is not used.
            if(mPscHomeAdapter.getData().size() > 0){
                //更新首页
                reloadHomeData(mBean);
            }else{
                mPscHomeAdapter.setNewData(list);
            }

            //重新设置 AppBar 的拖动回调
            appBarLayoutCall.notifyAppBar();

            if(mBean.getList() != null && mBean.getList().size() > 0){
                //商品
                mBean.getList().get(0).setSelect(true);
                setHomeCateData(mBean.getList());

            }
        }
    }

    /**
     * Walks the current rows and overwrites only the menu and topic data; an empty menu or topic
     * list in the reply leaves that row's old contents unchanged.
     */
    private void reloadHomeData(PscMainBean mBean) {
        if(mBean == null){
            return;
        }


        for (PscIHome mPscIHome : mPscHomeAdapter.getData()) {
            //应用
            if(mPscIHome instanceof PscApply){
                PscApply mPscApply = (PscApply) mPscIHome;
                if(mBean.getMenu() != null && mBean.getMenu().size() > 0){
                    mPscApply.setMenuTypeBean(mBean.getMenu_type());
                    mPscApply.setList(mBean.getMenu());
                }
            }

            //专区
            if(mPscIHome instanceof PscSpecial){
                PscSpecial mPscSpecial = (PscSpecial) mPscIHome;
                if(mBean.getTopic() != null && mBean.getTopic().size() > 0){
                    mPscSpecial.setPscTopicTypeBean(mBean.getTopic_type());
                    mPscSpecial.setList(mBean.getTopic());
                }
            }


        }
    }


    @Override
    public void showHomeVoucher(List<PscHomeVoucher> mHomeVoucherList) {
        //需要弹出首页优惠券
        if(mHomeVoucherList != null && mHomeVoucherList.size()>0){
            //弹出领取优惠券dialog
            PscPopViewUtils.showNewGiftCouponDialog(mContext,mHomeVoucherList);
        }
    }

    @Override
    public void showSecond(PscSecondBean mPscSecondBean) {
        // Updates the first PscFlashSale row if one exists, even with an empty list; a new row is
        // inserted only when the list is non-empty.
        boolean isFind = false;
        for (PscIHome mPscIHome : mPscHomeAdapter.getData()) {
            if(mPscIHome instanceof PscFlashSale){
                PscFlashSale mPscFlashSale = (PscFlashSale) mPscIHome;
                mPscFlashSale.setList(mPscSecondBean.getList());
                isFind = true;
                break;
            }
        }

        if(!isFind){
            if(mPscSecondBean.getList() != null && mPscSecondBean.getList().size() > 0){
                List<PscIHome> list = new ArrayList<>();
                PscFlashSale mPscFlashSale = new PscFlashSale();
                mPscFlashSale.setList(mPscSecondBean.getList());

                list.add(mPscFlashSale);

                //默认都是在1的位置  但是存在预约时，才会是2
                //如果存在booking，则在其下面， 不存在的话，则在其第二位
                Boolean isBooking = false;
                for (PscIHome mPscIHome : mPscHomeAdapter.getData()) {
                    if(mPscIHome instanceof PscBooking){
                        isBooking = true;
                        break;
                    }
                }
                // Example: rows [Apply, Special] put the flash-sale row at 1, giving [Apply,
                // FlashSale, Special]; rows [Apply, Booking, Special] put it at 2, giving [Apply,
                // Booking, FlashSale, Special].
                int index = isBooking == true?2:1;
                mPscHomeAdapter.addData(index,list);
            }
        }
        mPscHomeAdapter.notifyDataSetChanged();

    }

    @Override
    public void showBooking(PscPreSaleListRes mPscPreSaleListRes) {
        // If the flash-sale row was inserted at 1 first, inserting the booking row at 1 pushes it
        // down to 2, so the booking row ends up directly after the menu row either way.
        boolean isFind = false;
        for (PscIHome mPscIHome : mPscHomeAdapter.getData()) {
            if(mPscIHome instanceof PscBooking){
                PscBooking mPscBooking = (PscBooking) mPscIHome;
                mPscBooking.setList(mPscPreSaleListRes.getList());
                isFind = true;
                break;
            }
        }

        if(!isFind){
            if(mPscPreSaleListRes.getList() != null && mPscPreSaleListRes.getList().size() > 0){
                List<PscIHome> list = new ArrayList<>();
                PscBooking mPscBooking = new PscBooking();
                // The new booking row is given mContext through setHandler before its items are
                // set.
                mPscBooking.setHandler(mContext);
                mPscBooking.setList(mPscPreSaleListRes.getList());
                list.add(mPscBooking);

                //加在第二个位置
                mPscHomeAdapter.addData(1,list);
            }
        }
        mPscHomeAdapter.notifyDataSetChanged();

        //开始请求获取visitor
        if(mPscPreSaleListRes.getList() != null && mPscPreSaleListRes.getList().size() > 0){
            //这里面只需要项目的id
            PscPreSaleVisitorParam mPre = new PscPreSaleVisitorParam();
            // Each item's string id is converted with TypeConverter.stringToInt and the ids go out
            // as one batch; requestVisitor merges the answer back by id.
            List<Integer> ids = new ArrayList<>();
            for (PscPreSaleBean mPscPreSaleBean : mPscPreSaleListRes.getList()) {
                ids.add(TypeConverter.stringToInt(mPscPreSaleBean.getId()));
            }
            if(ids.size() > 0){
                mPre.setIds(ids);
                requestVisitor(mPre);
            }
        }

    }

    /**
     * A null or empty category list leaves the existing pages untouched.
     */
    private void setHomeCateData(List<PscGoodsCateModel> cateGoryList) {
        if(cateGoryList != null && cateGoryList.size()>0){
            //指示器赋值
            initMagicIndicatorViewPaper(cateGoryList);
        }
    }


    private void initMagicIndicatorViewPaper(List<PscGoodsCateModel> mCateGoryList) {
        if(mCateGoryList.size() == 0){
            return;
        }
        //add fragment
        List<Fragment> mFragmentList = new ArrayList<>();
        List<String> mTitleList = new ArrayList<>();
        // i becomes both the position stored on each category and the page index passed to its
        // fragment, which notifyFragment later compares with the ViewPager's current item.
        int i = 0;
        for (PscGoodsCateModel bean : mCateGoryList) {

            //添加参数
            bean.setPosition(i);
            //初始化fragment
            HomeProductFragment mFragment = HomeProductFragment.newInstance(i,bean,appBarLayoutCall);
            //item
            mFragmentList.add(mFragment);
            //标题
            mTitleList.add(bean.getName());
            i++;
        }

        //添加adapter
        if (mPscFragmentAdapter == null) {
            // A new adapter is created only when none exists; resetViewPaperFragments nulls it on
            // refresh so that freshly built lists are used.
            mPscFragmentAdapter = new PscFragmentAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        }
        mViewPager.setAdapter(mPscFragmentAdapter);


        //此来可以设置viewpagerd的缓存个数
        mViewPager.setOffscreenPageLimit(mCateGoryList.size());

        // viewpager和magicIndicator关联
        initMagicIndicator(magicIndicator,mCateGoryList);
        initAppbar();

    }

    /**
     * 重置商品分类页面
     */
    private void resetViewPaperFragments() {
        // Returns early when no pages exist, for example before the first category load or right
        // after a previous reset.
        if(mPscFragmentAdapter == null || mPscFragmentAdapter.getFragments() == null || mPscFragmentAdapter.getFragments().size() <=0 ){
            return;
        }
        // The old pages are removed from the child FragmentManager in one transaction, so they are
        // not mixed with the pages built by the next showData.
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        List<Fragment> mFragmentList = mPscFragmentAdapter.getFragments();
        if(mFragmentList != null){
            for (Fragment mFragment : mFragmentList) {
                mFragmentTransaction.remove(mFragment);
            }
        }
        mFragmentTransaction.commit();
        //刷新后丢弃adapter，下次加载数据时重新创建
        mPscFragmentAdapter.notifyDataSetChanged();
        mPscFragmentAdapter = null;
    }



    private void showBannerView(List<PscBannerBean> bannerList) {
        // The adapter is created once and afterwards only receives the new list; autoplay restarts
        // after every banner update.
        if(mBannerAdapter == null){
            mBannerAdapter = new PscBannerAdapter(mContext,bannerList);
        }
        mBannerAdapter.setBannerList(bannerList);
        mBannerView.setAdapter(mBannerAdapter);
        mBannerView.startAutoPlay();

    }


    /**
     * true only stops autoplay, which is the hidden case; false also clears the reference, which
     * is the onDestroyView case, after which onHiddenChanged no longer restarts the banner.
     */
    private void setAutoView(boolean unbind){
        if(mBannerView != null){
            mBannerView.stopAutoPlay();
            if(!unbind){
                mBannerView = null;
            }
        }
    }

    /**
     * Required by the view contract; does nothing here.
     */
    @Override
    public void dismissDialog() {

    }

    @Override
    public void setDialogMsg(String msg) {

    }

    public void requestVisitor(PscPreSaleVisitorParam mPre){
        // Each call creates its own PscPreSalePresent with an inline view, and of that view's
        // callbacks only showOrderVisitorView acts.
        new PscPreSalePresent(mContext, new PscPreSaleContract.OrderVisitorView() {
            @Override
            public void showOrderVisitorView(List<PscOrderPreVisitor> mOrderVisitorList) {
                if(mOrderVisitorList != null && mOrderVisitorList.size() > 0){
                    //更新至booking
                    int index = 0;

                    for (PscIHome mPscIHome : mPscHomeAdapter.getData()) {
                        if(mPscIHome instanceof PscBooking){
                            PscBooking mPscBooking = (PscBooking) mPscIHome;
                            List<PscPreSaleBean> list = mPscBooking.getList();
                            if(list != null && list.size() > 0){
                                //为每个预约项匹配visitor
                                for (PscPreSaleBean mPscPreSaleBean : list) {
                                    for (PscOrderPreVisitor mPscOrderPreVisitor : mOrderVisitorList) {
                                        // Ids are matched as strings: a visitor id of 42 becomes
                                        // "42" and is compared with the item's id, and the first
                                        // match wins for that item.
                                        if(mPscPreSaleBean.getId().equals(mPscOrderPreVisitor.getId()+"")){
                                            //更新visitor
                                            mPscPreSaleBean.setVisitor(mPscOrderPreVisitor);
                                            break;
                                        }
                                    }
                                }
                            }
                            // Only the first booking row is processed.
                            break;
                        }
                        index++;
                    }
                    mPscHomeAdapter.notifyItemChanged(index);

                }
            }

            @Override
            public void setDialogMsg(String msg) {

            }

            @Override
            public void dismissDialog() {

            }
        }).requestVisitor(mPre);
    }


    /**
     * Switches running on or off for the first booking row's header avatar view and for every
     * PileAvertView held by its product adapter; the null and size checks skip views not yet
     * created.
     */
    private void controlBooking(boolean isRunning) {
        for (PscIHome mPscIHome : mPscHomeAdapter.getData()) {
            if(mPscIHome instanceof PscBooking){
                PscBooking mPscBooking = (PscBooking) mPscIHome;
                if(mPscBooking != null){
                    //头部access
                    if(mPscBooking.getItemTopAvertView() != null){
                        mPscBooking.getItemTopAvertView().setRunning(isRunning);
                    }

                    //下面的重叠的 也更新
                    if(mPscBooking.getPscBookProductAdapter() != null && mPscBooking.getPscBookProductAdapter().getPileAvertViewList() != null && mPscBooking.getPscBookProductAdapter().getPileAvertViewList().size() > 0){
                        for (PileAvertView mPileAvertView : mPscBooking.getPscBookProductAdapter().getPileAvertViewList()) {
                            mPileAvertView.setRunning(isRunning);
                        }
                    }
                }
                break;
            }
        }
    }



    private void notifyFragment() {
        //更新
        if(mPscFragmentAdapter == null ||mPscFragmentAdapter.getFragments() == null || mPscFragmentAdapter.getFragments().size() <=0){
            return;
        }
        List<Fragment> mFragmentList = mPscFragmentAdapter.getFragments();
        //当前的
        int currentItem = mViewPager.getCurrentItem();
        for (Fragment mFragment : mFragmentList) {
            if(((HomeProductFragment) mFragment).getCurrentPosition() == currentItem){
                ((HomeProductFragment) mFragment).notifyLocalData();
                break;
            }
        }
    }
}
