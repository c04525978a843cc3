/*
 * Builds a message string for an API call. The api, task id, params and fixed platform and action
 * values go into custom_content, which is wrapped and paired with the user info read from
 * preferences at construction. FastJsonUtil then serialises the result.
 */
package com.bellator.psc.util;

import android.content.Context;

import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.data.workman.MessageBeanUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidSocketSend {
    private Context mContext;

    private UserInfo userinfo;

    private static AndroidSocketSend instance;

    public AndroidSocketSend(Context mContext) {
        this.mContext = mContext;
        userinfo = (UserInfo) PreferenceUtils.readObject(mContext,
                "userInfo", "");
    }

    /**
     * Created lazily once; later calls return it with the first caller's context and user info and
     * ignore their own context.
     */
    public static AndroidSocketSend getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidSocketSend(context);
        }
        return instance;
    }

    public String getBaseSendMessage(String api, String task_id, JSONObject parm) throws JSONException {
        JSONObject custom_content = new JSONObject();
        custom_content.put("api", api);
        custom_content.put("task_id", task_id);
        custom_content.put("param", parm);
        custom_content.put("platform", "cmember");
        custom_content.put("action", "android.api");

        JSONObject jo = new JSONObject();
        jo.put("custom_content", custom_content);


        return FastJsonUtil.toJsonString(MessageBeanUtil.createMessageBean(mContext, userinfo, jo.toString()));
    }


}
