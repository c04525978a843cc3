/*
 * Static helpers shared across the app's screens: click debouncing, a single shared loading
 * dialog, numeric-string checks, grouping collections into maps keyed by a computed value, window
 * brightness, dialing, activity and keyboard checks, starting sync requests through CommonTask,
 * and building a UserInfo from a login bind response. The static fields lastClickTime and
 * mProgressDialog are shared by every caller. Because of that, startDialog and stopDialog must be
 * paired, and isFastDoubleClick sees taps from all screens. The brightness and phone helpers cast
 * their Context to Activity, so they need an activity context.
 */
package com.bellator.psc.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.login.BindDataBean;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.task.CommonTask;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.dhroid.activity.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

public class CommonUtils {
    private static String tag = CommonUtils.class.getSimpleName();

    /**
     * Time of the last tap that was let through; it is shared by all callers and only moves when a
     * tap is not rejected.
     */
    private static long lastClickTime = 0;

    /**
     * 判断是否快速重复点击
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        Boolean rs = false;
        long time = System.currentTimeMillis();
        long diff = time - lastClickTime;
        // A tap within 1000 ms of the last accepted one is rejected and does not move
        // lastClickTime, so taps at 0, 600 and 1100 ms give false, true, false. A diff of zero or
        // less (same millisecond, or the clock moved back) counts as not fast.
        if (0 < diff && diff < 1000) {
            rs = true;
        } else {
            rs = false;
            lastClickTime = time;
        }
        return rs;
    }

    /**
     * Only one loading dialog is tracked; calling startDialog again replaces the reference, so
     * stopDialog can dismiss only the newest one.
     */
    private static Dialog mProgressDialog;

    public static void startDialog(Context context, String content) {
        mProgressDialog = new Dialog(context, R.style.theme_dialog_alert);
        mProgressDialog.setContentView(R.layout.progressbar_loading);
        // A null or empty content keeps whatever text the layout's tv_msg already has.
        if (!TextUtils.isEmpty(content)) {
            TextView tvMsg = mProgressDialog.findViewById(R.id.tv_msg);
            tvMsg.setText(content);
        }
        // Back press may cancel the dialog; stopDialog then finds it not showing and does nothing.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public static void stopDialog(Context context) {
        // The context argument is not used, and dismiss happens only while the tracked dialog is
        // showing, so repeated calls do nothing extra.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * @param str
     * @param num
     * @return
     * @Title: isPrice
     * @Description: 判断是否价格类型,可指定小数位数
     * @return: boolean
     */
    public static boolean isPrice(String str, int num) {
        // Accepts digits with an optional fraction of at least one digit; signs, exponents, and a
        // leading or trailing dot are rejected.
        Pattern pattern = Pattern.compile("^\\d+(\\.\\d+)?$");
        // A null str throws here, before the try block.
        Boolean match = pattern.matcher(str).matches();

        try {
            // A fraction longer than num digits is rejected before the regex result is consulted:
            // with num 2, "12.345" splits into "12" and "345", 3 > 2, so false. For "12." the
            // split yields one element, index 1 throws, and the catch returns false.
            if (str.contains(".")
                    && str.split("\\.")[1].length() > num) {
                return false;
            } else if (match == true) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param str
     * @return
     * @Title: isPrice
     * @Description: 判断是否价格类型
     * @return: boolean
     */
    public static boolean isPrice(String str) {
        // Same pattern as isPrice(String, int) but with no limit on decimal places, so "0.123456"
        // passes.
        Pattern pattern = Pattern.compile("^\\d+(\\.\\d+)?$");
        return pattern.matcher(str).matches();
    }

    /**
     * Behaves like isPrice(str, 2): "3.14" gives true, "3.141" gives false.
     */
    public static boolean isNumberDecimal(String str) {
        Pattern pattern = Pattern.compile("^\\d+(\\.\\d+)?$"); // 判断小数点后2位的数
        Boolean match = pattern.matcher(str).matches();

        try {
            if (str.contains(".")
                    && str.split("\\.")[1].length() > 2) {
                return false;
            } else if (match == true) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取应用版本号
     *
     * @param context
     * @return 如2.1.3
     * @throws Exception
     */
    public static String getVersionName(Context context) throws Exception {
        // Flag 0 requests no extra package details; a NameNotFoundException from the package
        // manager is passed on through the throws clause.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
        return packageInfo.versionName;
    }

    /**
     * Maps each element to its group key; the key's equals and hashCode decide which elements
     * share a list.
     */
    public interface GroupBy<T> {
        T groupby(Object obj);
    }

    /**
     * T() 通过group by的动作分组集合 需要给出分组依据的接口方法
     *
     * @param < T > 分组依据字段的返回类型 要求必须实现Comparable接口 因为要通过compare进行 分组 接口方法返回值类型
     * @param < D > 集合数据类型
     */
    public static final <T extends Comparable<T>, D> Map<T, List<D>> group(
            Collection<D> collection, GroupBy<T> groupby) {
        // Null or empty input gives null rather than an empty map, so callers must check for null.
        if (collection == null || collection.isEmpty()) {
            System.out.println("分組集合不能為空!");
            return null;
        }
        if (groupby == null) {
            System.out.println("分組依據接口不能為Null!");
            return null;
        }
        // 取得类型迭代器
        Iterator<D> iter = collection.iterator();
        Map<T, List<D>> map = new HashMap<T, List<D>>();// 創建Map接口實例
        while (iter.hasNext()) {
            D d = iter.next();
            // Within each list, elements keep the collection's iteration order; a null key is
            // allowed because HashMap accepts one.
            T t = groupby.groupby(d);// 取得分組欄位值
            if (map.containsKey(t)) {
                List<D> ld = map.get(t);// 得到分組本體
                ld.add(d);
            } else {
                List<D> ld = new ArrayList<D>();
                ld.add(d);
                map.put(t, ld);
            }
        }
        return map;
    }

    /**
     * 把集合list转存为map，key是method所决定对应值，value是list的子集
     *
     * @param list       要分组的集合
     * @param map        用于存放分组结果的map
     * @param clazz      list所对应的class对象
     * @param methodName 针对class对象所要执行的method对象
     */
    public static <K, V> void listGroup2Map(List<V> list, Map<K, List<V>> map,
                                            Class<V> clazz, String methodName) {

        // methodName is not checked here; a null or unknown name makes getMethodByName return
        // null, and the call returns quietly with map unchanged.
        if (list == null || map == null || clazz == null) {
            System.out.print("CommonUtils.listGroup2Map 入参错误"
                    + ",list:" + list
                    + " ;map:" + map
                    + " ;clazz:" + clazz
                    + " ;methodName:" + methodName);
            return;
        }
        //class对象不为空时，获取类方法
        Method method = getMethodByName(clazz, methodName);

        if (method == null) {
            return;
        }

        listGroup2Map(list, map, method);
    }

    /**
     * 通过 class 对象获取其中一个方法对象
     *
     * @param clazz      类对象
     * @param methodName 方法名
     * @return
     */
    public static Method getMethodByName(Class<?> clazz, String methodName) {
        if (clazz == null) {
            System.out.print("CommonUtils.getMethodByName 入参错误，clazz:" + clazz + " ;methodName："
                    + methodName);
            return null;
        }
        Method method = null;
        try {
            // getDeclaredMethod with no parameter types finds only a no-argument method declared
            // on clazz itself, not one inherited from a superclass, so the key getter must be
            // declared on exactly that class.
            method = clazz.getDeclaredMethod(methodName);
        } catch (Exception e) {
            System.out.print("类获取方法失败！");
        }
        return method;
    }

    /**
     * 根据method将集合list转存入map
     *
     * @param list   V类型集合
     * @param map    K，V类型map
     * @param method key对应的V的方法
     */
    public static <K, V> void listGroup2Map(List<V> list, Map<K, List<V>> map,
                                            Method method) {
        // Results go into the caller's map, so entries already present are kept and extended
        // rather than replaced.
        if (list == null || map == null || method == null) {
            System.out.print("CommonUtils.listGroup2Map 入参错误，list:" + list + " ;map："
                    + map + " ;method:" + method);
            return;
        }

        // One try wraps the whole loop, so a failing invoke stops grouping at that element while
        // the elements before it stay in the map.
        try {
            for (V v : list) {
                //方法获取key
                K k = (K) method.invoke(v);

                List<V> vs = map.get(k);
                if (vs == null) {
                    vs = new ArrayList<V>();
                    map.put(k, vs);
                }
                vs.add(v);
            }
        } catch (Exception e) {
            System.out.print("分组失败！");
        }
    }

    /***  根据值调整屏幕亮度***/
    public static void setBrightness(Context context, float brightness) {
        Activity activity = (Activity) context;
        Window localWindow = activity.getWindow();
        WindowManager.LayoutParams params = localWindow.getAttributes();
        // The value is applied as given: 0 to 1 sets the level, and a negative value such as
        // BRIGHTNESS_OVERRIDE_NONE hands control back to the system setting.
        params.screenBrightness = brightness;
        localWindow.setAttributes(params);
    }

    public static void changeAppBrightness(Context context, int brightness) {
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Input is on a 0–255 scale: -1 follows the system, any other value at or below 0 becomes
        // 1, and 128 gives 128/255 ≈ 0.502.
        if (brightness == -1) { // 跟随系统亮度
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (brightness <= 0) { // 防止亮度太暗时黑屏
                brightness = 1;
            }
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }

    /***
     * 根据值调整屏幕亮度
     * @param context
     * @param brightness
     */
    public static void setWindowBrightness(Context context, int brightness) {
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        // Scale is 0–255 with no clamping: 255 gives 1.0, and a negative input yields a negative
        // value, which the window treats as following the system brightness.
        WindowManager.LayoutParams lp = window.getAttributes();
        // Parameters range from 0.0 to 1.0.
        lp.screenBrightness = brightness / 255f;
        // apply attribute changes to this window
        window.setAttributes(lp);
    }

    public static void callPhone(Activity activity, String phoneNum)
            throws Exception {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still starts the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles the intent, this throws ActivityNotFoundException, which
        // callPhonePermission turns into a toast.
        activity.startActivity(intent);
    }

    /***
     * 申请权限拨打电话
     * @param context
     * @param phoneNum
     */
    public static void callPhonePermission(Context context, String phoneNum) {
        // With CALL_PHONE granted, the dialer opens at once. Otherwise a permission request with
        // code 2 is raised and this call ends without dialing. The request path needs the context
        // to be a BaseActivity.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.CALL_PHONE)) {
            try {
                CommonUtils.callPhone((Activity) context, phoneNum);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(context, R.string.no_call_support);
            }
        } else {
            EasyPermissions.requestPermissions((BaseActivity) context,
                    context.getResources().getString(R.string.str_request_phone_message),
                    2,
                    Manifest.permission.CALL_PHONE);
        }
    }

    /***
     * 检查activity是否已经Finish
     */
    public static boolean isActivityFinished(Activity mActivity) {
        // A null activity counts as finished, so callers can skip UI work without a separate null
        // check.
        if (null == mActivity || mActivity.isFinishing()) {
            return true;
        }
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && mActivity.isDestroyed()) {
            return true;
        }

        return false;
    }

    /***
     * 隐藏键盘
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The decor view's token avoids needing a reference to whichever view holds focus.
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /***
     * 同步座位类别基本信息
     * @param context
     * @throws SQLException
     */
    public static void syncSeatsCategoryInfo(Context context) throws SQLException {
        //同步座位类别
        CommonTask commonSeatTask = new CommonTask(context);
        // Only starts the request, with an empty message; nothing is returned to the caller.
        commonSeatTask.getRoomCategoryBase("seat_category_sync", "", false);
    }

    /***
     * 同步座位基本信息
     * @param context
     * @param page
     * @throws SQLException
     */
    public static void syncSeatsBaseInfo(Context context, int page) throws SQLException {
        //同步座位基本信息
        CommonTask companySeatTask = new CommonTask(context);
        // Fetches a single page of 100 seats, so getting every seat takes repeated calls with
        // increasing page.
        companySeatTask.getRoomSeatBase("seatbase_sync", "", false, page, 100);
    }

    /***
     * 同步菜品分类基本信息
     * @param context
     * @throws SQLException
     */
    public static void syncGoodsCategoryBaseInfo(Context context) throws SQLException {
        //菜品分类信息
        CommonTask categoryTask = new CommonTask(context);
        categoryTask.getGoodsCategoryBase("goods_category_sync", "获取菜品分类...", false);
    }

    /***
     * 同步菜品基本信息
     * @param context
     * @param page
     */
    public static void syncGoodsBaseInfo(Context context, int page) {
        CommonTask commonTask = new CommonTask(context);
        // Same paging as syncSeatsBaseInfo, 100 goods per page; unlike the other sync helpers,
        // this one declares no SQLException.
        commonTask.getGoodsListBase("goodsbase_sync", "获取菜品...", false, page, 100);
    }

    /***
     * 获取用户信息
     * @param data
     * @return
     */
    public static UserInfo getUserInfoFromData(BindDataBean data) {
        // Each section of data (staff, merchant, merchant_device, engine, merchant_auth) must be
        // non-null, or this throws a NullPointerException partway through.
        UserInfo userInfo = new UserInfo();
        userInfo.setMaster_id(data.getStaff().getMaster_id());
        userInfo.setId(data.getStaff().getId());
        userInfo.setWorker_num(data.getStaff().getWorker_num());
        userInfo.setPhone_num(data.getStaff().getTel());
        userInfo.setOperate_user_id(data.getStaff().getOperate_user_id());
        userInfo.setIs_new(data.getStaff().getIs_new());
        userInfo.setVerified_mobile(data.getStaff().getVerified_mobile());
        userInfo.setToken(data.getStaff().getToken());
        // The role flag is always "1" rather than taken from data.
        userInfo.setRole_flag("1");
        userInfo.setAuth_code(data.getStaff().getAuth_code());
        userInfo.setGroup_alias(data.getStaff().getGroup_alias());
        userInfo.setCcb_url(data.getStaff().getCcb_url());
        userInfo.setCcb_app_tag(data.getStaff().getCcb_app_tag());
        userInfo.setUser_name(data.getStaff().getName());
        userInfo.setScm_rk_role(data.getStaff().isScm_rk_role());
        userInfo.setStaff_user_id(data.getStaff().getStaff_user_id());

        userInfo.setIs_auto_sn(data.getMerchant().getIs_auto_sn());
        userInfo.setIs_free(data.getMerchant().getIs_free());
        userInfo.setIs_card(data.getMerchant().getIs_card());
        userInfo.setHao_xiao_er_member_api(data.getMerchant().isHao_xiao_er_member_api());
        userInfo.setCount_unit(data.getMerchant().getCount_unit());
        userInfo.setCount_type(data.getMerchant().getCount_type());
        userInfo.setMaster_key(data.getMerchant().getMaster_key());
        userInfo.setOrder_audit(data.getMerchant().getOrder_audit());
        userInfo.setMerchant_tel(data.getMerchant().getTel());
        userInfo.setMerchant_city(data.getMerchant().getCity());
        userInfo.setMerchant_address(data.getMerchant().getAddress());
        userInfo.setRoot_id(data.getMerchant().getRoot_id());
        userInfo.setIs_show_operate(data.getMerchant().getIs_show_operate());
        userInfo.setMerchant_mode(data.getMerchant().getMerchant_mode());
        userInfo.setTim_group_id(data.getMerchant().getTim_group_id());
        userInfo.setMerchantName(data.getMerchant().getName());
        userInfo.setIndustry_id(data.getMerchant().getIndustry_id());
        userInfo.setIs_new_tip(data.getMerchant().is_new_tip());
        userInfo.setAli(data.getMerchant().isAli());
        userInfo.setWx(data.getMerchant().isWx());
        userInfo.setOperate_category_name(data.getMerchant().getOperate_category_name());
        userInfo.setOperate_category(data.getMerchant().getOperate_category());
        userInfo.setStore_mode(data.getMerchant().getStore_mode());

        userInfo.setDevice_sn(data.getMerchant_device().getDevice_sn());
        // Platform, version and kernel are fixed values, not read from the device record.
        userInfo.setPlatform("csharpphp");
        userInfo.setVersion("9.9.9");
        userInfo.setKernel("9.9.9");
        userInfo.setIntranet_ip(data.getMerchant_device().getIntranet_ip());

        userInfo.setSite_name(data.getEngine().getSite_name());

        userInfo.setDomain(data.getEngine().getDomain());
        userInfo.setEngine_id(data.getEngine().getEngine_id());

        userInfo.setAuthId(data.getMerchant_auth().getId());
        userInfo.setAuthStatus(data.getMerchant_auth().getStatus());

        userInfo.setScm_limit(data.getMerchant().isScm_limit());
        userInfo.setHxe_sy(data.getMerchant().isHxe_sy());
        return userInfo;
    }

    /**
     * EditText限制输入，不允许输入表情和特殊字符
     *
     * @param editText
     * @param length
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int length) {
        // An inserted chunk containing any listed symbol is dropped whole: pasting "ab#c" inserts
        // nothing, while "abc" passes because returning null keeps the source. setFilters replaces
        // any filters already on the EditText, and the length filter then caps the text at length
        // characters.
        InputFilter filter = new InputFilter() {
            //正则表达式
            String tempReg = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //判断待输入的字符是否符合正则表达式
                Pattern pattern = Pattern.compile(tempReg);
                Matcher matcher = pattern.matcher(source.toString());
                //不符合规则直接过滤输入的字符
                if (matcher.find()) {
                    return "";
                }
                //符合的字符，返回null
                return null;
            }
        };

        //替换原来系统的方法
        editText.setFilters(new InputFilter[]{filter,
                new InputFilter.LengthFilter(length)});
    }
}
