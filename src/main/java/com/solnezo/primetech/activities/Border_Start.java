/*
 * Start screen: onCreate wires four image buttons to one click handler, which bounces the tapped
 * button and then opens the border screen, opens the privacy screen, or hands rating and sharing
 * to a Border_MyClass helper. Before opening the border screen it draws a random number, and on
 * one of three values it asks the shared GlobalApplication for an interstitial. If that call
 * returns true, navigation waits until the ad closes. Pressing back does not leave at once but
 * shows a dialog, and only its "no thanks" choice finishes the activity.
 */
package com.solnezo.primetech.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.solnezo.primetech.R;
import com.solnezo.primetech.share.DisplayMetricsHandler;
import com.solnezo.primetech.share.GlobalApplication;

import java.util.Random;

public class Border_Start extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_border,img_share,img_rate,img_privacy;
    Animation animbounce;
    /**
     * Helper that carries out the rate and share buttons; it is created with the activity and kept
     * for its lifetime.
     */
    Border_MyClass myClass=new Border_MyClass();
    String TAG="TAG";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_start);
        // Hides the status bar so the start screen runs full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The bounce animation is loaded once and shared by all four buttons.
        animbounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

        img_share=findViewById(R.id.img_share);
        img_rate=findViewById(R.id.img_rate);
        img_privacy=findViewById(R.id.img_privacy);
        btn_border=findViewById(R.id.iv_start);
        // All four buttons use this activity as their listener, and onClick tells them apart by
        // view id.
        btn_border.setOnClickListener(this);
        img_privacy.setOnClickListener(this);
        img_rate.setOnClickListener(this);
        img_share.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start:
                // Show an interstitial roughly one time in three before moving on
                int rand2 = new Random().nextInt(3);
                if (rand2==0){
                    Log.e(TAG, "rand1---"+rand2);
                // A false result means no interstitial is used, so the border screen opens
                // straight away.
                if (!GlobalApplication.getInstance().requestNewInterstitial()){
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        btn_border.startAnimation(animbounce);
                        // CLEAR_TOP with SINGLE_TOP reuses a Border_Activate already on the back
                        // stack instead of stacking a new one, and finish removes this screen so
                        // back does not return to it.
                        startActivity(new Intent(getApplicationContext(), Border_Activate.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }
                    Log.e(TAG, "rand2---"+rand2);
                    btn_border.startAnimation(animbounce);
                    startActivity(new Intent(getApplicationContext(), Border_Activate.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                }else {
                    // On a true result the move to Border_Activate is left to this listener, so
                    // the start screen stays until the ad is dismissed.
                    GlobalApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The listener is detached from the spent ad before the ad and its
                            // request are dropped, and LoadAds is then called so a fresh
                            // interstitial can be prepared for a later tap.
                            GlobalApplication.getInstance().mInterstitialAd.setAdListener(null);
                            GlobalApplication.getInstance().mInterstitialAd=null;
                            GlobalApplication.getInstance().ins_adRequest=null;
                            GlobalApplication.getInstance().LoadAds();
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                btn_border.startAnimation(animbounce);
                                startActivity(new Intent(getApplicationContext(), Border_Activate.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                finish();
                            }
                            btn_border.startAnimation(animbounce);
                            startActivity(new Intent(getApplicationContext(), Border_Activate.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            finish();

                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);

                        }
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }


                    });

                }
                }else {
                    // Draws of 1 or 2 skip the ad and open the border screen immediately.
                    Log.e(TAG, "rand3---"+rand2);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        btn_border.startAnimation(animbounce);
                        startActivity(new Intent(getApplicationContext(), Border_Activate.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }
                    btn_border.startAnimation(animbounce);
                    startActivity(new Intent(getApplicationContext(), Border_Activate.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                }

                break;
            case R.id.img_privacy:
                img_privacy.startAnimation(animbounce);
                // Privacy opens on top without finishing this screen, so back returns here.
                startActivity(new Intent(this, Border_Privacy.class));
                break;
            case R.id.img_rate:
                img_rate.startAnimation(animbounce);
                // Rating and sharing are delegated to Border_MyClass, with this activity passed as
                // the context.
                myClass.rateMe(Border_Start.this);
                break;
            case R.id.img_share:
                img_share.startAnimation(animbounce);
                myClass.share(Border_Start.this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {

            // Back shows a confirmation dialog instead of closing; the superclass back handling
            // runs only from the "no thanks" option.
            final Dialog dialog = new Dialog(Border_Start.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dailog_back);
            // The width is 50 less than the screen width from DisplayMetricsHandler, which leaves
            // a margin, and the height follows the content.
            dialog.getWindow().setLayout(DisplayMetricsHandler.getScreenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The back key can still cancel the dialog, but taps outside it cannot, so a stray
            // touch does not dismiss the prompt.
            dialog.setCancelable(true);
             dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The three options are looked up on the dialog rather than the activity, because they
            // belong to the dialog's layout.
            LinearLayout rateus = dialog.findViewById(R.id.rateus);
            LinearLayout shareapp = dialog.findViewById(R.id.shareapp);
            LinearLayout nothnks = dialog.findViewById(R.id.nothnks);

            rateus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The market scheme opens the store app; if no activity handles it, the
                        // same page is opened as a web link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            });
            shareapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        // The shared link uses a fixed package name instead of getPackageName.
                        intent.putExtra(Intent.EXTRA_TEXT, "Edge Border Light App\n\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.solnezo.primetech" + "\n\n");
                        startActivity(Intent.createChooser(intent, "choose one"));
                        // The dialog closes once the chooser is launched; a failure is only
                        // printed and leaves the dialog open.
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            nothnks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    // The dialog is cancelled first so its window is not left attached, and then
                    // the default back behaviour closes the activity.
                    Border_Start.super.onBackPressed();
                    Border_Start.this.finish();
                }
            });

        } catch (Exception e) {
            e.getMessage();
        }
    }
    /**
     * Reports whether an active network is connected; a null NetworkInfo means there is no network
     * and yields false.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
