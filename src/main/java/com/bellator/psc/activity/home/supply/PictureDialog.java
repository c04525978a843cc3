/*
 * Dialog that shows one drawable resource, passed to the constructor, with no title bar and a
 * transparent window background.
 */
package com.bellator.psc.activity.home.supply;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.bellator.psc.R;

public class PictureDialog extends Dialog {
    int mDrawable;

    public PictureDialog(Context context, int drawable) {
        super(context);
        this.mDrawable = drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_picture);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView();
    }

    private void initView() {
        ImageView demoImg = (ImageView) findViewById(R.id.demo_img);
        // mDrawable is used as a drawable resource id.
        demoImg.setImageResource(mDrawable);
    }

}
