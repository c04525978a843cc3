/*
 * Lists the printers bound for one print type, chosen by the "print_type" extra: "FRONT_PRINT"
 * gives front-desk devices, and any other value, including none, gives kitchen devices. initView
 * reads the type, sets the title and back button, and builds two adapters, each with its own add
 * footer. onResume reloads every time, so returning from an edit screen shows fresh data. Each
 * load shows the loading panel and calls the server through OkHttpUtilUsage. The result is posted
 * to handler, where the handle methods hide the loader and either fill an adapter and attach it to
 * the RecyclerView or show a toast.
 */
package com.bellator.psc.activity.home.setting.print;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.print.BackPrintList;
import com.bellator.psc.data.print.FrontPrintSetting;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class DeviceBindListActivity extends BaseActivity {
    @InjectView(id = R.id.tv_add_print)
    TextView tv_add_print;
    @InjectView(id = R.id.rv_bind_list)
    RecyclerView rv_bind_list;
    @InjectView(id = R.id.liner_loading)
    LinearLayout liner_loading;
    @InjectView(id = R.id.tv_loading)
    TextView tv_loading;
    @InjectView(id = R.id.liner_data_empty)
    LinearLayout liner_data_empty;
    @InjectView(id = R.id.bt_retry)
    Button bt_retry;
    @InjectView(id = R.id.title_text)
    TextView title_text;
    @InjectView(id = R.id.iv_titlebar_left)
    ImageView iv_titlebar_left;

    /**
     * Read once in initView, before the first load in onResume reads it.
     */
    private String print_type;
    private PrintListAdapter mPrintListAdapter;
    private PrintBackListAdapter mPrintBackListAdapter;
    private View frontFooter, backFooter;

    private String tag = DeviceBindListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onResume, because the loads use print_type and both adapters set up
        // here.
        initView();


    }

    private void initData() {
        initPrintList();
    }

    private void initPrintList() {

        // Comparing the literal first means a missing extra picks the kitchen list without a
        // NullPointerException.
        if ("FRONT_PRINT".equals(print_type)) {

            getFrontPrintList();
        } else {

            getBackPrintList();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {

        print_type = getIntent().getStringExtra("print_type");
        LogUtil.e(tag, "print_type:" + print_type);
        title_text.setText(getTitleName());
        iv_titlebar_left.setImageResource(R.drawable.dx2_back);
        iv_titlebar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Two footers are inflated because one view can have only one parent, and each adapter
        // needs its own.
        frontFooter = LayoutInflater.from(this).inflate(R.layout.footer_add, null);
        backFooter = LayoutInflater.from(this).inflate(R.layout.footer_add, null);

        TextView frontAddButton = (TextView) frontFooter.findViewById(R.id.iv_add_print);
        TextView backAddButton = (TextView) backFooter.findViewById(R.id.iv_add_print);

        frontAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add screens are started with request code 42; the list itself is refreshed
                // by the load in onResume when this screen returns.
                startActivityForResult(new Intent(mContext, DeviceFrontEditActivity.class), 42);
            }
        });

        backAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, DeviceBlackEditActivity.class).putExtra("add_new_device", true), 42);
            }
        });

        rv_bind_list.setLayoutManager(new LinearLayoutManager(mContext));

        mPrintListAdapter = new PrintListAdapter();
        mPrintBackListAdapter = new PrintBackListAdapter();

        // Footers are attached once here; handleFrontListOk may later remove and re-add the front
        // one.
        mPrintListAdapter.addFooterView(frontFooter);
        mPrintBackListAdapter.addFooterView(backFooter);


    }

    private String getTitleName() {
        String title = "后厨设备";
        if ("FRONT_PRINT".equals(print_type)) {
            title = "前台设备";
        }

        return title;
    }


    private void getBackPrintList() {
        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.getBackPrintList(this, new RetrofitListener<BackPrintList>() {
            @Override
            public void onSuccess(final BackPrintList setting) {

                // The view work is posted to handler rather than done inside the network callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // A false result flag sends the server's msg to the same failure path as a
                        // network error.
                        if (setting.isResult()) {
                            handleBackPrintListOk(setting);
                        } else {
                            handleBackPrintListFailed(setting.getMsg());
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

    private void getFrontPrintList() {
        showViewVisible(liner_loading, true);
        OkHttpUtilUsage.getFrontPrintList(this, new RetrofitListener<FrontPrintSetting>() {
            @Override
            public void onSuccess(final FrontPrintSetting data) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The front response has no result flag check; a null DataBean is handled
                        // in handleFrontListOk.
                        handleFrontListOk(data.getData());
                    }
                });

            }

            @Override
            public void onError(final String description) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleFrontListFailed(description);
                    }
                });
            }
        });


    }

    private void handleFrontListFailed(String msg) {
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, msg);
    }

    private void handleFrontListOk(FrontPrintSetting.DataBean data) {

        showViewVisible(liner_loading, false);
        if (data == null) {
            ToastUtil.showToast(mContext, R.string.data_null);
        } else {
            List<FrontPrintSetting.DataBean> beanList = new ArrayList<>();
            // At most one front printer is shown. Once one exists the add footer is removed, so no
            // second one can be added. With no printer the rows are cleared and the add footer is
            // restored.
            if (data.getPrinter() != null) {
                mPrintListAdapter.removeFooterView(frontFooter);
                beanList.add(data);
            } else if (frontFooter.getParent() == null) {
                mPrintListAdapter.addFooterView(frontFooter);
            }
            mPrintListAdapter.setNewData(beanList);

            // The adapter is set again on each load, which also switches the list between the
            // front and kitchen adapters.
            rv_bind_list.setAdapter(mPrintListAdapter);

        }
    }


    private void handleBackPrintListOk(BackPrintList setting) {

        showViewVisible(liner_loading, false);
        if (setting.getData() == null) {
            ToastUtil.showToast(mContext, R.string.data_null);
        } else {
            // The server's list is handed to the adapter as is, with no copy or filtering.
            List<BackPrintList.DataBean.ListBean> beanList = setting.getData().getList();

            mPrintBackListAdapter.setNewData(beanList);
            rv_bind_list.setAdapter(mPrintBackListAdapter);


        }


    }

    private void handleBackPrintListFailed(String msg) {
        showViewVisible(liner_loading, false);
        ToastUtil.showToast(mContext, msg);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_bindlist;
    }

}
