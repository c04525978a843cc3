/*
 * Builds and sends an ESC/POS sample receipt to a printer through the GpService interface. Two
 * sends go out in order. The first is a raw block of the 128 byte values 0x80 to 0xFF. The second
 * is the accumulated EscCommand, holding setup, text in several encodings, a bitmap, a Code128
 * barcode and trailing feeds. Each send is Base64-encoded, and a non-success result is shown as a
 * toast using the application context from Ioc.
 */
package com.bellator.psc.util.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.util.Base64;
import android.widget.Toast;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.bellator.psc.R;
import com.bellator.psc.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.duohuo.dhroid.ioc.Ioc;

import org.apache.commons.lang3.ArrayUtils;

public class GpServiceUtil {
    public static void sendReceipt(Context context, GpService mGpService, int printerId) {
        EscCommand esc = new EscCommand();
        // Commands added to esc from here on are not sent until the second send, because the first
        // send uses a separate byte list.
        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectCodePage(EscCommand.CODEPAGE.UYGUR);
        esc.addCancelKanjiMode();

        // 居中，设置打印模式
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON,
                EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("Sample\n");
        esc.addPrintAndLineFeed();

        // 直接发送 0x80-0xFF 全部字节
        List<Byte> commandList = new ArrayList<>();
        // i runs from -128 to -1, that is 0x80 through 0xFF, 128 values; the loop ends when i
        // increments to 0, so it stays inside the byte range.
        for (byte i = -128; i <= -1; i++) {
            commandList.add(i);
        }
        Byte[] arrByte = new Byte[commandList.size()];
        commandList.toArray(arrByte);
        // ArrayUtils.toPrimitive unboxes the Byte array into the byte[] that Base64.encodeToString
        // takes.
        byte[] sendData = ArrayUtils.toPrimitive(arrByte);
        int rel = 0;
        try {
            rel = mGpService.sendEscCommand(printerId, Base64.encodeToString(sendData, Base64.DEFAULT));
            // The returned int is used as an index into ERROR_CODE's constants, so it is read as
            // the ordinal of a result code.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(Ioc.getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Switches the flags that were enabled for the heading back off, returning to plain FONTA
        // text.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText("Print text\n"); // 打印文字
        esc.addText("Welcome to use Gprinter!\n"); // 打印文字
        esc.addText("你好吗", "utf-8");
        esc.addText(Util.SimToTra("佳博票据打印机\n"), "GB2312");
        //打印换行
        esc.addPrintAndLineFeed();
		/*
		 * 打印图片
		 */
        //打印文字
        esc.addText("Print bitmap!\n"); // 打印文字
        Bitmap b = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.gprinter);
        // Prints the bitmap at its own pixel width.
        esc.addRastBitImage(b, b.getWidth(), 0); // 打印图片
        //打印文字
        esc.addText("Print code128\n"); // 打印文字
        //设置条码可识别字符位置在条码下方
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);
        //设置条码高度为60点
        esc.addSetBarcodeHeight((byte) 60);
        //打印Code128码
        esc.addCODE128("Gprinter");
        //打印换行
        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("Completed!\r\n");
        esc.addPrintAndFeedLines((byte) 8);
        // getCommand holds every command added since construction, including the opening feed
        // lines, code page and heading settings.
        Vector<Byte> datas = esc.getCommand(); // 发送数据
        Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
        byte[] bytes = ArrayUtils.toPrimitive(Bytes);
        int ret = 0;
        try {
            ret = mGpService.sendEscCommand(printerId, Base64.encodeToString(bytes, Base64.DEFAULT));
            // Same result handling as the first send: a non-success code produces a toast with its
            // error text.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[ret];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(Ioc.getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
