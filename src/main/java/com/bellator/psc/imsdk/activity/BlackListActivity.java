/*
 * Shows the IM blacklist in a plain list and lets the user remove an account after confirming.
 * onCreate wires the title, empty view and adapter to the shared blackList, then load fetches the
 * list from the IM SDK and refreshes the adapter. Tapping a row opens a dialog; on confirm the
 * account goes to FriendshipManagerPresenter.delBlackList, and after a successful removal load
 * runs again, so the list always comes from a fresh fetch.
 */
package com.bellator.psc.imsdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import net.duohuo.dhroid.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 黑名单：列出拉黑的账号，点击可移出黑名单
 */
public class BlackListActivity extends BaseActivity {

    /**
     * Final and wrapped by the adapter, so it is updated in place with clear and addAll; assigning
     * a new list would leave the adapter showing the old one.
     */
    private final List<String> blackList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Made visible only when a successful load returns no entries; a failed load leaves it as it
     * was.
     */
    private TextView empty;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TemplateTitle title = (TemplateTitle) findViewById(R.id.black_list_title);
        title.setCanBack(true);
        title.setTitleText("黑名单");
        empty = (TextView) findViewById(R.id.black_list_empty);
        ListView listView = (ListView) findViewById(R.id.black_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, blackList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes blackList directly, which holds because the adapter wraps that
                // same list with no header rows.
                confirmRemove(blackList.get(position));
            }
        });
        // Runs last, after adapter and empty exist, since the success callback uses both.
        load();
    }

    private void load() {
        // Fetches the whole blacklist asynchronously; each success replaces the list, so calling
        // this again re-syncs with the SDK.
        TIMFriendshipManagerExt.getInstance().getBlackList(new TIMValueCallBack<List<String>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure only a toast is shown; the previous list and empty view stay as they
                // were.
                Toast.makeText(BlackListActivity.this, "获取黑名单失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<String> list) {
                // Clearing first keeps repeated loads from duplicating entries.
                blackList.clear();
                blackList.addAll(list);
                // Comes after the list change so the ListView redraws with the new entries.
                adapter.notifyDataSetChanged();
                empty.setVisibility(blackList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * identify is final so the anonymous dialog and SDK callbacks can use it.
     */
    private void confirmRemove(final String identify) {
        new AlertDialog.Builder(this)
                .setMessage("把 " + identify + " 移出黑名单？")
                .setNegativeButton("取消", null)
                .setPositiveButton("移出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The single account is wrapped in a one-element list because this call
                        // takes a list.
                        FriendshipManagerPresenter.delBlackList(Collections.singletonList(identify), new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int code, String desc) {
                                // On failure the list is left unchanged and only a toast is shown.
                                Toast.makeText(BlackListActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> results) {
                                // Reloads rather than removing the row locally, so the list shown
                                // after each removal comes from a fresh fetch.
                                load();
                            }
                        });
                    }
                })
                .show();
    }
}
