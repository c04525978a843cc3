/*
 * Binds a cloud printer by scanning a QR code, then edits and saves its kitchen print settings:
 * copy count, a note, the auto-print and print-price switches, and the depots it serves. Intent
 * extras read in initView choose add or edit mode. initData then fetches the settings, fills the
 * form and chains into a depot fetch that fills a multi-select tag layout. A scan result arrives
 * in onActivityResult, which binds the device and sets print_id and device_no. Save, test print
 * and delete all depend on that print_id, and save and delete close the screen when they succeed.
 */
package com.bellator.psc.activity.home.setting.print_purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.OnItemClickListener;
import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.activity.home.setting.print.PrintDeviceActivity;
import com.bellator.psc.activity.home.setting.print_purchase.adapter.DepotTagAdapter;
import com.bellator.psc.data.BaseBean;
import com.bellator.psc.data.ResponsePaging;
import com.bellator.psc.data.depot.DepotBean;
import com.bellator.psc.data.print.BackPrintList;
import com.bellator.psc.data.print.BackPrintSet;
import com.bellator.psc.data.print.BackPrintSetList;
import com.bellator.psc.data.print.PrintBindBean;
import com.bellator.psc.data.print.PrintListBean;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.util.AlertUtils;
import com.bellator.psc.util.SoftInputUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.event.EventHub;
import com.bellator.psc.util.event.EventType;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;
import com.bellator.psc.view.SwitchButton;
import com.bellator.psc.view.flowlayout.reset.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 添加/编辑打印机
 */
public class DeviceEditPuchaseActivity extends ActionBarActivity implements TagFlowLayout.OnSelectListener {
    @InjectView(id = R.id.tv_print_num)
    TextView tv_print_num;
    @InjectView(id = R.id.iv_minus_print)
    ImageView iv_minus_print;
    @InjectView(id = R.id.iv_add_print)
    ImageView iv_add_print;
    @InjectView(id = R.id.bt_save_print)
    Button bt_save_print;
    @InjectView(id = R.id.et_print_mark)
    EditText et_print_mark;
    @InjectView(id = R.id.tv_print_no)
    TextView tv_print_no;
    @InjectView(id = R.id.bt_retry)
    Button bt_retry;
    @InjectView(id = R.id.tv_print_tip)
    TextView tv_print_tip;
    @InjectView(id = R.id.iv_scan_right)
    ImageView iv_scan_right;
    @InjectView(id = R.id.status_price_sb)
    SwitchButton mStateusPriceSb;
    @InjectView(id = R.id.status_print_sb)
    SwitchButton mStateusPrintSb;
    @InjectView(id = R.id.tv_test_print)
    TextView tv_test_print;
    @InjectView(id = R.id.liner_data_empty)
    LinearLayout liner_data_empty;
    @InjectView(id = R.id.liner_loading)
    LinearLayout liner_loading;
    @InjectView(id = R.id.tv_loading)
    TextView tv_loading;
    private String tag = "DeviceEditPuchaseActivity";
    /**
     * Comes from the "extra_kitchen_id" extra; the settings fetch and the save send an empty
     * string when it is absent, while the delete passes it unchanged.
     */
    private String kitchen_id;
    /**
     * Set from the intent extra, from a successful bind, or from the bind-failure fallback; save
     * and test print refuse to run while it is empty.
     */
    private String print_id;
    /**
     * Scratch copy of the copy count; the text in tv_print_num is the real value and is parsed
     * again on every plus or minus click.
     */
    private int num = 1;

    @InjectView(id = R.id.tag_depot)
    TagFlowLayout mTagFlowLayout;
    /**
     * Holds the fetched depots and which of them are selected; getDepotArray reads the selection
     * when saving.
     */
    DepotTagAdapter mTagAdapter;
    /**
     * Empty means add mode: initView then sets the add title and guide link, and setShowPrintNo
     * shows the scan prompt instead of a number.
     */
    private String device_no;
    /**
     * In add mode every fetched depot starts selected; otherwise the kitchen's seat ranges decide
     * which ones are selected.
     */
    private boolean add_new_device; //是否是新增加打印机
    /**
     * Printers already set up in the list screen; handBindFail checks it so the same serial is not
     * added twice.
     */
    private List<BackPrintList.DataBean.ListBean> printList;
    /**
     * Printers known to the account, with their ids; handBindFail uses it to recover a printer id
     * when the bind call fails.
     */
    private PrintListBean printListBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_purchase_print;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 43) || requestCode == 44) {
            if (resultCode == RESULT_OK) {
                final String machineSn = data.getStringExtra("matginecode");
                String qrKey = data.getStringExtra("qrkey");
                showDialogTips("正绑定设备...");
                OkHttpUtilUsage.bindPrintDevice(this, "yly", "收银机", "cloud", machineSn, qrKey, new RetrofitListener<PrintBindBean>() {
                    @Override
                    public void onSuccess(PrintBindBean bean) {
                        hideDialogTips();
                        if (bean.isResult()) {
                            // On a successful bind the returned printer id and the scanned serial
                            // become the current printer, and setShowPrintNo swaps the scan prompt
                            // for the device number.
                            print_id = bean.getData().getPrinter_id();
                            device_no = machineSn;
                            tv_print_no.setText("设备号:" + device_no);
                            setShowPrintNo();
                        } else {
                            // A bind that the server rejects and a network error both go through
                            // the same fallback.
                            handBindFail(machineSn, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        handBindFail(machineSn, message);
                    }
                });
            }
        }
    }

    /**
     * Recovers from a failed bind. If the serial is absent from printList but found in
     * printListBean, that entry's printer id is adopted as if the bind had worked; e.g. serial
     * "A1" missing locally but listed with id "7" gives print_id "7". If the serial is in
     * printList, a duplicate warning is shown; otherwise the server message is shown. A null list
     * skips its own loop.
     */
    private void handBindFail(String device_no, String head_msg) {
        hideDialogTips();
        boolean checkOk = false;
        boolean localBind = false;
        String printerId = "";
        if (printList != null) {
            for (BackPrintList.DataBean.ListBean item : printList) {
                if (device_no.equals(item.getPrinter().getMachine_sn())) {
                    localBind = true;
                    break;
                }
            }
        }
        if (printListBean != null) {
            // When printListBean is set, its data and list must be non-null, or this loop throws.
            for (PrintListBean.DataBean.ListBean item : printListBean.getData().getList()) {
                if (device_no.equals(item.getMachine_sn())) {
                    checkOk = true;
                    printerId = item.getPrinter_id();
                    break;
                }
            }
        }

        if (checkOk && !localBind) {
            print_id = printerId;
            this.device_no = device_no;
            tv_print_no.setText("设备号:" + this.device_no);
            setShowPrintNo();
        } else if (localBind && localBind) {
            ToastUtil.showToast("您已经添加该打印机，请勿重复添加！");
        } else {
            ToastUtil.showToast(head_msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onClickRightText(TextView rightText) {
        if (rightText.getText().toString().equals("删除")) {
            AlertUtils.showCancleAlert(mContext, "你正在进行删除打印设置操作,确认删除?", new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        deletePrint(print_id);
                    }
                }
            });
        } else {
            Intent intent = new Intent(this, DevicePurchaseGuide.class);
            intent.putExtra("extra_show_right_text", false);
            startActivity(intent);
        }

    }

    private void initData() {
        initBackPrintSettings();
    }

    /**
     * Shows the loading overlay and fetches the kitchen settings; both a server refusal and a
     * network error go to the same error handler.
     */
    private void initBackPrintSettings() {
        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.getBackPrintSettings(this, StringUtils.isEmpty(kitchen_id) ? "" : kitchen_id, new RetrofitListener<BackPrintSetList>() {
            @Override
            public void onSuccess(BackPrintSetList bean) {
                if (bean.isResult()) {
                    handleBackPrintSettingsOk(bean.getData());
                } else {
                    handleBackPrintSettingsError(bean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                handleBackPrintSettingsError(message);
            }
        });
    }


    /**
     * Fills the copy count, and fills the note only when the alias is non-empty so any existing
     * text stays. Each switch is checked only when its flag string equals "1". It then starts the
     * depot fetch with the kitchen so that its seat ranges can preselect depots. Kitchen and both
     * flag strings must be non-null when present.
     */
    private void handleBackPrintSettingsOk(BackPrintSetList.DataBean bean) {
        if (bean != null) {
            BackPrintSetList.DataBean.KitchenBean kitchen = bean.getKitchen();
            int times = kitchen.getTimes();
            tv_print_num.setText("" + times);
            if (!StringUtils.isEmpty(kitchen.getAlias())) {
                et_print_mark.setText(kitchen.getAlias());
            }

            BackPrintSetList.DataBean.KitchenBean.ConfigBean configBean = kitchen.getConfig();
            if (configBean != null) {
                mStateusPrintSb.setChecked(configBean.getAuto_print().equals("1") ? true : false);
                mStateusPriceSb.setChecked(configBean.getPrint_price().equals("1") ? true : false);
            }

            initBackDepotSetting(kitchen);
        } else {
            ToastUtil.showToast(mContext, R.string.data_null);
        }
    }

    /**
     * Hides the loading overlay, shows the retry button and points it at initData, so a retry runs
     * the whole chain again from the settings fetch; each call replaces the earlier click
     * listener.
     */
    private void handleBackPrintSettingsError(String message) {
        showViewVisible(liner_loading, false);
        showViewVisible(bt_retry, true);
        bt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        ToastUtil.showToast(mContext, message);
    }

    /**
     * Requests page "1" with page size "500" of depots. In add mode every depot is added as
     * selected and a blank note becomes "默认". In edit mode a depot is selected only when its id
     * equals some seat range's room_id; e.g. depots 1, 2, 3 with one range for room 2 select only
     * depot 2. notifyDataChanged redraws the tags after the items are added.
     */
    private void initBackDepotSetting(final BackPrintSetList.DataBean.KitchenBean kitchenBean) {
        showViewVisible(liner_loading, false);
        OkHttpUtilUsage.getBackPrintDepotSettings(this, "1", "500", new RetrofitListener<ResponsePaging<List<DepotBean>>>() {
            @Override
            public void onSuccess(ResponsePaging<List<DepotBean>> bean) {
                if (bean.isResult()) {
                    showViewVisible(liner_loading, false);
                    showViewVisible(bt_retry, false);
                    List<DepotBean> datas = bean.getData().getData();
                    if (add_new_device) {
                        for (DepotBean item : datas) {
                            mTagAdapter.addItem(item, true);
                        }
                        mTagAdapter.notifyDataChanged();
                        if (TextUtils.isEmpty(et_print_mark.getText().toString())) {
                            et_print_mark.setText("默认");
                        }
                    } else {
                        // In edit mode the kitchen must carry a non-null seat range list, since it
                        // is looped over for every depot.
                        List<BackPrintSetList.DataBean.KitchenBean.SeatRangeBean> seatRangeBeanList = kitchenBean.getSeat_range();
                        for (DepotBean item : datas) {
                            boolean selected = false;
                            for (BackPrintSetList.DataBean.KitchenBean.SeatRangeBean range : seatRangeBeanList) {
                                if (item.getId().equals(range.getRoom_id())) {
                                    selected = true;
                                    break;
                                }
                            }
                            mTagAdapter.addItem(item, selected);
                        }
                        mTagAdapter.notifyDataChanged();
                    }

                } else {
                    handleBackPrintSettingsError(bean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                handleBackPrintSettingsError(message);
            }
        });
    }


    /**
     * Reads every intent extra before the views depend on them; getExtras() must be non-null, and
     * the two Serializable casts are unchecked.
     */
    private void initView() {
        kitchen_id = getIntent().getStringExtra("extra_kitchen_id");
        device_no = getIntent().getStringExtra("print_no");
        print_id = getIntent().getStringExtra("extra_print_id");
        add_new_device = getIntent().getBooleanExtra("add_new_device", false);
        printList = (List<BackPrintList.DataBean.ListBean>) getIntent().getExtras().getSerializable("extra_list");
        printListBean = (PrintListBean) getIntent().getExtras().getSerializable("extra_bean");

        mTagAdapter = new DepotTagAdapter();
        // MULTIPLE allows several depots to be selected at once.
        mTagFlowLayout.setType(TagFlowLayout.Type.MULTIPLE);
        mTagFlowLayout.setOnSelectListener(this);
        mTagFlowLayout.setAdapter(mTagAdapter);

        if (StringUtils.isEmpty(device_no)) {
            setTitle("添加打印机");
            setRightText("设置引导");
        } else {
            setTitle("编辑打印机");
            setRightText("删除");
        }

        setShowPrintNo();

        SoftInputUtil.hideInputMethod(this, getWindow().getDecorView());

        // Parses the shown count, subtracts one, and writes it back only when the result is at
        // least 1, so the display never goes below 1; e.g. "1" gives num 0 and the text stays "1".
        iv_minus_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = Integer.parseInt(tv_print_num.getText().toString());
                num = num - 1;
                if (num >= 1) {
                    tv_print_num.setText(TypeConverter.intToString(num));
                }
            }
        });

        // Increments with no upper bound; the text must always hold a valid integer, or parseInt
        // throws.
        iv_add_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = Integer.parseInt(tv_print_num.getText().toString());
                num = num + 1;
                tv_print_num.setText(TypeConverter.intToString(num));
            }
        });

        bt_save_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKitchenInfo();
            }
        });
    }

    /**
     * Shows either the scan prompt (icon and tip) or the device number, depending only on whether
     * device_no is empty.
     */
    private void setShowPrintNo() {
        if (StringUtils.isEmpty(device_no)) {
            ViewUtil.setVisible(iv_scan_right);
            ViewUtil.setVisible(tv_print_tip);
            ViewUtil.setGone(tv_print_no);
        } else {
            ViewUtil.setVisible(tv_print_no);
            ViewUtil.setGone(tv_print_tip);
            ViewUtil.setGone(iv_scan_right);
            tv_print_no.setText("设备号:" + device_no);
        }
    }

    /**
     * Checks run in order and the first failure stops with a toast: a bound printer, then at least
     * one selected depot (only checked when the adapter exists), then a non-empty note. After that
     * it shows "保存中..." and posts the settings. The fixed arguments ("all", "category", two empty
     * strings, true) are passed through unchanged, together with the two switch states.
     */
    private void setKitchenInfo() {

        if (TextUtils.isEmpty(print_id)) {
            ToastUtil.showToast(mContext, "请先扫描二维码绑定打印机！");
            return;
        }

        if (mTagAdapter != null && mTagAdapter.getSelectedItems().size() <= 0) {
            ToastUtil.showToast(mContext, "至少选择一个仓库！");
            return;
        }

        if (TextUtils.isEmpty(et_print_mark.getText().toString())) {
            ToastUtil.showToast(mContext, " 请输入打印备注，方便区分维护！");
            return;
        }

        tv_loading.setText("保存中...");
        showViewVisible(liner_loading, true);
        String printInfo = et_print_mark.getText().toString();
        String printNum = tv_print_num.getText().toString();
        String depots = getDepotArray();
        // Falls back to "0" when the depot string is empty.
        if (TextUtils.isEmpty(depots)) {
            depots = "0";
        }

        OkHttpUtilUsage.setBackPrintInfo(this, StringUtils.isEmpty(kitchen_id) ? "" : kitchen_id, print_id, printInfo, printNum, "all", "category", "", "", depots,
                true, mStateusPrintSb.isChecked(), mStateusPriceSb.isChecked(), new RetrofitListener<BackPrintSet>() {
                    @Override
                    public void onSuccess(BackPrintSet bean) {
                        if (bean.isResult()) {
                            handleSavePrintOk();
                        } else {
                            handleSavePrintFailed(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        handleSavePrintFailed(message);
                    }
                });
    }

    private void handleSavePrintOk() {
        // The EDIT event is sent before finish(), so screens that listen for it can refresh.
        EventHub.getInstance().dispatch(EventType.PRINT_BLACK_SETTING_EDIT);
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, "保存成功");
        // Opens the printer device list when the caller asked for it, then closes this screen in
        // either case.
        if (getIntent().getBooleanExtra("extra_to_print_device_page", false)) {
            startActivity(new Intent(DeviceEditPuchaseActivity.this, PrintDeviceActivity.class));
        }
        finish();
    }

    private void handleSavePrintFailed(String msg) {
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, msg);
    }


    /**
     * Second step of a delete, reached only after deletePrint succeeds. It removes the kitchen
     * settings by kitchen_id, and success closes the screen.
     */
    private void deleteBackPrintSetting() {
        OkHttpUtilUsage.deleteBackPrintSettings(this, kitchen_id, new RetrofitListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isResult()) {
                    handleDeleteBackOk(bean);
                } else {
                    handleDataBackFailed(bean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                handleDataBackFailed(message);
            }
        });

    }

    /**
     * First step of a delete. The loading overlay stays up across both steps until either step
     * succeeds or fails. A failure in the second step is reported the same way, after the printer
     * itself has already been deleted.
     */
    private void deletePrint(String print_id) {
        tv_loading.setText("打印机删除中...");
        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.deletePrint(this, print_id, new RetrofitListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isResult()) { //打印机删除成功
                    deleteBackPrintSetting();
                } else {
                    handleDataBackFailed(bean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                handleDataBackFailed(message);
            }
        });

    }


    private void handleDeleteBackOk(BaseBean bean) {
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, "删除成功");
        finish();
    }

    private void handleDataBackFailed(String message) {
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, message);
    }

    /**
     * Left empty because the selection is read from the adapter when saving, not tracked on each
     * change.
     */
    @Override
    public void onSelected(Set<Integer> selectPosSet) {

    }


    /**
     * Blocking dialog used only while a scanned device is being bound, separate from the
     * liner_loading overlay used by the other calls.
     */
    private void showDialogTips(String msg) {
        CustomDialogUtils.showLoadingDialog(this, msg, false);
    }

    private void hideDialogTips() {
        CustomDialogUtils.dismissLoadingDialog();
    }


    /**
     * Public click handler with a View parameter; it starts the scanner with request code 44 so
     * the result comes back to onActivityResult.
     */
    public void onScanAddFront(View view) {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("seat_type", 21);
        intent.putExtra("extra_show_right", false);
        startActivityForResult(intent, 44);
    }

    /**
     * Needs a bound printer. On success it hides the overlay and shows "打印成功"; failures share the
     * delete error handler, which also hides the overlay.
     */
    public void testPrint(View view) {
        if (TextUtils.isEmpty(print_id)) {
            ToastUtil.showToast(mContext, "请先扫描二维码绑定打印机！");
            return;
        }

        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.testPrintBackPrint(this, print_id, new RetrofitListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isResult()) {
                    showViewVisible(liner_loading, false);
                    ToastUtil.showToast(mContext, "打印成功");
                } else {
                    handleDataBackFailed(bean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                handleDataBackFailed(message);
            }
        });
    }


    /**
     * Collects the ids of the selected depots and formats them with Arrays.toString; e.g. ids "3"
     * and "8" give "[3, 8]", and no selection gives "[]".
     */
    public String getDepotArray() {
        List<DepotBean> selectedDepots = mTagAdapter.getSelectedItems();
        List<String> depotArrayData = new ArrayList<>();
        for (DepotBean depotBean : selectedDepots) {
            depotArrayData.add(depotBean.getId());
        }

        return Arrays.toString(depotArrayData.toArray());
    }
}
