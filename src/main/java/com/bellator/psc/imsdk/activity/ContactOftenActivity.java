/*
 * Lists people the user has chatted with one-to-one in the last 15 days, and opens a profile when
 * one is tapped. initView sets up the list and fires a request event on the bus. The reply arrives
 * in showLatestMessage, which filters the conversations and turns each one into a StaffListBean,
 * with the conversation identifier stored as tel. Tapping the row view passes that identifier to
 * FriendProfileActivity.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.adapter.ContactOftenAdapter;
import com.bellator.psc.imsdk.model.Conversation;
import com.bellator.psc.imsdk.model.NomalConversation;
import com.bellator.psc.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 最近联系人 Activity
 */
public class ContactOftenActivity extends BaseActivity {
    @InjectView(id = R.id.rv_contact)
    RecyclerView mRvContact;

    /**
     * Created in initView before the request event fires, so it already exists when the reply
     * handler calls setNewData.
     */
    ContactOftenAdapter mContactOftenAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_often;
    }

    public static void toActivity(Activity activity){
        Intent intent = new Intent(activity, ContactOftenActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        mContactOftenAdapter = new ContactOftenAdapter();
        mContactOftenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int vId = view.getId();

                // Only taps on this child view open a profile; taps on other child views are
                // ignored.
                if (vId == R.id.ll_item_structure_serach){
                    StaffListBean item = mContactOftenAdapter.getItem(position);

                    if (item != null){
                        // The value in tel is the conversation identifier, passed on unchanged.
                        FriendProfileActivity.toFriendProfileActivity(ContactOftenActivity.this, item.getTel());
                    }
                }
            }
        });
        mRvContact.setLayoutManager(new LinearLayoutManager(this));
        mRvContact.setAdapter(mContactOftenAdapter);

        getLatestContact();
    }

    private void getLatestContact(){
        // The reply comes back under a different event name and is handled by showLatestMessage.
        getBus().fireEvent("event_contact_latest_message_qequest");
    }

    @OnEvent(name = "event_contact_latest_message_response", onBefore = false, ui = true)
    public void showLatestMessage(List<Conversation> conversations){
        if (conversations != null && conversations.size() > 0) {
            List<Conversation> tempList = new ArrayList<>();
            for (Conversation conversation : conversations) {
                // Keeps only one-to-one NomalConversation entries, and drops the one whose
                // identifier is the fixed work-notice name.
                if (conversation instanceof NomalConversation
                        && conversation.getType() == TIMConversationType.C2C
                        && !"工作通知".equals(conversation.getIdentify())) {
                    tempList.add(conversation);
                }
            }

            if (tempList.size() > 0){
                List<StaffListBean> list = new ArrayList<>();
                String userId = BooleanConfig.getUserId(mContext);
                // Both bounds are divided down to seconds (now, and 15 days before now) so they
                // can be compared with getLastMessageTime.
                long time = TimeUtils.getCurrentTimeInLong() / 1000;
                long lastMinMonth = TimeUtils.getDateBefore(new Date(), 15).getTime() / 1000;

                for(Conversation conversation : tempList) {
                    // The conversation carrying the user's own id is skipped.
                    if (!conversation.getIdentify().equals(userId)) {
                        NomalConversation nomalConversation = (NomalConversation) conversation;
                        // The bounds are strict, so a message at exactly the cut-off second or at
                        // the current second is left out.
                        if (nomalConversation.getLastMessageTime() > lastMinMonth && nomalConversation.getLastMessageTime() < time) {
                            StaffListBean bb = new StaffListBean();
                            bb.setName(conversation.getName());
                            bb.setTel(conversation.getIdentify());

                            list.add(bb);
                        }
                    }
                }

                // With no matching rows, the adapter keeps the data it already had; an empty list
                // is never pushed.
                if (list.size() > 0){
                    mContactOftenAdapter.setNewData(list);
                }
            }
        }
    }
}
