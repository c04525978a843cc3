/*
 * Lists the printers bound to the account in a swipe list. The user can delete one through a swipe
 * button and a confirmation dialog. When the screen is opened with the item-click flag, the user
 * can also pick one and confirm it. onCreate runs initView to wire the swipe menu and clicks, then
 * getBindPrintList to fetch the list; its success handler reorders the entries and builds a fresh
 * PrintList2Adapter. A successful delete reloads the list and dispatches PRINT_DEVICE_DELETE.
 * Confirming packs the chosen printer's id and machine number, then either opens a front or
 * kitchen edit screen, picked by extra_printer_type, or returns them to the caller.
 */
package com.bellator.psc.activity.home.setting.print;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.data.BaseBean;
import com.bellator.psc.data.print.PrintListBean;
import com.bellator.psc.util.AlertUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.event.EventHub;
import com.bellator.psc.util.event.EventType;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;

import java.util.Iterator;
import java.util.List;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/** 打印列表 */
public class DeviceListActivity extends ActionBarActivity {
    /**
     * The views below are bound from the layout by the InjectView annotation, using the given ids.
     */
    @InjectView(id = R.id.lv_print_list)
    SwipeMenuListView lv_print_list;

    @InjectView(id = R.id.liner_loading)
    LinearLayout liner_loading;
    @InjectView(id = R.id.tv_loading)
    TextView tv_loading;
    @InjectView(id = R.id.liner_data_empty)
    LinearLayout liner_data_empty;
    @InjectView(id = R.id.bt_retry)
    Button bt_retry;
    /**
     * Replaced by a new instance on every successful list load, so row selection made on the old
     * adapter does not carry over.
     */
    private PrintList2Adapter mPrintListAdapter;
    /**
     * Copy of extra_item_click; rows get a click listener only when it is true.
     */
    private boolean edit;
    /**
     * Row chosen by the last item click; onClickRightText reads it to build the result.
     */
    private int check_position;

    /**
     * Both result variants use request code 0x2A, so the caller's onActivityResult must match it.
     * Without extra_printer_type, confirm always returns a result, and advanceOrRemoveWPOS falls
     * back to type 20.
     */
    public static void startActivityForResult(Activity activity, boolean item_click) {
        Intent intent = new Intent(activity, DeviceListActivity.class);
        intent.putExtra("extra_item_click", item_click);
        activity.startActivityForResult(intent, 0X2A);
    }

    /**
     * A type of 20 or 21 makes confirm open an edit screen instead of returning a result.
     */
    public static void startActivityForResult(Activity activity, boolean item_click, int printer_type) {
        Intent intent = new Intent(activity, DeviceListActivity.class);
        intent.putExtra("extra_item_click", item_click);
        intent.putExtra("extra_printer_type", printer_type);
        activity.startActivityForResult(intent, 0X2A);
    }

    /**
     * Started without a request code, so a result set by confirm has no receiver; types 20 and 21
     * instead route to an edit screen.
     */
    public static void startActivity(Context context, boolean item_click, int printer_type) {
        Intent intent = new Intent(context, DeviceListActivity.class);
        intent.putExtra("extra_item_click", item_click);
        intent.putExtra("extra_printer_type", printer_type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_print_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        edit = getIntent().getBooleanExtra("extra_item_click", false);

        setTitle("已绑定设备");
        setRightText("确定");
        // Every row whose view type is not ITEM_VIEW_TYPE_IGNORE gets one red delete button, 90 dp
        // wide, converted to pixels for the current screen.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                if (menu.getViewType() != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
                    SwipeMenuItem openItem = new SwipeMenuItem(
                            getApplicationContext());
                    // set item background
                    openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                            0x3F, 0x25)));
                    // set item width
                    openItem.setWidth(StringUtils.dp2px(mContext, 90));
                    // set item title
                    openItem.setTitle("删除");
                    // set item title fontsize
                    openItem.setTitleSize(18);
                    // set item title font color
                    openItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(openItem);

                }
            }
        };
        lv_print_list.setMenuCreator(creator);
        lv_print_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Deletion waits for the dialog. Only choice index 0 sends the request, with the
                // printer id looked up from the swiped row's position.
                AlertUtils.showCancleAlert(mContext, "删除打印机可能影响相关打印,确认删除?", new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position2) {
                        switch (position2) {
                            case 0:
                                deletePrint(mPrintListAdapter.getItem(position).getPrinter_id());
                                break;
                            default:
                                break;
                        }
                    }
                });
                return false;
            }
        });
        // Without the flag the list has no item-click listener, so check_position stays 0.
        if (edit) {
            lv_print_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions at or beyond the adapter's count are ignored.
                    if (position >= mPrintListAdapter.getCount()) {
                        return;
                    }
                    check_position = position;
                    // Single selection: every flag is cleared before the clicked row is marked,
                    // then the list redraws and the confirm text is shown.
                    mPrintListAdapter.clearSelected();
                    mPrintListAdapter.getItem(position).setSelected(true);
                    mPrintListAdapter.notifyDataSetChanged();
                    showRightText();
                }
            });
        }
    }

    private void initData() {
        getBindPrintList();
    }

    /**
     * 保存打印设置
     */
    private void editPrintSetting(String print_id) {
        // Sends the printer id with an empty second argument; both callbacks discard the outcome.
        OkHttpUtilUsage.savePrintSetting(this, print_id, "", new RetrofitListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean commonBean) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 确定选择
     */
    @Override
    public void onClickRightText(TextView text) {
        Intent intent = new Intent();
        // Both values come from the row at check_position in the current adapter.
        intent.putExtra("extra_print_id", mPrintListAdapter.getItem(check_position).getPrinter_id());
        intent.putExtra("print_no", mPrintListAdapter.getItem(check_position).getMachine_sn());
        if (getIntent().hasExtra("extra_printer_type")) {
            int print_type = getIntent().getIntExtra("extra_printer_type", 0);
            // A value of 20 opens the front-desk editor in add mode and 21 opens the kitchen
            // editor, with this screen left open under them. Any other value, such as 22, returns
            // the result and closes.
            if (print_type == 20) {
                //打印设置-前厅-新增
                intent.putExtra("extra_to_print_device_page", true);
                intent.putExtra("print_add", true);
                intent.setClass(this, DeviceFrontEditActivity.class);
                startActivity(intent);
            } else if (print_type == 21) {
                //设置打印机-后厨-编辑
                intent.putExtra("extra_to_print_device_page", true);
                intent.setClass(this, DeviceBlackEditActivity.class);
                startActivity(intent);
            } else {
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * 获取绑定列表
     */
    private void getBindPrintList() {
        // The loading panel stays up until one of the two handlers hides it.
        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.getBindPrintList(this, "", new RetrofitListener<PrintListBean>() {
            @Override
            public void onSuccess(PrintListBean printListBean) {
                handleDeviceListOk(printListBean);
            }

            @Override
            public void onError(String message) {
                handleDeviceListFailed(message);
            }
        });
    }

    /**
     * 删除打印请求
     */
    private void deletePrint(String print_id) {
        // Reuses the loading panel with delete text; the handlers hide it on either outcome.
        tv_loading.setText("打印机删除中...");
        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.deletePrint(this, print_id, new RetrofitListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean commonBean) {
                handleDeletePrintOk(commonBean);
            }

            @Override
            public void onError(String message) {
                handleDeletePrintFailed(message);
            }
        });
    }

    /**
     * 删除打印成功
     */
    private void handleDeletePrintOk(BaseBean commonBean) {
        showViewVisible(liner_loading, false);
        // A response can arrive successfully and still report failure. In that case only its
        // message is shown. On success the list is reloaded and PRINT_DEVICE_DELETE is dispatched.
        if (commonBean.isResult()) {
            ToastUtil.showToast(this, "删除打印机成功");
            getBindPrintList();
            EventHub.getInstance().dispatch(EventType.PRINT_DEVICE_DELETE);
        } else {
            ToastUtil.showToast(this, commonBean.getMsg());
        }
    }

    /**
     * 删除打印失败
     */
    private void handleDeletePrintFailed(String message) {
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(this, message);
    }

    /**
     * 获取打印列表失败
     */
    private void handleDeviceListFailed(String message) {
        // After a failure, any previous adapter stays in place.
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, message);
    }

    /**
     * 获取打印成功
     */
    private void handleDeviceListOk(PrintListBean printListBean) {
        showViewVisible(liner_loading, false);
        PrintListBean.DataBean dataBean = printListBean.getData();
        if (dataBean != null) {
            List<PrintListBean.DataBean.ListBean> listBeens = dataBean.getList();
            // Reorders the list in place before it is handed to the adapter, so the adapter sees
            // the final order.
            advanceOrRemoveWPOS(listBeens);
            // The confirm text is hidden on each load and reappears only after a row click.
            hideRightText();
            mPrintListAdapter = new PrintList2Adapter(this, listBeens);
            lv_print_list.setAdapter(mPrintListAdapter);
        } else {
            ToastUtil.showToast(mContext, R.string.data_null);
        }

    }

    /**
     * 前厅打印把自带打印机{@link PrintListBean.DataBean.ListBean} 置于首列,其他类型则删除{@link PrintListBean.DataBean.ListBean}
     */
    private void advanceOrRemoveWPOS(List<PrintListBean.DataBean.ListBean> printers) {
        // Null or empty lists are left as they are.
        if (printers == null || printers.isEmpty()) {
            return;
        }
        PrintListBean.DataBean.ListBean wposBean = null;
        // Only the first entry whose machine number equals the application's master id is taken
        // out, and the loop stops there; that entry is treated as the built-in printer.
        for (Iterator<PrintListBean.DataBean.ListBean> it = printers.iterator(); it.hasNext(); ) {
            PrintListBean.DataBean.ListBean next = it.next();
            if (OrderApplication.getContext().getMasterId().equals(next.getMachine_sn())) {
                //wpos设置为内置打印机
                it.remove();
                wposBean = next;
                break;
            }
        }

        // A missing type defaults to 20. Example: list [A, M, B], with M matching the master id,
        // becomes [M, A, B] for type 20 or 22, and [A, B] for 21 or any other type.
        int print_type = getIntent().getIntExtra("extra_printer_type", 20);
        if (wposBean != null) {
            if (print_type == 20 || print_type == 22) {
                //只有前厅打印机,才有内置打印机
                printers.add(0, wposBean);
            }
        }

    }
}
