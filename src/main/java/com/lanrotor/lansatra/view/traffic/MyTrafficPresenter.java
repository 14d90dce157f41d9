/*
 * Loads the user's offer list and the goods currently in use in one request, sorts the orders into
 * lists and hands them to the traffic view. start() requests the data once and then subscribes to
 * bus events. The unsubscribe and top-package events re-run the same query, while the
 * overdue-expand event only toggles the view. Each query shows loading first and ends with
 * hideLoading plus updateRequestResult, which is true on completion and false on error. Adding a
 * device opens the scanner once camera permission is granted, and switching devices opens a popup
 * whose pick triggers a fresh query.
 */
package com.lanrotor.lansatra.view.traffic;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.PopupWindow;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserOffListBean;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.api.LocalApi;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.comprator.MyPackageListComprotor;
import com.lanrotor.lansatra.comprator.MyPackageListExpireComprotor;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.OrderRelationDataHandlerUtil;
import com.lanrotor.lansatra.util.PermissionUtil;
import com.lanrotor.lansatra.view.device.DevicePopupWindow;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的流量Presenter
 */
public class MyTrafficPresenter extends MyTrafficContact.Presenter {
    private static final String TAG = "MyTrafficPresenter";
    private MyTrafficContact.View view;
    /**
     * Orders the valid, hidden, discount and package lists; expired orders use the separate
     * comparator below.
     */
    private MyPackageListComprotor comprotor = new MyPackageListComprotor();
    private MyPackageListExpireComprotor expiredComprotor = new MyPackageListExpireComprotor();
    /**
     * Used as the country filter; while it is empty, no per-country split happens and updateList
     * receives filter = false.
     */
    private String currentIso2 = "";//当前国家
    private boolean locatedBefore = false;//已经获取GPS定位信息
    /**
     * Sent as the request's country parameter on every query, separate from the filter country
     * above.
     */
    private final String REQUESTISO2 = "CN";//请求参数上传iso2

    public MyTrafficPresenter(MyTrafficContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start(){
        // Skips both the fetch and the bus registration when the activity is not active.
        if (!isActive(getActivity())){
            return;
        }

        fetchData();
        // The bus subscription follows the fetch, so events arriving later trigger reloads through
        // the same query.
        registerRxBus();
    }

    /**
     * 注册
     */
    private void registerRxBus() {
        // Events with any other tag fall through all three checks and are ignored.
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                //退订套餐，刷新我的流量
                if ("EVENT_UNSUBSCRIBEPKG".equals(eventMsg.getTag())) {
                    // Reloads with the same fixed arguments as fetchData, so an unsubscribe
                    // refreshes every list.
                    queryUserOfferListAndUsingGoodsInfo(null,REQUESTISO2,currentIso2);
                }else if ("EVENT_TOP_PACKAGE".equals(eventMsg.getTag())){
                    queryUserOfferListAndUsingGoodsInfo(null,REQUESTISO2,currentIso2);
                }else if ("TRAFFIC_OVER_DUE_LIST_EXPAND".equals(eventMsg.getTag())){
                    // Only toggles the expired list in the view; no request is made.
                    view.openOrCloseOverDueList();
                }
            }
        });
    }


    /*
    获取用户套餐列表
     */
    private void queryUserOfferListAndUsingGoodsInfo(String curImei,String requestIso2,String currentIso2) {
        // The loading indicator is cleared only by onError or onCompleted, not by onSuccess.
        view.showLoading();
        // curImei, the literal "2" and requestIso2 go to the API together with the view's current
        // device IMEI. The result arrives as one bean holding both the order list and the goods in
        // use.
        addSubscription(LocalApi.queryUserOfferListAndUsingGoodsInfo(curImei, "2", requestIso2, view.getDeviceImei(), new LansaTraCallback<ZipUserOffListBean>(new HttpCallback<ZipUserOffListBean>() {

            @Override
            public void onSuccess(ZipUserOffListBean zipUserOffListBean) {
                // A null bean leaves the view untouched apart from what onCompleted does.
                if (zipUserOffListBean != null){
                    ArrayList<OrderRelationVo> validList = new ArrayList<>();
                    List<OrderRelationVo> orderRelationVoList = zipUserOffListBean.getOrderRelationVoList();
                    QueryUsingGoodsInfoVo queryUsingGoodsInfoVo = zipUserOffListBean.getQueryUsingGoodsInfoVo();
                    boolean containPackage = false;
                    // A null or empty order list shows the empty view instead of any lists.
                    if (orderRelationVoList != null && orderRelationVoList.size() > 0) {
                        // Groups orders by the util's filter keys; the valid and expired lists
                        // below are both read from this map.
                        ArrayMap<String, List<OrderRelationVo>> arrayMap = OrderRelationDataHandlerUtil.filterPackage(orderRelationVoList, OrderRelationDataHandlerUtil.FILTERS);
                        List<OrderRelationVo> recoveryList = OrderRelationDataHandlerUtil.getListFromMapByFilterArray(arrayMap, OrderRelationDataHandlerUtil.VALIDFILTER);
                        /**
                         * 切换国家数据之后 本地数据需要手动强行筛选一边
                         */
                        List<OrderRelationVo> hideList = new ArrayList<OrderRelationVo>();
                        // With no filter country, every valid order is passed on as is.
                        if (TextUtils.isEmpty(currentIso2)) {
                            validList.addAll(recoveryList);
                        } else {
                            for (OrderRelationVo orderRelationVo : recoveryList) {
                                // Orders with a null or empty country list land in neither
                                // validList nor hideList, so the view receives them in neither
                                // list.
                                if (orderRelationVo.getIso2List() != null && orderRelationVo.getIso2List().size() > 0) {
                                    // Example: with currentIso2 "JP", an order listing ["ALL"] or
                                    // ["JP","KR"] stays valid, while one listing only ["KR"] moves
                                    // to hideList.
                                    if (orderRelationVo.getIso2List().contains("ALL") || orderRelationVo.getIso2List().contains(currentIso2)) {
                                        validList.add(orderRelationVo);
                                    } else {
                                        hideList.add(orderRelationVo);
                                    }
                                }
                            }
                        }


                        //筛选出正在使用的套餐或折扣
                        if (queryUsingGoodsInfoVo != null &&
                                !TextUtils.isEmpty(queryUsingGoodsInfoVo.getGoodsName())&&
                                ("DISC".equals(queryUsingGoodsInfoVo.getGoodsType())
                                        ||"PKAG".equals(queryUsingGoodsInfoVo.getGoodsType()))) {
                            // Only the first order that matches both the goods name and the create
                            // time is marked in use; later duplicates stay unmarked.
                            for (OrderRelationVo orderRelationVo : validList) {
                                if (orderRelationVo.getGoodsName().equals(queryUsingGoodsInfoVo.getGoodsName())
                                        &&orderRelationVo.getCreateTime() == queryUsingGoodsInfoVo.getCreateTime()) {
                                    orderRelationVo.setRealUsing(true);
                                    // A matched discount leaves containPackage false, and so does
                                    // finding no match at all.
                                    containPackage = "PKAG".equals(orderRelationVo.getGoodsType());
                                    break;
                                }
                            }
                        }
                        // hideList is sorted with the same comparator as the valid lists.
                        Collections.sort(hideList, comprotor);
                        //获取失效套餐列表
                        List<OrderRelationVo> expireList =  OrderRelationDataHandlerUtil.getListFromMapByFilterArray(arrayMap,OrderRelationDataHandlerUtil.EXPIREFILTER);

                        // Expired orders come straight from the map and skip the country filter,
                        // so orders for other countries still appear here.
                        Collections.sort(expireList, expiredComprotor);
                        //有效套餐分类
                        List<OrderRelationVo> discountList = new ArrayList<OrderRelationVo>();
                        List<OrderRelationVo> packageList = new ArrayList<OrderRelationVo>();
                        // Types other than DISC and PKAG are dropped from both groups.
                        for (int i = 0; i < validList.size(); i++) {
                            OrderRelationVo orderRelationVo = validList.get(i);
                            if ("DISC".equals(orderRelationVo.getGoodsType())) {
                                discountList.add(orderRelationVo);
                            } else if ("PKAG".equals(orderRelationVo.getGoodsType())) {
                                packageList.add(orderRelationVo);
                            }
                        }
                        Collections.sort(discountList, comprotor);
                        Collections.sort(packageList, comprotor);
                        //是否筛选国家
                        boolean filter = true;
                        // filter mirrors whether a country was applied above.
                        if (TextUtils.isEmpty(currentIso2)){
                            filter = false;
                        }
                        // When the item in use is a package, packages go first and discounts
                        // second. Otherwise discounts lead, including when nothing matched. The
                        // true argument is the same on every call.
                        view.updateList(containPackage?packageList:discountList,
                                containPackage?discountList:packageList,
                                hideList,
                                expireList,
                                true,filter);
                    } else {
                        view.showEmptyView();
                    }

                }

            }

            @Override
            public void onError(String message,Throwable throwable) {
                // Errors show the network error view and report a failed request.
                view.hideLoading();
                view.showNetErrorView();
                view.updateRequestResult(false);
            }

            @Override
            public void onCompleted() {
                // Completion reports success even when the bean was null or the list was empty.
                view.hideLoading();
                view.updateRequestResult(true);
            }
        })));
    }

    @Override
    public void addDevice() {

        // Scanning needs the camera, so the scanner page opens only after the permission is
        // granted.
        PermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> permissions) {
                Intent intent = new Intent(getActivity(), ZbarScanPage.class);
                // The scan result returns under BIND_DEVICE, which reloads the device list.
                getActivity().startActivityForResult(intent, MyTrafficActivity.BIND_DEVICE);
            }

            @Override
            public void onPermissionFail(List<String> permissions) {

                // A denial only shows a tip; nothing else changes.
                ToastUtil.showTipsDefault(getActivity(), R.string.plz_open_camera);
            }
        });
    }

    @Override
    public void switchDevice(String imei,View view) {

        // Marks the selector as open before the popup shows; the dismiss listener below resets it.
        this.view.updateImgExpand(true);
        DevicePopupWindow devicePopSelector = new DevicePopupWindow(getActivity(),getActivity(),imei);
        devicePopSelector.setOnItemClickListener(new DevicePopupWindow.OnClickSelectDeviceListener() {
            @Override
            public void onClick(TerminalGroupVO device) {
                // The popup closes on every pick, which also fires the dismiss listener.
                devicePopSelector.dismiss();
                //刷新我的流量数据
                if (TextUtils.equals(device.getImei(),imei)){
                    return;
                }
                // The view is updated before the reload, and the query reads the IMEI from
                // view.getDeviceImei(). A view that stores the chosen IMEI there therefore gets
                // the new device queried.
                MyTrafficPresenter.this.view.showSelectDevice(device);

                queryUserOfferListAndUsingGoodsInfo(null,REQUESTISO2,currentIso2);

            }
        });
        devicePopSelector.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyTrafficPresenter.this.view.updateImgExpand(false);
            }
        });
        // The popup is anchored to the view passed in by the caller.
        devicePopSelector.showPop(view);
    }

    /**
     * 刷新数据
     */
    @Override
    public void fetchData(){
        // Passes a null curImei and relies on the view's IMEI, which is supplied inside the query.
        queryUserOfferListAndUsingGoodsInfo(null,REQUESTISO2,currentIso2);
    }
}
