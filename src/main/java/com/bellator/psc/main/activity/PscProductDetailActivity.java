/*
 * Shows one product's detail page: a photo banner, name and description, spec chips with prices,
 * delivery and after-sale notes, an HTML intro, and a bottom bar for favourite, cart and buy or
 * join. The launching intent carries the product id and optionally a second id; setDataView starts
 * the product, cart-count and default-address requests, and the presenters answer through
 * showData, showCartCount, showAddressDefault and showFavoriteView. mPscProduct and mAttrSize hold
 * the loaded product and the selected spec, and every click handler reads them. Picking a spec,
 * either the first one in showData or a chip tap, always goes through setAttrPrice, which redraws
 * prices, partner rebate, activity blocks and the bottom bar together.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.adapter.PscGdGuessLikeAdapter;
import com.bellator.psc.main.adapter.PscGdParamAdapter;
import com.bellator.psc.main.adapter.PscProductInfoAttrAdapter;
import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.PscShare;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.goods.PscProductInfo;
import com.bellator.psc.main.bean.request.PscAddressInfoRes;
import com.bellator.psc.main.bean.request.PscFavoriteStausRes;
import com.bellator.psc.main.bean.talent.PscPartner;
import com.bellator.psc.main.bean.talent.PscPartnerShare;
import com.bellator.psc.main.common.Event.PscActivityType;
import com.bellator.psc.main.common.Event.PscProductEvent;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.main.present.PscAddressPresent;
import com.bellator.psc.main.present.PscFavoriteCollectPresent;
import com.bellator.psc.main.present.PscProductPresent;
import com.bellator.psc.main.present.PscTalentPresent;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.main.present.contract.PscAddressContract;
import com.bellator.psc.main.present.contract.PscFavoriteContract;
import com.bellator.psc.main.present.contract.PscProductContract;
import com.bellator.psc.main.present.contract.PscTalentContract;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.TimeUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.view.X5WebView;
import com.bellator.psc.view.text.TimerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 商品详情
 */

public class PscProductDetailActivity extends BaseActivity implements
    PscProductContract.View, PscAddressContract.addressDefaultView, PscFavoriteContract.FavoriteProductDetailView {

  @InjectView(id = R.id.bv_psc_gd_image) BannerView mBannerView;
  @InjectView(id = R.id.tv_psc_gd_name) TextView mTvName;
  @InjectView(id = R.id.tv_psc_gd_name_des) TextView mTvNameDes;
  @InjectView(id = R.id.tv_psc_gd_name_alias)TextView mTvNameAlias;
  @InjectView(id = R.id.psc_good_price) TextView mTvGoodPrice;
  @InjectView(id = R.id.psc_good_price_unit) TextView mTvGoodPriceUnit;
  @InjectView(id = R.id.psc_good_price_s) TextView mTvGoodPriceS;
  @InjectView(id = R.id.psc_good_price_s_unit) TextView mTvGoodPriceSUnit;
  @InjectView(id = R.id.x5_psc_gd_info) X5WebView mX5GdInfo;
  @InjectView(id = R.id.tv_psc_gd_address) TextView mTvAddress;
  @InjectView(id = R.id.tv_psc_gd_send_time) TextView mTvSendTime;
  @InjectView(id = R.id.tv_psc_gd_sales_type) TextView mTvSalesType;
  @InjectView(id = R.id.tv_psc_gd_sales_des) TextView mTvSalesDes;
  @InjectView(id = R.id.tv_psc_gd_to_buy) TextView mTvToBuy;
  @InjectView(id = R.id.tv_psc_gd_cart_num) TextView mTvCartNum;
  @InjectView(id = R.id.rv_gd_kind) RecyclerView mRvKind;
  PscProductInfoAttrAdapter mPscProductInfoAttrAdapter;
  @InjectView(id = R.id.rv_gd_conment) RecyclerView mRvConment;
  @InjectView(id = R.id.rv_gd_guess_like) RecyclerView mRvGdGuessLike;
  PscGdGuessLikeAdapter mPscGdGuessLikeAdapter;
  PscGdParamAdapter mPscGdParamAdapter;

  @InjectView(id = R.id.progressBar) ProgressBar progressBar;
  @InjectView(id = R.id.tv_psc_gd_name_sale_num) TextView mTvSaleNum;

  @InjectView(id = R.id.app_bar) AppBarLayout mAppBar;
  @InjectView(id = R.id.toolbar) Toolbar toolbar;
  @InjectView(id = R.id.toolbar_layout) CollapsingToolbarLayout mCollapsingToolbarLayout;

  @InjectView(id = R.id.iv_psc_gd_share) ImageView mIvShare;
  @InjectView(id = R.id.tv_psc_gd_top_name) TextView mTvNameTop;
  @InjectView(id = R.id.fl_psc_gd_share) FrameLayout mFlShare;
  @InjectView(id = R.id.fl_psc_gd_back) FrameLayout mFlPscGdBack;
  @InjectView(id = R.id.iv_psc_gd_more) ImageView mIvMore;

  @InjectView(id = R.id.tv_psc_gd_service_pay_des1) TextView mTvServicePayDes1;
  @InjectView(id = R.id.tv_psc_gd_service_pay_des2) TextView mTvServicePayDes2;
  @InjectView(id = R.id.tv_psc_gd_service_sale_des) TextView mTvServiceSaleDes;
  @InjectView(id = R.id.tv_psc_gd_service_deliver_des) TextView mTvServiceDeliverDes;

  @InjectView(id = R.id.tv_psc_gd_join) TextView mTvJoin;
  @InjectView(click = "toCart", id = R.id.fl_psc_gd_cart) FrameLayout mFlGdCart;
  @InjectView(id = R.id.fl_psc_gd_cart_space) FrameLayout mFlGdCartSpace;
  @InjectView(id = R.id.ll_psc_gd_to_buy_booking) LinearLayout mLlToBuyBooking;
  @InjectView(id = R.id.timer_booking) TimerView mTimerBooking;
  @InjectView(click = "toSharePartner", id = R.id.ll_psc_gd_partner) LinearLayout mLlPartner;
  @InjectView(id = R.id.psc_good_price_partner) TextView mTvPartner;
  @InjectView(id = R.id.tv_psc_gd_partner_price) TextView mTvPartnerBottom;
  @InjectView(click = "toAddCart", id = R.id.ll_psc_gd_to_buy) LinearLayout mLlToBuy;
  @InjectView(id = R.id.psc_good_price_no_login) TextView mTvGoodPriceNoLogin;
  @InjectView(id = R.id.ll_price_login) LinearLayout mLlPriceLogin;
  @InjectView(id = R.id.ll_psc_goods_des) LinearLayout mLlGoodsDes;
  @InjectView(id = R.id.ll_psc_activity_container) LinearLayout mLlActivityContainer;
  @InjectView(id = R.id.ll_psc_activity_booking_container) LinearLayout mLlActivityBookingContainer;

  PscProductPresent mPscProductPresent;
  PscFavoriteCollectPresent mPscFavoriteCollectPresent;
  PscAddressPresent mPscAddressPresent;

  /**
   * Product from the last showData call; it stays null until the first response, so every click
   * handler checks it before use.
   */
  PscProduct mPscProduct;
  /**
   * Currently selected spec, shared by the price views, add-to-cart, the pre-sale dialog and
   * partner sharing; it is reassigned on each chip tap.
   */
  PscAttrSize mAttrSize;

  private String productId;
  private String second_id;

  /**
   * Opens the page with only a product id, so setDataView finds an empty "extra_cid" and uses the
   * one-argument requestData.
   */
  public static void toActivity(Activity context, String id) {
    Intent intent = new Intent(context, PscProductDetailActivity.class);
    intent.putExtra("extra_id", id);
    context.startActivity(intent);
  }

  /**
   * Also passes cid as "extra_cid"; a non-empty value makes setDataView call the two-argument
   * requestData overload.
   */
  public static void toActivity(Activity context, String id, String cid) {
    Intent intent = new Intent(context, PscProductDetailActivity.class);
    intent.putExtra("extra_id", id);
    intent.putExtra("extra_cid", cid);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_psc_goods_detail_v2;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setDataView();
    setFitStatus();
    setStatusBar();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mBannerView != null) {
      mBannerView.stopAutoPlay();
      mBannerView = null;
    }
    if (mTimerBooking != null) {
      mTimerBooking.stopComputeTime();
      mTimerBooking = null;
    }
    if (mX5GdInfo != null) {
      mX5GdInfo.destroy();
      mX5GdInfo = null;
    }
  }

  /**
   * Wires the back and share buttons and the spec list, reads the intent ids, starts the product,
   * cart-count and address requests, and picks the logged-in or logged-out price row once, at
   * creation time.
   */
  private void setDataView() {
    setToolBar();
    mFlPscGdBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mFlShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Share needs a login and a loaded product with at least one photo; the first photo is
        // used for both image arguments of PscShare, and the alias is used as the text.
        PscLoginUtils.toCommonLogin(PscProductDetailActivity.this, new PscACaBack.PscAIsLoginCallBack() {
          @Override
          public void login(boolean aIsLogin) {
            if (aIsLogin && mPscProduct != null && null != mPscProduct.getPhotos() && mPscProduct.getPhotos().size() > 0) {
              PscShare share = new PscShare("拼食材", mPscProduct.getPhotos().get(0), mPscProduct.getPhotos().get(0), mPscProduct.getAlias());
              PscPopViewUtils.shareUrl(PscProductDetailActivity.this, share);
            }
          }
        });
      }
    });

    mPscProductInfoAttrAdapter = new PscProductInfoAttrAdapter();
    mRvKind.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    mPscProductInfoAttrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      // Tapping a chip makes it the selected spec and clears the flag on every other item, matched
      // by product_sku_id, so exactly the tapped spec is highlighted before its prices are drawn.
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mAttrSize = mPscProductInfoAttrAdapter.getItem(position);
        for (PscAttrSize size : mPscProductInfoAttrAdapter.getData()) {
          if (size.getProduct_sku_id().equals(mAttrSize.getProduct_sku_id())) {
            size.setSelect(true);
          } else {
            size.setSelect(false);
          }
        }
        mPscProductInfoAttrAdapter.notifyDataSetChanged();
        setAttrPrice(mAttrSize);
      }
    });
    mRvKind.setAdapter(mPscProductInfoAttrAdapter);

    // Both extras are read once; second_id is null when the one-argument toActivity was used, and
    // TextUtils.isEmpty treats that the same as an empty string.
    productId = getIntent().getStringExtra("extra_id");
    second_id = getIntent().getStringExtra("extra_cid");
    mPscProductPresent = new PscProductPresent(this, this);
    if (TextUtils.isEmpty(second_id)) {
      mPscProductPresent.requestData(productId);
    } else {
      mPscProductPresent.requestData(productId, second_id);
    }
    mPscProductPresent.getCartCount();

    mPscAddressPresent = new PscAddressPresent(this, this);
    mPscAddressPresent.requestAddressDefault();
    mPscFavoriteCollectPresent = new PscFavoriteCollectPresent(this, this);

    // Favourite toggling also requires a login; the product id is sent as a string with 0 as the
    // second argument, and the result comes back in showFavoriteView.
    mTvJoin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PscLoginUtils.toCommonLogin(PscProductDetailActivity.this, new PscACaBack.PscAIsLoginCallBack() {
          @Override
          public void login(boolean aIsLogin) {
            if (aIsLogin && mPscProduct != null) {
              mPscFavoriteCollectPresent.requestFavorite(mPscProduct.getId() + "", 0);
            }
          }
        });
      }
    });
    // Only the price row visibility is chosen here; whether the partner rebate shows depends on a
    // separate login check in setPartnerView.
    if (BooleanConfig.isUserLogin(mContext)) {
      mLlPriceLogin.setVisibility(View.VISIBLE);
      mTvGoodPriceNoLogin.setVisibility(View.GONE);
    } else {
      mLlPriceLogin.setVisibility(View.GONE);
      mTvGoodPriceNoLogin.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Hides the built-in collapsing title and uses mTvNameTop as the title instead; its visibility
   * and the toolbar fade are driven by how far the app bar has collapsed.
   */
  private void setToolBar() {
    toolbar.setTitleTextColor(Color.WHITE);
    mCollapsingToolbarLayout.setTitleEnabled(false);
    mCollapsingToolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
    mCollapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
    mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
    mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
    mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset标记偏移量，即为当前移动高度，
        // appBarLayout.getTotalScrollRange()即为伸缩布局可滑动的最大高度
        // 计算当前的比例
        int abs = Math.abs(verticalOffset);
        // The background alpha grows linearly with the collapsed share, abs/R; with R = 400 and
        // abs = 100, the toolbar gets white at a quarter of psc_bg's alpha.
        toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.psc_bg), Math.abs(verticalOffset*1.0f)/appBarLayout.getTotalScrollRange()));
        // q = R/4 uses integer division. Below q the toolbar and share icon fade out as (q -
        // abs)/q: with R = 400, abs = 50 gives 0.5. Above q they fade back in as (abs - q)/q,
        // which reaches 1.0 at abs = 200. When abs equals q exactly, neither branch runs and the
        // previous values stay.
        if (abs < appBarLayout.getTotalScrollRange() / 4) {
          /** 当完全展开时，设置标题完全透明 */
          mTvNameTop.setText("");
          mTvNameTop.setVisibility(View.GONE);
          toolbar.setAlpha((appBarLayout.getTotalScrollRange() / 4 - abs*1.0f) / (appBarLayout.getTotalScrollRange() / 4));
          mIvShare.setAlpha((appBarLayout.getTotalScrollRange() / 4 - abs*1.0f) / (appBarLayout.getTotalScrollRange() / 4));
          mIvShare.setImageDrawable(getResources().getDrawable(R.drawable.psc_details_page_btn_forward));
        } else if (abs > appBarLayout.getTotalScrollRange() / 4) {
          float f = (abs - appBarLayout.getTotalScrollRange() / 4) * 1.0f / (appBarLayout.getTotalScrollRange() / 4);
          toolbar.setAlpha(f);
          mIvShare.setAlpha(f);
          mIvShare.setImageDrawable(getResources().getDrawable(R.drawable.psc_details_page_btn_forward));
          // The top title only appears once the product is loaded and the bar has moved past a
          // quarter of its range.
          if (mPscProduct != null) {
            mTvNameTop.setVisibility(View.VISIBLE);
            mTvNameTop.setText(mPscProduct.getName());
          }
          toolbar.setAlpha(f);
        }
      }
    });
  }

  /**
   * Only the alpha of the given color is used, scaled by fraction and truncated to int, and the
   * result is always white; for example an input alpha of 255 with fraction 0.5 gives alpha 127.
   */
  public int changeAlpha(int color, float fraction) {
    int alpha = (int) (Color.alpha(color) * fraction);
    int red = 255;
    int green = 255 ;
    int blue = 255 ;
    return Color.argb(alpha, red, green, blue);
  }

  /**
   * Draws everything that depends on the chosen spec; callers must pass a non-null spec, because
   * the price and unit are read before any check.
   */
  private void setAttrPrice(PscAttrSize aPscAttrSize) {
    mTvGoodPrice.setText(PscProductUtils.formatPrice(aPscAttrSize.getPrice() + ""));
    mTvGoodPriceUnit.setText("/" + aPscAttrSize.getAttr_value());

    // The struck-through market price shows only for activity goods whose market price is positive
    // and above the sale price; for example price 10 and market 12 shows "12" crossed out, while
    // market 10 hides it.
    if (PscProductVUtils.isJoinActivityGoods(aPscAttrSize) && aPscAttrSize.getMarket_price() > 0 && aPscAttrSize.getMarket_price() > aPscAttrSize.getPrice()) {
      mTvGoodPriceS.setVisibility(View.VISIBLE);
      mTvGoodPriceSUnit.setVisibility(View.VISIBLE);
      mTvGoodPriceS.getPaint().setFlags(mTvGoodPriceS.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
      mTvGoodPriceS.setText(PscProductUtils.formatPrice(aPscAttrSize.getMarket_price() + ""));
      mTvGoodPriceSUnit.setText("/" + aPscAttrSize.getAttr_value());
    } else {
      mTvGoodPriceS.setVisibility(View.GONE);
      mTvGoodPriceSUnit.setVisibility(View.GONE);
    }

    // The partner rebate and bottom bar are redrawn together with the price so that a chip tap
    // never leaves them showing the previous spec.
    setPartnerView(aPscAttrSize);

    // 设置活动闪购
    PscProductVUtils.setActivityFalashSaleView(mContext, mLlActivityContainer, aPscAttrSize);
    // 设置预约活动
    PscProductVUtils.setActivityBookingView(mContext, mTvGoodPrice, mTvGoodPriceUnit, mLlActivityContainer, mLlActivityBookingContainer, aPscAttrSize);
    // The booking helper gets the price views and runs after they were filled above, so anything
    // it writes to them is not overwritten in this method.
    setBottomJoinCartView(aPscAttrSize);
  }

  /**
   * A null or empty photo list becomes a single empty URL, so the banner always has one page to
   * bind; each image loads through Glide with 1dp rounded corners and the goods placeholder.
   */
  private void setBannerView(List<String> imgUrls) {
    if (imgUrls == null) {
      imgUrls = new ArrayList<>();
    }
    if (imgUrls.size() == 0) {
      imgUrls.add("");
    }
    if (imgUrls != null && imgUrls.size() > 0) {
      mBannerView.setAdapter(new BannerAdapter<String>(imgUrls) {
        @Override
        public void bindImage(ImageView imageView, String imgUrl) {
          RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(StringUtils.dp2px(PscProductDetailActivity.this, 1)));
          Glide.with(PscProductDetailActivity.this)
              .asBitmap()
              .load(imgUrl).apply(options)
              .apply(new RequestOptions().placeholder(R.drawable.psc_default_goods_detail))
              .into(imageView);
        }

        @Override
        public void bindTitle(TextView titleView, String title) {

        }

        @Override
        public void onItemClicked(int index, String imgUrl) {

        }
      });

      mBannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {

        }
      });
      // Autoplay is started for every list set here and is stopped in onDestroy.
      mBannerView.startAutoPlay();
    }
  }

  @Override
  public void showData(PscProductInfo aPscProductInfo) {
    if (aPscProductInfo == null) {
      return;
    }
    mPscProduct = aPscProductInfo.getProduct();
    if (mPscProduct != null) {
      setBannerView(mPscProduct.getPhotos());
      mTvName.setText(mPscProduct.getName());
      mTvNameTop.setText(mPscProduct.getName());

      // The description block is hidden only when both alias and summary are empty; otherwise each
      // of the two lines is shown or hidden on its own.
      if (TextUtils.isEmpty(mPscProduct.getAlias()) && TextUtils.isEmpty(mPscProduct.getSummary())) {
        mLlGoodsDes.setVisibility(View.GONE);
      } else {
        if (!TextUtils.isEmpty(mPscProduct.getAlias())) {
          mTvNameAlias.setVisibility(View.VISIBLE);
          mTvNameAlias.setText(mPscProduct.getAlias());
        } else {
          mTvNameAlias.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mPscProduct.getSummary())) {
          mTvNameDes.setVisibility(View.VISIBLE);
          mTvNameDes.setText(mPscProduct.getSummary());
        } else {
          mTvNameDes.setVisibility(View.GONE);
        }
      }
      
      // If any spec is a flash-sale spec, the spec list is cut down to the first such spec only,
      // so flash-sale products offer just that one. In both cases the first remaining spec is
      // preselected and drawn before the chips are bound.
      if (mPscProduct.getAttr_size() != null && mPscProduct.getAttr_size().size() > 0) {
        List<PscAttrSize> aPscAttrSizeList = new ArrayList<>();
        boolean isFlashSaleGoods = false;
        for (PscAttrSize aPscAttrSize : mPscProduct.getAttr_size()) {
          if (PscProductVUtils.isFlashSaleGoods(aPscAttrSize)) {
            aPscAttrSizeList.add(aPscAttrSize);
            isFlashSaleGoods = true;
            break;
          }
        }
        if (isFlashSaleGoods && aPscAttrSizeList.size() > 0) {
          mPscProduct.setAttr_size(aPscAttrSizeList);
        }

        mPscProduct.getAttr_size().get(0).setSelect(true);
        mAttrSize = mPscProduct.getAttr_size().get(0);
        setAttrPrice(mAttrSize);
        mPscProductInfoAttrAdapter.setNewData(mPscProduct.getAttr_size());
      }

      // mAttrSize still holds whatever was set before when the product has no specs, because it is
      // only reassigned inside the block above.
      if (PscProductVUtils.isPreSaleActivityGoods(mAttrSize)) {
        mTvServiceDeliverDes.setText("预售商品,依次发货，请耐心等待哟~");
      } else {
        final String default_des = "该商品支持次日达,";
        String friendsipdes = mPscProduct.getDelivery_time() != null ? mPscProduct.getDelivery_time().getName()  + "(" + mPscProduct.getDelivery_time().getStart_time() +"-" +  mPscProduct.getDelivery_time().getEnd_time() + ")" : "";
        final String des_content = default_des + friendsipdes + "配送";
        SpannableString spannableString = new SpannableString(des_content);
        // Index 5 is where "次日达," starts in default_des, so the red span runs from there up to the
        // "(" of the delivery window; for example "该商品支持次日达,X(8-10)配送" colours "次日达,X". Without a
        // delivery time there is no "(", indexOf returns -1, and no span is set.
        int start = 5;
        int end = des_content.indexOf("(");
        // 没有配送时间时没有 "("，不设置颜色
        if (end > start) {
          spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.psc_text_red)), start , end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvServiceDeliverDes.setText(spannableString);
      }

      final String default_sale = "该商品支持签收起48小时有质量问题可退";
      SpannableString spannableString_sale = new SpannableString(default_sale);
      // Characters 8 and 9 of default_sale are "48", so only the hour count is shown in red.
      int start = 8;
      int end = start + 2;
      spannableString_sale.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.psc_text_red)), start , end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
      mTvServiceSaleDes.setText(spannableString_sale);

      if (!TextUtils.isEmpty(mPscProduct.getIntro())) {
        PscProductVUtils.loadHtml(mX5GdInfo, progressBar, mPscProduct.getIntro());
      }
      
      // The favourite icon starts from the product's own isFavorite flag; later toggles update it
      // in showFavoriteView.
      mTvJoin.setCompoundDrawablesWithIntrinsicBounds(null, mPscProduct.isFavorite() ? ContextCompat.getDrawable(this, R.drawable.psc_collect_big_s) : ContextCompat.getDrawable(this, R.drawable.psc_collect_big), null, null);
    }
    
    // This address and the default address from showAddressDefault write the same view, so
    // whichever of the two callbacks runs later decides what is shown.
    if (aPscProductInfo.getAddress() != null) {
      mTvAddress.setText(aPscProductInfo.getAddress().getWholeAddress());
    }

    if (PscProductVUtils.isPreSaleActivityGoods(mAttrSize)) {
      mTvSendTime.setText("预售商品,依次发货，请耐心等待哟~");
    } else {
      // The arrival date is today plus one day, formatted with TimeUtils.DATE_FORMAT_WEEK.
      final String nextTime = "24：00前下单，预计明天（" + TimeUtils.DATE_FORMAT_WEEK.format(TimeUtils.getDateAfter(new Date(), 1)) + "到达)";
      mTvSendTime.setText(nextTime);
    }
  }


  @Override
  public void showCartCount(int aCount) {
    mTvCartNum.setText(aCount + "");
  }

  /**
   * Event-bus handler run on the UI thread after an add to cart elsewhere; it updates the badge
   * and then confirms with a toast.
   */
  @OnEvent(name = "event_notify_product_detail_cart", onBefore = false, ui = true)
  public void showNotifyDetailCart(int cartCount) {
    showCartCount(cartCount);
    ToastUtil.showToast("加入成功！");
  }

  /**
   * The page closes whether or not the user logs in; only after a successful login does the cart
   * open.
   */
  public void toCart() {
    PscLoginUtils.toCommonLogin(this, new PscACaBack.PscAIsLoginCallBack() {
      @Override
      public void login(boolean aIsLogin) {
        if (aIsLogin) {
          finish();
          PscCartActivity.toActivity(PscProductDetailActivity.this);
        } else {
          finish();
        }
      }
    });
  }

  /**
   * After login, the activity helper decides whether the spec can be bought. A successful pre-sale
   * check opens the pre-sale dialog, any other successful type goes straight to addProductCart,
   * and a failed check shows the returned message.
   */
  public void toAddCart() {
    PscLoginUtils.toCommonLogin(this, new PscACaBack.PscAIsLoginCallBack() {
      @Override
      public void login(boolean aIsLogin) {
        if (aIsLogin) {
          PscProductVUtils.isJoinActivityGoods(PscProductDetailActivity.this, mPscProduct, mAttrSize, new PscACaBack.PscAActivityGoodsBack() {
            @Override
            public void goodsCallBack(boolean isSuccess, String msg, PscActivityType aPscActivityType) {
              if (isSuccess) {
                switch (aPscActivityType) {
                  case ACTIVITY_PRE_SALE:
                    PscPopViewUtils.showPreSaleActivityDialog(PscProductDetailActivity.this, mPscProduct, mAttrSize);
                    break;
                  default:
                    addProductCart();
                    break;
                }
              } else {
                ToastUtil.showToast(msg);
              }
            }
          });
        }
      }
    });
  }

  /**
   * The quantity is set to the spec's min_buy_num when it is positive, otherwise 1.0; for example
   * min_buy_num 2.5 posts 2.5, while 0 posts 1.0. The login check is repeated because this also
   * gets called after the activity check.
   */
  private void addProductCart() {
    PscLoginUtils.toCommonLogin(this, new PscACaBack.PscAIsLoginCallBack() {
      @Override
      public void login(boolean aIsLogin) {
        if (aIsLogin && null != mPscProduct && null != mAttrSize) {
          double min_buy_num = mAttrSize.getMin_buy_num();
          if (min_buy_num > 0) {
            mAttrSize.setNum(min_buy_num);
          } else {
            mAttrSize.setNum(1.0);
          }
          PscProductVUtils.postProduct(new PscProductEvent(mPscProduct, true), mAttrSize);
        }
      }
    });
  }

  @Override
  public void showFavoriteView(PscFavoriteStausRes aPscFavoriteStausRes) {
    if (aPscFavoriteStausRes != null) {
      ToastUtil.showToast(aPscFavoriteStausRes.isStatus() ? "收藏成功" : "取消收藏");
      mTvJoin.setCompoundDrawablesWithIntrinsicBounds(null, aPscFavoriteStausRes.isStatus() ? ContextCompat.getDrawable(this, R.drawable.psc_collect_big_s) : ContextCompat.getDrawable(this, R.drawable.psc_collect_big), null, null);
    }
  }

  /**
   * A spec with a pre-sale activity id above 0 swaps the cart button for a spacer, relabels the
   * buy button and starts a countdown. Every other case restores the cart button and the normal
   * label.
   */
  private void setBottomJoinCartView(PscAttrSize aPscSelectAttrSize) {
    if (aPscSelectAttrSize != null && aPscSelectAttrSize.getPresale_activity() != null && aPscSelectAttrSize.getPresale_activity().getId() > 0) {
      mLlToBuyBooking.setVisibility(View.VISIBLE);
      mFlGdCart.setVisibility(View.GONE);
      mFlGdCartSpace.setVisibility(View.VISIBLE);
      mTvToBuy.setText("立即参与");
      mTimerBooking.setTvDayVisiable(0);
      mTimerBooking.setTvSize(12.0f);
      mTimerBooking.setTvBackGroud(ContextCompat.getColor(mContext, R.color.transparent));
      mTimerBooking.setTvColor(ContextCompat.getColor(mContext, R.color.psc_white));
      mTimerBooking.setTvDotColor(ContextCompat.getColor(mContext, R.color.psc_white));

      // The current time is passed in seconds (millis / 1000) together with the activity's end
      // time.
      long curr_time = System.currentTimeMillis() / 1000;
      mTimerBooking.setTime(curr_time, aPscSelectAttrSize.getPresale_activity().getEnd_time());
    } else {
      mFlGdCartSpace.setVisibility(View.GONE);
      mFlGdCart.setVisibility(View.VISIBLE);
      mLlToBuyBooking.setVisibility(View.GONE);
      mTvToBuy.setText("加入购物车");
    }
  }

  @Override
  public void showAddressDefault(PscAddressInfoRes pscAddressInfoRes) {
    if (pscAddressInfoRes != null && pscAddressInfoRes.isAddressNotNull()) {
      PscAddress pscAddress = pscAddressInfoRes.getInfo();
      mTvAddress.setText(pscAddress.getWholeAddress());
    }
  }

  /**
   * Does nothing when logged out, so the rebate views keep their previous or layout-defined state.
   * When logged in, a rebate string parsed above 0 (for example "3.5") shows both rebate labels
   * and the alternate buy background; otherwise both are hidden.
   */
  private void setPartnerView(PscAttrSize aPscAttrSize) {
    if (aPscAttrSize == null) {
      return;
    }
    // 登录后
    if (PscLoginUtils.isUserLogin(mContext)) {
      PscPartner aPscPartner = aPscAttrSize.getPartner();
      if (aPscPartner != null) {
        double level_1_rebate = TypeConverter.stringToDouble(aPscPartner.getLevel_1_rebate());
        if (level_1_rebate > 0) {
          mTvPartner.setVisibility(View.VISIBLE);
          mTvPartner.setText("返￥" + PscProductUtils.formatPrice(level_1_rebate + ""));
          mLlPartner.setVisibility(View.VISIBLE);
          mTvPartnerBottom.setText("￥" + PscProductUtils.formatPrice(level_1_rebate + ""));
          mLlToBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.psc_cart_to_buy_shape_s));
        } else {
          mTvPartner.setVisibility(View.GONE);
          mLlPartner.setVisibility(View.GONE);
          mLlToBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.psc_cart_to_buy_shape));
        }
      } else {
        mTvPartner.setVisibility(View.GONE);
        mLlPartner.setVisibility(View.GONE);
        mLlToBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.psc_cart_to_buy_shape));
      }
    }
  }

  /**
   * Needs a loaded product and a selected spec; it asks for the share link of type "goods" with
   * the product id and opens the partner dialog only when a non-null result comes back.
   */
  public void toSharePartner() {
    if (mPscProduct == null || mAttrSize == null) {
      ToastUtil.showToast("请选择规格!");
      return;
    }
    new PscTalentPresent(PscProductDetailActivity.this, new PscTalentContract.TalentShareView() {
      @Override
      public void showTalentShareView(PscPartnerShare aPscPartnerShare) {
        if (aPscPartnerShare != null) {
          PscPopViewUtils.showPartnerDialog(PscProductDetailActivity.this, mPscProduct, mAttrSize, aPscPartnerShare);
        }
      }

      @Override
      public void dismissDialog() {

      }

      @Override
      public void setDialogMsg(String msg) {

      }
    }).getShareUrl("goods", mPscProduct.getId());
  }

  /**
   * Required by the presenter contract; messages sent here are ignored.
   */
  @Override
  public void setDialogMsg(String msg) {

  }
}
