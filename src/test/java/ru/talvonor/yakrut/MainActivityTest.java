/*
 * Drives MainActivity under Robolectric and checks what its screen shows and what its taps do.
 * Each test gets a fresh activity from the @Before method, reads the option text view, and
 * compares it with the options string array. Started activities are read back from the activity's
 * shadow, so a test sees the intent a tap launched without any real app handling it.
 */
package ru.talvonor.yakrut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private TextView optionTextView;
    private List<String> options;

    @Before
    public void startActivity() {
        // setupActivity runs the activity through create, start and resume, so the option text is
        // already set before any test reads it.
        activity = Robolectric.setupActivity(MainActivity.class);
        optionTextView = activity.findViewById(R.id.option_textView);
        options = Arrays.asList(activity.getResources().getStringArray(R.array.options));
    }

    @Test
    public void startShowsAnOption() {
        assertTrue(options.contains(optionTextView.getText().toString()));
    }

    @Test
    public void glassesTapShowsAnotherOptionEveryTime() {
        // Fifty taps in a row: each must show a listed option that differs from the one before, so
        // a repeat on any single tap fails the test.
        for (int tap = 0; tap < 50; tap++) {
            String before = optionTextView.getText().toString();
            activity.findViewById(R.id.glasses_imageView).performClick();
            String after = optionTextView.getText().toString();
            assertTrue(options.contains(after));
            assertNotEquals(before, after);
        }
    }

    @Test
    public void shareSendsTheOptionOnScreenThroughAChooser() {
        activity.findViewById(R.id.share_button).performClick();

        // getNextStartedActivity returns and removes the oldest intent the activity started. The
        // share tap must have started a chooser that wraps the send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the irock_text string, a space, the option on screen, then a newline
        // and the store link.
        assertEquals(activity.getString(R.string.irock_text) + " " + optionTextView.getText()
                        + "\nhttps://play.google.com/store/apps/details?id=ru.talvonor.yakrut",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void siteTapOpensTheSiteInAnAppThatCan() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // This registered activity has an https VIEW filter, so the package manager finds a
        // handler for the link. The next test leaves it out.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);

        activity.findViewById(R.id.site_textView).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("www.developer-studio.example", view.getData().getHost());
    }

    @Test
    public void siteTapWithNoAppForLinksStartsNothing() {
        activity.findViewById(R.id.site_textView).performClick();

        // No browser is registered in this test, so the tap must start nothing and the shadow's
        // queue stays empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
