/*
 * Lets the user pick people for a chat from two sources, the local IM friend list and an
 * organization tree of departments and staff, then either starts a one-to-one chat, checks for or
 * creates a group, or hands the picked IDs back to the caller. initData starts the merchant-list
 * and structure requests, and the @OnEvent handlers store their answers in mOrgId, merchantName
 * and orgListBeanList for the search runnable to read. Typing schedules mSearchStaffRunnable,
 * which fills two adapters whose checkbox clicks add to or remove from selectStaffList, the list
 * saveChoose acts on. The chooser screens opened from the header rows return through
 * onActivityResult, which forwards their result and finishes.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantStaffSearChRvAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.activity.home.bindmerchant.model.response.MerchantListRep;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.model.FriendProfile;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.model.GroupProfile;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.GroupUtil;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.InputMethodUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class GroupChatStructureActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(id = R.id.tv_structure_cancel)
    TextView mTvStructureCancel;
    @InjectView(id = R.id.ll_im_friend)
    LinearLayout mLlImFriend;
    @InjectView(id = R.id.tv_main_merchant_name)
    TextView mTvMainMerchantName;
    @InjectView(id = R.id.tv_department_name)
    TextView mTvDepartmentName;
    @InjectView(id = R.id.iv_clear_search)
    ImageView mClearSearchIV;
    @InjectView(id = R.id.choose_num)
    TextView mTvChooseNum;
    @InjectView(id = R.id.choose_save)
    TextView mTvChooseSave;
    @InjectView(id = R.id.rv_search_staff)
    RecyclerView mRvSearchStaff;
    @InjectView(id = R.id.rv_search_structure)
    RecyclerView mRvSearchStructure;
    @InjectView(id = R.id.tv_structure_info)
    TextView  mTvStructureInfo;
    @InjectView(id = R.id.rl_search)
    RelativeLayout mRlSearch;
    @InjectView(id = R.id.tv_search_tip)
    TextView mTvSearchTip;
    @InjectView(id = R.id.ll_search_info)
    LinearLayout  mLLSearchInfo;
    @InjectView(id = R.id.ll_search_no_data)
    LinearLayout mLlsearchNodata;
    @InjectView(id = R.id.ll_data)
    LinearLayout mLlData;
    @InjectView(id = R.id.et_search_staff)
    EditText  mSearchStaffET;
    @InjectView(id = R.id.rl_search_staff)
    RelativeLayout mSearchStaffRL;
    @InjectView(id = R.id.shop_template)
    TemplateTitle shop_template;

    /**
     * Stays null until getMerchantStructure receives a successful answer, and the search skips the
     * structure part while it is null or empty.
     */
    List<StructureRep.DataBean.OrgListBean>  orgListBeanList;  //组织结构列表
    /**
     * Set by showData and passed as extra_id when the department row is tapped, so it is still
     * null if that row is tapped before the merchant list arrives.
     */
    String mOrgId;
    /**
     * Used by setSearchListByName as the prefix of each matched staff member's description.
     */
    String merchantName;  //门店或主商户名称
    private final int CHOOSE_MEM_CODE = 100;
    /**
     * Both chooser screens are started with this one request code, and it is the only code
     * onActivityResult acts on.
     */
    private final int REQ_CODE_CHOOSESTAFF = 101;

    /**
     * The current selection, with members kept distinct by tel. It drives the count label, whether
     * the save button is enabled, and every branch of saveChoose.
     */
    ArrayList<StaffListBean> selectStaffList=new ArrayList<>();
    /**
     * Replaced in initData by the caller's "selected" extra and only passed on, unchanged, to the
     * chooser screens.
     */
    ArrayList<String>  mAlreadySelect=new ArrayList<>();
    MerchantStaffSearChRvAdapter merchantFreindSearchAdapter;  //好友搜索的adapter
    MerchantStaffSearChRvAdapter merchantStructureSearchAdapter;  //成员搜索的adapatr
    /**
     * Read once in initData, so friends added later are not searched until the screen is reopened.
     */
    List<FriendProfile> friends; //本地好友列表
    /**
     * Chooses between the chat or group branch of saveChoose and returning the IDs as a result.
     */
    boolean  isCreate;
    /**
     * Only matters when isCreate holds and exactly one person is picked: true runs the group
     * check, false opens a one-to-one chat.
     */
    boolean  isCreateGroup;

    /**
     * Stores the IDs and both flags under the keys initData reads. The outcome reaches the
     * caller's onActivityResult under requeseCode.
     */
    public static void toActivity(Activity me,ArrayList<String>  selected,boolean isCreate,boolean isCreateGroup,int requeseCode){
        Intent  intent=new Intent(me,GroupChatStructureActivity.class);
        intent.putStringArrayListExtra("selected",selected);
        intent.putExtra("extra_is_create",isCreate);
        intent.putExtra("extra_create_group",isCreateGroup);
        me.startActivityForResult(intent,requeseCode);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_groupchat_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Fetches the group list first when isCreate is set, then starts the merchant-list and
     * structure requests for the master ID. Their answers arrive later in showData and
     * getMerchantStructure, so the header names and the structure search stay empty until then.
     */
    private void initData() {
          mAlreadySelect=getIntent().getStringArrayListExtra("selected");
          isCreate =getIntent().getBooleanExtra("extra_is_create",false);
          isCreateGroup =getIntent().getBooleanExtra("extra_create_group",false);
          if (isCreate){
              GroupUtil.getGroups();  //先获取群列表
          }
          String  masterId=OrderApplication.getContext().getMasterId();
          CommonTask.getMerchantList(mContext,masterId);
          friends=FriendshipInfo.getInstance().getFriendsList();  //得到好友列表
          CommonTask.getMerchantStructure(mContext,masterId+"","merchant_structure_event");
    }

    private void initView() {
        mTvStructureCancel.setOnClickListener(this);
        mLlImFriend.setOnClickListener(this);
        mTvMainMerchantName.setOnClickListener(this);
        mTvStructureInfo.setOnClickListener(this);
        mTvDepartmentName.setOnClickListener(this);
        mClearSearchIV.setOnClickListener(this);
        // Stays disabled until doStaffSelect records at least one selection.
        mTvChooseSave.setEnabled(false);
        //搜索功能
        mSearchStaffET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        //收起键盘
                        InputMethodUtils.closeSoftKeyboard(GroupChatStructureActivity.this);
                        // Runs the search on the next loop pass instead of after the typing delay,
                        // and cancels any delayed run so it does not run twice.
                        doOnEditorAction();

                        return true;
                }
                return false;
            }
        });
        mSearchStaffET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                doAfterTextChanged(s);
            }
        });

        // Both adapters use the same click pattern. The checkbox is toggled first so that
        // isChecked reports the new state, and then the shared selection is updated from that
        // adapter's own data.
        merchantStructureSearchAdapter = new MerchantStaffSearChRvAdapter();
        merchantStructureSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.chooseCheckTag:
                        CheckedTextView checkedTextView = (CheckedTextView) view;
                        checkedTextView.toggle();
                        doStaffSelect(checkedTextView.isChecked(), merchantStructureSearchAdapter.getItem(position), merchantStructureSearchAdapter.getData());

                        // The whole list is redrawn so that the changed select flag on the item
                        // shows.
                        merchantStructureSearchAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        mRvSearchStructure.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchStructure.setAdapter(merchantStructureSearchAdapter);

        merchantFreindSearchAdapter = new MerchantStaffSearChRvAdapter();
        merchantFreindSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.chooseCheckTag:
                        CheckedTextView checkedTextView = (CheckedTextView) view;
                        checkedTextView.toggle();
                        doStaffSelect(checkedTextView.isChecked(), merchantFreindSearchAdapter.getItem(position), merchantFreindSearchAdapter.getData());
                        merchantFreindSearchAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }

            }
        });
        mRvSearchStaff.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchStaff.setAdapter(merchantFreindSearchAdapter);
        mTvChooseSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChoose();
            }
        });

    }

    /**
     * Reads the field text when it runs, not when it was posted, so only the latest text is
     * searched. Friend names and structure staff names are matched with a case-sensitive contains
     * on the untrimmed text. For example, with "Li" typed, "Li Wei" matches and "li wei" does not.
     */
    private Runnable mSearchStaffRunnable = new Runnable() {
        @Override
        public void run() {
            String keyWord=mSearchStaffET.getText().toString();
            ArrayList<StaffListBean> result=new ArrayList<>();   //搜索结果列表
            ArrayList<StaffListBean> structureResult=new ArrayList<>();   //搜索结果列表
          //查询好友 ---------------------------------------------------------------------
            if (friends!=null&&friends.size()>0){
                  for (FriendProfile profile:friends){
                      if (profile.getName().contains(keyWord)){
                          StaffListBean  staffData=new StaffListBean();
                          // The friend's IM identifier goes into tel, the field doStaffSelect and
                          // getSelectIds use as the person's ID.
                          staffData.setTel(profile.getIdentify());
                          staffData.setName(profile.getName());
                          // The description comes from the custom-info bytes decoded with the
                          // default charset when the map has entries. A fixed label is used when
                          // the map is null or empty. No description is set when the profile is
                          // missing, or when the map has entries but not that key.
                          if (profile.getProfile()!=null){
                              Map  map=profile.getProfile().getCustomInfo();
                              if (map!=null&&map.size()>0){
                                  byte[] merchant=(byte[]) map.get("Tag_Profile_Custom_merchant");
                                  if (merchant!=null){
                                      staffData.setDesc(new String(merchant));
                                  }
                              }else{
                                  staffData.setDesc("旺旺好友");
                              }
                          }
                          result.add(staffData);
                      }
                  }
                  // Each result list is shown and refreshed when it has matches, and is cleared and
                  // hidden otherwise.
                  if(!result.isEmpty()){
                      mLlsearchNodata.setVisibility(View.GONE);
                      mLLSearchInfo.setVisibility(View.VISIBLE);
                      mRvSearchStaff.setVisibility(View.VISIBLE);
                      merchantFreindSearchAdapter.setNewData(result);
                  }else{
                      mRvSearchStaff.setVisibility(View.GONE);
                      merchantFreindSearchAdapter.setNewData(new ArrayList<StaffListBean>());
                  }
           }
       //查询架构 ---------------------------------------------------------------------
           if (orgListBeanList!=null&&orgListBeanList.size()>0){
                  for(StructureRep.DataBean.OrgListBean  orgBean:orgListBeanList){
                      setSearchListByName(structureResult,orgBean,keyWord);
                  }
                  if(!structureResult.isEmpty()){
                      mLLSearchInfo.setVisibility(View.VISIBLE);
                      mLlsearchNodata.setVisibility(View.GONE);
                      mRvSearchStructure.setVisibility(View.VISIBLE);
                      merchantStructureSearchAdapter.setNewData(structureResult);
                  }else{
                      mRvSearchStructure.setVisibility(View.GONE);
                      merchantStructureSearchAdapter.setNewData(new ArrayList<StaffListBean>());
                  }
           }
       //搜索无结果处理 ---------------------------------------------------------------------------
            if (result.isEmpty()&&structureResult.isEmpty()){
                      mLlsearchNodata.setVisibility(View.VISIBLE);   //显示无结果提示
                      mLLSearchInfo.setVisibility(View.GONE);
                      mRvSearchStaff.setVisibility(View.GONE);
                      mRvSearchStructure.setVisibility(View.GONE);
                      mTvSearchTip.setText("找不到关于"+'"'+keyWord+'"'+"的联系人");
                      mTvChooseNum.setText(selectStaffList.size() > 0 ? selectStaffList.size() + "人" : "");
            }
       }

        //递归查询组织架构中是否包括搜索内容
         void  setSearchListByName(List<StaffListBean>  structureResult,StructureRep.DataBean.OrgListBean orgBean,String keyWord){
            //判断员工
              for (StaffListBean bean:orgBean.getStaffList()){
                  if (bean.getName().contains(keyWord)){
                      bean.setDesc((StringUtils.isEmpty(merchantName) ? "" : merchantName+"-")+orgBean.getOrg_name());
                      structureResult.add(bean);
                  }
              }
              //判断子部门
              for(StructureRep.DataBean.OrgListBean  subOrgBean:orgBean.getChildren()){
                    setSearchListByName(structureResult,subOrgBean,keyWord);
              }
         }
    };

    /**
     * Used for the keyboard search action and works even for blank text. Since "" is contained in
     * every name, a blank search lists every friend and staff member.
     */
    private void doOnEditorAction() {
        mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
        mSearchStaffET.post(mSearchStaffRunnable);
    }

    /**
     * Debounces typing: each change cancels the pending run and schedules a new one 800 ms later.
     * Typing "abc" quickly therefore searches once, 800 ms after the "c". Text that is blank after
     * trimming cancels the search and closes the results panel.
     */
    private void doAfterTextChanged(Editable s) {
        mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
        String text = s.toString().trim();
        if (text.isEmpty()) {
            onStaffHideSearch();
        } else {
            onStaffShowSearch();
            mSearchStaffET.postDelayed(mSearchStaffRunnable, 800);
        }
    }

    /**
     * Moves focus to the surrounding row so the field loses focus, and empties both adapters so
     * old matches do not flash when the panel reopens.
     */
    private void onStaffHideSearch() {
        mSearchStaffET.clearFocus();
        mSearchStaffRL.requestFocus();
        mClearSearchIV.setVisibility(View.GONE);
        mRlSearch.setVisibility(View.GONE);
        mLLSearchInfo.setVisibility(View.GONE);
        merchantStructureSearchAdapter.setNewData(new ArrayList<StaffListBean>());
        merchantFreindSearchAdapter.setNewData(new ArrayList<StaffListBean>());
        mLlData.setVisibility(View.VISIBLE);
    }

    /**
     * Only changes visibility. The lists stay as they are until the delayed run fills them.
     */
    private void onStaffShowSearch() {
        mLlData.setVisibility(View.GONE);
        mClearSearchIV.setVisibility(View.VISIBLE);
        mRlSearch.setVisibility(View.VISIBLE);
        mLLSearchInfo.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索列表选中
     */
    private void doStaffSelect(boolean check, StaffListBean contactBean, List<StaffListBean> dataset) {
        for (StaffListBean bean : dataset) {
            if (bean.getTel().equals(contactBean.getTel())) {
                bean.setSelect(check);  //设置选中状态
                if (bean.isSelect()) {
                    boolean isContain = false;   //选中列表中是否包括本元素 false 为不包括
                    for (StaffListBean chooseStaffBean : selectStaffList) {
                        if (bean.getTel().equals(chooseStaffBean.getTel())) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain)
                        selectStaffList.add(bean);  //添加
                    break;
                } else {
                    if (selectStaffList.contains(bean)) {
                        selectStaffList.remove(bean); //删除
                    }
                    break;
                }
            }
        }

        mTvChooseNum.setText(selectStaffList.size() + "人");
        mTvChooseSave.setEnabled(selectStaffList.size() > 0 ? true : false);
    }

    @OnEvent(name = "merchant_list_event",onBefore = false,ui = true)
    public void  showData(String result){
               if (!StringUtils.isEmpty(result)){
                   MsgBaseResult msgBaseResult = FastJsonUtil.model(result, MsgBaseResult.class);
                   if(msgBaseResult.isResult()){
                       MerchantListRep  merchantRep=FastJsonUtil.model(result,MerchantListRep.class);
                       MerchantListRep.DataBean  dataBean=merchantRep.getData();
                       mOrgId=dataBean.getOrgId();   //门店或主商户ID
                       mTvDepartmentName.setText(dataBean.getOrgName()); //门店名称
                       merchantName=dataBean.getMainMerchantName();       //保存主商户名称
                       mTvMainMerchantName.setText(dataBean.getMainMerchantName());
                   }else{
                       ToastUtil.showToast(mContext, msgBaseResult.getMsg());
                   }
               }
    }

    @Override
    public void onClick(View v) {
           switch (v.getId()){
               case  R.id.iv_clear_search:
                            mSearchStaffET.setText("");
                          break;
               case R.id.tv_main_merchant_name:
               case R.id.tv_structure_info:  //组织结构主商户
                       //跳转到组织结构选择页面
                       startActivityForResult(new Intent(mContext, GroupChatStructureChooseActivity.class)
                               .putExtra("extra_master_id", "")
                               .putExtra("extra_is_create", isCreate)
                               .putExtra("extra_create_group",isCreateGroup)
                               .putExtra("extra_list",mAlreadySelect)
                               .putExtra("extra_type", 1), REQ_CODE_CHOOSESTAFF);
                         break;
               case R.id.tv_department_name:   //门店
                         startActivityForResult(new Intent(mContext, GroupChatStructureChooseActivity.class)
                                 .putExtra("extra_master_id", "")
                                 .putExtra("extra_is_create", isCreate)
                                 .putExtra("extra_create_group",isCreateGroup)
                                 .putExtra("extra_id",mOrgId)
                                 .putExtra("extra_list",mAlreadySelect)
                                 .putExtra("extra_type", 1), REQ_CODE_CHOOSESTAFF);

                         break;
               case R.id.ll_im_friend:  //旺旺好友
                       GroupChatFriendChooseActivity.toActivity(this,mAlreadySelect,isCreate,isCreateGroup,REQ_CODE_CHOOSESTAFF);
                       break;
               case R.id.tv_structure_cancel: //取消
                       this.finish();
                            break;
           }
    }

    @OnEvent(name = "merchant_structure_event", onBefore = false, ui = true)//门店组织结构列表
    public void  getMerchantStructure(String result){
          if (!StringUtils.isEmpty(result)){
              MsgBaseResult msgBaseResult = FastJsonUtil.model(result, MsgBaseResult.class);
              if (msgBaseResult.isResult()){
                     StructureRep  structureRep=FastJsonUtil.model(result,StructureRep.class);
                     StructureRep.DataBean  dataBean=structureRep.getData();
                     orgListBeanList=dataBean.getOrg_list();

              }else{
                  ToastUtil.showToast(mContext, msgBaseResult.getMsg());
              }
          }
    }

    /**
     * With isCreate set: one person plus isCreateGroup, or two or more people, runs the group
     * check on their tels. toCreate opens the group detail screen with face entries and IDs, and
     * toGroup opens the group that was found. One person without isCreateGroup opens a one-to-one
     * chat, using the friend profile if there is one and the raw ID otherwise. No one selected
     * returns OK with an empty list. Without isCreate, the IDs are returned only when there are
     * some. The activity finishes in every case, right after starting the group check.
     */
    public void  saveChoose(){
        if (isCreate){
            if (selectStaffList.size()==1){
                  if (isCreateGroup){ //直接创建群
                      List<String>  ids=new ArrayList<>();
                      for(StaffListBean  bean:selectStaffList){
                          ids.add(bean.getTel());
                      }
                      GroupUtil.toCreateCheckGroup(ids, new GroupUtil.GroupCheckCallBack() {
                          @Override
                          public void toCreate() {
                              CreateGroupDetailActivity.toGroupDetailActivity(GroupChatStructureActivity.this,
                                      getGroupFaceUrl(),getSelectIds());
                          }
                          @Override
                          public void toGroup(GroupProfile groupProfile) {
                              groupProfile.onClick(GroupChatStructureActivity.this);
                          }
                      });
                  }else{
                      //找到对应联系人，打开聊天
                      FriendProfile profile = FriendshipInfo.getInstance().getProfile(selectStaffList.get(0).getTel());
                      if (profile != null) {
                          OtherMessageEvent.getInstance().startChat(profile.getProfile(), OtherMessageEvent.NotifyType.C2Chat);
                      } else {
                          OtherMessageEvent.getInstance().startChat(selectStaffList.get(0).getTel(), OtherMessageEvent.NotifyType.C2Chat);
                      }
                  }
            }else if (selectStaffList.size()>1){
                //创建群组
                List<String>  ids=new ArrayList<>();
                for(StaffListBean  bean:selectStaffList){
                    ids.add(bean.getTel());
                }
                GroupUtil.toCreateCheckGroup(ids, new GroupUtil.GroupCheckCallBack() {
                    @Override
                    public void toCreate() {
                          CreateGroupDetailActivity.toGroupDetailActivity(GroupChatStructureActivity.this,
                                  getGroupFaceUrl(),getSelectIds());
                    }
                    @Override
                    public void toGroup(GroupProfile groupProfile) {
                        groupProfile.onClick(GroupChatStructureActivity.this);
                    }
                });

            }else{
                Intent data = new Intent();
                ArrayList<String> tmp = new ArrayList<String>();
                data.putStringArrayListExtra("select", tmp);
                setResult(RESULT_OK, data);
            }
        }else{
             //传递选中列表的ID返回
            ArrayList<String> tmp=getSelectIds();
            if (tmp!=null&&tmp.size()>0){
                Intent data=new Intent();
                data.putStringArrayListExtra("select",tmp);
                setResult(RESULT_OK,data);
            }
        }
        GroupChatStructureActivity.this.finish();
    }

    /**
     * Starts with the current user's face URL, or with StringUtils.cutStringFromEnd(nickname, 2)
     * when there is no URL. It then adds an entry for each of the first three selected people: the
     * friend's avatar, else the friend's name cut the same way, else the staff name cut that way.
     * The list holds at most four entries and skips people with nothing usable; with five people
     * selected and every value present, it holds four.
     */
    private ArrayList<String>  getGroupFaceUrl(){
        ArrayList<String>  tmp=new ArrayList<>();
        TIMUserProfile  userProfile=IMUserInfo.getInstance().getTimUserProfile();
        String   url=userProfile.getFaceUrl();
        if (!StringUtils.isEmpty(url)){
            tmp.add(url);
        }else{
            String userName=userProfile.getNickName();
            if (!StringUtils.isEmpty(userName)){
                tmp.add(StringUtils.cutStringFromEnd(userName,2));
            }
        }
        for (int i = 0; i <3 ; i++) {
            if (selectStaffList.size()>i){
                 FriendProfile profile = FriendshipInfo.getInstance().getProfile(selectStaffList.get(i).getTel());
                 if (profile!=null){
                     String username=profile.getName();
                     String face=profile.getAvatarUrl();
                     if (!StringUtils.isEmpty(face)){
                         tmp.add(face);
                     }else if (!StringUtils.isEmpty(username)){
                         tmp.add(StringUtils.cutStringFromEnd(username,2));
                     }
                 }else{
                     String username=selectStaffList.get(i).getName();
                     if (!StringUtils.isEmpty(username)){
                         tmp.add(StringUtils.cutStringFromEnd(username,2));
                     }
                 }
            }
        }
          return  tmp;
    }

    /**
     * Returns the tels in selection order, the same IDs the group check and the returned result
     * use.
     */
    private ArrayList<String>  getSelectIds(){
        ArrayList<String>  tmp=new ArrayList<>();
        for (StaffListBean  bean:selectStaffList){
             tmp.add(bean.getTel());
        }
         return   tmp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_CHOOSESTAFF:
                    if (data == null) {
                        return;
                    }
                    ArrayList<String> tmp = data.getStringArrayListExtra("select");   //ID 集合
                    Intent data2 = new Intent();
                    if (tmp.size() > 0) {
                        data2.putStringArrayListExtra("select", tmp);
                    }
                    setResult(RESULT_OK, data2);
                    finish();
                    break;
            }
        }
    }
}
