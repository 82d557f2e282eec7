/*
 * Hands this activity to ApusUtility and ApusLeaderboard when it is created, and builds a
 * GoogleApiClient for the Games API that reports back to the activity itself. The client's outcome
 * is not handled here. Success goes through onConnected to ApusLeaderboard.onSignInSucceeded, and
 * failure goes through onConnectionFailed to onSignInFailed. Both are static calls, so the
 * ApusLeaderboard instance made in onCreate is not used for them.
 */
package com.welvevo.memorycircles;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.welvevo.ApusLeaderboard;
import com.welvevo.ApusUtility;

public class AppActivity extends Activity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    static {
        // The game's native library, which implements ApusLeaderboard's callbacks.
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ApusUtility.init(this);
        // The activity is registered as both the success callback and the failure listener, so
        // exactly one of the two methods below receives each connection attempt.
        GoogleApiClient client = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .build();
        new ApusLeaderboard().init(this, client);
    }

    @Override
    public void onConnected(Bundle connectionHint)
    {
        ApusLeaderboard.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result)
    {
        ApusLeaderboard.onSignInFailed();
    }
}
