/*
 * Launches a given Intent from a given Activity by calling its startActivity directly.
 */
package com.bellator.psc.main.common;

import android.app.Activity;
import android.content.Intent;

public class PscActivityUtils {

	public static void toActivity(Activity mActivity, Intent intent) {
		mActivity.startActivity(intent);
	}
}
