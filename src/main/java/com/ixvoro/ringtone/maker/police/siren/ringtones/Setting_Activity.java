/*
 * Settings screen with three rows: rate opens this app's store listing, share sends a plain-text
 * link to it, and about opens About_Us. onCreate creates and loads an interstitial, offers it
 * right away and again one second later through the shared handler, and the ad reloads itself when
 * dismissed. A native ad is requested at the end of onCreate. When it loads, its listener inflates
 * the native layout into its container, fills the text views and registers the title and the
 * call-to-action button for clicks. onDestroy cancels pending handler work and destroys both ads.
 */
package com.ixvoro.ringtone.maker.police.siren.ringtones;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class Setting_Activity extends AppCompatActivity {
    public RelativeLayout aboutLayout;
    public InterstitialAd interstitialAd;
    public LinearLayout nativeAdContainer;
    public LinearLayout nativeAdView;
    public RelativeLayout rateLayout;
    public NativeAd nativeAd;
    public RelativeLayout shareLayout;
    /**
     * Holds the delayed interstitial show so that onDestroy can cancel it.
     */
    public Handler handler = new Handler();

    /**
     * This and the static accessors below let the anonymous ad listeners reach this activity's
     * members through an explicit instance.
     */
    public static void callLoadInterstitialAd(Setting_Activity activity) {
        activity.loadInterstitialAd();
    }

    public static NativeAd getNativeAd(Setting_Activity activity) {
        return activity.nativeAd;
    }

    public static LinearLayout getNativeAdContainer(Setting_Activity activity) {
        return activity.nativeAdContainer;
    }

    public static LinearLayout getNativeAdView(Setting_Activity activity) {
        return activity.nativeAdView;
    }

    /**
     * The setters return the layout they stored, so a caller can use it in the same expression.
     */
    public static LinearLayout setNativeAdContainer(Setting_Activity activity, LinearLayout linearLayout) {

        activity.nativeAdContainer = linearLayout;
        return linearLayout;
    }

    public static LinearLayout setNativeAdView(Setting_Activity activity, LinearLayout linearLayout) {

        activity.nativeAdView = linearLayout;
        return linearLayout;
    }

    /**
     * The context only supplies the placement string; the ad is bound to this activity. Dismissal
     * calls loadInterstitialAd, so another ad can be shown later.
     */
    public final void createInterstitialAd(Context context) {
        this.interstitialAd = new InterstitialAd(this, context.getResources().getString(R.string.fbintertital2));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Setting_Activity.callLoadInterstitialAd(Setting_Activity.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Skips loading when the ad is missing or already loaded.
     */
    public final void loadInterstitialAd() {
        if (this.interstitialAd != null && !this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.loadAd();
        }
    }

    /**
     * Does nothing until the ad has finished loading.
     */
    public void showInterstitialAd() {
        if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        createInterstitialAd(this);
        loadInterstitialAd();
        // The ad is offered now and again after one second. Each attempt shows only if the ad has
        // loaded by then.
        showInterstitialAd();
        this.handler.postDelayed(new Runnable() {
            public void run() {
                Setting_Activity.this.showInterstitialAd();
            }
        }, 1000);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar runs only when the layout has a toolbar. getSupportActionBar below
        // then needs an action bar from this toolbar or from the theme.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        this.rateLayout = (RelativeLayout) findViewById(R.id.ll2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.shareLayout = (RelativeLayout) findViewById(R.id.ll_2);
        this.aboutLayout = (RelativeLayout) findViewById(R.id.ll_3);
        this.rateLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The market scheme opens the store app; without one, the store page opens in the
                // browser.
                try {
                    Setting_Activity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + Setting_Activity.this.getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Setting_Activity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + Setting_Activity.this.getApplicationContext().getPackageName())));
                }
            }
        });
        // Example text: the fixed phrase followed by the app name, a blank line, then the store
        // URL ending in this package name.
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Check out an awesome app called ");
                stringBuilder.append(Setting_Activity.this.getResources().getString(R.string.app_name));
                stringBuilder.append("\n\n");
                stringBuilder.append("https://play.google.com/store/apps/details?id=");
                stringBuilder.append(Setting_Activity.this.getApplicationContext().getPackageName());
                String shareText = stringBuilder.toString();
                Intent intent = new Intent();
                intent.setType("text/plain");
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                // The SEND intent is started directly, with no chooser wrapped around it.
                Setting_Activity.this.startActivity(intent);
            }
        });
        this.aboutLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Setting_Activity.this.getApplicationContext(), About_Us.class));
            }
        });
        // The native ad is requested after setContentView, because onAdLoaded looks up its
        // containers in this layout.
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        // The delayed show is cancelled and the ads released, so none of them outlives the screen.
        this.handler.removeCallbacksAndMessages(null);
        // nativeAd is set by loadNativeAd, which onCreate calls, so it is non-null here after
        // onCreate completes.
        this.interstitialAd.destroy();
        this.nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the up arrow enabled above; every item returns true.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Each call builds a new NativeAd and overwrites the field. The listener reads the ad back
     * through getNativeAd, so it fills views from whichever ad the field holds when loading
     * finishes.
     */
    public final void loadNativeAd() {
        this.nativeAd = new NativeAd(this, getString(R.string.native_fb_2));
        this.nativeAd.setAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
                // The container is looked up only once an ad arrives. inflate is passed false, so
                // the view is not attached there and is added explicitly on the next line.
                Setting_Activity.setNativeAdContainer(Setting_Activity.this, (LinearLayout) Setting_Activity.this.findViewById(R.id.native_ad_container));
                Setting_Activity.setNativeAdView(Setting_Activity.this, (LinearLayout) LayoutInflater.from(Setting_Activity.this).inflate(R.layout.native_fbad, Setting_Activity.getNativeAdContainer(Setting_Activity.this), false));
                Setting_Activity.getNativeAdContainer(Setting_Activity.this).addView(Setting_Activity.getNativeAdView(Setting_Activity.this));
                MediaView mediaView = (MediaView) Setting_Activity.getNativeAdView(Setting_Activity.this).findViewById(R.id.native_ad_media);
                AdIconView adIconView = (AdIconView) Setting_Activity.getNativeAdView(Setting_Activity.this).findViewById(R.id.native_ad_icon);
                TextView titleText = (TextView) Setting_Activity.getNativeAdView(Setting_Activity.this).findViewById(R.id.native_ad_title);
                TextView sponsoredLabel = (TextView) Setting_Activity.getNativeAdView(Setting_Activity.this).findViewById(R.id.sponsored_label);
                TextView socialContextText = (TextView) Setting_Activity.getNativeAdView(Setting_Activity.this).findViewById(R.id.native_ad_social_context);
                TextView bodyText = (TextView) Setting_Activity.getNativeAdView(Setting_Activity.this).findViewById(R.id.native_ad_body);
                Button callToActionButton = (Button) Setting_Activity.getNativeAdView(Setting_Activity.this).findViewById(R.id.native_ad_call_to_action);
                // The title shows the advertiser name; the other text views take the social
                // context, body, call to action and sponsored label, in that order.
                titleText.setText(Setting_Activity.getNativeAd(Setting_Activity.this).getAdvertiserName());
                socialContextText.setText(Setting_Activity.getNativeAd(Setting_Activity.this).getAdSocialContext());
                bodyText.setText(Setting_Activity.getNativeAd(Setting_Activity.this).getAdBodyText());
                callToActionButton.setText(Setting_Activity.getNativeAd(Setting_Activity.this).getAdCallToAction());
                sponsoredLabel.setText(Setting_Activity.getNativeAd(Setting_Activity.this).getSponsoredTranslation());
                ((LinearLayout) Setting_Activity.this.findViewById(R.id.ad_choices_container1)).addView(new AdChoicesView(Setting_Activity.this, Setting_Activity.getNativeAd(Setting_Activity.this), true));
                // Only the title and the call-to-action button are registered as clickable,
                // alongside the media view and the icon passed separately.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(titleText);
                clickableViews.add(callToActionButton);
                Setting_Activity.getNativeAd(Setting_Activity.this).registerViewForInteraction(Setting_Activity.getNativeAdView(Setting_Activity.this), mediaView, adIconView, clickableViews);
            }

            public void onAdClicked(Ad ad) {
            }

            // A failed load adds nothing to the container, so the screen shows no native ad.
            public void onError(Ad ad, AdError adError) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(adError.getErrorMessage());
                stringBuilder.toString();
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading is asynchronous; the views are filled only later, from onAdLoaded.
        this.nativeAd.loadAd();
    }
}
