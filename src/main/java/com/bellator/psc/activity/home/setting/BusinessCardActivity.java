/*
 * Renders a QR-code business card for an enterprise, a person or a group, then lets the user save
 * the card area as a PNG or share it to WeiXin. Callers start it through toBusinessCardActivity;
 * onCreate reads those extras back and picks the title, tip and scan URL by qrcode_type. The URL
 * passes through DomainHelp before EncodingHandler turns it into a bitmap. If that yields null,
 * onCreate stops early and neither button gets a listener. Both save and share read the drawing
 * cache of liner_business_card, so what they use is the rendered card, not the bare QR bitmap.
 */
package com.bellator.psc.activity.home.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.bellator.psc.DomainHelp;
import com.bellator.psc.R;
import com.bellator.psc.data.ConstantsConfig;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.share.ShareDialog;
import com.bellator.psc.share.ShareType;
import com.bellator.psc.util.DisplayUtil;
import com.bellator.psc.util.ImageUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.WeiXinUtil;
import com.zbar.lib.encoding.EncodingHandler;

import java.io.File;
import java.io.IOException;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.DhUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 名片界面
 */
public class BusinessCardActivity extends BaseActivity
{
    private String tag = "BusinessCardActivity";

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_business_card;
    }

    @InjectView(id = R.id.iv_titlebar_left)
    ImageView iv_titlebar_left;

    @InjectView(id = R.id.iv_card_qrcode)
    ImageView iv_card_qrcode;

    @InjectView(id = R.id.circle_user_icon)
    ImageView circle_user_icon;

    @InjectView(id = R.id.iv_user_icon)
    TextView iv_user_icon;

    @InjectView(id = R.id.tv_card_name)
    TextView tv_card_name;

    @InjectView(id = R.id.bt_save_qrcode)
    Button bt_save_qrcode;

    //分享二维码
    @InjectView(id = R.id.bt_share_qrcode)
    Button bt_share_qrcode;

    @InjectView(id = R.id.title_text)
    TextView title_text;

    @InjectView(id = R.id.tv_cart_title)
    TextView tv_cart_title;

    @InjectView(id = R.id.group_number)
    TextView group_number;

    @InjectView(id = R.id.tv_qrcode_tip)
    TextView tv_qrcode_tip;

    @InjectView(id = R.id.liner_business_card)
    LinearLayout liner_business_card;

    private Bitmap qrCodeBitmap;
    private Bitmap cardBitmap;
    private String face_url;
    private String name;
    private String code;
    private String qtype;
    private String url;

    /**
     * Packs the five values under the keys onCreate reads back. id becomes the code appended to
     * the scan URL, and personNum is shown only for the group type.
     */
    public static void toBusinessCardActivity(Context context, String name, String id, String userImg, String personNum, String qtype)
    {
        context.startActivity(new Intent(context, BusinessCardActivity.class)
                .putExtra("extra_name", name)
                .putExtra("extra_user_id", id)
                .putExtra("extra_face_url", userImg)
                .putExtra("extra_person_num", personNum)
                .putExtra("qrcode_type", qtype));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        title_text.setText("名片");
        iv_titlebar_left.setImageResource(R.drawable.dx2_back);
        iv_titlebar_left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BusinessCardActivity.this.finish();
            }
        });

        Intent intent = getIntent();

        face_url = intent.getStringExtra("extra_face_url");
        name = intent.getStringExtra("extra_name");
        code = intent.getStringExtra("extra_user_id");
        String personNum = intent.getStringExtra("extra_person_num");
        qtype = intent.getStringExtra("qrcode_type");
        // qtype chooses one of three URL prefixes. Any other value, including null, leaves url and
        // the title texts untouched before the DomainHelp step.
        if ("enterprise".equals(qtype))
        {
            tv_cart_title.setText("企业二维码名片");
            url = PscUrlConfig.SCAN_CODE_BIND_MERCHANT + code;
            tv_qrcode_tip.setText("用拼食材扫二维码，加企业群");
        }
        else if ("personal".equals(qtype))
        {
            tv_cart_title.setText("二维码名片");
            url = PscUrlConfig.SCAN_CODE_ADD_FRIEND + code;
            tv_qrcode_tip.setText("用拼食材扫二维码，加我好友");
        }
        else if ("group".equals(qtype))
        {
            group_number.setVisibility(View.VISIBLE);
            // Example: personNum 12 shows 12人 next to the group title.
            group_number.setText(personNum + "人");

            tv_cart_title.setText("群二维码");
            url = PscUrlConfig.SCAN_CODE_ADD_GROUP + code;
            tv_qrcode_tip.setText("用拼食材扫二维码，加该群");
        }
        tv_card_name.setText(name);

        // Passes the face URL plus the name's tail from cutStringFromEnd(name, 2) to AvatarShow,
        // which fills circle_user_icon and iv_user_icon.
        AvatarShow.setUserIcon(circle_user_icon, iv_user_icon, face_url, StringUtils.cutStringFromEnd(name, 2));

        try
        {
            url = DomainHelp.getAppDomainQrcodeType(url);
            // The size argument is 600 dp converted to pixels, so on a screen with density 2.0 it
            // is 1200.
            qrCodeBitmap = EncodingHandler.createQRCode(url, DhUtil.dip2px(this, 600));
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }

        // A WriterException is only printed and leaves qrCodeBitmap null. This check turns that
        // into a toast and returns before the share tool and button listeners are set up.
        if (qrCodeBitmap == null)
        {
            ToastUtil.showToast(this, R.string.qrcode_create_failed);
            return;
        }

        //显示二维码
        iv_card_qrcode.setImageBitmap(qrCodeBitmap);

        //初始化微信分享工具
        mWeiXinUtil = new WeiXinUtil(this);

        bt_save_qrcode.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    // The folder and the file share the QRCODE_DOWNLOAD_FOLEDER prefix, and the
                    // file is named after the code. For example, code 8 gives that prefix followed
                    // by 8.png.
                    String filePath = ConstantsConfig.QRCODE_DOWNLOAD_FOLEDER;
                    String fileName = "";

                    if ("enterprise".equals(qtype))
                    {
                        fileName = ConstantsConfig.QRCODE_DOWNLOAD_FOLEDER + code + ".png";
                    }
                    else
                    {
                        fileName = ConstantsConfig.QRCODE_DOWNLOAD_FOLEDER + code + ".png";
                    }
                    File mFile = new File(filePath);

                    // Creates the folder and any missing parents before the image is written.
                    if (!mFile.exists())
                    {
                        mFile.mkdirs();
                    }
                    try
                    {
                        // Drawing cache is enabled at the end of onCreate, so at tap time this
                        // returns the card as last drawn, including avatar, name and QR code.
                        cardBitmap = liner_business_card.getDrawingCache();

                        // Quality 100 is passed with the cached card bitmap. An IOException shows
                        // the failure toast instead of the success toast with the path.
                        ImageUtils.saveImageToSD(mContext, fileName, cardBitmap, 100);
                        ToastUtil.showToast(mContext, mContext.getString(R.string.file_save_success) + fileName);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext, R.string.file_save_failed);
                    }
                }
                else
                {
                    // Without write permission, the tap only asks for it, using request code 3 and
                    // the storage rationale string.
                    EasyPermissions.requestPermissions((Activity) mContext,
                            mContext.getResources().getString(R.string.str_request_storage_message),
                            3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });

        bt_share_qrcode.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickShare();
            }
        });

        // 开启绘图缓存
        liner_business_card.setDrawingCacheEnabled(true);
    }

    /**
     * Created in onCreate only after a QR code exists. The share button that reaches onClickShare
     * is wired on that same path.
     */
    private WeiXinUtil mWeiXinUtil;

    public void onClickShare()
    {
        // Builds a four-column share dialog holding the WeiXin friend and moments items, each cell
        // a quarter of the screen wide.
        new ShareDialog.Build(mContext)
                .setSpanCount(4)
                .setOnItemClickListener(new ShareDialog.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(ShareDialog dialog, int position)
                    {
                        // 获得绘图缓存中的Bitmap
                        cardBitmap = liner_business_card.getDrawingCache();
                        ShareType type = dialog.getShareItem(position).getType();

                        // 0：微信好友，1：朋友圈
                        int scene = !ShareType.WEI_XIN.equals(type) ? 1 : 0;
                        // The full card bitmap goes out with 150 and 150 and the chosen scene. The
                        // dialog closes once this call returns.
                        mWeiXinUtil.sharePicToWeixin(mContext, cardBitmap, 150, 150, scene);

                        dialog.dismiss();
                    }
                })
                .setItemIconSize(48)
                .setShowHeaderDivider(false)
                .setShowHeaderTitle(false)
                .setItemSize(DisplayUtil.getScreenWidth(mContext) / 4)
                .addShareItems(ShareDialog.getWXAndWXCircleItems())
                .build()
                .show();
    }
}
