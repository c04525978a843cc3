/*
 * Bare dialog that always applies the theme_dialog_alert style, whichever constructor is used, and
 * is cancelable. It sets no content of its own, so callers supply the layout.
 */
package com.bellator.psc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.bellator.psc.R;

public class SelectDialog extends Dialog {

	Context context;

	public SelectDialog(Context context, int theme) {
		super(context, R.style.theme_dialog_alert);
		this.context = context;
		this.setCancelable(true);

	}

	public SelectDialog(Context context) {
		super(context, R.style.theme_dialog_alert);
		this.context = context;
		this.setCancelable(true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
