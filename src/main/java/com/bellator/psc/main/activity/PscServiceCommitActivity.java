/*
 * Collects an after-sales return application for the goods handed in through the launching intent,
 * then submits it through the presenter. setViewData fills the shared fields mProductsBean,
 * goodsNum and maxPrice from the goods list. The quantity buttons, the refund-price watcher and
 * getCommitData all read those fields. Reasons load asynchronously into showServiceReasonView, and
 * attachments arrive through onActivityResult and uploadFile into the picture adapter. The submit
 * click builds a PscServiceRefundGoodParam from all of this, and a successful submit opens the
 * success screen and closes this form.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.laojiang.imagepickers.data.ImagePickType;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.Config;
import com.bellator.psc.data.ConstantsConfig;
import com.bellator.psc.data.UploadBean;
import com.bellator.psc.event.uploadImage.TakePhotoEvent;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.imsdk.util.FileUtil;
import com.bellator.psc.main.adapter.PscCommonGoodsAdapter;
import com.bellator.psc.main.adapter.PscCommonPicAdapter;
import com.bellator.psc.main.bean.PscSourcesBean;
import com.bellator.psc.main.bean.request.PscServiceRefuntReasonRes;
import com.bellator.psc.main.bean.service.PscRefundReason;
import com.bellator.psc.main.bean.service.PscServiceGood;
import com.bellator.psc.main.bean.service.PscServiceRefundGoodParam;
import com.bellator.psc.main.common.PscAppConfig;
import com.bellator.psc.main.common.utils.PscPicUtil;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscServicePresent;
import com.bellator.psc.main.present.contract.PscServiceContract;
import com.bellator.psc.util.MathUtil;
import com.bellator.psc.util.RxPermissionHelper;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;
import com.bellator.psc.view.RvUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.NetworkUtils;

/**
 * 填写售后申请
 */
public class PscServiceCommitActivity extends BaseActivity implements PscServiceContract.ServiceRefundGoodsView, PscServiceContract.ServiceReasonView, View.OnClickListener {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;
    @InjectView(id = R.id.rv_goods_container)
    RecyclerView mRvGoodsContainer;
    @InjectView(id = R.id.iv_goods_reduce)
    ImageView mIvReduce;
    @InjectView(id = R.id.tv_goods_num)
    TextView mTvNum;
    @InjectView(id = R.id.iv_goods_add)
    ImageView mIvAdd;
    @InjectView(id = R.id.rv_reason_container)
    RecyclerView mRvReasonContainer;
    @InjectView(id = R.id.et_psc_reason_other)
    EditText mEtReasonOther;
    @InjectView(id = R.id.et_psc_refund_price)
    EditText mEtRefundPrice;
    @InjectView(id = R.id.tv_refund_price_tip)
    TextView mTvRefundPriceTip;
    @InjectView(id = R.id.rv_picture_container)
    RecyclerView mRvPictureContainer;
    @InjectView(id = R.id.ll_up_pic)
    LinearLayout mLlupPic;
    @InjectView(id = R.id.ll_up_video)
    LinearLayout mLlupVideo;
    @InjectView(id = R.id.et_psc_weight)
    EditText mEtWeight;
    @InjectView(id = R.id.et_psc_desc)
    EditText mEtDesc;
    @InjectView(id = R.id.tv_psc_service_apply_confirm)
    TextView mTvServiceSubmit;
    PscCommonGoodsAdapter mPscCommonGoodsAdapter;
    BaseQuickAdapter mReasonAdapter;
    PscCommonPicAdapter mPscCommonPicAdapter;

    /**
     * Built at the end of setViewData with this activity as both views, so reason and submit
     * results come back to the show methods below.
     */
    PscServiceContract.Presenter mPscServicePresent;

    /**
     * Filled from the "extra_psc_list" intent extra; null when the launcher omitted it, in which
     * case the goods section, price watcher and product bean are never set up.
     */
    ArrayList<PscServiceGood> mPscServiceGoodArrayList;

    //订单详情id
    private int order_detail_id;
    /**
     * One request object is created per activity and mutated in place on every submit by
     * getCommitData.
     */
    PscServiceRefundGoodParam mRefundGoodParam;
    /**
     * Holds the single product entry sent with the request; null when no goods were passed, which
     * disables the quantity buttons and leaves the products list empty.
     */
    PscServiceRefundGoodParam.ProductsBean mProductsBean;

    //商品数量
    double goodsNum = 0;
    //商品最大申请退款金额
    double maxPrice = 0;

    /**
     * The extra keys written here must match the ones read at the start of setViewData; the goods
     * list travels as a Parcelable ArrayList.
     */
    public static void toActivity(Activity mContext, int order_detail_id, ArrayList<PscServiceGood> pscServiceGoods) {
        Intent intent = new Intent(mContext, PscServiceCommitActivity.class);
        intent.putExtra("extra_psc_list", pscServiceGoods);
        intent.putExtra("extra_id", order_detail_id);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_service_commit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        // The title's right side is used as a text action that opens the after-sales record list
        // and closes this form.
        mPscTitle.setMoreImg(0);
        mPscTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转售后记录
                PscServiceActivity.toActivity(PscServiceCommitActivity.this, 2);
                finish();
            }
        });
        // Falls back to -1 when the extra is missing, and getCommitData then skips filling the
        // request altogether.
        order_detail_id = getIntent().getIntExtra("extra_id", -1);
        mPscServiceGoodArrayList = getIntent().getParcelableArrayListExtra("extra_psc_list");
        mRefundGoodParam = new PscServiceRefundGoodParam();


        /***************商品展示适配器***************/
        mPscCommonGoodsAdapter = new PscCommonGoodsAdapter();
        mRvGoodsContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsContainer.setAdapter(mPscCommonGoodsAdapter);


        /***************售后凭证图片***************/
        mPscCommonPicAdapter = new PscCommonPicAdapter();
        // Each thumbnail shows a delete control, handled by the ll_delete branch below.
        mPscCommonPicAdapter.setHasDeleteView(true);
        mPscCommonPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final PscSourcesBean bean = mPscCommonPicAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_upload:
                        PscPicUtil.showPaperPreview(mContext, bean, mPscCommonPicAdapter.getData());
                        break;
                    case R.id.ll_delete:
                        // Removes the tapped attachment; the size guard only stops removal from an
                        // empty list, and the full refresh re-binds the remaining positions.
                        if (mPscCommonPicAdapter.getData().size() > 0) {
                            mPscCommonPicAdapter.remove(position);
                        }
                        mPscCommonPicAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Attachments are laid out four per row.
        mRvPictureContainer.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvPictureContainer.setAdapter(mPscCommonPicAdapter);


        /***************商品处理*****************/
        if (mPscServiceGoodArrayList != null && mPscServiceGoodArrayList.size() > 0) {
            List<Object> datas = new ArrayList<>();
            // Each pass overwrites mProductsBean, goodsNum, maxPrice and the tip text, so after
            // the loop they all reflect the last good in the list, while the adapter still shows
            // every good.
            for (PscServiceGood good : mPscServiceGoodArrayList) {
                //可退货数量
                goodsNum = good.getNum() - good.getReturn_num();
                mProductsBean = new PscServiceRefundGoodParam.ProductsBean();
                mProductsBean.setId(good.getId());
                mProductsBean.setProduct_id(good.getProduct_id());
                mProductsBean.setProduct_sku_id(good.getProduct_sku_id());
                mProductsBean.setName(good.getName());
                // The apply quantity starts at 1, the same floor the reduce button keeps.
                mProductsBean.setApply_num(1);
                //商品最大支付金额
                maxPrice = MathUtil.roundConvert(good.getNum() * good.getPrice(), 2);
                mTvRefundPriceTip.setText("可以修改,最多可修改为" + maxPrice);
                datas.add(good);
            }
            //适配器适配
            mPscCommonGoodsAdapter.setNewData(datas);
            //设置申请退货的钱数
            mEtRefundPrice.setText(maxPrice + "");

            //申请金额监听
            mEtRefundPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String priceText = editable.toString();
                    if (!TextUtils.isEmpty(priceText)) {
                        double price = TypeConverter.stringToDouble(priceText);
                        // Input above the cap loses its last character, e.g. cap 59.7 and typing
                        // "597" turns back into "59". The deletion fires afterTextChanged again,
                        // which re-checks the shorter text.
                        if (price > maxPrice) {
                            ToastUtil.showToast("不能大于商品支付金额！");
                            //删除最后一个字符
                            editable.delete(mEtRefundPrice.length() - 1, mEtRefundPrice.length());
                        }
                    }
                }
            });
        }

        mTvServiceSubmit.setOnClickListener(this);
        mLlupPic.setOnClickListener(this);
        mLlupVideo.setOnClickListener(this);
        mIvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when no goods were passed. Otherwise it lowers the count by one,
                // but never below 1.
                if (mProductsBean != null) {
                    double num = mProductsBean.getApply_num();
                    if (num > 1) {
                        mProductsBean.setApply_num((int) (num - 1));
                        mTvNum.setText(TypeConverter.doubleToInt(mProductsBean.getApply_num()) + "");
                    }
                }
            }
        });
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProductsBean != null) {
                    double num = mProductsBean.getApply_num();
                    num = num + 1;
                    // The next count is checked before it is stored, e.g. with goodsNum 3 and a
                    // current count of 3, the 4 is rejected with a toast.
                    if (num > goodsNum) {
                        ToastUtil.showToast("不能超过商品数量!");
                        return;
                    }
                    mProductsBean.setApply_num((int) (num));
                    mTvNum.setText(TypeConverter.doubleToInt(mProductsBean.getApply_num()) + "");
                }
            }
        });


        //获取退货理由
        mPscServicePresent = new PscServicePresent(this, this);
        // The reason list is only built once showServiceReasonView is called with the result;
        // until then getCommitData sends no reason.
        mPscServicePresent.requestServiceReason();
    }


    /**
     * 申请退货提交成功
     *
     * @param code
     */
    @Override
    public void showServiceRefundGoodsView(int code) {
        //提交成功
        PscServiceCommitSucActivity.toActivity(this);
        // The result code is not inspected; finishing keeps back navigation from the success
        // screen from returning to a submitted form.
        finish();
    }

    /**
     * 退货原因
     */
    @Override
    public void showServiceReasonView(PscServiceRefuntReasonRes result) {
        if (result != null) {
            // A null or empty result leaves mReasonAdapter null, so no reason chips appear and
            // getCommitData leaves the reason fields unset.
            if (result.getList() != null && result.getList().size() > 0) {
                //退货理由
                List<PscRefundReason> mReasons = result.getList();

                mReasonAdapter = new BaseQuickAdapter<PscRefundReason, BaseViewHolder>(R.layout.psc_item_service_reason_type, mReasons) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, PscRefundReason item) {
                        TextView mReason = baseViewHolder.getView(R.id.tv_psc_reason_name);
                        // The chip's selected state is driven by the item's own select flag, which
                        // the click handler below keeps single-choice.
                        mReason.setSelected(item.isSelect());
                        baseViewHolder.setText(R.id.tv_psc_reason_name, item.getValue());
                    }
                };
                mReasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        final PscRefundReason item = (PscRefundReason) adapter.getItem(position);
                        // Marks only items whose key equals the tapped one, which makes the choice
                        // single-select. Key 4 is the entry getCommitData treats as the typed
                        // "other" reason, so only that choice shows the free-text field.
                        for (PscRefundReason reason : (List<PscRefundReason>) adapter.getData()) {
                            if (reason.getKey() == item.getKey()) {
                                reason.setSelect(true);
                                if (reason.getKey() == 4) {
                                    mEtReasonOther.setVisibility(View.VISIBLE);
                                } else {
                                    mEtReasonOther.setVisibility(View.GONE);
                                }
                            } else {
                                reason.setSelect(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

                // Nested scrolling is switched off and a flexbox manager from RvUtils wraps the
                // chips onto as many rows as needed.
                mRvReasonContainer.setNestedScrollingEnabled(false);
                mRvReasonContainer.setLayoutManager(RvUtils.getFlexboxLayoutManager(mContext));
                mRvReasonContainer.setAdapter(mReasonAdapter);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_up_pic:
                //上传图片
                RxPermissionHelper.requestCamera(this, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            TakePhotoEvent.takeImagePicker(PscServiceCommitActivity.this, ImagePickType.MUTIL, TakePhotoEvent.photoCount, true);
                        } else {
                            ToastUtil.showToast(PscServiceCommitActivity.this, "请前往设置应用中开启相机权限！");
                        }
                    }
                });
                break;
            case R.id.ll_up_video:
                //上传视频
                RxPermissionHelper.requestCamera(this, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //拍摄视频
                            TakePhotoEvent.startAlertTakeVideo(PscServiceCommitActivity.this, 1000, 30000, ImagePickType.MUTIL, TakePhotoEvent.photoCount);
                        } else {
                            ToastUtil.showToast(PscServiceCommitActivity.this, "请前往设置应用中开启相机权限！");
                        }
                    }
                });
                break;
            case R.id.tv_psc_service_apply_confirm:
                //提交售后申请
                if (mPscCommonPicAdapter != null) {
                    // At least one uploaded picture or video is required before anything is sent.
                    if (mPscCommonPicAdapter.getData().size() == 0) {
                        ToastUtil.showToast("请提交售后图片！");
                        return;
                    }
                }
                mPscServicePresent.requestServiceRefundGoods(getCommitData());

                break;
        }
    }

    /**
     * 获取提交数据
     */
    public PscServiceRefundGoodParam getCommitData() {

        // Without a valid order detail id the request is returned with none of these fields filled
        // in by this call.
        if (mRefundGoodParam != null && order_detail_id != -1) {
            mRefundGoodParam.setToken(BooleanConfig.getLoginToken(this));
            mRefundGoodParam.setSupplier_id(TypeConverter.stringToInt(PscAppConfig.SUPPLY_ID));
            mRefundGoodParam.setOrder_detail_id(order_detail_id);
            // Takes the first selected reason: key 4 sends the text typed into the "other" field,
            // any other key sends the reason's own value. With nothing selected, both reason
            // fields keep earlier values.
            if (mReasonAdapter != null && mReasonAdapter.getData().size() > 0) {
                for (PscRefundReason reason : (List<PscRefundReason>) mReasonAdapter.getData()) {
                    if (reason.isSelect()) {
                        if (reason.getKey() != 4) {
                            //非其他原因
                            mRefundGoodParam.setReason_type(reason.getKey());
                            mRefundGoodParam.setReason(reason.getValue());
                        } else {
                            //获取填写的其他原因
                            mRefundGoodParam.setReason_type(reason.getKey());
                            mRefundGoodParam.setReason(mEtReasonOther.getText().toString());
                        }
                        break;
                    }
                }
            }
            List<String> attaches = new ArrayList<>();
            // Attachment URLs are sent in the adapter's display order. The attach list is only set
            // when there is at least one item, which the submit click already requires.
            if (mPscCommonPicAdapter != null && mPscCommonPicAdapter.getData().size() > 0) {
                for (PscSourcesBean bean : mPscCommonPicAdapter.getData()) {
                    attaches.add(bean.getUrl());
                }
                mRefundGoodParam.setAttach(attaches);
            }
            List<PscServiceRefundGoodParam.ProductsBean> products = new ArrayList<>();
            if (mProductsBean != null) {
                // The price and quantity are read back from the views at submit time. mTvNum's
                // text replaces the count stored on the bean by the buttons.
                mProductsBean.setApply_price(TypeConverter.stringToDouble(mEtRefundPrice.getText().toString()));
                mProductsBean.setApply_num(TypeConverter.stringToInt(mTvNum.getText().toString()));
                mProductsBean.setRemark(mEtDesc.getText().toString());
                products.add(mProductsBean);
            }
            // The products list holds at most one entry, the bean built from the last good.
            mRefundGoodParam.setProducts(products);

        }

        // The same object is returned and mutated on every call, so values not reassigned here
        // carry over from earlier submits.
        return mRefundGoodParam;
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 carries picker results under "ImageBeans". PscPicUtil uploads them as
            // a batch, each successful upload is appended, and each failure shows its own message.
            case 0:
                //选择图片
                if (data != null) {
                    ArrayList images = data.getParcelableArrayListExtra("ImageBeans");
                    PscPicUtil.uploadPatchLoadingFile(mContext, images, new PscPicUtil.LogCallBack() {
                        @Override
                        public void onSuccess(PscSourcesBean bean, int position) {
                            mPscCommonPicAdapter.addData(bean);
                        }

                        @Override
                        public void onError(String errorMsg, int position) {
                            ToastUtil.showToast(errorMsg);
                        }
                    }, 0);
                }
                break;
            // Request code 4 uploads the file captured at Config.fileUri as type "2", which
            // uploadFile turns into source type 1.
            case 4:
                //上传拍摄的文件
                if (Config.fileUri == null) {
                    // This return leaves onActivityResult entirely, not just the switch.
                    return;
                }
                String path = FileUtil.getFilePath(mContext, Config.fileUri);
                uploadFile(new File(path), "2");

                break;

            default:
                // Codes other than 0 and 4 need Config.fileUri; code 1 previews the captured
                // picture from the XUNDIAN_PIC_FOLDER folder, and code 6 uploads a file whose path
                // arrives in the result intent.
                if (Config.fileUri == null) {
                    return;
                }
                String name = Config.fileUri.getLastPathSegment();
                switch (requestCode) {
                    case 1:
                        //图片预览
                        PscPicUtil.showImageSendPreview(this, ConstantsConfig.XUNDIAN_PIC_FOLDER + name);
                        break;
                    case 6:
                        //发送图片文件
                        uploadImageFile(data);
                        break;
                }
                break;
        }
    }

    /**
     * Reads the "path" extra, rejects missing or empty files, and uploads files up to 10 × 1024 ×
     * 1024 = 10,485,760 bytes as type "1".
     */
    private void uploadImageFile(Intent data) {
        if (data == null) {
            return;
        }
        String imageFilePath = data.getStringExtra("path");
        File file = new File(imageFilePath);
        if (file.exists()) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            // The Options object is not passed to any decode call here, so outWidth keeps its
            // default of 0 and the test comes down to file.length() != 0.
            if (file.length() != 0 || option.outWidth != 0) {
                if (file.length() <= 10 * 1024 * 1024) {
                    uploadFile(file, "1");
                } else {
                    ToastUtil.showToast(this, getString(R.string.chat_file_too_large));
                }
            } else {
                ToastUtil.showToast(this, getString(R.string.chat_file_not_exist));
            }
        } else {
            ToastUtil.showToast(this, getString(R.string.chat_file_not_exist));
        }
    }


    /**
     * Uploads one file and turns the returned src into an attachment. Type "1" becomes source type
     * 0 and "2" becomes source type 1; any other type keeps the bean's default.
     */
    private void uploadFile(File file, String type) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(OrderApplication.getContext(), R.string.tip_nonet);
            return;
        }

        // The loading dialog is dismissed on every path in the listener below.
        CustomDialogUtils.showLoadingDialog(mContext, null, false, true);
        OkHttpUtilUsage.uploadFile(this, file, type, "1", new RetrofitListener<UploadBean>() {
            @Override
            public void onSuccess(UploadBean uploadBean) {
                if (uploadBean.isResult()) {
                    if (uploadBean.getData() != null) {
                        PscSourcesBean bean = new PscSourcesBean();
                        bean.setUrl(uploadBean.getData().getSrc());
                        switch (type) {
                            case "1":
                                bean.setSourceType(0);
                                break;
                            case "2":
                                bean.setSourceType(1);
                                break;
                        }
                        mPscCommonPicAdapter.addData(bean);
                    } else {
                        // Failure branches route to onError, which dismisses the dialog and shows
                        // a generic "upload failed" toast, so the server message is not displayed.
                        // The dismiss call after these branches then runs a second time.
                        onError(getResources().getString(R.string.data_null));
                    }
                } else {
                    onError(uploadBean.getMsg());
                }
                CustomDialogUtils.dismissLoadingDialog();
            }

            @Override
            public void onError(String errorMsg) {
                CustomDialogUtils.dismissLoadingDialog();
                ToastUtil.showToast("上传失败");
            }
        });
    }
}
