/*
 * A form that creates or edits a delivery address, then sends it to the presenter. An address
 * passed in the intent prefills the fields and the PscAddressParam request object. Otherwise param
 * keeps its defaults: default flag 1 and coordinate system GCJ-02. Tapping the area field checks
 * the location service and, on API 23 and up, runtime permissions before opening
 * PscLocationActivity for a result. The picked point's address and coordinates come back in
 * onActivityResult and are written into param. Save checks four fields, copies the form into param
 * and calls the presenter; showAddress closes the screen when a non-null address comes back.
 */
package com.bellator.psc.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.request.PscAddressParam;
import com.bellator.psc.main.common.PscActivityUtils;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscAddressPresent;
import com.bellator.psc.main.present.contract.PscAddressContract;
import com.bellator.psc.util.LocationUtils;
import com.bellator.psc.util.RxPermissionHelper;
import com.bellator.psc.util.ToastUtil;

import io.reactivex.functions.Consumer;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscAddressActivity extends BaseActivity implements PscAddressContract.addressView {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;
    @InjectView(id = R.id.et_psc_address_name)
    EditText mEtAddressName;
    @InjectView(id = R.id.et_psc_address_phone)
    EditText mEtAddressPhone;
    @InjectView(id = R.id.tv_psc_address_area)
    TextView mTvAddressArea;
    @InjectView(id = R.id.et_psc_address_area_detail)
    EditText mEtAddressAreaDetail;
    @InjectView(id = R.id.tv_psc_address_save)
    TextView mTvAddressSave;

    /**
     * The address being edited. Null means a new address is being created.
     */
    PscAddress mPscAddress;
    /**
     * Request object filled in stages: defaults or prefill during setup, location on a map pick,
     * and form text on save.
     */
    PscAddressParam param;
    PscAddressPresent mPscAddressPresent;

    /**
     * Region ids stay "0" for a new address and come from the edited address otherwise. Nothing on
     * this screen changes them after setup, including a new map pick.
     */
    private String province_id = "0";
    private String city_id = "0";
    private String district_id = "0";

    /**
     * Request code matched in onActivityResult to recognise the location picker's result.
     */
    private final int CHOOSE_ADDRESS_CODE = 200;

    public static void toActivity(Activity activity, PscAddress address) {
        Intent intent = new Intent(activity, PscAddressActivity.class);
        // The address may be null. getParcelableExtra then returns null during setup, and the
        // screen acts as a new-address form.
        intent.putExtra("extra_psc_bean", address);
        PscActivityUtils.toActivity(activity, intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mPscAddressPresent = new PscAddressPresent(this, this);
        mPscAddress = getIntent().getParcelableExtra("extra_psc_bean");
        // param is assigned only here, and setViewData runs from onCreate, so this builds the
        // defaults once per screen.
        if (param == null) {
            param = new PscAddressParam();
            param.setCs("GCJ-02");
            param.setIs_default(1);
        }

        if (mPscAddress != null) {
            province_id = mPscAddress.getProvince_id();
            city_id = mPscAddress.getCity_id();
            district_id = mPscAddress.getDistrict_id();

            mEtAddressName.setText(mPscAddress.getName());
            mEtAddressPhone.setText(mPscAddress.getPhone());
            mTvAddressArea.setText(mPscAddress.getAddress());
            mEtAddressAreaDetail.setText(mPscAddress.getDetail());

            // Copies the stored location into param, so an edit can pass the area check on save
            // without a new map pick. The stored is_default replaces the default of 1.
            param.setAddress(mPscAddress.getAddress());
            param.setLongitude(mPscAddress.getLongitude());
            param.setLatitude(mPscAddress.getLatitude());
            param.setIs_default(mPscAddress.getIs_default());
        }
        mTvAddressArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示地图搜索
                if (LocationUtils.isLocServiceEnable(mContext)) {
                    // Runtime permissions exist from API 23. Below that they are granted at
                    // install, so the picker opens directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Asks for five permissions, including phone state and storage. The
                        // callback's Boolean decides the outcome: true opens the picker, false
                        // shows a dialog pointing to this app's settings page.
                        RxPermissionHelper.request(PscAddressActivity.this, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // Starts the picker with an empty extra_c_name. Its result
                                    // comes back under CHOOSE_ADDRESS_CODE.
                                    startActivityForResult(new Intent(mContext, PscLocationActivity.class).putExtra("extra_c_name", ""), CHOOSE_ADDRESS_CODE);
                                } else {
                                    new AlertDialog.Builder(mContext)
                                            .setTitle("请打开应用定位权限")
                                            .setMessage("为了提高定位的准确度，更好的为您服务，请打开定位！")
                                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    Intent intent = new Intent();
                                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    // The package: URI makes the details-settings action
                                                    // open this app's own page.
                                                    Uri uri = Uri.parse("package:" + getPackageName());
                                                    intent.setData(uri);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    try {
                                                        startActivity(intent);
                                                    } catch (ActivityNotFoundException e) {
                                                        intent.setAction(Settings.ACTION_SETTINGS);
                                                        try {
                                                            startActivity(intent);
                                                        } catch (Exception e1) {
                                                            e1.printStackTrace();
                                                        }
                                                    }
                                                }
                                            })
                                            .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            }).show();
                                }
                            }
                        }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        startActivityForResult(new Intent(mContext, PscLocationActivity.class).putExtra("extra_c_name", ""), CHOOSE_ADDRESS_CODE);
                    }
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("请打开应用定位权限")
                            .setMessage("为了提高定位的准确度，更好的为您服务，请打开GPS")
                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent();
                                    // Opens the system location-source settings where GPS can be
                                    // switched on, with the same general-settings fallback as the
                                    // permission dialog.
                                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        intent.setAction(Settings.ACTION_SETTINGS);
                                        try {
                                            startActivity(intent);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            })
                            .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                }
            }
        });
        mTvAddressSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: name, phone, area, detail. The first empty one shows its
                // toast and stops, so only one message appears per tap. The area is checked
                // through param, which is set only by the prefill or a map pick, not by typing.
                if (TextUtils.isEmpty(mEtAddressName.getText().toString())) {
                    ToastUtil.showToast("请输入收货人姓名！");
                    return;
                }
                if (TextUtils.isEmpty(mEtAddressPhone.getText().toString())) {
                    ToastUtil.showToast("请输入收货人手机号！");
                    return;
                }
                if (TextUtils.isEmpty(param.getAddress())) {
                    ToastUtil.showToast("请选择所在地区！");
                    return;
                }
                if (TextUtils.isEmpty(mEtAddressAreaDetail.getText().toString())) {
                    ToastUtil.showToast("请输入详细地址！");
                    return;
                }
                // Id 0 when there is no edited address, and the edited address's own id otherwise.
                param.setId(mPscAddress != null ? mPscAddress.getId() : 0);
                param.setToken(BooleanConfig.getLoginToken(PscAddressActivity.this));
                param.setName(mEtAddressName.getText().toString());
                param.setTel(mEtAddressPhone.getText().toString());
                // The single phone field fills both tel and phone.
                param.setPhone(mEtAddressPhone.getText().toString());
                // Takes the area text view's contents. After a prefill or a pick this holds the
                // same text as param's address.
                param.setAddress(mTvAddressArea.getText().toString());
                param.setDetail(mEtAddressAreaDetail.getText().toString());
                param.setProvince_id(province_id);
                param.setCity_id(city_id);
                param.setDistrict_id(district_id);
                mPscAddressPresent.mangeNewAddress(param);
            }
        });
    }

    @Override
    public void setDialogMsg(String message) {

    }

    @Override
    public void showAddress(PscAddress address) {
        // A null result leaves the screen open with no message.
        if (address != null) {
            ToastUtil.showToast("操作成功！");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the picker is handled. A cancel keeps the previous
        // address. Coordinates are stored as strings by concatenation, so latitude 39.9 becomes
        // "39.9".
        if (requestCode == CHOOSE_ADDRESS_CODE && resultCode == Activity.RESULT_OK) {
            // Relies on the picker putting a PoiInfo under extra_bean. The region ids are not
            // touched here.
            PoiInfo poiInfo = data.getParcelableExtra("extra_bean");
            param.setAddress(poiInfo.address);
            param.setLatitude("" + poiInfo.location.latitude);
            param.setLongitude("" + poiInfo.location.longitude);
            mTvAddressArea.setText(poiInfo.address);
        }
    }

}
