/*
 * Pages through the account's flow records for the charge details list. start, refresh and
 * loadMore each set the page counter and call getData, which queries records from time 0 up to
 * endTime. The first page replaces the accumulated list and later pages append to it. Zero-amount
 * records are then removed before the list goes to the view.
 */
package com.lanrotor.lansatra.view.recharge_details;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowRecordVo;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.BuyRecordData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChargeDetailsFragmentPresenter extends ChargeDetailsFragmentContact.Presenter {


    ChargeDetailsFragmentContact.View view;
    Map<String, List<AccountChangeVo>> map = new TreeMap<>();

    private List<BuyRecordData> flowMonthDataList = new ArrayList<>();

    private int page = 1;
    /**
     * Set once, when the presenter is created; every page, including those after a refresh,
     * queries up to this same moment.
     */
    private long endTime = System.currentTimeMillis();

    public ChargeDetailsFragmentPresenter(ChargeDetailsFragmentContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        getData(page);
    }

    @Override
    public void loadMore() {

        page++;
        getData(page);
    }

    @Override
    public void refresh() {
        page = 1;
        getData(page);
    }


    private List<FlowRecordVo> orderDataList = new ArrayList<>();

    private void getData(int page) {

        view.showLoading();

        addSubscription(LansaTraClient.APP.queryFlowHistory(0L, endTime, page,
                new LansaTraCallback<List<FlowRecordVo>>(new HttpCallback<List<FlowRecordVo>>() {
                    @Override
                    public void onSuccess(List<FlowRecordVo> list) {
                        view.hideLoading();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // page here is the getData argument captured by the callback, not the
                        // field, so each reply is placed according to the page it was requested
                        // for.
                        if (page == 1) {
                            orderDataList = new ArrayList<>(list);
                        } else {
                            orderDataList.addAll(list);
                        }
                        if (orderDataList != null && orderDataList.size() > 0) {
                            filterData();
                            view.initData(orderDataList);
                        } else {
                            view.showEmptyView();
                        }

                        // Load-more stays on only when the raw reply, before zero-amount
                        // filtering, held exactly 1000 records; any shorter page turns it off.
                        view.setLoadMore(list.size() == 1000);
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        // A failed later page rolls the counter back, so the next loadMore asks
                        // for the same page again; page 1 is never decremented.
                        if (page > 1) {
                            ChargeDetailsFragmentPresenter.this.page--;
                        }
                        view.hideLoading();
                        view.showNetErrorView();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }), 1));
    }


    /**
     * 过滤金额为0的数据
     */
    private void filterData() {
        // Matches are collected first and removed in a second step, because removing during the
        // for-each would throw ConcurrentModificationException.
        if (!orderDataList.isEmpty()) {
            List<FlowRecordVo> deleteRecord = new ArrayList<>();
            for (FlowRecordVo item : orderDataList) {
                if (item.getAmount() == 0) {
                    deleteRecord.add(item);
                }
            }
            orderDataList.removeAll(deleteRecord);
        }
    }

}
