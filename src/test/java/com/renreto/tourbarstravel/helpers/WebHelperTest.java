/*
 * Checks WebHelper's register, login and info calls against an ApiServer started fresh for each
 * test, calling them the way the screens do. Each call gets a Reply that records every callback.
 * succeeded and failed go through await, which pumps the main looper until the reply arrives.
 * await also requires exactly one callback, delivered on the main thread. After that, succeeded
 * returns the response data and failed returns the error model. setUp resets the static logged-in
 * flag before building the helper. tearDown stops the server unless the test already stopped it
 * and cleared the field.
 */
package com.renreto.tourbarstravel.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.CustomToken;
import com.google.gson.reflect.TypeToken;
import com.renreto.server.ApiServer;
import com.renreto.tourbarstravel.models.ApiErrorModel;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.InfoModel;
import com.renreto.tourbarstravel.models.SexModel;
import com.renreto.tourbarstravel.models.TokenRegModel;

import java.lang.reflect.Type;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WebHelper against the server stand-in, called as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class WebHelperTest {

    /**
     * The anonymous TypeToken subclass keeps the full generic type
     * ApiResponseModel<TokenRegModel>, which apiRegister and apiLogin need to parse the reply. A
     * plain class literal would lose the type argument.
     */
    private static final Type TOKEN = new TypeToken<ApiResponseModel<TokenRegModel>>() {}.getType();

    private ApiServer server;
    private WebHelper web;

    /** What reached the callbacks: the last response, which callback, how often, on which thread. */
    private static class Reply<T> implements WebHelper.ProcessResponse<T> {
        ApiResponseModel<T> response;
        boolean success;
        int calls;
        /**
         * This starts true and is ANDed on every call, so a single delivery off the main thread
         * turns it false for good, and await then fails.
         */
        boolean onMainThread = true;

        @Override
        public void onSuccess(ApiResponseModel<T> response) {
            record(response, true);
        }

        @Override
        public void onError(ApiResponseModel<T> response) {
            record(response, false);
        }

        private void record(ApiResponseModel<T> response, boolean success) {
            this.response = response;
            this.success = success;
            calls++;
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // SettingsHelper.settings is static and shared across tests, so the flag is reset here
        // before the helper is built.
        SettingsHelper.settings.loggedIn = false;
        web = new WebHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // aStoppedServerIsAConnectionError stops the server itself and nulls the field, so it must
        // not be stopped twice.
        if (server != null) server.stop();
    }

    @Test
    public void registerAndLoginReachOnSuccessWithTheSession() throws Exception {
        Reply<TokenRegModel> registered = new Reply<>();
        web.apiRegister("Anna Berg", "anna@example.com", "secret1", SexModel.female, 1990, 5, 17, registered, TOKEN);
        TokenRegModel reg = succeeded(registered);

        assertTrue(reg.userId > 0);
        assertFalse(reg.token.isEmpty());
        // The Firebase token must be the custom token for the new user id as a string; for
        // example, id 7 gives CustomToken.forUser("7").
        assertEquals(CustomToken.forUser("" + reg.userId), reg.firebaseToken);
        assertEquals("Anna Berg", reg.userProfile.name);
        // This is the double overload with a delta of 0, so the registered sex must come back
        // exactly as 0 for SexModel.female.
        assertEquals(0, reg.userProfile.sex, 0);
        assertEquals(0, reg.userProfile.active);

        Reply<TokenRegModel> loggedIn = new Reply<>();
        // The email is given in a different case, yet the same user is found and the profile still
        // holds the lowercase address. So the login matches the email regardless of case.
        web.apiLogin("ANNA@example.com", "secret1", loggedIn, TOKEN);
        TokenRegModel login = succeeded(loggedIn);
        assertEquals(reg.userId, login.userId);
        // Every login issues a new session token, distinct from the one given at registration.
        assertFalse(reg.token.equals(login.token));
        assertEquals("anna@example.com", login.userProfile.email);
    }

    @Test
    public void aRefusedLoginReachesOnErrorWithTheServersDescription() throws Exception {
        server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);

        Reply<TokenRegModel> reply = new Reply<>();
        web.apiLogin("anna@example.com", "wrong", reply, TOKEN);

        assertEquals("Invalid email or password", failed(reply).errorDescription);
        // The error names the offending fields in this order: email, then password.
        assertEquals(List.of("email", "password"), reply.response.error.errorFields);
    }

    @Test
    public void aStoppedServerIsAConnectionError() throws Exception {
        // Stopping the server before the request makes the connection fail. WebHelper then reports
        // its own connection message instead of a server description.
        server.stop();
        server = null;

        Reply<InfoModel> reply = new Reply<>();
        web.apiGetInfoTexts(reply, new TypeToken<ApiResponseModel<InfoModel>>() {}.getType());

        assertEquals("Connection problem, please try again", failed(reply).errorDescription);
    }

    private static <T> T succeeded(Reply<T> reply) throws InterruptedException {
        await(reply);
        // If this fails, the message shows the server's error description, or an empty string when
        // the response has no error.
        assertTrue(reply.response.error == null ? "" : reply.response.error.errorDescription, reply.success);
        return reply.response.data;
    }

    private static <T> ApiErrorModel failed(Reply<T> reply) throws InterruptedException {
        await(reply);
        assertFalse(reply.success);
        return reply.response.error;
    }

    // Volley answers on its own threads and delivers through the main looper, which runs here
    // until the reply came, and a little longer to catch a second call.
    private static void await(Reply<?> reply) throws InterruptedException {
        // The wait is capped at 10 s. If no callback arrives by then, the check below fails and
        // reports 0 calls.
        long end = System.currentTimeMillis() + 10000;
        while (reply.calls == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reply.calls);
        assertTrue(reply.onMainThread);
    }
}
