/*
 * Screen that binds a scanned camera to the store. It reads the device code from the starting
 * Intent once, in onCreate, then waits for the bind button. The click handler checks the inputs
 * and reads user id, device sid and token on the UI thread. It then runs the bind request on a new
 * worker thread and posts the parsed result back to onBindResult on the UI thread. The button
 * stays disabled from the click until that result arrives.
 */
package com.bellator.psc.activity.home.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.BaseBean;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.globle.GlobalData;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 绑定摄像头（萤石云设备）：扫码得到的设备序列号 extra_camera_code，填写设备名称和验证码后绑定到门店
 */
public class CameraBindActivity extends BaseActivity
{
    @InjectView(id = R.id.tv_camera_code)
    TextView tv_camera_code;

    @InjectView(id = R.id.et_camera_name)
    EditText et_camera_name;

    @InjectView(id = R.id.et_camera_verify_code)
    EditText et_camera_verify_code;

    @InjectView(id = R.id.btn_camera_bind, click = "onBindClick")
    Button btn_camera_bind;

    /**
     * Set once in onCreate and then only read by onBindClick; null when the Intent has no such
     * extra.
     */
    private String cameraCode;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_camera_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Trimmed so stray spaces from the scan cannot reach the request; a null extra stays null
        // and the TextView shows nothing.
        cameraCode = getIntent().getStringExtra("extra_camera_code");
        if (cameraCode != null)
        {
            cameraCode = cameraCode.trim();
        }
        tv_camera_code.setText(cameraCode);
    }

    public void onBindClick()
    {
        final String name = et_camera_name.getText().toString().trim();
        final String verifyCode = et_camera_verify_code.getText().toString().trim();
        // Checks run in a fixed order, code then name then verify code, and stop at the first
        // failure, so only one toast shows per tap.
        if (TextUtils.isEmpty(cameraCode))
        {
            ToastUtil.showToast(mContext, "设备序列号为空，请重新扫码");
            return;
        }
        if (TextUtils.isEmpty(name))
        {
            ToastUtil.showToast(mContext, "请输入设备名称");
            return;
        }
        if (TextUtils.isEmpty(verifyCode))
        {
            ToastUtil.showToast(mContext, "请输入设备验证码");
            return;
        }
        // Disabling the button before the thread starts blocks a second request while one is
        // running; onBindResult re-enables it.
        btn_camera_bind.setEnabled(false);
        mProgressLoading.show();
        // These values are read here, on the UI thread, and captured as finals, so the worker
        // thread only uses copies taken before it started.
        final String userId = BooleanConfig.getUserId(mContext);
        final String deviceSid = GlobalData.getDeviceSId(mContext);
        final String token = BooleanConfig.getLoginToken(mContext);
        OkHttpUtilUsage.setContext(getApplicationContext());
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                String result = null;
                try
                {
                    // Blocking network call kept off the main thread. Any exception becomes a null
                    // result, which onBindResult treats as failure.
                    result = OkHttpUtilUsage.bindDevice(userId, cameraCode, deviceSid, name, verifyCode, token);
                }
                catch (Exception e)
                {
                    result = null;
                }
                final BaseBean bean = FastJsonUtil.model(result, BaseBean.class);
                // View and toast work must happen on the UI thread, so the result is posted there.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        onBindResult(bean);
                    }
                });
            }
        }).start();
    }

    private void onBindResult(BaseBean bean)
    {
        // If the screen is already closing, the result is dropped and no views are touched.
        if (isFinishing())
        {
            return;
        }
        mProgressLoading.dismiss();
        btn_camera_bind.setEnabled(true);
        // Success finishes the screen after showing the server message, or a default text when it
        // is empty. On failure the screen stays, so the user can edit the fields and tap again.
        if (bean != null && bean.isResult())
        {
            ToastUtil.showToast(mContext, TextUtils.isEmpty(bean.getMsg()) ? "绑定成功" : bean.getMsg());
            finish();
        }
        else
        {
            ToastUtil.showToast(mContext, bean == null || TextUtils.isEmpty(bean.getMsg()) ? "绑定失败，请重试" : bean.getMsg());
        }
    }
}
