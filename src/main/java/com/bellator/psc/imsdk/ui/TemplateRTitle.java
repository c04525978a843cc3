/*
 * Title bar view that inflates the title_r layout into itself and fills it from the TemplateTitle
 * XML attributes: title text, a back arrow and back text, a "more" image and a "more" text. The
 * constructor reads the attributes, then setUpView pushes them into the child views and, when
 * canBack is set, makes the back arrow finish the hosting Activity. The public setters change
 * those child views afterwards, most of them looking the view up by id on each call. canBack gates
 * setBackListener and setBackImage, so it must already be true for them to have any effect.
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

public class TemplateRTitle extends RelativeLayout {

    private String titleText ;
    private boolean canBack;
    private String backText;
    private int moreImg;
    private String moreText;
    private TextView tvMore;

    public TemplateRTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_r, this);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle,
                0, 0);

        // The finally block recycles the TypedArray even if setUpView throws; every attribute is
        // read before that point.
        try {
            titleText = t.getString(R.styleable.TemplateTitle_titleText);
            canBack = t.getBoolean(R.styleable.TemplateTitle_canBack,false);
            backText = t.getString(R.styleable.TemplateTitle_backText);
            moreImg = t.getResourceId(R.styleable.TemplateTitle_moreImg,0);
            moreText = t.getString(R.styleable.TemplateTitle_moreText);
            setUpView();
            // Any background given in XML is overwritten here with white.
            setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        } finally {
            t.recycle();
        }
    }

    private void setUpView(){
        TextView tv = (TextView)this.findViewById(R.id.title);
        tv.setText(titleText);

        ImageView img_back = (ImageView) this
                .findViewById(R.id.img_back);
        img_back.setVisibility(canBack?VISIBLE:GONE);
        TextView txt_back = (TextView) this
                .findViewById(R.id.txt_back);
        txt_back.setText(backText);
        // The default back action casts the context to Activity, so this view must be inflated
        // with an Activity context for the click to work.
        if(canBack) {
            img_back.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((Activity)getContext()).finish();
                }
            });
        }
        // getResourceId returns 0 when moreImg is absent, and in that case the layout's own image
        // is kept.
        if(moreImg!=0) {
            ImageView img_more = (ImageView) this
                    .findViewById(R.id.img_more);
            img_more.setImageDrawable(getContext().getResources().getDrawable(moreImg));
        }
        // tvMore is cached because setMoreTextAction and setMoreTextContext use it directly,
        // without a lookup by id.
        tvMore = (TextView) this.findViewById(R.id.txt_more);
        tvMore.setText(moreText);
    }

    public void setTitleText(String title){
        this.titleText = title;
        TextView tv = (TextView)this.findViewById(R.id.title);
        tv.setText(titleText);
    }

    public void setTitleTextColor(int colorId){
        TextView tv = (TextView)this.findViewById(R.id.title);
        tv.setTextColor(ContextCompat.getColor(getContext(),colorId));
    }

    public void setBackText(String backText){
        this.backText = backText;
        TextView txt_back = (TextView) this
                .findViewById(R.id.txt_back);
        txt_back.setText(backText);
    }

    /**
     * Passing 0 hides the image; a later nonzero id sets the drawable but leaves its visibility as
     * it is.
     */
    public void setMoreImg(int moreImg){
        this.moreImg = moreImg;
        ImageView img_more = (ImageView) this
                .findViewById(R.id.img_more);
        if(this.moreImg!=0) {
            img_more.setImageDrawable(getContext().getResources().getDrawable(this.moreImg));
        } else {
            img_more.setVisibility(GONE);
        }
    }

    /**
     * The listener goes on the btn_more container rather than on the image itself.
     */
    public void setMoreImgAction(android.view.View.OnClickListener listener){
        LinearLayout btn_more = (LinearLayout)this.findViewById(R.id.btn_more);
        btn_more.setOnClickListener(listener);
    }


    public void setMoreTextAction(android.view.View.OnClickListener listener){
        tvMore.setOnClickListener(listener);
    }

    public void setMoreTextContext(String str){
        tvMore.setText(str);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the whole btn_more container.
     */
    public void setMoreVisible(int visible){
        LinearLayout btn_more = (LinearLayout)this.findViewById(R.id.btn_more);
        btn_more.setVisibility(visible);
    }

    /**
     * Has no effect unless canBack is true at the time of the call. When it runs, it replaces the
     * default finish action.
     */
    public void setBackListener(android.view.View.OnClickListener listener){
        ImageView img_back = (ImageView) this
                .findViewById(R.id.img_back);
        if(canBack) {
            img_back.setOnClickListener(listener);
        }
    }

    /**
     * Like setBackListener, this is ignored while canBack is false.
     */
    public void setBackImage(int res){
        ImageView img_back = (ImageView) this
                .findViewById(R.id.img_back);
        if(canBack) {
            img_back.setImageDrawable(getContext().getResources().getDrawable(res));
        }
    }


    /**
     * Only updates the flag and the arrow's visibility. Turning it on here adds no finish action,
     * so any click handling must come from setBackListener called afterwards.
     */
    public void setCanBack(boolean canBack){
        this.canBack = canBack;
        ImageView img_back = (ImageView) this
                .findViewById(R.id.img_back);
        img_back.setVisibility(this.canBack?VISIBLE:GONE);
    }

    /**
     * 标题改为靠左显示
     */
    public void setTitleLeft(){
        TextView tv = (TextView)this.findViewById(R.id.title);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The margin is 20 raw pixels, not density-independent units. The cast above requires the
        // title's parent to be a RelativeLayout.
        p.leftMargin = 20;
        tv.setLayoutParams(p);
    }

}
