/*
 * An InputFilter that caps the length of a text field and shows a toast when typed or pasted input
 * is cut short, or when a deletion leaves text shorter than a minimum. The constructor builds both
 * toasts once. filter works out how many characters fit once the replaced range is removed. It
 * returns an empty string to reject the input, null to accept it unchanged, or a truncated prefix
 * of the source.
 */
package com.bellator.psc.util.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 最大字符串长度输入过滤器
 *
 */
// 最大输入个数过滤器
public class MaxTextLengthFilter implements InputFilter {

    private int mMaxLength;
    private int mMinLength;
    private Toast toastMax = null;
    private Toast toastMin = null;

    /**
     * 初始化最大字符串长度输入过滤器。
     *
     * @param maxLength 最大长度
     * @param minLength 最小长度
     */
    public MaxTextLengthFilter(Context context,int maxLength,int minLength) {
        this.mMinLength = minLength;
        // The stored limit is one less than the argument, so maxLength 11 allows at most 10
        // characters, and the toast reports 10.
        mMaxLength = maxLength - 1;
        toastMax = Toast.makeText(context, "最大输入" + mMaxLength + "个字符",
                Toast.LENGTH_SHORT);
        toastMin = Toast.makeText(context, "最小输入" + mMinLength + "个字符",
                Toast.LENGTH_SHORT);
        toastMin.setGravity(Gravity.TOP, 0, 235);
        toastMax.setGravity(Gravity.TOP, 0, 235);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // 还可输入的字符数
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        // 去掉被替换部分后的字符串长度
        int endLength = dest.length() - (dend - dstart);
        // 超出最大长度时以 Toast 方式提醒
        if (keep < (end - start)) {
            toastMax.show();
        }
        // 检测是否符合最小输入长度
        if (mMinLength > 0 && endLength < mMinLength && endLength > 0
                && dend > dstart) {
            // Only warns: shorter text is still accepted. It fires only when a range was replaced
            // or deleted (dend > dstart) and the remaining text is non-empty.
            toastMin.show();
        }
        if (keep <= 0) {
            // No room is left, so the whole insertion is dropped.
            return "";
        } else if (keep >= (end - start)) {
            return null; // keep original
        } else {
            // Keeps as many characters as fit. With 8 characters already present, a limit of 10
            // and "xyz" pasted at the cursor, keep is 2 and "xy" is inserted.
            return source.subSequence(start, start + keep);
        }
    }

}
