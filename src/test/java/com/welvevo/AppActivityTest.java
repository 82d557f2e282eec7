/*
 * Robolectric tests that start AppActivity and then drive ApusUtility and ApusLeaderboard through
 * their static entry points. They check what those calls leave behind: started intents,
 * content-resolver deletions and log messages. Sign-in depends on the GoogleApiClient stub, which
 * connects only when AccountManager holds a "com.google" account. signIn() adds such an account
 * before signing in. lastLog reads the newest message under the tags the code logs with.
 */
package com.welvevo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.welvevo.memorycircles.AppActivity;

import java.io.File;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    AppActivity activity;
    ShadowActivity shadow;
    Uri asset;

    @Before
    public void start() {
        // setup() runs onCreate, which is where AppActivity hands itself to both helpers, so every
        // test starts with them bound to a fresh activity.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadow = shadowOf(activity);
        // apus.png in the app's external files directory is where an empty-path share is expected
        // to put its copy of the asset.
        asset = Uri.fromFile(new File(activity.getExternalFilesDir(null), "apus.png"));
    }

    /**
     * Expects a chooser started for result with REQUESTCODE_SCREENSHOT whose wrapped send intent
     * carries the text. It returns that intent's stream Uri. If nothing was started, the chooser
     * is null and the test fails.
     */
    Uri share(String path) {
        ApusUtility.shareText("Hi", path);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(ApusUtility.REQUESTCODE_SCREENSHOT, chooser.requestCode);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hi", send.getStringExtra(Intent.EXTRA_TEXT));
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    void signIn() {
        shadowOf(AccountManager.get(activity)).addAccount(new Account("me@example.com", "com.google"));
        ApusLeaderboard.nativeSignIn();
    }

    /**
     * Keeps only the final entry, so an assertion sees the newest message for the tag, or null
     * when nothing was logged.
     */
    static String lastLog(String tag) {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) last = item.msg;
        return last;
    }

    @Test
    public void startJoinsTheHelpersToTheActivity() {
        assertSame(activity, ApusUtility._activity);
        assertSame(activity, ApusLeaderboard._activity);
    }

    @Test
    public void countryIsTheDefaultLocales() {
        Locale.setDefault(Locale.FRANCE);
        assertEquals("FR", ApusUtility.getCountry());
    }

    @Test
    public void emptyPathSharesACopyOfTheAsset() {
        assertEquals(asset, share(""));
        // A non-zero length shows the asset's bytes were written, not just an empty file created.
        assertTrue(new File(asset.getPath()).length() > 0);
    }

    @Test
    public void pathWithoutPermissionOnlyRequestsIt() {
        ApusUtility.shareText("Hi", "/sdcard/shot.png");
        assertEquals(ApusUtility.REQUESTCODE_PERMISSOIN, shadow.getNextStartedActivityForResult().requestCode);
        // Without the permission, the only started activity is the request; no chooser follows it.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void imageIsSharedFromTheMediaStoreUntilCleanedAndNoImageFallsBack() throws Exception {
        // The first empty-path share creates the asset file on disk, so its path can be shared in
        // the next step.
        share("");
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Uri uri = share(asset.getPath());
        // A content Uri means the image went into the media store instead of being shared as a
        // file Uri. The helper records it in _image_caches.
        assertEquals("content", uri.getScheme());
        assertTrue(ApusUtility._image_caches.contains(uri));
        ApusUtility.clean_image_caches();
        assertTrue(shadowOf(activity.getContentResolver()).getDeletedUris().contains(uri));
        assertTrue(ApusUtility._image_caches.isEmpty());
        // A path to an empty .txt file gives the asset Uri again, which is the fallback when no
        // image is found there.
        assertEquals(asset, share(File.createTempFile("score", ".txt").getPath()));
    }

    @Test
    public void storeOpensTheMarketAppElseTheWebPage() {
        ApusUtility.openPlayStore();
        assertEquals("market://details?id=com.welvevo.memorycircles", shadow.getNextStartedActivity().getDataString());
        ApusUtility.openPlayStoreForMore();
        assertEquals("market://search?q=pub:Sample+Developer", shadow.getNextStartedActivity().getDataString());
        Uri page = Uri.parse("http://play.google.com/store/apps/details?id=com.welvevo.memorycircles");
        Uri more = Uri.parse("http://play.google.com/store/search?q=pub:Sample+Developer");
        for (Uri web : new Uri[] {page, more})
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        shadowOf(activity.getApplication()).checkActivities(true);
        ApusUtility.openPlayStore();
        assertEquals(page, shadow.getNextStartedActivity().getData());
        ApusUtility.openPlayStoreForMore();
        assertEquals(more, shadow.getNextStartedActivity().getData());
    }

    @Test
    public void deleteFileRemovesIt() throws Exception {
        File file = File.createTempFile("shot", ".png");
        ApusUtility.deleteFile(file.getPath());
        assertFalse(file.exists());
    }

    @Test
    public void signInTellsTheGameWhetherAGoogleAccountLetItIn() {
        // No Google account exists yet, so the stub's connect fails and ApusLeaderboard logs
        // "Sign-in failed" under Game.
        ApusLeaderboard.nativeSignIn();
        assertFalse(ApusLeaderboard.nativeIsSignIn());
        assertEquals("Sign-in failed", lastLog("Game"));
        signIn();
        assertTrue(ApusLeaderboard.nativeIsSignIn());
        assertEquals("Sign-in succeeded", lastLog("Game"));
        ApusLeaderboard.nativeSignOut();
        assertFalse(ApusLeaderboard.nativeIsSignIn());
    }

    @Test
    public void scoreIsSubmittedTruncatedOnlyWhenSignedIn() {
        // When signed out, the score is only logged under "Submit Score" as the raw float, and
        // nothing reaches Games.
        ApusLeaderboard.nativeSubmitScore("best", 12.9f);
        assertNull(lastLog("Games"));
        assertEquals("best: 12.9", lastLog("Submit Score"));
        signIn();
        ApusLeaderboard.nativeSubmitScore("best", 12.9f);
        // 12.9 arrives at submitScore as the long 12, so the conversion truncates; rounding would
        // give 13.
        assertEquals("submitScore best 12", lastLog("Games"));
    }

    @Test
    public void leaderboardsAreShownWhenSignedInElseSignInStarts() {
        // When not signed in, showing leaderboards starts a sign-in instead, which fails because
        // no account has been added.
        ApusLeaderboard.nativeShowLeaderboards();
        assertEquals("Sign-in failed", lastLog("Game"));
        signIn();
        ApusLeaderboard.nativeShowLeaderboards();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS",
                shadow.getNextStartedActivityForResult().intent.getAction());
    }
}
