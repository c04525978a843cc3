/*
 * Shows the analysis screen, whose one button pops up a notice that the application has been
 * submitted and awaits review. The layout comes from getLayoutResId through BaseActivity.
 */
package com.bellator.psc.activity.home.apply;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.bellator.psc.R;

import net.duohuo.dhroid.activity.BaseActivity;

//分析页面
public class AnalyseActivity extends BaseActivity implements View.OnClickListener {
    private Button experience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        experience = (Button) findViewById(R.id.experience);
        experience.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the experience button is registered with this listener, so any other view id falls
        // through the switch with no effect.
        switch (v.getId()) {
            case R.id.experience:
                showDialog(this, "你的申请已经提交，请等待审核");
                break;
        }
    }

    /**
     * Builds a fresh dialog on each tap, with one confirm button that only dismisses it. Nothing
     * is sent or stored, so repeated taps stack further dialogs.
     */
    private void showDialog(Context context, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示：");
        builder.setMessage(text);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_analyse;
    }
}
