/*
 * Shows a paged list of fan orders in a pull-to-refresh list, and switches to an empty-state panel
 * when no rows are loaded. The first page is requested from the base pager fragment's
 * first-visible hook. A released pull header clears the list and paging, then asks again.
 * PscTalentPresent fetches with type "1" and is given this fragment as its view, and
 * showTalentFansOrderView appends rows and keeps the returned Paging. mPaging is the only paging
 * state: null means the next request is page 1.
 */
package com.bellator.psc.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bellator.psc.main.adapter.PscTalentFansAdapter;
import com.bellator.psc.main.bean.talent.PscFansOrderList;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscApplyType;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.present.PscTalentPresent;
import com.bellator.psc.main.present.contract.PscTalentContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;

public class PscTalentFansFragment extends BaseViewPagerFragment implements PscTalentContract.TalentFansOrderView {


    public static PscTalentFansFragment newInstance(int index) {
        PscTalentFansFragment fragment = new PscTalentFansFragment();
        Bundle args = new Bundle();
        args.putInt("extra_position", index);
        fragment.setArguments(args);
        return fragment;
    }

    TextView mTvShare;
    RecyclerView mRvFans;
    LinearLayout mLlTalentContent;
    LinearLayout mLlTalentNoData;
    SmartRefreshLayout mSmartRefreshLayout;

    PscTalentFansAdapter mPscTalentFansAdapter;
    PscTalentPresent mPscTalentPresent;
    /**
     * Paging from the last non-empty result. It is null before the first load and after a refresh,
     * which makes getFansList ask for page 1 and makes the next result clear the adapter first.
     */
    Paging mPaging;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setViewData has to run here, because getFansList and the refresh listener depend on the
        // adapter and presenter it creates.
        View view = inflater.inflate(R.layout.fragment_psc_talent_fans, null);
        setViewData(view);
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getFansList();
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
                // Paging and rows are cleared together, so the request below asks for page 1 and
                // the later empty-state check sees only fresh rows.
                mPaging = null;
                mPscTalentFansAdapter.setNewData(new ArrayList<>());
                getFansList();
            }

        });
        mTvShare = view.findViewById(R.id.tv_psc_talent_to_share);
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知更改底部tab切换
                PscEventBus.postEvent("event_to_fragment", new PscAppAction("", PscApplyType.APPLY_CATE.getAlias(), 1, false));
                // Closes the whole host activity, not just this fragment, once the tab-switch
                // event is posted.
                getActivity().finish();
            }
        });
        mLlTalentContent = view.findViewById(R.id.ll_psc_talent_fans_content);
        mLlTalentNoData = view.findViewById(R.id.ll_psc_talent_container);
        mRvFans = view.findViewById(R.id.rv_fans);
        mPscTalentFansAdapter = new PscTalentFansAdapter();
        mRvFans.setLayoutManager(new LinearLayoutManager(mContext));
        mRvFans.setAdapter(mPscTalentFansAdapter);

        // The presenter gets this fragment as its view and is built after the adapter, so the
        // adapter already exists for any results.
        mPscTalentPresent = new PscTalentPresent(mContext, this);
    }


    /**
     * Works out the next page from mPaging. Null gives page 1, and a Paging at page 2 with more
     * pages gives 3. A Paging with no next page shows a toast, ends load-more and sends no
     * request.
     */
    public void getFansList() {
        int mPage = 1;
        if (mPaging != null) {
            if (!mPaging.isNextPage()) {
                ToastUtil.showToast(mContext, "已经没有数据了");
                mPscTalentFansAdapter.loadMoreEnd();
                return;
            }
            mPage = mPaging.getPage() + 1;
        }
        mPscTalentPresent.getFansOrder("1", mPage);
    }


    @Override
    public void showTalentFansOrderView(PscFansOrderList fansOrderList) {
        // A result that comes after the activity has finished, or while the fragment is hidden, is
        // dropped and mPaging stays as it was, so the same page is asked for again.
        if (CommonUtils.isActivityFinished((Activity) mContext) || !isVisible()) {
            return;
        }
        if (fansOrderList.getList() != null) {
            if (fansOrderList.getList().size() > 0) {
                // Null mPaging means this is page 1, so rows left from an earlier load are cleared
                // before appending.
                if (mPaging == null) {
                    mPscTalentFansAdapter.setNewData(new ArrayList<>());
                }
                mPscTalentFansAdapter.addData(fansOrderList.getList());
                mPaging = fansOrderList.getPaging();
                if (mPaging != null && mPaging.isNextPage()) {
                    mPscTalentFansAdapter.loadMoreComplete();
                } else {
                    mPscTalentFansAdapter.loadMoreEnd();
                }
            } else {
                // An empty list counts as a failed load, as a missing one does below. mPaging is
                // not updated, so a retry asks for the same page.
                mPscTalentFansAdapter.loadMoreFail();
            }
        } else {
            mPscTalentFansAdapter.loadMoreFail();
        }

        // The panel choice follows the adapter's total rows, not this response, so an empty later
        // page keeps earlier rows on screen.
        if (mPscTalentFansAdapter.getData().size() > 0) {
            mLlTalentContent.setVisibility(View.VISIBLE);
            mLlTalentNoData.setVisibility(View.GONE);
        } else {
            mLlTalentContent.setVisibility(View.GONE);
            mLlTalentNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both dialog callbacks from the view contract do nothing in this fragment.
     */
    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void dismissDialog() {

    }

}
