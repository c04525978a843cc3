package com.bellator.psc.data;

public class PreferenceConfig {

    /**
     * These two are not final, so any code can reassign them at runtime. PROMO_CODE is fixed.
     */
    public static String MERCHANT_CREATE_MAIN_INFO = "_MerchantMainInfo";
    public static String MERCHANT_CREATE_CHILD_INFO = "_MerchantChildInfo";

    public static final String PROMO_CODE = "PROMO_CODE";

}
