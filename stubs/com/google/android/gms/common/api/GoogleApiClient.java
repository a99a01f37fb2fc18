/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesServer;

import java.util.HashSet;
import java.util.Set;

/**
 * Connecting signs in the device's player (GamesServer.player); with none on the device the
 * connection fails with SIGN_IN_REQUIRED, whose resolution is the sign-in screen.
 */
public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final String ACTION_SIGN_IN = "com.google.android.gms.SIGN_IN";

    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private final Set<Api> apis = new HashSet<Api>();
    private final Set<Scope> scopes = new HashSet<Scope>();
    private boolean connecting = false;
    private boolean connected = false;

    GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    public static class Builder {
        private final GoogleApiClient client;

        public Builder(Context context, ConnectionCallbacks callbacks,
                OnConnectionFailedListener failedListener) {
            client = new GoogleApiClient(callbacks, failedListener);
        }

        public Builder addApi(Api api) {
            client.apis.add(api);
            return this;
        }

        /**
         * This stub drops the options, whereas the library keeps them for the API.
         */
        public Builder addApi(Api api, Object options) {
            return addApi(api);
        }

        public Builder addScope(Scope scope) {
            client.scopes.add(scope);
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        // In this stub only GamesServer.player decides the outcome. The library also fails when
        // Play services are missing, which this stub never checks.
        GamesServer.post(() -> {
            connecting = false;
            if (GamesServer.player != null) {
                connected = true;
                callbacks.onConnected(null);
            } else {
                failedListener.onConnectionFailed(new ConnectionResult(
                        ConnectionResult.SIGN_IN_REQUIRED, new Intent(ACTION_SIGN_IN)));
            }
        });
    }

    public void disconnect() {
        connected = false;
        connecting = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** What every call to the service checks first. */
    public void checkReady(Api api, Scope scope) {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        if (!apis.contains(api) || !scopes.contains(scope)) {
            throw new IllegalStateException("GoogleApiClient is not configured for " + api.name);
        }
    }
}
