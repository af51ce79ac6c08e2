// Stand-in for Siren (eggheadgames): reads the version JSON at the given URL off the main thread,
// {"<package name>": {"minVersionName": "1.2.3.4", "minVersionCode": 12}} (either key may be
// left out), compares it with the installed versionName and versionCode, and shows the update
// dialog of the alert type set for the first part that is behind (major, minor, patch, revision,
// else version code), reporting to the listener.
package com.eggheadgames.siren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.pm.PackageInfoCompat;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Siren {

    private static Siren instance;

    private final Context context;
    private ISirenListener listener;
    private final SirenAlertType[] versionNameAlertTypes = new SirenAlertType[4];
    private SirenAlertType versionCodeAlertType;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Siren(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Siren getInstance(Context context) {
        if (instance == null) {
            instance = new Siren(context);
        }
        return instance;
    }

    public void setSirenListener(ISirenListener listener) {
        this.listener = listener;
    }

    public void setMajorUpdateAlertType(SirenAlertType type) {
        versionNameAlertTypes[0] = type;
    }

    public void setMinorUpdateAlertType(SirenAlertType type) {
        versionNameAlertTypes[1] = type;
    }

    public void setPatchUpdateAlertType(SirenAlertType type) {
        versionNameAlertTypes[2] = type;
    }

    public void setRevisionUpdateAlertType(SirenAlertType type) {
        versionNameAlertTypes[3] = type;
    }

    public void setVersionCodeUpdateAlertType(SirenAlertType type) {
        versionCodeAlertType = type;
    }

    /**
     * checkType is ignored, so every call downloads and compares at once; the library's DAILY and
     * WEEKLY checks skip a call made too soon after the last.
     */
    public void checkVersion(final Activity activity, SirenVersionCheckType checkType, final String appDescriptionUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    compare(activity, new JSONObject(download(appDescriptionUrl)).getJSONObject(context.getPackageName()));
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private static String download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private void compare(Activity activity, JSONObject versions) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        String minName = versions.optString("minVersionName", "");
        if (!minName.isEmpty()) {
            String[] required = minName.split("\\.");
            String[] installed = info.versionName.split("\\.");
            for (int i = 0; i < Math.min(required.length, versionNameAlertTypes.length); i++) {
                int have = i < installed.length ? Integer.parseInt(installed[i]) : 0;
                int need = Integer.parseInt(required[i]);
                if (need > have) {
                    alert(activity, versionNameAlertTypes[i], minName);
                    return;
                }
                if (need < have) {
                    return;
                }
            }
        }
        long minCode = versions.optLong("minVersionCode", 0);
        if (minCode > PackageInfoCompat.getLongVersionCode(info)) {
            alert(activity, versionCodeAlertType, minName.isEmpty() ? String.valueOf(minCode) : minName);
        }
    }

    private void alert(final Activity activity, final SirenAlertType type, final String version) {
        main.post(new Runnable() {
            @Override
            public void run() {
                show(activity, type, version);
            }
        });
    }

    private void show(final Activity activity, SirenAlertType type, final String version) {
        final SharedPreferences prefs = context.getSharedPreferences("siren", Context.MODE_PRIVATE);
        // An unset alert type shows nothing and tells the listener nothing here, where the
        // library's NONE type calls onDetectNewVersionWithoutAlert instead.
        if (type == null || activity.isFinishing() || (type == SirenAlertType.SKIP && version.equals(prefs.getString("skippedVersion", null)))) {
            return;
        }
        // The dialog text is fixed English here; the library takes it from localized strings
        // chosen with setLanguageLocale.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("A new version (" + version + ") is available. Please update now.")
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onLaunchGooglePlay();
                        }
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                });
        if (type == SirenAlertType.SKIP) {
            builder.setNegativeButton("Next time", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }).setNeutralButton("Skip this version", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.edit().putString("skippedVersion", version).apply();
                    if (listener != null) {
                        listener.onSkipVersion();
                    }
                }
            });
        }
        builder.show();
        if (listener != null) {
            listener.onShowUpdateDialog();
        }
    }
}
