/*
 * Answers permission questions from stored auth data. getAuth reads the JSON saved under
 * "auth_bean" and parses it with Gson into an AuthBean. isExsitModules and hasFunctions then scan
 * its module or function list for an alias match. Each query re-reads and re-parses the stored
 * JSON, so it reflects the latest saved value. Both checks answer false when there is no name, no
 * bean, no list or no match.
 */
package com.bellator.psc.auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.data.login.AuthBean;
import com.bellator.psc.util.PreferenceUtils;

import java.util.List;

public class AuthHelp {

    public static AuthBean getAuth() {
        String json = PreferenceUtils.getPrefString(OrderApplication.getContext(), "auth_bean", "");
        // An empty or absent string returns null without calling Gson.
        if (!TextUtils.isEmpty(json)) {
            AuthBean authBean = new Gson().fromJson(json, new TypeToken<AuthBean>() {
            }.getType());
            if (authBean != null) {
                return authBean;
            } else {
                return null;
            }
        }
        return null;
    }

    public static boolean isExsitModules(String moudleName) {
        if (TextUtils.isEmpty(moudleName)) {
            return false;
        }
        AuthBean authBean = getAuth();
        if (authBean != null){
            if (authBean.getModules() != null && authBean.getModules().size() > 0) {
                List<AuthBean.ModulesBean> modulesBeanList = authBean.getModules();
                boolean isExsit = false;
                // Only the first module whose alias equals the name counts: its isIs flag is the
                // answer, and later entries with the same alias are ignored.
                for (AuthBean.ModulesBean moudles:modulesBeanList){
                    if (moudleName.equals( moudles.getAlias())) {
                        isExsit = moudles.isIs();
                        break;
                    }
                }
                return isExsit;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }


    public static boolean  hasFunctions( FuctionAlias  alias) {
        if(alias == null){
            return false;
        }
        boolean result = false;
        AuthBean authBean = getAuth();
        if(authBean != null){
            List<AuthBean.FunctionsBean> functionsBeans = authBean.getFunctions();
            if(functionsBeans != null &&functionsBeans.size()>0){
                for(AuthBean.FunctionsBean bean:functionsBeans){
                    // Compares the enum's alias string; ADD, for example, gives "add". A matching
                    // entry whose isIs is false stops the scan and yields false.
                    if(alias.getAlias().equals(bean.getAlias())){
                        if(bean.isIs()){
                            result =  true;
                        }
                        break;
                    }
                }
            }
        }
        return result;
    }

}
