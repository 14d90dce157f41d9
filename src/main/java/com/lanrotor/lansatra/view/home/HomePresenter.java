/*
 * Presenter for the home screen: it loads the user's profile and balance, the device list, the
 * package in use, recommended offers, banners and an update check, and passes each result to the
 * view. fetchUserInfo is the hub; its success fans out to banners, the device list,
 * recommendations and push setup, and getDeviceList then chains into the offer-list query when
 * exactly one device is online. Event-bus subscriptions re-run parts of this chain when balance,
 * packages or location change. A main-looper handler repeats refreshData every five minutes while
 * the network is connected. The flags hasFetchedSuccess, showSelectCountry and showBannerInfo keep
 * some steps from repeating across fetches.
 */
package com.lanrotor.lansatra.view.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserBalance;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserOffListBean;
import com.ixvonia.glocalmesdk.business_app.apprequest.BannerData;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.business_update.updateservice.UpdateService;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.util.AppVersionUtil;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.LansaTraApp;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.api.LocalApi;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.util.UpdateFromMarketUtil;
import com.lanrotor.lansatra.comprator.MyPackageListComprotor;
import com.lanrotor.lansatra.comprator.OrderRelationVoComprator;
import com.lanrotor.lansatra.event.EventLocationItem;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.BannerUrlBean;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.AppUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.ImControl;
import com.lanrotor.lansatra.util.OrderRelationDataHandlerUtil;
import com.lanrotor.lansatra.util.PermissionUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.StringUtils;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.newscenter.DatabaseManager;
import com.lanrotor.lansatra.view.newscenter.NewsMessage;
import com.lanrotor.lansatra.view.newscenter.NewsMessageEvent;
import com.lanrotor.lansatra.view.newscenter.PushDataManager;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

public class HomePresenter extends HomeContact.Presenter{

    private static final String TAG = "HomePresenter";
    /**
     * Same object passed to the superclass; kept here so callbacks can reach the typed view
     * directly.
     */
    private HomeContact.View view;
    /**
     * Created in start() on the activity's main looper, so refreshData must not run before
     * start(); onDestroy clears and nulls it.
     */
    private Handler mHandler;

    /**
     * 是否需要网络二次请求
     */
    private boolean hasFetchedSuccess;
    /**
     * Set once the country picker has been shown, so repeated fetchUserInfo successes with an
     * empty enterprise remark open it at most once per presenter.
     */
    private boolean showSelectCountry;
    /**
     * Turned true by the first successful interstitial query; until then every fetchUserInfo
     * success also re-requests banners, the interstitial and the unread count.
     */
    private boolean showBannerInfo;
    /**
     * Last profile received by fetchUserInfo; the same object is also cached in UserDataManager.
     */
    private UserInfo userInfo;

    /**
     * 请求国家需要的接口
     */
    private String registerCountryIso2 = "";
    /**
     * Latest device list from getDeviceList; getBalance reads its size to decide whether to show
     * the balance, and the initial empty list counts as size 0.
     */
    private List<TerminalGroupVO> devicesListData = new ArrayList<>();

    private String mRecommendIso2;
    private String mSimCountryIso;

    public HomePresenter(HomeContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // Must happen before refreshData, which posts the periodic refresh onto this handler.
        mHandler = new Handler(getActivity().getMainLooper());
        view.updateNewGuidelines(isNeedToShowNewGuidelines());
        initRxBusListener();
        refreshData();
    }

    @Override
    public void start(Activity activity) {
        // The activity is stored before the liveness check so that start(), getActivity() and the
        // isActive test all see the same instance.
        setActivity(activity);
        if(!isActive(activity)){return;}
        start();
    }

    private void initRxBusListener() {
        //监听选择国家事件
        addSubscription(EventLocationItem.class, new Consumer<EventLocationItem>() {
            @Override
            public void accept(EventLocationItem eventLocationItem) throws Exception {
                if(!TextUtils.isEmpty(eventLocationItem.iso)){
                    LogUtils.d(TAG, "eventLocationItem:" +eventLocationItem.iso );
                    UserDataManager.getInstance().setLocationItem(eventLocationItem);
                    if(UserDataManager.getInstance().getUserInfo() != null) {
                        // getRecommendIso2 returns a fixed code, so the iso carried by the event
                        // is stored but does not change the country used for the request.
                        mRecommendIso2 = getRecommendIso2();
                        getRecommendListData(mRecommendIso2);
                    }
                }
            }
        });
        // A new push message only changes the unread badge, so the count is recomputed from the
        // local database.
        addSubscription(NewsMessageEvent.class, new Consumer<NewsMessageEvent>() {
            @Override
            public void accept(NewsMessageEvent newsMessageEvent) throws Exception {
                queryUnReadNotificationCount();
            }
        });
        //监听余额及套餐变化事件
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg notificationEventMsg) throws Exception {
               // Tag dispatch: a balance change reloads both balance and devices, a pay-as-you-go
               // change reloads the whole profile chain, and purchase, top-package and unsubscribe
               // events reload only the device list, which in turn refreshes the package in use.
               if("EVENT_BALANCE_CHANGE".equals(notificationEventMsg.getTag())) {
                   LogUtils.d(TAG,"EVENT_BALANCE_CHANGE");
                   getBalance();
                   getDeviceList();
               } else if("EVENT_PAY_AS_YOU_GO_CHANGE".equals(notificationEventMsg.getTag())) {
                   LogUtils.d(TAG,"EVENT_PAY_AS_YOU_GO_CHANGE");
                   fetchUserInfo();
               } else if("EVENT_BUY_SUCCESS".equals(notificationEventMsg.getTag())) {
                   LogUtils.d(TAG,"EVENT_BUY_SUCCESS");
                   getDeviceList();
               } else if ("EVENT_TOP_PACKAGE".equals(notificationEventMsg.getTag())) {
                   LogUtils.d(TAG,"EVENT_TOP_PACKAGE");
                   getDeviceList();
               } else if("EVENT_UNSUBSCRIBEPKG".equals(notificationEventMsg.getTag())) {
                   getDeviceList();
               }
            }
        });
    }

    private void queryUnReadNotificationCount() {
        int unReadNotificationCount = 0;
        // Without a push customer id nothing is queried and the badge is left unchanged; with one,
        // the count can be 0 and is still sent to the view.
        if(!TextUtils.isEmpty(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId())) {
            List<NewsMessage> newsMessages =
                    DatabaseManager.getInstance().queryList(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
            if(newsMessages != null && newsMessages.size() > 0) {
                for(NewsMessage newsMessage:newsMessages) {
                    if(!newsMessage.isRead()) {
                        unReadNotificationCount ++;
                    }
                }
            }
            view.updateUnReadNotificationView(unReadNotificationCount);
        }
    }

    @Override
    public boolean isNeedToShowNewGuidelines(){
        boolean isNeedToShow = true;
        // Example: first launch of version code 5 with nothing stored reads the default 1, so 5 >
        // 1 stores the flag true and the code 5 and returns true. On later launches 5 is not
        // greater than 5, so the stored flag decides, which stays true until
        // onNewGuidelinesViewClose writes false.
        int appVersion = AppVersionUtil.getVersionCode(UIUtils.getContext());
        int appOldVersion = Hawk.get("KEY_INT_APP_VERSION_CODE",1);
        if(appVersion > appOldVersion){
            Hawk.put("KEY_BOOLEAN_NEED_SHOW_NEWGUIDELINES",true);
            Hawk.put("KEY_INT_APP_VERSION_CODE",appVersion);
        }else {
            isNeedToShow = Hawk.get("KEY_BOOLEAN_NEED_SHOW_NEWGUIDELINES",true);
        }
        return isNeedToShow;
    }

    @Override
    public void onNewGuidelinesViewClose(){
        // Cleared only until the next version upgrade, when isNeedToShowNewGuidelines sets it back
        // to true.
        Hawk.put("KEY_BOOLEAN_NEED_SHOW_NEWGUIDELINES",false);
    }


    @Override
    public void getBannerData(String iso2) {
        addSubscription(LansaTraClient.APP.queryBanner(iso2,  new UCCallback<List<BannerData>>() {

            @Override
            public void onSuccess(List<BannerData> bannerData) {
                // Each banner becomes one BannerUrlBean in the same order. A banner with an
                // activity code gets the user id, access token and code appended as query
                // parameters to its link; one without keeps its link unchanged.
                LogUtils.d("bannerData:" + JSON.toJSONString(bannerData));
                List<BannerUrlBean> bannerUrlBeans = new ArrayList<>();
                for (BannerData banner : bannerData) {
                    BannerUrlBean urlBean = new BannerUrlBean();
                    urlBean.setAndroidUrl(banner.getRes_uri());
                    urlBean.setLinkUrl(TextUtils.isEmpty(banner.getAct_code()) ? banner.getLink_to() :
                            banner.getLink_to() + "?loginCustomerId=" + LansaTraDataManger.getInstance().getUserId() +
                            "&access_token=" + LansaTraDataManger.getInstance().getAccessToken() +
                            "&act_code=" + banner.getAct_code());
                    bannerUrlBeans.add(urlBean);
                }
                view.updateBanner(bannerUrlBeans);
            }
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(String msg, Throwable e) {

            }
        }));
    }

    @Override
    public void getInterstitialData(String iso2) {
        addSubscription(LansaTraClient.APP.queryInterstitial(iso2, new UCCallback<List<BannerData>>() {
            @Override
            public void onSuccess(List<BannerData> bannerData) {
                // Set even when the list is empty, so any successful reply stops fetchUserInfo
                // from re-requesting banners; the dialog itself appears only for a non-empty list.
                showBannerInfo = true;
                LogUtils.d("queryInterstitial:" + JSON.toJSONString(bannerData));
                if (!bannerData.isEmpty()) {
                    List<BannerUrlBean> bannerUrlBeans = new ArrayList<>();
                    for (BannerData banner : bannerData) {
                        BannerUrlBean urlBean = new BannerUrlBean();
                        urlBean.setAndroidUrl(banner.getRes_uri());
                        urlBean.setLinkUrl(TextUtils.isEmpty(banner.getAct_code()) ? banner.getLink_to() :
                                banner.getLink_to() + "?loginCustomerId=" + LansaTraDataManger.getInstance().getUserId() +
                                        "&access_token=" + LansaTraDataManger.getInstance().getAccessToken() +
                                        "&act_code=" + banner.getAct_code());
                        bannerUrlBeans.add(urlBean);
                    }
                    view.showHomeActDialog(bannerUrlBeans);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String msg, Throwable e) {

            }
        }));
    }



    /**
     * 获取推荐套餐列表
     * @param iso  国家iso2字段
     */
    @Override
    public void getRecommendListData(String iso) {
        // Offers are filtered by GoodsUtil, sorted by price ascending and cut to at most four, so
        // the view shows the four cheapest. Example: six offers priced 9, 3, 5, 12, 1, 7 become 1,
        // 3, 5, 7. A failure reports a failed request to the view.
        addSubscription(LansaTraClient.APP.queryRecommendOfferList(iso,null,
                new LansaTraCallback<List<GoodVo>>(new HttpCallback<List<GoodVo>>() {
            @Override
            public void onSuccess(List<GoodVo> goodVos) {
                Log.d("queryOfferList",  "goodVos=" + goodVos.size());
                GoodsUtil.filterOutGoodsListData(goodVos);
                Collections.sort(goodVos, new Comparator<GoodVo>() {
                    @Override
                    public int compare(GoodVo o1, GoodVo o2) {
                        return Double.compare(o1.getGoodsPrice(), o2.getGoodsPrice());
                    }
                });

                List<GoodVo> goods;
                if(goodVos.size() > 4) {
                    // subList returns a view backed by goodVos, not a separate copy.
                    goods = goodVos.subList(0, 4);
                } else {
                    goods =goodVos;
                }
                view.updateRecommendList(goods);
            }

            @Override
            public void onError(String msg, Throwable e) {
                view.updateRequestResult(false);
            }

            @Override
            public void onCompleted() {
                Log.d("queryOfferList", "onCompleted");
            }
        })));
    }

    @Override
    public void onRestart() {
        LogUtils.d("onRestart()");
        // Refetches on return to the screen only if no profile is cached or the package query has
        // not yet succeeded, so a fully loaded screen is not reloaded on every restart.
        if(UserDataManager.getInstance().getUserInfo() == null || !hasFetchedSuccess) {
            fetchUserInfo();
        }
    }


    @Override
    public void refreshData() {
        // 获取余额信息,获取设备列表,套餐信息
        fetchUserInfo();
        // 更新代金卷优惠
        RxBus.getInstance().post(new EventMsg<>("EVENT_UPDATE_ACCOUNT_PROMOTION"));
        // Removing the pending runnable first keeps exactly one refresh scheduled, no matter how
        // often refreshData is called; 5*60*1000 is 300000 ms, five minutes.
        mHandler.removeCallbacks(mCircleRequest);
        mHandler.postDelayed(mCircleRequest,5*60*1000);
    }
    
    private Runnable mCircleRequest = new Runnable() {
        @Override
        public void run() {
            // When the network is down at the tick, refreshData is not called and nothing is
            // re-posted, so periodic refreshing stops until refreshData is called again.
            if (AppUtil.isNetworkConnected(ContextKeeper.getAppCtx())) {
                refreshData();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                String versionInfo = (String) msg.obj;
                LogUtils.d(getVersionDesc(versionInfo));
                // The dialog appears only when the first '&' segment of the response is a DESC
                // entry; the size line is appended only if a SIZE entry parses, and
                // Objects.toString turns a null size into an empty string.
                if (!TextUtils.isEmpty(getVersionDesc(versionInfo))) {
                    UpdateFromMarketUtil.createUpdateDialog(getActivity(), UpdateService.getVersionCode(), getVersionDesc(versionInfo)+
                            Objects.toString(getVersionSize(versionInfo), ""), new UpdateFromMarketUtil.UpdateDialogClickListener() {
                        @Override
                        public void onRight() {
                            UpdateFromMarketUtil.MarketUtil.openLinkBySystem(getActivity(),"https://vendor.example/product/index/downloadPage");
                        }

                        @Override
                        public void onLeft() {
                        }
                    }, UpdateService.isForceUpdate());
                }
            }
        }
    };

    @Override
    public void bindDevice(Context context) {
        // The bind page needs the camera; if the permission is refused only a tip is shown and no
        // navigation happens.
        PermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> permission) {
                view.toBindPage();
            }

            @Override
            public void onPermissionFail(List<String> permission) {
                // 得到的是没有授予权限的权限列表
                // 请求权限失败
                ToastUtil.showTipsDefault(getActivity(),R.string.plz_open_camera);
            }
        });

    }

    private void fetchUserInfo() {
        LogUtils.d("fetchUserInfo");
        // The card animation started here is stopped on error, or later by getDeviceList or the
        // offer-list query, not by this method's success path.
        view.showCardAnimation(true);
        addSubscription(LocalApi.queryZipUserBalance(new LansaTraCallback<ZipUserBalance>(new HttpCallback<ZipUserBalance>() {

            @Override
            public void onSuccess(ZipUserBalance data) {
                LogUtils.d(TAG, data.getUserInfo());
                userInfo = data.getUserInfo();
                // The profile and balance are cached before anything else runs, because the
                // location subscription and onRestart read the cached profile.
                UserDataManager.getInstance().putUserInfo(userInfo);
                registerCountryIso2 = userInfo.getRegisterCountry();
                UserDataManager.getInstance().setBalanceInfo(data.getBalanceInfo());
                if (!showBannerInfo) {
                    queryUnReadNotificationCount();
                    getInterstitialData(userInfo.getRegisterCountry());
                    getBannerData(userInfo.getRegisterCountry());
                }
                // 用户未选择国家返回true 选择返回false
                if (TextUtils.isEmpty(userInfo.getEnterpriseRemark())) {
                    if (!showSelectCountry) {
                        view.showSelectCountry();
                        showSelectCountry = true;
                    }
                } else {
                    getDeviceList();
                    mRecommendIso2 = getRecommendIso2();
                    getRecommendListData(mRecommendIso2);
                    initPushService();
                }

                // 是否弹出版本更新窗口
                if (!LansaTraApp.hasCheckVersion) {
                    LansaTraApp.hasCheckVersion = true;
                    checkVersion();
                }

            }

            @Override
            public void onError(String msg, Throwable e) {
                LogUtils.d(msg);
                view.showCardAnimation(false);
                ToastUtil.showCommonTips(getActivity(), e);
                view.updateRequestResult(false);
            }

            @Override
            public void onCompleted() {

            }
        })));
    }


    private void initPushService() {

        // Guards against starting the push service again on each successful fetchUserInfo.
        if(!PushDataManager.getInstance().isHasInitPushService()) {
            PushDataManager.getInstance().startPushService(getActivity());
        }
    }

    /**
     * 查询用户套餐列表及当前使用的套餐
     * @param customerId  用户id
     * @param iso2  国家iso2字段
     * @param imei 设备imei号
     */
    private void queryUserOfferListAndUsingGoodsInfo(String customerId, final String iso2, final String imei) {
        // Exactly one online device leads here. The user's orders are filtered and sorted, the
        // package really in use is found by matching name and creation time against the
        // using-goods record, and otherwise the first sorted order stands in. isRealUsing is true
        // only for a real match. A null reply leaves hasFetchedSuccess false, so onRestart will
        // retry.
        addSubscription(LocalApi.queryUserOfferListAndUsingGoodsInfo(customerId, "0", iso2, imei,new LansaTraCallback<>(new HttpCallback<ZipUserOffListBean>() {
            @Override
            public void onSuccess(ZipUserOffListBean zipUserOffListBean) {
                if(zipUserOffListBean != null) {
                    List<OrderRelationVo> userPackageBeanList = new ArrayList<>();
                    List<OrderRelationVo> orderRelationVoList = zipUserOffListBean.getOrderRelationVoList();
                    QueryUsingGoodsInfoVo queryUsingGoodsInfoVo = zipUserOffListBean.getQueryUsingGoodsInfoVo();
                    if (orderRelationVoList != null && orderRelationVoList.size() > 0) {
                        LogUtils.d(TAG,orderRelationVoList.size());
                        //顺便对OrderRelationVo的数据进行处理
                        OrderRelationDataHandlerUtil.filterOutData(orderRelationVoList);
                        //过滤掉不要的数据
                        android.util.ArrayMap<String, List<OrderRelationVo>> mapList = OrderRelationDataHandlerUtil.filterPackage(orderRelationVoList, OrderRelationDataHandlerUtil.FILTERS);
                        // Only groups listed in VALIDFILTER reach the list; an empty or null order
                        // list leaves it empty, and the view then gets null packages.
                        userPackageBeanList.addAll(OrderRelationDataHandlerUtil.getListFromMapByFilterArray(mapList, OrderRelationDataHandlerUtil.VALIDFILTER));
                    }
                    Collections.sort(userPackageBeanList, new OrderRelationVoComprator());
                    OrderRelationVo usedPackage = null;
                    OrderRelationVo realUsingGoodsInfo = null;
                    boolean isRealUsing = false;
                    if (queryUsingGoodsInfoVo != null) {
                        if (!TextUtils.isEmpty(queryUsingGoodsInfoVo.getGoodsName())) {
                            //查询到套餐信息
                            if ("DISC".equals(queryUsingGoodsInfoVo.getGoodsType()) || "PKAG".equals(queryUsingGoodsInfoVo.getGoodsType())) {
                                for (OrderRelationVo orderRelationVo : userPackageBeanList) {
                                    //判断是否当前使用流量
                                    if (orderRelationVo.getGoodsName()
                                            .equals(queryUsingGoodsInfoVo.getGoodsName())
                                            &&orderRelationVo.getCreateTime()
                                            ==queryUsingGoodsInfoVo.getCreateTime()) {
                                        //设置当前使用流量包
                                        realUsingGoodsInfo = orderRelationVo;
                                        orderRelationVo.setRealUsing(true);
                                        isRealUsing = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Keeps the flag tied to whether a matching order was actually found.
                    if(realUsingGoodsInfo == null){
                        isRealUsing = false;
                    }

                    if(userPackageBeanList.size() > 0) {
                        //判断当前流量包是否存在
                        if(realUsingGoodsInfo==null){
                            // Fallback: the first entry after OrderRelationVoComprator sorting is
                            // shown as in use, while isRealUsing stays false so the view can tell
                            // it apart from a real match.
                            realUsingGoodsInfo = userPackageBeanList.get(0);
                        }
                        usedPackage = getUsedPackage(userPackageBeanList);
                    }
                    //在此处理使用信息
                    view.updateUsingInfo(usedPackage,realUsingGoodsInfo,queryUsingGoodsInfoVo,isRealUsing);
                    UserDataManager.getInstance().setUsingGoodsInfovo(queryUsingGoodsInfoVo);
                    // Read by onRestart; once true, returning to the screen no longer refetches
                    // while a profile is cached.
                    hasFetchedSuccess = true;
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                LogUtils.d(msg);
                view.showCardAnimation(false);
                view.updateRequestResult(false);
                ToastUtil.showCommonTips(getActivity(), e);
            }

            @Override
            public void onCompleted() {
                // The offer query is the last step of the single-online-device path, so its
                // completion ends the loading animation and reports success.
                view.showCardAnimation(false);
                view.updateRequestResult(true);
            }
        })));
    }

    private OrderRelationVo getUsedPackage(List<OrderRelationVo> userPackageBeanList) {
        OrderRelationVo usedPackage = null;
        List<OrderRelationVo> userPackageBeanListCopy = new ArrayList<>();
        for (int i = 0; i < userPackageBeanList.size(); i++) {
            OrderRelationVo vo = userPackageBeanList.get(i);
                // Only PKAG orders, matched case-insensitively, in status VALID, IN_USING or
                // NOT_ACTIVATED are candidates. Example: three orders of type PKAG/VALID,
                // DISC/VALID and pkag/EXPIRED leave one candidate, which is returned; no
                // candidates returns null.
                if("PKAG".equalsIgnoreCase(vo.getGoodsType())
                    &&("VALID".equals(vo.getStatus())
                    ||"IN_USING".equals(vo.getStatus())
                    ||"NOT_ACTIVATED".equals(vo.getStatus()))) {
                userPackageBeanListCopy.add(vo);
            }
        }
        //用户已开通流量包放在启用流量展示
        if(userPackageBeanListCopy != null  && userPackageBeanListCopy.size() > 0) {
            // The sort works on the filtered copy, so the order of the caller's list is not
            // changed.
            Collections.sort(userPackageBeanListCopy, new MyPackageListComprotor());

            usedPackage = userPackageBeanListCopy.get(0) ;
        }
        return usedPackage;

    }

    @Override
    public void toServicePage() {
        ImControl.getInstance().gotoChatActivity(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive after the activity is no longer active are ignored.
        if(!isActive(getActivity())){ return;}
        // Only a country pick with RESULT_OK triggers a refetch and closes the country dialog.
        if(resultCode == Activity.RESULT_OK && requestCode == HomeContact.REQUEST_CODE_COUNTRY_HOME) {
            fetchUserInfo();
            view.dismissSelectCountryDialog();
        }
    }

    @Override
    public void getBalance() {
        addSubscription(LansaTraClient.APP.queryBalance(new LansaTraCallback<>(new HttpCallback<BalanceInfo>() {
            @Override
            public void onSuccess(BalanceInfo balanceInfo) {
                LogUtils.d("balanceInfo:" + balanceInfo);
                UserDataManager.getInstance().setBalanceInfo(balanceInfo);
                // The balance is shown unless the last device list had exactly one device.
                // Example: 0 or 2 devices show it, 1 device does not; a null list also shows it.
                if(devicesListData == null || (devicesListData != null && devicesListData.size() != 1)) {
                    view.showBalance();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String msg, Throwable e) {

            }
        })));
    }

    @Override
    public void getDeviceList() {
        addSubscription(LansaTraClient.APP.queryGroupList(new LansaTraCallback<List<TerminalGroupVO>>(new HttpCallback<List<TerminalGroupVO>>() {
            @Override
            public void onSuccess(List<TerminalGroupVO> list) {
                // The list is cached even when null or empty; those cases go to the else branch
                // below, which shows the balance and ends loading.
                devicesListData = list;
                String imei = "";
                int onLineCount = 0;
                UserDataManager.getInstance().putDeviceListByUserId(devicesListData);
                if(devicesListData != null && devicesListData.size() > 0) {
                    for(TerminalGroupVO device: devicesListData) {
                        if(device.isOnline()) {
                            onLineCount ++;
                            // With several online devices this keeps the last one's imei, but it
                            // is used only when the count is exactly one.
                            imei = device.getImei();
                        }
                    }
                    // Example: three devices with one online give count 1 and start the package
                    // query for that device; zero or two online skip it and finish loading here.
                    if(onLineCount == 1) {
                        // registerCountryIso2 is filled by fetchUserInfo. If the device list arrives
                        // before any user info, it is still the empty string.
                        queryUserOfferListAndUsingGoodsInfo(null, registerCountryIso2, imei);
                    } else {
                        view.showBalance();
                        view.showCardAnimation(false);
                        view.updateRequestResult(true);
                    }
                } else {
                    view.showBalance();
                    view.showCardAnimation(false);
                    view.updateRequestResult(true);
                }
                // Sent for every successful reply, including 0 for an empty or null list.
                view.showDeviceOnlineCount(onLineCount);
            }

            @Override
            public void onError(String msg, Throwable e) {
                LogUtils.d(msg);
                view.showCardAnimation(false);
                view.updateRequestResult(false);
                ToastUtil.showCommonTips(getActivity(), e);
            }

            @Override
            public void onCompleted() {
            }
        })));
    }

    @Override
    public void onDestroy() {
        // The push service is stopped first while the activity is still available to it.
        PushDataManager.getInstance().stopPushService(getActivity());
        // Clearing all callbacks cancels the pending five-minute refresh so it cannot run after
        // destroy; the field is then nulled.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

    @Override
    public void checkVersion() {
        addSubscription(LansaTraClient.UPDATE.checkVersion(new UCCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    Message message = new Message();
                    // The body is read on the callback's thread and only the text is handed to the
                    // handler, which builds the update dialog on its own looper; a read failure is
                    // printed and no dialog appears.
                    message.obj = body.string();
                    message.what = 100;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                LogUtils.d(msg+e.getMessage());
                // Any failure of the update check is shown to the user as a network tip.
                ToastUtil.showTipsDefault(getActivity(),getActivity().getString(R.string.plz_check_your_network));
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    private String getVersionDesc(String versionInfo) {
        // Looks only at the first '&' segment and returns its value only if that segment's key is
        // DESC. Example: "DESC=Bug fixes&SIZE=2097152" gives "Bug fixes", while
        // "SIZE=2097152&DESC=x" gives null. A first segment without '=' returns null at once.
        String lineStr[] = versionInfo.split("&");
        if (lineStr != null && lineStr.length != 0) {
            Map<String, String> tempMap = new HashMap<>();
            for (int i = 0; i < lineStr.length; i++) {
                if (i == 0) {
                    String data[] = lineStr[i].split("=");
                    // split("=") keeps only the text between the first and second '=', so a DESC
                    // value containing '=' is cut short.
                    if (data != null && data.length > 1) {
                        tempMap.put(data[0], data[1]);
                        break;
                    } else {
                        return null;
                    }
                }
            }
            return tempMap.get("DESC");
        }
        return null;
    }

    private String getVersionSize(String versionInfo) {
        // Scans segments in order and returns at the first SIZE entry; a segment with no value
        // before it stops the scan with null. Example: "DESC=a&SIZE=2097152" reaches SIZE and
        // formats 2097152 bytes.
        String lineStr[] = versionInfo.split("&");
        if (lineStr != null && lineStr.length != 0) {
            Map<String, String> tempMap = new HashMap<>();
            for (String aLineStr : lineStr) {
                String data[] = aLineStr.split("=");
                if (data != null && data.length > 1) {
                    if (data[0].equals("SIZE")) {
                        tempMap.put(data[0], data[1]);
                        return getSize(tempMap.get("SIZE"));
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }


    private String getSize(String sizeStr){
        if(!TextUtils.isEmpty(sizeStr)){
            // Bytes are divided by 1024*1024, so 2097152 becomes 2.0, formatted through
            // R.string.app_size and placed on a new line after the description. A value that is
            // not a number makes parseDouble throw NumberFormatException.
            return "\n"+getActivity().getString(R.string.app_size,StringUtils.doubleParseString(Double.parseDouble(sizeStr)/(1024*1024) ));
        }
        return null;
    }

    private String getRecommendIso2() {

        // Returns the same code every time, regardless of the chosen location or the SIM country.
        return "CN";
    }

}
