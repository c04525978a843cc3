/*
 * Global flags and yes/no checks about the signed-in account and the device, plus getters and
 * setters for several preference strings. Many checks read the "userInfo" object, or
 * "supply_info_bean", from PreferenceUtils on every call and compare one field with a fixed
 * string. They return false when nothing is stored, except hasRolePrivilige, which returns true
 * then. Several checks build on others: isChainMaster combines the master/root id match with
 * isChain, and enableManageMerchant picks among the role checks by account type. The public static
 * booleans are plain mutable fields that any code can read and set.
 */
package com.bellator.psc.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import com.tencent.imsdk.TIMManager;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.data.login.ScmRoleBean;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.util.MiscUtils;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;

public class BooleanConfig {

    private static final String TAG = "BooleanConfig";
    /**
     * These public flags are process-wide mutable state: each starts at the value shown and keeps
     * whatever any caller last assigned.
     */
    public static boolean HAS_NEW_VERSION = false;
    public static boolean IS_ANDROID_LAN = false;

    public static boolean IS_RESERVE = false;

    public static boolean SETTING_CHECK_NET = false;//检测网络设置

    public static boolean IS_XMPP = false;

    public static boolean IS_CHECK_LAN = false;

    public static boolean IS_LAN = true;

    public static boolean IS_PAIHAO = false;

    public static boolean IS_WORKMAN = false;

    //标识是否正在刷新token
    public static boolean isRefreshingToken = false;

    public static boolean showReminderStatus = false;
    public static boolean isOrderCheck = false;
    public static boolean isFastFoodScan=false;

    /**
     * Matches the stored industry id against "16", ignoring case; with no stored user it answers
     * false.
     */
    public static boolean isFastFood(Context context){
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null){
            return "16".equalsIgnoreCase(userInfo.getIndustry_id());
        } else {
            return false;
        }
    }

    /**
     * The context is not used; the answer comes only from whether the baseband version text
     * contains "POS".
     */
    public static boolean IS_WPOS(Context context) {
        return MiscUtils.getBaseband_Ver().contains("POS");
    }

    /**
     * Same test as isSuperAdmin: the group alias must be exactly "admin_merchant".
     */
    public static boolean isRealAdmin(Context context){
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null){
            return "admin_merchant".equals(userInfo.getGroup_alias());
        } else {
            return false;
        }
    }

    /**
     * 是否为新版本的移动派工
     * @param version
     * @return
     */
    public static boolean isNewMobileOffice(String version){
        // The version must be non-null, since contains is called on it directly.
        return version.contains("CMobileOffice");
    }

    /**
     * 一体机的bool
     * @return
     */
    public static boolean isYiTiJi(Context context){
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null  && !StringUtils.isEmpty(userInfo.getVersion())){
            // Any one of the three substrings is enough; a null or empty version gives false
            // before any contains call.
            return  userInfo.getVersion().contains("Aw_") || userInfo.getVersion().contains("Aw098_") || userInfo.getVersion().contains("Awpos_");
        } else {
            return false;
        }
    }

    /**
     * 是否为好店宝
     * @param context
     * @return
     */
    public static boolean isHaoDianBao(Context context){
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null  && !StringUtils.isEmpty(userInfo.getVersion())){
            // Plain substring test, so "A_" anywhere in the version counts.
            return  userInfo.getVersion().contains("A_");
        } else {
            return false;
        }
    }

    public static boolean isOpenOrderShenHe(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null){
            return "1".equalsIgnoreCase(userInfo.getOrder_audit());
        } else {
            return false;
        }
    }

    public static boolean isAndroidAuthoritySupport(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        // Takes the text after the last underscore and compares it with "1.25" as strings,
        // character by character. With no underscore, lastIndexOf gives -1 and +1 makes 0, so the
        // whole version is used. For example, a suffix of "1.30" gives true, and "1.2" gives false
        // because it is a shorter prefix of "1.25".
        return  (userInfo != null && "1.25".compareTo(userInfo.getVersion().substring(userInfo.getVersion().lastIndexOf("_") +1)) <= 0);
    }

    public static boolean isAndroidShenHeSupport(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        // Same rule with "1.27" as the threshold; a suffix of exactly "1.27" gives true since
        // compareTo returns 0.
        return  (userInfo != null && "1.27".compareTo(userInfo.getVersion().substring(userInfo.getVersion().lastIndexOf("_") +1)) <= 0);
    }

    public static boolean rolePriviligeSupport(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        // The kernel must be a later version than 1.6.58, compared part by part as numbers, so
        // 1.6.100 passes, and an equal or missing kernel gives false.
        return  (userInfo != null && userInfo.getKernel() != null && compareVersion("1.6.58", userInfo.getKernel()) < 0);
    }

    /** Compares dotted versions part by part as numbers; a missing part counts as 0. */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Each part keeps only its digits, with "0" prepended so a part without digits still
            // parses; "58b" becomes "058", that is 58. A missing part counts as 0, so comparing
            // "1.6" with "1.6.0" returns 0.
            long d = (i < x.length ? Long.parseLong("0" + x[i].replaceAll("\\D", "")) : 0)
                    - (i < y.length ? Long.parseLong("0" + y[i].replaceAll("\\D", "")) : 0);
            // The first unequal part decides: "1.6.58" against "1.7" stops at 6 versus 7 and
            // returns -1.
            if (d != 0) return d < 0 ? -1 : 1;
        }
        return 0;
    }


    /**
     * Unlike the other user checks, no stored user answers true; otherwise the role flag must be
     * exactly "1".
     */
    public static boolean hasRolePrivilige(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if (userInfo != null) {
            return "1".equals(userInfo.getRole_flag());
        }
        return true;
    }

    public static boolean isMatchUrl(String targetString) {
        // matches requires the whole string to be a web URL, not just to contain one.
        return Patterns.WEB_URL.matcher(targetString).matches();
    }

    public static boolean isBind(Context context) {
        // The role type defaults to "normal" when unset, so only an explicit "cy" counts;
        // isSupplier tests the same key for "scm".
        return "cy".equals(PreferenceUtils.getPrefString(context, "user_role_type", "normal"));
    }

    public static String getRoleId(Context context) {
        return PreferenceUtils.getPrefString(context, "user_role_id", "");
    }


    /**
     * 判断当前是否已经登陆
     * @return true：已登陆 false：未登陆
     */
    public static boolean isUserLogin(Context context) {
        // Reads the flag under this exact key and defaults to false when it was never written.
        return PreferenceUtils.getPrefBoolean(context, "isLoginStatus:1.6.1", false);
    }

    /**
     * 超管
     * @param context
     * @return
     */
    public static boolean isHeadAdmin(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        // Needs the master and root ids to be equal and the super-admin group; the master id must
        // be non-null here because equals is called on it.
        return userInfo != null && userInfo.getMaster_id().equals(userInfo.getRoot_id()) && isSuperAdmin(context);
    }

    /**
     * 账号是否是超级管理员
     * @param context
     * @return
     */
    public static boolean isSuperAdmin(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null){
            return "admin_merchant".equals(userInfo.getGroup_alias());
        } else {
            return false;
        }
    }

    /**
     * 账号是否是系统管理<只用于普通账号>和供应管理
     * @param context
     * @return
     */
    public static boolean isSystemManage(Context context) {
        //不是连锁母店才能被判断为系统管理
        if(!isChainMaster(context)){
            // Reached only for accounts that are not a chain master, so a chain master with the
            // "merchant" group still answers false.
            UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
            if(userInfo != null){
                return "merchant".equals(userInfo.getGroup_alias());
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 账号是否是商户管理
     * @param context
     * @return
     */
    public static boolean isMerchantManage(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null){
            return "sub_merchant".equals(userInfo.getGroup_alias());
        } else {
            return false;
        }
    }


    /**
     * 账号是否是供应管理
     * @param context
     * @return
     */
    public static boolean isSupplyManager(Context context) {
        ScmRoleBean scmRoleBean = (ScmRoleBean) PreferenceUtils.readObject(context, "supply_info_bean", "");
        if(scmRoleBean != null){
            return "manager".equals(scmRoleBean.getGroup_alias());
        } else {
            return false;
        }
    }

    /**
     * 是否有商户开通和商户审核页面的权限
     * @param context
     * @return
     */
    public static boolean enableManageMerchant(Context context) {
        // Bound accounts follow the merchant rules, all others only the supply rule. For example,
        // a bound chain master with group "merchant" answers false, because only super admin
        // counts there. A bound non-chain account with that group answers true through
        // isSystemManage.
        if(isBind(context)){//走商户下的逻辑
            if(BooleanConfig.isChainMaster(context)){//连锁的特殊逻辑
                return BooleanConfig.isSuperAdmin(context);
            }
            return isSystemManage(context) || isSuperAdmin(context) || isMerchantManage(context);
        } else {//供应商下只有供应管理有权限
            return BooleanConfig.isSupplyManager(context);
        }
    }

    /**
     * 连锁超级管理员是超管、连锁店或者美食广场
     * @param context
     * @return
     */
    public static boolean isChainHeadAdmin(Context context) {
        // True for the head admin of a food-square or chain account; a head admin in normal mode
        // answers false.
        return isHeadAdmin(context) && (isFoodsquare(context) || isChain(context));
    }

    /**
     * 判断是否为美食广场
     * @param context
     * @return
     */
    public static boolean isFoodsquare(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null) {
            return "food_square".equals(userInfo.getMerchant_mode());
        } else {
            return false;
        }
    }

    /**
     * 判断当前账号是否是连锁父店
     * @param context
     * @return
     */
    public static boolean isChainMaster(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        // Equivalent to isMaster combined with isChain, with the null master id guarded before
        // equals is called.
        return  userInfo != null && userInfo.getMaster_id() != null && userInfo.getMaster_id().equals(userInfo.getRoot_id()) && isChain(context);
    }

    /**
     * 母账号
     * @param context
     * @return
     */
    public static boolean isMaster(Context context){
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null && userInfo.getMaster_id() != null) {
            return userInfo.getMaster_id().equals(userInfo.getRoot_id());
        } else {
            return false;
        }
    }

    /**
     * 判断当前账号是否是连锁店
     * @param context
     * @return
     */
    public static boolean isChain(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null) {
            return "chain".equals(userInfo.getMerchant_mode());
        } else {
            return false;
        }
    }

    /**
     * 判断当前账号是否是普通版
     * @param context
     * @return
     */
    public static boolean isNormal(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null) {
            return "normal".equals(userInfo.getMerchant_mode());
        } else {
            return false;
        }
    }

    /**
     * app运行的是否是连锁bn2.0
     * @param context
     * @return
     */
    public static boolean isIntrant(Context context) {
        // Always false; the context is not read.
        return false;
    }

    /**
     * 获取供应有权限的信息
     * @param context
     * @return
     */
    public static boolean isPartner(Context context) {
        ScmRoleBean scmRoleBean = (ScmRoleBean) PreferenceUtils.readObject(context, "supply_info_bean", "");
        if(scmRoleBean != null) {
            return scmRoleBean.isPartner();
        } else {
            return false;
        }
    }

    /**
     * 是否为供应商角色
     * @param context
     * @return
     */
    public static boolean isSupplier(Context context) {
        return "scm".equals(PreferenceUtils.getPrefString(context, "user_role_type", "normal"));
    }

    /**
     * 如果是连锁账号，判断是否是直营店
     * @param context
     * @return
     */
    public static boolean isChainDirect(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null) {
            return "direct".equals(userInfo.getStore_mode());
        } else {
            return false;
        }
    }

    /**
     * 如果是连锁账号，判断是否是联营店
     * @param context
     * @return
     */
    public static boolean isChainJoin(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if(userInfo != null) {
            return "join".equals(userInfo.getStore_mode());
        } else {
            return false;
        }
    }

    /**
     * 是否为系统消息会话
     * @param peer
     * @return
     */
    public static boolean isSpecialPeer(String peer) {
        // The peer must be non-null; the check is true when it contains any of five fixed names.
        return peer.contains("好哇秘书") || peer.contains("支付助手") || peer.contains("服务消息")|| peer.contains("工作通知")|| peer.contains("旺旺管理助手");
    }

    public static boolean isWindows(Context context) {
        // Always true, whatever the context.
        return true;
    }

    public static void saveChangRoleId(Context context, String roleId) {
        // Uses a key separate from getRoleId's "user_role_id", so saving here leaves the current
        // role id unchanged.
        PreferenceUtils.setPrefString(context, "user_role_id_old", roleId);
    }

    public static String getChangRoleId(Context context) {
        return PreferenceUtils.getPrefString(context, "user_role_id_old", "");
    }

    public static String getUserId(Context context) {
        // Returns the value saved under "LoginPhone", or empty when none is stored.
        return PreferenceUtils.getPrefString(context, "LoginPhone", "");
    }

    public static String getUserSig(Context context) {
        return PreferenceUtils.getPrefString(context, "im_user_sig", "");
    }

    public static String getLoginToken(Context context) {
        // A null context falls back to the application context, so callers without one can still
        // read the token.
        if (context == null) {
            context = OrderApplication.getContext();
        }
        return PreferenceUtils.getPrefString(context, "new_login_token", "");
    }

    public static boolean isLoginIM() {
        // True when the IM SDK reports a non-empty logged-in user.
        return !StringUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    public static boolean isAfterM() {
        // True on Android 6.0 (API 23) or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 判断是否为本人
     * @param context
     * @param userId
     * @return
     */
    public static boolean isSelfLogin(Context context, String userId) {
        // An empty id, or a stored user without an id, gives false; otherwise the two ids must
        // match exactly.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) PreferenceUtils.readObject(context, "userInfo", "");
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {
            return userId.equals(userInfo.getId());
        } else {
            return false;
        }
    }

    public static void savePrivateDomain(Context context,String superUrl) {
        PreferenceUtils.setPrefString(context,"privatedomain",superUrl);
    }

    /**
     * Returns what savePrivateDomain stored, or empty if nothing was saved.
     */
    public static String getPrivateDomain(Context context) {
        return PreferenceUtils.getPrefString(context, "privatedomain", "");
    }

    /**
     * Reads "token", a different key from getLoginToken's "new_login_token".
     */
    public static String getToken(Context context) {
        return PreferenceUtils.getPrefString(context, "token", "");
    }

}
