/*
 * Gives the photo, ad and share tests one set of user steps on top of AppTest: finding views by
 * their shown text, tapping them, choosing from list popups and dialogs, and moving the main
 * looper's clock. Every lookup walks the live view tree depth first with find, so an index given
 * to tap counts matches in that order.
 */
package com.renreto.tourbarstravel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The user's steps that the photo, ad and share jobs share: taps on texts, popups and dialogs, and time passing. */
@Config(qualifiers = "w360dp-h1200dp")   // tall enough for the whole drawer menu
public abstract class PhotosAdsTestBase extends AppTest {

    /** Lets the app's delayed work run (its Handler delays). */
    static void later(long millis) {
        // Advances the main looper's clock by the given milliseconds and runs every task that
        // falls due in that span, so later(200) runs posts delayed by up to 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the n-th view (from 0) showing the text, through its clickable parent (a closed drawer counts: it is there, hidden). */
    static void tap(View root, String text, int n) {
        // The condition holds at once, so this is only a settle step before the tree is read.
        waitUntil(() -> true);
        List<View> found = new ArrayList<>();
        find(root, text, found);
        // n counts from 0 in depth-first order; with fewer than n + 1 matches, get throws
        // IndexOutOfBoundsException.
        View view = found.get(n);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text, 0);
    }

    /** Taps an item of the list popup on screen, as its adapter makes the rows. */
    static void choose(String item) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter makes each row fresh, with no recycled view, and the row view itself is
            // clicked rather than the list's item click.
            View row = list.getAdapter().getView(i, null, list);
            List<View> found = new ArrayList<>();
            find(row, item, found);
            if (!found.isEmpty()) {
                row.performClick();
                return;
            }
        }
        // Reached only when no row shows the exact text.
        throw new AssertionError("no " + item);
    }

    /** The items of the list popup on screen. */
    static List<String> popupItems() {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> items = new ArrayList<>();
        // Rows are read in adapter order and their texts are joined into one flat list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.addAll(texts(list.getAdapter().getView(i, null, list)));
        return items;
    }

    static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, 0);
    }

    private static void find(View view, String text, List<View> found) {
        // A GONE view and its whole subtree are skipped, but INVISIBLE ones are still searched,
        // which is how a closed drawer's texts are found.
        if (view.getVisibility() == View.GONE) return;
        // The match is exact and case-sensitive on the shown text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
    }
}
