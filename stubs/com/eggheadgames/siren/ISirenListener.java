// Stand-in for Siren's ISirenListener.
package com.eggheadgames.siren;

public interface ISirenListener {

    void onShowUpdateDialog();

    void onLaunchGooglePlay();

    void onSkipVersion();

    void onDetectNewVersionWithoutAlert(String message);

    void onError(Exception e);

    void onCancel();
}
