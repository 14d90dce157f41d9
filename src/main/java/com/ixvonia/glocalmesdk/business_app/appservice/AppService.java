/*
 * Turns each SDK operation into a request object, an AppApi call and an RxJava pipeline that ends
 * either in a UCCallback or in an Observable returned to the caller. Every callback path goes
 * through call(). call() picks the payload with a small function: the data, the whole envelope, a
 * list that is never null, or the list inside a page. It also maps transport errors to the two
 * local codes. The zipped and cover-country methods return Observables instead and turn failure
 * codes into ApiException through check(). Login, logout and the user-info queries write
 * LansaTraDataManger, whose user id later requests copy when constructed, so login must succeed
 * before per-user requests are built.
 */
package com.ixvonia.glocalmesdk.business_app.appservice;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.business_app.appapi.AppApi;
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
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisterRequest;
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisteredInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalOnLineInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserBalance;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserOffListBean;
import com.ixvonia.glocalmesdk.business_app.apprequest.*;
import com.ixvonia.glocalmesdk.common.basebean.BaseResponseData;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;
import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * The backend calls behind LansaTraClient.APP. Each builds its request from what the app passes,
 * sends it on a background thread and answers on the main thread: onSuccess or onError, then
 * onCompleted.
 * <p>
 * Wire format (paths in AppApi, resolved against the base URL; serve them at the root):
 * <ul>
 * <li>Every call is a POST with a JSON body (fastjson). Every body carries the fields of
 * BaseRequestPartnerCode: partnerCode, mvnoCode, enterpriseCode, channelType, streamNo. Calls made
 * for the logged-in user also carry loginCustomerId (the userId of the login answer).</li>
 * <li>Headers: Accept-Language (langType), Cookie (appImei, app_name, app_version, app_platform)
 * and, once logged in, access_token: the accessToken of the login answer.</li>
 * <li>Answer: {"code", "message", "data"} (BaseResponseData). code BaseBean.SUCCESS_CODE
 * ("00000000") is success; any other code reaches onError(code, new Throwable(message)).
 * QuickUserLogin answers LoggedInfo bare: {code, message, userId, accessToken, username,
 * currencyType}; CheckUserCode and VerifyVerificationCodeFromDSDS answer {code, message}.</li>
 * <li>Lists that page answer data = PageData {pageNum, pageSize, total, list}; the request sends
 * pageNum (from 1) and pageSize (1000). The app gets the list alone.</li>
 * <li>Passwords travel as the lower-case hex MD5 of what the user typed: login, registration and
 * password change hash here; ResetPasswordBySMS sends what its caller hashed.</li>
 * <li>Amounts are in cents, except RechargeCardVo's amounts and a coupon's amount quota, which are
 * in currency units; flows in MB (attrMap.flowSize in bytes); times in epoch ms.</li>
 * </ul>
 * No answer at all (connection, HTTP status) gives ERROR_NETWORK; an answer that can't be read
 * gives ERROR_DATA.
 */
public class AppService {
    /**
     * Tag under which call() logs every failed call before reporting it.
     */
    private static final String TAG = "AppService";
    /**
     * Local codes for failures that never produced a backend answer; errorCode chooses between
     * them. Backend failures instead pass the answer's own code through, so callers can compare
     * against these two to tell the cases apart.
     */
    public static final String ERROR_NETWORK = "-1";
    public static final String ERROR_DATA = "-2";

    /** A backend answer whose code is not success, as an Observable error. */
    public static class ApiException extends RuntimeException {
        /**
         * The backend code of the failed answer. errorCode hands it back, so Observable users see
         * the same code that the callback path reports.
         */
        private final String code;

        public ApiException(String code, String message) {
            super(message);
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** Sends in the background; delivers the answer's payload on the main thread. */
    public static <T> UCSubscription subscribe(Observable<? extends BaseResponseData<T>> observable, UCCallback<T> callback) {
        // Uses getData as the payload. A successful answer with no data therefore reaches
        // onSuccess as null; only callList and callPage substitute an empty list.
        return call(observable, BaseResponseData::getData, callback);
    }

    /** As subscribe, for an answer that is the envelope itself (with its own fields). */
    public static <E extends BaseBean> UCSubscription subscribeAnswer(Observable<E> observable, UCCallback<E> callback) {
        // The identity payload hands the whole answer object to onSuccess, for answer types whose
        // fields sit beside code and message.
        return call(observable, answer -> answer, callback);
    }

    /** The error code for an error of an SDK Observable. */
    public static String errorCode(Throwable error) {
        // Tested first so that a backend failure raised by check() keeps its own code instead of
        // being classed as ERROR_DATA, since ApiException is a RuntimeException.
        if (error instanceof ApiException) {
            return ((ApiException) error).getCode();
        }
        // Retrofit's HttpException (a non-2xx status) and any IOException count as network
        // failures. Anything else, such as a RuntimeException thrown while processing an answer,
        // becomes ERROR_DATA. For example, HTTP 502 gives "-1".
        return error instanceof IOException || error instanceof HttpException ? ERROR_NETWORK : ERROR_DATA;
    }

    /**
     * Subscribes on the io scheduler and observes on the Android main thread. Each answer or error
     * ends in onSuccess or onError, then callback.onCompleted. The returned UCSubscriptionImpl
     * wraps the disposable observer created here.
     */
    private static <E extends BaseBean, T> UCSubscription call(Observable<E> observable, Function<E, T> payload, UCCallback<T> callback) {
        return new UCSubscriptionImpl(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<E>() {
                    @Override
                    public void onNext(E answer) {
                        // isSuccess tests the envelope's code. A failure answer with HTTP 200
                        // lands on this path, not in onError(Throwable), so errorCode is not
                        // involved.
                        if (answer.isSuccess()) {
                            T data;
                            try {
                                // Function.apply declares Exception, so a failure in the payload
                                // function is rethrown unchecked. It does not go to
                                // callback.onError.
                                data = payload.apply(answer);
                            } catch (Exception e) {
                                throw new IllegalStateException(e);
                            }
                            callback.onSuccess(data);
                        } else {
                            // The backend code goes to the callback unchanged and its message
                            // becomes the Throwable's message. No ApiException is created on this
                            // path.
                            callback.onError(answer.getCode(), new Throwable(answer.getMessage()));
                        }
                        // Called after success and failure alike, so the callback sees onCompleted
                        // once per answer.
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable error) {
                        HttpLog.e(TAG, "call failed", error);
                        // Converts the throwable to ERROR_NETWORK, ERROR_DATA or an ApiException's
                        // backend code, and passes the original throwable along for details.
                        callback.onError(errorCode(error), error);
                        // Follows the error just as it follows an answer in onNext, so callers can
                        // rely on onCompleted in both cases.
                        callback.onCompleted();
                    }

                    // Left empty because onNext and onError already call callback.onCompleted.
                    // Forwarding here as well would report completion twice for a normal answer.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /** For answers without a payload: onSuccess gets the envelope. */
    private static UCSubscription callBare(Observable<? extends BaseResponseData> observable, UCCallback callback) {
        // Raw types let any UCCallback be passed. onSuccess receives the BaseResponseData envelope
        // itself, with whatever data the answer held.
        return call(observable, answer -> answer, callback);
    }

    private static <T> UCSubscription callList(Observable<BaseResponseData<List<T>>> observable, UCCallback<List<T>> callback) {
        // A null data field becomes a new empty ArrayList, so list callbacks never receive null.
        return call(observable, answer -> orEmpty(answer.getData()), callback);
    }

    private static <T> UCSubscription callPage(Observable<BaseResponseData<PageData<T>>> observable, UCCallback<List<T>> callback) {
        // Same as callList, but the list is taken out of the PageData wrapper by pageList.
        return call(observable, AppService::pageList, callback);
    }

    private static <T> List<T> pageList(BaseResponseData<PageData<T>> answer) {
        // Null data and a null list both give an empty list. The page's pageNum, pageSize and
        // total are dropped. Example: data {pageNum 1, total 0, list null} gives [].
        return answer.getData() == null ? new ArrayList<>() : orEmpty(answer.getData().getList());
    }

    private static <T> List<T> orEmpty(List<T> list) {
        // Otherwise the answer's own list object is returned, not a copy.
        return list == null ? new ArrayList<>() : list;
    }

    /** Throws the answer's error when it is not a success. */
    private static <E extends BaseBean> E check(E answer) {
        // Serves the Observable-returning methods, which have no callback. The ApiException thrown
        // inside map or zip ends the stream through onError, and errorCode recovers its code.
        if (!answer.isSuccess()) {
            throw new ApiException(answer.getCode(), answer.getMessage());
        }
        return answer;
    }

    /** MD5 as 32 lower-case hex digits of the UTF-8 bytes: how the backend takes passwords. */
    public static String md5(String text) {
        try {
            // BigInteger(1, …) reads the 16 digest bytes as a positive number, so no minus sign
            // appears. A null text throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x restores leading zeros that BigInteger drops. A digest starting with byte 0x0a
            // would print only 31 digits without the padding.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is wrapped unchecked
            // rather than declared.
            throw new IllegalStateException(e);
        }
    }

    // Account

    /** The login stores the user id and token that the other calls send. */
    public static UCSubscription login(AppApi api, String userCode, String password, UCCallback<LoggedInfo> callback) {
        QuickUserLoginRequest request = new QuickUserLoginRequest();
        request.setUserCode(userCode);
        // Hashed here, so callers pass the typed text.
        request.setPassword(md5(password));
        // doOnNext is attached before subscribeAnswer adds the schedulers, so the id and token are
        // stored on the io thread before onSuccess reaches the main thread. Requests built inside
        // onSuccess already see the new id.
        return subscribeAnswer(api.quickUserLogin(request).doOnNext(info -> {
            // A failed login leaves any earlier id and token in place.
            if (info.isSuccess()) {
                LansaTraDataManger.getInstance().setLogin(info.getUserId(), info.getAccessToken());
            }
        }), callback);
    }

    public static UCSubscription checkUserCode(AppApi api, String registerType, String userCode, String countryCode, UCCallback<BaseBean> callback) {
        CheckUserCodeRequest request = new CheckUserCodeRequest();
        request.setRegisterType(registerType);
        request.setUserCode(userCode);
        request.setCountryCode(countryCode);
        // The answer carries only code and message, so the envelope itself is the result; success
        // and failure differ only in the code.
        return subscribeAnswer(api.checkUserCode(request), callback);
    }

    public static UCSubscription checkSmsCode(AppApi api, String registerType, String userCode, String countryCode, String smsCode, UCCallback<BaseBean> callback) {
        CheckSmsCodeRequest request = new CheckSmsCodeRequest();
        request.setRegisterType(registerType);
        request.setUserCode(userCode);
        request.setCountryCode(countryCode);
        // The SMS code travels as msgCode, together with the registration type, user code and
        // country.
        request.setMsgCode(smsCode);
        return subscribeAnswer(api.checkSmsCode(request), callback);
    }

    public static UCSubscription getUserInfo(AppApi api, UCCallback<UserInfo> callback) {
        // The user info is stored on the io thread before onSuccess, and only for a success
        // answer. A success with null data stores null.
        return subscribe(api.queryUserInfo(new QueryUserInfoRequest()).doOnNext(answer -> {
            if (answer.isSuccess()) {
                LansaTraDataManger.getInstance().setUserInfo(answer.getData());
            }
        }), callback);
    }

    /** type "1": registration, "2": forgotten password. */
    public static UCSubscription getSMSCode(AppApi api, String userCode, String countryCode, String type, UCCallback<SMSInfo> callback) {
        GetVerificationCodeBySMSRequest request = new GetVerificationCodeBySMSRequest();
        request.setUserCode(userCode);
        request.setCountryCode(countryCode);
        request.setType(type);
        // All three values go out as given; the answer's data reaches onSuccess.
        return subscribe(api.getVerificationCodeBySMS(request), callback);
    }

    public static UCSubscription registerUser(AppApi api, RegisterRequest register, UCCallback<RegisteredInfo> callback) {
        // Replaces the password inside the caller's RegisterRequest with its hash. Reusing the
        // same object for a second call would hash the hash.
        register.setPassword(md5(register.getPassword()));
        return subscribe(api.registerUser(register), callback);
    }

    public static UCSubscription updateUserInfo(AppApi api, Map<String, String> userParam, UCCallback callback) {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        // The map goes out as given; callBare hands onSuccess the envelope.
        request.setUserParam(userParam);
        return callBare(api.updateUserInfo(request), callback);
    }

    /** A successful logout forgets the user id and token. */
    public static UCSubscription userLogout(AppApi api, UCCallback callback) {
        // As in login, the doOnNext runs before the callback. A failed logout keeps the id and
        // token. Requests built earlier keep the loginCustomerId they copied.
        return callBare(api.userLogout(new UserLogoutRequest()).doOnNext(answer -> {
            if (answer.isSuccess()) {
                LansaTraDataManger.getInstance().setLogin(null, null);
            }
        }), callback);
    }

    public static UCSubscription queryDeviceBindingInfo(AppApi api, UCCallback<TerminalActivationVo> callback) {
        // The request carries only the base fields and the stored user id; the answer's data
        // reaches onSuccess.
        return subscribe(api.queryDeviceBindingInfo(new QueryDeviceBindingInfoRequest()), callback);
    }

    /** operType "0" binds, "1" unbinds. */
    public static UCSubscription handleDeviceBinding(AppApi api, String userCode, String imei, String operType, boolean convert, UCCallback callback) {
        HandleDeviceBindingRequest request = new HandleDeviceBindingRequest();
        request.setUserCode(userCode);
        request.setImei(imei);
        request.setOperType(operType);
        // The convert parameter is sent as convertFlag.
        request.setConvertFlag(convert);
        return callBare(api.handleDeviceBinding(request), callback);
    }

    public static UCSubscription queryBalanceInfo(AppApi api, UCCallback<BalanceInfo> callback) {
        return subscribe(api.queryBalanceInfo(new QueryBalanceInfoRequest()), callback);
    }

    /** newPassword comes hashed (MD5) from the caller. */
    public static UCSubscription resetPasswordBySMS(AppApi api, String userCode, String msgCode, String newPassword, UCCallback callback) {
        ResetPasswordBySMSRequest request = new ResetPasswordBySMSRequest();
        request.setUserCode(userCode);
        request.setMsgCode(msgCode);
        // Stored as passed: this path applies no md5, unlike updatePassword.
        request.setPassword(newPassword);
        return callBare(api.resetPasswordBySMS(request), callback);
    }

    public static UCSubscription sendActivationMail(AppApi api, String userCode, UCCallback callback) {
        SendActivationMailRequest request = new SendActivationMailRequest();
        request.setUserCode(userCode);
        return callBare(api.sendActivationMail(request), callback);
    }

    public static UCSubscription sendResetPasswordMail(AppApi api, String userCode, String type, String countryCode, UCCallback callback) {
        SendResetPasswordMailRequest request = new SendResetPasswordMailRequest();
        request.setUserCode(userCode);
        request.setType(type);
        request.setCountryCode(countryCode);
        // All three values are copied unchanged; the envelope is the result.
        return callBare(api.sendResetPasswordMail(request), callback);
    }

    public static UCSubscription updateBasePayFlag(AppApi api, boolean basePay, UCCallback callback) {
        UpdateBasePayFlagRequest request = new UpdateBasePayFlagRequest();
        // The flag travels as basePayFlag, with the stored user id.
        request.setBasePayFlag(basePay);
        return callBare(api.updateBasePayFlag(request), callback);
    }

    public static UCSubscription updatePassword(AppApi api, String oldPassword, String newPassword, UCCallback callback) {
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        // Both passwords are hashed here. A null in either throws in md5 before the request is
        // sent.
        request.setOldPassword(md5(oldPassword));
        request.setNewPassword(md5(newPassword));
        return callBare(api.updatePassword(request), callback);
    }

    public static UCSubscription queryAgreementInfo(AppApi api, UCCallback<AgreementInfo> callback) {
        return subscribe(api.queryAgreementInfo(new QueryAgreementInfoRequest()), callback);
    }

    /** Answers with the user info and the balance together; the user info is kept for later requests. */
    public static Observable<ZipUserBalance> queryZipUserBalance(AppApi api) {
        // Nothing is sent until the returned Observable is subscribed. The caller subscribes,
        // disposes it and reads failure codes with errorCode.
        return Observable.zip(api.queryUserInfo(new QueryUserInfoRequest()), api.queryBalanceInfo(new QueryBalanceInfoRequest()),
                        (user, balance) -> {
                            // check(user) runs first, so when both answers fail the user answer's
                            // code is reported. The user info is stored before the balance is
                            // checked, so a failed balance still updates it.
                            LansaTraDataManger.getInstance().setUserInfo(check(user).getData());
                            // user.getData() reuses the answer already checked on the line above.
                            return new ZipUserBalance(user.getData(), check(balance).getData());
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Packages of the user

    public static UCSubscription queryUserOfferList(AppApi api, String userCode, String imei, String trafficFlag, UCCallback<List<OrderRelationVo>> callback) {
        // Page list of the user's packages; null data or a null list gives an empty list.
        return callPage(api.queryUserOfferList(userOfferListRequest(userCode, imei, trafficFlag)), callback);
    }

    private static QueryUserOfferListRequest userOfferListRequest(String userCode, String imei, String trafficFlag) {
        // Shared with the zipped query, so both send the same three filters.
        QueryUserOfferListRequest request = new QueryUserOfferListRequest();
        request.setUserCode(userCode);
        request.setImei(imei);
        request.setTrafficFlag(trafficFlag);
        return request;
    }

    private static QueryUsingGoodsInfoRequest usingGoodsInfoRequest(String imei, String userCode) {
        QueryUsingGoodsInfoRequest request = new QueryUsingGoodsInfoRequest();
        request.setImei(imei);
        // A null userCode leaves the field at QueryUsingGoodsInfoRequest's own initial value
        // instead of overwriting it.
        if (userCode != null) {
            request.setUserCode(userCode);
        }
        return request;
    }

    /** A device's packages and the package it is using now (null when none), together. */
    public static Observable<ZipUserOffListBean> queryUserOfferListAndUsingGoodsInfo(AppApi api, String imei, String trafficFlag, String userCode) {
        // zip waits for both answers. offers is checked first, so its failure code wins. The
        // using-goods data may be null, while the offers list never is.
        return Observable.zip(api.queryUserOfferList(userOfferListRequest(userCode, imei, trafficFlag)),
                        api.queryUsingGoodsInfo(usingGoodsInfoRequest(imei, userCode)),
                        (offers, using) -> new ZipUserOffListBean(pageList(check(offers)), check(using).getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** As above, sending the given token from now on. */
    public static Observable<ZipUserOffListBean> queryUserOfferListAndUsingGoodsInfoWithoutDevice(AppApi api, String imei, String trafficFlag, String userCode, String token) {
        // The token is stored at call time, before anything is subscribed, and stays for every
        // later call until something stores another.
        LansaTraDataManger.getInstance().setAccessToken(token);
        return queryUserOfferListAndUsingGoodsInfo(api, imei, trafficFlag, userCode);
    }

    public static UCSubscription queryUsingGoodsInfo(AppApi api, String imei, String userCode, UCCallback<QueryUsingGoodsInfoVo> callback) {
        // Built with the same helper as the zipped query.
        return subscribe(api.queryUsingGoodsInfo(usingGoodsInfoRequest(imei, userCode)), callback);
    }

    /** Makes the package of relationId the one the device (imei) uses first; relationType "1": PKAG, "2": other. */
    public static UCSubscription topPackageInst(AppApi api, String imei, String relationId, String relationType, UCCallback callback) {
        TopPackageInstRequest request = new TopPackageInstRequest();
        request.setImei(imei);
        request.setRelationId(relationId);
        request.setRelationType(relationType);
        // relationType and relationId are passed unchanged; the envelope is the result.
        return callBare(api.topPackageInst(request), callback);
    }

    public static UCSubscription checkOrderRealtionShipCancel(AppApi api, String userCode, String offerInstId, UCCallback<OrderRealtionShipInfoVo> callback) {
        CheckOrderRealtionShipCancelRequest request = new CheckOrderRealtionShipCancelRequest();
        request.setUserCode(userCode);
        request.setOfferInstId(offerInstId);
        // Takes the same userCode and offerInstId pair as cancelOrder; the answer's data reaches
        // onSuccess.
        return subscribe(api.checkOrderRealtionShipCancel(request), callback);
    }

    public static UCSubscription cancelOrder(AppApi api, String userCode, String offerInstId, UCCallback callback) {
        CancelOrderRequest request = new CancelOrderRequest();
        request.setUserCode(userCode);
        request.setOfferInstId(offerInstId);
        // The envelope is the result; the answer carries no data for the app.
        return callBare(api.cancelOrder(request), callback);
    }

    public static UCSubscription updateCustProductInst(AppApi api, String imei, Map<String, String> headMap, UCCallback callback) {
        UpdateCustProductInst request = new UpdateCustProductInst();
        request.setImei(imei);
        request.setHeadMap(headMap);
        // The map goes into the request by reference.
        return callBare(api.updateCustProductInst(request), callback);
    }

    public static UCSubscription queryCustProductInst(AppApi api, UCCallback<CustProductInstVo> callback) {
        return subscribe(api.queryCustProductInst(new QueryCustProductInstRequest()), callback);
    }

    // Goods

    /** Empty filters match every goods. */
    public static UCSubscription queryOfferList(AppApi api, String iso2, String goodsType, String categoryCode, UCCallback<List<GoodVo>> callback) {
        QueryOfferListRequest request = new QueryOfferListRequest();
        request.setIso2(iso2);
        request.setGoodsType(goodsType);
        request.setCategoryCode(categoryCode);
        // All three filters are set even when null.
        return callPage(api.queryOfferList(request), callback);
    }

    public static UCSubscription queryOfferListForSingle(AppApi api, String iso2, UCCallback<List<GoodVo>> callback) {
        // Passes null for goodsType and categoryCode, the empty filters of queryOfferList.
        return queryOfferList(api, iso2, null, null, callback);
    }

    public static UCSubscription getGoodsListByPromotionCode(AppApi api, String promotionCode, UCCallback<List<GoodVo>> callback) {
        GetGoodsListByPromotionCodeRequest request = new GetGoodsListByPromotionCodeRequest();
        request.setPromotionCode(promotionCode);
        // The answer is a page; its list alone reaches the app.
        return callPage(api.getGoodsListByPromotionCode(request), callback);
    }

    public static UCSubscription queryActDetailListByGoodsCode(AppApi api, String goodsCode, UCCallback<List<ActBean>> callback) {
        GetActDetailListByGoodsCodeRequest request = new GetActDetailListByGoodsCodeRequest();
        request.setGoodsCode(goodsCode);
        // The data is a plain list, not a page, hence callList.
        return callList(api.queryActDetailListByGoodsCode(request), callback);
    }

    /** Goods recommended for a country (iso2) or for a region group (groupCode). */
    public static UCSubscription queryRecommendOfferList(AppApi api, String iso2, String groupCode, UCCallback<List<GoodVo>> callback) {
        QueryRecommendOfferListRequest request = new QueryRecommendOfferListRequest();
        request.setIso2(iso2);
        request.setGroupCode(groupCode);
        // Both values are set even when one of them is null.
        return callList(api.queryRecommendOfferList(request), callback);
    }

    public static UCSubscription queryRecommendLowPrice(AppApi api, UCCallback<List<GroupLowPriceData>> callback) {
        // The request carries only the base fields and the config's terminal type.
        return callList(api.queryRecommendLowPrice(new QueryRecommendLowPriceRequest()), callback);
    }

    public static UCSubscription queryRateList(AppApi api, String currencyCode, UCCallback<List<RateVo>> callback) {
        QueryRateListRequest request = new QueryRateListRequest();
        request.setCurrencyCode(currencyCode);
        // Currency code from the caller, paging left at page 1, size 1000.
        return callPage(api.queryRateList(request), callback);
    }

    public static Observable<List<CoverCountryVo>> queryAllCoverCountyInfoOb(AppApi api) {
        // allFlag true, where queryCoverCountyInfoOb sends false; the two share one builder.
        return coverCountries(api, true);
    }

    public static Observable<List<CoverCountryVo>> queryCoverCountyInfoOb(AppApi api) {
        return coverCountries(api, false);
    }

    private static Observable<List<CoverCountryVo>> coverCountries(AppApi api, boolean all) {
        QueryCoverCountyInfoRequest request = new QueryCoverCountyInfoRequest();
        request.setAllFlag(all);
        // map runs before observeOn, on the io thread. check's ApiException and orEmpty's
        // substitution both happen there, so null data gives an empty list.
        return api.queryCoverCountyInfo(request)
                .map(answer -> orEmpty(check(answer).getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static UCSubscription queryBanner(AppApi api, String iso2, UCCallback<List<BannerData>> callback) {
        // queryBanner and queryInterstitial send the same request body to two different endpoints.
        return callList(api.queryBanner(bannerRequest(iso2)), callback);
    }

    public static UCSubscription queryInterstitial(AppApi api, String iso2, UCCallback<List<BannerData>> callback) {
        return callList(api.queryInterstitial(bannerRequest(iso2)), callback);
    }

    private static QueryBannerRequest bannerRequest(String iso2) {
        QueryBannerRequest request = new QueryBannerRequest();
        request.setIso2(iso2);
        return request;
    }

    public static UCSubscription queryCurrencyRateInfo(AppApi api, String fromCurrency, String toCurrency, UCCallback<CurrencyRate> callback) {
        QueryCurrencyRateInfoRequest request = new QueryCurrencyRateInfoRequest();
        request.setFromCurrency(fromCurrency);
        request.setToCurrency(toCurrency);
        // Both currency codes are passed unchanged; the data reaches onSuccess as CurrencyRate.
        return subscribe(api.queryCurrencyRateInfo(request), callback);
    }

    public static UCSubscription queryEnterpriseConfigList(AppApi api, UCCallback<List<EnterpriseConfigVo>> callback) {
        return callList(api.queryEnterpriseConfigList(new QueryEnterpriseConfigListRequest()), callback);
    }

    public static UCSubscription queryDictionaryListInfo(AppApi api, String dictType, UCCallback<List<DictionaryValueListInfoVo>> callback) {
        QueryDictionaryValueListRequest request = new QueryDictionaryValueListRequest();
        request.setDictType(dictType);
        // Same dictType field as the hot-location variant below, but with a different request
        // class and endpoint.
        return callList(api.queryDictionaryListInfo(request), callback);
    }

    public static UCSubscription queryDictionaryListInfoForLocation(AppApi api, String dictType, UCCallback<List<DictionaryValueListInfoVo>> callback) {
        QueryDictionaryValueListForHotLocationRequest request = new QueryDictionaryValueListForHotLocationRequest();
        request.setDictType(dictType);
        return callList(api.queryDictionaryListInfoForHotLocation(request), callback);
    }

    // Orders and payment

    /** goodsCount of goodsId, paid by payMethod in currencyType; imei is the device the package is for, "" when none. */
    public static UCSubscription createOrder(AppApi api, String goodsId, int goodsCount, String payMethod, String orderType, String currencyType,
                                             String promotionCode, String imei, UCCallback<CreateOrderRes> callback) {
        // Every value is copied unchanged; goodsCount is sent as given, zero included.
        CreateOrderRequest request = new CreateOrderRequest();
        request.setGoodsId(goodsId);
        request.setGoodsCount(goodsCount);
        request.setPayMethod(payMethod);
        request.setOrderType(orderType);
        request.setCurrencyType(currencyType);
        request.setPromotionCode(promotionCode);
        request.setImei(imei);
        return subscribe(api.createOrder(request), callback);
    }

    /** Pays the order (orderSN) from the account balance. */
    public static UCSubscription doPayByBalance(AppApi api, String orderSN, UCCallback callback) {
        DoPayByBalanceRequest request = new DoPayByBalanceRequest();
        // The envelope is the result.
        request.setOrderSN(orderSN);
        return callBare(api.doPayByBalance(request), callback);
    }

    public static UCSubscription queryOrderList(AppApi api, String userCode, String orderStatus, UCCallback<List<OrderVo>> callback) {
        QueryOrderListRequest request = new QueryOrderListRequest();
        request.setUserCode(userCode);
        request.setOrderStatus(orderStatus);
        // orderStatus goes out as given, null included.
        return callPage(api.queryOrderList(request), callback);
    }

    public static UCSubscription queryPendingOrderList(AppApi api, String userCode, UCCallback<List<OrderVo>> callback) {
        // Fixes the status filter to "PENDING" and otherwise behaves as queryOrderList.
        return queryOrderList(api, userCode, "PENDING", callback);
    }

    /** The price of goods in currencyType, less the coupon of promotionCode ("" for none). */
    public static UCSubscription preCalcOrderVo(AppApi api, List<GoodsListBean> goodsList, String currencyType, String promotionCode, UCCallback<PreCalcOrderVo> callback) {
        // The goods list goes into the request by reference; the price answer reaches onSuccess as
        // PreCalcOrderVo.
        PreCalcOrderRequest request = new PreCalcOrderRequest();
        request.setGoodsList(goodsList);
        request.setCurrencyType(currencyType);
        request.setPromotionCode(promotionCode);
        return subscribe(api.preCalcOrder(request), callback);
    }

    public static UCSubscription queryAccountChangeLogList(AppApi api, int pageNum, UCCallback<List<AccountChangeVo>> callback) {
        QueryAccountChangeLogListRequest request = new QueryAccountChangeLogListRequest();
        // Only pageNum is set; pageSize stays at the request's own default. An empty page gives an
        // empty list, the same as null data.
        request.setPageNum(pageNum);
        return callPage(api.queryAccountChangeLogList(request), callback);
    }

    /** code: the voucher; needCancelOrder confirms a top-up that cancels a pending order (error 01140042). */
    public static UCSubscription topUpByVoucher(AppApi api, String code, boolean needCancelOrder, UCCallback<RechargeCardVo> callback) {
        TopUpByVoucherRequest request = new TopUpByVoucherRequest();
        request.setVoucherCode(code);
        request.setNeedCancelOrder(needCancelOrder);
        // The voucher travels as voucherCode; the data reaches onSuccess as RechargeCardVo.
        return subscribe(api.topUpByVoucher(request), callback);
    }

    // Coupons

    public static UCSubscription queryPromotionInst(AppApi api, UCCallback<List<PromotionVo>> callback) {
        // Request as constructed: stored user id, page 1, size 1000.
        return callPage(api.queryPromotionInst(new QueryPromotionInstRequest()), callback);
    }

    /** The coupon of promotionCode, for buying the goods of goodsIdList. */
    public static UCSubscription getPromotionInfo(AppApi api, List<String> goodsIdList, String promotionCode, UCCallback<PromotionVo> callback) {
        GetPromotionInfoRequest request = new GetPromotionInfoRequest();
        request.setGoodsIdList(goodsIdList);
        request.setPromotionCode(promotionCode);
        // The id list and code are passed by reference and unchanged.
        return subscribe(api.getPromotionInfo(request), callback);
    }

    public static UCSubscription queryCustPromotionByGoods(AppApi api, List<GoodsListBean> goodsList, UCCallback<CustPromotionVo> callback) {
        QueryCustPromotionByGoodsRequest request = new QueryCustPromotionByGoodsRequest();
        request.setGoodsList(goodsList);
        return subscribe(api.queryCustPromotionByGoods(request), callback);
    }

    public static UCSubscription queryAutoPublicPromotion(AppApi api, List<String> promotionCodeList, UCCallback<List<PromotionVo>> callback) {
        QueryAutoPublicPromotionRequest request = new QueryAutoPublicPromotionRequest();
        // The data is a plain list, so callList replaces null with an empty list.
        request.setPromotionCodeList(promotionCodeList);
        return callList(api.queryAutoPublicPromotion(request), callback);
    }

    // Traffic

    /** Traffic charges from startTime to endTime (epoch ms), one page; queryType as the caller gives it. */
    public static UCSubscription queryFlowHistory(AppApi api, long startTime, long endTime, int pageNum, UCCallback<List<FlowRecordVo>> callback, int queryType) {
        // The callback comes before queryType in the parameter list, unlike the other methods
        // here.
        QueryFlowHistoryRequest request = new QueryFlowHistoryRequest();
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setPageNum(pageNum);
        request.setQueryType(queryType);
        return callPage(api.queryFlowHistory(request), callback);
    }

    /** The device's traffic per day from startDay to endDay ("yyyy-MM-dd"), days rows a page. */
    public static UCSubscription queryFlowStatistical(AppApi api, String imei, String startDay, String endDay, int days, int pageNum, UCCallback<List<FlowStatistical>> callback) {
        QueryFlowStatisticalRequest request = new QueryFlowStatisticalRequest();
        request.setImei(imei);
        request.setStartTime(startDay);
        request.setEndTime(endDay);
        // days becomes pageSize. Example: days 7 with pageNum 2 asks for the second block of seven
        // rows.
        request.setPageSize(days);
        request.setPageNum(pageNum);
        // The data arrives as a plain list, not a page, so callList is used.
        return callList(api.queryFlowStatistical(request), callback);
    }

    // Devices

    public static UCSubscription queryOnlineTerminal(AppApi api, UCCallback<TerminalOnLineInfo> callback) {
        return subscribe(api.queryOnlineTerminal(new QueryOnlineTerminalRequest()), callback);
    }

    public static UCSubscription queryGroupList(AppApi api, UCCallback<List<TerminalGroupVO>> callback) {
        // A plain list of bound devices; null data gives an empty list.
        return callList(api.queryGroupList(new QueryGroupListRequest()), callback);
    }

    /** Binds the device with its password; forceFlag takes it over from another user (error 01080009). */
    public static UCSubscription addGroup(AppApi api, String imei, String password, String nickName, boolean forceFlag, UCCallback callback) {
        EditGroupRequest request = new EditGroupRequest();
        request.setImei(imei);
        // The device password is sent as given. Unlike account passwords, it is not run through
        // md5.
        request.setPassword(password);
        request.setNickName(nickName);
        request.setForceFlag(forceFlag);
        return callBare(api.addGroup(request), callback);
    }

    /** Unbinds the device. */
    public static UCSubscription deleteGroup(AppApi api, String imei, UCCallback callback) {
        EditGroupRequest request = new EditGroupRequest();
        request.setImei(imei);
        // Only imei is set; the other EditGroupRequest fields stay at their initial values.
        return callBare(api.deleteGroup(request), callback);
    }

    public static UCSubscription modifyGroupName(AppApi api, String imei, String nickName, UCCallback callback) {
        EditGroupRequest request = new EditGroupRequest();
        request.setImei(imei);
        // Shares EditGroupRequest with addGroup and deleteGroup; here only imei and nickName are
        // set.
        request.setNickName(nickName);
        return callBare(api.modifyGroupName(request), callback);
    }
}
