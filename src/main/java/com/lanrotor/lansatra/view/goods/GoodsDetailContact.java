/*
 * Declares the contract between the goods detail screen and its presenter. The abstract Presenter
 * supplies the current goods, the buy count, the body fragment and the service page action. The
 * View interface receives detail, total price and header image updates.
 */
package com.lanrotor.lansatra.view.goods;

import androidx.fragment.app.Fragment;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class GoodsDetailContact {
    public abstract static class Presenter extends BaseDataPresenter {
        /*当前商品*/
        public abstract GoodVo getGoodVo();

        /*购买数量*/
        public abstract int getBuyCount();

        /*获取内容Fragment*/
        public abstract Fragment getContentFragment();

        /*联系客服*/
        public abstract void toServicePage();

        /**
         * Passes the view on to BaseDataPresenter, which is built around a BaseView.
         */
        public Presenter(BaseView baseView) {
            super(baseView);
        }
    }

    /**
     * The activity implements this interface, which adds goods updates to the base loading view
     * typed on Presenter.
     */
    public interface View extends BaseLoadingView<Presenter> {

        void updateGoodDetail(GoodVo mGoodVo);

        // 更新商品总价格
        void updateGoodTotalMoney(GoodVo mGoodVo, int buyCount);

        // 更新商品头部图片
        void updateGoodDetailHeadImg(int id);

    }

}
