/*
 * Shows the current user's nickname, location and a QR code that holds an add-friend link with the
 * user's id. The layout comes from getLayoutResId, initView looks up the three views, and initData
 * fills them from IMUserInfo. initVcode builds the link, encodes it as a 215dp bitmap and shows
 * it, or shows a toast when the id is empty or encoding yields no bitmap.
 */
package com.bellator.psc.imsdk.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.util.StringUtils;
import com.zbar.lib.encoding.EncodingHandler;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.util.DhUtil;

public class MineVcodeActivity extends BaseActivity {

    private TextView mine_name;
    private TextView mine_city;
    private ImageView img_ecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, since initData writes into the fields it sets.
        initView();
        initData();
    }

    private void initData() {
        TIMUserProfile myInfo = IMUserInfo.getInstance().getTimUserProfile();
        mine_name.setText(myInfo.getNickName());
        mine_city.setText(myInfo.getLocation());
        initVcode(IMUserInfo.getInstance().getId());
    }

    private void initView() {
        mine_name = (TextView) findViewById(R.id.mine_name);
        mine_city = (TextView) findViewById(R.id.mine_city);
        img_ecode = (ImageView) findViewById(R.id.img_ecode);
    }

    private void initVcode(String userId){
        // Without an id there is nothing to encode, so only a toast is shown.
        if (StringUtils.isEmpty(userId)) {
            Toast.makeText(this, R.string.qrcode_create_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        String contents = "http://w.example/download/app?addFriend=" + userId;
        Bitmap qrCode = null;
        try {
            // The QR size is 215dp converted to pixels for this device; a WriterException leaves
            // qrCode null, which the next check reports.
            qrCode = EncodingHandler.createQRCode(contents, DhUtil.dip2px(this,215));
        } catch (WriterException e) {
            e.printStackTrace();
        }

        if (qrCode == null) {
            Toast.makeText(this, R.string.qrcode_create_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        img_ecode.setImageBitmap(qrCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_vcode;
    }

}
