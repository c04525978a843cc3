/*
 * Shows the signed-in user's avatar, nickname and identifier from the IM profile, and lets the
 * user change the nickname or the avatar. Creating the view data asks the presenter for the
 * profile, and the result comes back through showUserInfo, which fills the views. The nickname
 * goes through EditActivity and returns as REQ_CHANGE_PROFILE. The avatar runs through a chain of
 * results handled in onActivityResult: pick or shoot, crop (code 69), upload the file to the app
 * server, set the returned URL as the IM face URL, then reload the profile. The loading dialog
 * opened before the upload stays up until one of the failure branches or the reloaded profile
 * closes it.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.data.UploadBean;
import com.bellator.psc.event.uploadImage.TakePhotoEvent;
import com.bellator.psc.imsdk.activity.EditActivity;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.imsdk.viewfeatures.FriendInfoView;
import com.bellator.psc.util.FileUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;
import com.bellator.psc.view.dialog.UploadImageDialog;

import java.io.File;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.NetworkUtils;

public class PscMineHeadActivity extends BaseActivity implements FriendInfoView, View.OnClickListener {
    /**
     * Built once when the class loads and ends with a separator, so the user id plus ".jpg" can be
     * appended directly.
     */
    private static final String FILE_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator + "psc" + File.separator + "user_icon" + File.separator;
    @InjectView(id = R.id.fl_psc_back)
    FrameLayout mFlBack;
    @InjectView(id = R.id.iv_head_image)
    ImageView mIvHeadImage;
    @InjectView(id = R.id.tv_head_image)
    TextView mTvHeadImage;
    @InjectView(id = R.id.fl_head_avatar)
    FrameLayout mFlHeadAvatar;

    @InjectView(id = R.id.tv_psc_nickname)
    TextView mTvNickName;
    @InjectView(id = R.id.rl_psc_nickname)
    RelativeLayout mRlNickName;

    @InjectView(id = R.id.tv_psc_mobile)
    TextView mTvMobile;

    private UploadImageDialog uploadImageDialog;

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PscMineHeadActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setViewData();
    }

    private void setViewData() {
        mFlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFlHeadAvatar.setOnClickListener(this);
        mRlNickName.setOnClickListener(this);
        // The presenter must exist before any profile reload; notifyUserInfo recreates it if it is
        // somehow null.
        managerPresenter = new FriendshipManagerPresenter(this);
        managerPresenter.getMyProfile();
    }

    private TIMUserProfile timUserProfile;
    private FriendshipManagerPresenter managerPresenter;

    @Override
    public void showUserInfo(List<TIMUserProfile> list) {
        // Dismissed before the empty check so the loading dialog closes even when no profile comes
        // back, which also ends the avatar-upload chain.
        CustomDialogUtils.dismissLoadingDialog();
        if (list == null || list.size() <= 0) {
            return;
        }
        // Only the first profile is used; it is also stored in the IMUserInfo singleton so the id
        // read in onActivityResult reflects it.
        timUserProfile = list.get(0);
        IMUserInfo.getInstance().setTimUserProfile(list.get(0));
        // Any exception while filling the views is printed and swallowed, so a bad profile field
        // leaves the screen partly filled rather than crashing.
        try {
            mTvNickName.setText(timUserProfile.getNickName());
            mTvMobile.setText(timUserProfile.getIdentifier());
            AvatarShow.setUserIcon(mIvHeadImage, mTvHeadImage, timUserProfile.getFaceUrl(),
                    StringUtils.cutStringFromEnd(timUserProfile.getNickName(), 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_head_avatar:
                showImageDilaog();
                break;
            case R.id.rl_psc_nickname:
                // Falls back to an empty string when the profile has not loaded yet. The edit
                // screen reports back with REQ_CHANGE_PROFILE, and its callback saves the typed
                // value through setMyNick.
                EditActivity.navToEdit(this, getResources().getString(R.string.setting_nick_name_change),
                        timUserProfile == null ? "" : timUserProfile.getNickName(), REQ_CHANGE_PROFILE, new EditActivity.EditInterface() {
                            @Override
                            public void onEdit(String value, TIMCallBack cb) {
                                FriendshipManagerPresenter.setMyNick(value, cb);
                            }
                        }, 20);
                break;
            default:
                break;
        }
    }

    /**
     * Must differ from the request codes 1 and 69 that onActivityResult also handles, or the
     * switch would confuse the nickname result with the image steps.
     */
    private final int REQ_CHANGE_PROFILE = 1000;

    private void showImageDilaog() {
        // The dialog and its listener are built once and reused on later taps.
        if (uploadImageDialog == null) {
            uploadImageDialog = new UploadImageDialog(this, R.style.BottomDialog);
            uploadImageDialog.setChooseImageListener(new UploadImageDialog.ChooseImageListener() {
                @Override
                public void imageListener(String path) {
                    File file = new File(path);
                    // The chosen path is turned into a Uri through FileUtil.getUriCompatN before
                    // being handed to the crop step with the shared fileName.
                    Uri uri = FileUtil.getUriCompatN(mContext, file);

                    TakePhotoEvent.getInstance(PscMineHeadActivity.this).startCropActivity
                            (uri, fileName);
                }
            });
        }
        uploadImageDialog.show();
    }

    /**
     * The same name is given to each crop request, and the upload step reads a file of this name
     * from the external storage root.
     */
    private final String fileName = "psc_avatar.jpg";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results for any request are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // image taken or chosen: crop it
                case 1:
                    // For example, an id of "abc" gives a Uri for "<external
                    // storage>/psc/user_icon/abc.jpg", which is passed through getUploadTempFile
                    // before cropping.
                    String identify = IMUserInfo.getInstance().getId();
                    Uri uri = Uri.parse(FILE_SAVE_PATH + identify + ".jpg");
                    Uri tmpUri = TakePhotoEvent.getInstance(this).getUploadTempFile(uri);
                    TakePhotoEvent.getInstance(this).startCropActivity(tmpUri, fileName);
                    break;
                // cropping done: upload the avatar
                case 69:
                    // Returns before the loading dialog is shown, so nothing needs dismissing when
                    // offline.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showToast(this, R.string.tip_nonet);
                        return;
                    }
                    uploadFile(new File(Environment.getExternalStorageDirectory(),
                            fileName), "1");
                    break;
                case REQ_CHANGE_PROFILE:
                    ToastUtil.showToast(mContext, "修改成功");
                    // Reloads the profile so the new nickname appears, and marks the result OK for
                    // the caller.
                    managerPresenter.getMyProfile();
                    setResult(Activity.RESULT_OK);
                    break;
            }
        }
    }

    private void uploadFile(File file, String type) {
        // This dialog is closed by each failure branch below; on success it stays open through
        // handleIdentityUpload until showUserInfo dismisses it.
        CustomDialogUtils.showLoadingDialog(mContext, null);
        OkHttpUtilUsage.uploadFile(this, file, type, "1", new RetrofitListener<UploadBean>() {
            @Override
            public void onSuccess(final UploadBean upload) {
                // Callbacks are posted through handler before touching views or dialogs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Three outcomes: result with data continues to the IM update, result
                        // without data shows a data-null toast, and a false result shows the
                        // server's message.
                        if (upload.isResult()) {
                            if (upload.getData() != null) {
                                String url = upload.getData().getSrc();
                                handleIdentityUpload(url);

                            } else {
                                CustomDialogUtils.dismissLoadingDialog();
                                ToastUtil.showToast(mContext, R.string.data_null);
                            }
                        } else {
                            CustomDialogUtils.dismissLoadingDialog();
                            ToastUtil.showToast(mContext, upload.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onError(final String description) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialogUtils.dismissLoadingDialog();
                        ToastUtil.showToast(mContext, description);
                    }
                });
            }
        });
    }

    /**
     * 上传到腾讯服务器
     */
    public void handleIdentityUpload(String url) {
        // An empty URL ends the chain here with only the dialog dismissed.
        if (StringUtils.isEmpty(url)) {
            CustomDialogUtils.dismissLoadingDialog();
            return;
        }
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        // Only the face URL is set on the parameter object.
        param.setFaceUrl(url);
        // 开放接口修改头像
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // The error code and message are dropped; the user sees only the dialog closing.
                CustomDialogUtils.dismissLoadingDialog();
            }

            @Override
            public void onSuccess() {
                notifyUserInfo();
            }
        });
    }

    public void notifyUserInfo() {
        if (managerPresenter == null)
            managerPresenter = new FriendshipManagerPresenter(this);
        // The reloaded profile arrives in showUserInfo, which dismisses the loading dialog and
        // redraws the avatar from the new face URL.
        managerPresenter.getMyProfile();
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_mine_head;
    }

}
