/*
 * Registration screen for a user who holds a login token. The user picks a merchant mode (normal,
 * chain or family), enters a name and an optional invite code, and in normal mode picks a merchant
 * type from a list loaded through PscRegisterPresent. All form values collect in one
 * PscRegisterParam, which the finish button checks and then sends through requestData. The
 * presenter answers through showData(List) with the types and through showData(String) when
 * registration succeeds. Success sets the login flag, then either links a stored invite
 * relationship or opens home directly. Going back runs the login-out event and returns to the
 * login screen.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.event.login.LoginOutEvent;
import com.bellator.psc.main.bean.request.PscMerchantRes;
import com.bellator.psc.main.bean.request.PscRegisterParam;
import com.bellator.psc.main.common.PscActivityUtils;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscRegisterPresent;
import com.bellator.psc.main.present.PscTalentPresent;
import com.bellator.psc.main.present.contract.PscRegistContract;
import com.bellator.psc.main.present.contract.PscTalentContract;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.RvUtils;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * PSC
 * 注册信息
 */
public class PscARegisterActivity extends BaseActivity implements PscRegistContract.View, PscRegistContract.MerchantView {

    /**
     * Serves both the merchant type list and the registration request; its results come back
     * through the two showData overloads.
     */
    PscRegisterPresent mPscRegisterPresent;

    /**
     * Stays null until a non-empty merchant type list arrives. While it is null, choosing normal
     * mode requests the list again.
     */
    BaseQuickAdapter mAdapter;

    /**
     * One request object that gathers mode, name, category and invite code from the form's
     * listeners before submission.
     */
    PscRegisterParam param;

    /**
     * Holds the selected merchant type id; -1 means none, which blocks submission in normal mode.
     * The "更多" entry also has id -1, but clicking it never stores that id here.
     */
    int merchantType = -1;// 商户类型ID

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;
    @InjectView(id = R.id.tv_psc_name)
    TextView mTvPscName;
    @InjectView(id = R.id.et_psc_name)
    EditText mEtName;
    @InjectView(id = R.id.et_psc_code)
    EditText mEtCode;
    @InjectView(id = R.id.ll_merchant_type)
    LinearLayout mLlMerchantType;
    @InjectView(id = R.id.tv_merchant_retry)
    TextView mTvRetry;
    @InjectView(id = R.id.tv_psc_finish)
    TextView mTvFinish;
    @InjectView(id = R.id.rv_merchant_type)
    RecyclerView mRvType;
    @InjectView(id = R.id.rg_mode)
    RadioGroup mRgMode;

    /**
     * PSC通用方法跳转该Activity
     *
     * @param activity
     */
    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, PscARegisterActivity.class);
        PscActivityUtils.toActivity(activity, intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_regist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {

        // Clears the stored login flag; showData(String) sets it back to true only after
        // registration succeeds.
        resetHasLogin(false);
        mPscTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToLogin();
            }
        });
        param = new PscRegisterParam();
        param.setToken(BooleanConfig.getLoginToken(this));

        // Normal is the default mode, so the merchant type list is requested right after the
        // presenter is created.
        param.setMerchant_mode("normal");
        mRgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Chain mode only hides the type section and sets its mode, leaving the name label
                // as the last mode set it. Family relabels the name field for a person's name.
                // Normal restores the store-name label and shows the type section.
                switch (radioGroup.getCheckedRadioButtonId()) {

                    case R.id.rb_chain:
                        mLlMerchantType.setVisibility(View.GONE);
                        param.setMerchant_mode("chain");
                        break;
                    case R.id.rb_family:
                        mTvPscName.setText("姓名");
                        mEtName.setHint("请输入姓名");
                        mLlMerchantType.setVisibility(View.GONE);
                        param.setMerchant_mode("family");
                        break;
                    case R.id.rb_normal:
                        mTvPscName.setText("门店名称");
                        mEtName.setHint("请输入门店名称(比如张三的店)");
                        mLlMerchantType.setVisibility(View.VISIBLE);
                        param.setMerchant_mode("normal");

                        // 如果Adapter为空则重新请求一遍数据
                        if (mAdapter == null) {
                            mPscRegisterPresent.requestMerchantTypeData();
                        }
                        break;
                }
            }
        });

        // The radio listener is attached before this point but reaches the presenter only when the
        // checked button changes.
        mPscRegisterPresent = new PscRegisterPresent(this, this);
        mPscRegisterPresent.requestMerchantTypeData();

        // 完成填面信息
        mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a normal-mode submission with no type is rejected first,
                // then an empty name, with the message worded for the current mode.
                if (param.getMerchant_mode().equals("normal") && merchantType == -1) {
                    ToastUtil.showToast("没选择商户类型,请选择！");
                    return;
                }
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    if (param.getMerchant_mode().equals("family")) {
                        ToastUtil.showToast("请填写姓名");
                    } else {
                        ToastUtil.showToast("请填写门店名称");
                    }
                    return;
                }

                // Family mode uses the entered name as both leader and merchant name, and sends
                // "0" as the category id and name.
                if (param.getMerchant_mode().equals("family")) {
                    param.setLeader(mEtName.getText().toString());
                    param.setMerchant_name(mEtName.getText().toString());
                    param.setOperate_category_id("0");
                    param.setOperate_category_name("0");
                } else {
                    param.setMerchant_name(mEtName.getText().toString());
                    // For chain and normal, the category is read again from the adapter list by
                    // the selected id. If no adapter exists, the values already in param are kept.
                    if (mAdapter != null && merchantType != -1) {
                        for (Object o : mAdapter.getData()) {
                            PscMerchantRes m = (PscMerchantRes) o;
                            if (m.getId() == merchantType) {
                                param.setOperate_category_id(m.getId() + "");
                                param.setOperate_category_name(m.getName());
                            }
                        }
                    }
                }
                // The invite code is sent as typed, even when it is empty.
                param.setInvite_code(mEtCode.getText().toString());
                mPscRegisterPresent.requestData(param);
            }
        });

        // The retry label is visible only after an empty or null type list, and tapping it
        // requests the list again.
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPscRegisterPresent.requestMerchantTypeData();
            }
        });
    }

    //  完成注册,进入首页
    @Override
    public void showData(String data) {
        ToastUtil.showToast("注册成功！");
        // The login flag becomes true before any navigation, so both branches of
        // checkFansRelationFinish open home as logged in.
        resetHasLogin(true);

        // 请求完成注册后,是否需要绑定好友关系
        checkFansRelationFinish();
    }

    @Override
    public void showData(List<PscMerchantRes> list) {
        // A null or empty list shows the retry label instead of the type list and leaves mAdapter
        // unchanged.
        if (list != null && list.size() > 0) {
            mTvRetry.setVisibility(View.GONE);
            mRvType.setVisibility(View.VISIBLE);
            List<PscMerchantRes> listData = new ArrayList<>();

            // 前7条直接显示,其后固定放置更多按钮
            if (list.size() > 7) {
                // With more than 7 types, the first 7 are marked shown, a "更多" entry with id -1
                // goes at index 7, and the rest follow with their show flag as received. For
                // example, 10 types give indices 0–6 as types, 7 as the toggle and 8–10 as the
                // remaining types.
                List<PscMerchantRes> listFistMax = list.subList(0, 7);
                for (PscMerchantRes pscMerchantRes : listFistMax) {
                    pscMerchantRes.setShow(true);
                }
                listData.addAll(listFistMax);
                listData.add(new PscMerchantRes(-1, "更多", true));
                listData.addAll(list.subList(7, list.size()));

            } else {
                for (PscMerchantRes pscMerchantRes : list) {
                    pscMerchantRes.setShow(true);
                }
                listData.addAll(list);
            }

            // 默认选中第1个数据
            if (listData.size() > 0) {
                // The first entry is preselected and written into param. Index 0 is always a real
                // type, because the toggle sits at index 7.
                listData.get(0).setSelect(true);
                merchantType = listData.get(0).getId();
                param.setOperate_category_id(listData.get(0).getId() + "");
                param.setOperate_category_name(listData.get(0).getName());

                // Each item's visibility, selected state and name are bound from the entry. The
                // "更多" entry is recognised by its text, not its id, and gets the arrow drawable on
                // its right.
                mAdapter = new BaseQuickAdapter<PscMerchantRes, BaseViewHolder>(R.layout.psc_item_merchant_type, listData) {
                    @Override
                    protected void convert(BaseViewHolder helper, PscMerchantRes item) {

                        TextView tv = helper.getView(R.id.tv_psc_merchant_name);
                        tv.setVisibility(item.isShow() ? View.VISIBLE : View.GONE);

                        helper.getView(R.id.tv_psc_merchant_name).setSelected(item.isSelect());

                        helper.setText(R.id.tv_psc_merchant_name, item.getName());

                        if (item.getName().equals("更多")) {
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_psc_arrow_selector);
                            drawable.setBounds(4, 0, 0, 0);
                            ((TextView) helper.getView(R.id.tv_psc_merchant_name)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                    }
                };
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PscMerchantRes merchantRes = (PscMerchantRes) adapter.getItem(position);
                        // Clicking the toggle flips its own selected state and flips visibility of
                        // every entry after it, then redraws the list.
                        if (merchantRes.getId() == -1) {
                            merchantRes.setSelect(!merchantRes.isSelect());

                            int i = 0;
                            List<PscMerchantRes> datas = adapter.getData();

                            // 更多按钮不处理
                            for (PscMerchantRes data : datas) {
                                // Index 7 is the toggle itself, so only indices 8 and up change.
                                // With 10 types, indices 8–10 flip.
                                if (i > 7) {
                                    data.setShow(!data.isShow());
                                }
                                i++;
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            List<PscMerchantRes> data = (List<PscMerchantRes>) adapter.getData();
                            // Any other click leaves that type as the only selected one, and
                            // merchantType and the category in param follow it. Ids are compared,
                            // so entries that share an id are all selected together.
                            for (PscMerchantRes merchant : data) {
                                if (merchant.getId() == merchantRes.getId()) {
                                    merchant.setSelect(true);
                                    merchantType = merchant.getId();
                                    param.setOperate_category_id(merchantRes.getId() + "");
                                    param.setOperate_category_name(merchantRes.getName());
                                } else {
                                    merchant.setSelect(false);
                                }

                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

                // The list takes its layout manager from RvUtils and does not take part in nested
                // scrolling.
                mRvType.setNestedScrollingEnabled(false);
                mRvType.setLayoutManager(RvUtils.getFlexboxLayoutManager(mContext));
                mRvType.setAdapter(mAdapter);

            }
        } else {
            mTvRetry.setVisibility(View.VISIBLE);
            mRvType.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // A back press acts like the title back button: it runs navToLogin instead of returning to
        // the previous screen.
        navToLogin();
    }

    // 跳回登录
    private void navToLogin() {
        // The login-out event runs before the login screen opens, and finish removes this screen
        // from the stack.
        LoginOutEvent.getInstance().loginOutEvent(mContext);
        Intent intent = new Intent(this, NewLoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void resetHasLogin(boolean flag) {

        // The flag is stored under a fixed preference key, and any reader must use exactly the
        // same key.
        PreferenceUtils.setPrefBoolean(mContext, "isLoginStatus:1.6.1", flag);
    }

    /**
     * 检查是否需要绑定好友关系
     */
    private void checkFansRelationFinish() {

        // A stored link code together with a login token means a relationship is established
        // first; otherwise home opens at once.
        String uuid = PreferenceUtils.getPrefKeyString(mContext, "is_has_link_code", "");

        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(BooleanConfig.getLoginToken(mContext))) {

            PscTalentPresent present = new PscTalentPresent(this, new PscTalentContract.TalentRelationshipView() {
                @Override
                public void showTalentRelationshipView(boolean isFlag) {

                    // 监测邀请码建立关系成功后,将参数删除
                    PreferenceUtils.setPrefString(mContext, "is_has_link_code", "");

                    toHomeActivity(mContext, 0, true);
                    finish();
                }

                @Override
                public void setDialogMsg(String msg) {

                }

                @Override
                public void dismissDialog() {

                }
            });
            // Navigation waits for this callback; if it never arrives, the screen stays open.
            present.establishRelationship(uuid);
        } else {
            toHomeActivity(mContext, 0, true);
            finish();
        }
    }

    /**
     * Dialog messages from the registration presenter are ignored on this screen.
     */
    @Override
    public void setDialogMsg(String msg) {

    }
}
