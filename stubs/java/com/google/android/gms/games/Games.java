// Stand-in for Google Play services' Games (a sign-in service, not rebuilt here): scores are
// logged, and the leaderboards intent has an action of its own.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    public static final Api API = new Api();

    public static final class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i("Games", "submitScore " + leaderboardId + " " + score);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }
    }
}
