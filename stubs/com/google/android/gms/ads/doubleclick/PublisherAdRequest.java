// Part of the stand-in for the Google Mobile Ads SDK, which is not served here: every request
// fills while the device has a connected network, and the listeners hear of it later, on the main
// looper, as they would from the SDK.
package com.google.android.gms.ads.doubleclick;

/**
 * The stand-in serves no real ads, so a request carries nothing and test devices change nothing.
 */
public final class PublisherAdRequest {
    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
