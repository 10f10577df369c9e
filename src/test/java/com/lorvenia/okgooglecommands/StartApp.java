package com.lorvenia.okgooglecommands;

import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webservice.CommandService;

/**
 * Starts the app as its host would, under Robolectric, and prints what the screen shows. Not a
 * test: `mvn test` leaves it out, and the README's start command runs it. Properties:
 * -Dcommands=FILE the web service's data file (default: the sample in stubs/service/data),
 * -Doffline=true to launch with no network, -Dtap=N to tap row N (from 0) and open its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Relative paths resolve against the working directory, which must hold the stubs folder.
        CommandService service = new CommandService(
                Paths.get(System.getProperty("commands", "stubs/service/data/commands.json")));
        // Boolean.getBoolean is true only when the offline property is "true", ignoring case.
        MainActivity activity = MainActivityTest.launch(!Boolean.getBoolean("offline"));
        // Each run starts with empty app data, so an offline start lists no rows.
        List<String> rows = MainActivityTest.rows(activity);
        System.out.println("Rows on screen: " + rows.size());
        for (String subject : rows) {
            System.out.println("  " + subject);
        }
        System.out.println("Ad: " + (activity.mAdView.isShown() ? "shown" : "hidden"));

        String tap = System.getProperty("tap");
        if (tap != null) {
            // N counts rows on screen; a number past them makes getChildAt return null and the
            // click throws.
            activity.xRvCommand.getChildAt(Integer.parseInt(tap)).performClick();
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            System.out.println("Detail title: " + detail.xTvTitle.getText());
            System.out.println("Detail content: " + detail.xTvContent.getText());
        }
        service.stop();
    }
}
