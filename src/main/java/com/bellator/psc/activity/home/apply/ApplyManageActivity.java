/*
 * Manages the user's app shortcuts: a draggable grid of chosen apps, and below it every other app
 * grouped under sticky type headers. JSON data arrives from the apply_result extra, then from
 * CommonTask on each onResume, and dealApplyData splits it into myApplyList and moreList.
 * dealApplyType regroups moreList into applyTypeList for the lower list. The edit button toggles
 * mEditAble. In edit mode taps move apps between the lists, and done posts the new order, whose
 * apply_sort event triggers a reload. Otherwise a tap opens the app, or its purchase page if it is
 * not in use.
 */
package com.bellator.psc.activity.home.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.OaActivity;
import com.bellator.psc.activity.home.school.HaoWaSchoolActivity;
import com.bellator.psc.activity.home.setting.WebViewActivity;
import com.bellator.psc.adapter.apply.ApplyDragAdapter;
import com.bellator.psc.adapter.apply.ApplyStickAdapter;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.apply.ApplyListBean;
import com.bellator.psc.data.apply.ApplyTypeBean;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.CustomStickyHeaderListView;
import com.bellator.psc.view.DragGridView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

public class ApplyManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the purchase page started by showOpenWebViewActivity. onActivityResult acts
     * only on this code.
     */
    private final int CODE_APPLY_PAY = 100;
    private TextView more_apply_notice;
    private DragGridView my_apply_ry;
    private CustomStickyHeaderListView more_apply_lv;
    /**
     * Apps in the top grid, in display order. The same list object is given to myApplyAdapter and
     * is only cleared, refilled or edited in place, never replaced. Its order is what
     * refreshApplyData submits.
     */
    private ArrayList<ApplyListBean.DataBean.ApplyBean> myApplyList;
    private ApplyDragAdapter myApplyAdapter;
    private ApplyStickAdapter applyStickAdapter;
    /*提醒信息*/
    private TextView my_apply_notice, edit_apply, title_apply;
    /**
     * False is view mode, where taps open apps; true is edit mode, where taps add or remove them.
     * Both adapters learn the current value through setEditAble.
     */
    private boolean mEditAble = false;

    private CommonTask commonTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData attaches adapters and listeners to the views
        // that initView looks up.
        initView();
        initData();

    }

    /**
     * Grouped form of moreList that feeds applyStickAdapter. dealApplyType refills this same list
     * object rather than replacing it.
     */
    private ArrayList<ApplyTypeBean> applyTypeList = new ArrayList<>();
    /**
     * Apps not in the top grid, kept flat so that they can be regrouped after each move.
     */
    private List<ApplyListBean.DataBean.ApplyBean> moreList = new ArrayList<>();

    private void initData() {
        commonTask = new CommonTask(this);
        myApplyList = new ArrayList<>();
        myApplyAdapter = new ApplyDragAdapter(this, myApplyList, true);
        my_apply_ry.setLayoutAnimation(getAnimationController());
        my_apply_ry.setAdapter(myApplyAdapter);

        //所有应用列表
        applyStickAdapter = new ApplyStickAdapter(this, applyTypeList, false);
        more_apply_lv.setAdapter(applyStickAdapter);
        //点击添加删除
        my_apply_ry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApplyListBean.DataBean.ApplyBean item = myApplyList.get(position);
                if (!mEditAble) {
                    openApply(item);
                    return;
                }
                // In edit mode a tap moves the app into moreList and regroups it. The grid may not
                // become empty, so when one app is left it stays and a toast is shown instead.
                if (myApplyList.size() > 1) {
                    myApplyList.remove(position);
                    myApplyAdapter.notifyDataSetChanged();
                    moreList.add(item);
                    dealApplyType(moreList);
                } else {
                    ToastUtil.showToast(ApplyManageActivity.this, "至少得有一个应用哦");
                }
            }
        });
        // Data passed in by the starting screen is shown at once, and onResume fetches fresh data
        // anyway.
        String applyResult = getIntent().getStringExtra("apply_result");
        if (applyResult != null) {
            dealApplyData(applyResult);
        }
    }

    /**
     * App whose purchase page is open. onActivityResult adds it to the grid when that page returns
     * RESULT_OK, then clears it.
     */
    private ApplyListBean.DataBean.ApplyBean buy_applyBean;

    /**
     * Any status other than "using", compared case-insensitively, opens the purchase page for a
     * result. Otherwise the alias picks a native screen, an external app, or, for unknown aliases,
     * the generic web page. Several known aliases lead to empty branches, so tapping them does
     * nothing.
     */
    private void openApply(ApplyListBean.DataBean.ApplyBean applyBean) {
        //未开通的应用，打开购买页面
        if (!applyBean.getCOpenServer().getStatus().equalsIgnoreCase("using")) {
            buy_applyBean = applyBean;
            showOpenWebViewActivity(getPayWebUrl(applyBean), applyBean.getOpenServer().getName_text());
            return;
        }

        String applyKey = applyBean.getOpenServer().getAlias();
        //巡店
        if (applyKey.equals("open_xundian") || applyKey.equalsIgnoreCase("open_xundian_v2")) {
            //不做处理
        }
        //营销中心
        else if (applyKey.equals("open_marketing")) {
            //不做处理
        }
        //移动办公
        else if (applyKey.equals("open_mobile_office")) {
            String url = UrlConfig.REST_MOBILE_OFFICE + "?identityToken=" +
                    BooleanConfig.getLoginToken(mContext);
            mContext.startActivity(new Intent(mContext, OaActivity.class).putExtra("url", url));
        }
        //会员管理
        else if (applyKey.equals("open_member")) {
            //不做处理
        }
        //客户分析
        else if (applyKey.equals("open_customer_analyse")) {
            mContext.startActivity(new Intent(mContext, AnalyseActivity.class));
        }
        //直播
        else if (applyKey.equals("open_live")) {
            //不做处理
        }
        //帮助
        else if ("open_help".equals(applyKey)) {
            mContext.startActivity(new Intent(mContext, HaoWaSchoolActivity.class));
        }
        //线上订货
        else if (applyKey.equals("open_purchase")) {
            // The user's ccb_url is URL-decoded before use. An empty result means the account has
            // no ordering site, and a toast says so.
            String webUrl = URLDecoder.decode(userinfo.getCcb_url());
            if (!StringUtils.isEmpty(webUrl)) {
                WebViewActivity.toWebViewActivity(mContext, webUrl, "在线订货");
            } else {
                ToastUtil.showToast(this, "该账号不是品牌商/加盟商");
            }
        }
        //培训
        else if (applyKey.equalsIgnoreCase("open_chain_train")) {
            // The external training app is launched only when TRAIN_VERSION is 0. For any other
            // value this branch does nothing.
            if (UrlConfig.TRAIN_VERSION == 0) {
                Intent intent = new Intent();
                intent.setAction("com.bellator.hw.crowd.action.crowd");
                /*登录参数只交给培训应用本身*/
                intent.setPackage("com.bellator.hw.crowd");
                /*传递登录参数*/
                intent.putExtra("token", BooleanConfig.getLoginToken(mContext));
                intent.putExtra("staffId", userinfo.getId());
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                mContext.startActivity(intent);
            }
        }
        //其它公共应用
        else {
            showWebViewActivity(getWebUrl(applyBean), applyBean.getOpenServer().getName_text());
        }
    }

    /**
     * Builds the page address for an app that is in use from the id of getCOpenServer.
     * getPayWebUrl instead takes the id from getOpenServer and uses the openServerDetail path.
     */
    private String getWebUrl(ApplyListBean.DataBean.ApplyBean applyBean){
        String id = applyBean.getCOpenServer().getId();
        return UrlConfig.URL_SSL + "CMobileOffice/openServerManage/" + id
                + "?identityToken=" + BooleanConfig.getLoginToken(mContext);
    }

    private String getPayWebUrl(ApplyListBean.DataBean.ApplyBean applyBean){
        String id = applyBean.getOpenServer().getId();
        return UrlConfig.URL_SSL + "CMobileOffice/openServerDetail/" + id
                + "?identityToken=" + BooleanConfig.getLoginToken(mContext);
    }

    /**
     * 跳转到公共页面
     */
    private void showWebViewActivity(String url, String title) {
        this.startActivity(new Intent(this, ApplyWebViewActivity.class).
                putExtra("extra_url", url).
                putExtra("extra_title_name", title));
    }

    /**
     * 跳转到公共页面
     */
    private void showOpenWebViewActivity(String url, String title) {
        // Started for a result, so that onActivityResult can tell when a purchase page finishes
        // with RESULT_OK.
        this.startActivityForResult(new Intent(this, ApplyWebViewActivity.class).
                putExtra("extra_url", url).
                putExtra("extra_title_name", title), CODE_APPLY_PAY);
    }

    private void initView() {
        my_apply_ry = (DragGridView) findViewById(R.id.my_apply_ry);
        edit_apply = (TextView) findViewById(R.id.edit_apply);
        title_apply = (TextView) findViewById(R.id.title_apply);
        my_apply_notice = (TextView) findViewById(R.id.my_apply_notice);
        more_apply_notice = (TextView) findViewById(R.id.more_apply_notice);
        more_apply_lv = (CustomStickyHeaderListView) findViewById(R.id.more_apply_lv);
        // Sets the view-mode texts before the listeners are attached.
        dealNoticeText();
        edit_apply.setOnClickListener(this);
        my_apply_notice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_apply:
                mEditAble = !mEditAble;
                dealNoticeText();
                //完成
                if (!mEditAble) {
                    refreshApplyData();
                } else {
                    if (myApplyAdapter != null) {
                        myApplyAdapter.setEditAble(mEditAble);
                    }
                    if (applyStickAdapter != null) {
                        applyStickAdapter.setEditAble(mEditAble);
                    }
                }
                break;
            case R.id.my_apply_notice:
                // Purchase history page. The same notice view shows a drag hint in edit mode, but
                // this click opens the history in either mode.
                String url = UrlConfig.URL_SSL + "CMobileOffice/openServerBuyRecord?identityToken="
                        + BooleanConfig.getLoginToken(mContext);
                showWebViewActivity(url, "购买记录");
                break;
        }
    }

    /*处理提示信息*/
    private void dealNoticeText() {
        title_apply.setText(mEditAble ? "应用编辑" : "应用管理");
        edit_apply.setText(mEditAble ? "完成" : "编辑");
        if (mEditAble) {
            my_apply_notice.setText("长按并拖拽调整");
            my_apply_notice.setTextColor(getResources().getColor(R.color.text_light));
            more_apply_notice.setVisibility(View.VISIBLE);
        } else {
            my_apply_notice.setText("购买记录");
            my_apply_notice.setTextColor(getResources().getColor(R.color.no24_blue));
            more_apply_notice.setVisibility(View.GONE);
        }
    }

    /**
     * 提交我的应用排序
     */
    private void refreshApplyData() {
        // Joins the grid's ids in display order and wraps the result in single quotes: ids 12, 7
        // and 30 give '12,7,30'. The reply comes back as the apply_sort event.
        String ids = "";
        for (int i = 0; i < myApplyList.size(); i++) {
            String id = myApplyList.get(i).getOpenServer().getId();
            if (i == 0) {
                ids = id;
            } else {
                ids += "," + id;
            }
        }
        commonTask.setApplySort("apply_sort", "'" + ids + "'");
    }


    protected LayoutAnimationController getAnimationController() {
        // Each grid child fades in from transparent while sliding down from one own height above
        // its place, both over 300 ms. The 0.5 delay starts each child half an animation, about
        // 150 ms, after the previous one, in normal order.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        set.addAnimation(animation);
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    private void dealApplyData(String applyResult) {
        ApplyListBean applyListBean = FastJsonUtil.model(applyResult, ApplyListBean.class);
        // A reply whose result is false changes no data and only sends the current edit state to
        // both adapters again.
        if (!applyListBean.isResult()) {
            if (myApplyAdapter != null) {
                myApplyAdapter.setEditAble(mEditAble);
            }
            if (applyStickAdapter != null) {
                applyStickAdapter.setEditAble(mEditAble);
            }
            return;
        }
        // sort holds the grid apps in their saved order and list holds the rest. A null section
        // leaves the matching local list as it was.
        List<ApplyListBean.DataBean.ApplyBean> sortList = applyListBean.getData().getSort();
        if (sortList != null) {
            myApplyList.clear();
            myApplyList.addAll(getHxeSyApplyBeanList(sortList));
        }
        List<ApplyListBean.DataBean.ApplyBean> dataList = applyListBean.getData().getList();
        if (dataList != null) {
            moreList.clear();
            moreList.addAll(getHxeSyApplyBeanList(dataList));
            dealApplyType(moreList);
        }

        if (myApplyAdapter != null) {
            myApplyAdapter.setEditAble(mEditAble);
        }

    }

    /**
     * 处理好哇享e收应用
     */
    private List<ApplyListBean.DataBean.ApplyBean> getHxeSyApplyBeanList(List<ApplyListBean.DataBean.ApplyBean> dataList) {
        // Drops the app whose name, after StringUtils.ToSBC, equals 移动办公 unless the user info
        // reports isHxe_sy. Every other app passes through in its original order.
        List<ApplyListBean.DataBean.ApplyBean> dealDataList = new ArrayList<>();
        for (ApplyListBean.DataBean.ApplyBean applyBean : dataList) {
            if ("移动办公".equals(StringUtils.ToSBC(applyBean.getOpenServer().getName_text()))) {
                if (OrderApplication.getContext().getUserInfo().isHxe_sy()) {
                    dealDataList.add(applyBean);
                }
            } else {
                dealDataList.add(applyBean);
            }
        }
        return dealDataList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a purchase or web page. The reply
        // reaches getApplyList through the apply_list event.
        commonTask.getApplyList(mContext, "apply_list");
    }

    /*获取应用数据*/
    @OnEvent(name = "apply_list", onBefore = false, ui = true)
    public void getApplyList(String applyResult) {
        if (applyResult != null) {
            dealApplyData(applyResult);
        }
    }

    @OnEvent(name = "apply_sort", onBefore = false, ui = true)
    public void setApplySort(String applyResult) {
        // The reply body is never inspected. Any apply_sort event reloads the lists and sets this
        // screen's result to RESULT_OK for whichever activity started it.
        commonTask.getApplyList(mContext, "apply_list");
        setResult(RESULT_OK);
    }

    /**
     * 通过应用类型进行筛选
     */
    public void dealApplyType(List<ApplyListBean.DataBean.ApplyBean> applyList) {
        if (applyList == null) {
            return;
        }
        // Groups apps by type_text in first-seen order, which LinkedHashSet keeps. Types A, B, A
        // give group A with items 1 and 3, then group B with item 2. Items in each group keep the
        // order of applyList.
        if (applyList.size() > 0) {
            LinkedHashSet<String> hashSetType = new LinkedHashSet<>();
            for (ApplyListBean.DataBean.ApplyBean applyBean : applyList) {
                hashSetType.add(applyBean.getOpenServer().getType_text());
            }
            applyTypeList.clear();
            for (final String typeText : hashSetType) {
                ArrayList<ApplyListBean.DataBean.ApplyBean> applyBeanList =
                        (ArrayList<ApplyListBean.DataBean.ApplyBean>) CollectionUtils.select(applyList,
                                new Predicate<ApplyListBean.DataBean.ApplyBean>() {
                                    @Override
                                    public boolean evaluate(ApplyListBean.DataBean.ApplyBean object) {
                                        return object.getOpenServer().getType_text().equals(typeText);
                                    }
                                });
                ApplyTypeBean applyTypeBean = new ApplyTypeBean();
                applyTypeBean.setType(typeText);
                applyTypeBean.setApplyBeen(applyBeanList);
                applyTypeList.add(applyTypeBean);

            }
            if (applyStickAdapter != null) {
                applyStickAdapter.setEditAble(mEditAble);
            }

        } else {
            // An empty list clears every group, so the lower list shows no headers.
            applyTypeList.clear();
            if (applyStickAdapter != null) {
                applyStickAdapter.setEditAble(mEditAble);
            }
        }
    }

    /*刷新应用条目*/
    public void refreshItem(ApplyListBean.DataBean.ApplyBean applyBean) {
        // In view mode the app opens just as a grid tap would. In edit mode it is appended to the
        // end of the grid.
        if (!mEditAble) {
            openApply(applyBean);
            return;
        }
        // The grid holds at most 11 apps. At a size of 11 or more the add is refused with a toast.
        if (myApplyList.size() >= 11) {
            ToastUtil.showToast(this, "我的应用最多显示十一个哦");
            return;
        }
        myApplyList.add(applyBean);
        myApplyAdapter.notifyDataSetChanged();

        // Removal from moreList relies on ApplyBean equality. The groups are rebuilt only when the
        // app is found there.
        if (moreList.size() > 0 && moreList.contains(applyBean)) {
            moreList.remove(applyBean);
            dealApplyType(moreList);
            if (applyStickAdapter != null) {
                applyStickAdapter.setEditAble(mEditAble);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_manage;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A finished purchase appends the bought app unless the grid already holds 11 or already
        // contains it, then posts the order. Clearing buy_applyBean keeps a later result from
        // adding it again.
        if (resultCode == RESULT_OK && requestCode == CODE_APPLY_PAY) {
            if (myApplyList.size() >= 11) {
                return;
            }
            if (buy_applyBean != null) {
                if (!myApplyList.contains(buy_applyBean)) {
                    myApplyList.add(buy_applyBean);
                }
                buy_applyBean = null;
                refreshApplyData();
            }
        }
    }
}
