/*
 * Chat input field that inserts mentions and emoticon images into its text and tracks which user
 * each mention points to. addAtSpan writes the mention text at the cursor and tags that range with
 * a MyTextSpan holding the user id. getUserIdString later reads those spans back and keeps only
 * the ones whose text is still intact. addImageSpan appends a scaled bitmap drawn over a
 * replacement string. onTextChanged reports a single typed '@' to the registered
 * OnMentionInputListener, so the caller can offer a choice and then call addAtSpan.
 */
package com.bellator.psc.imsdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatEditText;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

public class MsgEditText extends AppCompatEditText {
    /**
     * Text most recently inserted by addAtSpan or addImageSpan; each call replaces it with a new
     * builder.
     */
    private StringBuilder builder;

    public MsgEditText(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MsgEditText(Context context) {
        super(context);
    }

    /**
     * 往EditText光标位置插入@人（或原词汇），并标记对应的userId
     * @param strIcon
     * @param nickName
     * @param userId
     */
    public void addAtSpan(String strIcon, String nickName, String userId) {
        builder = new StringBuilder();
        if (("@").equals(strIcon)) {
            builder.append(strIcon).append(nickName).append(" ");
        } else {
            builder.append(nickName);
        }
        // Inserting at the cursor moves the selection past the new text, so selection end minus
        // the inserted length gives the range start. With "hi " and the cursor at 3, inserting
        // "@Ann " (5 chars) gives end 8 and start 3.
        int currentCursor = getSelectionStart();
        getText().insert(currentCursor, builder.toString());
        SpannableString ss = new SpannableString(getText());
        int start = getSelectionEnd() - builder.toString().length();
        int end = getSelectionEnd();
        UnSpanText unSpanText = new UnSpanText(start,end,builder.toString());
        makeSpan(ss,unSpanText,userId);
        // setText swaps in the spanned copy so the MyTextSpan is attached, and it resets the
        // cursor, which setSelection(end) puts back after the mention.
        this.setText(ss);
        setSelection(end);
    }


    /**添加表情
     * @param bitmap
     * @param strIcon
     * @param nickName
     * @param reString
     */
    public void addImageSpan(Bitmap bitmap, String strIcon, String nickName,String reString) {
        builder = new StringBuilder();
        if (("@").equals(strIcon)) {
            builder.append(strIcon).append(nickName).append(" ");
        }  else {
            if (!TextUtils.isEmpty(nickName)) {
                builder.append(nickName);
            }
        }
        int currentCursor = getSelectionStart();
        // The nickname part goes in at the cursor, but the image below is appended at the end of
        // the whole text.
        getText().insert(currentCursor, builder.toString());
        SpannableStringBuilder ss = new SpannableStringBuilder(getText());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scales the emoticon to 1.4 times its size, so a 40x40 bitmap becomes 56x56.
        matrix.postScale(1.4f,1.4f);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        ImageSpanAlignCenter span = new ImageSpanAlignCenter(bitmap);
        // The image is drawn over reString, so the plain text of the field keeps reString where
        // the emoticon shows.
        spannableStringBuilder.append(String.valueOf(reString));
        spannableStringBuilder.setSpan(span, 0, String.valueOf(reString).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableStringBuilder);
    }

    public String getUserIdString() {
        MyTextSpan[] mySpans = getText().getSpans(0, getText().length(), MyTextSpan.class);
        StringBuilder builder = new StringBuilder();
        for (MyTextSpan span : mySpans) {
            // A mention whose text was edited or partly deleted no longer matches its shown text,
            // and its user id is skipped.
            String tag = getText().toString().substring(getText().getSpanStart(span),getText().getSpanEnd(span));
            if (tag.equals(span.getShowText())) {
                builder.append(span.getUserId()).append(",");
            }
        }
        // Removes the trailing comma: intact mentions with ids 7 and 9 give "7,9", and none give
        // an empty string.
        if (!TextUtils.isEmpty(builder.toString())) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Exclusive-exclusive flags keep text typed right before or after the mention out of the span.
     */
    private void makeSpan(Spannable ss, UnSpanText text,String userId) {
        ss.setSpan(new MyTextSpan(text.returnText,userId), text.start,
                text.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }


    /**
     * 输入@特殊符号：
     * 监听单个输入的@字符，做相应操作
     * @param text
     * @param start
     * @param lengthBefore
     * @param lengthAfter
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                                 int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires only when exactly one character is added and nothing is replaced, so pasting "@x"
        // or typing over a selection does not trigger it. The focus check skips changes made while
        // the field is not focused.
        if (lengthBefore == 0 && lengthAfter > 0) {
            if (lengthAfter == 1) {
                if (!TextUtils.isEmpty(text) && '@' == text.toString().charAt(start)) {
                    if (mOnMentionInputListener != null && hasFocus()) {
                        mOnMentionInputListener.onMentionCharacterInput();
                    }
                }
            }
        }
    }

    /**
     * @字符输入的监听
     */
    private OnMentionInputListener mOnMentionInputListener;

    public void setOnMentionInputListener(OnMentionInputListener onMentionInputListener) {
        this.mOnMentionInputListener = onMentionInputListener;
    }


    public interface OnMentionInputListener {
        void onMentionCharacterInput();
    }
}
