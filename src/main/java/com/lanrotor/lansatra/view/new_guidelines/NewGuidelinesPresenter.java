/*
 * Presenter for the new-guidelines page. start only checks that the activity is active and does
 * nothing else, while toServicePage opens the chat screen through the ImControl singleton using
 * the current activity.
 */
package com.lanrotor.lansatra.view.new_guidelines;

import com.lanrotor.lansatra.util.ImControl;

public class NewGuidelinesPresenter extends NewGuidelinesContact.Presenter {

    private static final String TAG = NewGuidelinesPresenter.class.getSimpleName();
    private NewGuidelinesContact.View view;

    public NewGuidelinesPresenter(NewGuidelinesContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        if (!isActive(getActivity())) return;

    }

    @Override
    public void toServicePage() {
        ImControl.getInstance().gotoChatActivity(getActivity());
    }
}
