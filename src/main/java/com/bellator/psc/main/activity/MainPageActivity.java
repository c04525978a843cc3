/*
 * Hosts the app's main screen: a bottom tab bar whose tabs swap fragments inside one container by
 * hiding every managed fragment and then adding or showing the chosen one in a single transaction.
 * Boss client mode relabels the first three tabs as messages, contacts and mine, while other modes
 * use five tabs plus a floating cart, and positions 2 and up ask for login first. The selected tab
 * lives in currentPosition, which intent extras, bus events and setSelectMenu write and which
 * onResume re-applies through refreshOrderView. Annotated bus handlers cover token refresh, role
 * switching (which drops all fragments and rebuilds), cart updates, tab jumps and sharing.
 * onActivityResult routes scanned codes and install-permission returns, and each resume asks the
 * upgrade presenter for the server version.
 */
package com.bellator.psc.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.bellator.psc.R;
import com.bellator.psc.activity.fragment.ContactsRFragment;
import com.bellator.psc.activity.fragment.NewMineFragment;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.login.LoginResponse;
import com.bellator.psc.data.login.RolePrivilge;
import com.bellator.psc.data.login.TokenRefreshResponse;
import com.bellator.psc.event.login.LoginEvent;
import com.bellator.psc.event.login.LoginOutEvent;
import com.bellator.psc.event.role.RoleEvent;
import com.bellator.psc.imsdk.activity.ChatActivity;
import com.bellator.psc.imsdk.activity.FriendProfileActivity;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.fragment.ConversationFragment;
import com.bellator.psc.imsdk.model.Conversation;
import com.bellator.psc.imsdk.model.FriendProfile;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.main.bean.helpactivity.PscShareHelpParam;
import com.bellator.psc.main.bean.request.PscVoucherNewRes;
import com.bellator.psc.main.bean.talent.PscPartnerShareParam;
import com.bellator.psc.main.bean.talent.PscPartnerType;
import com.bellator.psc.main.bean.upgrade.PscVersion;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscProductEvent;
import com.bellator.psc.main.common.Event.PscShareEvent;
import com.bellator.psc.main.common.PscAppConfig;
import com.bellator.psc.main.common.PscConstants;
import com.bellator.psc.main.common.PscUpgradeEvent;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.fragment.CategoryFragment;
import com.bellator.psc.main.fragment.MainFragment;
import com.bellator.psc.main.fragment.MineFragment;
import com.bellator.psc.main.fragment.QuickFragment;
import com.bellator.psc.main.present.PscCartPresent;
import com.bellator.psc.main.present.PscRegisterPresent;
import com.bellator.psc.main.present.PscUpgradePresent;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.main.present.contract.PscRegistContract;
import com.bellator.psc.main.present.contract.PscUpgradeContract;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.MiscUtils;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.view.BadgeView;
import com.bellator.psc.view.GoodsCarUtis;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Observer receives OtherMessageEvent commands for forced re-login, PermissionCallbacks gets
 * EasyPermissions results, and VersionView receives the server version from the upgrade presenter.
 */
public class MainPageActivity extends BaseActivity implements Observer, 
		EasyPermissions.PermissionCallbacks, PscUpgradeContract.VersionView{
	
	/**
	 * Request code for the unknown-sources settings screen; onActivityResult matches it with
	 * RESULT_OK to resume the APK install. It differs from the 5 used for runtime permissions and
	 * the 1001 used for scans.
	 */
	private static int INSTALL_PER_MISS_CODE = 1;
	
	/**
	 * Requested together in one prompt when any one of them is missing on Android M or later.
	 */
	private static final String[] ALL_REQUEST_PERMISSION = {  
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_COARSE_LOCATION, 
        Manifest.permission.READ_CONTACTS 
	};
	
	private static String TAG = MainPageActivity.class.getSimpleName();
    
	/**
	 * Indexed by tab position 0 to 4, filled from tab_menu_img_ID in the same order.
	 */
	private ImageView menu_imgs[] = new ImageView[5];//存储menu图标
	
	private TextView menu_tvs[] = new TextView[5];//存储menu文字
	
	private ConversationFragment mConversationFragment;

	private  MainFragment mainFragment;
	private  QuickFragment mQuickFragment;
	private  CategoryFragment mCategoryFragment;//分类
	private  MineFragment mineFragment;
	private  NewMineFragment newMineFragment;
	private  ContactsRFragment contactsRFragment;
	
	/**
	 * Tab index to show, read by refreshOrderView on every resume; setSelectMenu, navToFragment
	 * and navTabSelectFragment write it.
	 */
	private int currentPosition = 0;//保存当前点击的menu position
	
	/**
	 * Array order fixes each tab's position: 0 index, 1 category, 2 quick, 3 message, 4 mine;
	 * tabSelect uses the same mapping.
	 */
	private final int tab_menu_img_ID []={
			R.id.iv_psc_tab_index,
			R.id.iv_psc_tab_category,
			R.id.iv_psc_tab_quick,
			R.id.iv_psc_tab_message,
			R.id.iv_psc_tab_mine
	};
	
	private final int tab_menu_text_ID []={
			R.id.tv_psc_tab_index,
			R.id.tv_psc_tab_category,
			R.id.tv_psc_tab_quick,
			R.id.tv_psc_tab_message,
			R.id.tv_psc_tab_mine
	};
	
	/**
	 * Anchor view for the unread-message badge created in setMsgUnread.
	 */
	private LinearLayout mTabMessage;
	
	private BadgeView mQBadgeView;
	
	/**
	 * When true, setRegisterVoucher asks for the new-user voucher once during onCreate.
	 */
	private boolean isRegister;//注册成功标记
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityTack.getInstanse().clear();
		super.onCreate(savedInstanceState);
		// The starting tab is not shown here; onResume calls refreshOrderView, which builds it
		// from this value (default 0).
		currentPosition = getIntent().getIntExtra("extra_position", 0);
		isRegister = getIntent().getBooleanExtra("extra_type", false);
		// Must run before any tabSelector call, because selection touches the menu arrays and,
		// outside boss mode, the cart container set up here.
		initMenu();
		
	    OkHttpUtilUsage.setContext(this);
	    
	    // Created once here; onResume checks it for null and asks for the version on every resume.
	    mPscUpgradePresent = new PscUpgradePresent(this, this);
	    
		requestPermission();
		setRegisterVoucher();
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_psc_main;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered on every start but removed only in onDestroy; java.util.Observable ignores an
		// observer that is already registered, so repeated starts add no duplicates.
		OtherMessageEvent.getInstance().addObserver(this);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		// Only the ToLogin command acts, and it is skipped if the activity has already finished so
		// no login screen opens from a dead activity.
		if (observable instanceof OtherMessageEvent) {
			OtherMessageEvent.NotifyCmd cmd = (OtherMessageEvent.NotifyCmd) data;
			if (cmd.type.equals(OtherMessageEvent.NotifyType.ToLogin)) {
				if (CommonUtils.isActivityFinished(this)) {
					return;
				}
				navToLogin();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-running the selector restores the current tab after returning from other screens and
		// creates it on first display.
		refreshOrderView();
		if (mPscUpgradePresent != null) {
			mPscUpgradePresent.requestVersion(PscConstants.getDeviceId(this));
		}
	}
	   
	private void requestPermission() {
		// Nothing is asked below Android M or when every permission in the list is already
		// granted.
		if (BooleanConfig.isAfterM() && !EasyPermissions.hasPermissions(this, ALL_REQUEST_PERMISSION)) {
    		EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_permission),
    				5, ALL_REQUEST_PERMISSION);
 	    }
	}
	
    private void initMenu(){  
       
       for(int i = 0;i < 5;i++){
           menu_imgs[i] = (ImageView)findViewById(tab_menu_img_ID[i]);  
           menu_tvs[i] = (TextView)findViewById(tab_menu_text_ID[i]);  
       }
       
       mTabMessage = (LinearLayout) findViewById(R.id.message_ll);

	   // Boss mode reuses slots 0 to 2 and hides slots 3 and 4; other modes set up the status bar
	   // and the cart views.
	   if (PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_BOSS) {
		   setBossMenu();
	   } else {
		   setFitStatus();
		   setStatusBar();
		   initCartDataView();
	   }
       
    }

    private void setBossMenu() {
		// After relabeling, clicks on the index, category and quick layouts map to positions 0, 1
		// and 2, which tabSelectorBoss shows as conversations, contacts and mine.
		menu_imgs[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.psc_main_tab_message));
		menu_tvs[0].setText("消息");
		menu_imgs[1].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.psc_my_icon_address_list));
		menu_tvs[1].setText("通讯录");
		menu_imgs[2].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.psc_main_tab_mine));
		menu_tvs[2].setText("我的");
		findViewById(R.id.ll_psc_tab_message).setVisibility(View.GONE);
		findViewById(R.id.ll_psc_tab_mine).setVisibility(View.GONE);
	}

	/**
	 * An empty id means no category or quick-list preselection.
	 */
	private void refreshOrderView(){
		tabSelector(getCurrentPosition(), "");
    }
    
    private void tabSelector(final int position, final String id){
		if (PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_BOSS) {
			tabSelectorBoss(position);
		} else {
			 tabSelectorMerchant(position, id);
		}
    }
    
    /**
     * Hides every fragment the manager holds, then adds the target on first visit (a newly added
     * fragment is visible) or shows it later; positions above 2 only hide everything.
     */
    private void tabSelectorBoss(final int position){  
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> stack = fm.getFragments();
        if(stack != null){
            for(Fragment fragment : stack){
                ft.hide(fragment);
            }
        }
		switch (position) {
			case 0: {
				if(mConversationFragment == null){
					mConversationFragment = new ConversationFragment();
					ft.add(R.id.main_Content, mConversationFragment);
				}else{
					ft.show(mConversationFragment);
				}
			}
				break;
			case 1: {
				if(contactsRFragment == null){
					contactsRFragment = new ContactsRFragment();
					ft.add(R.id.main_Content, contactsRFragment);
				}else{
					ft.show(contactsRFragment);
				}
			}
			break;
			case 2: {
				if(newMineFragment == null){
					newMineFragment = new NewMineFragment();
					ft.add(R.id.main_Content, newMineFragment);
				}else{
					ft.show(newMineFragment);
				}
			}
			break;
			default:
				break;
		}
		// Records the position and highlights the tab before the transaction is committed.
		setSelectMenu(position);
        ft.commit();  
    }

	private void tabSelectorMerchant(final int position, final String id){
		// Positions 2 to 4 need a logged-in user; after a successful login the method calls itself
		// again with the same position, otherwise the current tab stays as it is.
		if (position >= 2 && !PscLoginUtils.isUserLogin(this)) {
			PscLoginUtils.toCommonLogin(this, new PscACaBack.PscAIsLoginCallBack() {
				@Override
				public void login(boolean isLogin) {
					if (isLogin) {
						tabSelectorMerchant(position, id);
					}
				}
			});
			return;
		}
		final FragmentManager fm = getSupportFragmentManager();
		final FragmentTransaction ft = fm.beginTransaction();
		List<Fragment> stack = fm.getFragments();
		if (stack != null) {
			for (Fragment fragment : stack) {
				ft.hide(fragment);
			}
		}

		// The conversation fragment is always added and hidden in this mode, so showLatestMessage
		// can read its list before the message tab is ever opened.
		if (mConversationFragment == null) {
			mConversationFragment = new ConversationFragment();
			ft.add(R.id.main_Content, mConversationFragment);
			ft.hide(mConversationFragment);
		}

		switch (position) {
			case 0: {
				if(mainFragment == null){
					mainFragment = new MainFragment();
					ft.add(R.id.main_Content, mainFragment);
				}else{
					ft.show(mainFragment);
				}
				// The floating cart shows on positions 0 to 2 and is hidden on 3 and 4.
				mFlCartContainer.setVisibility(View.VISIBLE);
			}
			break;
			case 1: {
				if (mCategoryFragment == null) {
					mCategoryFragment = new CategoryFragment();
					// A new fragment takes the id even when empty; an existing one keeps its
					// previous category unless a non-empty id arrives.
					mCategoryFragment.setFirstCateGoryId(id);
					ft.add(R.id.main_Content, mCategoryFragment);
				} else {
					if (!TextUtils.isEmpty(id)) {
						mCategoryFragment.setFirstCateGoryId(id);
					}
					ft.show(mCategoryFragment);
				}
				mFlCartContainer.setVisibility(View.VISIBLE);
			}
			break;
			case 2: {
				// The add or show happens only when the callback reports a login, and it uses the
				// same transaction ft that is committed at the end of this method.
				PscLoginUtils.toCommonLogin(this, new PscACaBack.PscAIsLoginCallBack() {
					@Override
					public void login(boolean isLogin) {
						if (isLogin) {
							if (mQuickFragment == null) {
								mQuickFragment = new QuickFragment();
								mQuickFragment.setSelectPosition(TypeConverter.stringToInt(id));
								ft.add(R.id.main_Content, mQuickFragment);
							} else {
								mQuickFragment.setSelectPosition(TypeConverter.stringToInt(id));
								ft.show(mQuickFragment);
							}
							mFlCartContainer.setVisibility(View.VISIBLE);
						}
					}
				});
			}
			break;
			case 3: {
				PscLoginUtils.toCommonLogin(this, new PscACaBack.PscAIsLoginCallBack() {
					@Override
					public void login(boolean isLogin) {
						if (isLogin) {
							if (mConversationFragment == null) {
								mConversationFragment = new ConversationFragment();
								ft.add(R.id.main_Content, mConversationFragment);
							} else {
								ft.show(mConversationFragment);
							}
							mFlCartContainer.setVisibility(View.GONE);
						}
					}
				});
			}
			break;
			case 4: {
				PscLoginUtils.toCommonLogin(this, new PscACaBack.PscAIsLoginCallBack() {
					@Override
					public void login(boolean isLogin) {
						if (isLogin) {
							if(mineFragment == null){
								mineFragment = new MineFragment();
								ft.add(R.id.main_Content, mineFragment);
							}else{
								ft.show(mineFragment);
							}
							mFlCartContainer.setVisibility(View.GONE);
						}
					}
				});
			}
			break;
		}

		setSelectMenu(position);
		ft.commit();
	}
    
    /**
     * Exactly one tab is marked selected for a position from 0 to 4; any other value leaves all
     * five unselected.
     */
    private void setSelectMenu(int position) {
    	setCurrentPosition(position);
		for(int i = 0;i < 5; i++){
			if(position == i){
				menu_imgs[i].setSelected(true);
				menu_tvs[i].setSelected(true);
			}else{
				menu_imgs[i].setSelected(false);
				menu_tvs[i].setSelected(false);
			}
		}
	}

	/**
	 * Maps each tab layout id to a position; note quick is 2 and message is 3, matching the id
	 * arrays.
	 */
	public void  tabSelect(View view){
        switch (view.getId()) {
		case R.id.ll_psc_tab_category:
			tabSelector(1, "");
			break;
		case R.id.ll_psc_tab_index:
			tabSelector(0, "");
			break;
		case R.id.ll_psc_tab_message:
			tabSelector(3, "");
			break;
		case R.id.ll_psc_tab_mine:
			tabSelector(4, "");
			break;
		case R.id.ll_psc_tab_quick:
			tabSelector(2, "");
			break;
		default:
			break;
		}
    }
        
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the ActivityTack exit toast and consumes the key; every other key returns
		// false without reaching super.
		if(keyCode == KeyEvent.KEYCODE_BACK ){
			ActivityTack.getInstanse().exitToast(this);
			return true;
		}
		return false;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	/**
	 * The badge is built on the first positive count and reused; counts above 99 show as "99+", so
	 * 150 shows "99+" and 7 shows "7". Zero or less hides it if shown.
	 */
	public void setMsgUnread(long msgCount) {
		if (msgCount > 0) {
			if (mQBadgeView == null) {
                mQBadgeView = new BadgeView(this, mTabMessage);
                mQBadgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                // Shifts the top-right badge 15dp in from the right edge of the message tab.
                mQBadgeView.setBadgeMargin(StringUtils.dp2px(this, 15), 0);
                mQBadgeView.setBadgeBackgroundColor(Color.RED);
                mQBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_9));
            }
            mQBadgeView.setText("" + msgCount);
            if (msgCount > 99) {
                mQBadgeView.setText("99+");
            } else {
                mQBadgeView.setText("" + msgCount);
            }

            mQBadgeView.show();
		} else {
			if (mQBadgeView != null && mQBadgeView.isShown()) {
				mQBadgeView.hide();
			}
		}
	}
	
	@OnEvent(name = "PRIVILIGE_LIST", onBefore = false, ui = true)
	public void saveRolePriviligeList(String result) {
		// Parses the privilege JSON and stores the object under the preference key "role".
		RolePrivilge privilge = FastJsonUtil
				.model(result, RolePrivilge.class);
		PreferenceUtils.saveObject(mContext, privilge,
				"role");
	}
	
	@OnEvent(name = "merchant_create_to_fragment", onBefore = false, ui = true)
	public void navToFragment(int id) {
		// Only records the position; the tab appears on the next refreshOrderView, such as the
		// following resume.
		setCurrentPosition(id);
	}
	
	@OnEvent(name = "user_login_token_refresh", onBefore = false, ui = true)
	public void loginRefreshTokenRep(String result) {
		// Cleared first so the refreshing flag resets on every path: empty response, failed
		// result, success or a JSON error.
		BooleanConfig.isRefreshingToken = false;
		if (!TextUtils.isEmpty(result)) {
			try {
				// The boolean "result" field decides the path: true saves the new token, refresh
				// code and expiry, false sends the user to login.
				boolean isSuc = new JSONObject(result).optBoolean(
						"result");
				if (isSuc) {
					TokenRefreshResponse response = FastJsonUtil.model(
							result, TokenRefreshResponse.class);

					String token = response.getData().getToken();
					String refreshCode = response.getData().getRefresh_code();
					int updateTime = response.getData().getExpires_in();

					LoginEvent.getInstance().saveTokenResult(token,
							refreshCode, updateTime, mContext);
				} else {
					navToLogin();
				}
			} catch (JSONException e) {
				// A malformed body is only printed; no navigation happens in that case.
				e.printStackTrace();
			}
		} else {
			navToLogin();
		}
	}
	
	/**
	 * Posted to the handler so the toast, logout, login screen and finish all run as one queued
	 * step.
	 */
	private void navToLogin() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				ToastUtil.showToast(mContext, "登录已过期,请重新登录");
				LoginOutEvent.getInstance().loginOutEvent(mContext);
				Intent intent = new Intent(mContext, NewLoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
	
	/**
	 * References are nulled first so the next selection recreates each fragment; then every
	 * fragment in the manager is removed in one transaction.
	 */
	private void clearFragment() {
		mainFragment = null;
		mQuickFragment = null;
		mCategoryFragment = null;
		mConversationFragment = null;
		mineFragment = null;
		contactsRFragment = null;
		newMineFragment = null;

		final FragmentManager fm = getSupportFragmentManager();
		final FragmentTransaction ft = fm.beginTransaction();
		List<Fragment> stack = fm.getFragments();
		if(stack != null){
			for(Fragment fragment : stack){
				ft.remove(fragment);
			}
		}
		ft.commit();
	}
	
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) { }

	@Override
	public void  onPermissionsDenied(int requestCode, List<String> perms) {
		// (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
	    // This will display a dialog directing them to enable the permission in app settings.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
		     // Offers the app settings screen when a permission can no longer be requested by
		     // prompt.
		     new AppSettingsDialog.Builder(this).build().show();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same result is also passed to the upgrade event so its own storage request can
        // continue.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
		// The upgrade's storage prompt continues with its download once granted.
		if (mUpgradeEvent != null) {
			EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mUpgradeEvent);
		}
    }
	
	// merchant begin
	@OnEvent(name = "merchant_user_change_role", onBefore = false, ui = true)
	public void changeRoleRep(String result) {
		changeRole(result);
	}
	
	private void changeRole(String result) {
		// Empty response shows a generic failure toast, a false result shows the server message,
		// and success stores the role and rebuilds the tabs.
		if (!StringUtils.isEmpty(result)) {
			LoginResponse response = FastJsonUtil.model(result, LoginResponse.class);
			if (response.isResult()) {
				RoleEvent.handRole(mContext, result, response);
				changeRoleUI();
			} else {
				ToastUtil.showToast(mContext, response.getMsg());
			}
		} else {
			ToastUtil.showToast(mContext, "切换失败，请稍后重试");
		}
	}
	
	@OnEvent(name = "merchant_user_change_role_ui", onBefore = false, ui = true)
	public void changeRoleUI() {
		// Dropping every fragment before refreshing makes the current tab rebuild from scratch for
		// the new role.
		clearFragment();
		refreshOrderView();
	}
	
	@OnEvent(name = "event_contact_latest_message_qequest", onBefore = false, ui = true)
	public void showLatestMessage() {
		// Nothing is sent when the fragment does not exist yet or has no conversations.
		if (mConversationFragment == null) {
			return;
		}
		List<Conversation> conversations = mConversationFragment.getConversationList();
		if (conversations.size() > 0) {
			getBus().fireEvent("event_contact_latest_message_response", conversations);
		}
	}
	// merchant end
	
	// 购物车 begin
	private TextView mTvCartNum;
	private FrameLayout mFlCartContainer, mFlCartNum;
	private RelativeLayout mRlContainer;
	private ImageView mIvShopingCar;
	
	GoodsCarUtis carUtils;
	
	PscCartPresent mCartPresent;
    
	/**
	 * Runs only outside boss mode, so the cart fields below are set only there.
	 */
	private void initCartDataView() {
		mRlContainer = (RelativeLayout) findViewById(R.id.rl_main_container);
		mIvShopingCar = (ImageView) findViewById(R.id.iv_cart);
		mTvCartNum = (TextView) findViewById(R.id.tv_cart_num);
		mFlCartContainer = (FrameLayout) findViewById(R.id.fl_cart_container);
		mFlCartContainer.setVisibility(View.VISIBLE);
		mFlCartNum = (FrameLayout) findViewById(R.id.fl_cart_num);
		
		// Opening the cart first requires login.
		mIvShopingCar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PscLoginUtils.toCommonLogin(MainPageActivity.this, new PscACaBack.PscAIsLoginCallBack() {
					@Override
					public void login(boolean isLogin) {
						if (isLogin) {
							PscCartActivity.toActivity(MainPageActivity.this);
						} else {
							finish();
						}
					}
				});
			}
		});
		
		carUtils = new GoodsCarUtis();
		mCartPresent = new PscCartPresent(this, null);
		// The presenter calls back to animate a product image into the cart icon and to redraw the
		// cart count.
		mCartPresent.setCartGoodsCall(new PscCartPresent.CartGoodsCall() {
			@Override
			public void addCartAnimation(ImageView imageview) {
				carUtils.addCart(mContext, mRlContainer, imageview, mIvShopingCar);
			}

			@Override
			public void dealCartState(int count) {
				// Cart state is drawn only for a logged-in user; for example a count of 3 shows
				// the filled icon with "3", and 0 shows the plain icon with the number hidden.
				if (PscLoginUtils.isUserLogin(MainPageActivity.this)) {
					if (count > 0) {
						mIvShopingCar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_classification_btn_shoppingcart_s));
						mFlCartNum.setVisibility(View.VISIBLE);
						mTvCartNum.setText(count + "");
					} else {
						mIvShopingCar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_icon_shopping));
						mFlCartNum.setVisibility(View.GONE);
						mTvCartNum.setText("0");
					}
				}
			}
		});
		// Initial sync so the cart count is right when the screen opens.
		mCartPresent.notifyCartProduct();
	}
	
	// 1.加入购物车 2.数量变化
	@OnEvent(name = "event_change_goods", onBefore = false, ui = true)
	public void showCartGoods(PscProductEvent productEvent) {
		// Events without a product bean are ignored.
		if (productEvent == null) return;
		if (productEvent.getPscGoodsBean() != null) {
			mCartPresent.dealCartProduct(productEvent);
		}
	}
	
	// 通知购物车
	@OnEvent(name = "event_notify_cart", onBefore = false, ui = true)
	public void showNotifyCart() {
		mCartPresent.notifyCartProduct();
	}
	
	// 购物车控制可见
	@OnEvent(name = "event_cart_visitable", onBefore = false, ui = true)
	public void showCartVisitAble(boolean isVisitAble) {
		mFlCartContainer.setVisibility(isVisitAble ? View.VISIBLE : View.GONE);
	}
	
	// 购物车end
	
	// 分类跳转
	@OnEvent(name = "event_to_fragment", onBefore = false, ui = true)
	public void navTabSelectFragment(PscAppAction action) {
		 // isTabSelect switches tab now with the given id; otherwise only the position is stored
		 // for the next refreshOrderView.
		 if (action.isTabSelect) {
			 tabSelector(action.currentPosition, action.id);
		 } else {
			 setCurrentPosition(action.currentPosition);
		 }
	}
	 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Scan results come back with request code 1001 and result code 1002.
		if (resultCode == 1002 && requestCode == 1001) {
			if (data == null) {
				return;
			}
			String scanResult = data.getStringExtra("scan_code_result");
			if (StringUtils.isEmpty(scanResult)) {
				return;
			}
			// Removing the add-friend prefix leaves the user identifier; a known friend opens a
			// one-to-one chat with their avatar, anyone else opens the profile page.
			if (scanResult.contains("http://download.example/app?addFriend=")) {
				String identifier = scanResult.replace("http://download.example/app?addFriend=", "");
				if (FriendshipInfo.getInstance().isFriend(identifier)) {
					FriendProfile profile = FriendshipInfo.getInstance().getProfile(identifier);
					ChatActivity.navToChat(this, identifier, TIMConversationType.C2C, profile.getAvatarUrl());
				} else {
					FriendProfileActivity.toFriendProfileActivity(this, identifier);
				}
				
			} else if (scanResult.contains("action=scannerLogin")) {
				// The code is the text after "uid="; for example a result ending in
				// "action=scannerLogin&uid=42" gives "42". Without "uid=" an empty code is still
				// passed to autoLogin.
				String code = "";
				if (scanResult.contains("uid=")) {
					String[] uids= scanResult.substring(scanResult.indexOf("uid=")).split("=");
					code = uids[1];
				}
				CommonTask.autoLogin(this, code);
			} else {
				if (StringUtils.isUrl(scanResult)) {
					String token = BooleanConfig.getLoginToken(mContext);
					// 登录令牌只附加到本应用服务器的页面上
					if (scanResult.startsWith(UrlConfig.URL_SSL)) {
						// Chooses the separator so the query stays valid: a URL already holding
						// "?a=1" becomes "?a=1&token=T", one without a query gets "?token=T".
						if (scanResult.contains("?")) {
							scanResult += "&token=" + token;
						} else {
							scanResult += "?token=" + token;
						}
					}
					mContext.startActivity(new Intent(mContext, ApplyWebViewActivity.class).putExtra(
							"extra_url", scanResult));
				} else {
					ToastUtil.showToast(mContext, "无法识别的二维码");
				}
			}
			// After handling, the result is also forwarded to the conversation fragment when it is
			// visible.
			if (mConversationFragment != null && mConversationFragment.isVisible()) {
				mConversationFragment.onActivityResult(requestCode, resultCode, data);
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == INSTALL_PER_MISS_CODE) {
			// Return from the unknown-sources settings screen resumes the pending install.
			if (mUpgradeEvent != null) {
				mUpgradeEvent.installAPK();
			}
		}
	}
	
	PscUpgradeContract.Presenter mPscUpgradePresent;
	
	PscUpgradeEvent mUpgradeEvent;

	/**
	 * Runs only for a newly registered user; a non-null voucher shows the gift dialog, and the
	 * dialog callbacks do nothing.
	 */
	private void setRegisterVoucher() {
		if (isRegister) {
			PscRegisterPresent registerPresent = new PscRegisterPresent(this, new PscRegistContract.VoucherNewView() {

				@Override
				public void showVoucherNewData(PscVoucherNewRes voucherNewRes) {
					if (voucherNewRes != null) {
						PscPopViewUtils.showNewGiftDialog(mContext, voucherNewRes);
					}
				}

				@Override
				public void setDialogMsg(String msg) {

				}

				@Override
				public void dismissDialog() {

				}
			});
			registerPresent.requestVoucherNew();
		}
	}

	@Override
	public void showVersionView(PscVersion pscVersion) {
		if (null == pscVersion || pscVersion.getInfo() == null) return;
		// Versions are compared as numbers, so a server "12" against a current 11 starts the
		// upgrade check; an equal or lower server version does nothing.
		double serverVersionCode = TypeConverter.stringToDouble(pscVersion.getInfo().getVersion());
		double currentVersionCode = MiscUtils.getAppVersionCode(this);
		if (currentVersionCode < serverVersionCode) {
			// The upgrade event is built once and reused for later version responses.
			if (mUpgradeEvent == null) {
				mUpgradeEvent = new PscUpgradeEvent(this, new PscUpgradeEvent.UpgradeInstall()  {
					@Override
					public void installPermissionSettingActivity() {
						// Opens this package's unknown-sources setting; its result returns under
						// INSTALL_PER_MISS_CODE.
						Uri packageURI = Uri.parse("package:" + getPackageName());
						Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
						startActivityForResult(intent, INSTALL_PER_MISS_CODE);
					}
				});
			}
			mUpgradeEvent.checkAppVersion(pscVersion);
		}
	}

	@Override
	public void setDialogMsg(String msg) {

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops re-login commands for this instance; nulling the upgrade event makes
		// the permission and result handlers skip it.
		OtherMessageEvent.getInstance().deleteObserver(this);
		if (mUpgradeEvent != null) {
			mUpgradeEvent.onDestroy();
			mUpgradeEvent = null;
		}
	}

	// 处理分享 邀请好友
	@OnEvent(name = "event_to_share", onBefore = false, ui = true)
	public void shareApp(PscShareEvent shareEvent) {
		// Events without a source are ignored; each source casts getT to its own parameter type.
		if (shareEvent == null || shareEvent.getShareFrom() == null) return;
		switch (shareEvent.getShareFrom()) {
			case SHARE_HELP:
				PscShareHelpParam param = (PscShareHelpParam) shareEvent.getT();
				if (param != null) {
					String code = param.getCode();
					String url = param.getHead_url();
					String name = param.getName();
					// The help dialog opens only when an invite code is present.
					if (!TextUtils.isEmpty(code)) {
						PscPopViewUtils.showHelpFriendDialog(this, code, url, name);
					}
				}
				break;
			case SHARE_PARTNER:
				PscPartnerShareParam partnerParam = (PscPartnerShareParam) shareEvent.getT();
				// A partner share needs a type; any link code is stored under "is_has_link_code"
				// first, and only the goods type is acted on, opening the product detail page with
				// the id as text.
				if (partnerParam != null && !TextUtils.isEmpty(partnerParam.getType())) {
					if (!TextUtils.isEmpty(partnerParam.getLink_code())) {
						PreferenceUtils.setPrefKeyString(mContext, "is_has_link_code", partnerParam.getLink_code());
					}
					PscPartnerType partnerType = PscPartnerType.nameOf(partnerParam.getType());
					switch (partnerType) {
						case SHARE_GOODS:
							if (TextUtils.isEmpty(partnerParam.getId() + "")) return ;
							PscProductDetailActivity.toActivity(this, partnerParam.getId() + "");
							break;
					}
				}
				break;
		}
	}

}
