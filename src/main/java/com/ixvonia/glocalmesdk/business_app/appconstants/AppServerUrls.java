package com.ixvonia.glocalmesdk.business_app.appconstants;

/**
 *  app 服务
 */

public class AppServerUrls {
    // 注册
    public static final String REGISTER_USER = "bss/app/noauth/RegisterUser";
    // 用户邮件验证（激活用户）
   public static final String SEND_ACTIVATION_MAIL = "bss/app/noauth/SendActivationMail";
    // 短信获取验证码
    public static final String GET_VERIFICATION_CODE_BY_SMS = "bss/app/noauth/GetVerificationCodeBySMS";
    // 校验短信验证码
    public static final String CHECK_SMS_CODE = "/bss/dsds/noauth/VerifyVerificationCodeFromDSDS";
    // 短信重置密码
    public static final String RESET_PASSWORD_BY_SMS = "bss/app/noauth/ResetPasswordBySMS";
    // 发送重置密码邮件
    public static final String SEND_RESET_PASSWORD_MAIL = "bss/app/noauth/SendResetPasswordMail";
    // 登录校验
    public static final String CHECK_USER_CODE = "/bss/app/noauth/CheckUserCode";
    // 快速登录
    public static final String QUICK_USER_LOGIN = "bss/app/noauth/QuickUserLogin";
    // 查询客户信息
    public static final String QUERY_USER_INFO = "bss/app/user/QueryUserInfo";
    // 退出登陆
    public static final String USER_LOGOUT = "bss/app/user/UserLogout";
    // 根据充值卡充值
    public static final String TOPUP_BY_VOUCHER = "bss/app/topup/TopUpByVoucher";
    // 扣款记录、余额变化记录复合查询
    public static final String QUERY_ACCOUNT_CHANGE_LOG_LIST = "bss/app/topup/QueryAccountChangeLogList";

    // 查询促销信息
    public static final String GET_PROMOTION_INFO = "bss/app/promotion/GetPromotionInfo";
    // 订单预计算
    public static final String PRE_CALC_ORDER = "bss/app/order/PreCalcOrder";
    // 创建订单
    public static final String CREATE_ORDER = "bss/app/order/CreateOrder";
    // 查询套餐
    public static final String QUERY_OFFER_LIST = "bss/app/noauth/QueryOfferList";
    // 查询热门推荐套餐
    public static final String QUERY_RECOMMEND_OFFER_LIST = "bss/app/noauth/QueryRecommendOfferList";
    //用户指定token维度的推荐最低价查询
    public static final String QUERY_RECOMMEND_LOW_PRICE = "/bss/app/noauth/QueryRecommendLowPrice";
    // 查询汇率清单
    public static final String QUERY_RATE_LIST = "bss/app/noauth/QueryRateList";
    // 检查订单关系是否可取消
    public static final String CHECK_ORDER_REALTIONSHIP_CANCEL = "bss/app/orderRelation/checkOrderRealtionShipCancel";
    // 取消订单
    public static final String CANCEL_ORDER = "bss/app/order/CancelOrder";
    // 查询当前使用中的商品信息及实时余额
    public static final String QUERY_USING_GOODS_INFO = "bss/app/orderRelation/QueryUsingGoodsInfo";
    // 查询满足购买条件的商品情况
    public static final String QUERY_PROMOTION_INST = "bss/app/promotion/queryPromotionInst";
    // 置顶套餐
    public static final String TOP_PACKAGE_INST = "bss/app/orderRelation/TopPackageInst";
    // 用户账户余额支付
    public static final String DO_PAY_BY_BALANCE = "bss/app/order/DoPayByBalance";
    // 查询用户订单清单
    public static final String QUERY_ORDER_LIST = "bss/app/order/QueryOrderList";
    // 将基础套餐支付标识更改为"已支付"
    public static final String UPDATE_BASE_PAY_FLAG = "bss/app/user/UpdateBasePayFlag";
    // 查询余额使用情况
    public static final String QUERY_BALANCE_INFO = "bss/app/user/QueryBalanceInfo";
    // 设备返回查询设备是否需要绑定接口
    public static final String QUERY_DEVICE_BINDING_INFO = "bss/app/terminal/QueryDeviceBindingInfo";
    // 设备绑定确认接口
    public static final String HANDLE_DEVICE_BINDING = "/bss/app/terminal/HandleDeviceBinding";
    // 查询覆盖国家信息
    public static final String QUERY_COVER_COUNTY_INFO = "bss/app/noauth/QueryCoverCountyInfo";
    // 查询币种汇率信息
    public static final String QUERY_CURRENCY_RATE_INFO = "bss/app/noauth/QueryCurrencyRateInfo";
    // 查询客户套餐余量实时信息
    public static final String QUERY_CUST_PRODUCT_INST = "/bss/app/product/QueryCustProductInst";
    // 暂停/恢复
    public static final String UPDATE_CUST_PRODUCT_INST = "/bss/app/product/UpdateCustProductInst";
    // 按天统计流量
    public static final String QUERY_FLOW_STATISTICAL_APP = "/bss/dsds/user/QueryFlowDetailDay";
    // 查询流量明细
    public static final String QUERY_FLOW_HISTORY = "bss/app/user/QueryFlowHistory";
    // 查询MVNO参数信息
    public static final String QUERY_MVNO_PARAM_INFO = "/bss/app/noauth/QueryMvnoParamInfo";
    // 查询字典表
    public static final String QUERY_DICTIONARY_VALUE_LIST_INFO = "/bss/app/noauth/dictionary/QueryDictionaryValueListInfo";
    // 查询账号的banner
    public static final String QUERY_BANNER = "webmps/marketing/banner/queryAll";

    // 查询账号的插屏广告
    public static final String QUERY_INTERSTITIAL = "webmps/marketing/interstitial/queryAll";

    // 新增分组
    public static final String AddGroup = "/bss/app/group/AddGroup";

    // 修改分组名称
    public static final String ModifyGroupName = "/bss/app/group/ModifyGroupName";

    // 删除分组
    public static final String DeleteGroup = "/bss/app/group/DeleteGroup";

    // 查询分组信息
    public static final String QueryGroupList = "/bss/app/group/QueryGroupList";

    // 查询合作伙伴修改配置列表信息
    public static final String QUERY_ENTERPRISE_CONFIG_LIST = "bss/app/noauth/queryEnterpriseConfigList";

    // 查询自动公开的促销
    public static final String QUERY_AUTO_PUBLIC_PROMOTION = "bss/app/promotion/QueryAutoPublicPromotion";

    // 根据商品码查询商品对应的活动
    public static final String QUERY_ACT_DETAIL_LIST_BY_GOODS_CODE = "bss/app/act/actDetailListByGoodsCode";

    // 根据促销码查询商品列表
    public static final String GET_GOODS_LIST_BY_PROMOTION_CODE = "bss/app/promotion/getGoodsListBypromotionCode";

    // 查询在线终端
    public static final String QUERY_ONLINE_TERMINAL = "/bss/app/terminal/QueryOnlineTerminal";

    //上传充值码 查询充值码对应的套餐
    public static final String QUERY_CUST_PROMOTION_BY_GOODS="bss/app/promotion/queryCustPromotionByGoods";

}
