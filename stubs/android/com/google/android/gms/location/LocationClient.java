// Stand-in for Google Play Services' location client: it connects at once and hands on to
// Android's LocationManager for fixes.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

public class LocationClient {
	private final LocationManager manager;
	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
	private final Map<LocationListener, android.location.LocationListener> listeners =
			new HashMap<LocationListener, android.location.LocationListener>();

	public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.callbacks = callbacks;
	}

	/**
	 * Calls onConnected at once, on the caller's thread, with an empty Bundle; Play Services'
	 * client connects asynchronously and can report failure to the failed listener, which this
	 * stub ignores.
	 */
	public void connect() {
		callbacks.onConnected(new Bundle());
	}

	public void disconnect() {
		for (android.location.LocationListener listener : listeners.values()) {
			manager.removeUpdates(listener);
		}
		listeners.clear();
	}

	public Location getLastLocation() {
		Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}

	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		android.location.LocationListener platform = listeners.get(listener);
		if (platform == null) {
			platform = new android.location.LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					listener.onLocationChanged(location);
				}
			};
			listeners.put(listener, platform);
		}
		manager.requestLocationUpdates(request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
				? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER, request.fastestInterval, 0,
				platform, Looper.getMainLooper());
	}
}
