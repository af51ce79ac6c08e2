/*
 * Base of the Robolectric tests: it gives each test a fresh process-like state and the helpers for
 * driving screens. Before each test it resets Firebase and the app's static fields, gives the
 * package a signature, starts the ApiServer and attaches a listener that tracks the app's Volley
 * requests. Tests change settings through rememberLogin or SettingsHelper before calling launch,
 * then move from screen to screen with next, which starts whatever the app asked for. Answers and
 * callbacks come only while waitUntil runs the main looper. After each test the screens are
 * destroyed, requests cancelled, the server stopped and Picasso replaced, so nothing carries into
 * the next test.
 */
package com.renreto.tourbarstravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.renreto.server.ApiServer;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.activities.SplashActivity;
import com.renreto.tourbarstravel.database.FirebaseAndFirestoreHandler;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.SettingsModel;
import com.renreto.tourbarstravel.models.TokenRegModel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as its host does: Robolectric makes the RenretoApplication of the manifest, and the
 * screens are started from the Intents that the app sends, with the server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The runtime type of ApiResponseModel<Object>, made through an anonymous TypeToken subclass
     * because a generic type cannot be written as a class literal.
     */
    protected static final Type OBJECT = new TypeToken<ApiResponseModel<Object>>() {}.getType();
    protected ApiServer server;
    /**
     * Every screen that was started, in start order, so stopServer can close them newest first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The app's requests not yet answered, for settle(). */
    private final Set<Request<?>> inFlight = ConcurrentHashMap.newKeySet();
    /**
     * A request is added when queued and removed when Volley finishes it, which includes cancelled
     * requests.
     */
    private final RequestQueue.RequestEventListener counter = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.add(request);
        if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.remove(request);
    };

    @Before
    public void startServer() throws Exception {
        FirebaseDatabase.resetForTests();
        FirebaseFirestore.resetForTests();
        FirebaseAuth.resetForTests();
        // a new process starts without the statics that an earlier run left
        WebHelper.info = null;
        WebHelper.maintanceState = false;
        WebHelper.lastSeenLevel = 0;
        // Each public field declared as List is emptied in place, so new list fields are covered
        // without changing this code.
        for (Field list : WebHelper.class.getFields()) {
            if (list.getType() == List.class) ((List<?>) list.get(null)).clear();
        }
        BaseActivity.currentTopActivity = null;
        BaseActivity.conversationsReceivedRegistration = null;
        BaseActivity.conversationsSentRegistration = null;
        BaseActivity.conversationsFavoritesRegistration = null;
        BaseActivity.conversationsTrashRegistration = null;
        BaseActivity.conversationsIgnoredRegistration = null;
        FirebaseAndFirestoreHandler.userNotificationsUpdatedRequestPending = false;
        FirebaseAndFirestoreHandler.userNewMessagesUpdatedRequestPending = false;
        FirebaseAndFirestoreHandler.visitUpdatedRequestPending = false;
        SettingsModel.completedApprove = false;
        // the installed app is signed (LoginActivity reads the signatures, which Robolectric leaves empty)
        String name = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name);
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        server = ApiServer.start();
        // The listener goes on the queue that getVolley returns; stopServer removes it from the
        // queue it gets the same way.
        new WebHelper(RuntimeEnvironment.getApplication()).getVolley().addRequestEventListener(counter);
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        // Newest first, as screens come off a back stack.
        Collections.reverse(controllers);
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        // the request queue outlives a test: a late answer would reach the next one
        RequestQueue queue = new WebHelper(RuntimeEnvironment.getApplication()).getVolley();
        queue.removeRequestEventListener(counter);
        // The filter matches every request, so all pending ones are cancelled.
        queue.cancelAll(request -> true);
        server.stop();
        // Picasso's singleton outlives a test too: its dispatcher's delayed batch would wait for this
        // test's clock in the next one, so each test gets a new one (after the loads this one started)
        shadowOf(Looper.getMainLooper()).idle();
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        Picasso singleton = (Picasso) picasso.get(null);
        // Cleared before shutdown because Picasso refuses to shut down the instance held as its
        // singleton; the next Picasso.get() builds a new one.
        picasso.set(null, null);
        if (singleton != null) singleton.shutdown();
        // Runs what the shutdown posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that an Intent names, up to onResume. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        controllers.add(controller);
        // setup takes the screen through create, start and resume and makes it visible.
        return controller.setup().get();
    }

    /** Starts the launcher, as the home screen does. */
    protected SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return start(SplashActivity.class, intent);
    }

    /** A user who logged in with email and password on an earlier run, as LoginActivity stores them. */
    protected void rememberLogin(String email, String password) {
        // A one-element array lets the callback hand its result out of the anonymous class.
        TokenRegModel[] session = new TokenRegModel[1];
        new WebHelper(RuntimeEnvironment.getApplication()).apiLogin(email, password, new WebHelper.ProcessResponse<TokenRegModel>() {
            @Override
            public void onSuccess(ApiResponseModel<TokenRegModel> response) {
                session[0] = response.data;
            }

            @Override
            public void onError(ApiResponseModel<TokenRegModel> response) {
                // Thrown on the main looper while waitUntil idles it, which fails the test at
                // once.
                throw new AssertionError(response.error.errorDescription);
            }
        }, new TypeToken<ApiResponseModel<TokenRegModel>>() {}.getType());
        // The answer arrives only while waitUntil runs the main looper.
        waitUntil(() -> session[0] != null);
        // These saved settings are read when the app launches, so this must run before launch.
        SettingsHelper.settings.tokenReg = session[0];
        SettingsHelper.settings.loggedIn = true;
        SettingsHelper.settings.rememberMe = true;
        SettingsHelper.settings.loginEmail = email;
        SettingsHelper.settings.loginPassword = password;
        SettingsHelper.settings.tutorialWasShowed = true;
        SettingsHelper.saveSettings();
    }

    /** A JPEG file as a camera or gallery leaves it. */
    protected static File jpeg(String name) throws IOException {
        // createTempFile leaves an empty file, which the other overload then overwrites with the
        // picture.
        return jpeg(File.createTempFile(name, ".jpg"));
    }

    /** A small JPEG picture written to the file. */
    protected static File jpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        // A 90 × 60 RGB picture; mkdirs covers paths whose folders do not exist yet.
        ImageIO.write(new BufferedImage(90, 60, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** A call the remembered user made through the app's WebHelper (on an earlier run, or on another phone). */
    protected static void send(BiConsumer<WebHelper, WebHelper.ProcessResponse<Object>> call) {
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
        // Returns only after the call succeeded; an error fails the test from the callback.
        waitUntil(() -> done[0]);
    }

    /** The value at a path of the Realtime Database stand-in. */
    protected static Object valueAt(String path) {
        Object[] value = new Object[1];
        boolean[] read = {false};
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference(path);
        // Reads a single snapshot and then removes the listener; an empty path gives null, and
        // whole numbers come back as Long.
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

    /** Waits for the app to start a screen (the latest first when it starts several), asserts which, and starts it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> screen) {
        Intent[] intent = new Intent[1];
        // Each poll takes the intent off Robolectric's record, so the assignment inside the
        // condition keeps the one that was found.
        waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The app must have named an explicit screen, or the class-name check cannot be made.
        assertNotNull(intent[0].getComponent());
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return start(screen, intent[0]);
    }

    /** Runs the main looper, where the server's answers and Firebase's callbacks arrive, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The condition is checked after each idle, so one that already holds returns without a
        // wait; otherwise the loop sleeps 5 ms between passes to let background threads answer,
        // and fails after 10 s of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every request that the app sent has been answered, as a user does before the next tap. */
    protected void settle() {
        waitUntil(inFlight::isEmpty);
    }

    /** The texts a user sees on the screen. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, whether it is INVISIBLE or GONE.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out; the rest come in depth-first child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts of the message dialog on screen (none if no dialog shows). */
    protected static List<String> dialog() {
        // One idle pass, so a dialog that has been posted is shown before it is read.
        waitUntil(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts; once it is dismissed the list is empty.
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    /**
     * The user comes back to a screen that others covered: as Android does, it is paused and
     * stopped, then restarted and resumed.
     */
    protected void returnTo(Activity screen) {
        for (ActivityController<?> controller : controllers) {
            // Only screens that were started through start are matched; any other screen is left
            // as it is.
            if (controller.get() == screen) controller.pause().stop().restart().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
