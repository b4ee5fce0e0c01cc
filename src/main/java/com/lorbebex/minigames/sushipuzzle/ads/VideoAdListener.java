/*
 * Callbacks RewardedAd uses to report reward, close and unavailable video.
 */
package com.lorbebex.minigames.sushipuzzle.ads;

public interface VideoAdListener {
    void rewardedVideo();

    void closedVideo();

    void noLoadVideo();
}
