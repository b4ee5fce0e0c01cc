// Stand-in for the game engine's activity (SDKBox over the engine); the engine and its native
// library are not in this repository, so this is a plain Activity.
package com.sdkbox.plugin;

import android.app.Activity;

public class SDKBoxActivity extends Activity {
}
