/*
 * Gives the account and session tests a set of user-level steps on Robolectric, each of which
 * finds a view by its shown text or its id, clicks it, and then advances the main looper so that
 * work the app posted runs before the test checks the result. find walks the visible view tree
 * depth first, and tap, tapInDialog and menu all go through it. press, choose and date reach a
 * field by id and drive the dialog the app opens for it. Steps that read a dialog take the latest
 * one Robolectric recorded, so they must run right after the click that shows it.
 */
package com.renreto.tourbarstravel.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.renreto.tourbarstravel.AppTest;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.customControls.DnEditText;
import com.renreto.tourbarstravel.helpers.SettingsHelper;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a user does on the screens of the account and session jobs: taps on what they see, typing,
 * the drawer. The screen is a phone's, tall enough for the drawer's menu.
 */
@Config(qualifiers = "w360dp-h800dp")
public abstract class UserSteps extends AppTest {

    /** A second run of the app (the tutorial was seen), by a guest or a remembered user. */
    protected MainActivity open() {
        // The flag is saved before launch so the app that starts finds it already set.
        SettingsHelper.settings.tutorialWasShowed = true;
        SettingsHelper.saveSettings();
        launch();
        return next(MainActivity.class);
    }

    /** Lets the posted and delayed work of the next ms run. */
    protected static void idle(int ms) {
        // Moves the paused main looper's clock forward by ms and runs every task due within that
        // span; tasks due later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for something that comes after a delay in the app (a message shown 500 ms later). */
    protected static void waitIdling(BooleanSupplier condition) {
        // Each check first lets 50 ms of looper time pass, so a message due 500 ms later appears
        // by about the tenth check.
        waitUntil(() -> {
            idle(50);
            return condition.getAsBoolean();
        });
    }

    /**
     * Depth-first search for the first visible view whose text equals text exactly, case included.
     * A hidden view cuts off its whole subtree, and any TextView subclass such as a Button can
     * match. Returns null when nothing matches.
     */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text, on the view that takes the tap. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        // The assertion reports the missing text before the climb below, which would otherwise
        // start from a null view.
        assertNotNull("no " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        // The climb above moves from a label to its nearest clickable ancestor, because a label
        // inside a row does not take the tap itself. idle(300) then lets what the click posted,
        // such as a new screen or dialog, come up.
        view.performClick();
        idle(300);
    }

    protected static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Taps a button that shares its text with others on the screen. */
    protected static void press(Activity screen, int button) {
        // Going by id avoids find, which returns the first match in the tree and so picks
        // whichever same-text button comes first.
        screen.findViewById(button).performClick();
        idle(300);
    }

    /** Taps a button of the message dialog on screen. */
    protected static void tapInDialog(String text) {
        // Waits until a dialog exists and is showing, then searches that dialog's window rather
        // than the activity's.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Opens the drawer, as a swipe does. */
    protected static void openDrawer(Activity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.LEFT, false);
        // The drawer opens without animation, and 100 ms is enough for its layout pass to run.
        idle(100);
    }

    /** Taps an entry of the drawer. */
    protected static void menu(Activity main, String title) {
        // The drawer is opened first because find skips views that are not visible, and the titles
        // are matched in upper case.
        openDrawer(main);
        tap(main, title.toUpperCase());
    }

    /**
     * Writes straight into the inner EditText and does not idle, so anything the change posts runs
     * during a later step.
     */
    protected static void type(Activity screen, int field, String text) {
        ((DnEditText) screen.findViewById(field)).getEditText().setText(text);
    }

    /** Picks a value of a selector field (the gender) in its dialog. */
    protected static void choose(Activity screen, int field, String value) {
        DnEditText selector = screen.findViewById(field);
        selector.getEditText().performClick();
        // The click opens a number-picker dialog. The picker's value is the index in
        // selectorValues plus one, so the first value maps to 1. A value missing from the list
        // gives indexOf -1 and so 0.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.dialog_number_picker)).setValue(Arrays.asList(selector.selectorValues).indexOf(value) + 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /** Picks a day in a date field's picker. */
    protected static void date(Activity screen, int field, int year, int month, int day) {
        ((DnEditText) screen.findViewById(field)).getEditText().performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month 5 is passed as 4.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /** The error a field shows, or null. */
    protected static String error(Activity screen, int id) {
        // Each field has its own errorContainer and errorText, so both are looked up inside the
        // field's view. A hidden container means the field shows no error, and the method returns
        // null.
        View field = screen.findViewById(id);
        return field.findViewById(R.id.errorContainer).getVisibility() == View.VISIBLE
                ? ((TextView) field.findViewById(R.id.errorText)).getText().toString() : null;
    }
}
