/*
 * Lets the user view and edit their instant-messaging profile: nickname, signature, two custom
 * fields and the avatar, and opens a business card screen. On creation a
 * FriendshipManagerPresenter asks for the user's own profile, and showUserInfo fills the views and
 * keeps the first profile in timUserProfile and in the IMUserInfo singleton. Each text row opens
 * EditActivity with a callback that writes one profile field; a successful return under
 * REQ_CHANGE_PROFILE fetches the profile again. The avatar goes from the picker dialog through
 * UCrop, then an upload through OkHttpUtilUsage, then a TIM profile update with the returned URL,
 * after which refreshUserInfo fetches the profile again and sets the result to OK.
 */
package com.bellator.psc.activity.home.user_manage;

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
import com.bellator.psc.activity.home.setting.BusinessCardActivity;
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
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.NetworkUtils;

public class UserInfoChangeActivity extends BaseActivity implements FriendInfoView, View.OnClickListener {

    private TextView nickname;
    private TextView mobile;
    private TextView field;
    private TextView selfmark;
    private TextView selfnotice;
    private FrameLayout head_avatar;
    private ImageView head_protrait;
    private TextView img_text;
    private RelativeLayout rl_nickname;
    private RelativeLayout rl_field;

    private RelativeLayout rl_selfmark;
    private RelativeLayout rl_selfnotice;
    private FriendshipManagerPresenter friendshipManagerPresenter;
    private TIMUserProfile timUserProfile;
    private UploadImageDialog uploadImageDialog;
    /**
     * Directory under the external storage root that is used only to build the output URI for
     * request code 1 in onActivityResult.
     */
    private static final String FILE_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "haowawang" + File.separator + "user_icon" + File.separator;
    /**
     * The same name is passed to the crop activity and used to open the file that is uploaded
     * after a crop.
     */
    private final String fileName = "haowawang_avatar.jpg";
    /**
     * All four text edits share this request code, so onActivityResult cannot tell which field
     * changed and fetches the whole profile again.
     */
    private final int REQ_CHANGE_PROFILE = 1000;
    private RelativeLayout rl_mobile;
    /**
     * initView calls setOnClickListener on this field, so injection must have filled it before
     * onCreate reaches initView.
     */
    @InjectView(id = R.id.rv_card_layout)
    RelativeLayout rv_card_layout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userinfo_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs after super.onCreate, which must already have set the content view, or
        // every findViewById here returns null.
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        nickname = (TextView) findViewById(R.id.nickname);
        mobile = (TextView) findViewById(R.id.mobile);
        field = (TextView) findViewById(R.id.field);
        selfmark = (TextView) findViewById(R.id.selfmark);
        selfnotice = (TextView) findViewById(R.id.selfnotice);
        head_avatar = (FrameLayout) findViewById(R.id.head_avatar);
        head_protrait = (ImageView) findViewById(R.id.head_protrait);
        img_text = (TextView) findViewById(R.id.img_text);
        rl_nickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        rl_field = (RelativeLayout) findViewById(R.id.rl_field);
        rl_selfmark = (RelativeLayout) findViewById(R.id.rl_selfmark);
        rl_selfnotice = (RelativeLayout) findViewById(R.id.rl_selfnotice);
        rl_nickname.setOnClickListener(this);
        rl_field.setOnClickListener(this);
        rl_selfnotice.setOnClickListener(this);
        rl_selfmark.setOnClickListener(this);
        head_avatar.setOnClickListener(this);
        rv_card_layout.setOnClickListener(this);
    }

    private void initData() {
        // showUserInfo, the FriendInfoView method this class implements, is where a fetched
        // profile list is rendered.
        friendshipManagerPresenter = new FriendshipManagerPresenter(this);
        friendshipManagerPresenter.getMyProfile();
    }

    @Override
    public void showUserInfo(List<TIMUserProfile> profiles) {
        // The loading dialog is dismissed even for an empty list; the method then returns and
        // leaves timUserProfile as it was, which is null on the first load, so the nickname and
        // card rows do nothing until a profile arrives.
        CustomDialogUtils.dismissLoadingDialog();
        if (profiles == null || profiles.size() <= 0) {
            return;
        }
        timUserProfile = profiles.get(0);
        IMUserInfo.getInstance().setTimUserProfile(profiles.get(0));
        // Custom fields are raw bytes keyed by tag and are decoded as UTF-8; a missing or empty
        // array leaves the view's current text unchanged. If customInfo itself is null, the get
        // throws, the catch below handles it, and the field and notice views keep their old text.
        Map<String, byte[]> customInfo = timUserProfile.getCustomInfo();
        try {
            nickname.setText(timUserProfile.getNickName());
            mobile.setText(timUserProfile.getIdentifier());
            selfmark.setText(timUserProfile.getSelfSignature());
            // The face URL goes with a two-character cut of the nickname, from
            // StringUtils.cutStringFromEnd, which is passed as the text for img_text.
            AvatarShow.setUserIcon(head_protrait, img_text, timUserProfile.getFaceUrl(),
                    StringUtils.cutStringFromEnd(timUserProfile.getNickName(), 2));
            byte[] fields = customInfo.get("Tag_Profile_Custom_field");
            byte[] attentions = customInfo.get("Tag_Profile_Custom_attention");
            if (fields != null && fields.length > 0) {
                field.setText(new String(fields, StandardCharsets.UTF_8));
            }
            if (attentions != null && attentions.length > 0) {
                selfnotice.setText(new String(attentions, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each text row opens EditActivity with a title, a starting value, REQ_CHANGE_PROFILE and
        // a callback that saves one field; the last argument is 128 for the field, signature and
        // notice rows and 20 for the nickname row.
        switch (v.getId()) {
            case R.id.head_avatar:
                showImgDilaog();
                break;
            case R.id.rl_field:
                // The field, signature and notice rows start from the trimmed text now on screen,
                // while the nickname row starts from timUserProfile.
                EditActivity.navToEdit(this, getResources().getString(R.string.setting_mine_info_change), field.getText().toString().trim(), REQ_CHANGE_PROFILE,
                        new EditActivity.EditInterface() {
                            @Override
                            public void onEdit(String editString, TIMCallBack callBack) {
                                // Writes under the same custom tag that showUserInfo reads, so the
                                // new value shows after the profile is fetched again.
                                FriendshipManagerPresenter.setMyCustomInfo("Tag_Profile_Custom_field", editString, callBack);

                            }
                        }, 128);
                break;
            case R.id.rl_nickname:
                // The nickname row needs a loaded profile for its starting value, so a click
                // before the first profile arrives is ignored.
                if (timUserProfile == null) {
                    break;
                }
                EditActivity.navToEdit(this, getResources().getString(R.string.setting_nick_name_change), timUserProfile.getNickName(), REQ_CHANGE_PROFILE,
                        new EditActivity.EditInterface() {
                            @Override
                            public void onEdit(String editString, TIMCallBack callBack) {
                                FriendshipManagerPresenter.setMyNick(editString, callBack);
                            }
                        }, 20);
                break;
            case R.id.rl_selfmark:
                EditActivity.navToEdit(this, getResources().getString(R.string.setting_mine_info_change), selfmark.getText().toString().trim(), REQ_CHANGE_PROFILE,
                        new EditActivity.EditInterface() {
                            @Override
                            public void onEdit(String editString, TIMCallBack callBack) {
                                FriendshipManagerPresenter.setMySignature(editString, callBack);

                            }
                        },128);
                break;
            case R.id.rl_selfnotice:
                EditActivity.navToEdit(this, getResources().getString(R.string.setting_mine_info_change), selfnotice.getText().toString().trim(), REQ_CHANGE_PROFILE,
                        new EditActivity.EditInterface() {
                            @Override
                            public void onEdit(String editString, TIMCallBack callBack) {
                                FriendshipManagerPresenter.setMyCustomInfo("Tag_Profile_Custom_attention", editString, callBack);

                            }
                        },128);
                break;
            case R.id.rv_card_layout:
                if (timUserProfile == null) {
                    break;
                }
                // Passes the profile's nickname, identifier and face URL, then an empty string and
                // "personal".
                BusinessCardActivity.toBusinessCardActivity(mContext,timUserProfile.getNickName(),timUserProfile.getIdentifier(),
                        timUserProfile.getFaceUrl(),"","personal");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including a cancel, ends here for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        File file;
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                // cropped avatar is ready for upload
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showToast(this, R.string.tip_nonet);
                    return;
                }
                // Reads the cropped image from the external storage root under fileName, not from
                // FILE_SAVE_PATH.
                file = new File(Environment.getExternalStorageDirectory(), fileName);
                // Uploads to folder "1"; the loading dialog opened in uploadFile stays up until
                // one branch of the upload or profile update dismisses it.
                uploadFile(file, "1");
                break;
            case REQ_CHANGE_PROFILE:
                ToastUtil.showToast(mContext, "修改成功");
                friendshipManagerPresenter.getMyProfile();
                // Setting RESULT_OK here lets the screen that opened this activity see that the
                // profile changed.
                setResult(RESULT_OK);
                break;
            case 1:
                String userId = IMUserInfo.getInstance().getId();
                // Builds the target URI from the directory, the user id and ".jpg"; for id "u1"
                // that is FILE_SAVE_PATH followed by "u1.jpg". TakePhotoEvent then turns it into
                // the URI given to the crop activity.
                Uri outputUri = Uri.parse(FILE_SAVE_PATH + userId + ".jpg");
                Uri cropUri = TakePhotoEvent.getInstance(this).getUploadTempFile(outputUri);
                TakePhotoEvent.getInstance(this).startCropActivity(cropUri, fileName);
                break;
        }
    }

    /**
     * 选择图片的Dialog
     */
    private void showImgDilaog() {
        // The dialog is created once and reused. Its listener turns the chosen path into a URI
        // with FileUtil.getUriCompatN and starts the crop, whose result onActivityResult handles
        // under UCrop.REQUEST_CROP.
        if (uploadImageDialog == null) {
            uploadImageDialog = new UploadImageDialog(this, R.style.BottomDialog);
            uploadImageDialog.setChooseImageListener(new UploadImageDialog.ChooseImageListener() {
                @Override
                public void imageListener(String path) {
                    File file = new File(path);
                    Uri outUri = FileUtil.getUriCompatN(mContext, file);
                    TakePhotoEvent.getInstance(UserInfoChangeActivity.this).startCropActivity(outUri, fileName);
                }
            });
        }
        uploadImageDialog.show();
    }

    public void refreshUserInfo() {
        // The presenter is created again if it is missing, so this method works even if initData
        // has not run.
        if (friendshipManagerPresenter == null) {
            friendshipManagerPresenter = new FriendshipManagerPresenter(this);
        }
        friendshipManagerPresenter.getMyProfile();
        // Marks the result OK at once, before the fetched profile has come back.
        setResult(RESULT_OK);
    }

    /**
     * Called with the uploaded image URL. An empty URL only closes the loading dialog. Otherwise
     * only the face URL is changed on the TIM profile; on error the dialog is closed with no
     * message, and on success refreshUserInfo fetches the profile again and showUserInfo closes
     * the dialog.
     */
    public void handleIdentityUpload(String url) {
        if (StringUtils.isEmpty(url)) {
            CustomDialogUtils.dismissLoadingDialog();
            return;
        }
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setFaceUrl(url);
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                CustomDialogUtils.dismissLoadingDialog();
            }

            @Override
            public void onSuccess() {
                UserInfoChangeActivity.this.refreshUserInfo();
            }
        });
    }


    private void uploadFile(File file, String folder) {
        // The dialog shown here is closed by whichever path ends the flow: an upload error, a
        // false result, null data, an empty URL, a TIM error, or showUserInfo after the profile is
        // fetched again.
        CustomDialogUtils.showLoadingDialog(mContext, null);
        OkHttpUtilUsage.uploadFile(this, file, folder, "1", new RetrofitListener<UploadBean>() {
            @Override
            public void onSuccess(final UploadBean upload) {
                // Both upload callbacks pass their work to handler before they touch dialogs,
                // toasts or the profile.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An upload counts only when the result flag is set and data is present;
                        // the returned src is then used as the new avatar URL.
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
                        // On an upload failure the listener's description text is shown to the
                        // user as is.
                        CustomDialogUtils.dismissLoadingDialog();
                        ToastUtil.showToast(mContext, description);
                    }
                });
            }
        });
    }
}
