/*
 * Drives the goods-not-found page. start returns at once when the activity is not active, and
 * otherwise calls registerMessageReceiver. toServicePage opens the chat activity through the
 * ImControl singleton, using the activity supplied by the superclass.
 */
package com.lanrotor.lansatra.view.good_not_found;

import com.lanrotor.lansatra.util.ImControl;

public class GoodsNotFoundPresenter extends GoodsNotFoundContact.Presenter {

  private GoodsNotFoundContact.View view;

  private static final String TAG = "GoodsNotFoundPresenter";

  public GoodsNotFoundPresenter(GoodsNotFoundContact.View view) {
    super(view);
    this.view = view;
  }

  @Override
  public void start() {
    // Checks that the activity is active before doing any work.
    if (!isActive(getActivity())) {
      return;
    }
    registerMessageReceiver();
  }

  @Override
  public void toServicePage() {
    ImControl.getInstance().gotoChatActivity(getActivity());
  }

  private void registerMessageReceiver() {

  }

}
