/*
 * Shows the printer setup in two sections: one front printer entry fetched by getFrontPrintList
 * and a list of back printers fetched by getBlackPrintList. Each section switches between a
 * progress bar, a tip text inside a container, and its RecyclerView. setTipsText and
 * showTipsProgress also reveal the container, and updateFrontSetting or the back success path hide
 * it again. A scan result from CaptureActivity returns here, binds the device on the server, then
 * opens the matching edit screen. Add, edit and delete events from EventHub reload the affected
 * section; the activity registers for them on create and unregisters the same types on destroy.
 */
package com.bellator.psc.activity.home.setting.print;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.data.BaseBean;
import com.bellator.psc.data.print.BackPrintList;
import com.bellator.psc.data.print.FrontPrintSetting;
import com.bellator.psc.data.print.PrintBindBean;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.event.Event;
import com.bellator.psc.util.event.EventHub;
import com.bellator.psc.util.event.EventType;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Implements EventHub.Handler so that onHandle receives the print event types registered in
 * initData.
 */
public class PrintDeviceActivity extends ActionBarActivity implements EventHub.Handler {
    /**
     * Made visible only when the front fetch finds no bound printer, and hidden again once a front
     * setting is shown or a front add event arrives.
     */
    @InjectView(id = R.id.btn_add_front)
    Button mAddFront;
    /**
     * Holds both the front progress bar and the front tip text, and is hidden whenever the front
     * list is shown.
     */
    @InjectView(id = R.id.fl_front_tips_container)
    FrameLayout mFrontTipsContainer;
    @InjectView(id = R.id.pb_front_tips_progress)
    ProgressBar mFrontTipsProgress;
    @InjectView(id = R.id.rv_front_print)
    RecyclerView mFrontPrintRV;
    @InjectView(id = R.id.tv_front_tips_text)
    TextView mFrontTipsText;
    @InjectView(id = R.id.rv_black_print)
    RecyclerView mBlackPrintRV;
    @InjectView(id = R.id.tv_black_tips_text)
    TextView mBlackTipsText;
    @InjectView(id = R.id.pb_black_tips_progress)
    ProgressBar mBlackTipsProgress;
    @InjectView(id = R.id.fl_black_tips_container)
    FrameLayout mBlackTipsContainer;
    /**
     * The front adapter only ever holds a one-element list, which updateFrontSetting builds.
     */
    private PrintListAdapter mFrontPrintAdapter;
    private PrintBackListAdapter mBackPrintAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_print_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the fetch callbacks started in initData write
        // into the adapters that initView creates.
        initView();
        initData();
    }

    private void initView() {
        setTitle("打印设备");
        setRightText("设置引导");
        mFrontPrintAdapter = new PrintListAdapter();
        mBackPrintAdapter = new PrintBackListAdapter();
        mFrontPrintRV.setLayoutManager(new LinearLayoutManager(this));
        mFrontPrintRV.setAdapter(mFrontPrintAdapter);
        mBlackPrintRV.setLayoutManager(new LinearLayoutManager(this));
        mBlackPrintRV.setAdapter(mBackPrintAdapter);
    }

    private void initData() {
        // The three register calls group the front, back and device-delete event types, and
        // onDestroy unregisters exactly these groups.
        EventHub.getInstance().register(this, new int[]{EventType.PRINT_FRONT_SETTING_ADD, EventType.PRINT_FRONT_SETTING_EDIT, EventType.PRINT_FRONT_SETTING_DELETE});
        EventHub.getInstance().register(this, new int[]{EventType.PRINT_BLACK_SETTING_ADD, EventType.PRINT_BLACK_SETTING_EDIT, EventType.PRINT_BLACK_SETTING_DELETE});
        EventHub.getInstance().register(this, new int[]{EventType.PRINT_DEVICE_DELETE});
        getFrontPrintList();
        getBlackPrintList();
    }

    private void getFrontPrintList() {
        getFrontPrintList(false, "");
    }

    /**
     * With ifNoBindDefault false, the callback only renders the response. With it true and the
     * response reporting no printer, it saves the returned items against printerId and then shows
     * a locally built printer entry instead of the empty tip. The only call in this file passes
     * false and an empty id.
     */
    private void getFrontPrintList(final boolean ifNoBindDefault, final String printerId) {
        OkHttpUtilUsage.getFrontPrintList(this, new RetrofitListener<FrontPrintSetting>() {
            @Override
            public void onSuccess(final FrontPrintSetting printSetting) {
                mFrontTipsProgress.setVisibility(View.GONE);
                if (printSetting.isResult()) {
                    // A null data payload means nothing is bound, so the empty tip and the add
                    // button appear.
                    if (printSetting.getData() == null) {
                        setTipsText(mFrontTipsText, "还没有绑定设备哦");
                        mAddFront.setVisibility(View.VISIBLE);
                    } else {
                        if (!printSetting.getData().isIs_printer()) {
                            if (ifNoBindDefault) {
                                // The items are serialized to JSON with FastJsonUtil and stored
                                // under printerId before the local view is updated.
                                OkHttpUtilUsage.savePrintSetting(PrintDeviceActivity.this, printerId, FastJsonUtil.toJsonString(printSetting.getData().getItems()), new RetrofitListener<BaseBean>() {
                                    @Override
                                    public void onSuccess(BaseBean baseBean) {
                                        if (baseBean.isResult()) {
                                            // Builds the printer entry locally from fixed values
                                            // and the master id instead of fetching the setting
                                            // again. The row therefore reads as an online device
                                            // whose serial is this machine's master id, and
                                            // PrintListAdapter shows an empty device number for
                                            // it.
                                            FrontPrintSetting.DataBean.PrinterBean printerBean = new FrontPrintSetting.DataBean.PrinterBean();
                                            printerBean.setBrand("wpos");
                                            printerBean.setCategory("self");
                                            printerBean.setMachine_sn(OrderApplication.getContext().getMasterId());
                                            printerBean.setStatus("online");
                                            printerBean.setPrinter_id(printerId);
                                            printSetting.getData().setPrinter(printerBean);
                                            updateFrontSetting(printSetting.getData());
                                        } else {
                                            // Calls the inner listener's onError, so the server
                                            // message itself appears in the front tip.
                                            onError(baseBean.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        mFrontTipsProgress.setVisibility(View.GONE);
                                        setTipsText(mFrontTipsText, msg);
                                    }
                                });
                            } else {
                                setTipsText(mFrontTipsText, "还没有绑定设备哦");
                                mAddFront.setVisibility(View.VISIBLE);
                            }
                        } else {
                            updateFrontSetting(printSetting.getData());
                        }
                    }
                } else {
                    // Routes to this listener's onError, which ignores the server message and
                    // shows the fixed failure tip.
                    onError(printSetting.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                mFrontTipsProgress.setVisibility(View.GONE);
                setTipsText(mFrontTipsText, "获取数据失败");
            }
        });
    }

    /**
     * Shows the back list only when the data and its list are non-null and the list is non-empty.
     * An empty list gets the no-device tip, and a false result or a failed request gets the fixed
     * failure tip. Unlike the front section, there is no add button to reveal.
     */
    private void getBlackPrintList() {
        OkHttpUtilUsage.getBackPrintList(this, new RetrofitListener<BackPrintList>() {
            @Override
            public void onSuccess(BackPrintList backPrintList) {
                mBlackTipsProgress.setVisibility(View.GONE);
                if (backPrintList.isResult()) {
                    if (backPrintList.getData() != null && backPrintList.getData().getList() != null && !backPrintList.getData().getList().isEmpty()) {
                        mBlackTipsContainer.setVisibility(View.GONE);
                        mBlackPrintRV.setVisibility(View.VISIBLE);
                        mBackPrintAdapter.setNewData(backPrintList.getData().getList());
                    } else {
                        setTipsText(mBlackTipsText, "还没有绑定设备哦");
                    }
                } else {
                    onError(backPrintList.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                mBlackTipsProgress.setVisibility(View.GONE);
                setTipsText(mBlackTipsText, "获取数据失败");
            }
        });
    }

    /**
     * Wrapping the single DataBean in a new list replaces whatever the adapter held, so repeated
     * reloads never stack entries.
     */
    private void updateFrontSetting(FrontPrintSetting.DataBean data) {
        mAddFront.setVisibility(View.GONE);
        mFrontTipsContainer.setVisibility(View.GONE);
        mFrontPrintRV.setVisibility(View.VISIBLE);
        List<FrontPrintSetting.DataBean> printSettings = new ArrayList<>();
        printSettings.add(data);
        mFrontPrintAdapter.setNewData(printSettings);
    }

    @Override
    public void onClickRightText(TextView self) {
        Intent intent = new Intent(this, DeviceSettingGuide.class);
        intent.putExtra("extra_show_right_text", false);
        startActivity(intent);
    }

    /**
     * Request code 43 marks a front scan and 44 a back scan. onActivityResult uses the code both
     * to accept the result and to choose which edit screen follows a successful bind.
     */
    public void onAddFront(View view) {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("seat_type", 20);
        startActivityForResult(intent, 43);
    }

    public void onAddBlack(View view) {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("seat_type", 21);
        startActivityForResult(intent, 44);
    }

    public void onBoundList(View view) {
        DeviceListActivity.startActivityForResult(this, false);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a scan that did not return RESULT_OK, is ignored. The result
        // must carry the device serial under matginecode and the key under qrkey.
        if ((requestCode == 43 || requestCode == 44) && resultCode == RESULT_OK) {
            //绑定设备
            final String sn = data.getStringExtra("matginecode");
            String key = data.getStringExtra("qrkey");
            // Both callbacks dismiss the loading dialog first, so it closes whether the bind
            // succeeds, fails on the server or fails in transport.
            showDialogTips("正绑定设备...");
            OkHttpUtilUsage.bindPrintDevice(this, "yly", "收银机", "cloud", sn, key, new RetrofitListener<PrintBindBean>() {
                @Override
                public void onSuccess(PrintBindBean printBindBean) {
                    hideDialogTips();
                    if (printBindBean.isResult()) {
                        //绑定成功跳转到详情页面
                        if (requestCode == 43) {
                            // The front edit screen also receives print_add true, while the back
                            // edit screen below receives only the printer id and the serial.
                            Intent intent = new Intent(PrintDeviceActivity.this, DeviceFrontEditActivity.class);
                            intent.putExtra("extra_print_id", printBindBean.getData().getPrinter_id());
                            intent.putExtra("print_no", sn);
                            intent.putExtra("print_add", true);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(PrintDeviceActivity.this, DeviceBlackEditActivity.class);
                            intent.putExtra("extra_print_id", printBindBean.getData().getPrinter_id());
                            intent.putExtra("print_no", sn);
                            startActivity(intent);
                        }
                    } else {
                        // A false result is shown as a toast through the same onError path as a
                        // transport failure.
                        onError(printBindBean.getMsg());
                    }
                }

                @Override
                public void onError(String msg) {
                    hideDialogTips();
                    ToastUtil.showToast(msg);
                }
            });
        }
    }

    /**
     * Also makes the tip's parent container visible, because the success paths hide the container
     * and not just the text. The caller hides the progress bar separately.
     */
    private void setTipsText(TextView textView, String text) {
        ((ViewGroup) textView.getParent()).setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Like setTipsText, it reveals the parent container that a shown list may have hidden.
     */
    private void showTipsProgress(ProgressBar progressBar) {
        ((ViewGroup) progressBar.getParent()).setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showDialogTips(String text) {
        CustomDialogUtils.showLoadingDialog(PrintDeviceActivity.this, text, false);
    }

    private void hideDialogTips() {
        CustomDialogUtils.dismissLoadingDialog();
    }

    @Override
    public boolean onHandle(Event event) {
        // Each reload hides the list and the tip text and shows the progress bar, so the section
        // shows a spinner until the fetch callback replaces it.
        switch (event.type) {
            case EventType.PRINT_FRONT_SETTING_ADD:
                mAddFront.setVisibility(View.GONE);
            // PRINT_FRONT_SETTING_ADD has no break: it hides the add button, then runs the same
            // reload as PRINT_FRONT_SETTING_EDIT and PRINT_FRONT_SETTING_DELETE.
            case EventType.PRINT_FRONT_SETTING_EDIT:
            case EventType.PRINT_FRONT_SETTING_DELETE:
                mFrontPrintRV.setVisibility(View.GONE);
                mFrontTipsText.setVisibility(View.GONE);
                showTipsProgress(mFrontTipsProgress);
                getFrontPrintList();
                break;
            case EventType.PRINT_BLACK_SETTING_ADD:
            case EventType.PRINT_BLACK_SETTING_EDIT:
            case EventType.PRINT_BLACK_SETTING_DELETE:
                mBlackPrintRV.setVisibility(View.GONE);
                mBlackTipsText.setVisibility(View.GONE);
                showTipsProgress(mBlackTipsProgress);
                getBlackPrintList();
                break;
            // PRINT_DEVICE_DELETE reloads both sections.
            case EventType.PRINT_DEVICE_DELETE:
                // Starts the front reload and then the back reload. Both requests run at the same
                // time and can finish in either order.
                mFrontPrintRV.setVisibility(View.GONE);
                mFrontTipsText.setVisibility(View.GONE);
                showTipsProgress(mFrontTipsProgress);
                getFrontPrintList();

                mBlackPrintRV.setVisibility(View.GONE);
                mBlackTipsText.setVisibility(View.GONE);
                showTipsProgress(mBlackTipsProgress);
                getBlackPrintList();
                break;
        }
        // Returns false for every event type, including the ones handled above.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the three registrations made in initData, one group per call.
        EventHub.getInstance().unregister(this, EventType.PRINT_FRONT_SETTING_ADD, EventType.PRINT_FRONT_SETTING_EDIT, EventType.PRINT_FRONT_SETTING_DELETE);
        EventHub.getInstance().unregister(this, EventType.PRINT_BLACK_SETTING_ADD, EventType.PRINT_BLACK_SETTING_EDIT, EventType.PRINT_BLACK_SETTING_DELETE);
        EventHub.getInstance().unregister(this, EventType.PRINT_DEVICE_DELETE);
    }
}
