/*
 * Declares the contract between the traffic package screen and its presenter. View covers the
 * loading, empty, network-error and list states, the device selector and the overdue section
 * toggle. Presenter, built on BaseDataPresenter, fetches the data and handles adding or switching
 * a device.
 */
package com.lanrotor.lansatra.view.traffic;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

public class MyTrafficContact {
  /**
   * Implemented by the screen; updateList receives the orders already split into
   * discount-available, package-available, not-available and overdue groups, plus the device's
   * online and located flags.
   */
  public interface View extends BaseLoadingView<Presenter> {
    /**
     * 空界面
     */
    void showEmptyView();

    /**
     * 网络异常界面
     */
    void showNetErrorView();

    /**
     * 请求结果
     * @param isSuccess
     */
    void updateRequestResult(boolean isSuccess);

    /**
     * 展开或收起过期列表
     */
    void openOrCloseOverDueList();

    /**
     * 初始化设备列表
     */
    void initDeviceList();

    /**
     * 显示选择设备
     * @param terminalGroupVO
     */
    void showSelectDevice(TerminalGroupVO terminalGroupVO);

    /**
     * 展开或收起Icon状态更新
     * @param expand
     */
    void updateImgExpand(boolean expand);

    /**
     * 返回设备IMEI
     * @return
     */
    String getDeviceImei();

    /**
     * 列表数据更新
     * @param discAvailableList
     * @param pkgAvailableList
     * @param notAvailableList
     * @param overDueList
     * @param isDeviceOnline
     * @param isLocated
     */
    void updateList(List<OrderRelationVo> discAvailableList,
                    List<OrderRelationVo> pkgAvailableList,
                    List<OrderRelationVo> notAvailableList,
                    List<OrderRelationVo> overDueList,
                    boolean isDeviceOnline,
                    boolean isLocated);
  }

  /**
   * Subclasses receive the view through the BaseView constructor.
   */
  public abstract static class Presenter extends BaseDataPresenter {
    public Presenter(BaseView baseView) {
      super(baseView);
    }

    public abstract void fetchData();
    public abstract void addDevice();
    /**
     * Takes the current IMEI and the row view, which the screen passes as its selector row.
     */
    public abstract void switchDevice(String deviceImei, android.view.View layoutSelectDevice);
  }
}
