/*
 * Fills the detail screen's header and summary labels from a TransferTask on the UI thread. The
 * formatted limit goes into headerTitle, getMimeType into balanceText and getChecksum into
 * priceText.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.model.TransferTask;
import com.obnolio.framework.utils.CommonUtils;

final class UpdateSummaryTextRunnable
        implements Runnable
{
    private final TransferTask summary;
    final FlowQueryCallback host;

    UpdateSummaryTextRunnable(FlowQueryCallback presentdetailactivity, TransferTask mobyproductlist)
    {
        host = presentdetailactivity;
        summary = mobyproductlist;
    }

    @Override
    public final void run()
    {
        // The formatSize result is passed through a StringBuilder, which turns it into a String
        // for setText.
        host.activity.headerTitle.setText((new StringBuilder()).append(CommonUtils.formatSize(host.activity.limit)).toString());
        host.activity.balanceText.setText(summary.getMimeType());
        host.activity.priceText.setText(summary.getChecksum());
    }
}
