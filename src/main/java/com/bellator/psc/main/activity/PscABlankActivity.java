/*
 * Activity that shows the blank layout with a title bar and no further behaviour. toActivity
 * starts it with a plain intent. onCreate runs the base setup, then setViewData calls setData,
 * whose body is empty.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellator.psc.R;
import com.bellator.psc.main.common.view.PscTitle;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 空白页面
 */
public class PscABlankActivity extends BaseActivity {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    /**
     * 跳转该Activity
     *
     * @param activity
     */
    public static void toActivity(Activity activity) {
        // The intent carries no extras, so the page receives no input.
        Intent intent = new Intent(activity, PscABlankActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_blank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setViewData runs after super.onCreate, so the base class has finished its own setup
        // first.
        setViewData();
    }

    private void setViewData() {
        setData();
    }

    private void setData() {

    }

}
