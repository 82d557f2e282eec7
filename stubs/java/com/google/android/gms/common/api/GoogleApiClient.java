// Stand-in for Google Play services' GoogleApiClient (a sign-in service, not rebuilt here):
// connect() signs in when the device holds a Google account and tells the callbacks; with none it
// fails through the listener.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
            client.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.listener = listener;
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }

    private Context context;
    private ConnectionCallbacks callbacks;
    private OnConnectionFailedListener listener;
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    /**
     * Decides at once, from whether the device holds a "com.google" account, and calls back before
     * returning. In Google Play services, connect() is asynchronous and reports its result later.
     */
    public void connect() {
        connected = AccountManager.get(context).getAccountsByType("com.google").length > 0;
        if (connected) {
            callbacks.onConnected(null);
        } else {
            listener.onConnectionFailed(new ConnectionResult());
        }
    }

    public void disconnect() {
        connected = false;
    }
}
