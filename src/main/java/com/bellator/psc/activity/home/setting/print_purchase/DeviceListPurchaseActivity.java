/*
 * Lists the kitchens that have a printer bound, showing for each one its alias, print count and
 * printer status. Tapping a row opens the edit screen for that kitchen, and the right-hand title
 * action opens the same screen in add mode. Every resume reloads two lists: the kitchen list,
 * which fills the adapter once the loading bar is hidden, and a bound-printer list that is kept in
 * a field only for the add flow. Kitchen-list callbacks go through the inherited handler before
 * they touch any view, while the bound-printer result is stored straight from its callback.
 */
package com.bellator.psc.activity.home.setting.print_purchase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.activity.home.setting.print_purchase.adapter.PrintListPurchaseAdapter;
import com.bellator.psc.data.print.BackPrintList;
import com.bellator.psc.data.print.PrintListBean;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class DeviceListPurchaseActivity extends ActionBarActivity {
    /**
     * Filled through the InjectView annotation by view id instead of findViewById.
     */
    @InjectView(id = R.id.rv_front_print)
    RecyclerView mFrontPrintRV;
    @InjectView(id = R.id.fl_front_tips_container)
    FrameLayout mFrontTipsContainer;
    @InjectView(id = R.id.liner_loading)
    LinearLayout liner_loading;
    /**
     * Created once in initView. getBackPrintList null-checks it, and onClickRightText hands its
     * current data list to the add screen.
     */
    private PrintListPurchaseAdapter mPrintAdapter;
    /**
     * Holds the last non-null getBindPrintList result. It stays null until such a result arrives,
     * and if it is still null the add screen receives null under extra_bean.
     */
    private PrintListBean printListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs here, before the first onResume, so the adapter already exists when
        // getBackPrintList clears it.
        initView();
    }

    private void initView() {
        setLeftImage(R.drawable.back);
        setTitle("打印设置");
        setRightText("添加打印机");
        mPrintAdapter = new PrintListPurchaseAdapter();
        mFrontPrintRV.setLayoutManager(new LinearLayoutManager(this));
        mFrontPrintRV.setAdapter(mPrintAdapter);
        // A tap opens the editor in edit mode (add_new_device false). It passes the kitchen id,
        // the printer's machine serial as print_no, and the kitchen's printer id, all taken from
        // the tapped row.
        mPrintAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData().size() < 0) {
                    return;
                }
                // The position indexes the adapter's own data, which holds only the bound kitchens
                // filtered in handleBackPrintListOk.
                BackPrintList.DataBean.ListBean listBean = (BackPrintList.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(DeviceListPurchaseActivity.this, DeviceEditPuchaseActivity.class);
                intent.putExtra("extra_show_right_text", true);
                intent.putExtra("add_new_device", false);
                intent.putExtra("extra_kitchen_id", listBean.getKitchen().getKitchen_id());
                intent.putExtra("print_no", listBean.getPrinter().getMachine_sn());
                intent.putExtra("extra_print_id", listBean.getKitchen().getPrinter_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are fetched again on every resume, including when the user comes back from
        // the edit screen.
        getBackPrintList();
        getBindPrintList();
    }

    /**
     * Success with result true goes to handleBackPrintListOk. A false result passes the server
     * message, and a network error passes its description, to handleBackPrintListFailed. Both
     * paths run inside handler.post.
     */
    private void getBackPrintList() {
        if (mPrintAdapter != null) {
            // Old rows are dropped from the adapter's list before the request goes out, and the
            // view is redrawn to match.
            mPrintAdapter.getData().clear();
            mPrintAdapter.notifyDataSetChanged();
        }
        // The loading bar stays visible until one of the two handle methods hides it.
        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.getBackPrintList(this, new RetrofitListener<BackPrintList>() {
            @Override
            public void onSuccess(final BackPrintList backPrintList) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (backPrintList.isResult()) {
                            handleBackPrintListOk(backPrintList);
                        } else {
                            handleBackPrintListFailed(backPrintList.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onError(final String description) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleBackPrintListFailed(description);
                    }
                });
            }
        });
    }

    /**
     * The request passes an empty string as its second argument. Errors are ignored, so a failed
     * reload keeps the previous bean.
     */
    private void getBindPrintList() {
        OkHttpUtilUsage.getBindPrintList(this, "", new RetrofitListener<PrintListBean>() {
            @Override
            public void onSuccess(final PrintListBean printListBean) {
                // A null result leaves the earlier bean in place instead of wiping it.
                if (printListBean != null) {
                    DeviceListPurchaseActivity.this.printListBean = printListBean;
                }
            }

            @Override
            public void onError(String description) {

            }
        });
    }

    @Override
    public void onClickRightText(TextView rightView) {
        Intent intent = new Intent(this, DeviceEditPuchaseActivity.class);
        intent.putExtra("extra_show_right_text", true);
        intent.putExtra("add_new_device", true);
        Bundle bundle = new Bundle();
        // This is the filtered list now on screen. It is empty while a reload is in flight,
        // because getBackPrintList cleared it before sending the request.
        bundle.putSerializable("extra_list", (Serializable) mPrintAdapter.getData());
        bundle.putSerializable("extra_bean", printListBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_print_purchase_device;
    }

    /**
     * The loading bar is hidden first so it disappears on every outcome. Null data only shows a
     * toast, which leaves the adapter empty because it was cleared before the request.
     */
    private void handleBackPrintListOk(BackPrintList backPrintList) {
        showViewVisible(liner_loading, false);
        if (backPrintList.getData() == null) {
            ToastUtil.showToast(mContext, R.string.data_null);
        } else {
            List<BackPrintList.DataBean.ListBean> list = backPrintList.getData().getList();
            List<BackPrintList.DataBean.ListBean> boundKitchens = new ArrayList<>();
            // 只保留已绑定打印机的厨房（printer_id 不为 "0"）
            for (BackPrintList.DataBean.ListBean listBean : list) {
                if (!listBean.getKitchen().getPrinter_id().equals("0")) {
                    boundKitchens.add(listBean);
                }
            }
            // setNewData replaces the adapter's list with the filtered one. For example, kitchens
            // with printer ids "0", "12" and "0" leave a single row, the one with "12".
            mPrintAdapter.setNewData(boundKitchens);
        }
    }

    /**
     * The list stays empty after a failure because it was cleared before the request went out.
     */
    private void handleBackPrintListFailed(String msg) {
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, msg);
    }

}
