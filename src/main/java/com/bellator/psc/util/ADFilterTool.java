/*
 * Builds a javascript: URL that removes each page element whose id is listed in the adBlockDiv
 * string array, skipping ids not found on the page.
 */
package com.bellator.psc.util;

import android.content.Context;

import com.bellator.psc.R;

/**
 * 广告过滤
 */
public class ADFilterTool {

    /**
     * 清除广告div层的JS代码
     */
    public static String getClearAdDivJs(Context context) {
        String[] adDiv = context.getResources().getStringArray(R.array.adBlockDiv);
        String js = "javascript:";
        for (int i = 0; i < adDiv.length; i++) {
            js += "var adDiv" + i + "= document.getElementById('" + adDiv[i] + "');"
                    + "if(adDiv" + i + " != null)adDiv" + i + ".parentNode.removeChild(adDiv" + i + ");";
        }
        return js;
    }
}
