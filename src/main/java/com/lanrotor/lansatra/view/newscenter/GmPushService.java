/*
 * Runs as a heartbeat-driven background service that keeps the app's push channel working,
 * choosing between Baidu push and Google's channel, and turns incoming push messages into stored
 * news items and notifications. The heartbeat base class calls onStartService, which registers
 * message, token and channel-state listeners on the shared LansaTraPushManager once and then runs
 * the network handler. The same handler runs again on every connectivity broadcast after start.
 * The handler starts Baidu work, records when the network changed, reports an online event after a
 * long gap, and probes Google on a new thread to pick the channel. Account data is always read at
 * call time from PushDataManager's current push account, and the serviceStarted flag gates both
 * startup and the receiver.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.amazonaws.services.pinpoint.model.ChannelType;
import com.baidu.android.pushservice.PushManager;
import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.PushMessageListener;
import com.lansatra.push.baidu.BaiduMessageListener;
import com.lansatra.push.bean.BaseMessage;
import com.lansatra.push.bean.MessageBody;
import com.lansatra.push.bean.MultiMessage;
import com.lansatra.push.gcm.GoogleMessageListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.sunfusheng.daemon.AbsHeartBeatService;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.event.EventLocationItem;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.util.AppUtil;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.TimeUtil;
import com.lanrotor.lansatra.util.UmengUtil;
import com.lanrotor.lansatra.view.notify.PushNotificationUtils;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.schedulers.NewThreadScheduler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The AbsHeartBeatService base supplies the start, stop and heartbeat hooks overridden at the end
 * of the class; all other state lives in the fields below.
 */
public class GmPushService extends AbsHeartBeatService {
    private static final String TAG = GmPushService.class.getSimpleName();
    public static final String SUPPORT_REQUEST_PUSHSERVICE = "services.support.request.PushService";
    public static final String SUPPORT_SHUTDOWN_PUSHSERVICE = "services.support.shutdown.PushService";
    private static final int NOTIFICATION_ID = 2;
    /**
     * Static and never reassigned in this class, so every notification sent by the message
     * listener gets this same ticker value.
     */
    private static String mTicker = "";
    private PushNotificationUtils mNotifyTool;
    /**
     * serviceStarted becomes true only after startPushService returns and false again in
     * onDestroy; hasGoogleService is computed once in onCreate and read by every later channel
     * probe.
     */
    private boolean serviceStarted,hasGoogleService;
    private Context mContext;
    private Disposable mDisposable;
    private Disposable mSwitchChannelDisposable;
    /**
     * Channel type the device reported when the last push message arrived; null until a message
     * arrives, and whenever it differs from the current device channel type, switchChannel
     * re-registers the token.
     */
    private ChannelType mLastMsgType = null;
    /**
     * Counts heartbeats for the every-tenth-beat online report in onHeartBeat.
     */
    private int heartBeatCount = 0;

    @Override
    public void onCreate() {
        LogUtils.d("onCreate");
        mContext = this;
        hasGoogleService = PushUtils.hasGooglePlayServices(this);
        LogUtils.d("开启推送监听服务");
        registerReceiver(internetReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        initRxListener();
        mNotifyTool = new PushNotificationUtils(this);
        super.onCreate();
    }

    /**
     * Copies the country ISO code from each location event into the current push account so later
     * login and online reports carry it; an empty code is skipped so it never blanks a known
     * value, and the subscription is disposed in onDestroy.
     */
    private void initRxListener() {
        mDisposable = RxBus.getInstance().toObservable(EventLocationItem.class, new Consumer<EventLocationItem>() {
            @Override
            public void accept(EventLocationItem eventLocationItem) throws Exception {
                if(!TextUtils.isEmpty(eventLocationItem.iso)) {
                    PushDataManager.getInstance().getCurrentPushAccount().setIso(eventLocationItem.iso);
                }
            }
        });
    }

    private BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts that arrive before onStartService has finished are dropped;
            // startPushService runs handleNetWork itself for the first pass.
            if("android.net.conn.CONNECTIVITY_CHANGE".equals(action) && serviceStarted) {
                handleNetWork();
            }
        }
    };

    /**
     * On connect, starts Baidu work, reports an online event if the previous network change was at
     * least TimeUtil.ONE_HOUR ago, then re-evaluates the channel; on disconnect it only records
     * the time.
     */
    private void handleNetWork() {
        if(AppUtil.isNetworkStateConnected(mContext)) {
            startBaiduWork();
            LogUtils.d("VERSION_DEBUG: false: release,true: debug. VERSION_DEBUG=false version_code: 14 version_name: 1.2.02");
            long now = System.currentTimeMillis();
            long lastNetworkTurnoffTimeMillis = PushDataManager.getInstance().getLastNetworkTurnoffTimeMillis();

            LogUtils.d("网络打开了 lastNetworkTurnoffTimeMillis" + lastNetworkTurnoffTimeMillis);
            // The stored time is overwritten on connect as well as on disconnect, so it holds the
            // last connectivity change in either direction; a second connected broadcast shortly
            // after the first sees a small diff and does not report again.
            PushDataManager.getInstance().setLastNetworkTurnoffTimeMillis(now);

            // Zero means no change has been recorded yet, so the first connection never reports an
            // online event.
            if(lastNetworkTurnoffTimeMillis != 0) {
                long diff = now - lastNetworkTurnoffTimeMillis;

                // Example: a stored time t and a connection at t plus ONE_HOUR plus one
                // millisecond reports; a connection at t plus half of ONE_HOUR does not.
                if(diff >= TimeUtil.ONE_HOUR) {
                    LogUtils.d("网络打开了 ："
                            + "lastNetworkTurnoffTimeMillis： "+ lastNetworkTurnoffTimeMillis + "间隔控制时间：" + TimeUtil.ONE_HOUR
                            + " 间隔时间毫秒： " + diff);
                    reportOnLineEvent();
                }
            }
            // Runs on every connected pass, even when no online event was reported.
            switchChannel();
        } else {
            long now = System.currentTimeMillis();
            PushDataManager.getInstance().setLastNetworkTurnoffTimeMillis(now);
            LogUtils.d("网络关闭了 记录时间点： " + now);
        }

    }

    /**
     * Decides whether to use Baidu ("in China") or Google. It emits true when Play services are
     * missing, when the Google probe fails, or when the probe throws (via onErrorReturn). The
     * probe runs on a new thread because Android forbids network I/O on the main thread, and the
     * result is handled on the main thread. Each call overwrites the disposable, so onDestroy can
     * dispose only the latest subscription.
     */
    private void switchChannel() {
        mSwitchChannelDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                LogUtils.d("是否安装了google Service hasGoogleService:" + hasGoogleService);
                if(hasGoogleService) {
                    emitter.onNext(!canConnectGoogle());
                } else {
                    emitter.onNext(true);
                }
            }
        }).onErrorReturn(new Function<Throwable, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                LogUtils.e("在onErrorReturn处理了错误: " + throwable.toString());
                return true;
            }
        }) .subscribeOn(new NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isInChina) throws Exception {
                        LogUtils.d("accept: isInChina:" + isInChina);
                        // The flag is stored and the login event is reported on every evaluation,
                        // before and regardless of any channel switch.
                        PushDataManager.getInstance().setIsInChina(isInChina);
                        reportLoginEvent();
                        // 如果不需要切换渠道，但是推送不同
                        if(isInChina == isBaiduChannel()) {
                            if(mLastMsgType != deviceChannelType()) {
                                LogUtils.d("refresh token from switchchannel");
                                refreshToken();
                            }
                            //不需要切换渠道
                            return;
                        }
                        LogUtils.d("begin switchChannel, isInChina=" + isInChina);
                        // The switch target follows the flag directly: true selects BAIDU and
                        // false selects GCM.
                        boolean isSwitchSuccess = isInChina ? LansaTraPushManager.getInstance().switchPushChannel(ChannelType.BAIDU) : LansaTraPushManager.getInstance().switchPushChannel(ChannelType.GCM);
                        if (isSwitchSuccess) {
                            LogUtils.d("switchChannel " + (isInChina ? "baidu" : "gcm") + " ok");
                        } else {
                            // A failed switch falls back to the same token check as the no-switch
                            // case, so the notification client can still get the current channel's
                            // token.
                            if(mLastMsgType != deviceChannelType()) {
                                LogUtils.d("refresh token from switchchannel fail");
                                refreshToken();
                            }

                            LogUtils.e("switchChannel " + (isInChina ? "baidu" : "gcm") + " faild!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("Throwable:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Starts Baidu push when there is no token, when the token text contains "null" (Java renders
     * a null part of a concatenated string that way), or when Baidu push is disabled. It runs on
     * every connection, even when Google will end up as the channel.
     */
    private void startBaiduWork() {
        String bdToken = LansaTraPushManager.getInstance().getBaiduToken();
        LogUtils.d("startBaiduWork: baiduToken: " + bdToken);
        boolean isPushEnabled = PushManager.isPushEnabled(this);
        LogUtils.d("startBaiduWork isPushEnabled: " + isPushEnabled);
        if(TextUtils.isEmpty(bdToken) || bdToken.contains("null")||!isPushEnabled) {
            LogUtils.d("startBaiduWork...");
            PushManager.startWork(this, 0, "YOUR_BAIDU_PUSH_API_KEY");
        }
    }

    /**
     * Stops Baidu work only when it is enabled; synchronized so concurrent callers cannot
     * interleave the check and the stop.
     */
    private synchronized void stopBaiduPushService() {
        boolean isPushEnabled = PushManager.isPushEnabled(this);

        if(isPushEnabled) {
            LogUtils.d("stopBaiduPushService...");
            PushManager.stopWork(this);
        }
    }

    private boolean canConnectGoogle() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(System.getProperty("lansatra.push.probe", "http://www.google.com")).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();

            LogUtils.d("canConnectGoogle: " + code);
            return code == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            LogUtils.d("ping google service need err: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }

    /**
     * Reads the configured channel type, which can differ from the type the Pinpoint notification
     * client reports in deviceChannelType; switchChannel compares the two through mLastMsgType.
     */
    private boolean isBaiduChannel() {
        return ChannelType.BAIDU.equals(LansaTraPushManager.getInstance().getConfig().getChannelType());
    }

    /**
     * Picks the token of the configured channel and registers it with the Pinpoint notification
     * client only when it is non-empty and has no "null" text.
     */
    private void refreshToken() { //刷新token
        String token = "";
        if(isBaiduChannel()) {
            token = LansaTraPushManager.getInstance().getBaiduToken();
        } else {
            token = LansaTraPushManager.getInstance().getGoogleToken();
        }
        LogUtils.d("refreshToken->isBaiduChannel= " + isBaiduChannel() + " token= " + token +" isHasNet " + AppUtil.isNetworkStateConnected(ContextKeeper.getAppCtx()));
        if(!TextUtils.isEmpty(token) && !token.contains("null")) {
            LansaTraPushManager.getInstance().getPinpointManager().getNotificationClient().registerDeviceToken(token);
        }
    }

    /**
     * Adds only logging; the return value from the base class decides how the system restarts the
     * service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Clears all generic message listeners first, so a later start after onDestroy does not
     * deliver each message twice. It then registers the message, Google, Baidu and channel-state
     * listeners and runs handleNetWork directly, because the receiver stays gated until
     * serviceStarted is set after this returns.
     */
    private void startPushService() {
        LogUtils.d(TAG, "startPushService()");
        LansaTraPushManager.getInstance().removeAllPushMessageListener();
        LansaTraPushManager.getInstance().addMessageListener(new PushMessageListener() {
            @Override
            public void onMessage(BaseMessage message) {
                LogUtils.d("收到消息： " + (message != null ? message.getMessageBody() : null));
                if(message == null) {
                    return;
                }
                // Records which device channel delivered this message, for the token checks in
                // switchChannel.
                mLastMsgType = deviceChannelType();
                LogUtils.d("服务器推送的消息id: " + message.getMessageId());
                boolean isContains = false;
                // Deduplicates by scanning every stored message of the current customer for the
                // same message id; a match drops the message with no storage or notification.
                List<NewsMessage> list = DatabaseManager.getInstance().queryList(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
                if(list != null && list.size() > 0) {
                    for(NewsMessage msg :list) {
                        LogUtils.d("本地保存的消息id: " +msg.getMessageId());
                        if(msg.getMessageId().equals(message.getMessageId())) {
                            isContains = true;
                            LogUtils.d("本地匹配成功的消息id: " +msg.getMessageId());
                            break;
                        }
                    }
                }

                LogUtils.d("isContains: " + isContains);
                if(!isContains) {
                    MessageBody messageBody = message.getMessageBody();
                    LogUtils.d("消息getCustomerId： " + (messageBody != null ? messageBody.getCustomerId() : null));
                    LogUtils.d("本机customerId： " + PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
                    // Only messages addressed to the current account's customer id are stored and
                    // shown; a body with no customer id is dropped.
                    if(messageBody != null
                            && !TextUtils.isEmpty(messageBody.getCustomerId())
                            && PushDataManager.getInstance().getCurrentPushAccount().getCustomerId().equals(messageBody.getCustomerId())) {
                        long now = System.currentTimeMillis();
                        MultiMessage pushMessage = messageBody.getMessage();
                        final NewsMessage newsMessage = new NewsMessage();
                        newsMessage.setCreateTime(now);
                        newsMessage.setContent(pushMessage.getContent());
                        newsMessage.setImageurl(pushMessage.getImageurl());
                        newsMessage.setTitle(pushMessage.getTitle());
                        // The creation time is kept in milliseconds, and a separate display date
                        // in year/month/day form is saved with it.
                        newsMessage.setShowTime(TimeUtil.long2String(now, "yyyy/MM/dd"));
                        // Both type fields are stored as strings through concatenation, so a
                        // numeric message type 5 becomes "5" for the check below.
                        newsMessage.setType("" + messageBody.getMessagetype());
                        newsMessage.setMessageType("" + pushMessage.getType());
                        newsMessage.setUrl(pushMessage.getUrl());
                        newsMessage.setMessageId(message.getMessageId());
                        newsMessage.setRead(false);
                        newsMessage.setCustomerId(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
                        DatabaseManager.getInstance().insert(newsMessage);
                        LogUtils.d("新推送消息： " + JsonHelper.toJSONString(newsMessage));
                        // The last message id is updated in the database and in the account, whose
                        // value is sent with later login and online reports.
                        DatabaseManager.getInstance().updateLastMessageId(newsMessage.getCustomerId(), newsMessage.getMessageId());//同步数据库更新lastid
                        PushDataManager.getInstance().updateLastMessageId(message.getMessageId());

                        // Tells subscribers the stored list changed before the notification is
                        // posted.
                        RxBus.getInstance().post(new NewsMessageEvent(true)); //数据修改，通知刷新
                        UmengUtil.event(mContext, "push_notification_click");

                        // Type "5" opens the message's URL in BannerUrlViewActivity under KEY_URL;
                        // every other type opens NewsCenterActivity. SINGLE_TOP reuses the
                        // activity if it is already on top.
                        if (TextUtils.equals(newsMessage.getMessageType(), "5")) {
                            String url = newsMessage.userUrl();

                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_URL", url);
                            Intent intent = new Intent(mContext, BannerUrlViewActivity.class);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mNotifyTool.sendNotification(intent, pushMessage.getTitle(), pushMessage.getContent(), R.mipmap.ic_stat_name, mTicker);
                        } else {
                            Intent intent = new Intent(mContext, NewsCenterActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mNotifyTool.sendNotification(intent, pushMessage.getTitle(), pushMessage.getContent(), R.mipmap.ic_stat_name, mTicker);
                        }
                    }
                }
            }
        });

        // Message delivery goes through the generic listener above; this listener only logs the
        // new Firebase token and reports an online event when it refreshes.
        LansaTraPushManager.getInstance().addGcmListener(new GoogleMessageListener() {
            @Override
            public void onMessageReceived(RemoteMessage message) {
            }

            @Override
            public void onTokenRefresh() {
                LogUtils.d("Google token: " + FirebaseInstanceId.getInstance().getToken());
                reportOnLineEvent();
            }
        });
        LansaTraPushManager.getInstance().addBaiduListener(new BaiduMessageListener() {
            @Override
            public void onMessage(Context context, String message, String customContentString) {
            }

            @Override
            public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
                // Built only for the log line; the online report reads account data, not this
                // value.
                String baiduToken = userId + ":" + channelId;
                LogUtils.d("百度token: " + baiduToken);
                reportOnLineEvent();
            }

            @Override
            public void onUnbind(Context context, int errorCode, String requestId) {
            }
        });

        // When the push channel changes, re-registers the token if the Pinpoint device token is
        // empty, or, on the Baidu channel, if it differs from the Baidu token; a non-empty token
        // on GCM is kept. A login event follows in every case.
        LansaTraPushManager.getInstance().addPushChannelStateListener(new LansaTraPushManager.OnPushChannelStateChangeListener() {
            @Override
            public void onChange() {
                String devicetoken = LansaTraPushManager.getInstance().getPinpointManager().getNotificationClient().getDeviceToken();
                LogUtils.d("devicetoken: " + devicetoken);
                if(TextUtils.isEmpty(devicetoken) || (!devicetoken.equals(LansaTraPushManager.getInstance().getBaiduToken()) && isBaiduChannel())) {
                    refreshToken();
                }
                reportLoginEvent();
            }
        });
        handleNetWork();
    }

    /**
     * Maps the notification client's channel string to the enum: "GCM" gives GCM, "BAIDU" gives
     * BAIDU, and any other string gives null.
     */
    private ChannelType deviceChannelType() {
        String channelType = LansaTraPushManager.getInstance().getPinpointManager().getNotificationClient().getChannelType();
        LogUtils.d("deviceChannelType= " + channelType);
        if(channelType.equals("GCM")) {
            return ChannelType.GCM;
        } else if(channelType.equals("BAIDU")) {
            return ChannelType.BAIDU;
        } else {
            return null;
        }
    }

    /**
     * Like the other reports, reads the account fields at call time, so an ISO code set by a
     * location event shows up in the next report.
     */
    private void reportLoginEvent() {
        LansaTraPushManager.getInstance().reportLoginEvent(
                PushDataManager.getInstance().getCurrentPushAccount().getUserCode(), "",
                PushDataManager.getInstance().getCurrentPushAccount().getCustomerId(),
                PushDataManager.getInstance().getCurrentPushAccount().getLastMessageId(),
                PushDataManager.getInstance().getCurrentPushAccount().getMvnoCode(),
                PushDataManager.getInstance().getCurrentPushAccount().getIso());
    }

    private void reportOnLineEvent() {
        LansaTraPushManager.getInstance().reportOnlineEvent(
                PushDataManager.getInstance().getCurrentPushAccount().getUserCode(),
                PushDataManager.getInstance().getCurrentPushAccount().getImei(),
                PushDataManager.getInstance().getCurrentPushAccount().getCustomerId(),
                PushDataManager.getInstance().getCurrentPushAccount().getLastMessageId(),
                PushDataManager.getInstance().getCurrentPushAccount().getIso());
    }

    private void reportReceiptEvent() {
        LansaTraPushManager.getInstance().reportReceiptEvent(
                PushDataManager.getInstance().getCurrentPushAccount().getUserCode(),
                PushDataManager.getInstance().getCurrentPushAccount().getImei(),
                PushDataManager.getInstance().getCurrentPushAccount().getCustomerId(),
                PushDataManager.getInstance().getCurrentPushAccount().getLastMessageId());
    }

    private void reportLogoutEvent() {
        LansaTraPushManager.getInstance().reportLogoutEvent(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
    }

    @Override
    public void onDestroy() {
        LogUtils.d("onDestroy");

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        if (mSwitchChannelDisposable != null && !mSwitchChannelDisposable.isDisposed()) {
            mSwitchChannelDisposable.dispose();
        }

        LansaTraPushManager.getInstance().removeAllPushMessageListener();

        stopBaiduPushService();
        serviceStarted= false;
        PushDataManager.getInstance().setHasInitPushService(false);

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the finally block makes sure super.onDestroy runs either way.
        try {
            unregisterReceiver(internetReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public long getDelayExecutedMillis() {
        return 0;
    }

    @Override
    public long getHeartBeatMillis() {
        // A 30-second heartbeat, so ten beats make five minutes.
        return 30 * 1000;
    }

    @Override
    public void onStartService() {
        LogUtils.d(TAG, "onStartService()");
        if (!serviceStarted) {
            LogUtils.d(TAG, "onStartService() serviceStarted=false");
            startPushService();
            serviceStarted = true;
            PushDataManager.getInstance().setHasInitPushService(true);
        }
    }

    @Override
    public void onStopService() {
        LogUtils.d(TAG, "onStopService()");
        if (serviceStarted) {
            LogUtils.d(TAG, "onStopService() serviceStarted=true");
            stopSelf();
        }
    }

    @Override
    public void onHeartBeat() {
        heartBeatCount++;
        // 每10次心跳上报一次在线事件
        if(heartBeatCount > 0 && heartBeatCount%10 == 0) {
            LogUtils.d(TAG, "onHeartBeat()  reportOnLineEvent");
            reportOnLineEvent();
        }
    }
}
