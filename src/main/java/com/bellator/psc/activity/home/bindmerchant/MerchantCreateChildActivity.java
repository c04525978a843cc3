/*
 * Collects the details for a new store (brand, name, manager, mobile, store type, address and
 * business category), restores any unsent draft from preferences, and submits it by one of three
 * request routes. onCreate runs initView and then initData; edits, radio changes and onResume all
 * call refreshBtn, which enables the submit button only when the required values are present.
 * Pressing submit checks the mobile number, copies the fields into childMerchantReq, saves that as
 * a draft and picks a route. Replies come back through @OnEvent handlers keyed by event name, and
 * some handlers chain further requests. Success clears the drafts and moves to a home or success
 * screen.
 */
package com.bellator.psc.activity.home.bindmerchant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.MerchantBrand;
import com.bellator.psc.activity.home.bindmerchant.model.request.ChildMerchantReq;
import com.bellator.psc.activity.home.bindmerchant.model.request.MainMerchantReq;
import com.bellator.psc.activity.home.bindmerchant.model.response.ChildMerchantRep;
import com.bellator.psc.activity.home.bindmerchant.model.response.MainMerchantRep;
import com.bellator.psc.activity.home.openshop.AddressActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.PreferenceConfig;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.login.LoginResponse;
import com.bellator.psc.event.login.LoginEvent;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.ValidatorUtil;
import com.bellator.psc.util.filter.MaxTextLengthFilter;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 创建三级商家
 */
public class MerchantCreateChildActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private static final String TAG = "MerchantCreateChild";
    private TemplateTitle templateTitle;
    /** 经营品类 */
    private RelativeLayout merchant_category_rl;
    /** 经营品类 */
    private TextView merchant_category_tv;
    /** 连锁直营店 */
    private TextView chain_merchant_tv;
    /** 加盟店 */
    private TextView normal_merchant_tv;
    /** 门店类型说明 */
    private TextView merchant_type_des1;
    /** 门店类型说明 */
    private TextView merchant_type_des2;
    /** 所在地 */
    private RelativeLayout merchant_address_rl;
    /** 所在地 */
    private TextView merchant_address_tv;
    /** 选择品牌 */
    private TextView tv_brand_select;
    /** 输入品牌 */
    private EditText merchant_brand_et;
    /** 门店名称 */
    private EditText merchant_name_et;
    /** 负责人手机号 */
    private EditText leader_mobile_et;
    /** 负责人 */
    private EditText merchant_manager_et;
    /** 提交 */
    private Button next;
    /** 门店类型选择 */
    @InjectView(id = R.id.rg_merchant_type)
    RadioGroup mRgMerchantType;
    /** 连锁直营店 */
    @InjectView(id = R.id.chain_merchant_rb)
    RadioButton mRbChainMerchant;
    /** 加盟店 */
    @InjectView(id = R.id.normal_merchant_rb)
    RadioButton mRbNormalMerchant;

    /**
     * Request codes that tell onActivityResult whether a category pick or an address pick is
     * returning.
     */
    private final int CHOOSE_CATEGORY_CODE = 100;
    private final int CHOOSE_ADDRESS_CODE = 200;

    /**
     * Created in initData and later used by the submit path and by createMerchantMainRep, so
     * initData must run before any submit.
     */
    private Gson gson;
    /**商家类型*/
    private String store_type;
    /**门店创建请求参数*/
    private ChildMerchantReq childMerchantReq;
    /** 主商家id*/
    private String root_id;
    /** 三级商户id*/
    private String master_id;
    //  品牌选择器
    private OptionsPickerView<String> merchantBrandPicker;
    /**
     * Brand names filled by showBrandList. The picker callback reads this list by index, and the
     * picker is built only after the list holds at least one name.
     */
    private ArrayList<String> mMerchantBrandList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData because initData writes into the views that initView
        // looks up.
        initView();
        initData();
    }

    private void initData() {
        gson = new Gson();
        // True means the first store: the title changes and the brand is typed in freely instead
        // of picked from a list.
        boolean extra_status = getIntent().getBooleanExtra("extra_status", false);
        templateTitle.setTitleText(extra_status ? "你的第一家门店" : "创建新的门店");
        // Restores the draft that onClick saves on each submit; this is null when no draft exists.
        childMerchantReq = (ChildMerchantReq) PreferenceUtils.readObject(mContext, PreferenceConfig.MERCHANT_CREATE_CHILD_INFO, null);
        if (childMerchantReq != null) {
            merchant_brand_et.setText(childMerchantReq.getBrand());
            merchant_name_et.setText(childMerchantReq.getMerchant_name());
            merchant_manager_et.setText(childMerchantReq.getLeader());
            // Only province and city are shown here, even though onActivityResult may also have
            // stored a district.
            merchant_address_tv.setText(childMerchantReq.getProvince_name() + "  " + childMerchantReq.getCity_name());
            merchant_category_tv.setText(childMerchantReq.getOperate_category_name());
            leader_mobile_et.setText(childMerchantReq.getLeader_mobile());
            store_type = childMerchantReq.getStore_mode();
            // Any saved mode other than "direct", including null, highlights the franchise label.
            boolean selected = "direct".equals(store_type);
            chain_merchant_tv.setSelected(selected);
            normal_merchant_tv.setSelected(!selected);
        } else {
            // A fresh request starts as a chain/direct store.
            childMerchantReq = new ChildMerchantReq();
            chain_merchant_tv.setSelected(true);
            normal_merchant_tv.setSelected(false);
            store_type = "direct";
        }
        //设置默认的经营品类为火锅
        if (TextUtils.isEmpty(childMerchantReq.getOperate_category_name())) {
            childMerchantReq.setOperate_category_id("2");
        }

        if (TextUtils.isEmpty(childMerchantReq.getOperate_category_name())) {
            childMerchantReq.setOperate_category_name("火锅");
        }
        //首家门店直接输入品牌，否则从品牌列表中选择
        if (!extra_status) {
            merchant_brand_et.setVisibility(View.GONE);
            tv_brand_select.setVisibility(View.VISIBLE);
            // The application-level master id is passed to the brand query as its root_id.
            getMerChantBrandList(OrderApplication.getContext().getMasterId());
        } else {
            merchant_brand_et.setVisibility(View.VISIBLE);
            tv_brand_select.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化品牌选择框
     */
    private void initBrandPicker() {
        // Built from the current contents of mMerchantBrandList. With no title and no cycling,
        // only the first option level is used.
        merchantBrandPicker = new OptionsPickerView<String>(this);
        merchantBrandPicker.setTitle("");
        merchantBrandPicker.setPicker(mMerchantBrandList);
        merchantBrandPicker.setCyclic(false);
        // options1 is the index into mMerchantBrandList, and the chosen name is written into
        // tv_brand_select; the other two levels are ignored.
        merchantBrandPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                //点击赋值
                tv_brand_select.setText(mMerchantBrandList.get(options1));
            }
        });
    }

    private void initView() {
        templateTitle = (TemplateTitle) findViewById(R.id.templateTitle);
        merchant_category_rl = (RelativeLayout) findViewById(R.id.merchant_category_rl);
        merchant_category_tv = (TextView) findViewById(R.id.merchant_category_tv);
        chain_merchant_tv = (TextView) findViewById(R.id.chain_merchant_tv);
        normal_merchant_tv = (TextView) findViewById(R.id.normal_merchant_tv);
        merchant_address_rl = (RelativeLayout) findViewById(R.id.merchant_address_rl);
        merchant_address_tv = (TextView) findViewById(R.id.merchant_address_tv);
        tv_brand_select = (TextView) findViewById(R.id.tv_brand_select);
        merchant_brand_et = (EditText) findViewById(R.id.merchant_brand_et);
        merchant_name_et = (EditText) findViewById(R.id.merchant_name_et);
        leader_mobile_et = (EditText) findViewById(R.id.leader_mobile_et);
        merchant_manager_et = (EditText) findViewById(R.id.merchant_manager_et);
        merchant_type_des1 = (TextView) findViewById(R.id.merchant_type_des1);
        merchant_type_des2 = (TextView) findViewById(R.id.merchant_type_des2);
        // Each description bolds its leading label. text1 spans characters 0 to 6, covering
        // "连锁/直营店", and text2 spans 0 to 3, covering "加盟店".
        SpannableString text1 = new SpannableString("连锁/直营店：总部统一收款，门店无法自助收款，会员余额默认通用。");
        SpannableString text2 = new SpannableString("加盟店：门店自主配置微信/支付宝收款账号，独立收款，可选择会员余额是否通用。");
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        text1.setSpan(bss, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text2.setSpan(bss, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        merchant_type_des1.setText(text1);
        merchant_type_des2.setText(text2);
        next = (Button) findViewById(R.id.next);
        merchant_category_rl.setOnClickListener(this);
        tv_brand_select.setOnClickListener(this);
        merchant_address_rl.setOnClickListener(this);
        next.setOnClickListener(this);
        // Brand, name and manager fields get caps of 30, 21 and 11 through MaxTextLengthFilter.
        // The mobile field gets no filter here.
        merchant_brand_et.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 30, 0)});
        merchant_name_et.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 21, 0)});
        merchant_manager_et.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 11, 0)});
        // All four edit fields share this activity as their watcher, so any edit reaches
        // refreshBtn through afterTextChanged.
        merchant_brand_et.addTextChangedListener(this);
        merchant_name_et.addTextChangedListener(this);
        leader_mobile_et.addTextChangedListener(this);
        merchant_manager_et.addTextChangedListener(this);
        // The radio group drives store_type, "direct" or "join", and mirrors the choice onto the
        // two label views. It then rechecks the button because store_type is one of the required
        // values.
        mRgMerchantType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.chain_merchant_rb:
                        chain_merchant_tv.setSelected(true);
                        normal_merchant_tv.setSelected(false);
                        store_type = "direct";
                        refreshBtn();
                        break;
                    case R.id.normal_merchant_rb:
                        chain_merchant_tv.setSelected(false);
                        normal_merchant_tv.setSelected(true);
                        store_type = "join";
                        refreshBtn();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.merchant_category_rl:
                // The chosen category or address comes back through onActivityResult with these
                // request codes.
                startActivityForResult(new Intent(mContext, MerchantCategoryActivity.class), CHOOSE_CATEGORY_CODE);
                break;
            case R.id.merchant_address_rl:
                startActivityForResult(new Intent(mContext, AddressActivity.class), CHOOSE_ADDRESS_CODE);
                break;
            case R.id.next:
                // A bad mobile number returns before any field is copied or the draft is saved.
                String mobile = leader_mobile_et.getText().toString().trim();
                boolean mobile_not_ok = !ValidatorUtil.isMobile(mobile);
                if (mobile_not_ok) {
                    ToastUtil.showToast(mContext,"手机号格式不正确！");
                    return;
                }
                childMerchantReq.setLeader(merchant_manager_et.getText().toString().trim());
                // The brand source follows the mode chosen in initData: the edit field for a first
                // store, the picker text otherwise.
                if (merchant_brand_et.getVisibility() == View.VISIBLE){
                    //编辑框显示时，直接输入
                    childMerchantReq.setBrand(merchant_brand_et.getText().toString().trim());
                } else {
                    childMerchantReq.setBrand(tv_brand_select.getText().toString().trim());
                }
                childMerchantReq.setMerchant_name(merchant_name_et.getText().toString().trim());
                childMerchantReq.setLeader_mobile(mobile);
                childMerchantReq.setStore_mode(store_type);
                childMerchantReq.setToken(BooleanConfig.getLoginToken(mContext));
                // The draft is saved before the network call, so entered data survives a failed
                // request. Only the success handlers delete it.
                PreferenceUtils.saveObject(mContext, childMerchantReq, PreferenceConfig.MERCHANT_CREATE_CHILD_INFO);
                // Bound accounts take the first route: the root id comes from userinfo, the
                // request is serialised with FastJsonUtil, and the reply goes to
                // createThirdMerchantRep.
                if(BooleanConfig.isBind(mContext)){
                    childMerchantReq.setRoot_id(userinfo.getMaster_id());
                    String json = FastJsonUtil.toJsonObject(childMerchantReq);
                    CommonTask.createMerchantMain("merchant_create_third_event", UrlConfig.REST_MERCHANT_CREATE, json, mContext, true, "正在创建门店...");
                } else if (childMerchantReq != null && !TextUtils.isEmpty(childMerchantReq.getRoot_id())) {
                    String json = gson.toJson(childMerchantReq);
                    CommonTask.createMerchantMain("merchant_create_child_event", UrlConfig.REST_MERCHANT_CREATE, json, mContext, true, "正在创建门店...");
                } else {
                    // Otherwise the headquarters must be created first from its own saved draft.
                    // If no draft exists, the flow stops with a toast. createMerchantMainRep then
                    // chains the store request.
                    MainMerchantReq mainMerchantReq = (MainMerchantReq) PreferenceUtils.readObject(mContext, PreferenceConfig.MERCHANT_CREATE_MAIN_INFO, null);
                    if(mainMerchantReq == null){
                        ToastUtil.showToast(mContext,"总部信息未完善，请返回补充完善");
                        return;
                    }
                    String create_main_json = new Gson().toJson(mainMerchantReq);
                    CommonTask.createMerchantMain("merchant_create_main_event", UrlConfig.REST_MERCHANT_CREATE_MAIN, create_main_json, mContext, true, "正在创建总店...");
                }
                break;
            case R.id.tv_brand_select://品牌选择
                // The picker stays null until a brand list with at least one name has arrived.
                if (merchantBrandPicker != null) {
                    merchantBrandPicker.show();
                } else
                    ToastUtil.showToast(this,"未设置品牌！");
                break;
        }
    }

    /**
     * Enables submit only when brand, name, address, manager, store type and mobile are all
     * non-empty. For example, a filled form with no address keeps the button disabled. The
     * category is not among the checked values.
     */
    private void refreshBtn() {
        String brand = "";
        // Reads the brand from whichever control initData made visible, matching onClick.
        if (merchant_brand_et.getVisibility() == View.VISIBLE){
            brand = merchant_brand_et.getText().toString().trim();
        } else {
            brand = tv_brand_select.getText().toString().trim();
        }
        String name = merchant_name_et.getText().toString().trim();
        merchant_category_tv.getText().toString().trim();
        String address = merchant_address_tv.getText().toString().trim();
        String manager = merchant_manager_et.getText().toString().trim();
        String mobile = leader_mobile_et.getText().toString().trim();
        if (StringUtils.isEmpty(brand)
                || StringUtils.isEmpty(name)
                || StringUtils.isEmpty(address)
                || StringUtils.isEmpty(manager)
                || StringUtils.isEmpty(store_type)
                || StringUtils.isEmpty(mobile)
                ) {
            next.setEnabled(false);
        } else {
            next.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Address and store type are not text-watched, so the check runs again here as well.
        // onResume follows onActivityResult when a picker returns, so a new address is counted.
        refreshBtn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The district is optional. For province "A", city "B" and no district name, the label
        // becomes "A  B", with two spaces as separators.
        if (requestCode == CHOOSE_ADDRESS_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String p_id = data.getStringExtra("extra_p_id");
                String c_id = data.getStringExtra("extra_c_id");
                String d_id = data.getStringExtra("extra_d_id");
                String p_name = data.getStringExtra("extra_p_name");
                String c_name = data.getStringExtra("extra_c_name");
                String d_name = data.getStringExtra("extra_d_name");
                String address = "";
                if (!StringUtils.isEmpty(d_name)) {
                    address = p_name + "  " + c_name + "  " + d_name;
                } else {
                    address = p_name + "  " + c_name;
                }
                merchant_address_tv.setText(address);
                childMerchantReq.setProvince_id(p_id);
                childMerchantReq.setCity_id(c_id);
                childMerchantReq.setProvince_name(p_name);
                childMerchantReq.setCity_name(c_name);
                // The district id is stored through setDistrict and its name through
                // setDistrict_name.
                childMerchantReq.setDistrict(d_id);
                childMerchantReq.setDistrict_name(d_name);
            }
        } else if (requestCode == CHOOSE_CATEGORY_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Shows the returned category name and stores both the name and its id for the
                // request.
                String operate_category_name = data.getStringExtra("operate_category_name");
                String operate_category_id = data.getStringExtra("operate_category_id");
                merchant_category_tv.setText(operate_category_name);
                childMerchantReq.setOperate_category_id(operate_category_id);
                childMerchantReq.setOperate_category_name(operate_category_name);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit re-evaluates whether the submit button may be enabled.
        refreshBtn();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchant_create_first;
    }

    /**
     * Handles the headquarters-creation reply. An empty reply is ignored. The generic result flag
     * is read first, and only on success is the full model parsed; the new headquarters' master_id
     * becomes the root_id of the chained store request.
     */
    @OnEvent(name = "merchant_create_main_event", onBefore = false, ui = true)
    public void createMerchantMainRep(String repString) {
        if (!StringUtils.isEmpty(repString)) {
            MsgBaseResult msgBaseResult = gson.fromJson(repString, MsgBaseResult.class);
            if (msgBaseResult.isResult()) {
                MainMerchantRep mainMerchantRep = gson.fromJson(repString, MainMerchantRep.class);
                childMerchantReq.setRoot_id(mainMerchantRep.getData().getMaster_id());
                String json = gson.toJson(childMerchantReq);
                CommonTask.createMerchantMain("merchant_create_child_event", UrlConfig.REST_MERCHANT_CREATE, json, mContext, true, "正在创建门店...");
            } else {
                ToastUtil.showToast(mContext, msgBaseResult.getMsg());
            }
        }
    }

    @OnEvent(name = "merchant_create_child_event", onBefore = false, ui = true)
    public void createMerchantChildRep(String repString) {
        if (!StringUtils.isEmpty(repString)) {
            // On success the new root and master ids are kept for the success screen, and both
            // drafts are deleted. A stored role of "scm" goes straight home. Any other role,
            // including the default "normal" when none is stored, refetches user info.
            MsgBaseResult msgBaseResult = FastJsonUtil.model(repString, MsgBaseResult.class);
            if (msgBaseResult.isResult()) {
                ChildMerchantRep childMerchantRep = FastJsonUtil.model(repString, ChildMerchantRep.class);
                root_id = childMerchantRep.getData().getRoot_id();
                master_id = childMerchantRep.getData().getMaster_id();
                PreferenceUtils.deleteObject(mContext, PreferenceConfig.MERCHANT_CREATE_MAIN_INFO);
                PreferenceUtils.deleteObject(mContext, PreferenceConfig.MERCHANT_CREATE_CHILD_INFO);
                String user_role_type = PreferenceUtils.getPrefString(mContext, "user_role_type", "normal");
                if("scm".equals(user_role_type)){
                    //供应商跳到首页
                    ActivityTack.getInstanse().toHomePageActivity();
                } else {
                    CommonTask.getUserBaseInfo(mContext, "merchant_chain_userinfo", true);
                }
            } else{
                ToastUtil.showToast(mContext, msgBaseResult.getMsg());
            }
        }
    }

    @OnEvent(name = "merchant_chain_userinfo", onBefore = false, ui = true)
    public void getChainUserinfo(final String repString) {
        if (!StringUtils.isEmpty(repString)) {
            MsgBaseResult msgBaseResult = FastJsonUtil.model(repString, MsgBaseResult.class);
            if (msgBaseResult.isResult()) {
                // The user info is saved first. Navigation happens only when the account is bound
                // and the saved data is present; otherwise the handler does nothing further.
                LoginResponse.DataBean dataBean = LoginEvent.getInstance().saveUserInfo(repString, mContext);
                if (BooleanConfig.isBind(mContext) && dataBean.getData() != null) {
                    // Other listeners are told to refresh merchant info before the success screen
                    // opens. master_id is sent under "extra_p_id" and root_id under "extra_c_id".
                    bus.fireEvent("merchant_refresh_info");
                    startActivity(new Intent(mContext, MerchantCreateSucChainActivity.class).putExtra("extra_p_id", master_id).putExtra("extra_c_id", root_id));
                    finish();
                }
            }
        }
    }

    /**
     * 获取可选的品牌列表
     * @param masterId  主商家id
     */
    private void getMerChantBrandList(String masterId){
        // Sends a token request with root_id as a URL parameter. The reply is converted to a
        // Response of a MerchantBrand list and delivered to showBrandList.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("root_id", masterId)
                .setUrl(UrlConfig.REST_MERCHANT_BRAND_LIST)
                .setEventName("event_rest_merchant_brand_list")
                .setConvertType(Response.getListOfType(MerchantBrand.class))
        );
    }


    @OnEvent(name = "event_rest_merchant_brand_list", onBefore = false, ui = true)
    public void showBrandList(final Response<List<MerchantBrand>> merchantBrandList) {
        // The old list is cleared only when new data is non-empty, and entries without a
        // CMerchantBrand are skipped. For example, three entries with one lacking a brand give two
        // names and a picker; if none has a brand, the picker is not rebuilt.
        if (Response.isNotDataNull(merchantBrandList)) {

            List<MerchantBrand> data = merchantBrandList.getData();
            if (data != null && data.size() > 0){
                mMerchantBrandList.clear();
                for (MerchantBrand merchantBrand : data){
                    if (merchantBrand.getCMerchantBrand() != null){
                        mMerchantBrandList.add(merchantBrand.getCMerchantBrand().getBrand());
                    }
                }
                if (mMerchantBrandList.size() > 0){
                    initBrandPicker();
                }
            }


        } else {
            // On failure the server message is appended to the retry toast.
            ToastUtil.showToast("数据获取失败,请重试!" + merchantBrandList.getMsg());
        }
    }

    @OnEvent(name = "merchant_create_third_event", onBefore = false, ui = true)
    public void createThirdMerchantRep(String repString) {
        if (!StringUtils.isEmpty(repString)) {
            // Handles the reply for bound accounts. On success it jumps home, then reads the
            // merchant name from the draft saved at submit and deletes that draft.
            MsgBaseResult msgBaseResult = new Gson().fromJson(repString, MsgBaseResult.class);
            if (msgBaseResult.isResult()) {
                ChildMerchantRep childMerchantRep = FastJsonUtil.model(repString, ChildMerchantRep.class);
                ActivityTack.getInstanse().toHomePageActivity();
                ChildMerchantReq childMerchantReq = (ChildMerchantReq) PreferenceUtils.readObject(mContext, PreferenceConfig.MERCHANT_CREATE_CHILD_INFO, null);
                String merchantName = "";
                if (childMerchantReq != null) {
                    merchantName = childMerchantReq.getMerchant_name();
                    PreferenceUtils.deleteObject(mContext, PreferenceConfig.MERCHANT_CREATE_CHILD_INFO);
                }

                // The chain flag picks which success screen opens. Both receive the new master id,
                // and the fixed success text replaces the name when the name is empty.
                if (BooleanConfig.isChain(mContext)) {
                    startActivity(new Intent(mContext, MerchantCreateSecondSucActivity.class)
                            .putExtra("extra_master_id", childMerchantRep.getData().getMaster_id())
                            .putExtra("extra_merchant_name", TextUtils.isEmpty(merchantName) ? "分店开店成功" : merchantName));
                } else {
                    startActivity(new Intent(mContext, MerchantCreateSucNormalActivity.class)
                            .putExtra("extra_master_id", childMerchantRep.getData().getMaster_id())
                            .putExtra("extra_merchant_name", TextUtils.isEmpty(merchantName) ? "分店开店成功" : merchantName));
                }
            } else {
                ToastUtil.showToast(mContext, msgBaseResult.getMsg());
            }
        }
    }
}
