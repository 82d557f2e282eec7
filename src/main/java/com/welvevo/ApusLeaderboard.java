/*
 * Connects native game code to a Google Play Games client held in static fields. init stores the
 * activity and GoogleApiClient, and it must run before nativeSignIn or nativeSignOut, which call
 * the client directly. Signed-in status is the client's connection state. Score submission and
 * leaderboard display check that state first, and showing leaderboards connects instead when not
 * signed in.
 */
package com.welvevo;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class ApusLeaderboard {
    /**
     * Shared by every static method; it stays null until init is called on some instance.
     */
    public static GoogleApiClient _client;
    public static Activity _activity;
    
    public void init(Activity activity, GoogleApiClient client)
    {
        _activity = activity;
        _client = client;
    }
    
    public static boolean nativeIsSignIn()
    {
        boolean is_sign_in = _client != null && _client.isConnected();
        if(is_sign_in)
            Log.i("Leaderboard", "Signed in ");
        else
            Log.i("Leaderboard", "Not signed in ");
        
        return is_sign_in;
    }

    public static void nativeSignIn(){
        Log.i("Leaderboard", "Signing In...");
        _client.connect();
    }
    
    public static void nativeSignOut()
    {
        Log.i("Leaderboard", "Signing Out...");
        _client.disconnect();
    }
    
    public static void nativeSubmitScore(String leaderboardId, float score)
    {
        if(nativeIsSignIn())
        {
            // The float score is truncated toward zero, so 12.9 is submitted as 12.
            Games.Leaderboards.submitScore(_client, leaderboardId, (long)score);
        }
        
        // Logged whether or not the score was actually submitted.
        Log.i("Submit Score", leaderboardId + ": " + String.valueOf(score));
    }
    
    public static void nativeShowLeaderboards()
    {
        if(nativeIsSignIn())
        {
            Log.i("Leaderboard", "Showing...");
            _activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(_client), 0);
        }
        else
        {
            // Connecting does not reopen the leaderboard screen, so the caller must call this
            // method again after sign-in.
            nativeSignIn();
        }
    }
    
    /**
     * Both callbacks are implemented in the native library that loads this class.
     */
    static public native void onSignInSucceeded();
    static public native void onSignInFailed();
    
}
