/*
 * Binds the activity's seven view fields to their views by id and clears them again on unbind.
 * Each lookup is required and typed, so a missing view or a view of another type fails during
 * binding. unbind works once; a second call throws IllegalStateException because target has
 * already been cleared.
 */
package com.bellator.psc.activity.home.supply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.psc.R;

public class SupplierSelectStaffActivity_ViewBinding implements Unbinder {
    private SupplierSelectStaffActivity target;

    @UiThread
    public SupplierSelectStaffActivity_ViewBinding(SupplierSelectStaffActivity target) {
        // Searching from the decor view finds views anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierSelectStaffActivity_ViewBinding(SupplierSelectStaffActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or has
        // another type.
        target.mClearSearchIV = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'mClearSearchIV'", ImageView.class);
        target.mSearchContactsET = Utils.findRequiredViewAsType(source, R.id.et_search_contacts, "field 'mSearchContactsET'", EditText.class);
        target.mSearchContactsRL = Utils.findRequiredViewAsType(source, R.id.rl_search_contact, "field 'mSearchContactsRL'", RelativeLayout.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
        target.mContactsRV = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'mContactsRV'", RecyclerView.class);
        target.mSearchContactsRV = Utils.findRequiredViewAsType(source, R.id.rv_search_contacts, "field 'mSearchContactsRV'", RecyclerView.class);
        target.mStructureRV = Utils.findRequiredViewAsType(source, R.id.rv_structure, "field 'mStructureRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierSelectStaffActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes the check above reject a second call.
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mClearSearchIV = null;
        target.mSearchContactsET = null;
        target.mSearchContactsRL = null;
        target.mSubmitBtn = null;
        target.mContactsRV = null;
        target.mSearchContactsRV = null;
        target.mStructureRV = null;
    }
}
