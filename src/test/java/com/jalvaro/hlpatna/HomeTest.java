/*
 * Checks the home screen and the pages its menu opens under Robolectric, and supplies the static
 * helpers that ContactTest imports. click presses a view, requires that the next started intent
 * names the expected activity, and builds that activity from the intent, so each test walks the
 * app as a user would. offline removes the active network. assertBackGoesHome states the rule that
 * an inner page relaunches the home screen on back and finishes itself.
 */
package com.jalvaro.hlpatna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static String str(int id) {
        // Reads the string resource through the test application, so expected texts follow the
        // resources rather than copies kept in the tests.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app behave as offline in the tests that call this,
        // such as the toast-only web pages.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the activity and returns the screen that it started, checking its class. */
    static <T extends Activity> T click(Activity activity, int id, Class<T> opened) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent it returns and gives null when nothing
        // started. In that case getComponent throws and the test fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the captured intent, so
        // extras such as the web address reach it.
        return Robolectric.buildActivity(opened, intent).setup().get();
    }

    static void assertBackGoesHome(Activity page) {
        // Pages opened from the home screen are expected to start MainActivity again on back and
        // to be finishing afterwards.
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    private static MainActivity home() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void opensWithAdAndMenuButtonKeyAndBackToggleThePad() {
        MainActivity main = home();
        View pad = main.findViewById(R.id.rlMenupad);
        assertTrue(main.findViewById(R.id.adView1) instanceof AdView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView1).getVisibility());
        assertEquals(View.GONE, pad.getVisibility());
        main.findViewById(R.id.btnMenu).performClick();
        assertEquals(View.VISIBLE, pad.getVisibility());
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.GONE, pad.getVisibility());
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.VISIBLE, pad.getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, pad.getVisibility());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backWithPadClosedOpensLastActivityWhoseExitEndsTheApp() {
        MainActivity main = home();
        // With the pad closed, back finishes home and starts LastActivity, whose exit button
        // finishes it without starting anything.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        LastActivity last = Robolectric.buildActivity(LastActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        last.findViewById(R.id.btnExit).performClick();
        assertTrue(last.isFinishing());
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void shareOpensChooserOfSendWithSubjectAndText() {
        MainActivity main = home();
        main.findViewById(R.id.ivShare).performClick();
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, and that intent holds the
        // subject and the share text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(str(R.string.j_promo), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(str(R.string.share_body), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void textPagesShowTheirHeadingAndTextAndBackGoesHome() {
        // Each row is a menu item, its heading string and its body string. The heading is expected
        // in both the bar header and the page heading.
        int[][] pages = {{R.id.ivMenuAboutHerballife, R.string.aboutherballife, R.string.aboutherballifedesc},
                {R.id.ivMenuAboutUs, R.string.aboutus, R.string.aboutusdesc},
                {R.id.ivMenuFitnessTips, R.string.fitnesstips, R.string.fitnesstipsdesc},
                {R.id.ivMenuBalancedDiet, R.string.balancediet, R.string.balanceddietdesc}};
        for (int[] page : pages) {
            // A fresh home screen each round, since assertBackGoesHome leaves the page finishing.
            Aboutus about = click(home(), page[0], Aboutus.class);
            assertEquals(str(page[1]), text(about, R.id.tvHeader));
            assertEquals(str(page[1]), text(about, R.id.tvAboutusheading));
            assertEquals(str(page[2]), text(about, R.id.tvaboutusbody));
            assertBackGoesHome(about);
        }
    }

    @Test
    public void webPagesLoadTheirAddressOnline() {
        int[] items = {R.id.ivMenuOutcome, R.id.ivMenuEvents, R.id.ivMenuExercise};
        int[] headings = {R.string.outcome, R.string.event, R.string.exercise};
        // The exercise page address is checked as a literal, while the other two come from
        // resources.
        String[] addresses = {str(R.string.outcomewebaddress), str(R.string.eventswebaddress),
                "https://www.youtube.com/watch?v=s7XyiItgsus&feature=youtu.be"};
        for (int i = 0; i < items.length; i++) {
            Exercise web = click(home(), items[i], Exercise.class);
            // getLastLoadedUrl gives the address that was passed to the web view.
            assertEquals(addresses[i], shadowOf((WebView) web.findViewById(R.id.wvExercise)).getLastLoadedUrl());
            assertEquals(str(headings[i]), text(web, R.id.tvHeader));
        }
    }

    @Test
    public void webPagesOfflineOnlyToastAndHomeStays() {
        // Offline applies once for the whole loop. Each item, on a fresh home screen, must toast,
        // start nothing and keep home open.
        offline();
        for (int item : new int[]{R.id.ivMenuOutcome, R.id.ivMenuEvents, R.id.ivMenuExercise}) {
            MainActivity main = home();
            main.findViewById(item).performClick();
            assertEquals(str(R.string.netconnectionmessage), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
            assertFalse(main.isFinishing());
        }
    }

    @Test
    public void productsListEveryEntryAndBackGoesHome() {
        ProductServiceActivity products = click(home(), R.id.ivMenuProducts, ProductServiceActivity.class);
        // Order matters: the list must show the products array entry for entry.
        String[] expected = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.products);
        assertEquals(Arrays.asList(expected), entries(products, R.id.lvProducts));
        assertBackGoesHome(products);
    }

    private static List<Object> entries(Activity activity, int listId) {
        // Copies the adapter's items in position order so that lists can be compared with equals.
        ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
        List<Object> entries = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            entries.add(adapter.getItem(i));
        }
        return entries;
    }

    @Test
    public void progressKeepsSavedWeightsInOrder() {
        TrackProgress progress = click(home(), R.id.ivMenuProgress, TrackProgress.class);
        // Two saves in a row, each appending "<today>: weight" after the ones before.
        for (String weight : new String[]{"80", "79.5"}) {
            ((EditText) progress.findViewById(R.id.etWeight)).setText(weight);
            progress.findViewById(R.id.btnSave).performClick();
        }
        // Today's date is formatted with the same pattern and locale as TrackProgress, so the
        // expected rows match the saved ones.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<Object> expected = Arrays.asList(today + ": 80", today + ": 79.5");
        assertEquals(expected, entries(progress, R.id.lvProgress));
        // A second instance has only the stored preferences to read, so matching rows show that
        // the log outlives the adapter.
        TrackProgress again = Robolectric.setupActivity(TrackProgress.class);
        assertEquals(expected, entries(again, R.id.lvProgress));
        assertBackGoesHome(again);
    }

    @Test
    public void progressWithEmptyWeightAsksForItAndStoresNothing() {
        TrackProgress progress = Robolectric.setupActivity(TrackProgress.class);
        progress.findViewById(R.id.btnSave).performClick();
        assertEquals(str(R.string.enterweight), ShadowToast.getTextOfLatestToast());
        // Nothing at all is written, not even an empty "entries" value, and the list stays empty.
        assertTrue(progress.getSharedPreferences("progress", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(0, entries(progress, R.id.lvProgress).size());
    }
}
