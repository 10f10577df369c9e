/*
 * Robolectric tests of the home screen's launch path. Each test starts a fresh CommandService on
 * loopback, launches MainActivity online or offline, waits for activity.pd to stop showing, then
 * checks the listed rows, the stored version, the ad and the detail screen. Launches within one
 * test share the app's preferences and Realm file, so a later launch sees what an earlier one
 * cached. serve swaps the served data mid-test, and StartApp reuses launch and rows.
 */
package com.lorvenia.okgooglecommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import webservice.CommandService;

/** Launches MainActivity as Android would, against the web-service stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The subjects the sample data file gives, in list order.
     */
    private static final List<String> SAMPLE = Arrays.asList("Weather", "Alarms", "Music");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CommandService service;

    @Before
    public void startService() throws Exception {
        // Picasso is one per process, and its threads stop with the test that made it: each test
        // stands for a new process.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        // The constructor also points the JVM's HTTPS proxy at this service's tunnel.
        service = new CommandService(Paths.get("stubs/service/data/commands.json"));
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Serves other data; single quotes stand for double ones. */
    private void serve(String json) throws Exception {
        // Each call makes a new temporary file, removed after the test; icons are served from
        // beside the data file, so x.png here finds none and gets 404.
        Path data = folder.newFile().toPath();
        // For example, {'version':'1'} is written as {"version":"1"}.
        Files.writeString(data, json.replace('\'', '"'));
        // The old server stops first, and the new one then sets the proxy port to its own tunnel.
        service.stop();
        service = new CommandService(data);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for at most ten seconds. Sleeping lets the server threads run, and
        // idling the main looper delivers posted callbacks. A timeout returns quietly and leaves
        // the failure to the caller's assertion.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static MainActivity launch(boolean online) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The network is cleared before setup, so onCreate and the rest of setup see no active
        // network.
        if (!online) {
            shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(null);
        }
        MainActivity activity = controller.setup().get();
        waitFor(() -> !activity.pd.isShowing());
        return activity;
    }

    /**
     * Idling first lets pending layout and adapter work reach the list. Only laid-out children are
     * read.
     */
    static List<String> rows(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.xRvCommand;
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            subjects.add(((TextView) list.getChildAt(i).findViewById(R.id.xTvSubject)).getText().toString());
        }
        return subjects;
    }

    /** The icons and the placeholder are each one solid colour. */
    private static int colour(ImageView icon) {
        // One pixel is enough, since each image is one colour; a drawable that is not a
        // BitmapDrawable throws ClassCastException.
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(1, 1);
    }

    private static String version(Context context) {
        // Null until a launch has stored a version.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("VERSION", null);
    }

    @Test
    public void firstLaunchOnlineListsTheServiceRowsSavesItsVersionAndLoadsTheAd() throws Exception {
        MainActivity activity = launch(true);

        assertEquals(SAMPLE, rows(activity));
        TextView subject = activity.xRvCommand.getChildAt(0).findViewById(R.id.xTvSubject);
        ShadowLegacyTypeface font = Shadow.extract(subject.getTypeface());
        assertEquals("font/roboto.ttf", font.getFontDescription().getFamilyName());
        // The sample file's version, stored under the VERSION preference.
        assertEquals("1", version(activity));
        assertEquals(View.VISIBLE, activity.mAdView.getVisibility());
        // The request must carry a G maximum content rating in its AdMob network extras.
        assertEquals("G", activity.mAdView.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class)
                .getString("max_ad_content_rating"));
    }

    @Test
    public void rowIconShowsThePlaceholderThenTheServedIcon() throws Exception {
        MainActivity activity = launch(true);
        rows(activity);
        ImageView icon = activity.xRvCommand.getChildAt(0).findViewById(R.id.xIvIcon);
        // Before the download ends, the row shows the placeholder's colour.
        assertEquals(0xFF9E9E9E, colour(icon));

        // Waits until the served icon replaces the placeholder.
        waitFor(() -> colour(icon) != 0xFF9E9E9E);
        assertEquals(0xFF2196F3, colour(icon));
    }

    @Test
    public void laterLaunchListsTheCacheForTheSameVersionAndNewDataForAnother() throws Exception {
        launch(true);
        // Same version 1 but other data: the launch keeps the cached sample, and the served row
        // never shows.
        serve("{'version':'1','data':[{'id':'9','icon':'x.png','name':'Not fetched','content':'c'}]}");
        assertEquals(SAMPLE, rows(launch(true)));

        // Version 2 differs from the stored 1, so the launch replaces the cache with the served
        // row and stores the new version.
        serve("{'version':'2','data':[{'id':'4','icon':'x.png','name':'Timer','content':'Set a timer'}]}");
        MainActivity activity = launch(true);
        assertEquals(Collections.singletonList("Timer"), rows(activity));
        assertEquals("2", version(activity));
    }

    @Test
    public void offlineLaunchHidesTheAdAndListsTheCache() throws Exception {
        // Caches the sample and its version first, so the offline launch has rows to list.
        launch(true);

        MainActivity activity = launch(false);
        assertEquals(View.GONE, activity.mAdView.getVisibility());
        assertEquals(SAMPLE, rows(activity));
    }

    @Test
    public void offlineFirstLaunchListsNothing() throws Exception {
        // With no cache and no network, nothing is listed.
        assertEquals(Collections.emptyList(), rows(launch(false)));
    }

    @Test
    public void tappingARowOpensItsDetail() throws Exception {
        MainActivity activity = launch(true);
        rows(activity);
        // Taps the second row, Alarms in the sample.
        activity.xRvCommand.getChildAt(1).performClick();

        // The Intent that MainActivity started builds the detail screen, so its extras supply the
        // title and content.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("Alarms", detail.xTvTitle.getText().toString());
        assertEquals("Ok Google, set an alarm for 7 am.", detail.xTvContent.getText().toString());
    }

    @Test
    public void unreachableServiceDismissesTheDialogAndTellsTheUser() throws Exception {
        // With the server and tunnel closed, the request fails and RetrofitCallbacks.onFailure
        // shows its toast.
        service.stop();
        MainActivity activity = launch(true);

        assertFalse(activity.pd.isShowing());
        assertEquals("Request failed, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), rows(activity));
        // A failed first launch stores no version.
        assertNull(version(activity));
    }

    @Test
    public void malformedEntryKeepsTheStoredVersion() throws Exception {
        launch(true);
        // The id 'two' is not a number, so the entry cannot fill DataModel's int id.
        serve("{'version':'2','data':[{'id':'two','icon':'x.png','name':'Bad','content':'c'}]}");

        // A launch whose data fails to parse must not store the served version 2.
        assertEquals("1", version(launch(true)));
    }
}
