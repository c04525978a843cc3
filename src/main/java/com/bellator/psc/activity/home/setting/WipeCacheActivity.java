/*
 * Clears the app's cached data after the user confirms in a dialog, doing the deletion on a worker
 * thread and reporting back through a Handler created in the constructor. onClick handles the
 * clear row and two sync rows. clearData shows a progress dialog, cleans the internal cache, the
 * external cache and the WebView cache, then sends WIPE_CACHE_RETURN. The handler's callback then
 * dismisses the dialog, shows a success toast and sets isWipeCache, so later taps only show a
 * toast.
 */
package com.bellator.psc.activity.home.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateActivity;
import com.bellator.psc.activity.home.setting.utils.WipeCacheUtils;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.util.WebViewUtil;
import com.bellator.psc.view.dialog.ToastDialog;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 清除缓存
 *
 */
public class WipeCacheActivity extends BaseActivity {
    /**
     * Message code the worker thread sends when every cleanup step has returned; the handler
     * callback acts only on this value.
     */
    private final int WIPE_CACHE_RETURN = 0x00;
    /**
     * Set only by the handler after a clear finishes and never reset, so for the life of this
     * activity instance a second tap shows a toast instead of the dialog.
     */
    private boolean isWipeCache = false;
    private Handler handler;
    private String tag = WipeCacheActivity.class.getSimpleName();

    @InjectView(id = R.id.tv_sync_goods)
    TextView tv_sync_goods;
    @InjectView(id = R.id.tv_sync_seats)
    TextView tv_sync_seats;
    @InjectView(id = R.id.liner_sync_data)
    LinearLayout liner_sync_data;

    public WipeCacheActivity() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Returning false afterwards passes the message on to Handler.handleMessage, which
                // does nothing more for a plain Handler.
                if (msg.what == WIPE_CACHE_RETURN) {
                    isWipeCache = true;
                    // Dismisses the progress dialog stored in the field by clearData, not the
                    // confirmation dialog.
                    dialog.dismiss();
                    Toast.makeText(WipeCacheActivity.this, "缓存清除成功", Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unbound merchants and chain head admins keep the sync panel as the layout defines it,
        // its rows joined to onClick there.
        if (!BooleanConfig.isBind(mContext) || BooleanConfig.isChainHeadAdmin(mContext)) {
            return;
        }

        // For bound merchants who are not chain head admins the panel is hidden, and the empty
        // listeners below replace the layout's onClick binding, so the rows do nothing.
        liner_sync_data.setVisibility(View.GONE);

        tv_sync_seats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_sync_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void onClick(View v) {

        if (v.getId() == R.id.tv_wipecache) {
            if (!isWipeCache) {
                final ToastDialog dialog = new ToastDialog(WipeCacheActivity.this);
                dialog.show();
                dialog.setDialogListener(new ToastDialog.onDialogListener() {

                    @Override
                    public void onDialog(View view) {
                        dialog.dismiss();
                        // Any dialog view other than tv_cancel counts as confirmation and starts
                        // the clear.
                        if (view.getId() == R.id.tv_cancel) {
                            Toast.makeText(WipeCacheActivity.this, "取消操作...", Toast.LENGTH_SHORT).show();
                        } else {
                            clearData();
                        }
                    }
                });

            } else {
                Toast.makeText(WipeCacheActivity.this, "您已经清除了缓存,不用再清除...", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.tv_sync_seats) {
            // The sync rows act only for unbound merchants, sending them to create one; for bound
            // users the branch ends with no action.
            if (!BooleanConfig.isBind(this)) {
                Intent intent = new Intent(mContext, MerchantCreateActivity.class);
                startActivity(intent);
                return;
            }

        } else if (v.getId() == R.id.tv_sync_goods) {
            if (!BooleanConfig.isBind(this)) {
                Intent intent = new Intent(mContext, MerchantCreateActivity.class);
                startActivity(intent);
                return;
            }
        }
    }

    Dialog dialog;

    private void clearData() {

        // The progress dialog comes from the IDialog service in the shared IoC container and is
        // kept in the field for the handler to dismiss.
        IDialog idialog = IocContainer.getShare().get(IDialog.class);

        if (idialog != null) {
            dialog = idialog.showProgressDialog(WipeCacheActivity.this, "正在清除缓存");
        }
        dialog.show();
        // The three cleanup calls run off the UI thread in order, and the message is sent only
        // after all of them return.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                WipeCacheUtils.cleanInternalCache(WipeCacheActivity.this);
                WipeCacheUtils.cleanExternalCache(WipeCacheActivity.this);
                WebViewUtil.clearWebViewCach(WipeCacheActivity.this);
                handler.sendEmptyMessage(WIPE_CACHE_RETURN);
            }
        };
        new Thread(task).start();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wipecache;
    }

}
