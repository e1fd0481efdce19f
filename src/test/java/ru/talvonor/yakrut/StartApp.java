/*
 * Prints the screen once after start. Then, for each comma-separated name in the taps property, it
 * clicks the matching view, prints the screen again and reports the intent that tap started. With
 * no property set, only the first screen is printed.
 */
package ru.talvonor.yakrut;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric is the Android host here. Starts MainActivity and prints what the
 * screen shows; -Dtaps=glasses,share,site taps those views in turn and prints what each started.
 * Not part of the test suite; it runs only when named (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        printScreen(activity);
        // An unset property splits into one empty entry, and doubled commas also give empty
        // entries; both are skipped.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            // Any name other than glasses or share falls through to the site view, so a misspelt
            // name clicks site.
            int id = tap.equals("glasses") ? R.id.glasses_imageView
                    : tap.equals("share") ? R.id.share_button : R.id.site_textView;
            activity.findViewById(id).performClick();
            System.out.println("Tapped " + tap);
            printScreen(activity);
            // Reading after each tap removes that tap's intent from the shadow's queue, so the
            // next tap's report does not show it again.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                System.out.println("Started: nothing");
            } else {
                System.out.println("Started: " + started);
                // The chooser from share carries the send intent here. Intents without this extra
                // give null, and only the line above is printed.
                Intent chosen = started.getParcelableExtra(Intent.EXTRA_INTENT);
                if (chosen != null) {
                    System.out.println("  to choose for: " + chosen + " text: "
                            + chosen.getStringExtra(Intent.EXTRA_TEXT));
                }
            }
        }
    }

    /**
     * Joins irock_text and the option view's text with a space, the same form the share test
     * expects before the link.
     */
    private static void printScreen(MainActivity activity) {
        TextView option = activity.findViewById(R.id.option_textView);
        System.out.println("Screen: " + activity.getString(R.string.irock_text) + " " + option.getText());
    }
}
