/*
 * Runs a member search off the main thread and broadcasts the raw response on the event bus under
 * TaskEvent.MEMBER_LIST_DATA. getMemberIdFromList starts MemberSearchTask, which shows a progress
 * dialog when asked. The task queries OkHttpUtilMember.searchMemberList in the background. Back on
 * the UI thread it closes the dialog and hands any non-empty response to handleMemberSearchList,
 * which fires the event.
 */
package com.bellator.psc.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.DialogUtil;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.TaskUtils;
import com.bellator.psc.util.okhttp3.OkHttpUtilMember;

public class MemberTask extends BaseTask {
    private String tag = MemberTask.class.getSimpleName();

    public MemberTask(Context mContext) {
        super(mContext);
    }

    //获取会员
    public void getMemberIdFromList(String str_content) {
        // The search text becomes params[0] in doInBackground, and the dialog is always requested
        // here.
        TaskUtils.executeAsyncTask(new MemberSearchTask(true), str_content);
    }

    //搜索会员
    class MemberSearchTask extends AsyncTask<String, Void, String> {
        private boolean showDialog;

        public MemberSearchTask(boolean showDialog) {
            this.showDialog = showDialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (showDialog) {
                DialogUtil.showDialog(mContext, "搜索中...");
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The last two arguments go as strings; "2147483647" is Integer.MAX_VALUE written out.
            return OkHttpUtilMember.searchMemberList(params[0], userInfo.getMaster_id(), "1", "2147483647");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            LogUtil.d(tag, "MemberSearchTask:" + result);
            // Closed before the emptiness check, so the dialog also goes away when nothing is
            // fired.
            DialogUtil.dismissDialog();
            if (!StringUtils.isEmpty(result)) {
                handleMemberSearchList(result);
            }

        }
    }

    //查询会员列表处理
    private void handleMemberSearchList(String result){
        // The cast needs mContext to be an Activity, or it throws ClassCastException; a finished
        // activity gets no event.
        if (CommonUtils.isActivityFinished((Activity) mContext)) {
            return;
        }
        LogUtil.d(tag, "handleMemberSearchList:" + result);
        eventBus.fireEvent(TaskEvent.MEMBER_LIST_DATA, result);
    }
}
