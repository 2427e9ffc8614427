/*
 * Shows one ringtone from RingtoneRepository.ringtones, picked by the "position" intent extra, and
 * lets the user preview it or apply it as alarm, notification, call ringtone or a contact's
 * ringtone. Previews use one static MediaPlayer and the shared RingtoneRepository.playingFileName,
 * and these two decide whether a tap on the status icon stops playback or starts it again. Alarm,
 * notification and call go to RingtoneDownloadTask once the app may write system settings, while
 * the contact path first needs both contact permissions. Results for request code
 * RingtoneDownloadTask.PICK_CONTACT arrive in onActivityResult, which writes
 * AppConstants.ringtoneValue into the picked contact's custom_ringtone column. onCreate creates
 * and loads a banner and two interstitials, and each interstitial reloads itself when dismissed.
 */
package com.ixvoro.ringtone.maker.police.siren.ringtones;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import unnamed.AppConstants;
import unnamed.Ringtone;
import unnamed.RingtoneDownloadTask;
import unnamed.RingtoneRepository;

public class Ringtone_DetailsActivity extends AppCompatActivity {
    /**
     * Static, so every instance of this screen shares it. onCreate replaces it with a fresh,
     * unprepared player, and the play toggle replaces it again with one built from a raw resource.
     */
    public static MediaPlayer mediaPlayer;
    public ImageView alarmIcon;
    public ImageButton backButton;
    public AudioManager audioManager;
    public ImageView callIcon;
    public ImageView contactIcon;
    public InterstitialAd interstitialAdPrimary;
    public InterstitialAd interstitialAdSecondary;


    public TextView nameText;
    public ImageView notificationIcon;
    public ImageView playingStatusIcon;
    public ProgressBar progressBar;
    /**
     * Index into RingtoneRepository.ringtones, read from the intent extra, with 0 when the extra
     * is absent.
     */
    public int position;
    public View.OnClickListener playClickListener = new PlayToggleListener();
    /**
     * The same instance goes to every request and abandon call, so the audio manager can match
     * them. Its callback does nothing, so losing focus does not pause playback.
     */
    public AudioFocusListener audioFocusListener = new AudioFocusListener();
    public Ringtone selectedRingtone;

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    }

    /**
     * Negative button of the write-settings dialog. The dialog closes on the button press, and
     * nothing is applied.
     */
    public class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    /**
     * If this screen's ringtone is the one playing, a tap stops it. Otherwise the tap tears down
     * the current player and starts the selected ringtone from its raw resource.
     */
    public class PlayToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Both conditions must hold. A player that is playing a different file falls through
            // to the restart path, so one tap switches ringtones.
            if (Ringtone_DetailsActivity.mediaPlayer.isPlaying() && RingtoneRepository.playingFileName.equals(Ringtone_DetailsActivity.this.selectedRingtone.fileName)) {
                // Clearing the shared name sends the next tap down the start path.
                RingtoneRepository.playingFileName = null;
                Ringtone_DetailsActivity.mediaPlayer.stop();
                audioManager.abandonAudioFocus(audioFocusListener);
                // icon_pause_big marks the idle state and icon_playing_big the playing state; the
                // completion listener uses the same pair.
                Ringtone_DetailsActivity.this.playingStatusIcon.setImageDrawable(Ringtone_DetailsActivity.this.getResources().getDrawable(R.drawable.icon_pause_big));
                Ringtone_DetailsActivity.this.progressBar.setVisibility(View.GONE);
                return;
            }
            RingtoneRepository.playingFileName = Ringtone_DetailsActivity.this.selectedRingtone.fileName;
            // The audio manager is fetched only on this start path and kept for the stop path and
            // onDestroy.
            audioManager = (AudioManager) Ringtone_DetailsActivity.this.getSystemService(AUDIO_SERVICE);
            // The old player is stopped, reset and released before the static reference is
            // overwritten, so the released object is not used by the code that follows.
            if (Ringtone_DetailsActivity.mediaPlayer != null) {
                Ringtone_DetailsActivity.mediaPlayer.stop();
                Ringtone_DetailsActivity.this.progressBar.setVisibility(View.GONE);
                Ringtone_DetailsActivity.this.playingStatusIcon.setImageDrawable(Ringtone_DetailsActivity.this.getResources().getDrawable(R.drawable.icon_pause_big));
                Ringtone_DetailsActivity.mediaPlayer.reset();
                Ringtone_DetailsActivity.mediaPlayer.release();
            }
            // Example: a fileName of siren.mp3 looks up the raw resource siren. A name with no dot
            // makes lastIndexOf return -1, and substring then throws.
            String playingFileName = RingtoneRepository.playingFileName;
            // The raw resource is named after the file without its extension.
            Ringtone_DetailsActivity.mediaPlayer = MediaPlayer.create(Ringtone_DetailsActivity.this, Ringtone_DetailsActivity.this.getResources().getIdentifier(playingFileName.substring(0, playingFileName.lastIndexOf('.')), "raw", Ringtone_DetailsActivity.this.getPackageName()));
            // audioManager was assigned just above, so the focus request has a manager to call.
            if (Ringtone_DetailsActivity.this.requestAudioFocus()) {
                Ringtone_DetailsActivity.mediaPlayer.start();
            } else {
                Ringtone_DetailsActivity.mediaPlayer.start();
            }
            Ringtone_DetailsActivity.this.progressBar.setVisibility(View.VISIBLE);
            Ringtone_DetailsActivity.this.playingStatusIcon.setImageDrawable(Ringtone_DetailsActivity.this.getResources().getDrawable(R.drawable.icon_playing_big));
            // The listener is attached to each new player, because the previous one was released
            // with its old player. When the clip ends it hides the progress bar and restores the
            // idle icon.
            Ringtone_DetailsActivity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
        }
    }

    public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            Ringtone_DetailsActivity.this.progressBar.setVisibility(View.GONE);
            Ringtone_DetailsActivity.this.playingStatusIcon.setImageDrawable(Ringtone_DetailsActivity.this.getResources().getDrawable(R.drawable.icon_pause_big));
        }
    }

    /**
     * Static pass-through to requestAudioFocus on the given activity; it adds no checks of its
     * own.
     */
    public static boolean callRequestAudioFocus(Ringtone_DetailsActivity activity) {
        return activity.requestAudioFocus();
    }

    /**
     * Called from the secondary interstitial's dismiss callback to start loading the next ad.
     */
    public static void callLoadSecondaryInterstitial(Ringtone_DetailsActivity activity) {
        activity.loadSecondaryInterstitial();
    }

    /**
     * Called from the primary interstitial's dismiss callback to start loading the next ad.
     */
    public static void callLoadPrimaryInterstitial(Ringtone_DetailsActivity activity) {
        activity.loadPrimaryInterstitial();
    }

    public boolean hasContactPermissions() {
        // Both contact permissions must be granted.
        if (PermissionChecker.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_CONTACTS") == PermissionChecker.PERMISSION_GRANTED) {

            return true;
        }
        return false;
    }

    // Requests audio focus for the music stream, always with the same listener, so stopping can
    // give it back.
    public final boolean requestAudioFocus() {
        // audioManager is set only in the play toggle, so it is null before the first tap.
        return audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Playback is stopped after the default back handling, and Main_Activity is then started
     * explicitly. The back button in the layout routes here as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mediaPlayer.stop();
        startActivity(new Intent(this, Main_Activity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.populartone_activity_detail);
        // The secondary interstitial is created, loaded and shown at once. show acts only when
        // isAdLoaded is true, so right after loadAd nothing appears unless the ad already reports
        // loaded.
        createSecondaryInterstitial(this);
        loadSecondaryInterstitial();
        showSecondaryInterstitial();
        // The primary ad is created and loaded further down in this method, which finishes before
        // the delayed call runs. It is still shown only if loading completed within that second.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Ringtone_DetailsActivity.this.showPrimaryInterstitial();
            }
        }, 1000);
        loadBannerAd();
        createPrimaryInterstitial(this);
        loadPrimaryInterstitial();
        // A fresh empty player is installed so that the stop calls in onResume, onBackPressed and
        // onDestroy, and the isPlaying check in the toggle, have an object to work on. It replaces
        // any player an earlier instance left in the static field.
        mediaPlayer = new MediaPlayer();
        this.nameText = (TextView) findViewById(R.id.text_name);
        this.position = getIntent().getIntExtra("position", 0);
        // get throws if position lies outside the list.
        this.selectedRingtone = RingtoneRepository.ringtones.get(this.position);
        this.notificationIcon = (ImageView) findViewById(R.id.icon_set_notification);
        this.alarmIcon = (ImageView) findViewById(R.id.icon_set_alarm);
        this.callIcon = (ImageView) findViewById(R.id.icon_set_call);
        this.contactIcon = (ImageView) findViewById(R.id.icon_set_contact);
        this.playingStatusIcon = (ImageView) findViewById(R.id.icon_playing_status);
        this.playingStatusIcon.setOnClickListener(this.playClickListener);
        this.backButton = (ImageButton) findViewById(R.id.back_detail);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar_waiting);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Ringtone_DetailsActivity.this.onBackPressed();
            }
        });
        this.nameText.setText(this.selectedRingtone.name);
        // The alarm, notification and call icons all go through applyRingtone with the matching
        // RingtoneManager type. The call icon also offers the primary interstitial afterwards.
        this.alarmIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The last argument is position minus one.
                Ringtone_DetailsActivity.this.applyRingtone(Ringtone_DetailsActivity.this.selectedRingtone.fileName, Ringtone_DetailsActivity.this.selectedRingtone.name, RingtoneManager.TYPE_ALARM, Ringtone_DetailsActivity.this, Ringtone_DetailsActivity.this.position - 1);
            }
        });
        this.notificationIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Ringtone_DetailsActivity.this.applyRingtone(Ringtone_DetailsActivity.this.selectedRingtone.fileName, Ringtone_DetailsActivity.this.selectedRingtone.name, RingtoneManager.TYPE_NOTIFICATION, Ringtone_DetailsActivity.this, Ringtone_DetailsActivity.this.position - 1);
            }
        });
        this.callIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Ringtone_DetailsActivity.this.applyRingtone(Ringtone_DetailsActivity.this.selectedRingtone.fileName, Ringtone_DetailsActivity.this.selectedRingtone.name, RingtoneManager.TYPE_RINGTONE, Ringtone_DetailsActivity.this, Ringtone_DetailsActivity.this.position - 1);
                Ringtone_DetailsActivity.this.showPrimaryInterstitial();
            }
        });
        // The file and name are copied into AppConstants before the permission check, so they are
        // set even when permissions must be granted first. onActivityResult later reads
        // selectedName for its toast.
        this.contactIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppConstants.selectedFileName = Ringtone_DetailsActivity.this.selectedRingtone.fileName;
                AppConstants.selectedName = Ringtone_DetailsActivity.this.selectedRingtone.name;
                if (Ringtone_DetailsActivity.this.hasContactPermissions()) {
                    new RingtoneDownloadTask(Ringtone_DetailsActivity.this.selectedRingtone.fileName, Ringtone_DetailsActivity.this.selectedRingtone.name, null, RingtoneDownloadTask.TYPE_CONTACT, Ringtone_DetailsActivity.this).execute(new String[]{""});
                    return;
                }
                // This tap only requests the permissions; the download task runs on a later tap,
                // once hasContactPermissions passes.
                Ringtone_DetailsActivity.this.requestContactPermissions();
            }
        });
    }

    /**
     * Stops and releases the static player. audioManager stays null if the play toggle never
     * reached its start path, hence the check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Stops the shared player each time this screen resumes, so a preview left playing does not
     * continue on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        mediaPlayer.stop();
    }

    /**
     * Request code 1 is used here; onActivityResult in this class handles only PICK_CONTACT
     * results.
     */
    public void requestContactPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"}, 1);
    }

    // Applying a ringtone needs permission to write system settings; ask for it first if missing.
    public void applyRingtone(final String fileName, final String name, int type, final Context context, int index) {
        // Before API 23 no check is made. From 23 on, Settings.System.canWrite decides. Example:
        // on API 30 without the grant, the dialog is shown and the method returns without
        // applying, so the user taps the icon again after granting.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.sys_permission));
            builder.setMessage(context.getString(R.string.permission_msg));
            builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @SuppressLint({"WrongConstant"})
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The package: URI opens the write-settings page for this app specifically
                    // rather than the general list.
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("package:");
                    stringBuilder.append(context.getPackageName());
                    intent.setData(Uri.parse(stringBuilder.toString()));
                    // Required when context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            builder.setNegativeButton(context.getResources().getString(R.string.cancel), new CancelClickListener());
            builder.create().show();
            return;
        }
        // fileName, name and type travel through the constructor; the single empty string is the
        // only execute argument.
        new RingtoneDownloadTask(fileName, name, null, type, context).execute(new String[]{""});

    }

    /**
     * The banner view is added to the layout before loading, so it fills in place when the ad
     * arrives. The listener callbacks take no visible action.
     */
    public void loadBannerAd() {
        AdView adView = new AdView(this, getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(adError.getErrorMessage());
                stringBuilder.toString();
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
        adView.loadAd();
    }

    /**
     * The context only supplies the placement string; the ad itself is bound to this activity. On
     * dismissal the listener calls loadPrimaryInterstitial, so a fresh ad can be ready for the
     * next show.
     */
    public final void createPrimaryInterstitial(Context context) {
        this.interstitialAdPrimary = new InterstitialAd(this, context.getResources().getString(R.string.fbintertital4));
        this.interstitialAdPrimary.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Ringtone_DetailsActivity.callLoadPrimaryInterstitial(Ringtone_DetailsActivity.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Same pattern as createPrimaryInterstitial, for the secondary placement, reloading itself on
     * dismissal.
     */
    public final void createSecondaryInterstitial(Context context) {
        this.interstitialAdSecondary = new InterstitialAd(this, context.getResources().getString(R.string.fbintertital3));
        this.interstitialAdSecondary.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Ringtone_DetailsActivity.callLoadSecondaryInterstitial(Ringtone_DetailsActivity.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Loads only when the ad exists and is not already loaded, so calls from onCreate and from the
     * dismiss callback do not reload an ad that is ready.
     */
    public final void loadPrimaryInterstitial() {
        if (this.interstitialAdPrimary != null && !this.interstitialAdPrimary.isAdLoaded()) {
            this.interstitialAdPrimary.loadAd();
        }
    }

    public final void loadSecondaryInterstitial() {
        if (this.interstitialAdSecondary != null && !this.interstitialAdSecondary.isAdLoaded()) {
            this.interstitialAdSecondary.loadAd();
        }
    }

    /**
     * Does nothing when the ad was never created or has not finished loading, so callers may
     * invoke it at any time.
     */
    public void showPrimaryInterstitial() {
        if (this.interstitialAdPrimary != null && this.interstitialAdPrimary.isAdLoaded()) {
            this.interstitialAdPrimary.show();
        }
    }

    public void showSecondaryInterstitial() {
        if (this.interstitialAdSecondary != null && this.interstitialAdSecondary.isAdLoaded()) {
            this.interstitialAdSecondary.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any failure, such as an empty cursor or missing data, ends up as a toast showing the
        // exception message.
        if (requestCode == RingtoneDownloadTask.PICK_CONTACT && resultCode == RESULT_OK) {
            try {
                Uri data = intent.getData();
                // Queries the picked contact's URI for just its row id and display name.
                Cursor cursor = getContentResolver().query(data, new String[]{"_id", "display_name"}, null, null, null);
                cursor.moveToFirst();
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                String contactName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
                cursor.close();
                ContentValues contentValues = new ContentValues();
                // AppConstants.ringtoneValue must be set before this result arrives; it becomes
                // the contact's custom ringtone.
                contentValues.put("custom_ringtone", AppConstants.ringtoneValue);
                // The selection uses the picked row id as its argument, so only that contact row
                // in Contacts.CONTENT_URI is updated.
                getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id = ?", new String[]{contactId});
                // Example toast: the ringtone name, the success string and the contact name,
                // joined by single spaces.
                Toast.makeText(this, AppConstants.selectedName + " " + getString(R.string.success_contact_ring) + " " + contactName, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
