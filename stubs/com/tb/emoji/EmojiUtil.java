// Stand-in for the emoji tables of the copied-in com.tb.emoji module (com.tb.emoji.EmojiUtil), which
// no registry here serves. EmojiTextArray holds the text code of each face, EmojiResArray the
// drawable shown for it (index i in both is the same face). The original face art is not
// available, so the faces are drawn with bitmap drawables of the Android framework.
package com.tb.emoji;

public class EmojiUtil {

    public static final String[] EmojiTextArray = {
            "[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[闭嘴]",
            "[睡]", "[大哭]", "[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]",
            "[酷]", "[冷汗]", "[抓狂]", "[吐]", "[偷笑]", "[可爱]", "[白眼]", "[傲慢]",
    };

    public static final int[] EmojiResArray = {
            android.R.drawable.star_big_on, android.R.drawable.star_big_off,
            android.R.drawable.star_on, android.R.drawable.star_off,
            android.R.drawable.btn_star_big_on, android.R.drawable.btn_star_big_off,
            android.R.drawable.ic_dialog_info, android.R.drawable.ic_dialog_alert,
            android.R.drawable.ic_dialog_email, android.R.drawable.ic_dialog_map,
            android.R.drawable.ic_dialog_dialer, android.R.drawable.ic_menu_camera,
            android.R.drawable.ic_menu_call, android.R.drawable.ic_menu_gallery,
            android.R.drawable.ic_menu_help, android.R.drawable.ic_menu_info_details,
            android.R.drawable.ic_menu_mylocation, android.R.drawable.ic_menu_send,
            android.R.drawable.ic_menu_share, android.R.drawable.ic_menu_today,
            android.R.drawable.ic_menu_agenda, android.R.drawable.ic_input_add,
            android.R.drawable.ic_delete, android.R.drawable.presence_online,
    };
}
