/*
 * Holds two helpers that start Play Store screens from any given activity: rateMe opens this app's
 * store listing, and share offers a text recommendation with the store link.
 */
package com.solnezo.primetech.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.solnezo.primetech.R;

public class Border_MyClass {
    public void rateMe(Activity activity) {
        try {
            // The market: URI opens the store app first; when no app handles it,
            // ActivityNotFoundException falls back to the web listing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The link uses the fixed package id rather than getPackageName, so every build shares the
        // same listing.
        intent.putExtra(Intent.EXTRA_TEXT, "Edge Border Light App\n\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.solnezo.primetech" + "\n\n");
        activity.startActivity(Intent.createChooser(intent, "choose one"));
    }
}
