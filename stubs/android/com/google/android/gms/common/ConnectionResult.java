// Stand-in for Google Play Services: why a connection failed. The stand-in client never fails.
package com.google.android.gms.common;

public class ConnectionResult {
}
