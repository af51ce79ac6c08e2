// Stand-in for the app's own server: the REST api under https://<serverSideUrl>/api/, the
// maintenance, payment and web membership pages, the pictures under <serverSideUrlCacheFly>/uploads/ and the
// ip-api location lookup, as one HTTPS server on 127.0.0.1:8443 over in-memory data. What it
// serves is README.md, "Server contract". The JVM maps the host names to 127.0.0.1
// (jdk.net.hosts.file) and trusts the key this server presents (javax.net.ssl.keyStore). The
// lookup URL names no port (443), so the JVM sends it through the HTTPS proxy 127.0.0.1:8444,
// a plain tunnel into the same server.
package com.renreto.server;

import com.google.firebase.auth.CustomToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    public static final int PORT = 8443;
    public static final int TUNNEL_PORT = 8444;
    // The picture host of the app's settings (serverSideUrlCacheFly).
    static final String IMAGE_BASE = "https://cdn.travel.test:" + PORT + "/uploads/";
    static final int PAGE_SIZE = 20;
    // The app whose versions versionAndroid.json lists.
    static final String APP_PACKAGE = "com.renreto.tourbarstravel";
    // The web membership page (m.<serverSideUrl>/mail/e.php): the levels; they are bought in the app.
    static final String MEMBERSHIP_PAGE = "<html><body><h1>Membership</h1>"
            + "<p>Premium: send messages to other members.</p>"
            + "<p>VIP: messages, the VIP icon and profile thumbnail, 24/7 prioritized support and your"
            + " profile above all conversations.</p>"
            + "<p>Memberships are bought in the app.</p></body></html>";

    interface Endpoint {
        Object run(Call call) throws Fail;
    }

    /** A refused request: its message becomes errorDescription, fields errorFields. */
    static class Fail extends Exception {
        final List<String> fields;

        Fail(String message, String... fields) {
            super(message);
            this.fields = Arrays.asList(fields);
        }
    }

    /** A photo request: sender asks receiver for the receiver's private photos (STATUS 1 = given). */
    static class PhotoRequest {
        int id;
        int idsender;
        int idreceiver;
        int seenRec;
        long timestamp;
        int STATUS;
    }

    final Gson gson = new Gson();
    final Random random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();   // "<userId>/<file name>"
    final List<PhotoRequest> requests = new ArrayList<>();
    private int nextUserId = 100;   // 1 and 2 are accounts the app treats specially

    final Accounts accounts = new Accounts(this);
    final Members members = new Members(this);
    final Photos photos = new Photos(this);
    final Chat chat = new Chat(this);
    final Info info = new Info(this);

    /** Body of the maintenance page is "1" while this is set. */
    public volatile boolean maintenance;
    /** Body of the payment page: 1 native, 2 web, 3 split by user id. */
    public volatile int paymentMode = 1;
    /** The lowest app version allowed to run, as versionAndroid.json gives it to the update check. */
    public volatile String minVersionName = "1.0";
    /** The country the location lookup answers. */
    public volatile String countryCode = "US";

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpsServer https;
    // One tunnel for the whole JVM, relaying to whichever server listens on PORT: a tunnel closed
    // with its server could keep its port listening for a while and refuse the next server.
    private static ServerSocket tunnel;

    private ApiServer() {
        endpoints.put("auth/login.php", accounts::login);
        endpoints.put("auth/register.php", accounts::register);
        endpoints.put("auth/fb/fb_travel.php", accounts::facebook);
        endpoints.put("auth/fb/fb_travel_check_registration.php", accounts::facebookCheck);
        endpoints.put("auth/forgotPassword.php", accounts::forgotPassword);
        endpoints.put("func/changePassword.php", accounts::changePassword);
        endpoints.put("func/changeEmail.php", accounts::changeEmail);
        endpoints.put("func/changePhone.php", accounts::changePhone);
        endpoints.put("func/activate.php", accounts::activate);
        endpoints.put("func/delete-acc.php", accounts::delete);
        endpoints.put("func/hide.php", accounts::hide);
        endpoints.put("func/edit-profile.php", accounts::editProfile);
        endpoints.put("func/notification-handler.php", accounts::notifications);
        endpoints.put("func/pNotifToken-handler.php", accounts::pushToken);
        endpoints.put("func/googleMarket-handler.php", accounts::googlePlayReceipt);
        endpoints.put("func/browse.php", members::browse);
        endpoints.put("func/user.php", members::user);
        endpoints.put("func/visits.php", members::visits);
        endpoints.put("func/fav.php", members::favorites);
        endpoints.put("func/report-user.php", members::report);
        endpoints.put("func/uploadPicture.php", photos::upload);
        endpoints.put("func/picture-handler.php", photos::picture);
        endpoints.put("func/photoRequest-handler.php", photos::requests);
        endpoints.put("chat/conversation-handler.php", chat::conversations);
        endpoints.put("chat/chat-handler.php", chat::messages);
        endpoints.put("chat/chat-info.php", chat::info);
        endpoints.put("info.php", info::texts);
        endpoints.put("contact-us.php", info::contactUs);
        endpoints.put("report-bug.php", info::reportBug);
        endpoints.put("func/facebook_logger.php", info::facebookShare);
    }

    /**
     * Starts the server on 127.0.0.1:8443 with the key of javax.net.ssl.keyStore (password
     * javax.net.ssl.keyStorePassword), and the first time the tunnel on 127.0.0.1:8444.
     */
    public static ApiServer start() throws IOException, GeneralSecurityException {
        ApiServer server = new ApiServer();
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        server.https = HttpsServer.create(new InetSocketAddress(loopback, PORT), 0);
        server.https.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.https.createContext("/", server::handle);
        server.https.start();
        synchronized (ApiServer.class) {
            if (tunnel == null) {
                tunnel = new ServerSocket(TUNNEL_PORT, 50, loopback);
                Thread accept = new Thread(ApiServer::tunnel, "ApiServer tunnel");
                accept.setDaemon(true);
                accept.start();
            }
        }
        return server;
    }

    public void stop() {
        https.stop(0);
    }

    // Seeding and reading, for tests and tries

    /** The accounts by user id; a User's public fields may be changed (verified, vip, location, ...). */
    public synchronized Map<Integer, User> users() {
        return users;
    }

    /** A new, not yet activated account, as registration makes it (without its checks). */
    public synchronized User addUser(String name, String email, String password, int sex, int year, int month, int day) {
        User user = new User();
        user.userId = nextUserId++;
        user.name = name;
        user.email = email;
        user.password = password;
        user.sex = sex;
        user.birthday = year == 0 ? 0 : User.birthday(year, month, day);
        user.dateRegistered = now();
        user.reviewTime = user.dateRegistered + 86400;
        users.put(user.userId, user);
        return user;
    }

    /**
     * What the accounts recorded, oldest first: {userId, "delete", reason} and
     * {userId, "receipt", sku, packageName, purchaseState}.
     */
    public synchronized List<String[]> records() {
        return accounts.records;
    }

    /** The last code sent to the account (activation, email, phone, password reset), or null. */
    public synchronized String lastCode(int userId) {
        return codes.get(userId);
    }

    /** The Facebook share events (started, skipped, success, canceled) the account logged, in order. */
    public synchronized List<String> shareEvents(int userId) {
        return info.sharesOf(userId);
    }

    /** A photo of user from the picture's bytes, as an upload and a private or public change leave it. */
    public synchronized void addPhoto(User user, byte[] image, boolean isPrivate) {
        String file = hex(8) + ".jpg";
        files.put(user.userId + "/" + file, image);
        User.Photo photo = new User.Photo(file);
        photo.isPrivate = isPrivate;
        user.photos.add(photo);
        if (!isPrivate && user.picture.isEmpty()) user.picture = file;
    }

    /** A visit of visitor to user's profile, as the app records it. */
    public synchronized void addVisit(User visitor, User user) {
        members.visit(visitor, user);
    }

    /** The STATUS of sender's request for receiver's private photos (1 given), or null if none. */
    public synchronized Integer photoRequest(int sender, int receiver) {
        PhotoRequest request = request(sender, receiver);
        return request == null ? null : request.STATUS;
    }

    /** The reports sent: reporter id, reported user id, message. */
    public synchronized List<String[]> reports() {
        return members.reports;
    }

    // Shared by the endpoint families

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String code(User user) {
        String code = String.format("%05d", random.nextInt(100000));
        codes.put(user.userId, code);
        return code;
    }

    String hex(int bytes) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes; i++)
            text.append(String.format("%02x", random.nextInt(256)));
        return text.toString();
    }

    User byEmail(String email) {
        for (User user : users.values())
            if (email.equalsIgnoreCase(user.email)) return user;
        return null;
    }

    PhotoRequest request(int sender, int receiver) {
        for (PhotoRequest request : requests)
            if (request.idsender == sender && request.idreceiver == receiver) return request;
        return null;
    }

    /** A new session: the TokenRegModel the app keeps. */
    JsonObject session(User user, boolean newFacebookAccount) {
        String token = hex(16);
        user.sessions.add(token);
        user.lastOnline = now();
        JsonObject reg = new JsonObject();
        reg.addProperty("userId", user.userId);
        reg.addProperty("token", token);
        reg.addProperty("firebaseToken", CustomToken.forUser("" + user.userId));
        reg.addProperty("isNewFacebookAccount", newFacebookAccount ? 1 : 0);
        reg.add("userProfile", profile(user, user));
        return reg;
    }

    /**
     * The UserModel of user as viewer (null for a guest) sees it: private data only to the user,
     * private photos as "locked." placeholders unless given (or the viewer is VIP).
     */
    JsonObject profile(User user, User viewer) {
        JsonObject json = gson.toJsonTree(user).getAsJsonObject();
        boolean self = viewer == user;
        if (!self) {
            for (String field : new String[]{"email", "birthday", "newEmail", "newphone", "fbid", "email_not", "phone_not"})
                json.remove(field);
            if (user.displayPhone != 1) json.remove("phoneNumber");
        }
        json.addProperty("age", user.age());
        json.addProperty("isOnline", now() - user.lastOnline < 300 ? 1 : 0);
        PhotoRequest given = viewer == null ? null : request(viewer.userId, user.userId);
        boolean access = viewer != null && (self || viewer.vip == 1 || given != null && given.STATUS == 1);
        JsonArray open = new JsonArray();
        JsonArray closed = new JsonArray();
        for (User.Photo photo : user.photos) {
            String url = IMAGE_BASE + user.userId + "/thumb/" + photo.file;
            if (!photo.isPrivate) open.add(url);
            else closed.add(access ? url : IMAGE_BASE + "locked.jpg");
        }
        json.add("photoGal", open);
        json.add("photoGalP", closed);
        if (viewer != null && !self) {
            PhotoRequest received = request(user.userId, viewer.userId);
            json.addProperty("isFavorite", viewer.favorites.contains(user.userId));
            json.addProperty("hasAccessToPrivate", access);
            json.addProperty("privateReqSent", given != null);
            json.addProperty("privateReqGiven", received != null && received.STATUS == 1);
        }
        return json;
    }

    static <T> List<T> page(List<T> all, int page, int firstPage) {
        int from = Math.max(0, (page - firstPage) * PAGE_SIZE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
    }

    // HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = path.startsWith("/api/") ? endpoints.get(path.substring(5)) : null;
            byte[] body = null;
            String type = "text/plain; charset=UTF-8";
            if (endpoint != null) {
                body = api(endpoint, new Call(this, exchange));
                type = "application/json; charset=UTF-8";
            } else if (path.equals("/maintanceAndroid.html")) {
                body = (maintenance ? "1" : "0").getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/tourbarstravelpayments.html")) {
                body = ("" + paymentMode).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/mail/e.php")) {
                body = MEMBERSHIP_PAGE.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            } else if (path.equals("/versionAndroid.json")) {
                JsonObject versions = new JsonObject();
                versions.addProperty("minVersionName", minVersionName);
                JsonObject app = new JsonObject();
                app.add(APP_PACKAGE, versions);
                body = app.toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=UTF-8";
            } else if (path.equals("/json/")) {
                // The real ip-api lookup answers with many more fields (country name, region,
                // city, coordinates, time zone and more) and the caller's actual country; this
                // stub gives only status, the fixed countryCode field and query.
                JsonObject location = new JsonObject();
                location.addProperty("status", "success");
                location.addProperty("countryCode", countryCode);
                location.addProperty("query", exchange.getRemoteAddress().getAddress().getHostAddress());
                body = location.toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=UTF-8";
            } else if (path.startsWith("/uploads/")) {
                body = photos.file(path.substring(9));
                type = Photos.contentType(path);
            }
            int status = 200;
            if (body == null) {
                status = 404;
                body = "Not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=UTF-8";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    private synchronized byte[] api(Endpoint endpoint, Call call) {
        JsonObject reply = new JsonObject();
        try {
            Object data = endpoint.run(call);
            reply.addProperty("success", true);
            reply.add("data", gson.toJsonTree(data));
        } catch (Fail fail) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", 1);
            error.addProperty("errorDescription", fail.getMessage());
            error.add("errorFields", gson.toJsonTree(fail.fields));
            reply.addProperty("success", false);
            reply.add("error", error);
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void tunnel() {
        while (true) {
            Socket client;
            try {
                client = tunnel.accept();
            } catch (IOException e) {
                return;
            }
            Thread relay = new Thread(() -> relay(client), "ApiServer relay");
            relay.setDaemon(true);
            relay.start();
        }
    }

    // One CONNECT request head, then bytes both ways between the client and the HTTPS port.
    private static void relay(Socket client) {
        // Unlike a real CONNECT proxy, the relay ignores the host and port that the request head
        // names, always connects to this server's HTTPS port and answers 200 without checking the
        // method.
        try (Socket inner = new Socket(InetAddress.getLoopbackAddress(), PORT); client) {
            InputStream in = client.getInputStream();
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) return;
                last = last << 8 | b;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(inner.getOutputStream());
                    inner.shutdownOutput();
                } catch (IOException e) {
                    // the other direction closes both
                }
            });
            up.setDaemon(true);
            up.start();
            inner.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException e) {
            // connection gone
        }
    }
}
