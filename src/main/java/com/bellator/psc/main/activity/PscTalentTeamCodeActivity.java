/*
 * Shows a QR code built from a link passed in the launching intent, and lets the title bar's extra
 * action save that image. The bitmap is created once the image view has been laid out. The same
 * bitmap is shared by the display, the save action and onDestroy, and it is recycled when the
 * screen goes away.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import com.bellator.psc.R;
import com.bellator.psc.main.common.utils.PscPicUtil;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.util.ToastUtil;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.DhUtil;

public class PscTalentTeamCodeActivity extends BaseActivity{

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    @InjectView(id = R.id.iv_team_code)
    AppCompatImageView mIvImage;

    String mCodeLink;

    Bitmap mQrBitmap;

    public static void toActivity(Activity activity,String codeLink){
        Intent intent = new Intent(activity,PscTalentTeamCodeActivity.class);
        // The link is passed under the "extra_id" key, which setViewData reads back.
        intent.putExtra("extra_id",codeLink);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_talent_team_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mCodeLink = getIntent().getStringExtra("extra_id");
        // Tapping before the code exists, or when no link was passed, does nothing. A toast
        // appears only when saveBitmap reports success.
        mPscTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQrBitmap != null){
                    if (PscPicUtil.saveBitmap(PscTalentTeamCodeActivity.this,mQrBitmap)){
                        ToastUtil.showToast("保存成功!");
                    }

                }
            }
        });


        // Posting delays generation until the view has been measured, so getWidth and getHeight
        // are non-zero. Read directly in onCreate, both would be zero.
        mIvImage.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mCodeLink)){
                    mQrBitmap = PscPicUtil.createQrCode(mContext,mCodeLink, DhUtil.dip2px(mContext,mIvImage.getWidth()) ,DhUtil.dip2px(mContext,mIvImage.getHeight()),true);
                    if (mQrBitmap != null){
                        mIvImage.setImageBitmap(mQrBitmap);
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory, and clearing the field stops later code from using a
        // recycled bitmap.
        if (mQrBitmap != null){
            mQrBitmap.recycle();
            mQrBitmap = null;
        }
    }
}
