/*
 * Gives native code device helpers through static methods that share one stored Activity, so init
 * must run first. shareText builds an image-plus-text send intent. The image is a screenshot
 * inserted into the media store, or a bundled asset copied out when there is no screenshot. Each
 * inserted screenshot's URI is kept in a list until clean_image_caches deletes those entries. The
 * Play Store helpers open a store app link and fall back to a web link when no app handles it.
 */
package com.welvevo;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ApusUtility {
    public static final String SHARE_TEXT = "Share to ...";
    /**
     * Request code for the share chooser, so the activity can tell its result apart.
     */
    public static final int REQUESTCODE_SCREENSHOT = 998;
    public static final int REQUESTCODE_PERMISSOIN = 1001;
    static Activity _activity;
    /**
     * Media-store entries created by shareText, kept only so clean_image_caches can remove them.
     */
    static List<Uri> _image_caches = new ArrayList<Uri>();
    
    public static void init(Activity activity)
    {
        _activity = activity;
    }

    public static String getCountry()
    {
        Log.i("getCountry", Locale.getDefault().getCountry());
        return Locale.getDefault().getCountry();
    }

    public static void shareText(String content, String imagePath)
    {
        Uri uri = null;
        // An empty path means there is no screenshot, so the bundled image is shared instead.
        if (!"".equals(imagePath)) {
            if (ContextCompat.checkSelfPermission(_activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The share is dropped here, and the caller has to call shareText again once
                // storage permission is granted.
                ActivityCompat.requestPermissions(_activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE_PERMISSOIN);
                return;
            }

            try {
                // insertImage copies the file into the shared media store and returns a content
                // URI string for the new entry.
                String path = MediaStore.Images.Media.insertImage(_activity.getContentResolver(), imagePath, null, null);
                uri = Uri.parse(path);
                _image_caches.add(uri);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the path sends a failed insert on to the bundled-image fallback below.
                imagePath = "";
            }
        }

        // Without a screenshot, share the bundled image copied out of the assets
        if ("".equals(imagePath)) {
            String filePath = "apus.png";
            // The asset is copied to the app's external files directory on every call, overwriting
            // any earlier copy.
            File destinationFile = new File(_activity.getExternalFilesDir(null), filePath);
            try (InputStream inStream = _activity.getAssets().open(filePath);
                 OutputStream outStream = new FileOutputStream(destinationFile)) {
                byte[] buffer = new byte[1024];

                int read;
                // read returns -1 at end of stream, and each pass writes only the bytes actually
                // read.
                while ((read = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, read);
                }

                // write the output file
                outStream.flush();
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + filePath, e);
                // With no image available, nothing is shared.
                return;
            }

            uri = Uri.fromFile(destinationFile);
        }

        Log.i("share uri", uri.toString());
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        // The same text is also placed under a custom extra key for receivers that read it.
        sendIntent.putExtra("Kdescription", content);
        sendIntent.setType("image/*");

        _activity.startActivityForResult(Intent.createChooser(sendIntent, ApusUtility.SHARE_TEXT), ApusUtility.REQUESTCODE_SCREENSHOT);
    }

    public static void openPlayStore() {
        // The market: scheme needs a store app; without one, startActivity throws and the web URL
        // is opened.
        Uri uri = Uri.parse("market://details?id=" + _activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try{
            _activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            _activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + _activity.getPackageName())));}
    }

    public static void openPlayStoreForMore()
    {
        // Searches the store by publisher name rather than by package.
        Uri uri = Uri.parse("market://search?q=pub:Sample+Developer");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try{
            _activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            _activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:Sample+Developer")));}
    }

    public static void deleteFile(String path)
    {
            try {
                File file = new File(path);
                // File.delete reports failure by returning false, which is not checked; the catch
                // handles only thrown exceptions.
                file.delete();
                Log.i("file deleted", path);
            } catch(Exception e) {
                Log.i("cocos2d-x", "Could not delete file (maybe already deleted): " + path);
                e.printStackTrace();
            }
    }

    /**
     * Deletes every media-store entry that shareText recorded, then empties the list so each is
     * deleted only once.
     */
    public static  void clean_image_caches()
    {
        for (Uri uri : _image_caches)
        {
            _activity.getContentResolver().delete(uri, null, null);
        }

        _image_caches.clear();
    }

}
