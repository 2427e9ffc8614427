package com.ixvoro.ringtone.maker.police.siren.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PACKAGE = "com.ixvoro.ringtone.maker.police.siren.ringtones";

    @Test
    public void listShowsTheSeventyRingtonesOnceHoweverOftenItStarts() {
        Robolectric.buildActivity(Main_Activity.class).setup();
        ListView list = Robolectric.buildActivity(Main_Activity.class).setup().get().findViewById(R.id.list);
        assertEquals(70, list.getAdapter().getCount());
        assertEquals("Ringtone 1", list.getAdapter().getItem(0));
        assertEquals("Ringtone 70", list.getAdapter().getItem(69));
    }

    @Test
    public void settingsButtonOpensSettings() {
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        main.findViewById(R.id.settings).performClick();
        assertEquals(Setting_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upArrowLeavesSettings() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        settings.findViewById(R.id.ll2).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + PACKAGE, intent.getDataString());
    }

    @Test
    public void rateWithoutAStoreAppOpensTheStorePageInTheBrowser() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // The device has a browser and no store app; an intent nothing handles fails as it does on a device.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(page, browser);
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.ll2).performClick();
        assertEquals(page.getData(), shadowOf(settings).getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsTheAppNameAndItsStoreLink() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        settings.findViewById(R.id.ll_2).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Police Siren Ringtones"));
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=" + PACKAGE));
    }

    @Test
    public void aboutOpensAboutUs() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        settings.findViewById(R.id.ll_3).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(About_Us.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(About_Us.class, intent).setup();
    }
}
