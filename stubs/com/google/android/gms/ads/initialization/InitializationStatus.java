// Stand-in for the Google Mobile Ads SDK's InitializationStatus; it holds no adapter states.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
