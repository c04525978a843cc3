/*
 * Collects a new merchant's basic details into a MainMerchantReq that is kept as a draft in
 * preferences: name, category, region and leader, plus leader mobile and map location in
 * full-detail mode. initData picks chain or store wording from the "extra_type" extra and restores
 * the draft. Three pickers started from onClick write region, category and location back in
 * onActivityResult, and refreshBtn enables submit only when the required fields are filled. On
 * submit a chain moves on to MerchantCreateChildActivity, while a store is posted through
 * CommonTask. The two @OnEvent handlers then finish a store: they clear the draft and either
 * return home or reload the user's info.
 */
package com.bellator.psc.activity.home.bindmerchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.LocationActivity;
import com.bellator.psc.activity.home.bindmerchant.model.request.MainMerchantReq;
import com.bellator.psc.activity.home.openshop.AddressActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.PreferenceConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.login.LoginResponse;
import com.bellator.psc.event.login.LoginEvent;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.ValidatorUtil;
import com.bellator.psc.util.filter.MaxTextLengthFilter;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * Registers itself as the click listener and text watcher for its own views, so one onClick switch
 * and the afterTextChanged hook serve all of them.
 */
public class MerchantCreateMainActivity extends BaseActivity implements View.OnClickListener,TextWatcher{

    private RelativeLayout merchant_category_rl,merchant_address_rl;
    private TextView merchant_category_tv,merchant_address_tv;
    private Button next;
    private TemplateTitle templateTitle;
    private EditText merchant_name_et,merchant_manager_et,merchant_manager_mobile,latitude_et;
    private TextView title_merchant_name,title_merchant_place,notice_tv;
    private LinearLayout latitude_ll,manager_mobile_ll;

    /**
     * Request codes that onActivityResult uses to tell which picker returned: 100 for category,
     * 200 for region, 300 for map location.
     */
    private final int CHOOSE_CATEGORY_CODE= 100;
    private final int CHOOSE_ADDRESS_CODE= 200;
    private final int INTENT_LOCATION_CODE= 300;
    /**
     * 类型
     */
    private String merchant_type;
    /**
     * Draft request shared by all handlers; it is filled field by field from pickers and inputs,
     * persisted on submit and deleted after a successful store creation.
     */
    private MainMerchantReq mainMerchantReq;
    /**
     * True when the caller passes "extra_is_all"; then the location, mobile and notice rows are
     * shown, location and mobile become required, and the saved draft is not loaded.
     */
    private boolean isAllDetail;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchant_create_chain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        merchant_type = intent.getStringExtra("extra_type");
        isAllDetail = intent.getBooleanExtra("extra_is_all",false);
        latitude_ll.setVisibility(isAllDetail?View.VISIBLE:View.GONE);
        manager_mobile_ll.setVisibility(isAllDetail?View.VISIBLE:View.GONE);
        notice_tv.setVisibility(isAllDetail?View.VISIBLE:View.GONE);
        // Only the exact value "chain" gets headquarters wording and a next-step button; any other
        // value, including null, is treated as a single store with a save button.
        if("chain".equals(merchant_type)){
            templateTitle.setTitleText("创建总部");
            merchant_name_et.setHint("请输入总部名称");
            merchant_manager_et.setHint("请输入总部负责人的姓名");
            title_merchant_place.setText("总部地区");
            title_merchant_name.setText("总部名称");
            next.setText("下一步");
        }else{
            templateTitle.setTitleText("创建门店");
            merchant_name_et.setHint("请输入门店名称");
            merchant_manager_et.setHint("请输入门店负责人的姓名");
            title_merchant_place.setText("门店地区");
            title_merchant_name.setText("门店名称");
            next.setText("保存");
        }
        // Reads the draft stored by an earlier submit; with no draft this gives null, which the
        // next check replaces with a new request.
        mainMerchantReq = ( MainMerchantReq)PreferenceUtils .readObject(mContext,PreferenceConfig.MERCHANT_CREATE_MAIN_INFO,null);
        // In full-detail mode a fresh request is used, so saved values never prefill the form;
        // otherwise the draft's name, leader, province plus city, and category are shown again.
        if(mainMerchantReq==null||isAllDetail){
            mainMerchantReq = new MainMerchantReq();
        }else{
            merchant_name_et.setText(mainMerchantReq.getMerchant_name());
            merchant_manager_et.setText(mainMerchantReq.getLeader());
            merchant_address_tv.setText(mainMerchantReq.getProvince_name()+"  "+mainMerchantReq.getCity_name());
            merchant_category_tv.setText(mainMerchantReq.getOperate_category_name());
        }

        // Both checks test the category name: with no name yet, the id becomes "2" and the name
        // the matching default, so a request carries a category even if the picker is never
        // opened.
        if(TextUtils.isEmpty(mainMerchantReq.getOperate_category_name())){
            mainMerchantReq.setOperate_category_id("2");
        }
        if(TextUtils.isEmpty(mainMerchantReq.getOperate_category_name())){
            mainMerchantReq.setOperate_category_name("火锅");
        }
        // Prefills and stores the leader mobile from the current IM user's id; the field stays
        // editable, and submit reads it again.
        if(isAllDetail){
            merchant_manager_mobile.setText(IMUserInfo.getInstance().getId());
            mainMerchantReq.setLeader_tel(IMUserInfo.getInstance().getId());
        }
    }

    private void initView() {
        templateTitle = (TemplateTitle)findViewById(R.id.templateTitle);
        merchant_name_et = (EditText)findViewById(R.id.merchant_name_et);
        merchant_category_rl = (RelativeLayout)findViewById(R.id.merchant_category_rl);
        merchant_category_tv = (TextView)findViewById(R.id.merchant_category_tv);
        merchant_address_rl = (RelativeLayout)findViewById(R.id.merchant_address_rl);
        merchant_address_tv = (TextView)findViewById(R.id.merchant_address_tv);
        merchant_manager_et = (EditText)findViewById(R.id.merchant_manager_et);
        manager_mobile_ll = (LinearLayout)findViewById(R.id.manager_mobile_ll);
        merchant_manager_mobile = (EditText)findViewById(R.id.merchant_manager_mobile);
        title_merchant_place = (TextView)findViewById(R.id.title_merchant_place);
        title_merchant_name = (TextView)findViewById(R.id.title_merchant_name);
        notice_tv = (TextView)findViewById(R.id.notice_tv);
        latitude_ll = (LinearLayout)findViewById(R.id.latitude_ll);
        latitude_et = (EditText)findViewById(R.id.latitude_et);
        next = (Button)findViewById(R.id.next);

        // Name inputs go through MaxTextLengthFilter, with 21 passed for the merchant name and 11
        // for the leader name.
        merchant_name_et.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 2 * 10 + 1, 0)});
        merchant_manager_et.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 11, 0)});


        merchant_category_rl.setOnClickListener(this);
        merchant_address_rl.setOnClickListener(this);
        merchant_name_et.addTextChangedListener(this);
        merchant_manager_et.addTextChangedListener(this);
        merchant_manager_mobile.addTextChangedListener(this);
        next.setOnClickListener(this);
        latitude_ll.setOnClickListener(this);
        // The title back button and the hardware back key both set RESULT_OK, so the caller gets
        // the same result however this screen is left.
        templateTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.latitude_ll:
                // Passes the chosen city name to the location picker; it is null until a region
                // has been picked.
                startActivityForResult(new Intent(mContext,LocationActivity.class).putExtra("extra_c_name",mainMerchantReq.getCity_name())
                        ,INTENT_LOCATION_CODE);
                break;
            case R.id.merchant_address_rl:
                startActivityForResult(new Intent(mContext,AddressActivity.class),CHOOSE_ADDRESS_CODE);
                break;
            case R.id.merchant_category_rl:
                startActivityForResult(new Intent(mContext,MerchantCategoryActivity.class),CHOOSE_CATEGORY_CODE);
                break;
            case R.id.next:
                String mobile = merchant_manager_mobile.getText().toString().trim();
                // Mobile format is checked only in full-detail mode; in the other mode the hidden
                // field's text, possibly empty, is stored unchecked.
                if(isAllDetail&&!ValidatorUtil.isMobile(mobile)){
                    ToastUtil.showToast(mContext,"手机号格式不正确！");
                    return;
                }
                mainMerchantReq.setLeader_tel(mobile);
                mainMerchantReq.setLeader(merchant_manager_et.getText().toString().trim());
                mainMerchantReq.setMerchant_name(merchant_name_et.getText().toString().trim());
                mainMerchantReq.setMerchant_mode(merchant_type);
                mainMerchantReq.setToken(BooleanConfig.getLoginToken(mContext));
                // Saves the draft before branching, so the chain's next screen and a later visit
                // here can read the same data; the login token is read again on each submit.
                PreferenceUtils.saveObject(mContext,mainMerchantReq,PreferenceConfig.MERCHANT_CREATE_MAIN_INFO);
                if("chain".equals(merchant_type)){
                    startActivity(new Intent(mContext,MerchantCreateChildActivity.class).putExtra("extra_status",true));
                }else{
                    // A store is serialized with Gson and posted; the reply arrives as the
                    // "merchant_create_nomal_event" event handled by createNormalMerchantRep, not
                    // as a return value.
                    String createMainReq = new Gson().toJson(mainMerchantReq);
                    CommonTask.createMerchantMain("merchant_create_nomal_event",
                            UrlConfig.REST_MERCHANT_CREATE_MAIN,createMainReq,mContext,true,"正在创建门店...");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    /**
     * Enables submit only when name, region and leader are non-empty and, in full-detail mode,
     * location and mobile too; the category is not part of the test, since initData always gives
     * it a default.
     */
    private void refreshBtn(){
        String merchant_name = merchant_name_et.getText().toString().trim();
        String category_name = merchant_category_tv.getText().toString().trim();
        String addres = merchant_address_tv.getText().toString().trim();
        String manager = merchant_manager_et.getText().toString().trim();
        String manager_mobile = merchant_manager_mobile.getText().toString().trim();
        String latitude = latitude_et.getText().toString().trim();
        if (StringUtils.isEmpty(merchant_name)
                || StringUtils.isEmpty(addres)||
                StringUtils.isEmpty(manager)||(isAllDetail&&(StringUtils.isEmpty(latitude)||StringUtils.isEmpty(manager_mobile)))) {
            next.setEnabled(false);
        } else {
            next.setEnabled(true);
        }

    }
    @Override
    protected void onResume() {
        // Rechecks here because region and location are set with setText on views without a text
        // watcher; onActivityResult runs before onResume, so picker results are counted.
        super.onResume();
        refreshBtn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_ADDRESS_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String p_id = data.getStringExtra("extra_p_id");
                String c_id = data.getStringExtra("extra_c_id");
                String d_id = data.getStringExtra("extra_d_id");
                String p_name = data.getStringExtra("extra_p_name");
                String c_name = data.getStringExtra("extra_c_name");
                String d_name = data.getStringExtra("extra_d_name");
                String addresStr;
                // District is optional: province A, city B and an empty district give "A  B", and
                // district C gives "A  B  C"; the district id is stored either way.
                if(!StringUtils.isEmpty(d_name)){
                    addresStr = p_name+"  "+c_name+"  "+d_name;
                }else{
                    addresStr = p_name+"  "+c_name;
                }
                merchant_address_tv.setText(addresStr);
                // Only the ids plus province and city names are stored; initData rebuilds the
                // region text from those two names alone.
                mainMerchantReq.setProvince_id(p_id);
                mainMerchantReq.setCity_id(c_id);
                mainMerchantReq.setDistrict(d_id);
                mainMerchantReq.setProvince_name(p_name);
                mainMerchantReq.setCity_name(c_name);
            }
        }else if(requestCode == CHOOSE_CATEGORY_CODE){
            if (resultCode == Activity.RESULT_OK) {
                String category_name = data.getStringExtra("operate_category_name");
                String category_id = data.getStringExtra("operate_category_id");
                merchant_category_tv.setText(category_name);
                mainMerchantReq.setOperate_category_id(category_id);
                mainMerchantReq.setOperate_category_name(category_name);
            }
        }else if(requestCode==INTENT_LOCATION_CODE){
            if (resultCode == Activity.RESULT_OK) {
                PoiInfo   poiInfo = data.getParcelableExtra("extra_bean");
                mainMerchantReq.setAddr(poiInfo.address);
                // Coordinates are stored as strings, built by concatenating each double with an
                // empty string.
                mainMerchantReq.setLatitude(poiInfo.location.latitude+"");
                mainMerchantReq.setLongitude(poiInfo.location.longitude+"");
                latitude_et.setText(poiInfo.address);
            }
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        refreshBtn();
    }

    @OnEvent(name = "merchant_create_nomal_event", onBefore = false, ui = true)
    public void createNormalMerchantRep(String response) {
        if (!StringUtils.isEmpty(response)) {
            MsgBaseResult msgBaseResult = new Gson().fromJson(response, MsgBaseResult.class);
            if (msgBaseResult.isResult()) {
                // The draft is removed only after the server confirms the creation.
                PreferenceUtils.deleteObject(mContext,PreferenceConfig.MERCHANT_CREATE_MAIN_INFO);
                // The role preference defaults to "normal"; only "scm" returns straight to the
                // home page, and any other role reloads user info, answered by getNormalUserinfo.
                if("scm".equals(PreferenceUtils.getPrefString(mContext, "user_role_type", "normal"))){
                    ActivityTack.getInstanse().toHomePageActivity();
                }else{
                    CommonTask.getUserBaseInfo(mContext, "merchant_normal_userinfo",true);
                }
            } else {
                ToastUtil.showToast(mContext,msgBaseResult.getMsg());
            }
        }
    }


    @OnEvent(name = "merchant_normal_userinfo", onBefore = false, ui = true)
    public void getNormalUserinfo(String response) {
        // Acts only on a non-empty, successful reply; LoginEvent parses the reply again, stores it
        // and returns the user bean.
        if (!StringUtils.isEmpty(response) && FastJsonUtil.model(response, MsgBaseResult.class).isResult()) {
            LoginEvent loginEvent = LoginEvent.getInstance();
            LoginResponse.DataBean userBean = loginEvent.saveUserInfo(response,mContext);
            if (BooleanConfig.isBind(mContext) && userBean.getData() != null) {
                // Runs only when the account is bound and user data is present; full-detail mode
                // skips the success screen, but both modes fire the refresh event and finish this
                // screen.
                if(!isAllDetail){
                    ActivityTack.getInstanse().finishOtherActiviyButMain(getClass());
                    startActivity(new Intent(mContext,MerchantCreateSucNormalActivity.class)
                            .putExtra("extra_master_id",userBean.getData().getStaff().getMaster_id())
                            .putExtra("extra_merchant_name",userBean.getData().getMerchant().getName())
                    );
                }
                bus.fireEvent("merchant_refresh_info");
                finish();
            }
        }
    }
}
