/*
 * Builds the outgoing "say" envelope that BaseEvent turns into JSON and fires for the workman and
 * Android LAN transports. The caller's JSON content string is parsed into a content bean. A send
 * block names the target group channel, and the timestamp is in whole seconds.
 */
package com.bellator.psc.data.workman;

import android.content.Context;

import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.data.workman.send.CustomBean;
import com.bellator.psc.data.workman.send.MessageBean;
import com.bellator.psc.data.workman.send.SnackCustomBean;
import com.bellator.psc.util.FastJsonUtil;

import java.util.Arrays;

public class MessageBeanUtil {

    /**
     * Content is parsed as SnackCustomBean in fast-food mode and as CustomBean otherwise. The user
     * supplies both the token and the master id used in the channel name.
     */
    public static MessageBean createMessageBean(Context context,UserInfo user, String content) {
        MessageBean messageBean = new MessageBean();
        messageBean.setToken(user.getToken());
        messageBean.setAction(WorkManConfig.ACTION_MESSAGE);
        messageBean.setTimestamp(System.currentTimeMillis() / 1000);
        MessageBean.ValueBean valueBean = new MessageBean.ValueBean();
        if (BooleanConfig.isFastFood(context))
            valueBean.setContent(FastJsonUtil.model(content, SnackCustomBean.class));
        else
            valueBean.setContent(FastJsonUtil.model(content, CustomBean.class));
        MessageBean.ValueBean.SendBean sendBean = new MessageBean.ValueBean.SendBean();
        sendBean.setType("group");
        final String[] values;
        if(BooleanConfig.isWindows(context)){//pc
            // The version is compared as a plain string. Against "1.4.7", "1.5.0" gives a positive
            // result and selects the window-server channel, while "1.4.6" falls back to the group
            // channel.
            if(user.getVersion().compareTo("1.4.7")>=0){
                values= new String[]{
                        "merchant_" + user.getMaster_id() + "_window_server_master",
                };
            }else {
                values= new String[]{
                        "group_c_merchant_" + user.getMaster_id(),
                };
            }
        }else {
            values= new String[]{
                    "group_c_merchant_" + user.getMaster_id(),
            };
        }
        sendBean.setValue(
                Arrays.asList(values)
        );
        valueBean.setSend(sendBean);
        messageBean.setValue(valueBean);
        return messageBean;
    }

    /**
     * This variant takes no user. The token is empty, the content is always parsed as CustomBean
     * whatever the fast-food setting, and the recipient list is empty.
     */
    public static MessageBean createMessageBean(Context context, String content) {
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(WorkManConfig.ACTION_MESSAGE);
        messageBean.setToken("");
        messageBean.setTimestamp(System.currentTimeMillis() / 1000);
        MessageBean.ValueBean valueBean = new MessageBean.ValueBean();
        valueBean.setContent(FastJsonUtil.model(content, CustomBean.class));
        String[] values = new String[0];
        MessageBean.ValueBean.SendBean sendBean = new MessageBean.ValueBean.SendBean();
        sendBean.setType("group");
        sendBean.setValue(Arrays.asList(values));
        valueBean.setSend(sendBean);
        messageBean.setValue(valueBean);
        return messageBean;
    }
}
