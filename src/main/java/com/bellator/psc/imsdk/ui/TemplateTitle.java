/*
 * Inflates the title layout into itself and configures its child views once, from the
 * TemplateTitle attributes, during construction. Fields keep the attribute values. Setters update
 * both the field and the matching child, and most of them look the child up by id each time;
 * tvMore is the only cached view. Listeners and visibility can be changed afterwards without
 * inflating again.
 */
package com.bellator.psc.imsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.R;

/**
 * 通用标题栏（布局 title）：中间标题，左边返回键（canBack 时显示，默认点击关闭所在的Activity）和返回文字，
 * 右边的文字按钮和图片按钮。属性来自 TemplateTitle styleable：titleText、canBack、backText、moreImg、moreText。
 */
public class TemplateTitle extends RelativeLayout {

    private String titleText;
    private boolean canBack;
    private String backText;
    private int moreImg;
    private String moreText;
    private TextView tvMore;

    /**
     * This is the only constructor, so the view can be created from XML but not from a Context
     * alone.
     */
    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come before setUpView, because every findViewById there expects the
        // title layout's children to exist.
        LayoutInflater.from(context).inflate(R.layout.title, this);

        // The TypedArray is recycled in finally, even if setUpView throws.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle, 0, 0);
        try {
            titleText = t.getString(R.styleable.TemplateTitle_titleText);
            // canBack defaults to false and moreImg to 0, so there is no back arrow and no image
            // button unless the layout asks for them.
            canBack = t.getBoolean(R.styleable.TemplateTitle_canBack, false);
            backText = t.getString(R.styleable.TemplateTitle_backText);
            moreImg = t.getResourceId(R.styleable.TemplateTitle_moreImg, 0);
            moreText = t.getString(R.styleable.TemplateTitle_moreText);
            setUpView();
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } finally {
            t.recycle();
        }
    }

    private void setUpView() {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(titleText);

        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setVisibility(canBack ? VISIBLE : GONE);
        TextView txtBack = (TextView) findViewById(R.id.txt_back);
        txtBack.setText(backText);
        // 默认返回：关闭所在的Activity，setBackListener 可替换
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the view's context is a wrapper rather than the Activity itself, this click
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // 0 means no moreImg attribute was given; img_more is then left as the layout defines it.
        if (moreImg != 0) {
            ImageView imgMore = (ImageView) findViewById(R.id.img_more);
            imgMore.setImageDrawable(ContextCompat.getDrawable(getContext(), moreImg));
            imgMore.setVisibility(VISIBLE);
        }
        // Cached because setMoreTextAction and setMoreTextContext use it directly; this assignment
        // happens inside the constructor, before any setter can run.
        tvMore = (TextView) findViewById(R.id.txt_more);
        tvMore.setText(moreText);
    }

    public void setTitleText(String title) {
        this.titleText = title;
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(titleText);
    }

    public void setBackText(String backText) {
        this.backText = backText;
        TextView txtBack = (TextView) findViewById(R.id.txt_back);
        txtBack.setText(backText);
    }

    /** 右边图片按钮（btn_more）的点击 */
    public void setMoreImgAction(View.OnClickListener listener) {
        // The click is set on the btn_more container, not on img_more inside it; the cast requires
        // btn_more to be a LinearLayout in the layout.
        LinearLayout btnMore = (LinearLayout) findViewById(R.id.btn_more);
        btnMore.setOnClickListener(listener);
    }

    /** 右边文字按钮（txt_more）的点击 */
    public void setMoreTextAction(View.OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }

    public void setMoreTextContext(String str) {
        tvMore.setText(str);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the whole
     * btn_more container.
     */
    public void setMoreVisible(int visible) {
        LinearLayout btnMore = (LinearLayout) findViewById(R.id.btn_more);
        btnMore.setVisibility(visible);
    }

    /** 替换返回键的点击动作 */
    public void setBackListener(View.OnClickListener listener) {
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(listener);
    }

    /** 显示或隐藏返回键 */
    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setVisibility(this.canBack ? VISIBLE : GONE);
    }

    /**
     * 标题改为靠左显示
     */
    public void setTitleLeft() {
        TextView tv = (TextView) findViewById(R.id.title);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        // Passing 0 removes the centring rules before left alignment is added; without this,
        // RelativeLayout would still centre the title.
        p.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 20 margin is in raw pixels, not dp, so it looks narrower on denser screens.
        p.leftMargin = 20;
        tv.setLayoutParams(p);
    }
}
