/*
 * Shows popup windows through one shared static PopupWindow field, so closePopWindow and isShowing
 * act on whichever popup was created last. showOrderStateList builds a three-item menu that writes
 * a state string into Config.order_state and then calls back. showPopWindowUp places a view at
 * coordinates from PopupWindowUtil.calculatePopWindowPos, and showPopWindow toggles a drop-down.
 * showPopWindowMark shows a full-screen numeric keypad that edits a text and returns it through
 * PopCallBack.
 */
package com.bellator.psc.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.Config;

public class PopUtil {


    /**
     * Called with no arguments after a menu choice; the chosen value is read from
     * Config.order_state rather than passed.
     */
    public interface PopListCallBack {
        void popPositionBack();
    }

    /**
     * Receives the edited text when OK is pressed in the keypad popup.
     */
    public interface PopCallBack {
        void popTextBack(String name);
    }

    private static String tag="PopUtil";

    /**
     * Shared by every show method; each new popup replaces this reference.
     */
    public static PopupWindow mPopupWindow;

    public static void showOrderStateList(Context context, View view,final PopListCallBack callBack){
        final View contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu_layout, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv_jiqi = contentView.findViewById(R.id.tv_jiqi);
        TextView tv_jiaji = contentView.findViewById(R.id.tv_jiaji);
        TextView tv_jiaoqi = contentView.findViewById(R.id.tv_jiaoqi);

        tv_jiqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed and the state set before the callback runs, so the
                // callback already sees the new Config.order_state.
                closePopWindow();
                Config.order_state="ji_qi";
                callBack.popPositionBack();
            }
        });

        tv_jiaji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopWindow();
                Config.order_state="jia_ji";
                callBack.popPositionBack();
            }
        });

        tv_jiaoqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopWindow();
                Config.order_state = "jiao_qi";
                callBack.popPositionBack();
            }
        });


        // WRAP_CONTENT lets the window take the measured size that the position calculation relies
        // on.
        showPopWindowUp(context,contentView,view,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }


    /**
     * 将popwindow显示在view的上方
     * @param context
     * @param root
     * @param v
     * @param width
     * @param height
     */
    public static void showPopWindowUp(Context context,View root,View v,int width,int height){
        mPopupWindow = new PopupWindow(root, width, height);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // the window or the back key dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        int[]position= PopupWindowUtil.calculatePopWindowPos(v,root);
        // Shifts the computed x 20 pixels left; with a 1080-pixel screen and a 300-pixel-wide
        // window, x goes from 780 to 760.
        position[0]=position[0]-20;
        // With START|TOP gravity the coordinates are absolute offsets from the screen's top-left
        // corner.
        mPopupWindow.showAtLocation(v, Gravity.START | Gravity.TOP, position[0],position[1]);
    }

    public static void showPopWindow(Context context, View contentView, View view, int width, int height) {

        // Acts as a toggle: a call while a popup shows only dismisses it, and the next call
        // creates and shows a new one.
        if (mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }else{
            mPopupWindow = new PopupWindow(contentView, width, height);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Drops below the anchor, shifted 20 pixels to the right.
            mPopupWindow.showAsDropDown(view, 20, 0);
        }
    }

    public static void closePopWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    public static void showPopWindowMark(Context context, View view, String desk, final PopCallBack back){
        // Ignores the call while any popup is showing, so a second tap cannot stack another
        // keypad.
        if (mPopupWindow != null && mPopupWindow.isShowing())
            return;

        // The buffer starts with the given text and is what the digit, reset and delete keys edit;
        // each key press writes the buffer back into the EditText, replacing anything typed there
        // directly.
        final StringBuffer markBuffer = new StringBuffer();
        markBuffer.append(desk);

        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.popup_layout_mark, null);
        TextView btn_back = (TextView) layout.findViewById(R.id.pop_back);
        TextView btn_ok = (TextView) layout.findViewById(R.id.pop_ok);
        final EditText edt_seat_remark = (EditText) layout.findViewById(R.id.edit_seat_remark);
        edt_seat_remark.setText(desk);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopWindow();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopWindow();
                // OK returns the EditText's current text, not the buffer.
                back.popTextBack(edt_seat_remark.getText().toString());
            }
        });

        // Each digit button appends its own label text, so the order of ids here does not change
        // what is typed.
        int[] ids = new int[]{R.id.button1,R.id.button2, R.id.button3,
                R.id.button4,R.id.button5,R.id.button6,
                R.id.button7,R.id.button8, R.id.button9,
                R.id.button0};
        Button[] btns = new Button[ids.length];
        for(int i = 0; i<ids.length; i++){
            btns[i] = (Button)layout.findViewById(ids[i]);
            final View.OnClickListener listener = new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // For example, a buffer of "A1" and a press on the button labelled "5" gives
                    // "A15".
                    String num = ((Button)v).getText().toString();
                    markBuffer.append(num);
                    edt_seat_remark.setText(markBuffer.toString());

                }
            };
            btns[i].setOnClickListener(listener);
        }
        Button reset_btn = (Button) layout.findViewById(R.id.button_reset);
        reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空
                if(markBuffer.length()>0){
                    // Empties the buffer and the field; nothing happens when the buffer is already
                    // empty.
                    markBuffer.delete(0, markBuffer.length());
                    edt_seat_remark.setText(markBuffer.toString());
                }

            }
        });
        ImageView del_btn = (ImageView) layout.findViewById(R.id.button_delete);
        del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(markBuffer.length()>0){
                    // Removes the last character, so "A15" becomes "A1"; an empty buffer is left
                    // as it is.
                    markBuffer.delete(markBuffer.length()-1, markBuffer.length());
                    edt_seat_remark.setText(markBuffer.toString());
                }
            }
        });

        mPopupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Clipping is turned off so the full-screen window may extend beyond the screen bounds.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);

        mPopupWindow.setAnimationStyle(R.style.Popupwindow);

        // Anchored bottom-left with y set to minus the status-bar height, for example -63 on a
        // device whose status bar is 63 pixels.
        mPopupWindow.showAtLocation(view, Gravity.START | Gravity.BOTTOM, 0, -getStatusBarHeight(context));
    }

    public static boolean isShowing() {
        // Reports false when no popup has been created yet.
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        }
        return false;
    }


    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; a result of 0 means it was
        // not found, and the height then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
