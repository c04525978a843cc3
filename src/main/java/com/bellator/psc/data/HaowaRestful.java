/*
 * Collects remote method names, status codes and response keys. Each METHOD_ value has the form
 * liquidation.<Controller>.<method>. HXEMerchant… controllers form the merchant side, HXEStaff…
 * controllers the staff side, and PubPay… controllers supply lookup lists. Several staff and
 * merchant constants name the same method on parallel controllers, so choose the constant by side,
 * not by method name.
 */
package com.bellator.psc.data;

public class HaowaRestful {
    /**
     * These five call HXEMerchantCustomerAccountController. The staff-side twins for sending and
     * checking the message code are METHOD_BINDS_SENDCODE and METHOD_BINDS_VALICODE.
     */
    public static final String METHOD_SEND_PERSMS = "liquidation.HXEMerchantCustomerAccountController.sendAuthMessageCode";
    public static final String METHOD_SEND_PUBPAY = "liquidation.HXEMerchantCustomerAccountController.sendAuthMoney";
    public static final String METHOD_VALID_PERSMS = "liquidation.HXEMerchantCustomerAccountController.checkAuthByUnionPay";
    public static final String METHOD_VALID_PUBPAY = "liquidation.HXEMerchantCustomerAccountController.checkAuthByMoney";
    public static final String METHOD_VALID_LAST = "liquidation.HXEMerchantCustomerAccountController.getLastAuthData";

    /**
     * Two calls go to HXEMerchantCustomerInfoController, and the third goes to
     * HXEMerchantCustomerController, whose name lacks Info.
     */
    public static final String METHOD_MERCHANT_SUBMITVALID = "liquidation.HXEMerchantCustomerInfoController.submitData";
    public static final String METHOD_CUSTOMER_INFO = "liquidation.HXEMerchantCustomerInfoController.getCustomerInfo";
    public static final String METHOD_MERCHANT_BASEINFO = "liquidation.HXEMerchantCustomerController.getBaseInfo";

    /**
     * Merchant cash calls. METHOD_MERGET_BANKS sits among them but targets the account
     * controller's getUsableCard.
     */
    public static final String METHOD_MERMONEY_LIST = "liquidation.HXEMerchantCashController.getCashList";
    public static final String METHOD_MERGET_MONEY = "liquidation.HXEMerchantCashController.getCountCanWithdrawCash";
    public static final String METHOD_MERGET_MONEYDETAIL = "liquidation.HXEMerchantCashController.getCashRecordDetail";
    public static final String METHOD_MERGET_BANKS = "liquidation.HXEMerchantCustomerAccountController.getUsableCard";
    public static final String METHOD_MERGET_CODE = "liquidation.HXEMerchantCashController.getMessageCode";
    public static final String METHOD_MERGET_TOBANK = "liquidation.HXEMerchantCashController.cashToAccount";
    public static final String METHOD_MERREQ_MONEY = "liquidation.HXEMerchantCashController.cashRequest";

    /**
     * These four list lookups use PubPay controllers, the only ones here without an HXE prefix.
     */
    public static final String METHOD_BANDS = "liquidation.PubPayBankCodes.getCommonList";
    public static final String METHOD_BANDS_PROVINCES = "liquidation.PubPayNodes.getAllList";
    public static final String METHOD_BANDS_CITIES = "liquidation.PubPayCities.getCityList";
    public static final String METHOD_BANDS_BRANCHES = "liquidation.PubPayBankInfos.getBankDotList";
    /**
     * companyBoundCard exists only on the merchant side; the staff side has only
     * personalBoundCard.
     */
    public static final String METHOD_BINDCARD_INIT = "liquidation.HXEMerchantCustomerAccountController.bindInit";
    public static final String METHOD_BINDCARD_PUBLIC = "liquidation.HXEMerchantCustomerAccountController.companyBoundCard";
    public static final String METHOD_BINDCARD_PERSONAL = "liquidation.HXEMerchantCustomerAccountController.personalBoundCard";
    public static final String METHOD_BINDS_SENDCODE = "liquidation.HXEStaffCustomerAccountController.sendAuthMessageCode";
    public static final String METHOD_BINDS_VALICODE = "liquidation.HXEStaffCustomerAccountController.checkAuthByUnionPay";

    public static final String METHOD_ACCOUNT_BALANCE = "liquidation.HXEStaffCustomerInfoController.getAccountBalance";

    /**
     * The staff cash calls use the same method names as the merchant cash calls, except
     * getCountCanWithdrawCash, which has no staff twin here.
     */
    public static final String METHOD_WITHDRAW_DETAILS = "liquidation.HXEStaffCashController.getCashRecordDetail";
    public static final String METHOD_WITHDRAW_LISTS = "liquidation.HXEStaffCashController.getCashList";
    public static final String METHOD_WITHDRAW_SENDCODE = "liquidation.HXEStaffCashController.getMessageCode";
    public static final String METHOD_WITHDRAW_SUBMIT = "liquidation.HXEStaffCashController.cashRequest";
    public static final String METHOD_WITHDRAW_TOBANK = "liquidation.HXEStaffCashController.cashToAccount";
    /**
     * METHOD_CARD_BIND, METHOD_CARD_CANUSE and METHOD_CARD_BINDINFO are the staff twins of
     * METHOD_BINDCARD_PERSONAL, METHOD_MERGET_BANKS and METHOD_BINDCARD_INIT.
     */
    public static final String METHOD_CARD_BIND = "liquidation.HXEStaffCustomerAccountController.personalBoundCard";
    public static final String METHOD_CARD_CANUSE = "liquidation.HXEStaffCustomerAccountController.getUsableCard";
    public static final String METHOD_CARD_BINDINFO = "liquidation.HXEStaffCustomerAccountController.bindInit";

    /**
     * Both settlement-info constants call getCustomerSettlementInfo; only the Staff or Merchant
     * controller prefix differs.
     */
    public static final String METHOD_CARD_CHECKINFO = "liquidation.HXEStaffCustomerSettlementInfoController.getCustomerSettlementInfo";
    public static final String METHOD_MERCHANT_CHECKINFO = "liquidation.HXEMerchantCustomerSettlementInfoController.getCustomerSettlementInfo";

    public static final String METHOD_REDPACKET_CHECK = "liquidation.HXEStaffActivityRedPacketController.redPacketStatus";//红包状态检查
    public static final String METHOD_REDPACKET_TAKE = "liquidation.HXEStaffActivityRedPacketController.getRedPacket";//领取红包
    public static final String METHOD_REDPACKET_GETLIST = "liquidation.HXEStaffActivityRedPacketController.getList";//查询红包列表

    //审核状态
    public final static String AUDIT_STATE_DODING = "1";
    /**
     * Audit states use 1 to 3, the bank state uses 4, and withdraw states use 5 and 6, so no two
     * of these six codes share a value.
     */
    public final static String AUDIT_STATE_OK = "2";
    public final static String AUDIT_STATE_FAILED = "3";

    public final static String  WITHDRAW_STATE_OK = "5";
    public final static String  WITHDRAW_STATE_FAILED = "6";

    public final static String  BANK_STATE_DOING = "4";

    /**
     * RESULT, DATA, CARD_NO, RESULT_MSG and SUCCESS are bare strings, each equal to its field name
     * in lower case, with no liquidation. prefix.
     */
    public static final String RESULT = "result";

    public static final String DATA = "data";

    public static final String CARD_NO = "card_no";

    public static final String RESULT_MSG = "result_msg";

    public static final String SUCCESS = "success";
}
