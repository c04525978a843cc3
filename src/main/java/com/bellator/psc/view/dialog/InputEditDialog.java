/*
 * Bottom-anchored, undimmed input bar that opens with the soft keyboard showing and resizes along
 * with it. The send button passes non-empty text and the EditText to the OnTextSendListener, then
 * dismisses. The keyboard's send action only dismisses. A layout listener on the container
 * measures the keyboard gap on each pass and closes the dialog once the keyboard goes away, with
 * mLastDiff holding the previous gap. onDestroy detaches that listener and drops the references.
 */
package com.bellator.psc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;

public class InputEditDialog extends Dialog implements View.OnClickListener,
        View.OnLayoutChangeListener, TextView.OnEditorActionListener {

    private LinearLayout mContainerLL;
    private EditText mMessageTextET;
    private Button mMessageSendBtn;
    /**
     * Previous gap in pixels between screen bottom and visible-frame bottom. It is positive while
     * the keyboard is up and reset to 0 on dismiss.
     */
    private int mLastDiff = 0;

    private OnTextSendListener mTextSendListener;


    public InputEditDialog(Context context) {
        this(context, R.style.NoTitleAndNoBgDialogStyle);
    }

    public InputEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Layout and window setup happen in the constructor, so the views exist as soon as the
        // dialog is built.
        setContentView(R.layout.dialog_input_edit);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        params.dimAmount = 0.0f;
        getWindow().setAttributes(params);
        // STATE_VISIBLE shows the keyboard when the window takes focus. ADJUST_RESIZE shrinks the
        // window for it, and that resize is what reaches onLayoutChange.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 0 turns window animations off.
        getWindow().setWindowAnimations(0);
        mMessageTextET = (EditText) findViewById(R.id.et_message_text);
        mMessageSendBtn = (Button) findViewById(R.id.btn_send_message);
        mContainerLL = (LinearLayout) findViewById(R.id.ll_container);
        mContainerLL.addOnLayoutChangeListener(this);
        mMessageTextET.setOnEditorActionListener(this);
        mMessageSendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_message:
                // The text is not trimmed, so spaces alone are still sent. An empty field or a
                // missing listener keeps the dialog open.
                if (mTextSendListener != null && !mMessageTextET.getText().toString().isEmpty()) {
                    mTextSendListener.onTextSend(mMessageTextET.getText().toString(), mMessageTextET);
                    dismiss();
                }
                break;
        }
    }

    public void resetText() {
        mMessageTextET.setText("");
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting makes the next showing start as if no keyboard had been seen, so its first
        // keyboard-free layout does not close it.
        mLastDiff = 0;
    }

    /**
     * Leaves the views and listener null; call it only once the dialog will not be shown or
     * clicked again.
     */
    public void onDestroy() {
        mContainerLL.removeOnLayoutChangeListener(this);
        mMessageTextET = null;
        mTextSendListener = null;
        mContainerLL = null;
    }

    public void setTextSendListener(OnTextSendListener onTextSendListener) {
        this.mTextSendListener = onTextSendListener;
    }

    // Dismiss once the soft keyboard has been hidden
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // Example: a 1920 px screen with the visible frame ending at 1120 gives 800 while the
        // keyboard is up, and 0 once it hides.
        int diff = screenHeight - r.bottom;
        // Closes only on a change from a positive gap to none, so layout passes before the
        // keyboard appears (0 after 0) leave it open.
        if (diff <= 0 && mLastDiff > 0) {
            dismiss();
        }
        mLastDiff = diff;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            dismiss();
        }
        // Returning false lets the editor continue its default handling of the action.
        return false;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg, EditText editText);
    }

}
