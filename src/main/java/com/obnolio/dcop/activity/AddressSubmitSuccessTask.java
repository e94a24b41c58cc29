/*
 * Runs on the UI thread after a successful district response: shows jobText in jobView, or an
 * empty string when jobText is null, then dismisses candidateDialog.
 */
package com.obnolio.dcop.activity;

final class AddressSubmitSuccessTask implements Runnable {
    final AddressSubmitResponseHandler addressHandler;

    AddressSubmitSuccessTask(AddressSubmitResponseHandler addressHandler) {
        this.addressHandler = addressHandler;
    }

    @Override
    public final void run() {
        this.addressHandler.activity.jobView.setContent(this.addressHandler.activity.jobText == null ? "" : this.addressHandler.activity.jobText);
        this.addressHandler.activity.candidateDialog.dismiss();
    }
}
