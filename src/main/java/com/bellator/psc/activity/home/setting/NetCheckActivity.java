/*
 * Runs a two-stage network check screen: a socket probe to the cashier host stored in the user
 * info, then an outer-network stage whose outcome arrives through reciveCheckPcWorkManOnline.
 * onCreate starts the probe only when a network is available and the Windows flag is set.
 * Otherwise the intranet stage is marked failed at once. The intranet success and failure paths
 * update the same views and then call checkOuterNet, which posts the delay runnable on the
 * inherited handler so a result is delivered after 3 seconds. The two result flags decide whether
 * the retry row appears, and retry resets the views before probing again.
 */
package com.bellator.psc.activity.home.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.NetworkUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * Describe:网络检测界面 <br>
 */
public class NetCheckActivity extends BaseActivity {
    private String TAG = "NetCheckActivity";

    @InjectView(id = R.id.img_neirongn)
    ImageView img_neirongn;
    @InjectView(id = R.id.img_waiwang)
    ImageView img_waiwang;

    @InjectView(id = R.id.fl_intranet)
    FrameLayout fl_intranet;
    @InjectView(id = R.id.fl_outside)
    FrameLayout fl_outside;

    @InjectView(id = R.id.indicator_intranet)
    AVLoadingIndicatorView indicator_intranet;
    @InjectView(id = R.id.indicator_intranet_circle)
    AVLoadingIndicatorView indicator_intranet_circle;

    @InjectView(id = R.id.indicator_outside)
    AVLoadingIndicatorView indicator_outside;
    @InjectView(id = R.id.indicator_outside_circle)
    AVLoadingIndicatorView indicator_outside_circle;

    @InjectView(id = R.id.icon_1)
    ImageView icon1;
    @InjectView(id = R.id.icon_2)
    ImageView icon2;

    @InjectView(id = R.id.lv_intranet_result)
    LinearLayout lv_intranet_result;
    @InjectView(id = R.id.intranet_connect_result)
    TextView intranet_connect_result;
    @InjectView(id = R.id.intranet_connect_state)
    ImageView intranet_connect_state;

    @InjectView(id = R.id.lv_outside_layout)
    LinearLayout lv_outside_layout;
    @InjectView(id = R.id.rv_outside_layout)
    RelativeLayout rv_outside_layout;

    @InjectView(id = R.id.window_client_ip)
    TextView window_client_ip;
    @InjectView(id = R.id.local_client_ip)
    TextView local_client_ip;
    @InjectView(id = R.id.net_check_tip1)
    TextView net_check_tip1;
    @InjectView(id = R.id.net_check_tip2)
    TextView net_check_tip2;
    @InjectView(id = R.id.net_check_tip3)
    TextView net_check_tip3;
    @InjectView(id = R.id.local_lan_ip)
    TextView local_lan_ip;


    @InjectView(id = R.id.outside_connect_result)
    TextView outside_connect_result;
    @InjectView(id = R.id.outside_connect_state)
    ImageView outside_connect_state;
    @InjectView(id = R.id.outside_connect_tip)
    TextView outside_connect_tip;


    @InjectView(id = R.id.net_check_retry)
    Button net_check_retry;
    @InjectView(id = R.id.net_retry_layout)
    LinearLayout net_retry_layout;

    @InjectView(id = R.id.check_net_finished)
    TextView check_net_finished;


    /**
     * Set by the intranet success and failure paths. Once the outer result arrives it is read
     * together with IsOutNetOk, and the retry row appears only when both are false.
     */
    private boolean IsIntranetOk;
    private boolean IsOutNetOk;

    /**
     * Posted by checkOuterNet and removed in onDestroy. When it fires it passes a Response built
     * from null into the same result handler, so the outer stage finishes 3 seconds after it
     * starts unless the activity is destroyed first.
     */
    private Runnable delay = new Runnable() {
        @Override
        public void run() {
            // 3 秒内没有收到外网连接结果，按失败处理
            reciveCheckPcWorkManOnline(new Response(null));
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no network neither stage runs. Only a toast is shown, and the views stay as the
        // layout defines them.
        if (NetworkUtils.isNetworkAvailable()) {
            // When the Windows flag is off the socket probe is skipped and the intranet stage is
            // reported as failed directly; that path still moves on to the outer check.
            if (BooleanConfig.isWindows(mContext)) {
                checkIntranet();

            } else {
                checkIntranetFailed();
            }
        } else {
            ToastUtil.showToast(this, R.string.tip_nonet);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_net_check;
    }

    /*检查内网*/
    private void checkIntranet() {
        indicator_intranet.setVisibility(View.VISIBLE);// 显示动画校验中
        indicator_outside.setVisibility(View.GONE);
        indicator_intranet_circle.setVisibility(View.VISIBLE);
        window_client_ip.setText("收银主机ip:" + userinfo.getIntranet_ip());
        // Falls back to a fixed failure text when the phone IP comes back empty.
        local_client_ip.setText("本机ip:" + (StringUtils.isEmpty(StringUtils.getPhoneIp()) ? "获取IP失败" : StringUtils.getPhoneIp()));
        intranet_connect_result.setText(R.string.net_check_tip10);
        // 在子线程中连接收银主机地址(http://ip:6380)，结果回到主线程；未设置收银主机ip时判为失败
        final String intranetIp = userinfo.getIntranet_ip();
        // The socket connect can block for up to 3000 ms, so it runs off the UI thread. Views are
        // touched only inside runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connected = false;
                try {
                    URL url = new URL(intranetIp);
                    // An empty host leaves connected false and no connection is attempted.
                    if (!StringUtils.isEmpty(url.getHost())) {
                        Socket socket = new Socket();
                        // Only a TCP connection is made and no data is sent. Success means the
                        // handshake completed within the 3-second timeout.
                        socket.connect(new InetSocketAddress(url.getHost(), url.getPort()), 3000);
                        socket.close();
                        connected = true;
                    }
                } catch (IOException e) {
                    LogUtil.d(TAG, "内网连接:" + e.getMessage());
                }
                // Copied into a final local so the UI-thread runnable can capture it.
                final boolean intranetOk = connected;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (intranetOk) {
                            checkIntranetOk();
                        } else {
                            checkIntranetFailed();
                        }
                    }
                });
            }
        }).start();

    }

    /*内网检测成功*/
    public void checkIntranetOk() {
        // The flag must be set before checkOuterNet runs, because the outer result handler reads
        // it to decide on the retry row.
        IsIntranetOk = true;
        indicator_intranet.setVisibility(View.GONE);
        indicator_intranet_circle.setVisibility(View.GONE);
        fl_intranet.setVisibility(View.VISIBLE);

        icon1.setImageResource(R.drawable.icon_suss);

        indicator_outside.setVisibility(View.VISIBLE);// 显示动画校验中
        intranet_connect_result.setText(R.string.net_check_tip4);
        intranet_connect_state.setVisibility(View.VISIBLE);
        intranet_connect_state.setImageResource(R.drawable.icon_suss);

        img_neirongn.setImageResource(R.drawable.icon_neirong_on);

        // On success the outer section is shown and the three troubleshooting tips are hidden. The
        // failure path shows those tips together with the LAN IP.
        lv_outside_layout.setVisibility(View.VISIBLE);
        net_check_tip1.setVisibility(View.GONE);
        net_check_tip2.setVisibility(View.GONE);
        net_check_tip3.setVisibility(View.GONE);

        // The intranet stage chains straight into the outer stage; nothing else triggers it.
        checkOuterNet();

    }

    /**
     * 检查外网
     */
    private void checkOuterNet() {
        indicator_outside_circle.setVisibility(View.VISIBLE);
        outside_connect_result.setVisibility(View.VISIBLE);
        outside_connect_result.setText(R.string.net_check_tip11);
        // Each call posts the delay again. onDestroy removes any pending post so it cannot fire
        // after the activity is gone.
        handler.postDelayed(delay, 3000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(delay);
    }

    /*内网检测失败*/
    public void checkIntranetFailed() {

        IsIntranetOk = false;
        indicator_intranet.setVisibility(View.GONE);// 显示静态图标---网络检测
        indicator_intranet_circle.setVisibility(View.GONE);

        fl_intranet.setVisibility(View.VISIBLE);
        icon1.setImageResource(R.drawable.icon_lose);

        indicator_outside.setVisibility(View.VISIBLE);// 显示动画校验中
        intranet_connect_result.setText(R.string.net_check_tip6);
        intranet_connect_state.setVisibility(View.VISIBLE);
        intranet_connect_state.setImageResource(R.drawable.icon_lose);

        img_neirongn.setImageResource(R.drawable.icon_neirongn);

        lv_outside_layout.setVisibility(View.VISIBLE);
        net_check_tip1.setVisibility(View.VISIBLE);
        net_check_tip2.setVisibility(View.VISIBLE);
        net_check_tip3.setVisibility(View.VISIBLE);
        local_lan_ip.setVisibility(View.VISIBLE);
        // The LAN IP is shown only on failure, as a hint next to the tips, and resetUi hides it
        // again.
        local_lan_ip.setText(StringUtils.getLocalHostLanIp(this));

        checkOuterNet();

    }

    /**
     * 收到的外网连接结果
     */
    public void reciveCheckPcWorkManOnline(Response response) {
        LogUtil.d(TAG, "外网连接:" + response.success);
        // Response.success picks the outer view set, and the method it picks updates IsOutNetOk
        // before the flags are compared below.
        if (response.success) {
            checkOuterNetOk();
        } else {
            checkOuterNetFailed();
        }
        // Retry is offered only when both stages failed. For example, a working intranet with a
        // failed outer check hides the row. The click listener is set again on every result and
        // replaces the earlier one.
        if (!IsIntranetOk && !IsOutNetOk) {

            net_retry_layout.setVisibility(View.VISIBLE);
            net_check_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    net_check_retry();
                }
            });
        } else {
            net_retry_layout.setVisibility(View.GONE);
        }
        // The completion text is set whatever the outcome.
        check_net_finished.setText(R.string.net_check_tip13);

    }

    /**
     * 点击重新检测
     */
    public void net_check_retry() {
        // Views are reset first so icons and tips from the last run do not remain while the new
        // probe runs. Retry always probes the intranet and skips the Windows flag check that
        // onCreate does.
        resetUi();
        checkIntranet();
    }

    /**
     * 重置界面
     */
    private void resetUi() {
        // Restores the off-state images and hides every result view. checkIntranet turns the
        // intranet indicators back on.
        img_neirongn.setImageResource(R.drawable.icon_neirongn);
        img_waiwang.setImageResource(R.drawable.icon_waiwang);

        fl_intranet.setVisibility(View.GONE);
        fl_outside.setVisibility(View.GONE);

        local_lan_ip.setVisibility(View.GONE);
        net_check_tip1.setVisibility(View.GONE);
        net_check_tip2.setVisibility(View.GONE);
        net_check_tip3.setVisibility(View.GONE);
        outside_connect_result.setVisibility(View.GONE);
        outside_connect_state.setVisibility(View.GONE);
        outside_connect_tip.setVisibility(View.GONE);
        intranet_connect_state.setVisibility(View.GONE);

        net_retry_layout.setVisibility(View.GONE);

    }

    /**
     * Mirrors checkOuterNetOk with failure text and icons. Both hide the outer spinners and reveal
     * fl_outside.
     */
    private void checkOuterNetFailed() {
        IsOutNetOk = false;
        indicator_outside_circle.setVisibility(View.GONE);//显示静态图标

        outside_connect_result.setText(R.string.net_check_tip7);
        outside_connect_state.setVisibility(View.VISIBLE);
        outside_connect_state.setImageResource(R.drawable.icon_lose);
        outside_connect_tip.setVisibility(View.VISIBLE);
        outside_connect_tip.setText(R.string.net_check_tip9);

        img_waiwang.setImageResource(R.drawable.icon_waiwang);

        indicator_outside.setVisibility(View.GONE);

        fl_outside.setVisibility(View.VISIBLE);
        icon2.setImageResource(R.drawable.icon_lose);

    }

    private void checkOuterNetOk() {
        IsOutNetOk = true;
        indicator_outside_circle.setVisibility(View.GONE);//显示静态图标
        outside_connect_result.setText(R.string.net_check_tip5);
        outside_connect_state.setVisibility(View.VISIBLE);
        outside_connect_state.setImageResource(R.drawable.icon_suss);
        outside_connect_tip.setVisibility(View.VISIBLE);
        outside_connect_tip.setText(R.string.net_check_tip8);
        img_waiwang.setImageResource(R.drawable.icon_waiwang_on);
        indicator_outside.setVisibility(View.GONE);
        fl_outside.setVisibility(View.VISIBLE);
        icon2.setImageResource(R.drawable.icon_suss);
    }

}
