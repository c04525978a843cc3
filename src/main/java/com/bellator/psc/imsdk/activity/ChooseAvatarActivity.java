/*
 * Screen for choosing a group avatar. It shows the group name and the current avatar file from
 * intent extras above a grid of ten preset drawables. Tapping the first cell opens
 * UploadImageDialog, and the picked image is sent to cropping. Tapping any other cell puts that
 * preset into the preview. The crop result returns through onActivityResult, which loads the
 * cropped file into the preview. The title's action button saves the preview as a bitmap file and
 * returns its path under "filePath" with RESULT_OK.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.event.uploadImage.TakePhotoEvent;
import com.bellator.psc.imsdk.adapter.ChooseAvatarAdapter;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.FileUtil;
import com.bellator.psc.view.CustomGridView;
import com.bellator.psc.view.dialog.UploadImageDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

public class ChooseAvatarActivity extends BaseActivity {

    private CircleImageView group_avatar;
    private TextView group_name;
    private CustomGridView choose_gridview;
    /**
     * Grid positions match these indexes. Position 0 opens the picker in onItemClick and never
     * sets avatar0 as the preview.
     */
    private final int[] avatar_array = new int[] { R.drawable.avatar0,R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3,
            R.drawable.avatar4, R.drawable.avatar5, R.drawable.avatar6, R.drawable.avatar7,
            R.drawable.avatar8, R.drawable.avatar9 };

    private TemplateTitle chooseTitle;

    private UploadImageDialog uploadImageDialog;

    private ChooseAvatarAdapter chooseAvatarAdapter;

    /**
     * Directory on external storage; it is used only to build the image Uri in the request code 1
     * branch.
     */
    private static final String FILE_SAVE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "haowawang" + File.separator + "user_icon" + File.separator;

    /**
     * One name is shared by the crop output, the request code 1 Uri and the saved result, so each
     * use overwrites the earlier file.
     */
    private String fileName = "haowawang_avatar.jpg";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();

    }

    private void initView(){

        group_avatar = (CircleImageView) findViewById(R.id.group_avatar);
        group_name = (TextView) findViewById(R.id.group_name);
        choose_gridview = (CustomGridView) findViewById(R.id.choose_gridview);
        chooseTitle = (TemplateTitle) findViewById(R.id.chooseTitle);
    }

    private void initData(){
        String group_name_str = getIntent().getStringExtra("group_name");
        String group_url_str = getIntent().getStringExtra("group_url");
        getIntent().getStringExtra("group_id");
        getIntent().getStringExtra("group_num");
        group_name.setText(group_name_str);
        // The preview is loaded only if a file exists at the given path; otherwise the layout's
        // default image stays.
        File avatar_file = new File(group_url_str) ;
        if(avatar_file.exists()){
           Bitmap bitmap = BitmapFactory.decodeFile(group_url_str);
           group_avatar.setImageBitmap(bitmap);
       }
        // The int[] is copied into Integer[] because Arrays.asList on an int[] would give a
        // one-element List<int[]>. The resulting list is fixed-size and backed by the array.
        Integer [] integeravatar = new Integer[avatar_array.length];
        for(int i = 0 ; i < avatar_array.length ;i++){
            integeravatar[i] = avatar_array[i] ;
        }
        final List<Integer> list = Arrays.asList(integeravatar );
        chooseAvatarAdapter = new ChooseAvatarAdapter(this,list);
        choose_gridview.setAdapter(chooseAvatarAdapter);
        choose_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the first cell opens the image picker, the others are preset avatars
                if(i==0){
                    showImgDilaog();
                }else{
                    // The list index equals the grid position; for example, tapping position 3
                    // shows avatar3 and marks cell 3 as selected.
                    int icon = list.get(i);
                    group_avatar.setImageResource(icon);
                    chooseAvatarAdapter.setSelected(i);
                }

            }
        });
        chooseTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawing cache gives a bitmap of whatever the preview shows, whether a
                // preset, a cropped image or the original avatar.
                group_avatar.setDrawingCacheEnabled(true);
                // The bitmap is written through the imsdk FileUtil under fileName, and the
                // returned path is what the caller receives.
                String imgPath = FileUtil.createFile(group_avatar.getDrawingCache(),fileName);
                Intent intent = new Intent();
                intent.putExtra("filePath",imgPath);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled pick or crop, changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return;


           switch (requestCode){
               case 1:
                   // Builds a Uri from FILE_SAVE_PATH and fileName and passes it to
                   // TakePhotoEvent.getUploadTempFile. The Uri it returns is sent to cropping
                   // under the same file name.
                   Uri imageUri = Uri.parse(FILE_SAVE_PATH + fileName);
                   Uri resultUri = TakePhotoEvent.getInstance(this).getUploadTempFile(imageUri);
                   TakePhotoEvent.getInstance(this).startCropActivity(resultUri,fileName);
                   break;
               // REQUEST_CROP: cropping finished. The cropped file is read from the root of
               // external storage rather than FILE_SAVE_PATH, and a missing file leaves the
               // preview unchanged.
               case UCrop.REQUEST_CROP:
                   String cropPicturePath = Environment.getExternalStorageDirectory()+ File.separator+fileName;
                   File cropfile = new File(cropPicturePath);
                   if(cropfile.exists()){
                       Bitmap bitmap = BitmapFactory.decodeFile(cropPicturePath);
                       group_avatar.setImageBitmap(bitmap);
                   }
                   break;
               default:
                   break;
           }

    }

    private void showImgDilaog() {
        // The dialog is built once and reused, so its listener is attached only at creation.
        if (uploadImageDialog == null) {
            uploadImageDialog = new UploadImageDialog(this,R.style.BottomDialog);
            uploadImageDialog
                    .setChooseImageListener(new UploadImageDialog.ChooseImageListener() {
                        @Override
                        public void imageListener(String imagePath) {
                            File file = new File(imagePath);
                            // The picked path is turned into a Uri with getUriCompatN before
                            // cropping starts. The crop result then arrives under
                            // UCrop.REQUEST_CROP.
                            Uri path = com.bellator.psc.util.FileUtil.getUriCompatN(mContext, file);
                            TakePhotoEvent.getInstance(ChooseAvatarActivity.this).startCropActivity(path,fileName);
                        }
                    });
        }
        uploadImageDialog.show();
    }




    @Override
    protected int getLayoutResId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_avatar_choose;
    }
}
