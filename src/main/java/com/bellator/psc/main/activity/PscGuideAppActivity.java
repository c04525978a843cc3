/*
 * Shows a full-screen, first-run guide as a ViewPager of three full-size images. The image set
 * depends on PscAppConfig.CLIENT_MODE: boss mode gets the boss images, and every other mode gets
 * the default set. Only the last image responds to taps. Tapping it in merchant mode goes to the
 * main home through PscLoginUtils, while any other mode opens NewLoginActivity. The guide finishes
 * in both cases, so back does not return to it.
 */
package com.bellator.psc.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.adapter.GuidePageAdapter;
import com.bellator.psc.main.common.PscAppConfig;
import com.bellator.psc.main.common.utils.PscLoginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次进入应用的主页
 */
public class PscGuideAppActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mVp; //ViewPager 从XML中获取

    private List<View> mViewList;   //ViewPager需要的view
    private int mViewIds[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉Activity上面的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The fullscreen window flag is applied before the layout is set, so the guide is drawn
        // without a status bar.
        setContentView(R.layout.activity_psc_guide);
        // 初始化引导图片列表
        initViewPager();
    }

    // 从XML中获取数据
    private void initViewPager() {
        // Pages come only from the image list built below and are handed to GuidePageAdapter.
        mVp = (ViewPager) findViewById(R.id.guide_vp);

        //设置引导界面图片
        if(PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_BOSS){
            // Boss mode gets the boss images. Merchant and any other mode fall through to the
            // default images. Each branch holds three drawables.
            mViewIds = new int[]{R.drawable.psc_welcom_boss_01, R.drawable.psc_welcom_boss_02,
                    R.drawable.psc_welcom_boss_03};
        }else{
            mViewIds = new int[]{R.drawable.psc_welcom_01, R.drawable.psc_welcom_02,
                    R.drawable.psc_welcom_03};
        }


        // 装ViewPager视图数据列表
        mViewList = new ArrayList<>();
        // One params object is shared by every image view. It fills the parent and is centered.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mParams.gravity = Gravity.CENTER;
        int length = mViewIds.length;
        for (int i = 0; i < length; i++) {
            ImageView mIv = new ImageView(this);
            mIv.setLayoutParams(mParams);
            mIv.setImageResource(mViewIds[i]);
            // FIT_XY stretches each image to fill its page and ignores its aspect ratio.
            mIv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only the last page gets a click listener. With three images that is index 2.
            if(i == length - 1){
                mIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mode is checked again at tap time against the merchant constant.
                        // Boss mode therefore shows the boss images but goes to NewLoginActivity,
                        // while merchant mode skips login and goes straight to the main home.
                        if(PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_MERCHANT){
                            PscLoginUtils.toMainHome(PscGuideAppActivity.this);
                            finish();
                        }else{
                            startActivity(new Intent(PscGuideAppActivity.this, NewLoginActivity.class));
                            finish();
                        }

                    }
                });
            }
            mViewList.add(mIv);
        }

        // 设置Adapter
        mVp.setAdapter(new GuidePageAdapter(mViewList));
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
