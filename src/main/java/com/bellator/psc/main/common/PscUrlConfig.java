package com.bellator.psc.main.common;

import com.bellator.psc.data.UrlConfig;

/**
 * Holds the server endpoints as static strings. Each one is built by appending a path to
 * UrlConfig.URL once, when this class is initialized. Reassigning UrlConfig.URL or CONTROLLER
 * afterwards does not change a URL that has already been built. Paths are appended exactly as
 * written, with no slash handling, so a path that starts with "/" keeps it and one that doesn't
 * gets none. Request parameters named in the Javadoc blocks are not part of these strings; callers
 * have to supply them.
 */
public class PscUrlConfig {
    /**
     * Not final, so any class can flip it at run time. It starts as false on every fresh class
     * load, and nothing in this class sets it.
     */
    public static boolean HAS_NEW_VERSION = false;

    /**
     * Not final, so it is not a compile-time constant. Readers get the current field value at run
     * time rather than a copy inlined into their own class. Any change here therefore affects
     * every reader without recompiling them.
     */
    public static int DATABASE_VERSION = 3;

    // 扫一扫 #添加好友
    public static final String SCAN_CODE_ADD_FRIEND = UrlConfig.URL + "download/haowawang/" + PscAppConfig.CLIENT_MODE.alias + "?" + "addFriend=";

    // 扫一扫 #绑定商家
    public static final String SCAN_CODE_BIND_MERCHANT = UrlConfig.URL + "download/haowawang/" + PscAppConfig.CLIENT_MODE.alias + "?" + "addMerchant=";

    // 扫一扫 #添加群
    public static final String SCAN_CODE_ADD_GROUP = UrlConfig.URL + "download/haowawang/" + PscAppConfig.CLIENT_MODE.alias + "?" + "addGroup=";

    /**
     * This path starts with "/", unlike the HXEUser entries, so the joined URL differs in its
     * separator from theirs. It is also a plain static rather than final, so it can be overwritten
     * at run time.
     */
    public static String REST_FORCE_UPDATE_URL = UrlConfig.URL + "/rest/AndroidClient/psc";

    /**
     * Must stay declared above every field that uses it. Static fields are initialized in textual
     * order. Moved below them, the simple-name use fails to compile as a forward reference. A
     * qualified use would compile but read null and put "null" into the URL. It ends in "/"
     * because the paths appended after it (for example "Merchant/getAmount") have no leading
     * slash.
     */
    public static String CONTROLLER = "hxe_cashier/";

    /**
     * @param merchant_mobile 商家手机号(商家联系方式)
     * @param merchant_name   商家姓名(联系人)
     * @param password        密码
     * @param merchant_name   商家名称
     * @param merchant_region 商家地区
     * @param device_id       设备号
     * @param app_client_type 设备类型(AN IO WP)
     */

    public static String REST_MERCHANT_CREATE_MAIN = UrlConfig.URL + CONTROLLER + "Merchant/createMainMerchantV2";

    /**
     * The path segment is sent exactly as spelled and has to match the server route, so keep its
     * spelling when editing. Like the other CONTROLLER-based entries, it only resolves correctly
     * because CONTROLLER is already set when this line runs.
     */
    public static String REST_MERCHANT_CHECK_MOBILE = UrlConfig.URL + CONTROLLER + "User/checkMobieIsExists";

    /**
     * @param token
     */
    public static String getRest_AndroidApp_userInfo = UrlConfig.URL + "HXEUser/getInfo/";

    /**
     * @param token
     * @param role_id       （接口getRoleList获得的角色类型id）
     */
    public static String REST_HXE_USER_CHANGE_ROLE = UrlConfig.URL + "HXEUser/changeRole/";

    /**
     * @param token
     */
    public static String REST_HXE_USER_GET_ROLE_LIST = UrlConfig.URL + "HXEUser/getRoleList/";

    /**
     * @param token
     * @param amount_total  订单支付总金额
     * @param consume_money 订单消费总额
     * @param vip_point     订单赠送的积分
     * @param voucher_pwd   （核销订单）要核销的订单的消费密码
     * @param user_id       会员ID（订单换购、存储订单）
     * @param jf_money      [当为换购订单时需要] 订单使用的积分金额
     * @param is_use_jf     [当为换购订单时需要] 是否使用积分 1.使用 2.不使用
     * @param zz_money      [当为存储订单时需要] 存储金额
     * @param album_url     [当为存储订单时需要] 存储订单图片
     */
    public static String REST_SCM_MERCHANT_ORDER_CREATE_PAY_ORDER = UrlConfig.URL + "SCMMerchantOrder/createPayOrder";
    //闪惠支付新接口
    public static String REST_SCM_MERCHANT_ORDER_CREATE_PAY_ORDER_V2 = UrlConfig.URL + "SCMMerchantOrder/createPayOrderV2";

    /**
     * @param token
     * @param total_price   订单总金额
     * @param payed_price   商家实际收款金额
     * @param binded_id     顾客系统唯一标记
     * @param address_id    顾客地址id 可为空
     * @param pay_type_code 支付方式code
     * @param check_code    预留暂时可传空
     * @param voucher_pwd   订单核销密码
     */
    public static String REST_SCM_MERCHANT_ORDER_USER_AMOUNT_PAY = UrlConfig.URL + "SCMMerchantOrder/userAmountPay";

    /**
     * @param token
     * @param recharge_amount 充值金额
     * @param service_type    充值单据类型 5充话费、6充水电煤、7充公共事业费、8充物业费、9充交通
     * @param life_bill_code  缴费编号 （对应接口 baoBeiFubeiCreateLifeBillByProduct 调用）
     * @param type
     */
    public static String REST_MERCHANT_RECHARGE = UrlConfig.URL + CONTROLLER + "HxePay/pscMerchantRecharge";

    /**
     * @param token
     */
    public static String REST_MERCHANT_GET_AMOUNT = UrlConfig.URL + CONTROLLER + "Merchant/getAmount";

    /**
     * 获取店铺流水账接口
     *
     * @param amount_type 单据名称 0 基本单据 100储值 200存储 300充值
     * @param query_type  查询类型 1当次到目前 2昨天到目前 3前天到目前 4最近3天 5最近7天 6最近30天
     * @param search      搜索词
     * @param page        分页页号
     */
    public static String REST_MERCHANT_GET_TRADERECORD = UrlConfig.URL + CONTROLLER + "Merchant/getTradeRecord";

    /**
     * 获取近期获得的交易单数
     *
     * @param query_type 查询类型 1当次到目前 2昨天到目前 3前天到目前 4最近3天 5最近7天 6最近30天
     */
    public static String REST_MERCHANT_GET_TRADECOUNT = UrlConfig.URL + CONTROLLER + "Merchant/getTradeCount";

    /**
     * 设备注册
     *
     * @param token
     * @param device_id   设备号
     * @param device_type 设备类型 IOS ANDROID WP
     */
    public static String REST_SCM_CLIENT_REGISTER = UrlConfig.URL + "SCMClient/Register";



    /**
     * 获取所有分类
     *
     * @param is_android IOS 0 安卓 1
     */
    public static String REST_SCM_CLIENT_OPERATE_CATEGORY_GET_LIST = UrlConfig.URL + "SCMClientOperateCategory/getList";

    /**
     * 获取首页区块内容
     */
    public static String REST_SCM_CLIENT_HOME_GET_LIST = UrlConfig.URL + "SCMClientHome/getList";

    /**
     * 分类页获取分类列表
     */
    public static String REST_SCM_CLIENT_CATEGORY_TOP_CATEGORY_LIST = UrlConfig.URL + "SCMClientCategory/TopCategoryList";

    /**
     * 获取分类下商品列表
     *
     * @param token
     * @param category_id 分类id 走到尾的时候传0
     * @param search      搜索词 可空
     * @param latitude    经纬度 可空
     * @param longitude   经纬度 可空
     * @param page        分页页号
     */
    public static String REST_SCM_CLIENT_CATEGORY_GET_GOODS_LIST_BY_CATEGORY = UrlConfig.URL + "SCMClientCategory/getGoodsListByCategory";

    /**
     * 获取首页活动所有商品列表
     *
     * @param token
     * @param act_code act_code 推荐商品（isNew(新品) isHot(热销) isRecommend(推荐)）   搜索商品  （search）
     * @param search   搜索词 可空
     * @param latitude  经纬度 可空
     * @param longitude 经纬度 可空
     * @param page      分页页号
     * @param get_type  搜索类型 默认为1
     * @param keywords  搜索框的搜索词  不是商品列表的搜索框  可空
     */
    public static String REST_SCM_CLIENT_GOODS_GET_GOODS_LIST_BY_GOODS_LIST = UrlConfig.URL + "SCMClientGoods/getGoodsListByGoodsList";

    /**
     * 获取商品详情
     *
     * @param token
     * @param product_id 商品id
     * @param latitude   经纬度 可空
     * @param longitude  经纬度 可空
     * @param from       2.人人帮
     */
    public static String REST_SCM_CLIENT_GOODS_GET_GOODS_INFO = UrlConfig.URL + "SCMClientGoods/getGoodsInfo";

    ////////////////////////////////////////收货地址////////////////////////////////////////

    /**
     * 获取我的所有收货地址
     *
     * @param token
     */
    public static String REST_SCM_CLIENT_ADDRESS_GET_LIST = UrlConfig.URL + "SCMClientAddress/getList";

    /**
     * 更新我的一条收获地址
     *
     * @param token
     * @param id            收货地址id
     * @param phone         联系方式 中国电话号码正则 ^(\+?86){0,1}((13[0-9]|14[7,0-9]|15[0-9]|17[0,0-9]|18[0-9])-?[0-9]{4}-?[0-9]{4})|(15[0-3,5-9]-?[0-9]{2}-?[0-9]{5})$|170([0-1][0-9]|2[0-2])[0-9]{7}$|170[3-5][0-9]{8}$|170[6-8][0-9]{7}$|170[9][0-9]{8}$
     * @param consignee     收件人
     * @param stp_code      省代码
     * @param stp_name      省份
     * @param city_code     城市代码
     * @param city_name     市
     * @param district_code 区县代码
     * @param district_name 区县
     * @param built_code    楼代码
     * @param built_name    楼
     * @param address       详细地址
     * @param default_type  1.默认 2.否
     * @param post_code     邮编 【只支持数字】可空
     */
    public static String REST_SCM_CLIENT_ADDRESS_UPDATE = UrlConfig.URL + "SCMClientAddress/update";

    /**
     * 新增收货地址
     *
     * @param token
     * @param id            收货地址id
     * @param phone         联系方式 中国电话号码正则 ^(\+?86){0,1}((13[0-9]|14[7,0-9]|15[0-9]|17[0,0-9]|18[0-9])-?[0-9]{4}-?[0-9]{4})|(15[0-3,5-9]-?[0-9]{2}-?[0-9]{5})$|170([0-1][0-9]|2[0-2])[0-9]{7}$|170[3-5][0-9]{8}$|170[6-8][0-9]{7}$|170[9][0-9]{8}$
     * @param consignee     收件人
     * @param stp_code      省代码
     * @param stp_name      省份
     * @param city_code     城市代码
     * @param city_name     市
     * @param district_code 区县代码
     * @param district_name 区县
     * @param built_code    楼代码
     * @param built_name    楼
     * @param address       详细地址
     * @param default_type  1.默认 2.否
     * @param post_code     邮编 【只支持数字】可空
     */
    public static String REST_SCM_CLIENT_ADDRESS_MANAGE = UrlConfig.URL + "SCMClientAddress/manage";


    /**
     * 获取默认收货地址
     *
     * @param token       用户凭证
     * @param area_id     区县代码
     * @param latitude    经纬度 可空
     * @param longitude   经纬度 可空
     * @param province_id 省份编码
     */
    public static String REST_SCM_CLIENT_ADDRESS_GET_DEFAULT = UrlConfig.URL + "SCMClientAddress/getDefault";


    ////////////////////////////////////////订单////////////////////////////////////////

    /**
     * 预创建订单
     *
     * @param token
     * @param address_id 可为空
     * @param pro_string 商品信息-json
     */
    public static String REST_SCM_CLIENT_ORDER_PRE_ORDER = UrlConfig.URL + "/SCMClientOrder/preOrder";


    /**
     * 根据订单获取积分以及是否可用积分
     *
     * @param token
     * @param operate_id 品类id 可空
     * @param total      总价格
     */
    public static String REST_SCM_CLIENT_ORDER_SHOW_POINT_BY_ORDER = UrlConfig.URL + "/SCMClientOrder/showPointByOrder";

    /**
     * 根据订单获取积分详情
     *
     * @param token
     * @param operate_id 品类id 可空
     * @param total      总价格
     */
    public static String REST_SCM_CLIENT_ORDER_GET_POINT_BY_ORDER = UrlConfig.URL + "/SCMClientOrder/getPointByOrder";


    /**
     * 下单
     *
     * @param token
     * @param address_id       地址id（如果是实体券是必填）
     * @param total            订单总价
     * @param vip_point        使用的会员积分数
     * @param pro_string       商品信息-json
     * @param user_remark      订单留言
     * @param from             渠道来源
     * @param pay_token        支付token
     * @param is_use_point     [可空]是否使用积分 1是 2否
     * @param jf_money         [可空]使用积分换算成的金额 如果is_use_point为2 需要传0
     */
    public static String REST_SCM_CLIENT_ORDER_ADD_ORDER = UrlConfig.URL + "SCMClientOrder/addOrder";

    /**
     * 获取订单列表接口
     *
     * @param token
     * @param operate_id   品类id
     * @param page         分页页号
     * @param status       订单状态 欲付款uncommit 出单错误等凌凌八糟的error 待付款：wait_pay 待发货(仓库中)：wait_send 待收货(派送中)：post 已收货：refund 退货中：finish 已完成：cancle  已取消：
     * @param from         1.闲情 2.人人帮 3.中通
     * @param order_number typed> [可选] 订单号 </type>
     */
    public static String REST_SCM_CLIENT_ORDER_GET_LIST = UrlConfig.URL + "SCMClientOrder/getList";

    /**
     * 获取订单详细状态
     *
     * @param order_id 订单Id
     * @param token
     */
    public static String REST_SCM_CLIENT_ORDER_GET_ORDER_DETAIL = UrlConfig.URL + "SCMClientOrder/getOrderDetail";

    /**
     * 获取主订单详情
     *
     * @param token
     * @param order_id 订单号
     */
    public static String REST_SCM_CLIENT_ORDER_GET_Main_ORDER_DETAIL = UrlConfig.URL + "SCMClientOrder/getMainOrderDetail";

    /**
     * 获取订单状态
     *
     * @param token
     */
    public static String REST_SCM_CLIENT_ORDER_GET_ORDER_STATUS = UrlConfig.URL + "SCMClientOrder/getOrderStatus";

    /**
     * 获取主订单列表
     *
     * @param token
     * @param operate_id   品类id
     * @param page         分页页号
     * @param status       订单状态 欲付款uncommit 出单错误等凌凌八糟的error 待付款：wait_pay 待发货(仓库中)：wait_send 待收货(派送中)：post 已收货：refund 退货中：finish 已完成：cancle  已取消：
     * @param order_number type 订单号：可空
     */
    public static String REST_SCM_CLIENT_MY_ORDER_GET_MAIN_ORDER_LIST = UrlConfig.URL + "/SCMClientMyOrder/getMainOrderList";

    /**
     * 获取子件列表
     *
     * @param token
     * @param order_id     主订单id
     * @param supply_id    加工供货商id 可空
     * @param operate_id   品类id 可空
     * @param order_number type 订单号：可空
     * @param page         分页页号
     */
    public static String REST_SCM_CLIENT_MY_ORDER_GET_SUB_ORDER_LIST = UrlConfig.URL + "/SCMClientMyOrder/getSubOrderList";

    /**
     * 获取主订单详情
     *
     * @param token
     * @param order_id 主订单id
     */

    public static String REST_SCM_CLIENT_MY_ORDER_GET_MAIN_ORDER_DETAIL = UrlConfig.URL + "/SCMClientMyOrder/getMainOrderDetail";


    /**
     * 获取子订单详情
     *
     * @param token
     * @param order_id 订单id
     */

    public static String REST_SCM_CLIENT_MY_ORDER_GET_SUB_ORDER_DETAIL = UrlConfig.URL + "/SCMClientMyOrder/getSubOrderDetail";

    ////////////////////////////////////////收藏////////////////////////////////////////

    /**
     * 获取用户收藏夹 (商品)
     *
     * @param token
     * @param operate_id   品类id：
     * @param page         分页wap：
     * @param favorite_tag 收藏夹标签：
     *                     用户自定义 index_id 0 可支持扩充 为默认收藏夹
     */
    public static String REST_SCM_CLIENT_FAVORITE_GET_LIST = UrlConfig.URL + "SCMClientFavorite/getList";

    /**
     * 添加收藏夹（商品）
     *
     * @param token
     * @param favorite_tag 收藏夹标签 默认传空
     * @param parent_id    父级id；0代表根级别
     */
    public static String REST_SCM_CLIENT_FAVORITE_ADD_TAG = UrlConfig.URL + "SCMClientFavorite/addTag";

    /**
     * 获取某个商品收藏夹（商品）
     *
     * @param token
     * @param favorite_tag 收藏夹标签 默认传空
     */
    public static String REST_SCM_CLIENT_FAVORITE_LIST_TAG = UrlConfig.URL + "SCMClientFavorite/listTag";

    /**
     * 删除收藏夹（商品）
     *
     * @param token
     * @param id    收藏夹id
     */
    public static String REST_SCM_CLIENT_FAVORITE_DEL_TAG = UrlConfig.URL + "SCMClientFavorite/delTag";

    /**
     * 商品加入收藏夹分组
     *
     * @param token
     * @param product_id 可空
     * @param favorite_tag 可空
     */
    public static String REST_SCM_CLIENT_FAVORITE_PRODUCT_ADDTAG = UrlConfig.URL + "SCMClientFavorite/productAddTag";

    /**
     * 新增收藏(商品)
     * @param token
     * @param product_sku_id
     */
    public static String REST_SCM_CLIENT_FAVORITE_ADD = UrlConfig.URL + "SCMClientFavorite/add";

    /**
     * 删除收藏(商品)
     * @param token
     * @param id
     */
    public static String REST_SCM_CLIENT_FAVORITE_DEL_FAVORITE = UrlConfig.URL + "SCMClientFavorite/delFavorite";



    ////////////////////////////////////////优惠券////////////////////////////////////////
    /**
     * 优惠券列表
     *
     * @param token
     * @param is_all
     * @param page
     */
    public static String REST_SCM_CLIENT_VOUCHER_GET_LIST = UrlConfig.URL + "SCMClientVoucher/getList";

    /**
     * 获取优惠券
     *
     * @param token
     * @param voucher_id 优惠券ID
     */
    public static String REST_SCM_CLIENT_VOUCHER_GET_VOUCHER = UrlConfig.URL + "SCMClientVoucher/getVoucher";

    /**
     * 我的优惠券
     *
     * @param token
     */
    public static String REST_SCM_CLIENT_VOUCHER_GET_MY_VOUCHER_LIST = UrlConfig.URL + "SCMClientVoucher/getMyVoucherList";

    /**
     * 根据商品SKU获取优惠券列表
     *
     * @param token
     * @param product_sku_id 商品SKU ID
     */
    public static String REST_SCM_CLIENT_VOUCHER_GET_VOUCHER_LIST_BY_PRODUCT_SKU_ID = UrlConfig.URL + "SCMClientVoucher/getVoucherListByProductSkuId";

    /**
     * 通过下单商品获取优惠券列表
     *
     * @param token
     * @param pro_string 商品信息-json
     */
    public static String REST_SCM_CLIENT_ORDER_GET_VOUCHER_LIST_BY_PRODUCT = UrlConfig.URL + "/SCMClientOrder/getVoucherListByProduct";


    /**
     * 确认收货
     * @param token
     * @param order_id  主订单id
     */
    public static String REST_SCM_CLIENT_ORDER_CONFIRM = UrlConfig.URL + "SCMClientOrder/confirm";

    /**
     * 取消订单
     * @param token
     * @param order_id  主订单id
     * @param type         可空 类型 1 快速取消 2 正常取消
     */
    public static String REST_SCM_CLIENT_ORDER_CANCEL = UrlConfig.URL + "SCMClientOrder/cancel";

    ////////////////////////////////////////二手市场////////////////////////////////////////

    /**
     * 二手商品列表(分类以及列表订单)
     *
     * @param lat
     * @param lng
     * @param sort    [可选]排序1 按时间倒序（如果不传默认按时间倒序） 2 按时间正序 3按利润倒序 4按利润正序
     * @param keyword [可选]关键字（用于查询）
     */
    public static String REST_SCM_CLIENT_SECOND_GET_LIST = UrlConfig.URL + "SCMClientSecond/getList";

    /**
     * 二手商品列表(具体产品列表)
     *
     * @param category [可选]分类id（用于查询）
     * @param lat [可选]纬度（如无传0）
     * @param lng  [可选]经度（如无传0）
     * @param sort  [可选]排序1 按时间倒序（如果不传默认按时间倒序） 2 按时间正序 3按利润倒序 4按利润正序
     * @param keyword  [可选]关键字（用于查询）
     * @param page [可选]页数（默认为1）
     * @param limit 展示条数
     */
    public static String REST_SCM_CLIENT_SECOND_GET_PRODUCT_LIST = UrlConfig.URL + "SCMClientSecond/getProductList";

    /**
     * 搜索
     * @param token
     * @param keyword           关键词
     */
    public static String REST_SCM_CLIENT_GOODS_SEARCH = UrlConfig.URL + "/SCMClientGoods/search";

    /**
     * 搜索历史
     * @param token
     */
    public static String REST_SCM_CLIENT_GOODS_HISTORY_LIST = UrlConfig.URL + "/SCMClientGoods/historyList";

    /**
     * 搜索补全
     * @param token
     * @param keyword           关键词
     */
    public static String REST_SCM_CLIENT_GOODS_SEARCH_LIKE = UrlConfig.URL + "/SCMClientGoods/searchLike";


    /**
     * 关联商品
     * @param token
     * @param skuid           sku_id
     * @param search_info           search_info 关键词
     */
    public static String REST_SCM_CLIENT_FAVORITE_RECOMMENDED = UrlConfig.URL + "/SCMClientFavorite/recommended";

    /**
     * 获取用户余额
     * @param token
     * @param type          0.充值+消费+返现  1.充值  2.消费   3.返现 4.退现
     */
    public static String REST_SCM_CLIENT_ACCOUNT_GET_AMOUNT = UrlConfig.URL + "/SCMClientAccount/getAmount";

    /**
     * 获取余额列表
     * @param token
     * @param type           0.充值+消费+返现  1.充值  2.消费   3.返现 4.退现
     * @param page
     */
    public static String REST_SCM_CLIENT_ACCOUNT_GET_AMOUNT_LIST = UrlConfig.URL + "/SCMClientAccount/getAmountList";

    /**
     * 获取资金记录
     * @param token
     * @param page
     */
    public static String REST_SCM_CLIENT_ACCOUNT_GET_USER_AMOUNT_RECORD_LIST = UrlConfig.URL + "/SCMClientAccount/getUserAmountRecordList";

    /**
     * 获取现有积分
     * @param token
     * @param type            查询类型 0 消费 1 领取 2 提现 3 失效积分 4 消费积分 5.抽奖
     */
    public static String REST_SCM_CLIENT_ACCOUNT_GET_POINT = UrlConfig.URL + "/SCMClientAccount/getPoint";


    /**
     * 获取积分列表
     * @param token
     * @param type
     * @param page
     */
    public static String REST_SCM_CLIENT_ACCOUNT_GET_POINT_LIST = UrlConfig.URL + "/SCMClientAccount/getPointList";

    /**
     * 获取建议预售的商品
     * @param token
     */
    public static String REST_SCM_CLIENT_PRE_SALE_GET_LIST = UrlConfig.URL + "/SCMClientPreSale/getList";

    /**
     * 预售预下单
     * @param token
     */
    public static String REST_SCM_CLIENT_PRE_SALE_PRE_ORDER = UrlConfig.URL + "/SCMClientPreSale/preOrder";

    /**
     * 创建预售订单
     * @param token
     */
    public static String REST_SCM_CLIENT_PRE_SALE_CREATE_ORDER = UrlConfig.URL + "/SCMClientPreSale/createOrder";

    /**
     * 预售订单列表
     * @param token
     */

    public static String REST_SCM_CLIENT_PRE_SALE_ORDER_LIST = UrlConfig.URL + "/SCMClientPreSale/orderList";

    /**
     * 预售订单数量
     * @param token
     */

    public static String REST_SCM_CLIENT_PRE_SALE_ORDER_GET_NUM_BY_STATUS = UrlConfig.URL + "/SCMClientPreSale/getPreOrderNumByStatus";


    /**
     *取消预售订单
     * @param token
     */

    public static String REST_SCM_CLIENT_PRE_SALE_ORDER_CANCEL = UrlConfig.URL + "/SCMClientPreSale/cancelOrder";

    /**
     *获取预售订单详情
     * @param token
     */

    public static String REST_SCM_CLIENT_PRE_SALE_GET_ORDER_INFO = UrlConfig.URL + "/SCMClientPreSale/getOrderInfo";

    /**
     *存储订单
     * @param token
     */

    public static String REST_SCM_CLIENT_PRE_SALE_VISITOR = UrlConfig.URL + "/SCMClientPreSale/visitor";



    /**
     *用户协议
     */

    public static String REST_SCM_CLIENT_SETTING_CONTENT = UrlConfig.URL + "/SCMClientSetting/content";


    /**
     * 按状态获取订单数量
     * @param token
     * @param status          [可选] 0 手机端获取状态  1 电脑端获取状态（未付款的不需要查询）
     */
    public static String REST_SCM_CLIENT_ORDER_GET_NUM_BY_STATUS = UrlConfig.URL + "/SCMClientOrder/getNumByStatus";


    /**
     * 退货商品详情
     */
    public static String REST_SCM_CLIENT_ORDER_RETURN_GET_ORDER_PRODUCT_DETAIL = UrlConfig.URL + "/SCMClientOrderReturn/getOrderProductDetail";

    /**
     * 退货原因
     */
    public static String REST_SCM_CLIENT_ORDER_RETURN_GET_REASON_TYPE = UrlConfig.URL + "/SCMClientOrderReturn/getReasonType";

    /**
     * 添加退货
     */
    public static String REST_SCM_CLIENT_ORDER_RETURN_ADD = UrlConfig.URL + "/SCMClientOrderReturn/add";

    /**
     * 退货订单列表
     */
    public static String REST_SCM_CLIENT_ORDER_RETURN_GET_ORDER_LIST = UrlConfig.URL + "/SCMClientOrderReturn/getOrderList";

    /**
     * 退货表数据
     */
    public static String REST_SCM_CLIENT_ORDER_RETURN_GET_RETURN_ORDER_LIST = UrlConfig.URL + "/SCMClientOrderReturn/getReturnOrderList";

    /**
     * 退货表内数据
     */
    public static String REST_SCM_CLIENT_ORDER_RETURN_GET_ORDER_RETURN_DETAIL = UrlConfig.URL + "/SCMClientOrderReturn/getOrderReturnDetail";


    /**
     * 获取注册分享链接
     */
    public static String REST_SCM_CLIENT_SHARE_GET_REGISTER_SHAREURL = UrlConfig.URL + "/SCMClientShare/getRegisterShareUrl";


    /**
     * 最新优惠券获取
     */
    public static String REST_SCM_CLIENT_VOUCHER_GETLIST = UrlConfig.URL + "/SCMClientVoucher/getList";

    /**
     * The field just above, REST_SCM_CLIENT_VOUCHER_GETLIST, and the earlier
     * REST_SCM_CLIENT_VOUCHER_GET_LIST both end in SCMClientVoucher/getList. They differ only in
     * the leading slash, so editing one leaves the other unchanged. This entry shares the same
     * controller prefix but targets getIndexNew.
     */
    public static String REST_SCM_CLIENT_VOUCHER_GET_INDEX_NEW = UrlConfig.URL + "/SCMClientVoucher/getIndexNew";


    /**
     * Same SCMClientProductHelp controller as REST_SCM_CLIENT_PRODUCT_HELP_SUCC_HELP below. If the
     * controller path ever moves, both strings have to be changed together.
     */
    public static String REST_SCM_CLIENT_PRODUCT_HELP_GET_HELP_INFO = UrlConfig.URL + "/SCMClientProductHelp/getHelpInfo";

    /**
     * 成功助力
     */
    public static String REST_SCM_CLIENT_PRODUCT_HELP_SUCC_HELP = UrlConfig.URL + "/SCMClientProductHelp/succHelp";

    /**
     * 获取支付方式
     */
    public static String REST_SCM_CLIENT_USER_CONFIG_GET_PAY_TYPE = UrlConfig.URL + "/SCMClientUserConfig/getPayType";

    /**
     * 输入合作码
     */
    public static String REST_SCM_CLIENT_PARTNER_ADDPARTNER = UrlConfig.URL + "/SCMClientPartner/addPartner";

    /**
     * 合作伙伴认证
     * @param customer_id
     */
    public static String REST_SCM_CLIENT_PARTNER_CHECK_PARTNER_AUTH = UrlConfig.URL + "/SCMClientPartner/checkPartnerAuth";

    /**
     * 生成合作码
     */
    public static String REST_SCM_CLIENT_PARTNER_CREATE_LINK_CODE = UrlConfig.URL + "/SCMClientPartner/createLinkCode";

    /**
     * 生成合作关系
     */
    public static String REST_SCM_CLIENT_PARTNER_ESTABLISH_RELATION_SHIP = UrlConfig.URL + "/SCMClientPartner/establishRelationship";

    /**
     * 获得粉丝订单
     */
    public static String REST_SCM_CLIENT_PARTNER_GET_FANS_ORDER = UrlConfig.URL + "/SCMClientPartner/getFansOrder";

    /**
     * 获取合作伙伴信息
     */
    public static String REST_SCM_CLIENT_PARTNER_GET_PARTNER_INFO = UrlConfig.URL + "/SCMClientPartner/getPartnerInfo";

    /**
     * 获得结算列表
     * @param page
     */
    public static String REST_SCM_CLIENT_PARTNER_GET_SETTLEMENT_LIST = UrlConfig.URL + "/SCMClientPartner/getSettlementList";


    /**
     * 获得合作人资金列表
     * @param page
     */
    public static String REST_SCM_CLIENT_PARTNER_GET_PARTNER_AMOUNT = UrlConfig.URL + "/SCMClientPartner/getPartnerAmount";

    /**
     * 生成结算列表
     */
    public static String REST_SCM_CLIENT_PARTNER_SETTLEMENT = UrlConfig.URL + "/SCMClientPartner/Settlement";

    /**
     * 获取分享链接
     */
    public static String REST_SCM_CLIENT_PARTNER_GET_SHARE_URL = UrlConfig.URL + "/SCMClientPartner/getShareUrl";

}
