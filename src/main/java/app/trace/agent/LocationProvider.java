package app.trace.agent;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The device's last known location, or null */
final class LocationProvider {
	private final Context context;

	LocationProvider(Context context) {
		this.context = context;
	}

	Location getLocation() {
		// Any failure, such as a missing permission or no location service, yields null instead of
		// an exception.
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// Only the network provider's cached fix is read and no new fix is requested, so it
			// may be stale or null.
			return lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
			return null;
		}
	}
}
