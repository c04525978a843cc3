/*
 * Checks that after UrlConfig.URL changes, resetUrlConfig rebuilds the derived addresses. The
 * goods and Alipay addresses take the new base, while the intranet login stays relative to
 * CONTROLLER.
 */
package com.bellator.psc.data;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** The backend address setting: a new base rebuilds UrlConfig's addresses. */
public class UrlRConfigTest {

    /**
     * Read when the test instance is built, before the test body changes URL, so restore can put
     * back the base for later tests.
     */
    private final String oldUrl = UrlConfig.URL;

    @After
    public void restore() {
        UrlConfig.URL = oldUrl;
        UrlRConfig.resetUrlConfig();
    }

    @Test
    public void resetRebuildsAddressesFromNewBase() {
        UrlConfig.URL = "http://127.0.0.1:9/";
        UrlRConfig.resetUrlConfig();
        assertEquals("http://127.0.0.1:9/" + UrlConfig.CONTROLLER + "Goods/get_goods", UrlConfig.android_app_getGoods);
        assertEquals("http://127.0.0.1:9/rest/CApiPay/wangAliPay", UrlConfig.URL_WANG_ALIPAY);
        assertEquals(UrlConfig.CONTROLLER + "User/login", UrlConfig.INTRANET_USER_LOGIN);
    }
}
