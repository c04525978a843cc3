/*
 * Shows the partner home screen: a tab strip over a pager with a pay page, a fans page and, only
 * when the account's open_team flag is 1, a team page. Each onResume asks the presenter for the
 * partner amount. showTalentPartnerAmountView stores it and then requests partner info, and
 * showTalentPartnerInfoView stores that and calls initMagic, which builds or refreshes the pager
 * and rebuilds the tab titles from the stored amount and fan counts. The account object comes from
 * the launching Intent. The presenter is created in onCreate, before onResume first uses it.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscFragmentAdapter;
import com.bellator.psc.main.bean.talent.PscPartnerAmount;
import com.bellator.psc.main.bean.talent.PscPartnerAuth;
import com.bellator.psc.main.bean.talent.PscPartnerBean;
import com.bellator.psc.main.bean.talent.PscPartnerInfo;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.fragment.PscTalentFansFragment;
import com.bellator.psc.main.fragment.PscTalentPayFragment;
import com.bellator.psc.main.fragment.PscTalentTeamFragment;
import com.bellator.psc.main.present.PscTalentPresent;
import com.bellator.psc.main.present.contract.PscTalentContract;
import com.bellator.psc.view.CustomViewPagerV2;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * @Describe:达人招募 我的Activity
 */

public class PscTalentActivity extends BaseActivity implements View.OnClickListener, PscTalentContract.TalentPartnerAmountView, PscTalentContract.TalentPartnerInfoView {

    @InjectView(id = R.id.viewPager)
    CustomViewPagerV2 mViewPager;

    @InjectView(id = R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @InjectView(id = R.id.psc_title)
    PscTitle pscTitle;


    /**
     * Set by showTalentPartnerAmountView. A null reply keeps the previous value, and initMagic
     * shows 0.00 while it is still null.
     */
    PscPartnerAmount mPscPartnerAmount; //我的待结算等信息
    /**
     * Set by showTalentPartnerInfoView. getFansNum returns 0 while this or its fans object is
     * null.
     */
    PscPartnerInfo mPscPartnerInfo; //我的粉丝等信息
    /**
     * Read from the launching Intent. Only its open_team flag is used here, to decide whether a
     * team tab exists.
     */
    PscPartnerAuth mPscPartnerAuth; //我的达人账户信息


    PscTalentPresent mPscTalentPresent;
    /**
     * Created on the first initMagic call and reused on every later refresh.
     */
    PscFragmentAdapter mPscFragmentAdapter;


    /**
     * Puts the account object under extra_psc_bean, the key setViewData reads back.
     */
    public static void toActivity(Activity activity,PscPartnerAuth mPscPartnerAuth){
        Intent intent = new Intent(activity, PscTalentActivity.class);
        intent.putExtra("extra_psc_bean" , mPscPartnerAuth);
        activity.startActivity(intent);
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_talent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }




    private void setViewData() {

        mPscPartnerAuth = (PscPartnerAuth) getIntent().getParcelableExtra("extra_psc_bean");

        // The title bar's extra image opens the common-questions screen.
        pscTitle.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscTalentAskActivity.toActivity(PscTalentActivity.this);
            }
        });

        // This activity serves as both the amount view and the info view for the presenter. It is
        // created here so that onResume, which the lifecycle runs after onCreate, can call it.
        mPscTalentPresent = new PscTalentPresent(this,this);

    }




    /**
     * 获取真实粉丝数量
     * @param index 粉丝级别
     */
    private  int getFansNum(int index){

        if(null == mPscPartnerInfo || mPscPartnerInfo.getFans() == null){
            return 0;
        }

        // Index 0 returns the level-one count and any other value returns the level-two count.
        // initMagic passes 1 for the third tab.
        if(index == 0){
            return mPscPartnerInfo.getFans().getLevel1();
        }else{
            return mPscPartnerInfo.getFans().getLevel2();
        }

    }
    /*** * 判断是否开通团队*/
    private boolean isTeam(){

        if(mPscPartnerAuth == null){
            return  false;
        }

        // Only the exact value 1 opens the team tab. A missing account or any other value hides
        // it.
        if(mPscPartnerAuth.getOpen_team() == 1){
            return true;
        }

        return  false;
    }



    /**
     * Runs after every amount-then-info refresh. It rebuilds the tab strip so the titles show
     * current numbers, while the pager adapter is created only once.
     */
    private void initMagic() {

        // Bundles the latest amount and info for the pay page, the first fragment added below.
        PscPartnerBean mPscPartnerBeanTemp = new PscPartnerBean();
        mPscPartnerBeanTemp.setPartnerAmount(mPscPartnerAmount);
        mPscPartnerBeanTemp.setPartnerInfo(mPscPartnerInfo);


        final List<String> mTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();


        mTitles.add("pay");
        PscTalentPayFragment mPscTalentPayFragment = PscTalentPayFragment.newInstance(0,mPscPartnerBeanTemp);
        fragments.add(mPscTalentPayFragment);

        PscTalentFansFragment mPscTalentFansFragment = PscTalentFansFragment.newInstance(1);
        mTitles.add("fans");
        fragments.add(mPscTalentFansFragment);

        // Adds the team page as the third tab, so titles and fragments stay at two or three
        // entries with matching indices.
        if(isTeam()){
            mTitles.add("team");
            PscTalentTeamFragment mPscTalentTeamFragment = PscTalentTeamFragment.newInstance(2);
            fragments.add(mPscTalentTeamFragment);
        }

        // The adapter is built only on the first call; later calls reuse it with the titles and
        // fragments from that first call, and hand the pay page the bean with the latest amount
        // and info, which it reads again when setAdapter below attaches it anew.
        if(mPscFragmentAdapter  == null){
            mPscFragmentAdapter = new PscFragmentAdapter(getSupportFragmentManager(), mTitles, fragments);
        }else{
            mPscFragmentAdapter.getFragments().get(0).getArguments().putParcelable("extra_psc_bean", mPscPartnerBeanTemp);
        }

        mViewPager.setAdapter(mPscFragmentAdapter);

        // The limit equals the tab count (for example 3 with a team), so no page is destroyed
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTitles.size());


        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own copy of the title layout, holding a value, a
                // description and an underline image.
                View mContentView = LayoutInflater.from(PscTalentActivity.this).inflate(R.layout.psc_item_talent_title, null);

                final TextView mTvContent = (TextView) mContentView.findViewById(R.id.tv_psc_talent_content);
                final TextView descView = (TextView) mContentView.findViewById(R.id.tv_psc_talent_desc);
                final ImageView mIvLine = (ImageView) mContentView.findViewById(R.id.iv_psc_tab_line);

                // Selection only toggles the value's selected state and the underline. Leave and
                // enter do nothing, so tabs switch without a transition.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        mTvContent.setSelected(true);
                        mIvLine.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        mTvContent.setSelected(false);
                        mIvLine.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });



                // Picks the value by position. For example, with an amount of "35.20" and a
                // level-one count of 12, tab 0 reads 35.20 and tab 1 reads 12. Index 2 shows the
                // level-two count under the team label.
                switch (index) {

                    case 0:
                        if(mPscPartnerAmount != null){
                            mTvContent.setText(mPscPartnerAmount.getAmount());
                        }else{
                            mTvContent.setText("0.00");
                        }
                        descView.setText(getResources().getString(R.string.psc_talent_wait_pay));
                        break;
                    case 1:
                        // The empty-string prefix turns the count into text. Without it, setText
                        // would treat the int as a resource id.
                        mTvContent.setText(""+getFansNum(0));
                        descView.setText(getResources().getString(R.string.psc_talent_fans));
                        break;
                    case 2:
                        mTvContent.setText(""+getFansNum(1));
                        descView.setText(getResources().getString(R.string.psc_talent_team));
                        break;

                }

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false jumps straight to the page without a smooth scroll.
                        mViewPager.setCurrentItem(index,false);
                    }
                });

                commonPagerTitleView.setContentView(mContentView);
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line indicator is hidden, because each tab's own underline image marks the
                // selection.
                indicator.setVisibility(View.GONE);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the new navigator to the pager so that swipes and tab selection stay in step.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen re-fetches the amount, which in turn leads to the info
        // request and a rebuild of the tabs.
        mPscTalentPresent.getPartnerAmount();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void showTalentPartnerAmountView(PscPartnerAmount mPscPartnerAmount) {
        if(mPscPartnerAmount != null){
            this.mPscPartnerAmount = mPscPartnerAmount;
        }
        // The info request is chained here, so the info always arrives after the amount has been
        // stored.
        mPscTalentPresent.getPartnerInfo();
    }

    @Override
    public void showTalentPartnerInfoView(PscPartnerInfo mPscPartnerInfo) {
        if(mPscPartnerInfo != null){
            this.mPscPartnerInfo = mPscPartnerInfo;
        }
        // Builds the tabs even when the reply is null, using whatever values were stored before.
        initMagic();
    }
    @Override
    public void setDialogMsg(String dialogMsg) {

    }
}
