package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.framework.utils.CommonUtils;

/**
 * Closes the balance dialog and opens the buy page, choosing the opener by login state.
 */
final class BuyFlowClickListener implements android.view.View.OnClickListener {

    final ActivityPresentFlowZ activity;

    BuyFlowClickListener(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        // isLoginValid false opens the login with the buy page to follow; true opens the buy page, with
        // the same page and title.
        if (!CommonUtils.isLoginValid(activity))
            activity.startLogin("https://flow.example/app/appBuyFlowDispatcherServlet.do", "\u4E70\u6D41\u91CF");
        else
            activity.openWebPage("https://flow.example/app/appBuyFlowDispatcherServlet.do", "\u4E70\u6D41\u91CF");
    }
}
