// Stand-in for the listener type of Huawei's install referrer API (served by Huawei's own repository
// only), which Branch's SDK names. Branch looks for Huawei's InstallReferrerClient first and, as on a
// device without AppGallery, finds none and never connects; the JVM's verifier, unlike Android's,
// still loads this type once Branch reads its AppGallery referrer's state at a session's start.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {

    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
