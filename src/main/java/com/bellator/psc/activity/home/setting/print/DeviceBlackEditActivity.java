/*
 * Edits the kitchen printer setting for one kitchen. initView reads the kitchen id, printer id,
 * device number and an add-new flag from the launching intent, then the settings are fetched and
 * shown: a copy count, an alias, a single-choice cut-type list and a multi-choice category grid. A
 * device-list screen can replace the chosen printer through onActivityResult. Saving needs a
 * printer id and both adapters, which exist only after a successful load; it sends the fields,
 * broadcasts an edit event and closes. Deletion runs behind a confirm dialog, sends the kitchen
 * id, broadcasts a delete event and closes.
 */
package com.bellator.psc.activity.home.setting.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.alertview.OnItemClickListener;
import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.data.BaseBean;
import com.bellator.psc.data.print.BackPrintSet;
import com.bellator.psc.data.print.BackPrintSetList;
import com.bellator.psc.util.AlertUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.event.EventHub;
import com.bellator.psc.util.event.EventType;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;
import com.bellator.psc.view.CustomGridView;
import com.bellator.psc.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * desc:   后厨打印机编辑页面
 */

public class DeviceBlackEditActivity extends ActionBarActivity {

    @InjectView(id = R.id.tv_print_no)
    TextView            tv_print_no;
    @InjectView(id = R.id.iv_minus_print)
    ImageView           iv_minus_print;
    @InjectView(id = R.id.tv_print_num)
    TextView            tv_print_num;
    @InjectView(id = R.id.iv_add_print)
    ImageView           iv_add_print;
    @InjectView(id = R.id.gv_print_settings)
    CustomGridView      gv_print_settings;
    @InjectView(id = R.id.lv_cuts_list)
    CustomListView      lv_cuts_list;
    @InjectView(id = R.id.et_print_mark)
    EditText            et_print_mark;
    @InjectView(id = R.id.tv_delete_print)
    TextView            tv_delete_print;
    @InjectView(id = R.id.bt_retry)
    Button              bt_retry;
    @InjectView(id = R.id.bt_save_print)
    Button              bt_save_print;
    @InjectView(id = R.id.rv_print_no)
    RelativeLayout      rv_print_no;
    @InjectView(id = R.id.mScrollView)
    ScrollView          mScrollView;
    @InjectView(id = R.id.liner_data_empty)
    LinearLayout        liner_data_empty;
    @InjectView(id = R.id.liner_loading)
    LinearLayout        liner_loading;
    @InjectView(id = R.id.tv_loading)
    TextView            tv_loading;
    /**
     * Comes from the intent in initView. A null or empty value is sent as an empty string when
     * loading and saving, but is passed unchanged to the delete request.
     */
    private String kitchen_id;
    private String device_no;
    /**
     * Server id of the chosen printer. It starts from the intent and is replaced by a picker
     * result, and saving stops with a prompt while it is empty.
     */
    private String print_id;
    /**
     * Scratch value only: each plus or minus click re-parses it from tv_print_num, so the text
     * view holds the real count.
     */
    private int    num = 1;
    /**
     * When true, the delete link is hidden once the settings load.
     */
    private boolean add_new_device;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_backprint;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 42 with RESULT_OK is handled. The returned printer id and number
        // overwrite the current ones, and the label shows the new number.
        if (requestCode == 42 && resultCode == RESULT_OK) {
            print_id = data.getStringExtra("extra_print_id");
            device_no = data.getStringExtra("print_no");
            tv_print_no.setText("设备号:" + device_no);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView must run first because it sets kitchen_id, which the load request reads.
        initData();
    }

    private void initData() {
        initBackPrintSettings();
    }

    /**
     * Shows the loading overlay and requests the kitchen settings. A response whose result flag is
     * true is handed to handleBackPrintSettingsOk; a false flag or a transport error goes to
     * handleBackPrintSettingsError with the message. The retry button calls this again.
     */
    private void initBackPrintSettings() {
        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.getBackPrintSettings(DeviceBlackEditActivity.this, StringUtils.isEmpty(kitchen_id) ? "" : kitchen_id, new RetrofitListener<BackPrintSetList>() {
            @Override
            public void onSuccess(BackPrintSetList result) {
                if (result.isResult()) {
                    handleBackPrintSettingsOk(result.getData());
                } else {
                    handleBackPrintSettingsError(result.getMsg());
                }

            }

            @Override
            public void onError(String erroMsg) {
                handleBackPrintSettingsError(erroMsg);
            }
        });
    }

    private void handleBackPrintSettingsError(String msg) {
        showViewVisible(liner_loading, false);
        showViewVisible(bt_retry, true);
        // setOnClickListener keeps a single listener, so repeated failures replace the retry
        // handler rather than stacking more of them.
        bt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBackPrintSettings();
            }
        });
        ToastUtil.showToast(mContext, msg);
    }

    /**
     * The scroll view is shown even when body is null. In that case only a toast appears and both
     * adapters stay null, so setKitchenInfo later refuses to save.
     */
    private void handleBackPrintSettingsOk(BackPrintSetList.DataBean body) {
        showViewVisible(liner_loading, false);
        showViewVisible(bt_retry, false);
        mScrollView.setVisibility(View.VISIBLE);
        if (body != null) {
            body.getPrinter();
            BackPrintSetList.DataBean.KitchenBean kitchen = body.getKitchen();
            List<BackPrintSetList.DataBean.KitchenBean.CutTypeBean> cutTypes = kitchen.getCut_type();
            List<BackPrintSetList.DataBean.KitchenBean.CategoryBean> categories = kitchen.getCategory();
            kitchen.getRange_type();
            //填充数据
            tv_print_num.setText(kitchen.getTimes() + "");
            if (!StringUtils.isEmpty(kitchen.getAlias()))
                et_print_mark.setText(kitchen.getAlias());
            //切配打印单选
            mPrintCutAdapter = new PrintCutAdapter(this, cutTypes);
            lv_cuts_list.setAdapter(mPrintCutAdapter);
            lv_cuts_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // clearSelected runs before the tapped row is marked, so each tap replaces the
                    // earlier choice and the list acts as a single choice.
                    mPrintCutAdapter.clearSelected();
                    mPrintCutAdapter.getItem(position).setIs_select(true);
                    mPrintCutAdapter.notifyDataSetChanged();
                }
            });
            //回显类目设置
            mBackPrintSetAdapter = new BackPrintSetAdapter(this, categories);
            gv_print_settings.setAdapter(mBackPrintSetAdapter);
            gv_print_settings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each tap flips only the tapped category, so any number can be checked.
                    // Tapping a checked item twice leaves it checked again.
                    boolean is_select = mBackPrintSetAdapter.getItem(position).isIs_select();
                    mBackPrintSetAdapter.getItem(position).setIs_select(!is_select);
                    mBackPrintSetAdapter.notifyDataSetChanged();
                }
            });

        } else {
            ToastUtil.showToast(mContext, R.string.data_null);
        }

        if (add_new_device)
            tv_delete_print.setVisibility(View.GONE);
    }

    /**
     * Both stay null until a load succeeds with a non-null body. setKitchenInfo checks this before
     * reading selections.
     */
    private PrintCutAdapter     mPrintCutAdapter;
    private BackPrintSetAdapter mBackPrintSetAdapter;

    private void initView() {
        kitchen_id = getIntent().getStringExtra("extra_kitchen_id");
        device_no = getIntent().getStringExtra("print_no");
        print_id = getIntent().getStringExtra("extra_print_id");
        add_new_device = getIntent().getBooleanExtra("add_new_device", false);
        setTitle("后厨打印机设置");
        if (StringUtils.isEmpty(device_no))
            tv_print_no.setText("打印机");
        else
            tv_print_no.setText("设备号:" + device_no);

        // Opens the device list with the flag true and request code 23 so that a printer can be
        // chosen.
        rv_print_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceListActivity.startActivityForResult(DeviceBlackEditActivity.this, true, 23);
            }
        });
        iv_minus_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is re-read from the label, and the result is written only if it stays
                // at least 1. From 2 it becomes 1; from 1, num drops to 0 but the label still
                // shows 1.
                num = Integer.parseInt(tv_print_num.getText().toString());
                if (--num >= 1) {
                    tv_print_num.setText(TypeConverter.intToString(num));
                }
            }
        });
        iv_add_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit; for example, 3 becomes 4.
                num = Integer.parseInt(tv_print_num.getText().toString());
                num++;
                tv_print_num.setText(TypeConverter.intToString(num));
            }
        });

        tv_delete_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertUtils.showCancleAlert(mContext, "你正在进行删除打印设置操作,确认删除?", new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only item position 0 of the alert starts the delete; any other position
                        // just closes the alert.
                        if (position == 0)
                            deleteBackPrintSetting();
                    }
                });
            }
        });

        bt_save_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKitchenInfo();
            }
        });
    }


    private String tag = "DeviceBlackEditActivity";

    /**
     * Checks in order: a printer must be chosen, then the settings must have loaded. Only after
     * both checks does the "saving" overlay appear, so a failed check shows a toast without any
     * overlay.
     */
    private void setKitchenInfo() {
        if (StringUtils.isEmpty(print_id)) {
            ToastUtil.showToast(mContext, "请选择打印机");
            return;
        }
        if (mPrintCutAdapter == null || mBackPrintSetAdapter == null) {
            ToastUtil.showToast(mContext, R.string.data_null);
            return;
        }
        tv_loading.setText("保存中...");
        showViewVisible(liner_loading, true);
        String alias = et_print_mark.getText().toString();//别名
        String times = tv_print_num.getText().toString();//次数
        // The cut type is sent by the name of the selected row, not by an id.
        String cut_type = mPrintCutAdapter.getSelectedItem().getName();//切配打印类型
        // The checked categories are sent as a JSON array of their ids.
        String categoryDatas = getGoodsTypeDatas(mBackPrintSetAdapter.getCheckedItems());
        // An empty kitchen id is sent as "". Apart from the user's fields, the call passes the
        // fixed mode "category", two empty strings and false.
        OkHttpUtilUsage.setBackPrintInfo(DeviceBlackEditActivity.this,
                StringUtils.isEmpty(kitchen_id) ? "" : kitchen_id,
                print_id,
                alias,
                times,
                cut_type,
                "category",
                categoryDatas,
                "",
                "",
                false,
                new RetrofitListener<BackPrintSet>() {
                    @Override
                    public void onSuccess(BackPrintSet result) {
                        if (result.isResult()) {
                            handleSavePrintOk();
                        } else {
                            handleSavePrintFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(String erroMsg) {
                        handleSavePrintFailed(erroMsg);
                    }
                });
    }

    /**
     * Runs only when the server's result flag is true. The listener hears the event before the
     * page closes.
     */
    private void handleSavePrintOk() {
        // PRINT_BLACK_SETTING_EDIT is dispatched before finishing so listeners can refresh.
        // Deletion dispatches PRINT_BLACK_SETTING_DELETE instead.
        EventHub.getInstance().dispatch(EventType.PRINT_BLACK_SETTING_EDIT);
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, "保存成功");
        // The launching intent decides whether the printer device page opens on the way out.
        if (getIntent().getBooleanExtra("extra_to_print_device_page", false)) {
            startActivity(new Intent(this, PrintDeviceActivity.class));
        }
        finish();
    }

    private void handleSavePrintFailed(String msg) {
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, msg);
    }


    /**
     * Collects the category ids in list order and serializes them with FastJson. Checked items
     * with ids "3" and "7" give ["3","7"], and no checked items give [].
     */
    private String getGoodsTypeDatas(List<BackPrintSetList.DataBean.KitchenBean.CategoryBean> checkedItems) {
        List<String> categorys = new ArrayList<>();
        for (BackPrintSetList.DataBean.KitchenBean.CategoryBean checkedItem : checkedItems) {
            categorys.add(checkedItem.getCategory_id());
        }
        return FastJsonUtil.toJsonString(categorys);
    }

    /**
     * Shows the "deleting" overlay and sends the kitchen id. A true result flag leads to
     * handleDeleteBackOk; anything else leads to handleDeleteBackFailed.
     */
    private void deleteBackPrintSetting() {
        tv_loading.setText("删除中...");
        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.deleteBackPrintSettings(DeviceBlackEditActivity.this, kitchen_id, new RetrofitListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.isResult()) {
                    handleDeleteBackOk(result);
                } else {
                    handleDeleteBackFailed(result.getMsg());
                }
            }

            @Override
            public void onError(String erroMsg) {
                handleDeleteBackFailed(erroMsg);
            }
        });
    }

    private void handleDeleteBackOk(BaseBean result) {

        // The delete event is dispatched before finish so other screens can drop the removed
        // setting.
        EventHub.getInstance().dispatch(EventType.PRINT_BLACK_SETTING_DELETE);
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, "删除成功");
        finish();
    }

    /**
     * The page stays open after a failure, so the user can try again.
     */
    private void handleDeleteBackFailed(String msg) {
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, msg);
    }
}
