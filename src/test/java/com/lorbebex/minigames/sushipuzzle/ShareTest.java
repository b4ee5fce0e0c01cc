/*
 * Robolectric tests of MainActivity's static share, review and link calls. Each is checked through
 * the next activity start that the shadow recorded. shared() unwraps the chooser into its
 * ACTION_SEND intent and checks its fields. sharedBytes() then reads the attached stream back
 * through the app's FileProvider, so image tests compare what a receiving app would read with the
 * source bytes. When no title, subject or text is given, the Japanese defaults are expected, with
 * the store links appended.
 */
package com.lorbebex.minigames.sushipuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Appended to the message only by the calls that give no title and subject; calls that give
     * them share their text unchanged.
     */
    private static final String STORE_LINKS = " [Android: https://bit.ly/2xLQ0Vt ][iOS: https://apple.co/2J6Fqxl ]";
    private MainActivity activity;
    private ShadowActivity shadowActivity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowActivity = shadowOf(activity);
    }

    /** The intent that the started chooser shares, after checking the chooser's title. */
    private Intent shared(String chooserTitle, String type, String subject, String text) {
        // Each call removes the start it returns, so a later null means nothing new was started.
        Intent chooser = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(chooserTitle, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the real share as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        return send;
    }

    private byte[] sharedBytes(Intent send) throws IOException {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image must come through the app's own FileProvider, not as a raw file path.
        assertEquals("com.lorbebex.minigames.sushipuzzle.fileprovider", uri.getAuthority());
        // Reads through the content resolver, so the provider has to resolve the URI back to a
        // readable file.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /**
     * Reads an asset as packaged, for a byte-for-byte comparison with what was shared.
     */
    private byte[] asset(String name) throws IOException {
        try (InputStream in = activity.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void shareAppSharesText() {
        MainActivity.shareApp();
        shared("シェアするアプリを選択", "text/plain", "おしゅしだよ！ぱずるやりゅよ！",
                "おしゅしのパズルゲームが好評配信中！いきゅよ！." + STORE_LINKS);

        MainActivity.shareApp("Share with", "Sushi", "Play it");
        shared("Share with", "text/plain", "Sushi", "Play it");
    }

    /**
     * Pictures and screenshots share one test: FileProvider keeps the paths of its first use in a
     * static cache, which outlives a test's data folder.
     */
    @Test
    public void sharePictureOfACodeOrScreenShotFileAndNothingWhenEitherIsMissing() throws IOException {
        MainActivity.shareImage(1);
        Intent send = shared("シェアするアプリを選択", "image/png", "おしゅしぱずるだよっ",
                "おしゅしだよ\u3000\uff5eぱずるやりゅよっ\uff5e\u3000好評配信中！" + STORE_LINKS);
        // Code 1 must share the asset share_1.png, byte for byte.
        assertArrayEquals(asset("image/share/share_1.png"), sharedBytes(send));

        MainActivity.shareImage(2, "Share with", "Sushi", "Look");
        assertArrayEquals(asset("image/share/share_2.png"), sharedBytes(shared("Share with", "image/png", "Sushi", "Look")));

        // A code with no matching picture starts nothing.
        MainActivity.shareImage(99);
        assertNull(shadowActivity.getNextStartedActivity());

        // The file sits in the activity's files folder, which the provider must be able to serve
        // for the next asserts to pass.
        File screenShot = new File(activity.getFilesDir(), "screenshot.png");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(screenShot.toPath(), bytes);

        MainActivity.shareScreenShot(screenShot.getPath(), "Score 120");
        assertArrayEquals(bytes, sharedBytes(shared("シェアするアプリを選択", "image/png", "おしゅしのぱずるだよっ", "Score 120" + STORE_LINKS)));

        MainActivity.shareScreenShot(screenShot.getPath(), "Share with", "Sushi", "Score 120");
        assertArrayEquals(bytes, sharedBytes(shared("Share with", "image/png", "Sushi", "Score 120")));

        // A screenshot path that does not exist starts nothing.
        MainActivity.shareScreenShot(new File(activity.getFilesDir(), "missing.png").getPath(), "Score 0");
        assertNull(shadowActivity.getNextStartedActivity());
    }

    @Test
    public void reviewOpensTheStorePageAndOpenLinkTheLink() {
        MainActivity.review();
        Intent store = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Review opens the store page for this package's id through a market: URI.
        assertEquals("market://details?id=com.lorbebex.minigames.sushipuzzle", store.getDataString());

        MainActivity.openLink("https://example.com/sushi");
        // openLink starts a view intent whose data is the link, as given.
        Intent link = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/sushi", link.getDataString());
    }
}
