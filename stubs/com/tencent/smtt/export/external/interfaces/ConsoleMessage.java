// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.ConsoleMessage.
// Not the vendor SDK: the X5 stand-in WebView hands a page's console message from
// android.webkit.ConsoleMessage on through this type.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();

    String sourceId();

    int lineNumber();
}
