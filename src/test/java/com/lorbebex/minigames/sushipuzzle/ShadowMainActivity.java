package com.lorbebex.minigames.sushipuzzle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the game's native library: records which of MainActivity's native methods the
 * Java side called.
 */
@Implements(MainActivity.class)
public class ShadowMainActivity extends ShadowActivity {
    /**
     * The shadowed methods are static, so they record into a static list that is shared by every
     * test in the run.
     */
    static final List<String> gameCalls = new ArrayList<>();

    @Implementation
    protected static void closedVideoJni() {
        gameCalls.add("closedVideoJni");
    }

    @Implementation
    protected static void noLoadVideoJni() {
        gameCalls.add("noLoadVideoJni");
    }

    @Implementation
    protected static void rewardedVideoJni() {
        gameCalls.add("rewardedVideoJni");
    }
}
