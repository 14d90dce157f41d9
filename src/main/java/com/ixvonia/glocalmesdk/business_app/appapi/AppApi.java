/*
 * Declares the app's backend calls as a Retrofit interface. Each method posts its request object
 * as the body to a fixed path, after the Retrofit converter serializes it, and returns an RxJava
 * Observable of the decoded reply. Most replies come wrapped in BaseResponseData, with PageData
 * inside for paged lists and List for unpaged ones. checkSmsCode and checkUserCode decode to
 * BaseBean, and quickUserLogin decodes to LoggedInfo, none of them in that wrapper. The methods
 * share no state, and no call order is enforced here.
 */
package com.ixvonia.glocalmesdk.business_app.appapi;

import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.AgreementInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.CurrencyRate;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustProductInstVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.DictionaryValueListInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.EnterpriseConfigVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowRecordVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowStatistical;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRealtionShipInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PageData;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RateVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisteredInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalOnLineInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.business_app.apprequest.BannerData;
import com.ixvonia.glocalmesdk.business_app.apprequest.CancelOrderRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CheckOrderRealtionShipCancelRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CheckSmsCodeRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CheckUserCodeRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CreateOrderRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.DoPayByBalanceRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.EditGroupRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetActDetailListByGoodsCodeRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetGoodsListByPromotionCodeRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetPromotionInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetVerificationCodeBySMSRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.HandleDeviceBindingRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.PreCalcOrderRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryAccountChangeLogListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryAgreementInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryAutoPublicPromotionRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryBalanceInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryBannerRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryCoverCountyInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryCurrencyRateInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryCustProductInstRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryCustPromotionByGoodsRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryDeviceBindingInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryDictionaryValueListForHotLocationRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryDictionaryValueListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryEnterpriseConfigListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryFlowHistoryRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryFlowStatisticalRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryGroupListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryOfferListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryOnlineTerminalRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryOrderListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryPromotionInstRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryRateListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryRecommendLowPriceRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryRecommendOfferListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryUserInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryUserOfferListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryUsingGoodsInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QuickUserLoginRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.RegisterUserRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.ResetPasswordBySMSRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.SendActivationMailRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.SendResetPasswordMailRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.business_app.apprequest.TopPackageInstRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.TopUpByVoucherRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.UpdateBasePayFlagRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.UpdateCustProductInst;
import com.ixvonia.glocalmesdk.business_app.apprequest.UpdatePasswordRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.UpdateUserInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.UserLogoutRequest;
import com.ixvonia.glocalmesdk.common.basebean.BaseResponseData;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A path with a leading slash resolves from the host root and drops any path in the Retrofit base
 * URL, while a path without one is appended to it, so the two forms reach the same place only when
 * the base URL has no path. Returning Observable needs an RxJava call adapter on the Retrofit
 * instance, and with it each subscription sends its own request. queryDictionaryListInfo and
 * queryDictionaryListInfoForHotLocation post to one endpoint and differ only in request type.
 * addGroup, modifyGroupName and deleteGroup share EditGroupRequest, and queryBanner and
 * queryInterstitial share both request and result types.
 */
public interface AppApi {
    /** 判断短信验证码是否合法 noAuth */
    @POST("/bss/dsds/noauth/VerifyVerificationCodeFromDSDS")
     Observable<BaseBean> checkSmsCode(@Body CheckSmsCodeRequest request);

    /** 用户退出登录 */
    @POST("bss/app/user/UserLogout")
    Observable<BaseResponseData> userLogout(@Body UserLogoutRequest request);

    /** 查询用户本体资费余额 */
    @POST("bss/app/user/QueryBalanceInfo")
    Observable<BaseResponseData<BalanceInfo>> queryBalanceInfo(@Body QueryBalanceInfoRequest request);

    /** 查询充值历史账单 */
    @POST("bss/app/topup/QueryAccountChangeLogList")
    Observable<BaseResponseData<PageData<AccountChangeVo>>> queryAccountChangeLogList(@Body QueryAccountChangeLogListRequest request);

    /** 获取用户的资费产品实例 */
    @POST("/bss/app/product/QueryCustProductInst")
    Observable<BaseResponseData<CustProductInstVo>> queryCustProductInst(@Body QueryCustProductInstRequest request);

    /** 设备在线情况查询 */
    @POST("/bss/app/terminal/QueryOnlineTerminal")
    Observable<BaseResponseData<TerminalOnLineInfo>> queryOnlineTerminal(@Body QueryOnlineTerminalRequest request);

    /** 查询用户已订购产品 */
    @POST("bss/app/orderRelation/QueryUserOfferList")
    Observable<BaseResponseData<PageData<OrderRelationVo>>> queryUserOfferList(@Body QueryUserOfferListRequest request);

    /** app端能够提供的资费列表 ***/
    @POST("bss/app/noauth/QueryOfferList")
    Observable<BaseResponseData<PageData<GoodVo>>> queryOfferList(@Body QueryOfferListRequest request);

    /** 查询开关信息 ****/
    @POST("/bss/app/noauth/QueryMvnoParamInfo")
    Observable<BaseResponseData<AgreementInfo>> queryAgreementInfo(@Body QueryAgreementInfoRequest request);

    /** 查询用户信息 *****/
    @POST("bss/app/user/QueryUserInfo")
    Observable<BaseResponseData<UserInfo>> queryUserInfo(@Body QueryUserInfoRequest request);

    /** 获取当前的汇率 *****/
    @POST("bss/app/noauth/QueryCurrencyRateInfo")
    Observable<BaseResponseData<CurrencyRate>> queryCurrencyRateInfo(@Body QueryCurrencyRateInfoRequest request);

    /** app端推荐栏能提供虚拟产品列表 ****/
    @POST("bss/app/noauth/QueryRecommendOfferList")
    Observable<BaseResponseData<List<GoodVo>>> queryRecommendOfferList(@Body QueryRecommendOfferListRequest request);

    /** 查询费率列表 *****/
    @POST("bss/app/noauth/QueryRateList")
    Observable<BaseResponseData<PageData<RateVo>>> queryRateList(@Body QueryRateListRequest request);

    /** 查询推荐的低价套餐 */
    @POST("/bss/app/noauth/QueryRecommendLowPrice")
    Observable<BaseResponseData<List<GroupLowPriceData>>> queryRecommendLowPrice(@Body QueryRecommendLowPriceRequest request);

    /** 更新设置 *****/
    @POST("bss/app/user/UpdateBasePayFlag")
    Observable<BaseResponseData> updateBasePayFlag(@Body UpdateBasePayFlagRequest request);

    /** 获取验证码 *****/
    @POST("bss/app/noauth/GetVerificationCodeBySMS")
    Observable<BaseResponseData<SMSInfo>> getVerificationCodeBySMS(@Body GetVerificationCodeBySMSRequest request);

    /** 注册用户信息 *****/
    @POST("bss/app/noauth/RegisterUser")
    Observable<BaseResponseData<RegisteredInfo>> registerUser(@Body RegisterUserRequest request);

    /**  重置密码 *****/
    @POST("bss/app/noauth/ResetPasswordBySMS")
    Observable<BaseResponseData> resetPasswordBySMS(@Body ResetPasswordBySMSRequest request);

    /** 修改密码 */
    @POST("bss/app/user/UpdatePassword")
    Observable<BaseResponseData> updatePassword(@Body UpdatePasswordRequest request);

    /** 选择不同的资费 */
    @POST("/bss/app/product/UpdateCustProductInst")
    Observable<BaseResponseData> updateCustProductInst(@Body UpdateCustProductInst request);


    /** 生成订单 */
    @POST("bss/app/order/CreateOrder")
    Observable<BaseResponseData<CreateOrderRes>> createOrder(@Body CreateOrderRequest request);

    /** 计算订单信息 */
    @POST("bss/app/order/PreCalcOrder")
    Observable<BaseResponseData<PreCalcOrderVo>> preCalcOrder(@Body PreCalcOrderRequest request);

    /** 查询正在使用的商品信息 */
    @POST("bss/app/orderRelation/QueryUsingGoodsInfo")
    Observable<BaseResponseData<QueryUsingGoodsInfoVo>> queryUsingGoodsInfo(@Body QueryUsingGoodsInfoRequest request);

    /** 订单取消*/
    @POST("bss/app/order/CancelOrder")
    Observable<BaseResponseData> cancelOrder(@Body CancelOrderRequest request);

    /** 查询订单列表*/
    @POST("bss/app/order/QueryOrderList")
    Observable<BaseResponseData<PageData<OrderVo>>> queryOrderList(@Body QueryOrderListRequest request);

    /** 查询流量使用历史列表*/
    @POST("bss/app/user/QueryFlowHistory")
    Observable<BaseResponseData<PageData<FlowRecordVo>>> queryFlowHistory(@Body QueryFlowHistoryRequest request);

    /** 查询某天的某个流量使用*/
    @POST("/bss/dsds/user/QueryFlowDetailDay")
    Observable<BaseResponseData<List<FlowStatistical>>> queryFlowStatistical(@Body QueryFlowStatisticalRequest request);

    /** 查询优惠券明细 **/
    @POST("bss/app/promotion/queryPromotionInst")
    Observable<BaseResponseData<PageData<PromotionVo>>> queryPromotionInst(@Body QueryPromotionInstRequest request);


    /** 查询优惠券详情 **/
    @POST("bss/app/promotion/GetPromotionInfo")
    Observable<BaseResponseData<PromotionVo>> getPromotionInfo(@Body GetPromotionInfoRequest request);

    /** 查询优惠券适用商品列表 **/
    @POST("bss/app/promotion/getGoodsListBypromotionCode")
    Observable<BaseResponseData<PageData<GoodVo>>> getGoodsListByPromotionCode(@Body GetGoodsListByPromotionCodeRequest request);

    /** 该订单是否可退订 **/
    @POST("bss/app/orderRelation/checkOrderRealtionShipCancel")
    Observable<BaseResponseData<OrderRealtionShipInfoVo>> checkOrderRealtionShipCancel(@Body CheckOrderRealtionShipCancelRequest request);

    /**  更改用户信息 *****/
    @POST("bss/app/user/UpdateUserInfo")
    Observable<BaseResponseData> updateUserInfo(@Body UpdateUserInfoRequest request);

    /** 获取可使用的优惠券 **/
    @POST("bss/app/promotion/QueryAutoPublicPromotion")
    Observable<BaseResponseData<List<PromotionVo>>> queryAutoPublicPromotion(@Body QueryAutoPublicPromotionRequest request);

    //获取字典值
    @POST("/bss/app/noauth/dictionary/QueryDictionaryValueListInfo")
    Observable<BaseResponseData<List<DictionaryValueListInfoVo>>> queryDictionaryListInfo(@Body QueryDictionaryValueListRequest request);

    //获取字典值，只显示热门城市
    @POST("/bss/app/noauth/dictionary/QueryDictionaryValueListInfo")
    Observable<BaseResponseData<List<DictionaryValueListInfoVo>>> queryDictionaryListInfoForHotLocation(@Body QueryDictionaryValueListForHotLocationRequest request);

    //上报终端信息
    @POST("/bss/app/terminal/HandleDeviceBinding")
    Observable<BaseResponseData> handleDeviceBinding(@Body HandleDeviceBindingRequest request);

    //查询终端信息
    @POST("bss/app/terminal/QueryDeviceBindingInfo")
    Observable<BaseResponseData<TerminalActivationVo>> queryDeviceBindingInfo(@Body QueryDeviceBindingInfoRequest request);

    //发送激活码给用户
    @POST("bss/app/noauth/SendActivationMail")
    Observable<BaseResponseData> sendActivationMail(@Body SendActivationMailRequest request);

    /** 给使用的bundle充值 **/
    @POST("bss/app/orderRelation/TopPackageInst")
    Observable<BaseResponseData> topPackageInst(@Body TopPackageInstRequest request);

    //使用充值卡充值
    @POST("bss/app/topup/TopUpByVoucher")
    Observable<BaseResponseData<RechargeCardVo>> topUpByVoucher(@Body TopUpByVoucherRequest request);

    //发送重置密码的邮件给用户
    @POST("bss/app/noauth/SendResetPasswordMail")
    Observable<BaseResponseData> sendResetPasswordMail(@Body SendResetPasswordMailRequest request);

    //判断用户是否存在
    @POST("/bss/app/noauth/CheckUserCode")
    Observable<BaseBean> checkUserCode(@Body CheckUserCodeRequest request);

    //用户快速登录
    @POST("bss/app/noauth/QuickUserLogin")
    Observable<LoggedInfo> quickUserLogin(@Body QuickUserLoginRequest request);

    //查询覆盖国家信息
    @POST("bss/app/noauth/QueryCoverCountyInfo")
    Observable<BaseResponseData<List<CoverCountryVo>>> queryCoverCountyInfo(@Body QueryCoverCountyInfoRequest request);

    //终端分组查询
    @POST("/bss/app/group/QueryGroupList")
    Observable<BaseResponseData<List<TerminalGroupVO>>> queryGroupList(@Body QueryGroupListRequest request);

    //添加分组
    @POST("/bss/app/group/AddGroup")
    Observable<BaseResponseData> addGroup(@Body EditGroupRequest request);

    //分组名称修改
    @POST("/bss/app/group/ModifyGroupName")
    Observable<BaseResponseData> modifyGroupName(@Body EditGroupRequest request);

    //删除分组
    @POST("/bss/app/group/DeleteGroup")
    Observable<BaseResponseData> deleteGroup(@Body EditGroupRequest request);

    /**
     * 根据商品编号获取活动列表
     */
    @POST("bss/app/act/actDetailListByGoodsCode")
    Observable<BaseResponseData<List<ActBean>>> queryActDetailListByGoodsCode(@Body GetActDetailListByGoodsCodeRequest request);

    /** 查询企业配置列表 ****/
    @POST("bss/app/noauth/queryEnterpriseConfigList")
    Observable<BaseResponseData<List<EnterpriseConfigVo>>> queryEnterpriseConfigList(@Body QueryEnterpriseConfigListRequest request);

    /** 使用余额支付订单 ****/
    @POST("bss/app/order/DoPayByBalance")
    Observable<BaseResponseData> doPayByBalance(@Body DoPayByBalanceRequest request);

    /** 获取banner ****/
    @POST("webmps/marketing/banner/queryAll")
    Observable<BaseResponseData<List<BannerData>>> queryBanner(@Body QueryBannerRequest request);

    /** 查询插页广告 ****/
    @POST("webmps/marketing/interstitial/queryAll")
    Observable<BaseResponseData<List<BannerData>>> queryInterstitial(@Body QueryBannerRequest request);

    /** 查询折扣券**/
    @POST("bss/app/promotion/queryCustPromotionByGoods")
    Observable<BaseResponseData<CustPromotionVo>> queryCustPromotionByGoods(@Body QueryCustPromotionByGoodsRequest request);
}
