/*
 * Drives a merchant authentication form: store name, business category, phone, region, detailed
 * address, device location, four single pictures and two grids of environment photos and videos.
 * onCreate builds an empty Authentication model, binds two grid adapters to its type 5 and type 6
 * URL lists, and requests the stored record, which arrives in onGotAuthenticationInfo and replaces
 * the model and fills the views. Before each capture or pick, mPictureType (and, for the grids,
 * mPicturePosition) is recorded, and the upload callback in uploadFile reads them to choose which
 * URL list receives the returned address. onClickSave checks the fields in a fixed order, writes
 * them into the model and posts it as JSON after a confirmation dialog; onEditAuthenticationInfo
 * then reports the outcome.
 */
package com.bellator.psc.activity.home.bindmerchant;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantAuthenticationAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.Authentication;
import com.bellator.psc.activity.home.openshop.AddressActivity;
import com.bellator.psc.activity.home.supply.PictureDialog;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;
import com.bellator.psc.data.Config;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.UploadBean;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.event.uploadImage.TakePhotoEvent;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.imsdk.util.FileUtil;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.RxPermissionHelper;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.event.Event;
import com.bellator.psc.util.event.EventHub;
import com.bellator.psc.util.event.EventType;
import com.bellator.psc.util.filter.MaxTextLengthFilter;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;
import com.bellator.psc.view.dialog.CommonDialog;
import com.bellator.psc.view.dialog.UploadImageDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.util.NetworkUtils;

public class MerchantAuthenticationActivity extends ActionBarActivity {

    /**
     * Folder on external storage, ending in a separator so a file name can be appended directly;
     * request code 1 in onActivityResult reads "<user id>.jpg" from it.
     */
    private static final String FILE_SAVE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "haowawang" + File.separator + "user_icon" + File.separator;
    /**
     * Request codes for the two picker screens; they differ from the codes 1 and 4 that
     * onActivityResult also handles, so each result reaches its own branch.
     */
    private final int CHOOSE_ADDRESS_CODE = 200;
    private final int CHOOSE_CATEGORY_CODE = 300;
    private UploadImageDialog uploadImageDialog;
    private Unbinder mUnbinder;
    /**
     * Form model shared by every handler; it is created empty by ifNullCreateAuthentication and
     * replaced as a whole by the server response, and the setters chain through
     * getMerchant().getProvince() and the like, so those nested objects are expected to exist.
     */
    private Authentication mAuthentication;
    /**
     * Grid of environment photos, fed from the type 5 URL list.
     */
    private MerchantAuthenticationAdapter mImageAdapter;
    /**
     * Grid of environment videos, fed from the type 6 URL list.
     */
    private MerchantAuthenticationAdapter mVideoAdapter;
    @BindView(R.id.btn_save)
    Button mSaveBtn;
    @BindView(R.id.et_merchant_name)
    EditText mMerchantNameET;
    @BindView(R.id.tv_business_category)
    TextView mBusinessCategoryTV;
    @BindView(R.id.tv_merchant_remark)
    TextView mMerchantRemarkTV;
    @BindView(R.id.et_merchant_telephone)
    EditText mMerchantTelephoneET;
    @BindView(R.id.tv_merchant_address)
    TextView mMerchantAddressTV;
    @BindView(R.id.et_merchant_sub_address)
    TextView mMerchantSubAddressET;
    @BindView(R.id.tv_merchant_location)
    TextView mMerchantLocationTV;
    @BindView(R.id.iv_business_license)
    ImageView mBusinessLicenseIV;
    @BindView(R.id.iv_business_facade)
    ImageView mBusinessFacadeIV;
    @BindView(R.id.iv_business_reception)
    ImageView mBusinessReceptionIV;
    @BindView(R.id.iv_business_loge)
    ImageView mBusinessLogeIV;
    @BindView(R.id.rv_image_container)
    RecyclerView mImageContainerRV;
    @BindView(R.id.rv_video_container)
    RecyclerView mVideoContainerRV;
    @BindView(R.id.btn_merchant_location)
    Button mMerchantLocationBtn;

    /**
     * Index of the grid slot tapped last; only the IMAGES and VIDEOS paths set it, and only those
     * branches of the upload callback read it.
     */
    private int mPicturePosition;
    /**
     * Target of the pending upload; it is set before the camera or pick dialog opens and read when
     * the upload returns, so one pending choice is tracked at a time and a newer one overwrites
     * it.
     */
    private PictureType mPictureType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchant_authentication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商户认证");
        // Must run before the adapters are built, because getPicUrlByType iterates
        // mAuthentication's picture list.
        ifNullCreateAuthentication();
        mUnbinder = ButterKnife.bind(this);
        mMerchantNameET.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 21, 0)});
        mImageAdapter = new MerchantAuthenticationAdapter(MerchantAuthenticationAdapter.MEDIA_IMAGE, 3, "拍照上传");
        // The list passed in is the type 5 entry; getPicUrlByType appends that entry if the model
        // has none yet.
        mImageAdapter.setItems(getPicUrlByType(5).getUrls());
        // A tap on any grid cell goes to onClickAddImage with the tapped position, which later
        // decides whether an upload replaces or appends.
        mImageAdapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, int viewType) {
                onClickAddImage(position);
            }
        });
        mImageContainerRV.setLayoutManager(new GridLayoutManager(this, 3));
        mImageContainerRV.setAdapter(mImageAdapter);

        mVideoAdapter = new MerchantAuthenticationAdapter(MerchantAuthenticationAdapter.MEDIA_VIDEO, 2, "拍摄上传");
        mVideoAdapter.setItems(getPicUrlByType(6).getUrls());
        mVideoAdapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, int viewType) {
                onClickAddVideo(position);
            }
        });
        // Eight-span grid in which positions 0 and 1 take 3 spans and every later cell takes 1;
        // for example, cells 0 and 1 fill 6 of 8 spans, so cell 2 (1 span) still fits on the first
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 || position == 1 ? 3 : 1;
            }
        });
        mVideoContainerRV.setLayoutManager(gridLayoutManager);
        mVideoContainerRV.setAdapter(mVideoAdapter);

        // Requests the stored authentication record; the reply is converted to
        // Response<Authentication> and delivered to onGotAuthenticationInfo through the event
        // name.
        postEvent(Param.newTokenInstance()
                .setUrl(UrlConfig.REST_MERCHANT_AUTHENTICATION_INFO)
                .setEventName("event_merchant_authentication_info")
                .setConvertType(Response.getType(Authentication.class)));

    }

    /**
     * Builds a skeleton model with every nested object present and an empty picture list (6 is
     * only the initial capacity). It does nothing once mAuthentication is non-null, so after the
     * server record replaces the model, the call in onClickSave adds nothing to it.
     */
    private void ifNullCreateAuthentication() {
        if (mAuthentication == null) {
            mAuthentication = new Authentication();
            Authentication.Merchant merchant = new Authentication.Merchant();
            merchant.setProvince(new Authentication.Merchant.Province());
            merchant.setCity(new Authentication.Merchant.City());
            merchant.setDistrict(new Authentication.Merchant.District());
            merchant.setOperate(new Authentication.Merchant.Operate());
            mAuthentication.setMerchant(merchant);
            mAuthentication.setAuth(new Authentication.Auth());
            mAuthentication.setPicUrls(new ArrayList<Authentication.PicUrls>(6));
        }

    }

    /**
     * Finds the first picture entry with the given type code, replacing a null URL list with an
     * empty one. If none matches, a new empty entry is appended to the model, so a plain lookup
     * also adds that type to the pic_urls sent on submit.
     */
    private Authentication.PicUrls getPicUrlByType(int type) {
        for (Authentication.PicUrls p : mAuthentication.getPicUrls()) {
            if (p.getType() == type) {
                if (p.getUrls() == null) {
                    p.setUrls(new ArrayList<String>());
                }
                return p;
            }
        }
        Authentication.PicUrls p = new Authentication.PicUrls();
        p.setType(type);
        p.setUrls(new ArrayList<String>());
        mAuthentication.getPicUrls().add(p);
        return p;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the model and views unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 uploads the file named after the current user id inside
                // FILE_SAVE_PATH, with mode "1".
                case 1:
                    String id = IMUserInfo.getInstance().getId();
                    File file = new File(FILE_SAVE_PATH + id + ".jpg");
                    uploadFile(file, "1");
                    break;
                // Request code 4 resolves Config.fileUri to a file path and uploads it with mode
                // "2".
                case 4:
                    File imgFile = new File(FileUtil.getFilePath(mContext, Config.fileUri));
                    uploadFile(imgFile, "2");
                    break;
                // Stores the picked province, city and district ids and names in the model, which
                // onClickSave later checks for province and city names.
                case CHOOSE_ADDRESS_CODE:
                    String p_id = data.getStringExtra("extra_p_id");
                    String c_id = data.getStringExtra("extra_c_id");
                    String d_id = data.getStringExtra("extra_d_id");

                    String p_name = data.getStringExtra("extra_p_name");
                    String c_name = data.getStringExtra("extra_c_name");
                    String d_name = data.getStringExtra("extra_d_name");

                    mAuthentication.getMerchant().getProvince().setId(p_id);
                    mAuthentication.getMerchant().getProvince().setName(p_name);
                    mAuthentication.getMerchant().getCity().setId(c_id);
                    mAuthentication.getMerchant().getCity().setName(c_name);
                    mAuthentication.getMerchant().getDistrict().setId(d_id);
                    mAuthentication.getMerchant().getDistrict().setName(d_name);

                    String address;
                    // Names are joined with two spaces, and the district is dropped when empty;
                    // for example, names "A", "B" and an empty district display as "A  B".
                    if (!StringUtils.isEmpty(d_name)) {
                        address = p_name + "  " + c_name + "  " + d_name;
                    } else {
                        address = p_name + "  " + c_name;
                    }
                    mMerchantAddressTV.setText(address);
                    break;
                // Stores the category id and name in the operate object; onClickSave requires this
                // name to be non-empty.
                case CHOOSE_CATEGORY_CODE:
                    String operate_category_name = data.getStringExtra("operate_category_name");
                    String operate_category_id = data.getStringExtra("operate_category_id");
                    mAuthentication.getMerchant().getOperate().setId(operate_category_id);
                    mAuthentication.getMerchant().getOperate().setName(operate_category_name);
                    mBusinessCategoryTV.setText(operate_category_name);
                    break;
            }

        }
    }

    /**
     * Creates the bottom dialog once and reuses it afterwards; a chosen file is uploaded with mode
     * "1" into the slot that mPictureType names when the choice arrives.
     */
    private void showImgDilaog() {
        if (uploadImageDialog == null) {
            uploadImageDialog = new UploadImageDialog(this, R.style.BottomDialog);
            uploadImageDialog.setChooseImageListener(new UploadImageDialog.ChooseImageListener() {
                @Override
                public void imageListener(String uri) {
                    uploadFile(new File(uri), "1");
                }
            });
        }
        uploadImageDialog.show();

    }

    /**
     * Uploads one file and, on success, writes the returned URL into the picture list chosen by
     * mPictureType. Without network it only shows a toast and returns before the loading dialog
     * appears.
     */
    private void uploadFile(File file, String mode) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(OrderApplication.getContext(), R.string.tip_nonet);
            return;
        }
        CustomDialogUtils.showLoadingDialog(mContext, null, false, true);

        String uploadParam = "1";
        // Both the success path and onError reach dismissLoadingDialog, so the loading dialog
        // shown above is closed on every reply.
        OkHttpUtilUsage.uploadFile(this, file, mode, uploadParam, new RetrofitListener<UploadBean>() {
            @Override
            public void onSuccess(UploadBean data) {
                // Only a positive result carrying data is stored; a positive result without data,
                // or a negative one, goes through onError and shows the upload-failure toast.
                if (data.isResult()) {
                    if (data.getData() != null) {
                        String src = data.getData().getSrc();
                        Authentication.PicUrls picUrls = null;
                        // Grid slot logic: a position inside the list replaces that URL, and any
                        // other position appends. For example, with 2 URLs, a tap on position 1
                        // replaces the second URL and a tap on position 2 appends a third.
                        if (PictureType.IMAGES.equals(mPictureType)) {
                            picUrls = getPicUrlByType(5);
                            if (picUrls.getUrls().size() > mPicturePosition) {
                                picUrls.getUrls().remove(mPicturePosition);
                                picUrls.getUrls().add(mPicturePosition, src);
                            } else {
                                picUrls.getUrls().add(src);
                            }
                            // Only notifyDataSetChanged is called here, without setItems, after
                            // the model's list has been edited.
                            mImageAdapter.notifyDataSetChanged();
                        } else if (PictureType.VIDEOS.equals(mPictureType)) {
                            picUrls = getPicUrlByType(6);
                            if (picUrls.getUrls().size() > mPicturePosition) {
                                picUrls.getUrls().remove(mPicturePosition);
                                picUrls.getUrls().add(mPicturePosition, src);
                            } else {
                                picUrls.getUrls().add(src);
                            }
                            mVideoAdapter.notifyDataSetChanged();
                        } else {
                            if (PictureType.LICENSE.equals(mPictureType)) {
                                picUrls = getPicUrlByType(1);
                                ImageLoaderUtil.disPlay(src, mBusinessLicenseIV);
                            } else if (PictureType.FACADE.equals(mPictureType)) {
                                picUrls = getPicUrlByType(2);
                                ImageLoaderUtil.disPlay(src, mBusinessFacadeIV);
                            } else if (PictureType.RECEPTION.equals(mPictureType)) {
                                picUrls = getPicUrlByType(3);
                                ImageLoaderUtil.disPlay(src, mBusinessReceptionIV);
                            } else if (PictureType.LOGO.equals(mPictureType)) {
                                picUrls = getPicUrlByType(4);
                                ImageLoaderUtil.disPlay(src, mBusinessLogeIV);
                            }
                            // picUrls stays null when mPictureType matches none of the four single
                            // types, for example while it is still null, and then nothing is
                            // stored.
                            if (picUrls != null) {
                                picUrls.getUrls().clear();
                                picUrls.getUrls().add(src);
                            }
                        }

                    } else {
                        onError(getResources().getString(R.string.data_null));
                    }
                } else {
                    onError(data.getMsg());
                }
                CustomDialogUtils.dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                CustomDialogUtils.dismissLoadingDialog();
                ToastUtil.showToast("上传失败");
            }
        });
    }

    /**
     * After camera permission is granted, the slot and type are recorded before the photo capture
     * starts, so the later upload lands in the right cell; on denial nothing changes.
     */
    private void onClickAddImage(final int position) {
        RxPermissionHelper.requestCamera(MerchantAuthenticationActivity.this, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                if (o) {
                    mPicturePosition = position;
                    mPictureType = PictureType.IMAGES;
                    TakePhotoEvent.getInstance(MerchantAuthenticationActivity.this).startTakePhoto();
                }
            }
        });
    }

    /**
     * Same flow as onClickAddImage but for the video grid, starting a video capture with the
     * arguments 1000 and 30000.
     */
    private void onClickAddVideo(final int position) {
        RxPermissionHelper.requestCamera(MerchantAuthenticationActivity.this, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                if (o) {
                    mPicturePosition = position;
                    mPictureType = PictureType.VIDEOS;
                    TakePhotoEvent.startTakeVideo(MerchantAuthenticationActivity.this, 1000, 30000);
                }
            }
        });
    }

    /**
     * Opens the category picker; its result arrives in onActivityResult under
     * CHOOSE_CATEGORY_CODE.
     */
    @OnClick(R.id.tv_business_category)
    void onClickBusinessCategory() {
        Intent intent = new Intent(mContext, MerchantCategoryActivity.class);
        startActivityForResult(intent, CHOOSE_CATEGORY_CODE);
    }

    /**
     * The address picker opens only while the network is available; its result arrives under
     * CHOOSE_ADDRESS_CODE.
     */
    @OnClick(R.id.tv_merchant_address)
    void onClickMerchantAddress() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(OrderApplication.getContext(), R.string.tip_nonet);
            return;
        }
        Intent intent = new Intent(mContext, AddressActivity.class);
        startActivityForResult(intent, CHOOSE_ADDRESS_CODE);
    }

    /**
     * License and logo are picked through the upload dialog without a camera permission request;
     * any bound view that is not a license view counts as the logo.
     */
    @OnClick({R.id.iv_business_license, R.id.tv_business_license, R.id.iv_business_loge, R.id.tv_business_loge})
    void onSelectPhoto(View v) {
        if (v.getId() == R.id.tv_business_license || v.getId() == R.id.iv_business_license) {
            mPictureType = PictureType.LICENSE;
        } else {
            mPictureType = PictureType.LOGO;
        }
        showImgDilaog();
    }

    /**
     * Facade and reception are taken with the camera; the type is set inside the permission
     * callback, so a denial leaves the earlier mPictureType in place.
     */
    @OnClick({R.id.iv_business_facade, R.id.tv_business_facade, R.id.tv_business_reception, R.id.iv_business_reception})
    void onSelectCamera(final View view) {
        RxPermissionHelper.requestCamera(this, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                if (o) {
                    if (view.getId() == R.id.tv_business_facade || view.getId() == R.id.iv_business_facade) {
                        mPictureType = PictureType.FACADE;
                    } else {
                        mPictureType = PictureType.RECEPTION;
                    }
                    TakePhotoEvent.getInstance(MerchantAuthenticationActivity.this).startTakePhoto();
                }
            }
        });
    }

    /**
     * Shows a sample picture for the tapped label; any label other than license, facade or
     * reception shows the logo sample.
     */
    @OnClick({R.id.tv_example_license, R.id.tv_example_facade, R.id.tv_example_reception, R.id.tv_example_reception_loge})
    void onClickExample(View view) {
        if (view.getId() == R.id.tv_example_license) {
            new PictureDialog(mContext, R.drawable.license).show();
        } else if (view.getId() == R.id.tv_example_facade) {
            new PictureDialog(mContext, R.drawable.ic_example_facade).show();
        } else if (view.getId() == R.id.tv_example_reception) {
            new PictureDialog(mContext, R.drawable.ic_example_reception).show();
        } else {
            new PictureDialog(mContext, R.drawable.haowawang_logo).show();
        }
    }

    /**
     * One-shot listener: the first callback unregisters it and stops the location service, then
     * re-enables the button. Only the address string is shown; latitude and longitude go to the
     * log. A null location or a server-error type shows a failure toast instead. onClickSave later
     * submits the displayed text as the submit address.
     */
    private BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            OrderApplication.getContext().locationService.unregisterListener(mLocationListener);
            OrderApplication.getContext().locationService.stop();
            mMerchantLocationBtn.setText("获取当前位置");
            mMerchantLocationBtn.setEnabled(true);
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                LogUtil.i("Baidusdk", "Latitude->" + location.getLatitude());
                LogUtil.i("Baidusdk", "Longitude->" + location.getLongitude());
                mMerchantLocationTV.setText(location.getAddrStr());
            } else {
                ToastUtil.showToast("获取位置信息失败");
            }
        }
    };

    /**
     * On API 23 and above, phone, location and storage permissions are requested first and the
     * location starts only if all are granted; older versions start at once. The button stays
     * disabled until the listener runs, which blocks a second registration.
     */
    @OnClick(R.id.btn_merchant_location)
    void onClickLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissionHelper.request(this, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        mMerchantLocationBtn.setText("获取中...");
                        mMerchantLocationBtn.setEnabled(false);
                        OrderApplication.getContext().locationService.setLocationOption(OrderApplication.getContext().locationService.getDefaultLocationClientOption());
                        OrderApplication.getContext().locationService.registerListener(mLocationListener);
                        OrderApplication.getContext().locationService.start();
                    } else {
                        ToastUtil.showToast("请先打开相关权限");
                    }

                }
            }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            mMerchantLocationBtn.setText("获取中...");
            mMerchantLocationBtn.setEnabled(false);
            OrderApplication.getContext().locationService.setLocationOption(OrderApplication.getContext().locationService.getDefaultLocationClientOption());
            OrderApplication.getContext().locationService.registerListener(mLocationListener);
            OrderApplication.getContext().locationService.start();
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: name, category, phone,
     * province and city, detailed address, pictures of types 1, 2, 3, 5 and 6, then location.
     * Values that pass are written into the model as the checks go, so a later failure leaves
     * earlier fields already stored. Type 4 (logo) is not required.
     */
    @OnClick(R.id.btn_save)
    void onClickSave() {
        // Guards against a null model; this has an effect only before any model exists.
        ifNullCreateAuthentication();
        String merchantName = mMerchantNameET.getText().toString();
        if (TextUtils.isEmpty(merchantName)) {
            ToastUtil.showToast("请填写门店");
            return;
        }
        mAuthentication.getMerchant().setName(merchantName);
        if (TextUtils.isEmpty(mAuthentication.getMerchant().getOperate().getName())) {
            ToastUtil.showToast("请选择品类");
            return;
        }
        String merchantTelephone = mMerchantTelephoneET.getText().toString();
        // The phone and the detailed address reject whitespace-only text, while the name check
        // only rejects empty text, so a name of spaces passes.
        if (TextUtils.isEmpty(merchantTelephone) || merchantTelephone.trim().isEmpty()) {
            ToastUtil.showToast("请填写电话");
            return;
        }
        mAuthentication.getMerchant().setTel(merchantTelephone);
        // A district is not required, which matches the address display that leaves out an empty
        // district.
        if (TextUtils.isEmpty(mAuthentication.getMerchant().getProvince().getName()) || TextUtils.isEmpty(mAuthentication.getMerchant().getCity().getName())) {
            ToastUtil.showToast("请选择地址");
            return;
        }
        String merchantSubAddress = mMerchantSubAddressET.getText().toString();
        if (TextUtils.isEmpty(merchantSubAddress) || merchantSubAddress.trim().isEmpty()) {
            ToastUtil.showToast("请填写详细地址");
            return;
        }
        mAuthentication.getMerchant().setAddress(merchantSubAddress);

        if (this.getPicUrlByType(1).getUrls().size() == 0) {
            ToastUtil.showToast("请上传营业执照");
            return;
        }
        if (this.getPicUrlByType(2).getUrls().size() == 0) {
            ToastUtil.showToast("请上传门头照");
            return;
        }
        if (this.getPicUrlByType(3).getUrls().size() == 0) {
            ToastUtil.showToast("请上传收银台照片");
            return;
        }
        if (this.getPicUrlByType(5).getUrls().size() == 0) {
            ToastUtil.showToast("请上传店内环境照片");
            return;
        }
        if (this.getPicUrlByType(6).getUrls().size() == 0) {
            ToastUtil.showToast("请上传商家经营所视频");
            return;
        }
        // The location text comes from the location button or from the stored submit address
        // filled in onGotAuthenticationInfo.
        String merchantLocation = mMerchantLocationTV.getText().toString();
        if (TextUtils.isEmpty(merchantLocation)) {
            ToastUtil.showToast("请获取当前位置");
            return;
        }
        mAuthentication.getAuth().setSubmitAddress(merchantLocation);
        CommonDialog.create(MerchantAuthenticationActivity.this)
                .setContentView(R.layout.dialog_merchant_authentication_confirm)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View view, CommonDialog dialog) {
                        // Only the confirm view submits; a click on any bound view closes the
                        // dialog. The reply arrives in onEditAuthenticationInfo through the event
                        // name.
                        if (view.getId() == R.id.tv_confirm) {
                            postEvent(Param.newTokenInstance()
                                    .addUrlParam("auth", mAuthentication.getAuth())
                                    .addUrlParam("merchant", mAuthentication.getMerchant())
                                    .addUrlParam("pic_urls", mAuthentication.getPicUrls())
                                    .setRequestType(Param.RequestType.JSON)
                                    .setUrl(UrlConfig.REST_MERCHANT_AUTHENTICATION_EDIT)
                                    .setEventName("event_merchant_authentication_edit")
                                    .setConvertType(Response.class));
                        }
                        dialog.dismiss();
                    }
                }).show();


    }

    /**
     * Replaces the whole model with the server data, discarding the empty skeleton, then chooses
     * the view state. With no auth object, the form opens for submission and only the grids are
     * rebound. With an auth object, id 0 prefills the name and category views from the logged-in
     * user's info (the views only, not the model). A non-zero id fills every field from the
     * record, with status "-1" also reopening submission and showing the remark in red, and status
     * "0" showing the reviewing dialog. Any other status leaves the save button untouched here.
     */
    @OnEvent(name = "event_merchant_authentication_info", onBefore = false)
    public void onGotAuthenticationInfo(Response<Authentication> response) {
        if (Response.isNotDataNull(response)) {
            mAuthentication = response.getData();
            Authentication.Auth auth = mAuthentication.getAuth();
            if (auth == null) {
                /**
                 * 数据可提交
                 */
                mSaveBtn.setVisibility(View.VISIBLE);
                mImageAdapter.setItems(getPicUrlByType(5).getUrls());
                mImageAdapter.notifyDataSetChanged();
                mVideoAdapter.setItems(getPicUrlByType(6).getUrls());
                mVideoAdapter.notifyDataSetChanged();
            } else {
                // Broadcasts the auth id and status as MERCHANT_AUTHENTICATION_INFO so other
                // listeners can react to the current state. This is sent whenever an auth object
                // exists, even when its id is 0.
                EventHub.getInstance().dispatch(new Event(EventType.MERCHANT_AUTHENTICATION_INFO)
                        .putString("auth_id", TypeConverter.intToString(auth.getId()))
                        .putString("auth_status", auth.getStatus()));
                Authentication.Merchant merchant = mAuthentication.getMerchant();
                if (auth.getId() == 0) {
                    mSaveBtn.setVisibility(View.VISIBLE);
                    mMerchantNameET.setText(OrderApplication.getContext().getUserInfo().getMerchantName());
                    mBusinessCategoryTV.setText(OrderApplication.getContext().getUserInfo().getOperate_category_name());
                } else {
                    if (auth.getStatus().equals("-1")) {
                        mSaveBtn.setVisibility(View.VISIBLE);
                        mMerchantRemarkTV.setTextColor(getResources().getColor(R.color.btn_red));
                        mMerchantRemarkTV.setText(auth.getRemark());
                    } else if (auth.getStatus().equals("0")) {
                        /**
                         * 展示审核中的dialog
                         */
                        CommonDialog.create(MerchantAuthenticationActivity.this)
                                .setContentView(R.layout.dialog_merchant_authentication_examining)
                                .setAutoCallFinishOfId(R.id.tv_confirm)
                                .setCanceledOnTouchOutside(false)
                                .setIgnoreKeycodeBack(true)
                                .show();
                    }
                    mMerchantNameET.setText(merchant.getName());
                    mBusinessCategoryTV.setText(merchant.getOperate().getName());
                    mMerchantTelephoneET.setText(merchant.getTel());
                    String districtName = merchant.getDistrict().getName();
                    // Names are joined here without separators, unlike the picker result; a null
                    // district counts as empty.
                    mMerchantAddressTV.setText(merchant.getProvince().getName() + merchant.getCity().getName() + (districtName == null ? "" : districtName));
                    mMerchantSubAddressET.setText(merchant.getAddress());
                    mMerchantLocationTV.setText(auth.getSubmitAddress());
                }
                /**
                 * 营业执照
                 */
                List<String> licenseUrls = getPicUrlByType(1).getUrls();
                if (licenseUrls.size() > 0) {
                    ImageLoaderUtil.disPlay(licenseUrls.get(0), mBusinessLicenseIV);
                }
                /**
                 * 门头照
                 */
                List<String> facadeUrls = getPicUrlByType(2).getUrls();
                if (facadeUrls.size() > 0) {
                    ImageLoaderUtil.disPlay(facadeUrls.get(0), mBusinessFacadeIV);
                }
                /**
                 * 收银台照
                 */
                List<String> receptionUrls = getPicUrlByType(3).getUrls();
                if (receptionUrls.size() > 0) {
                    ImageLoaderUtil.disPlay(receptionUrls.get(0), mBusinessReceptionIV);
                }
                /**
                 * Logo
                 */
                List<String> logoUrls = getPicUrlByType(4).getUrls();
                if (logoUrls.size() > 0) {
                    ImageLoaderUtil.disPlay(logoUrls.get(0), mBusinessLogeIV);
                }

                // The model was replaced, so the grids are pointed at the new object's type 5 and
                // type 6 lists; getPicUrlByType creates those entries if the record lacks them.
                mImageAdapter.setItems(getPicUrlByType(5).getUrls());
                mImageAdapter.notifyDataSetChanged();

                mVideoAdapter.setItems(getPicUrlByType(6).getUrls());
                mVideoAdapter.notifyDataSetChanged();
            }
        } else {
            // A missing response or missing data shows a fetch-failure toast and keeps the model
            // built in onCreate.
            ToastUtil.showToast("获取数据失败");
        }

    }

    /**
     * A successful submit shows the reviewing dialog, which closes the screen on confirm, and
     * hides the save button so the same form cannot be sent again; a failure shows the server
     * message in a toast.
     */
    @OnEvent(name = "event_merchant_authentication_edit", onBefore = false)
    public void onEditAuthenticationInfo(Response response) {
        if (Response.isSuccess(response)) {

            CommonDialog.create(MerchantAuthenticationActivity.this)
                    .setContentView(R.layout.dialog_merchant_authentication_examining)
                    .setText(R.id.tv_message, "提交成功,请等待审核")
                    .setAutoCallFinishOfId(R.id.tv_confirm)
                    .setCanceledOnTouchOutside(false)
                    .setIgnoreKeycodeBack(true)
                    .show();
            mSaveBtn.setVisibility(View.GONE);
        } else {
            ToastUtil.showToast("提交失败: " + response.getMsg());
        }

    }

    /**
     * Unbinding clears the bound view fields, so the location listener is also detached and the
     * service stopped here; otherwise a location arriving later would use the cleared button and
     * text fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        OrderApplication.getContext().locationService.unregisterListener(mLocationListener);
        OrderApplication.getContext().locationService.stop();
    }

    /**
     * Slot a pending upload targets; uploadFile maps LICENSE, FACADE, RECEPTION, LOGO, IMAGES and
     * VIDEOS to picture type codes 1 to 6 in that order.
     */
    enum PictureType {
        /**
         * 营业执照
         */
        LICENSE,
        /**
         * 门头
         */
        FACADE,
        /**
         * 收银台
         */
        RECEPTION,
        LOGO,
        /**
         * 环境照片
         */
        IMAGES,
        /**
         * 环境视频
         */
        VIDEOS
    }


}
