package com.obnolio.dcop.activity;

/**
 * Shows the chosen city on the location row and closes the location dialog.
 */
final class AddressSubmitSuccessTask implements Runnable {
    final AddressSubmitResponseHandler addressHandler;

    AddressSubmitSuccessTask(AddressSubmitResponseHandler addressHandler) {
        this.addressHandler = addressHandler;
    }

    @Override
    public final void run() {
        // A null city name is shown as an empty string.
        this.addressHandler.activity.locationItem.setValue(this.addressHandler.activity.cityName == null ? "" : this.addressHandler.activity.cityName);
        this.addressHandler.activity.locationDialog.dismiss();
    }
}
