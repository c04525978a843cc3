/*
 * Lets the user name a new group, see the picked members and a combined avatar, then create the
 * group and return to the home page. The caller passes face URLs and member ids through
 * toGroupDetailActivity, and initData builds a tiled avatar from the face URLs on a worker thread
 * and shows the member count. Tapping create saves the avatar view to a PNG and uploads it.
 * Whether or not the upload succeeds, it then calls fastCreateGroup with the picked members minus
 * the current user. On success the uploaded URL becomes the group face and ActivityTack goes home.
 * The create button stays disabled from the tap until the group call reports back.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UploadBean;
import com.bellator.psc.imsdk.adapter.GroupDetailMemAdapter;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.presenter.GroupManagerPresenter;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.util.AvatarUtils;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.imsdk.util.FileUtil;
import com.bellator.psc.util.DialogUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;
import com.bellator.psc.view.CustomGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;

/**
 * 创建群聊详情界面
 */
public class CreateGroupDetailActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView group_avatar;
    private CircleImageView avatar_edit;
    private EditText group_name_et;
    private TextView group_number;
    private CustomGridView gridView;
    private RelativeLayout bottom_create;
    /**
     * Request code used when the member grid reopens member selection.
     */
    private final int CHOOSE_MEM_CODE = 100;
    /**
     * Request code for ChooseAvatarActivity; onActivityResult acts only on this one.
     */
    private final int REQ_CHANGE_AVATAR = 200;

    private GroupDetailMemAdapter groupMemberAdapter;
    /**
     * Face URLs shown by the member grid, filled once from the intent in initData.
     */
    private ArrayList<String> selectList = new ArrayList<>();

    /**
     * Entry point; both lists travel as intent extras and are read back in initData, setAvatar and
     * membersWithoutMe, which all iterate or size them, so both must be non-null.
     */
    public static void toGroupDetailActivity(Activity context, ArrayList<String> faceUrl, ArrayList<String> selectIds) {
        Intent intent = new Intent(context, CreateGroupDetailActivity.class);
        intent.putStringArrayListExtra("faceUrl", faceUrl);
        intent.putStringArrayListExtra("selectIds", selectIds);
        context.startActivity(intent);
    }

    private String mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData writes into group_number and gridView, which
        // initView looks up.
        initView();
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_group_detail;
    }

    private void initView() {
        group_avatar = (CircleImageView) findViewById(R.id.group_avatar);
        avatar_edit = (CircleImageView) findViewById(R.id.avatar_edit);
        group_name_et = (EditText) findViewById(R.id.group_name_et);
        group_number = (TextView) findViewById(R.id.group_number);
        gridView = (CustomGridView) findViewById(R.id.group_mem_gv);
        bottom_create = (RelativeLayout) findViewById(R.id.bottom_create);
        group_avatar.setOnClickListener(this);
        bottom_create.setOnClickListener(this);
        // Hides the keyboard when the name field loses focus, using the window token of whichever
        // view holds focus now.
        group_name_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    View v = getCurrentFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    group_name_et.clearFocus();
                }
            }
        });
    }

    private void initData() {
        ArrayList<String> faceUrl = getIntent().getStringArrayListExtra("faceUrl");
        final ArrayList<String> selectIds = getIntent().getStringArrayListExtra("selectIds");
        // Starts the asynchronous avatar build; the member grid below is fed the same face URLs.
        setAvatar(faceUrl);
        selectList.clear();
        selectList.addAll(faceUrl);
        // The count includes the current user: if selectIds already holds the own id its size is
        // shown as is, otherwise one is added, e.g. three picked friends without the own id show
        // 4人.
        if (selectIds != null && selectIds.contains(BooleanConfig.getUserId(mContext))) {
            group_number.setText(selectIds.size() + "人");
        } else {
            group_number.setText(selectIds.size() + 1 + "人");
        }
        groupMemberAdapter = new GroupDetailMemAdapter(this, selectList);
        gridView.setAdapter(groupMemberAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reopens member selection with the same ids under CHOOSE_MEM_CODE.
                GroupChatStructureActivity.toActivity(CreateGroupDetailActivity.this, selectIds, true, true, CHOOSE_MEM_CODE);
            }
        });
    }

    /**
     * Runs on a new thread because each Glide get() blocks. Entries starting with http are fetched
     * as 200x200 bitmaps, and the rest go in as the text StringUtils.cutStringFromEnd returns.
     * AvatarUtils.getAvatar then merges the mixed list into one 200x200 bitmap.
     */
    public void setAvatar(List<String> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap avatar = null;
                final List<Object> avatarList = new ArrayList<>();
                for (String url : list) {
                    if (url.startsWith("http")) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = Glide.with(CreateGroupDetailActivity.this).asBitmap().load(url).into(200, 200).get();
                            avatarList.add(bitmap);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String name = StringUtils.cutStringFromEnd(url, 1);
                        avatarList.add(name);
                    }
                }
                avatar = AvatarUtils.getAvatar(avatarList, 200, 200);
                final Bitmap finalAvatar = avatar;
                // The view may only be changed on the UI thread, so the finished bitmap is posted
                // back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The drawing cache is turned on so onClick can read the shown image back
                        // with getDrawingCache.
                        group_avatar.setDrawingCacheEnabled(true);
                        group_avatar.setImageBitmap(finalAvatar);
                    }
                });
            }
        }).start();

    }

    /**
     * Both buttons work from the avatar as currently drawn. The cache is therefore enabled and
     * read before the switch, and turned off only after the bitmap has been written to a file.
     */
    @Override
    public void onClick(View view) {
        group_avatar.setDrawingCacheEnabled(true);
        Bitmap bitmap = group_avatar.getDrawingCache();
        switch (view.getId()) {
            case R.id.group_avatar://跳转到更换头像界面，变更头像
                // The current avatar is saved under the name group_url, and its path goes to
                // ChooseAvatarActivity together with the typed name; the chosen image comes back
                // in onActivityResult.
                String path = FileUtil.createFile(bitmap, "group_url");
                startActivityForResult(new Intent(CreateGroupDetailActivity.this, ChooseAvatarActivity.class)
                                .putExtra("group_name", group_name_et.getText().toString())
                                .putExtra("group_url", path),
                        REQ_CHANGE_AVATAR);
                break;
            case R.id.bottom_create://创建群聊
                // Blocks a second create while the upload and group creation run;
                // fastCreateGroup's callbacks turn it back on.
                bottom_create.setEnabled(false);
                String name = group_name_et.getText().toString();
                // An empty name gives the file 群聊.png, matching the default group name used in
                // fastCreateGroup.
                File file = FileUtil.createFileReturnFile(bitmap,
                        TextUtils.isEmpty(name) ? "群聊" + ".png" : name + ".png");
                uploadFile(file, "1");
                break;
        }
        group_avatar.setDrawingCacheEnabled(false);
    }

    public void fastCreateGroup(ArrayList<String> mSelectIds, String groupName, final String faceUrl) {
        // Creates a Public group; faceUrl is null when the upload failed, and then changeAvatr
        // sends nothing afterwards.
        GroupManagerPresenter.createGroup(faceUrl,
                TextUtils.isEmpty(groupName) ? "群聊" : groupName, "Public", mSelectIds,
                new TIMValueCallBack<String>() {
                    @Override
                    public void onError(int i, String s) {
                        CustomDialogUtils.dismissLoadingDialog();
                        bottom_create.setEnabled(true);
                        // Error code 80001 gets its own message
                        // (create_group_fail_because_wording); any other code gets the generic
                        // failure text.
                        if (i == 80001) {
                            Toast.makeText(mContext, getString(R.string.create_group_fail_because_wording),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, getString(R.string.create_group_fail), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        CustomDialogUtils.dismissLoadingDialog();
                        bottom_create.setEnabled(true);
                        // The returned string is used as the group id when setting the face.
                        if (!TextUtils.isEmpty(s)) {
                            changeAvatr(s, faceUrl);
                        }
                        // Goes to the home page even when no group id came back.
                        ActivityTack.getInstanse().toHomePageActivity();
                    }
                });
    }

    /**
     * The picked members without the current user's identifier, which createGroup must not get.
     */
    private ArrayList<String> membersWithoutMe() {
        // Reads the intent extra again on each call and collects into a new list, leaving the
        // intent's list unchanged.
        List<String> list = getIntent().getStringArrayListExtra("selectIds");
        TIMUserProfile timUserProfile = IMUserInfo.getInstance().getTimUserProfile();
        // The own id comes from the IM profile here, while initData's count uses
        // BooleanConfig.getUserId. With no profile loaded the id is empty, and only empty entries
        // would be dropped.
        String identifier = timUserProfile != null ? timUserProfile.getIdentifier() : "";
        ArrayList<String> resultList = new ArrayList<>();
        for (String s : list) {
            if (!s.equals(identifier)) {
                resultList.add(s);
            }
        }
        return resultList;
    }

    /**
     * Shows the loading dialog that fastCreateGroup's callbacks dismiss. Every upload outcome ends
     * in fastCreateGroup, so a failed upload still creates the group, only without a face URL.
     */
    public void uploadFile(File file, String type) {
        CustomDialogUtils.showLoadingDialog(mContext, null);
        OkHttpUtilUsage.uploadFile(mContext, file, type, "1", new RetrofitListener<UploadBean>() {
            @Override
            public void onSuccess(UploadBean upload) {
                // Result handling is posted through handler before it reads group_name_et and
                // starts group creation.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<String> resultList = membersWithoutMe();

                        // Only a true result that carries data supplies the src URL; the other two
                        // branches pass null.
                        if (upload.isResult()) {
                            if (upload.getData() != null) {
                                String src = upload.getData().getSrc();
                                fastCreateGroup(resultList, group_name_et.getText().toString(), src);
                            } else {
                                fastCreateGroup(resultList, group_name_et.getText().toString(), null);
                            }
                        } else {
                            fastCreateGroup(resultList, group_name_et.getText().toString(), null);
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fastCreateGroup(membersWithoutMe(), group_name_et.getText().toString(), null);
                    }
                });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //requestCode标识请求的标 resultCode表示有数据
        if (resultCode == RESULT_OK && requestCode == REQ_CHANGE_AVATAR) {
            // ChooseAvatarActivity returns the image path under filePath. The image is shown only
            // if the file exists, and it then becomes what onClick captures for the upload.
            String absolutePath = data.getStringExtra("filePath");
            File file = new File(absolutePath);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
                group_avatar.setImageBitmap(bitmap);
            }
        }
    }

    //改变群头像
    public void changeAvatr(String groupId, String groupFaceUrl) {
        // Needs both a group id and a face URL; if either is empty nothing is sent.
        if (StringUtils.isEmpty(groupFaceUrl) || TextUtils.isEmpty(groupId)) {
            return;
        }
        TIMGroupManagerExt.ModifyGroupInfoParam modifyGroupInfoParam = new TIMGroupManagerExt.ModifyGroupInfoParam(groupId);
        modifyGroupInfoParam.setFaceUrl(groupFaceUrl);
        // Both callbacks are empty, so a failed face update goes unreported and does not change
        // the flow.
        TIMGroupManagerExt.getInstance().modifyGroupInfo(modifyGroupInfoParam, new TIMCallBack() {

            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

}
