/*
 * Static helpers around login state: checking it, masking digits for guests, and opening the
 * login, main or start screens. toCommonLogin joins them, running a callback for signed-in users
 * and sending everyone else to the login screen.
 */
package com.bellator.psc.main.common.utils;

import android.content.Context;
import android.content.Intent;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.activity.PscAppStart;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.event.login.LoginOutEvent;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.present.contract.PscACaBack;

public class PscLoginUtils {
    public static boolean isUserLogin(Context context) {
        return BooleanConfig.isUserLogin(context);
    }

    /**
     * When no user is logged in, each digit is replaced with "*" and other characters are kept, so
     * "138 5678" becomes "*** ****". Login state is read from the application context.
     */
    public static String getStarStr(String str) {
        if (BooleanConfig.isUserLogin(OrderApplication.getContext())) {
            return str;
        } else {
            return str.replaceAll("\\d","*");
        }
    }

    public static void navToLogin(Context context) {
        // The logout event fires before the login screen opens.
        LoginOutEvent.getInstance().loginOutEvent(context);

        Intent intent = new Intent(context, NewLoginActivity.class);

        context.startActivity(intent);
    }

    public static void toMainHome(Context context) {
        Intent intent = new Intent(context, MainPageActivity.class);
        intent.putExtra("extra_position", 0);
        context.startActivity(intent);
    }

    public static void toAppStar(Context context) {
        Intent intent = new Intent(context, PscAppStart.class);
        context.startActivity(intent);
    }

    /**
     * @param pscAIsLoginCallBack 用户登录已经处理过的状态
     */
    public static void toCommonLogin(Context context, PscACaBack.PscAIsLoginCallBack pscAIsLoginCallBack) {
        // The callback runs only when the user is already logged in, and always receives true; a
        // guest is sent to login and the callback is not called.
        if (PscLoginUtils.isUserLogin(context)) {
            if (pscAIsLoginCallBack != null) {
                pscAIsLoginCallBack.login(true);
            }
        } else {
            PscLoginUtils.navToLogin(context);
        }
    }
}
