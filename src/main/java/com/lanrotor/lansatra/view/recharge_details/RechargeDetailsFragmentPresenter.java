/*
 * Fetches account change log pages and keeps both the current page number and the accumulated list
 * that the view displays. start and refresh request page one, and loadMore advances the page
 * before requesting it. Each success merges the page into orderDataList, pushes the result to the
 * view and sets whether more pages can load. A failure rolls the page counter back.
 */
package com.lanrotor.lansatra.view.recharge_details;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.BuyRecordData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RechargeDetailsFragmentPresenter extends RechargeDetailsFragmentContact.Presenter {
    RechargeDetailsFragmentContact.View view;

    Map<String, List<AccountChangeVo>> map = new TreeMap<>();

    public RechargeDetailsFragmentPresenter(RechargeDetailsFragmentContact.View baseView) {
        super(baseView);
        this.view = baseView;

    }

    private List<BuyRecordData> flowMonthDataList = new ArrayList<>();

    @Override
    public void start() {
        getData(page);
    }

    /**
     * Shared by start, refresh and loadMore, and the error callback rolls it back.
     */
    private int page = 1;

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

    private List<AccountChangeVo> orderDataList = new ArrayList<>();

    /**
     * The parameter shadows the field; onSuccess tests this parameter, while onError changes the
     * field through the outer-class reference.
     */
    private void getData(int page) {
        view.showLoading();
        addSubscription(LansaTraClient.APP.queryAccountChangeLogList(page, new LansaTraCallback<List<AccountChangeVo>>(new HttpCallback<List<AccountChangeVo>>() {
            @Override
            public void onSuccess(List<AccountChangeVo> accountChangeVos) {
                view.hideLoading();
                if(accountChangeVos==null){
                    accountChangeVos = new ArrayList<>();
                }
               // Page one replaces the list with the response itself; later pages append to it.
               // Example: page 1 returns 1000 entries and page 2 returns 300, giving 1300 shown
               // and load-more turned off.
               if(page==1){
                   orderDataList = accountChangeVos;
               }else {
                   orderDataList.addAll(accountChangeVos);
               }
                // An empty first page shows the empty state. An empty later page still republishes
                // the existing entries.
                if(orderDataList!=null&&orderDataList.size()>0){
                    view.initData(orderDataList);
                }else {
                    view.showEmptyView();
                }
                // a full page means more entries may follow
                view.setLoadMore(accountChangeVos.size()==1000);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String msg, Throwable e) {
                // This undoes loadMore's increment, so the next loadMore retries the same page.
                // For example, a failed page 3 leaves the field at 2. Page one is never
                // decremented.
                if (page > 1) {
                    RechargeDetailsFragmentPresenter.this.page--;
                }
                view.hideLoading();
                view.showNetErrorView();
            }
        })));
    }

    private void filterData() {
        if (!this.orderDataList.isEmpty()) {
            // Zero-amount entries are collected first and removed afterwards, so the list is not
            // modified while being iterated.
            List<AccountChangeVo> deleteRecord = new ArrayList<>();
            for (AccountChangeVo item : this.orderDataList) {
                if (item.getAmount() == 0) {
                    deleteRecord.add(item);
                }
            }
            this.orderDataList.removeAll(deleteRecord);
        }
    }
}
