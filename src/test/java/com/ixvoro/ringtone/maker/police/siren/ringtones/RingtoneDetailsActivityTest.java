package com.ixvoro.ringtone.maker.police.siren.ringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class RingtoneDetailsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every clip is known to the host's player and lasts one second; tasks run when started.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Taps the row on the list screen and opens the screen it asks for. */
    private Ringtone_DetailsActivity openRow(int row) {
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, row, row);
        return Robolectric.buildActivity(Ringtone_DetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertIdle(Ringtone_DetailsActivity details, boolean idle) {
        ImageView icon = details.findViewById(R.id.icon_playing_status);
        assertEquals(idle ? R.drawable.icon_pause_big : R.drawable.icon_playing_big, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(idle ? View.GONE : View.VISIBLE, details.findViewById(R.id.progress_bar_waiting).getVisibility());
    }

    private ShadowContentResolver resolver() {
        return shadowOf(context.getContentResolver());
    }

    private int mediaRows() {
        try (Cursor rows = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return rows.getCount();
        }
    }

    @Test
    public void rowOpensItsRingtone() {
        assertEquals("Ringtone 70", ((TextView) openRow(69).findViewById(R.id.text_name)).getText().toString());
    }

    @Test
    public void playIconPlaysAndStopsTheSound() {
        Ringtone_DetailsActivity details = openRow(0);
        tap(details, R.id.icon_playing_status);
        assertTrue(Ringtone_DetailsActivity.mediaPlayer.isPlaying());
        assertIdle(details, false);
        tap(details, R.id.icon_playing_status);
        assertFalse(Ringtone_DetailsActivity.mediaPlayer.isPlaying());
        assertIdle(details, true);
        // Played again, the sound ends by itself.
        tap(details, R.id.icon_playing_status);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(Ringtone_DetailsActivity.mediaPlayer.isPlaying());
        assertIdle(details, true);
    }

    @Test
    public void setIconsMakeTheCopiedSoundTheDefault() throws Exception {
        Ringtone_DetailsActivity details = openRow(69);
        byte[] raw;
        try (InputStream input = context.getResources().openRawResource(R.raw.bestsoundringtone_70)) {
            raw = input.readAllBytes();
        }
        int[] icons = {R.id.icon_set_call, R.id.icon_set_notification, R.id.icon_set_alarm};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM};
        for (int i = 0; i < icons.length; i++) {
            tap(details, icons[i]);
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, types[i]);
            try (Cursor row = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE, flags[i]}, null, null, null)) {
                assertTrue(row.moveToFirst());
                File file = new File(row.getString(0));
                assertEquals(Environment.DIRECTORY_RINGTONES, file.getParentFile().getName());
                assertTrue(file.getName(), file.getName().startsWith("bestsoundringtone_70"));
                assertArrayEquals(raw, Files.readAllBytes(file.toPath()));
                assertEquals("Ringtone 70", row.getString(1));
                assertEquals(1, row.getInt(2));
            }
        }
    }

    @Test
    public void withoutSettingsWritingTheDialogShowsAndNothingIsSet() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        Ringtone_DetailsActivity details = openRow(0);
        tap(details, R.id.icon_set_alarm);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, mediaRows());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void withoutContactPermissionsOnlyTheRequestIsMade() {
        Ringtone_DetailsActivity details = openRow(0);
        tap(details, R.id.icon_set_contact);
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                Arrays.asList(shadowOf(details).getLastRequestedPermission().requestedPermissions));
        assertEquals(0, mediaRows());
    }

    @Test
    public void contactIconSetsThePickedContactsRingtone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Ringtone_DetailsActivity details = openRow(69);
        tap(details, R.id.icon_set_contact);
        ShadowActivity.IntentForResult picker = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.intent.getData());
        assertTrue(AppConstants.ringtoneValue.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()));

        // The row that the device's contact picker would hand back.
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        List<String> columns = Arrays.asList("_id", "display_name");
        List<String> row = Arrays.asList("7", "Jane");
        resolver().setCursor(contact, new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public int getColumnIndexOrThrow(String column) {
                return columns.indexOf(column);
            }

            public String getString(int column) {
                return row.get(column);
            }

            public void close() {
            }
        });
        shadowOf(details).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact));

        ShadowContentResolver.UpdateStatement update = resolver().getUpdateStatements().get(0);
        assertEquals(AppConstants.ringtoneValue, update.getContentValues().getAsString("custom_ringtone"));
        assertEquals(Arrays.asList("7"), Arrays.asList(update.getSelectionArgs()));
        assertEquals("Ringtone 70 is now the ringtone of Jane", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backStopsTheSoundAndOpensTheList() {
        Ringtone_DetailsActivity details = openRow(0);
        tap(details, R.id.icon_playing_status);
        tap(details, R.id.back_detail);
        assertFalse(Ringtone_DetailsActivity.mediaPlayer.isPlaying());
        assertTrue(details.isFinishing());
        assertEquals(Main_Activity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
