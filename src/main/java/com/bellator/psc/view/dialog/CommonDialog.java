/*
 * Wraps one Dialog in a fluent builder; create applies the CommonDialogStyle theme, and nearly
 * every setter returns this for chaining. setContentView attaches content and remembers its root
 * view. Text, click and lookup helpers search that root, so they need setContentView first. Clicks
 * reach either one shared OnClickListener, spread over the view tree by a recursive walk, or
 * per-view handlers set by id. dismiss closes the dialog and clears all three fields, after which
 * show, hide and dismiss do nothing.
 */
package com.bellator.psc.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.psc.R;

public class CommonDialog {

    /**
     * The wrapped dialog; null after dismiss.
     */
    private Dialog mDialog;
    private OnClickListener mClickListener;
    /**
     * Root used for lookups: the window's decor view when content comes from a layout id, or the
     * passed view itself.
     */
    private View mDialogView;

    private CommonDialog(Context context, int theme) {
        mDialog = new Dialog(context, theme);
    }

    public static CommonDialog create(Context context) {
        return new CommonDialog(context, R.style.CommonDialogStyle);
    }

    /**
     * Delegates to the Context overload using the fragment's context.
     */
    public static CommonDialog create(Fragment fragment) {
        return create(fragment.getContext());
    }

    public CommonDialog setContentView(int layoutResID) {
        mDialog.setContentView(layoutResID);
        // Storing the decor view rather than only the inflated layout lets lookups and the click
        // walk cover the whole window.
        mDialogView = mDialog.getWindow().getDecorView();
        // A shared listener registered before content existed is wired now; otherwise
        // setOnClickListener wires it later.
        if (mClickListener != null) {
            needClick(mDialogView);
        }
        return this;
    }

    public CommonDialog setContentView(View view) {
        mDialogView = view;
        mDialog.setContentView(view);
        if (mClickListener != null) {
            needClick(mDialogView);
        }
        return this;
    }

    public CommonDialog setIgnoreKeycodeBack(boolean keyBack) {
        // With true, the key listener returns true only for KEYCODE_BACK, so back presses are
        // consumed and the dialog stays open while other keys pass through. With false, the key
        // listener is removed.
        return keyBack ? setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        }) : setOnKeyListener(null);
    }

    public CommonDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {
        mDialog.setOnKeyListener(listener);
        return this;
    }

    public CommonDialog setCanceledOnTouchOutside(boolean dismiss) {
        mDialog.setCanceledOnTouchOutside(dismiss);
        return this;
    }


    public CommonDialog setText(int viewID, CharSequence charSequence) {
        View child = findViewById(viewID);
        // EditText is tested before TextView because EditText is a TextView subclass. The edit
        // branch also moves the cursor to the end, e.g. "hello" leaves it at index 5. A missing
        // view or one of another type is left untouched.
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            editText.setText(charSequence);
            editText.setSelection(editText.length());
        } else if (child instanceof TextView) {
            TextView textView = (TextView) child;
            textView.setText(charSequence);
        }
        return this;
    }

    public CommonDialog setTextColor(int viewID, int color) {
        View child = findViewById(viewID);
        if (child != null && child instanceof TextView) {
            TextView textView = (TextView) child;
            textView.setTextColor(color);
        }
        return this;
    }

    /**
     * Same as the two-argument setText, with the colour applied before the text.
     */
    public CommonDialog setText(int viewID, CharSequence charSequence, int color) {
        View child = findViewById(viewID);
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            editText.setTextColor(color);
            editText.setText(charSequence);
            editText.setSelection(editText.length());
        } else if (child instanceof TextView) {
            TextView textView = (TextView) child;
            textView.setTextColor(color);
            textView.setText(charSequence);
        }
        return this;
    }

    public CommonDialog setTextSize(int viewID, float size) {
        View child = findViewById(viewID);
        if (child != null && child instanceof TextView) {
            TextView textView = (TextView) child;
            textView.setTextSize(size);
        }
        return this;
    }

    public CommonDialog setWidth(int width) {
        WindowManager.LayoutParams layParams = mDialog.getWindow().getAttributes();
        layParams.width = width;
        mDialog.getWindow().setAttributes(layParams);
        return this;
    }

    /**
     * Docks the window at the bottom, clears decor padding and makes it full width with content
     * height, giving a bottom-sheet shape.
     */
    public CommonDialog setWidthFull() {
        Window win = mDialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        return this;
    }

    public CommonDialog setHeight(int height) {
        WindowManager.LayoutParams layParams = mDialog.getWindow().getAttributes();
        layParams.height = height;
        mDialog.getWindow().setAttributes(layParams);
        return this;
    }

    public CommonDialog setGravity(int gravity) {
        WindowManager.LayoutParams attr = mDialog.getWindow().getAttributes();
        attr.gravity = gravity;
        mDialog.getWindow().setAttributes(attr);
        return this;
    }

    public CommonDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // A null listener is ignored, so this cannot clear a dismiss listener set earlier.
        if (listener != null) {
            mDialog.setOnDismissListener(listener);
        }
        return this;
    }

    public CommonDialog setBackgroundDrawableResource(Drawable drawable) {
        mDialog.getWindow().setBackgroundDrawable(drawable);
        return this;
    }

    public CommonDialog setBackgroundDrawableResource(int drawable) {
        mDialog.getWindow().setBackgroundDrawableResource(drawable);
        return this;
    }

    public <T extends View> T findViewById(int id) {
        // mDialogView is null before setContentView and after dismiss, so call this only between
        // those two. T is chosen at the call site.
        return mDialogView.findViewById(id);
    }

    /**
     * Stores the shared listener and, if content already exists, walks it now. needClick returns
     * on a null root, so calling this before setContentView leaves the wiring to setContentView.
     */
    public CommonDialog setOnClickListener(OnClickListener listener) {
        this.mClickListener = listener;
        if (mClickListener != null) {
            needClick(mDialogView);
        }
        return this;
    }

    /**
     * Installs a handler for a single view that receives this wrapper. A null listener or an id
     * not found changes nothing. The handler replaces whatever the shared walk had put on that
     * view.
     */
    public CommonDialog setOnClickListener(int viewId, final OnClickListener listener) {
        if (listener != null) {
            View view = findViewById(viewId);
            if (view == null) return this;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDialogClick(view, CommonDialog.this);
                }
            });
        }
        return this;
    }


    /**
     * Clicking the view dismisses the dialog and finishes the Activity found behind the dialog's
     * context.
     */
    public CommonDialog setAutoCallFinishOfId(int viewID) {
        View view = findViewById(viewID);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDialog != null) {
                        callFinishMethod(mDialog.getContext());
                    }
                }
            });
        }
        return this;
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity is reached, e.g. a
     * ContextThemeWrapper from the themed Dialog around the Activity takes one step. If no
     * Activity is found, nothing happens, not even dismiss.
     */
    private void callFinishMethod(Context context) {
        if (context instanceof Activity) {
            // dismiss runs first, so the dialog's window is closed before the Activity finishes.
            dismiss();
            ((Activity) context).finish();
            return;
        }
        if (context instanceof ContextWrapper) {
            callFinishMethod(((ContextWrapper) context).getBaseContext());
        }
    }

    public CommonDialog setAutoCancelOfId(int viewID) {
        View view = findViewById(viewID);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonDialog.this.dismiss();
                }
            });
        }
        return this;
    }


    /**
     * Does nothing once dismiss has cleared mDialog. hide, unlike dismiss, keeps the dialog for a
     * later show.
     */
    public CommonDialog show() {
        if (mDialog != null) {
            mDialog.show();
        }
        return this;
    }

    public CommonDialog hide() {
        if (mDialog != null) {
            mDialog.hide();
        }
        return this;
    }

    /**
     * Clearing the fields makes the instance single-use. Handlers attached by the shared walk also
     * go quiet, because their guard then sees null.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            mDialogView = null;
            mClickListener = null;
        }
    }

    /**
     * Depth-first: children are visited before their parent, and every view in the tree is offered
     * to setViewClick.
     */
    private void needClick(View view) {
        if (view == null) return;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childView = viewGroup.getChildAt(index);
                needClick(childView);
            }
        }
        setViewClick(view);
    }


    private void setViewClick(View view) {
        // Only views with an id that are already clickable, such as buttons or views
        // marked clickable in the layout.
        if (view.getId() > View.NO_ID && view.isClickable()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at click time, so clicks after dismiss, or with no shared listener,
                    // do nothing.
                    if (mClickListener == null || mDialog == null) {
                        return;
                    } else {
                        mClickListener.onDialogClick(view, CommonDialog.this);
                    }
                }
            });
        }
    }

    /**
     * 设置所在Activity窗口的透明度
     */
    public CommonDialog setBackgroundAlpha(Context context, float alpha) {
        // Changes the host Activity's own window, not the dialog. alpha runs from 0 (transparent)
        // to 1 (opaque), and the context must be an Activity because of the cast. Nothing here
        // restores it; setting 1.0f again undoes it.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
        return this;
    }

    /**
     * 添加动画
     */
    public CommonDialog setAnimation(int animation) {
        mDialog.getWindow().setWindowAnimations(animation);
        return this;
    }

    /**
     * Callback shared by tree-wide and per-id click handlers, given the clicked view and this
     * wrapper.
     */
    public interface OnClickListener {
        void onDialogClick(View view, CommonDialog dialog);
    }
}
