/*
 * Shows the user's team orders in a paged pull-to-refresh list, plus a QR code built from a share
 * link that opens a code screen when tapped. On first visibility and on each released pull header,
 * it resets paging, then asks PscTalentPresent for the "team" share link and for page 1 of the
 * list with type "2". Two callbacks take the replies. showTalentShareView stores the decoded link
 * and draws the QR image. showTalentTeamOrderView appends rows, keeps the returned Paging and
 * switches between the list and empty-state panels.
 */
package com.bellator.psc.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.bellator.psc.R;
import com.bellator.psc.activity.BaseViewPagerFragment;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.activity.PscTalentTeamCodeActivity;
import com.bellator.psc.main.adapter.PscTalentFansAdapter;
import com.bellator.psc.main.bean.talent.PscFansOrderList;
import com.bellator.psc.main.bean.talent.PscPartnerShare;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscApplyType;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.utils.PscPicUtil;
import com.bellator.psc.main.present.PscTalentPresent;
import com.bellator.psc.main.present.contract.PscTalentContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;

import java.net.URLDecoder;
import java.util.ArrayList;

import net.duohuo.dhroid.util.DhUtil;

public class PscTalentTeamFragment extends BaseViewPagerFragment implements PscTalentContract.TalentTeamOrderView
        , PscTalentContract.TalentShareView {


    public static PscTalentTeamFragment newInstance(int index) {
        PscTalentTeamFragment fragment = new PscTalentTeamFragment();
        Bundle args = new Bundle();
        args.putInt("extra_position", index);
        fragment.setArguments(args);
        return fragment;
    }

    TextView mTvShare;
    AppCompatImageView mImageView;
    RecyclerView mRvFans;
    LinearLayout mLlTalentContent;
    LinearLayout mLlTalentNoData;
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Decoded share link. It is null until a share reply has a non-empty URL, and it keeps the
     * earlier value if a later reply has none.
     */
    String mLinkCode;

    PscTalentFansAdapter mPscTalentFansAdapter;
    PscTalentPresent mPscTalentPresent;
    /**
     * Paging from the last non-empty team result. Null means the next request is page 1 and the
     * next result replaces the list.
     */
    Paging mPaging;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_psc_talent_team, null);
        setViewData(view);
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Reset so this first load starts at page 1 whatever mPaging held.
        mPaging = null;
        createCode();
        getTeamList();
    }

    private void setViewData(View view) {
        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        mSmartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                super.onHeaderReleased(header, headerHeight, extendHeight);
                // Rows and paging are cleared before both requests, so the list restarts at page 1
                // and the QR code is fetched again.
                mPaging = null;
                mPscTalentFansAdapter.setNewData(new ArrayList<>());
                createCode();
                getTeamList();
            }

        });
        mImageView = view.findViewById(R.id.iv_psc_team_top);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before any share link is stored do nothing.
                if (!TextUtils.isEmpty(mLinkCode)) {
                    PscTalentTeamCodeActivity.toActivity((Activity) mContext, mLinkCode);
                }
            }
        });
        mTvShare = view.findViewById(R.id.tv_psc_talent_to_share);
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知更改底部tab切换
                PscEventBus.postEvent("event_to_fragment", new PscAppAction("", PscApplyType.APPLY_CATE.getAlias(), 1, false));
                getActivity().finish();
            }
        });
        mLlTalentContent = view.findViewById(R.id.ll_psc_talent_team_content);
        mLlTalentNoData = view.findViewById(R.id.ll_psc_talent_container);
        mRvFans = view.findViewById(R.id.rv_team);
        mPscTalentFansAdapter = new PscTalentFansAdapter();
        mRvFans.setLayoutManager(new LinearLayoutManager(mContext));
        mRvFans.setAdapter(mPscTalentFansAdapter);

        mPscTalentPresent = new PscTalentPresent(mContext, this);
    }

    /**
     * Asks for the "team" share link; this fragment handles the reply in showTalentShareView.
     */
    public void createCode() {
        mPscTalentPresent.getShareUrl("team", 0);
    }

    /**
     * Uses the same paging rule as the fans list, with type "2". Null mPaging asks for page 1, and
     * a Paging at page 3 with more pages asks for 4. A last page shows a toast and ends load-more
     * without a request.
     */
    public void getTeamList() {
        int mPage = 1;
        if (mPaging != null) {
            if (!mPaging.isNextPage()) {
                ToastUtil.showToast(mContext, "已经没有数据了");
                mPscTalentFansAdapter.loadMoreEnd();
                return;
            }
            mPage = mPaging.getPage() + 1;
        }
        mPscTalentPresent.getFansOrder("2", mPage);
    }


    @Override
    public void showTalentTeamOrderView(PscFansOrderList talentTeamOrderList) {
        // Results that come after the activity has finished, or while the fragment is hidden, are
        // dropped without touching mPaging or the panels.
        if (CommonUtils.isActivityFinished((Activity) mContext) || !isVisible()) {
            return;
        }
        if (talentTeamOrderList.getList() != null) {
            if (talentTeamOrderList.getList().size() > 0) {
                // First page after a reset: leftover rows are cleared before appending.
                if (mPaging == null) {
                    mPscTalentFansAdapter.setNewData(new ArrayList<>());
                }
                mPscTalentFansAdapter.addData(talentTeamOrderList.getList());
                mPaging = talentTeamOrderList.getPaging();
                if (mPaging != null && mPaging.isNextPage()) {
                    mPscTalentFansAdapter.loadMoreComplete();
                } else {
                    mPscTalentFansAdapter.loadMoreEnd();
                }
            } else {
                // Empty and missing lists both mark load-more as failed and keep mPaging, so the
                // next attempt asks for the same page.
                mPscTalentFansAdapter.loadMoreFail();
            }
        } else {
            mPscTalentFansAdapter.loadMoreFail();
        }

        // Panels follow the adapter's total rows, so an empty later page does not hide rows
        // already shown.
        if (mPscTalentFansAdapter.getData().size() > 0) {
            mLlTalentContent.setVisibility(View.VISIBLE);
            mLlTalentNoData.setVisibility(View.GONE);
        } else {
            mLlTalentContent.setVisibility(View.GONE);
            mLlTalentNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both dialog callbacks from the contract do nothing here.
     */
    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showTalentShareView(PscPartnerShare pscPartnerShare) {
        // Unlike the list callback, this one does not check whether the activity has finished or
        // the fragment is visible.
        if (pscPartnerShare != null) {
            String imgCode = pscPartnerShare.getUrl();
            if (!TextUtils.isEmpty(imgCode)) {
                // The URL is decoded before use; the one-argument URLDecoder.decode uses the
                // platform default charset.
                mLinkCode = URLDecoder.decode(imgCode);
                // The QR bitmap is 140dp square, converted to pixels for the current screen. It
                // encodes the same decoded link that a tap on the image later opens.
                mImageView.setImageBitmap(PscPicUtil.createQrCode(mContext, mLinkCode, DhUtil.dip2px(mContext, 140), DhUtil.dip2px(mContext, 140), true));
            }
        }
    }

}
