/*
 * Shows a placeholder screen for users with no bound merchant, in one of two modes chosen by
 * setShowView. One mode shows the ordering view titled 点餐 and the other shows the apply view
 * titled 运营. setShowView only stores the flag; refreshView applies it on resume and whenever the
 * fragment becomes visible again. Both the apply area and the create-store button open
 * MerchantCreateActivity.
 */
package com.bellator.psc.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateActivity;
import com.bellator.psc.imsdk.ui.TemplateTitle;

public class UnBindFragment extends Fragment implements View.OnClickListener {
    /**
     * Defaults to false, so the apply view shows until setShowView(true) is called.
     */
    private boolean mIsOrder;
    private LinearLayout seat_order_unbind,apply_unbind;
    private TemplateTitle templateTitle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unbind_merchant,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        templateTitle = (TemplateTitle) view.findViewById(R.id.templateTitle);
        seat_order_unbind = (LinearLayout) view.findViewById(R.id.seat_order_unbind);
        apply_unbind = (LinearLayout) view.findViewById(R.id.apply_unbind);
        apply_unbind.setOnClickListener(this);
        view.findViewById(R.id.btn_create_store).setOnClickListener(this);
    }

    /**
     * Stores the mode without touching any views, so it can be called before the view exists. The
     * change appears at the next resume or unhide.
     */
    public void setShowView(boolean isOrder){
        //true显示点餐未绑定视图，false显示申请视图
        mIsOrder = isOrder;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.apply_unbind:
            case R.id.btn_create_store:
                startActivity(new Intent(getActivity(), MerchantCreateActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            refreshView();
        }
    }

    private void refreshView(){
        // Exactly one of the two areas is visible, and the title follows the same flag.
        seat_order_unbind.setVisibility(mIsOrder?View.VISIBLE:View.GONE);
        apply_unbind.setVisibility(mIsOrder?View.GONE:View.VISIBLE);
        templateTitle.setTitleText(mIsOrder?"点餐":"运营");
    }
}
