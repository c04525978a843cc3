/*
 * Connects the views of the merchant authentication layout to the activity's fields and sends
 * their clicks to the activity's handler methods. The constructor looks up each view by id under a
 * root view, casts the ones stored in fields, and gives clickable views a
 * DebouncingOnClickListener whose doClick calls a method on the activity. Each view that gets a
 * listener is also kept in a field of this object so unbind can find it again. unbind can run only
 * once after construction: it clears the activity's view fields, removes all sixteen listeners and
 * drops the stored views. Several views share one handler (onSelectPhoto, onSelectCamera,
 * onClickExample), so those handlers receive the clicked view to tell their callers apart.
 */
package com.bellator.psc.activity.home.bindmerchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellator.psc.R;

public class MerchantAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled and whose methods are called; it is set to null by unbind,
     * which is how a second unbind is detected.
     */
    private MerchantAuthenticationActivity target;

    /**
     * Each field from here through the sixteenth holds a view that received a click listener in
     * the constructor; unbind relies on every one of them being non-null.
     */
    private View view7f090246;
    private View view7f090245;
    private View view7f090248;
    private View view7f090247;
    private View view7f09008f;
    private View view7f090094;
    private View view7f0902e8;
    private View view7f09031b;
    private View view7f0906cd;
    private View view7f0906ce;
    private View view7f0906cc;
    private View view7f0906cf;
    private View view7f090711;
    private View view7f090710;
    private View view7f090713;
    private View view7f090712;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window content.
     */
    public MerchantAuthenticationActivity_ViewBinding(MerchantAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The required lookups throw when an id is missing or has the wrong type, and the quoted
     * description, which names the field or method, goes into that error message.
     */
    public MerchantAuthenticationActivity_ViewBinding(final MerchantAuthenticationActivity target, View source) {
        this.target = target;

        // Temporary reused for every lookup that needs both a field assignment and a listener, or
        // only a listener.
        View view;
        target.mMerchantRemarkTV = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mMerchantRemarkTV'", TextView.class);
        target.mMerchantNameET = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'mMerchantNameET'", EditText.class);
        target.mBusinessCategoryTV = Utils.findRequiredViewAsType(source, R.id.tv_business_category, "field 'mBusinessCategoryTV'", TextView.class);

        target.mMerchantTelephoneET = Utils.findRequiredViewAsType(source, R.id.et_merchant_telephone, "field 'mMerchantTelephoneET'", EditText.class);
        target.mMerchantAddressTV = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'mMerchantAddressTV'", TextView.class);
        target.mMerchantSubAddressET = Utils.findRequiredViewAsType(source, R.id.et_sub_address, "field 'mMerchantSubAddressET'", TextView.class);

        // Lookup and cast are done separately so the same View can be stored in the field and then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'mBusinessLicenseIV' and method 'onSelectPhoto'");
        target.mBusinessLicenseIV = Utils.castView(view, R.id.iv_business_license, "field 'mBusinessLicenseIV'", ImageView.class);

        view7f090246 = view;
        // The debouncing listener filters out rapid repeat taps before doClick runs, so one quick
        // double tap does not start two photo pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onSelectPhoto can tell the license image apart from
                // the logo image and from their text labels.
                target.onSelectPhoto(p0);
            }
        });

        // The facade and reception images go to onSelectCamera, while the license and logo images
        // go to onSelectPhoto.
        view = Utils.findRequiredView(source, R.id.iv_business_facade, "field 'mBusinessFacadeIV' and method 'onSelectCamera'");
        target.mBusinessFacadeIV = Utils.castView(view, R.id.iv_business_facade, "field 'mBusinessFacadeIV'", ImageView.class);

        view7f090245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCamera(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_business_reception, "field 'mBusinessReceptionIV' and method 'onSelectCamera'");
        target.mBusinessReceptionIV = Utils.castView(view, R.id.iv_business_reception, "field 'mBusinessReceptionIV'", ImageView.class);

        view7f090248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCamera(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_business_logo, "field 'mBusinessLogeIV' and method 'onSelectPhoto'");
        target.mBusinessLogeIV = Utils.castView(view, R.id.iv_business_logo, "field 'mBusinessLogeIV'", ImageView.class);

        view7f090247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPhoto(p0);
            }
        });

        // Bound as a field only; tapping this text does nothing here, and location is chosen
        // through the button below.
        target.mMerchantLocationTV = Utils.findRequiredViewAsType(source, R.id.tv_merchant_location, "field 'mMerchantLocationTV'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_merchant_location, "field 'mMerchantLocationBtn' and method 'onClickLocation'");
        target.mMerchantLocationBtn = Utils.castView(view, R.id.btn_merchant_location, "field 'mMerchantLocationBtn'", Button.class);

        view7f09008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Gets no view argument, because this button is the only view that calls
                // onClickLocation.
                target.onClickLocation();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mSaveBtn' and method 'onClickSave'");
        target.mSaveBtn = Utils.castView(view, R.id.btn_save, "field 'mSaveBtn'", Button.class);

        view7f090094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });

        // The image and video lists are bound only as fields and get no listener in this class.
        target.mImageContainerRV = Utils.findRequiredViewAsType(source, R.id.rv_image_container, "field 'mImageContainerRV'", RecyclerView.class);
        target.mVideoContainerRV = Utils.findRequiredViewAsType(source, R.id.rv_video_container, "field 'mVideoContainerRV'", RecyclerView.class);

        // The category row has no field in the activity, so this class keeps the only reference to
        // it and uses it only for the listener.
        view = Utils.findRequiredView(source, R.id.ll_business_category, "method 'onClickBusinessCategory'");
        view7f0902e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBusinessCategory();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_merchant_address, "method 'onClickMerchantAddress'");
        view7f09031b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMerchantAddress();
            }
        });

        // Each text label calls the same handler as its matching image, but the handler receives
        // the label rather than the image as its argument.
        view = Utils.findRequiredView(source, R.id.tv_business_license, "method 'onSelectPhoto'");
        view7f0906cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPhoto(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_business_logo, "method 'onSelectPhoto'");
        view7f0906ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPhoto(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_business_facade, "method 'onSelectCamera'");
        view7f0906cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCamera(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_business_reception, "method 'onSelectCamera'");
        view7f0906cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCamera(p0);
            }
        });


        // The four example links share onClickExample and are told apart only by the view passed
        // in.
        view = Utils.findRequiredView(source, R.id.tv_example_license, "method 'onClickExample'");
        view7f090711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExample(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_example_facade, "method 'onClickExample'");
        view7f090710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExample(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_example_reception, "method 'onClickExample'");
        view7f090713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExample(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_example_logo, "method 'onClickExample'");
        view7f090712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExample(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        MerchantAuthenticationActivity target = this.target;
        // A second call throws instead of doing nothing, because the stored views below are
        // already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity no longer holds references to views from this
        // layout after unbinding.
        target.mMerchantRemarkTV = null;
        target.mMerchantNameET = null;
        target.mBusinessCategoryTV = null;

        target.mMerchantTelephoneET = null;
        target.mMerchantAddressTV = null;
        target.mMerchantSubAddressET = null;

        target.mBusinessLicenseIV = null;
        target.mBusinessFacadeIV = null;
        target.mBusinessReceptionIV = null;
        target.mBusinessLogeIV = null;


        target.mMerchantLocationTV = null;
        target.mMerchantLocationBtn = null;
        target.mSaveBtn = null;

        target.mImageContainerRV = null;
        target.mVideoContainerRV = null;

        // Each anonymous listener captures the activity, so removing it stops the view from
        // keeping the activity reachable.
        view7f090246.setOnClickListener(null);
        view7f090246 = null;
        view7f090245.setOnClickListener(null);
        view7f090245 = null;
        view7f090248.setOnClickListener(null);
        view7f090248 = null;
        view7f090247.setOnClickListener(null);
        view7f090247 = null;
        view7f09008f.setOnClickListener(null);
        view7f09008f = null;
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
        view7f0902e8.setOnClickListener(null);
        view7f0902e8 = null;
        view7f09031b.setOnClickListener(null);
        view7f09031b = null;
        view7f0906cd.setOnClickListener(null);
        view7f0906cd = null;
        view7f0906ce.setOnClickListener(null);
        view7f0906ce = null;
        view7f0906cc.setOnClickListener(null);
        view7f0906cc = null;
        view7f0906cf.setOnClickListener(null);
        view7f0906cf = null;
        view7f090711.setOnClickListener(null);
        view7f090711 = null;
        view7f090710.setOnClickListener(null);
        view7f090710 = null;
        view7f090713.setOnClickListener(null);
        view7f090713 = null;
        view7f090712.setOnClickListener(null);
        view7f090712 = null;
    }
}
