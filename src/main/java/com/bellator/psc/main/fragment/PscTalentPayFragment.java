/*
 * Shows a partner's earnings summary from a PscPartnerBean passed in the fragment arguments, with
 * links to the commission-application and earnings-report screens. All content is set once while
 * the view is built, and visibility changes do no work. A positive total amount shows the figures
 * panel; otherwise the empty-state panel is shown, with a share button that posts a tab-switch
 * event and closes the host activity.
 */
package com.bellator.psc.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.BaseViewPagerFragment;
import com.bellator.psc.main.activity.PscTalentPayActivity;
import com.bellator.psc.main.activity.PscTalentProfitActivity;
import com.bellator.psc.main.bean.talent.PscPartnerBean;
import com.bellator.psc.main.bean.talent.PscPartnerInfo;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscApplyType;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.util.TypeConverter;

public class PscTalentPayFragment extends BaseViewPagerFragment implements View.OnClickListener {

    public static PscTalentPayFragment newInstance(int position, PscPartnerBean pscPartnerBean) {
        PscTalentPayFragment fragment = new PscTalentPayFragment();
        Bundle args = new Bundle();
        args.putInt("extra_position", position);
        // Stored as a Parcelable under "extra_psc_bean", and setDataView reads it back from the
        // same key.
        args.putParcelable("extra_psc_bean", pscPartnerBean);
        fragment.setArguments(args);
        return fragment;
    }

    TextView mProfitToday;
    TextView mProfitMonth;
    TextView mProfitMonthLast;
    LinearLayout mLlApply;
    LinearLayout mLlProfit;
    TextView mTvShare;

    LinearLayout mLlTalentContent;
    LinearLayout mLlTalentNoData;


    PscPartnerBean mPscPartnerBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_psc_talent_pay, null);
        setDataView(view);
        return view;
    }


    /**
     * Empty override with no super call, so visibility changes neither reload nor redraw the
     * figures.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    private void setDataView(View view) {
        //获取传递过来的数据
        mPscPartnerBean = (PscPartnerBean) getArguments().get("extra_psc_bean");
        mProfitToday = view.findViewById(R.id.tv_psc_talent_profit_today);
        mProfitMonth = view.findViewById(R.id.tv_psc_talent_profit_month);
        mProfitMonthLast = view.findViewById(R.id.tv_psc_talent_profit_month_last);
        mLlApply = view.findViewById(R.id.ll_psc_talent_apply);
        mLlProfit = view.findViewById(R.id.ll_psc_talent_profit_report);
        mLlTalentContent = view.findViewById(R.id.ll_psc_talent_pay_content);
        mLlTalentNoData = view.findViewById(R.id.ll_psc_talent_container);
        mTvShare = view.findViewById(R.id.tv_psc_talent_to_share);

        mLlApply.setOnClickListener(this);
        mLlProfit.setOnClickListener(this);
        mTvShare.setOnClickListener(this);

        //根据状态赋值
        if (mPscPartnerBean != null && mPscPartnerBean.getPartnerAmount() != null) {
            // The total is a string parsed to a double. For example, "12.5" gives 12.5 > 0 and
            // shows the figures panel, while "0" shows the empty-state panel.
            if (TypeConverter.stringToDouble(mPscPartnerBean.getPartnerAmount().getTotal_amount()) > 0) {
                mLlTalentNoData.setVisibility(View.GONE);
                mLlTalentContent.setVisibility(View.VISIBLE);
                PscPartnerInfo partnerInfo = mPscPartnerBean.getPartnerInfo();
                // Without partner info, the figure views keep their layout text even though the
                // content panel is shown.
                if (partnerInfo != null) {
                    // getToday is joined with an empty string so its value reaches setText as
                    // text. The monthly values are passed as they are.
                    mProfitToday.setText(partnerInfo.getToday() + "");
                    mProfitMonth.setText(partnerInfo.getThis_month());
                    mProfitMonthLast.setText(partnerInfo.getLast_month());
                }
            } else {
                mLlTalentNoData.setVisibility(View.VISIBLE);
                mLlTalentContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_psc_talent_apply://申请佣金
                // The bean is handed on exactly as received, null included.
                PscTalentPayActivity.toActivity((Activity) mContext, mPscPartnerBean);
                break;
            case R.id.ll_psc_talent_profit_report://收益报表
                PscTalentProfitActivity.toActivity((Activity) mContext, mPscPartnerBean);
                break;
            case R.id.tv_psc_talent_to_share://推广赚钱
                //通知更改底部tab切换
                PscEventBus.postEvent("event_to_fragment", new PscAppAction("", PscApplyType.APPLY_CATE.getAlias(), 1, false));
                // Finishes the host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }
}
