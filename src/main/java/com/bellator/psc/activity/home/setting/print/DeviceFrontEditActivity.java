/*
 * Edits the front-desk printer binding. It reads the printer id and device number from the intent,
 * picks one of two adapter types depending on whether the device number equals the user's master
 * id, and loads the front print items into a RecyclerView. A device-picker result can change the
 * printer, and the adapter type then switches while keeping its items. Saving stamps the one copy
 * count onto every item, serializes the list to JSON and sends it with the printer id. Deleting
 * sends printer id "0" with empty settings. A successful save or delete dispatches an event and
 * closes the page.
 */
package com.bellator.psc.activity.home.setting.print;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.data.BaseBean;
import com.bellator.psc.data.print.FrontPrintSetting;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.event.EventHub;
import com.bellator.psc.util.event.EventType;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;

import java.util.List;

import net.duohuo.dhroid.ioc.annotation.InjectView;

import org.apache.commons.collections4.CollectionUtils;

/**
 * desc:   添加及修改前厅打印机设置页面
 */

public class DeviceFrontEditActivity extends ActionBarActivity {
    @InjectView(id = R.id.rv_print_title)
    RelativeLayout       rv_print_title;
    @InjectView(id = R.id.tv_print_title)
    TextView             tv_print_title;
    @InjectView(id = R.id.iv_minus_print)
    ImageView            iv_minus_print;
    @InjectView(id = R.id.tv_print_num)
    TextView             tv_print_num;
    @InjectView(id = R.id.iv_add_print)
    ImageView            iv_add_print;
    @InjectView(id = R.id.rv_bind_settings)
    RecyclerView         rv_bind_settings;
    @InjectView(id = R.id.tv_delete_print)
    TextView             tv_delete_print;
    @InjectView(id = R.id.bt_retry)
    Button               bt_retry;
    @InjectView(id = R.id.bt_save_print)
    Button               bt_save_print;
    @InjectView(id = R.id.liner_data_empty)
    LinearLayout         liner_data_empty;
    @InjectView(id = R.id.liner_loading)
    LinearLayout         liner_loading;
    @InjectView(id = R.id.tv_loading)
    TextView             tv_loading;
    private String print_id;
    /**
     * JSON snapshot of the adapter's items. It is set after a load and rebuilt from the current
     * items on each save.
     */
    private String print_settings;
    private String device_no;
    /**
     * Its item list is the working data for saving. It is replaced by the other adapter type when
     * the picked printer changes kind.
     */
    private FrontPrintSetAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_frontprint;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 42 with RESULT_OK is handled. The items move to a new adapter only
        // when the printer kind changes. For example, picking a device whose number equals the
        // master id while an ordinary adapter is shown builds a WPOSFrontPrintSetAdapter with the
        // same list.
        if (requestCode == 42 && resultCode == RESULT_OK) {
            print_id = data.getStringExtra("extra_print_id");
            device_no = data.getStringExtra("print_no");
            setPrinterTitle();
            if (null != adapter) {
                if (isWPOSPrinter()) {
                    if (!(adapter instanceof WPOSFrontPrintSetAdapter)) {
                        List<FrontPrintSetting.DataBean.ItemsBean> items = adapter.getData();
                        adapter = new WPOSFrontPrintSetAdapter();
                        adapter.setNewData(items);
                        rv_bind_settings.setAdapter(adapter);
                    }
                } else {
                    if (adapter instanceof WPOSFrontPrintSetAdapter) {
                        List<FrontPrintSetting.DataBean.ItemsBean> items = adapter.getData();
                        adapter = new FrontPrintSetAdapter();
                        adapter.setNewData(items);
                        rv_bind_settings.setAdapter(adapter);
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView must run first because it creates the adapter that the load result fills.
        initFrontPrintSetting();
    }

    /**
     * 页面初始化
     */
    private void initView() {

        print_id = getIntent().getStringExtra("extra_print_id");
        device_no = getIntent().getStringExtra("print_no");
        setPrinterTitle();
        setTitle("前台打印机设置");

        // The adapter type follows the printer kind at start-up. It is attached to the
        // RecyclerView only when a load returns items.
        adapter = isWPOSPrinter() ? new WPOSFrontPrintSetAdapter() : new FrontPrintSetAdapter();
        rv_bind_settings.setLayoutManager(new LinearLayoutManager(this));
        iv_minus_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the label and writes back only values of at least 1, so the count never
                // shows less than 1.
                int num = Integer.parseInt(tv_print_num.getText().toString());
                if (--num >= 1) {
                    tv_print_num.setText(TypeConverter.intToString(num));
                }
            }
        });
        iv_add_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit; for example, 5 becomes 6.
                int num = Integer.parseInt(tv_print_num.getText().toString());
                num++;
                tv_print_num.setText(TypeConverter.intToString(num));
            }
        });
        tv_delete_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFrontPrint();
            }
        });

        bt_save_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPrintSetting();
            }
        });
        rv_print_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the device list with the flag true and request code 22 so that a printer
                // can be chosen.
                DeviceListActivity.startActivityForResult(DeviceFrontEditActivity.this, true, 22);
            }
        });

    }

    /**
     * There are three cases: no device number, a device number equal to the master id, or any
     * other number, which is shown as text.
     */
    public void setPrinterTitle() {
        if (StringUtils.isEmpty(device_no))
            tv_print_title.setText("未关联打印机");
        else if (isWPOSPrinter())
            tv_print_title.setText("旺POS打印机");
        else
            tv_print_title.setText("设备号:" + device_no);
    }

    /**
     * Checks for null first. It is true only when the device number equals the logged-in user's
     * master id.
     */
    private boolean isWPOSPrinter() {
        return device_no != null && device_no.equals(userinfo.getMaster_id());
    }

    private void deleteFrontPrint() {
        tv_loading.setText("删除中...");
        showViewVisible(liner_loading, true);
        // Deleting sends printer id "0" with empty settings. handlerDeletePrintOk checks the
        // result flag, and transport errors share handlerEditPrintFailed.
        OkHttpUtilUsage.savePrintSetting(DeviceFrontEditActivity.this, "0", "", new RetrofitListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                handlerDeletePrintOk(result);
            }

            @Override
            public void onError(String erroMsg) {
                handlerEditPrintFailed(erroMsg);
            }
        });
    }

    private void editPrintSetting() {
        if (StringUtils.isEmpty(print_id)) {
            ToastUtil.showToast(mContext, "请添加打印机");
            return;
        }
        // Every item gets the same copy count, parsed from the label with a fallback of 1. A label
        // of "3" sets times to 3 on each item.
        List<FrontPrintSetting.DataBean.ItemsBean> data = adapter.getData();
        for (FrontPrintSetting.DataBean.ItemsBean itemsBean : data) {
            itemsBean.setTimes(TypeConverter.stringToInt(tv_print_num.getText().toString(), 1));
        }
        // Serialization happens after the copy count is stamped, so the JSON carries the new
        // times.
        print_settings = FastJsonUtil.toJsonString(adapter.getData());
        tv_loading.setText("保存中...");
        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.savePrintSetting(DeviceFrontEditActivity.this, print_id, print_settings, new RetrofitListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                handlerEditPrintOk(result);
            }

            @Override
            public void onError(String erroMsg) {
                handlerEditPrintFailed(erroMsg);
            }
        });

    }

    /**
     * The loading overlay is hidden in both branches. The page closes only when the result flag is
     * true.
     */
    private void handlerDeletePrintOk(BaseBean result) {
        showViewVisible(liner_loading, false);
        if (result.isResult()) {
            EventHub.getInstance().dispatch(EventType.PRINT_FRONT_SETTING_DELETE);
            ToastUtil.showToast(this, "删除成功");
            finish();
        } else {
            ToastUtil.showToast(this, result.getMsg());
        }
    }

    private void handlerEditPrintFailed(String msg) {
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(this, msg);
    }

    /**
     * On success the overlay is left visible until finish. On a false result flag it is hidden and
     * the server message is shown.
     */
    private void handlerEditPrintOk(BaseBean result) {
        if (result.isResult()) {

            // The print_add extra decides between the ADD and the EDIT event.
            if (getIntent().getBooleanExtra("print_add", false))
                EventHub.getInstance().dispatch(EventType.PRINT_FRONT_SETTING_ADD);
            else
                EventHub.getInstance().dispatch(EventType.PRINT_FRONT_SETTING_EDIT);
            ToastUtil.showToast(this, "保存成功");
            if (getIntent().getBooleanExtra("extra_to_print_device_page", false)) {
                startActivity(new Intent(this, PrintDeviceActivity.class));
            }
            finish();
        } else {
            showViewVisible(liner_loading, false);
            ToastUtil.showToast(this, result.getMsg());
        }
    }


    private void initFrontPrintSetting() {
        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.getFrontPrintList(this, new RetrofitListener<FrontPrintSetting>() {
            @Override
            public void onSuccess(FrontPrintSetting result) {
                if (result.isResult()) {
                    handlePrintSettingOk(result);
                } else {
                    handlePrintSettingFailed(result.getMsg());
                }
            }

            @Override
            public void onError(String erroMsg) {
                handlePrintSettingFailed(erroMsg);
            }
        });
    }

    /**
     * The list is bound only when items exist. With an empty list nothing is attached and the
     * count keeps its layout value; with a null body a toast is shown.
     */
    private void handlePrintSettingOk(FrontPrintSetting result) {
        showViewVisible(liner_loading, false);
        FrontPrintSetting.DataBean data = result.getData();
        if (data != null) {
            if (!CollectionUtils.isEmpty(data.getItems())) {
                adapter.setNewData(data.getItems());
                rv_bind_settings.setAdapter(adapter);
                // The shown count comes from the first item only. Saving later writes this one
                // value to all items.
                tv_print_num.setText(TypeConverter.intToString(data.getItems().get(0).getTimes()));
                print_settings = FastJsonUtil.toJsonString(adapter.getData());
            }
        } else {
            ToastUtil.showToast(mContext, R.string.data_null);
        }
    }

    /**
     * Load failures leave the page open with whatever the adapter already holds.
     */
    private void handlePrintSettingFailed(String errorMsg) {
        ToastUtil.showToast(mContext, errorMsg);
        showViewVisible(liner_loading, false);
    }
}
