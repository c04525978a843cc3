/*
 * Edits one piece of text for a screen that starts it with navToEdit. The title, old text and
 * length limit go in Intent extras, and the EditInterface callback goes in a static field because
 * it cannot go in an Intent. save() trims the text. With no callback it returns the text at once;
 * otherwise it calls onEdit and closes with RESULT_OK only when the TIMCallBack reports success.
 * The static callback is cleared once the screen is finishing.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.tencent.imsdk.TIMCallBack;

import net.duohuo.dhroid.activity.BaseActivity;

/**
 * 修改一项文字（昵称、备注、群名称等）。保存时交给调用方的 EditInterface 去修改，成功后以 RESULT_OK
 * 返回，新内容在 "result" 里。
 */
public class EditActivity extends BaseActivity {

    /**
     * 保存时执行修改的回调。修改结果要告诉 callBack，成功才关闭界面。
     */
    public interface EditInterface {
        void onEdit(String text, TIMCallBack callBack);
    }

    /**
     * 回调不能放进 Intent，保存在这里，编辑界面关闭时清掉
     */
    private static EditInterface editInterface;

    private EditText content;

    /**
     * @param title         标题
     * @param defaultString 原来的内容
     * @param requestCode   startActivityForResult 的请求码
     * @param lenLimit      最多字数，0 为不限
     */
    public static void navToEdit(Activity context, String title, String defaultString, int requestCode,
                                 EditInterface editInterface, int lenLimit) {
        // Set before the activity starts so the new instance can read it; a later navToEdit
        // replaces it.
        EditActivity.editInterface = editInterface;
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("default", defaultString);
        intent.putExtra("lenLimit", lenLimit);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TemplateTitle title = (TemplateTitle) findViewById(R.id.edit_title);
        title.setCanBack(true);
        title.setTitleText(getIntent().getStringExtra("title"));
        title.setMoreTextContext("保存");
        title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        content = (EditText) findViewById(R.id.edit_content);
        int lenLimit = getIntent().getIntExtra("lenLimit", 0);
        // A limit of 0 or below leaves the input with no length filter.
        if (lenLimit > 0) {
            content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenLimit)});
        }
        String defaultString = getIntent().getStringExtra("default");
        if (defaultString != null) {
            content.setText(defaultString);
            // Puts the cursor after the old text so typing continues at its end.
            content.setSelection(content.getText().length());
        }
    }

    private void save() {
        // The trimmed text is what goes to onEdit and into the result, so input of only spaces
        // gives "".
        final String text = content.getText().toString().trim();
        if (editInterface == null) {
            finishWithResult(text);
            return;
        }
        editInterface.onEdit(text, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // On failure the screen stays open with the text kept, so the user can try again.
                Toast.makeText(EditActivity.this, "修改失败：" + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                finishWithResult(text);
            }
        });
    }

    private void finishWithResult(String text) {
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when finishing. A destroy caused by a configuration change keeps the
        // callback for the recreated screen.
        if (isFinishing()) {
            editInterface = null;
        }
        super.onDestroy();
    }
}
