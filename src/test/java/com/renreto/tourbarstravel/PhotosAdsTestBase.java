package com.renreto.tourbarstravel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.reflect.TypeToken;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The user's steps that the photo, ad and share jobs share: taps on texts, popups and dialogs, and time passing. */
@Config(qualifiers = "w360dp-h1200dp")   // tall enough for the whole drawer menu
public abstract class PhotosAdsTestBase extends AppTest {
    static final Type OBJECT = new TypeToken<ApiResponseModel<Object>>() {}.getType();

    /** The app's request queue outlives a test: answers still on the way would reach the next one. */
    @After
    public void dropAnswersStillOnTheWay() {
        new WebHelper(RuntimeEnvironment.getApplication()).getVolley().cancelAll(request -> true);
    }

    /** A JPEG file as a camera or gallery leaves it. */
    static File jpeg(String name) throws IOException {
        File file = File.createTempFile(name, ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 16, 'J', 'F', 'I', 'F'});
        return file;
    }

    /** A call the remembered user made through the app's WebHelper (on an earlier run, or on another phone). */
    static void send(BiConsumer<WebHelper, WebHelper.ProcessResponse<Object>> call) {
        boolean[] done = {false};
        call.accept(new WebHelper(RuntimeEnvironment.getApplication()), new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> response) {
                done[0] = true;
            }

            @Override
            public void onError(ApiResponseModel<Object> response) {
                throw new AssertionError(response.error.errorDescription);
            }
        });
        waitUntil(() -> done[0]);
    }

    /** The value at a path of the Realtime Database stand-in. */
    static Object valueAt(String path) {
        Object[] value = new Object[1];
        boolean[] read = {false};
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference(path);
        ValueEventListener listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                read[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitUntil(() -> read[0]);
        reference.removeEventListener(listener);
        return value[0];
    }

    /** Lets the app's delayed work run (its Handler delays). */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the n-th view (from 0) showing the text, through its clickable parent (a closed drawer counts: it is there, hidden). */
    static void tap(View root, String text, int n) {
        waitUntil(() -> true);
        List<View> found = new ArrayList<>();
        find(root, text, found);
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
            View row = list.getAdapter().getView(i, null, list);
            List<View> found = new ArrayList<>();
            find(row, item, found);
            if (!found.isEmpty()) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /** The items of the list popup on screen. */
    static List<String> popupItems() {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.addAll(texts(list.getAdapter().getView(i, null, list)));
        return items;
    }

    /** The texts of the message dialog on screen (none if no dialog shows). */
    static List<String> dialog() {
        waitUntil(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, 0);
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    private static void find(View view, String text, List<View> found) {
        if (view.getVisibility() == View.GONE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
    }
}
