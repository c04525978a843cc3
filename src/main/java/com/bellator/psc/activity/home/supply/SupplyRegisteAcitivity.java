/*
 * Collects a supplier application (merchant name, manager name, region, map location and two
 * licence images) into a SupplyRegisterBean, and enables the save button only while the bean's
 * hasAllData reports the form complete. The region comes back from AddressActivity and the
 * location from LocationActivity, both through onActivityResult. Each image is picked in
 * UploadImageDialog and uploaded, and the returned URL is stored in whichever slot the `type`
 * field named at click time. Save sends the bean through CommonTask.registSupplier, whose reply
 * arrives as the "merchant_supplier_regist" event. On success that handler requests user info
 * under "merchant_normal_userinfo", and the reply to that stores the user info and opens
 * RegistOkActivity.
 */
package com.bellator.psc.activity.home.supply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.LocationActivity;
import com.bellator.psc.activity.home.openshop.AddressActivity;
import com.bellator.psc.activity.home.supply.data.SupplyRegisterBean;
import com.bellator.psc.activity.home.supply.data.SupplyRegisterOK;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.UploadBean;
import com.bellator.psc.event.login.LoginEvent;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.filter.MaxTextLengthFilter;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;
import com.bellator.psc.view.dialog.UploadImageDialog;

import java.io.File;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.util.NetworkUtils;

/**
 * 商家申请页面
 */
public class SupplyRegisteAcitivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * Used only by the request-code-1 result branch, which builds the file name from this folder
     * plus the IM user id plus ".jpg".
     */
    private static final String FILE_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "haowawang" + File.separator + "user_icon" + File.separator;
    private EditText merchant_name_et;
    private EditText manager_name_et;
    private TextView merchant_address_tv;
    private EditText latitude_et;
    private LinearLayout latitude_ll;
    private TextView business_license_tv;
    private TextView business_permits_tv;
    private ImageView business_license_iv;
    private ImageView business_permits_iv;
    private TextView example_license_tv;
    private TextView example_permits_tv;
    private Button save;
    private TextView supply_apply_tv;
    private LinearLayout merchant_address_rl;
    /**
     * Request codes that let onActivityResult tell the region picker (200) from the location
     * picker (100); code 1 is handled there as a local icon file.
     */
    private final int INTENT_LOCATION_CODE = 100;
    private final int CHOOSE_ADDRESS_CODE = 200;

    /**
     * Display names from the region picker; c_name is also passed to LocationActivity, so it is
     * null until a region has been picked.
     */
    private String p_name;
    private String d_name;
    private String c_name;
    /**
     * Single bean holding all form state for the life of the activity; refreshBtn and the result
     * handlers fill it, and save serializes it.
     */
    private SupplyRegisterBean supplyRegisterBean;
    private UploadImageDialog uploadImageDialog;
    /**
     * Either "license" or "permits", set just before the image dialog opens; refreshView reads it
     * when an upload returns, and any other value, including null, goes to the licence slot.
     */
    private String type;
    /**
     * Parsed registration reply, kept so getNormalUserinfo can forward it to RegistOkActivity
     * after the second request finishes.
     */
    private SupplyRegisterOK supplyRegisterOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        supplyRegisterBean = new SupplyRegisterBean();
    }

    private void initView() {
        merchant_name_et = (EditText) findViewById(R.id.merchant_name_et);
        manager_name_et = (EditText) findViewById(R.id.manager_name_et);
        merchant_address_rl = (LinearLayout) findViewById(R.id.merchant_address_rl);
        merchant_address_tv = (TextView) findViewById(R.id.merchant_address_tv);
        latitude_et = (EditText) findViewById(R.id.latitude_et);
        latitude_ll = (LinearLayout) findViewById(R.id.latitude_ll);
        business_license_tv = (TextView) findViewById(R.id.business_license_tv);
        business_permits_tv = (TextView) findViewById(R.id.business_permits_tv);
        business_license_iv = (ImageView) findViewById(R.id.business_license_iv);
        business_permits_iv = (ImageView) findViewById(R.id.business_permits_iv);
        example_license_tv = (TextView) findViewById(R.id.example_license_tv);
        example_permits_tv = (TextView) findViewById(R.id.example_permits_tv);
        save = (Button) findViewById(R.id.save);
        supply_apply_tv = (TextView) findViewById(R.id.supply_apply_tv);
        merchant_address_rl.setOnClickListener(this);
        latitude_ll.setOnClickListener(this);
        business_license_tv.setOnClickListener(this);
        business_permits_tv.setOnClickListener(this);
        business_license_iv.setOnClickListener(this);
        business_permits_iv.setOnClickListener(this);
        example_license_tv.setOnClickListener(this);
        example_permits_tv.setOnClickListener(this);
        save.setOnClickListener(this);
        supply_apply_tv.setOnClickListener(this);
        merchant_name_et.addTextChangedListener(this);
        manager_name_et.addTextChangedListener(this);
        // Length limits for the two name fields, 21 for the merchant name and 11 for the manager
        // name; how characters are counted is decided inside MaxTextLengthFilter.
        merchant_name_et.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 21, 0)});
        manager_name_et.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 11, 0)});

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.merchant_address_rl:
                // Both pickers open only when NetworkUtils reports a connection; otherwise a
                // no-network toast is shown and nothing starts.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showToast(OrderApplication.getContext(), R.string.tip_nonet);
                } else {
                    startActivityForResult(new Intent(mContext, AddressActivity.class), CHOOSE_ADDRESS_CODE);
                }
                break;
            case R.id.latitude_ll:
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showToast(OrderApplication.getContext(), R.string.tip_nonet);
                } else {
                    // Hands over the city name from the region picker; if no region was chosen
                    // yet, the extra is null.
                    startActivityForResult(new Intent(mContext, LocationActivity.class).putExtra("extra_c_name", c_name), INTENT_LOCATION_CODE);
                }
                break;
            // The placeholder text and the shown image share one handler, so tapping an uploaded
            // image reopens the dialog and a new upload overwrites that slot's URL.
            case R.id.business_license_tv:
            case R.id.business_license_iv:
                type = "license";
                showImgDilaog();
                break;
            case R.id.business_permits_tv:
            case R.id.business_permits_iv:
                type = "permits";
                showImgDilaog();
                break;
            case R.id.example_license_tv:
                new PictureDialog(mContext, R.drawable.license).show();
                break;
            case R.id.example_permits_tv:
                new PictureDialog(mContext, R.drawable.permits).show();
                break;
            case R.id.save:
                // Token and mobile (taken from getUserId) are filled only at save time, because
                // refreshBtn does not set them; the reply is handled by registSupplierRep.
                supplyRegisterBean.setToken(BooleanConfig.getLoginToken(mContext));
                supplyRegisterBean.setMobile(BooleanConfig.getUserId(mContext));
                CommonTask.registSupplier(mContext,FastJsonUtil .toJsonObject(supplyRegisterBean));
                break;
            case R.id.supply_apply_tv:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely; for any OK result, even an unlisted request
        // code, the button state is re-evaluated afterwards.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_ADDRESS_CODE:
                    // Only the IDs go into the bean; the names are kept for display and for the
                    // location picker.
                    String provinceId = data.getStringExtra("extra_p_id");  // 省ID
                    String cityId = data.getStringExtra("extra_c_id");  // 活动区域城市ID
                    String districtId = data.getStringExtra("extra_d_id");  // 区域ID

                    p_name = data.getStringExtra("extra_p_name");  // 省名
                    c_name = data.getStringExtra("extra_c_name");  // 城市名
                    d_name = data.getStringExtra("extra_d_name");  // 区域名

                    String address;
                    // Builds the label with two spaces between parts, e.g. province "A", city "B",
                    // empty district gives "A  B", and district "C" gives "A  B  C".
                    if (!StringUtils.isEmpty(d_name)) {
                        address = p_name + "  " + c_name + "  " + d_name;
                    } else {
                        address = p_name + "  " + c_name;
                    }


                    merchant_address_tv.setText(address);

                    supplyRegisterBean.setCity(cityId);
                    supplyRegisterBean.setProvince(provinceId);
                    supplyRegisterBean.setDistrict(districtId);
                    break;
                case INTENT_LOCATION_CODE:
                    // Latitude and longitude are stored as strings by concatenation with "", e.g.
                    // 31.2 becomes "31.2"; the address set here is replaced by refreshBtn with the
                    // text put into latitude_et just below, which holds the same value.
                    PoiInfo info = data.getParcelableExtra("extra_bean");
                    supplyRegisterBean.setAddr(info.address);
                    supplyRegisterBean.setLatitude("" + info.location.latitude);
                    supplyRegisterBean.setLongitude("" + info.location.longitude);
                    latitude_et.setText(info.address);
                    break;
                case 1:
                    String myID = IMUserInfo.getInstance().getId();
                    // Uploads the IM user's local jpg from FILE_SAVE_PATH with owner "1"; on
                    // success refreshView puts the URL into whichever slot `type` last named.
                    uploadFile(new File(FILE_SAVE_PATH + myID + ".jpg"), "1");
                    break;
            }
            refreshBtn();
        }
    }


    /**
     * Returns early with a toast when offline; once the loading dialog is shown, both callbacks
     * dismiss it, and they post their work through handler before touching views or dialogs.
     */
    private void uploadFile(File pictrue, String owner) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(OrderApplication.getContext(), R.string.tip_nonet);
            return;
        }
        CustomDialogUtils.showLoadingDialog(mContext, null);

        OkHttpUtilUsage.uploadFile(this, pictrue, owner, "1", new RetrofitListener<UploadBean>() {
            @Override
            public void onSuccess(final UploadBean upload) {
                handler.post(new Runnable() {
                    public void run() {
                        // A URL reaches refreshView only when the result flag is true and data is
                        // present; a true flag with null data and a false flag each give a
                        // different toast.
                        if (upload.isResult()) {                           // 请求成功
                            if (upload.getData() != null) {
                                String url = upload.getData().getSrc();
                                refreshView(url);

                            } else {
                                ToastUtil.showToast(mContext, R.string.data_null);
                            }
                        } else {
                            ToastUtil.showToast(mContext, upload.getMsg());
                        }
                        CustomDialogUtils.dismissLoadingDialog();

                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                handler.post(new Runnable() {
                    public void run() {
                        CustomDialogUtils.dismissLoadingDialog();
                        ToastUtil.showToast(mContext, "网络异常");
                    }
                });
            }
        });
    }

    /**
     * A "permits" upload fills food_business_license, and everything else fills business_license;
     * the placeholder text is hidden and the image shown in its place, then the button state is
     * re-checked.
     */
    private void refreshView(String url) {
        if ("permits".equals(type)) {
            business_permits_tv.setVisibility(View.GONE);
            business_permits_iv.setVisibility(View.VISIBLE);
            ImageLoaderUtil.disPlay(url, business_permits_iv);
            supplyRegisterBean.setFood_business_license(url);
        } else {
            business_license_tv.setVisibility(View.GONE);
            business_license_iv.setVisibility(View.VISIBLE);
            ImageLoaderUtil.disPlay(url, business_license_iv);
            supplyRegisterBean.setBusiness_license(url);
        }
        refreshBtn();
    }

    /**
     * 判断按钮是否可以点击
     */
    private void refreshBtn() {

        // Copies the current trimmed text into the bean on every call, so save always sends the
        // fields as they were at the last check; it runs after text edits, picker results, uploads
        // and onResume.
        supplyRegisterBean.setName(merchant_name_et.getText().toString().trim());
        supplyRegisterBean.setDirector(manager_name_et.getText().toString().trim());
        // Address is always taken from latitude_et, so the location text, not a separate field, is
        // what gets submitted.
        supplyRegisterBean.setAddr(latitude_et.getText().toString().trim());
        // hasAllData decides completeness, including whichever image URLs and region IDs it
        // checks; the button mirrors it exactly.
        if (supplyRegisterBean.hasAllData()) {
            save.setEnabled(true);
        } else {
            save.setEnabled(false);
        }

    }

    /**
     * The dialog is created once and reused; each chosen local path is uploaded with owner "1".
     */
    private void showImgDilaog() {
        if (uploadImageDialog == null) {
            uploadImageDialog = new UploadImageDialog(SupplyRegisteAcitivity.this, R.style.BottomDialog);
            uploadImageDialog.setChooseImageListener(new UploadImageDialog.ChooseImageListener() {
                @Override
                public void imageListener(String url) {
                    File file = new File(url);
                    uploadFile(file, "1");
                }
            });
        }
        uploadImageDialog.show();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fires for both name fields after every edit, keeping the save button in step with the input.
     */
    @Override
    public void afterTextChanged(Editable s) {
        refreshBtn();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchant_supply_apply;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks on every resume so the button state matches the bean after returning from
        // other screens.
        refreshBtn();
    }

    /**
     * Empty replies are ignored; on a successful result the full reply is kept as SupplyRegisterOK
     * and user info is requested under the tag that getNormalUserinfo listens for; on failure the
     * server message is shown.
     */
    @OnEvent( name = "merchant_supplier_regist", onBefore = false, ui = true)

    public void registSupplierRep(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            MsgBaseResult result = FastJsonUtil.model(msg, MsgBaseResult.class);
            if (result.isResult()) {

                supplyRegisterOK = FastJsonUtil.model(msg, SupplyRegisterOK.class);
                CommonTask.getUserBaseInfo(mContext, "merchant_normal_userinfo", false);

            } else {
                ToastUtil.showToast(mContext, result.getMsg());
            }
        }

    }

    /**
     * Only a successful reply saves the user info and opens RegistOkActivity; a failed reply is
     * dropped without a message, and this activity is not finished here.
     */
    @OnEvent( name = "merchant_normal_userinfo", onBefore = false, ui = true)
    public void getNormalUserinfo(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            MsgBaseResult result = FastJsonUtil.model(msg, MsgBaseResult.class);
            if (result.isResult()) {
                LoginEvent.getInstance().saveUserInfo(msg, mContext);
                Intent intent = new Intent(mContext, RegistOkActivity.class);
                // The extra is left out when the registration reply was never stored, so
                // RegistOkActivity may start without it.
                if (supplyRegisterOK != null) {
                    intent.putExtra("extra_bean", supplyRegisterOK);
                }
                startActivity(intent);
            }
        }
    }
}
