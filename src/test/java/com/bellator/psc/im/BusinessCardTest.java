/*
 * Opens the scanner from the message tab's more menu and follows its my-card link to
 * BusinessCardActivity. The card's QR image is then decoded with ZXing to check that it carries
 * the add-friend prefix followed by the user's mobile. decode is also used by GroupManageTest for
 * group cards.
 */
package com.bellator.psc.im;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.activity.home.setting.BusinessCardActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.common.PscUrlConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My QR business card, from the scanner's "my card" button. */
public class BusinessCardTest extends ImTest {

    private static final String ME = "13800000039";

    /** What a scanner reads from the QR image. */
    static String decode(ImageView view) throws Exception {
        // The ImageView must hold a BitmapDrawable, or the cast fails. Pixels are copied row by
        // row, with the width as stride, into one ARGB array, then binarised and read by
        // QRCodeReader, which throws when it finds no code.
        Bitmap bm = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
    }

    @Test
    public void myQrBusinessCard() throws Exception {
        MainPageActivity home = loginHome(ME);
        // the phone is on silent, so the scanner does not load its beep
        ((AudioManager) home.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        msgFragment(home).getView().findViewById(R.id.btn_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sao_miao).performClick();
        Activity scan = open(started(home, CaptureActivity.class));
        // The my-card link is clicked only once waitFor sees it in the scanner's layout.
        waitFor(() -> scan.findViewById(R.id.tv_my_qr_code) != null);
        scan.findViewById(R.id.tv_my_qr_code).performClick();
        Activity card = open(started(scan, BusinessCardActivity.class));
        String shown = shownText(card.getWindow().getDecorView());
        assertTrue(shown, shown.contains("二维码名片") && shown.contains("加我好友"));
        // For ME, the decoded text must be SCAN_CODE_ADD_FRIEND followed by 13800000039.
        assertEquals(PscUrlConfig.SCAN_CODE_ADD_FRIEND + ME, decode((ImageView) card.findViewById(R.id.iv_card_qrcode)));
    }
}
