/*
 * Tracks the device location through the Play Services location client and serves it through the
 * static getLocation. The constructor stores the context and the client in static fields,
 * configures the request and connects. onConnected then subscribes to updates and sets the
 * availability flag, and onLocationChanged caches each new fix in the static mLocation. Because
 * this state is static, getLocation uses the context and client of the most recently constructed
 * instance.
 */
package com.cisco.prathambooks.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public class GPSTracker extends Service implements 
	GooglePlayServicesClient.ConnectionCallbacks, LocationListener, GooglePlayServicesClient.OnConnectionFailedListener {

	private static Location mLocation;
	private static LocationClient locationClient;
	private LocationRequest locationRequest;

	private static final int MILLISECONDS_PER_SECOND = 1000;

	/**
	 * The seconds fields are constant variables, so the qualified forward reference compiles. It
	 * yields 1000 * 5 = 5000 ms here and 1000 * 86400 = 86,400,000 ms for UPDATE_INTERVAL.
	 */
	private static final long FASTEST_INTERVAL = MILLISECONDS_PER_SECOND * GPSTracker.FASTEST_INTERVAL_IN_SECONDS;

	private static final int FASTEST_INTERVAL_IN_SECONDS = 5;

	private static final long UPDATE_INTERVAL = MILLISECONDS_PER_SECOND * GPSTracker.UPDATE_INTERVAL_IN_SECONDS;

	private static final int UPDATE_INTERVAL_IN_SECONDS = 24 * 60 * 60; // 1 Day


	/**
	 * False until onConnected runs, and false again after a disconnect or a failed connection.
	 * While it is false, getLocation reads the platform LocationManager instead of the client.
	 */
	private static boolean isGoogleServiceAvailable;
	private static Context mContext;

	public GPSTracker(Context context)  {
		GPSTracker.mContext = context;
		locationClient = new LocationClient(GPSTracker.mContext, this, this);
		configureLocationRequest();
		connectToApi();
	}


	public void connectToApi() {
		locationClient.connect();
	}

	public void disconnectToApi() { 
		locationClient.disconnect();
	}

	private void configureLocationRequest() {
		locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(UPDATE_INTERVAL);
		locationRequest.setFastestInterval(FASTEST_INTERVAL);
	}


	@Override
	public void onConnected(Bundle connectionHint) {
		// Updates are requested before the flag is set, so getLocation turns to the client only
		// after the subscription is made.
		locationClient.requestLocationUpdates(locationRequest, this);
		isGoogleServiceAvailable = true;
	}

	@Override
	public void onDisconnected() {
		isGoogleServiceAvailable = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {
		mLocation= location;
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		isGoogleServiceAvailable = false;
	}


	/**
	 * Tries the platform GPS fix, else its network fix, when Play Services is unavailable,
	 * otherwise the Play Services last location if nothing is cached or the cache holds the
	 * default; always ends with the fixed default, so it never returns null.
	 */
	public static Location getLocation() {
		
		try {
			if (!isGoogleServiceAvailable) {
				mLocation = getLastKnownLocationWithDeprecatedApi();
			} else if(mLocation == null || isCurrentLocationEqualsTodefaultGPSLocation()){
				mLocation = locationClient.getLastLocation();
			}
		} catch (Exception e) {
			// Any failure, such as a client call while not connected, drops the cached value so
			// the default is used below.
			mLocation = null;
		}
		
		if(mLocation==null) {
			mLocation =	getDefaultLocation();
		}
		
		return mLocation;

	}
	

	private static Location getLastKnownLocationWithDeprecatedApi() {
		LocationManager locationManager = (LocationManager)GPSTracker.mContext.getSystemService(Context.LOCATION_SERVICE);
		Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// The GPS fix wins over the network fix when both exist. If both are null, the result is
		// null, which getLocation replaces with the default.
		return loc != null ? loc : network;
	}
	
	private static boolean isCurrentLocationEqualsTodefaultGPSLocation() {
		Location defaultLocation =	getDefaultLocation();
		// Compares coordinates exactly, because getDefaultLocation builds a new object on each
		// call, so an identity check would never match.
		if( mLocation.getLatitude()==defaultLocation.getLatitude() && mLocation.getLongitude()==defaultLocation.getLongitude()) {
			return true;
		} else {
			return false;
		}
	}


	private static Location getDefaultLocation() {
		Location location = new Location("");//provider name is unnecessary
		location.setLatitude(39.56939);
		location.setLongitude(2.65024);
		return location;
	}

}
