/*
 * Hosts the game as an Android activity and exposes static methods for rewarded video ads, text
 * and image sharing, local notifications, and opening store or web pages. onCreate stores the
 * instance in a static field that every static method uses as its context, so the activity must be
 * created before any of them runs. Ad outcomes come back through the VideoAdListener callbacks and
 * are passed on to native methods. Image sharing copies the source bytes into a cache file and
 * gives a FileProvider content URI to a share chooser. Pause, resume and destroy are relayed to
 * the ad SDK and AdManager.
 */
package com.lorbebex.minigames.sushipuzzle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.ironsource.mediationsdk.IronSource;
import com.kochava.base.Tracker;
import com.lorbebex.minigames.sushipuzzle.ads.AdManager;
import com.lorbebex.minigames.sushipuzzle.ads.VideoAdListener;
import com.lorbebex.minigames.sushipuzzle.push_notification.NotificationScheduler;
import com.sdkbox.plugin.SDKBoxActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements VideoAdListener so AdManager can report rewarded video outcomes back to this
 * activity.
 */
public class MainActivity extends SDKBoxActivity implements VideoAdListener {

    /**
     * Set only in onCreate and read by every static method below, which all depend on it having
     * been assigned.
     */
    private static MainActivity myActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must be assigned before the tracker setup below, which reads the string resource through
        // this field.
        myActivity = this;

        // Passes this twice: once as the context and once as the listener that receives
        // rewardedVideo, noLoadVideo and closedVideo.
        AdManager.getInstance().init(this, this);
        NotificationScheduler.getInstance().init(this);

        // Configures the tracker with the application context and an app GUID taken from a string
        // resource.
        Tracker.configure(new Tracker.Configuration(getApplicationContext())
                    .setAppGuid(myActivity.getString(com.lorbebex.minigames.sushipuzzle.abc.R.string.kochava_guid))
        );

    }

    public static void showAdInterstitial() {
        // Interstitial ads are not shown.
    }

    public static void showAdRewardedVideo() {
        // Only starts the request; the result arrives later through one of the three listener
        // callbacks below.
        AdManager.getInstance().showRewardedVideo();
    }

    @Override
    public void rewardedVideo() {
        // Forwards the reward event to native code through the JNI method.
        rewardedVideoJni();
    }

    @Override
    public void noLoadVideo() {
        // Tells native code that no video could be loaded.
        noLoadVideoJni();
    }

    @Override
    public void closedVideo() {
        // Tells native code that the video was closed.
        closedVideoJni();
    }

    public static void sendLogBase(String type) {
        // Logging is disabled.
    }

    public static void sendLogBase(String type, String param, int num) {
        // Logging is disabled.
    }

    public static void sendLogBase(String type, String param1, int num1, String param2, int num2) {
        // Logging is disabled.
    }

    public static void shareApp() {
        // Shares fixed plain text through a chooser; the text/plain type limits the offered
        // targets to apps that accept text.
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(myActivity);
        builder.setChooserTitle("シェアするアプリを選択");
        builder.setSubject("おしゅしだよ！ぱずるやりゅよ！");
        builder.setType("text/plain");
        builder.setText("おしゅしのパズルゲームが好評配信中！いきゅよ！. [Android: https://bit.ly/2xLQ0Vt ][iOS: https://apple.co/2J6Fqxl ]");
        builder.startChooser();
    }

    /**
     * Same flow as the no-argument overload, but the caller supplies the chooser title, subject
     * and body.
     */
    public static void shareApp(String dialogTitle, String mailSubject, String bodyText) {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(myActivity);
        builder.setChooserTitle(dialogTitle);
        builder.setSubject(mailSubject);
        builder.setType("text/plain");
        builder.setText(bodyText);
        builder.startChooser();
    }

    public static void shareImage(int imageCode) {

        // Uses an images subdirectory of the app cache; mkdirs creates it when absent, and its
        // result is ignored when the directory already exists.
        File directory = new File(myActivity.getBaseContext().getCacheDir(), "images");
        directory.mkdirs();
        // All four image-sharing methods write to this same file, so each share replaces the file
        // from the previous one.
        File file = new File(directory, "image.png");
        InputStream in = null;
        FileOutputStream out = null;

        try {

            in = myActivity.getResources().getAssets().open("image/share/share_"+ String.valueOf(imageCode) + ".png");
            out = new FileOutputStream(file.getAbsolutePath());

            // ストリーム間の転送を実行
            byte[] buffer = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream, which ends the loop; a 2500-byte image is copied
            // as 1024, 1024 and 452 bytes.
            while ((len = in.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, len);
            }

            // Turns the cache file into a content URI under the app's provider authority, so the
            // receiving app can read the file through the URI instead of a raw path.
            Uri uri = FileProvider.getUriForFile(myActivity.getBaseContext(), "com.lorbebex.minigames.sushipuzzle.fileprovider", file);
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(myActivity);
            builder.setChooserTitle("シェアするアプリを選択");
            builder.setSubject("おしゅしぱずるだよっ");
            builder.setType("image/png");
            builder.setStream(uri);
            // ボディーテキスト追加
            builder.setText("おしゅしだよ\u3000\uff5eぱずるやりゅよっ\uff5e\u3000好評配信中！ [Android: https://bit.ly/2xLQ0Vt ][iOS: https://apple.co/2J6Fqxl ]");
            builder.startChooser();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, closing whichever streams were opened.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same copy-and-share flow as shareImage(int), with caller-supplied chooser title, subject and
     * body text.
     */
    public static void shareImage(int imageCode, String dialogTitle, String mailSubject, String bodyText) {

        File directory = new File(myActivity.getBaseContext().getCacheDir(), "images");
        directory.mkdirs();
        File file = new File(directory, "image.png");
        InputStream in = null;
        FileOutputStream out = null;

        try {

            in = myActivity.getResources().getAssets().open("image/share/share_"+ String.valueOf(imageCode) + ".png");
            out = new FileOutputStream(file.getAbsolutePath());

            // ストリーム間の転送を実行
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, len);
            }

            Uri uri = FileProvider.getUriForFile(myActivity.getBaseContext(), "com.lorbebex.minigames.sushipuzzle.fileprovider", file);
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(myActivity);
            builder.setChooserTitle(dialogTitle);
            builder.setSubject(mailSubject);
            builder.setType("image/png");
            builder.setStream(uri);
            // ボディーテキスト追加
            builder.setText(bodyText);
            builder.startChooser();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies from a filesystem path rather than an asset, uses fixed title and subject strings,
     * and appends a fixed store-link suffix to bodyText.
     */
    public static void shareScreenShot(String path, String bodyText) {

        File directory = new File(myActivity.getBaseContext().getCacheDir(), "images");
        directory.mkdirs();
        File file = new File(directory, "image.png");
        FileInputStream in = null;
        FileOutputStream out = null;

        try {

            in = new FileInputStream(path);
            out = new FileOutputStream(file.getAbsolutePath());

            // ストリーム間の転送を実行
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, len);
            }

            Uri uri = FileProvider.getUriForFile(myActivity.getBaseContext(), "com.lorbebex.minigames.sushipuzzle.fileprovider", file);
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(myActivity);
            builder.setChooserTitle("シェアするアプリを選択");
            builder.setSubject("おしゅしのぱずるだよっ");
            builder.setType("image/png");
            builder.setStream(uri);
            // ボディーテキスト追加
            builder.setText(bodyText + " [Android: https://bit.ly/2xLQ0Vt ][iOS: https://apple.co/2J6Fqxl ]");
            builder.startChooser();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as the two-argument overload, but bodyText is used exactly as given, with no
     * suffix appended.
     */
    public static void shareScreenShot(String path, String dialogTitle, String mailSubject, String bodyText) {

        File directory = new File(myActivity.getBaseContext().getCacheDir(), "images");
        directory.mkdirs();
        File file = new File(directory, "image.png");
        FileInputStream in = null;
        FileOutputStream out = null;

        try {

            in = new FileInputStream(path);
            out = new FileOutputStream(file.getAbsolutePath());

            // ストリーム間の転送を実行
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, len);
            }

            Uri uri = FileProvider.getUriForFile(myActivity.getBaseContext(), "com.lorbebex.minigames.sushipuzzle.fileprovider", file);
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(myActivity);
            builder.setChooserTitle(dialogTitle);
            builder.setSubject(mailSubject);
            builder.setType("image/png");
            builder.setStream(uri);
            // ボディーテキスト追加
            builder.setText(bodyText);
            builder.startChooser();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented in native code; the listener callbacks above are the only callers shown.
     */
    public static native void closedVideoJni();
    public static native void noLoadVideoJni();
    public static native void rewardedVideoJni();

    /**
     * Passes the values to NotificationScheduler unchanged; the same id later identifies the
     * notification for removeLocalNotification.
     */
    public static void pushLocalNotifiction(int id, int timeSecond, String message){
        NotificationScheduler.getInstance().schedule(id, timeSecond, message);
    }

    public static void removeLocalNotification(int id){
        // Cancels the notification scheduled under this id.
        NotificationScheduler.getInstance().cancel(id);
    }

    public static void review(){
        // The market scheme asks a store app to open this package's details page; startActivity
        // throws ActivityNotFoundException if no installed app handles the intent.
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=com.lorbebex.minigames.sushipuzzle"));
        myActivity.startActivity(goToMarket);
    }

    public static void openLink(String url) {
        // Accepts any URL string; the system picks the app that can view it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        myActivity.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad SDK lifecycle calls mirror each other, each paired with the rewarded-video pause
        // or resume.
        IronSource.onPause(this);
        AdManager.getInstance().pauseRewardedVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the same ad SDK and AdManager hooks as onPause, after super.onResume.
        IronSource.onResume(this);
        AdManager.getInstance().resumeRewardedVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the rewarded video resources after the framework teardown in super.onDestroy.
        AdManager.getInstance().destroyRewardedVideo();
    }
}
