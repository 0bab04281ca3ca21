/*
 * Drives DetailActivity end to end: each test fills the served folder, launches the app, opens a
 * row, then checks the title, the webview's thumbnail page, the download and install buttons, each
 * ad network's banner and interstitial, and the progress dialog. Answers arrive later, so the
 * tests poll with waitFor and read toasts and dialogs through Robolectric shadows. The static
 * fields url_skin, mInterstitialAd, interstitialAdfb and mInterstitial are read directly, since
 * they are observed across clicks.
 */
package skin.boboiboy.skinboom;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import skin.boboiboy.skinboom.adapter.AdapterTab1;
import skin.boboiboy.skinboom.config.Settings;

public class DetailActivityTest extends AppRun {

    @Test
    public void titleIsTheItemWithoutExtensionFromExtrasElseSavedStateElseItemOne() throws Exception {
        skins("a.jpg", "b.jpeg", "c.webp", "d.png");
        // Row 2 of a, b, c, d is c.webp, and the expected title drops the extension, giving "c".
        assertEquals("c", title(open(launch(), 2)));
        Bundle saved = new Bundle();
        saved.putInt("position", 3);
        // The static list from the launch above still holds the four entries, so a saved position
        // of 3 with no intent extras should resolve to d.png, titled "d".
        assertEquals("d", title(Robolectric.buildActivity(DetailActivity.class).setup(saved).get()));
        // With neither extras nor saved state, index 1 is expected, which is "b".
        assertEquals("b", title(Robolectric.buildActivity(DetailActivity.class).setup().get()));
    }

    @Test
    public void theViewerShowsTheThumbnailOfTheEntryNamedTitlePng() throws Exception {
        skins("a.png", "b.png");
        DetailActivity detail = open(launch(), 1);
        waitFor(() -> thumbnail(detail) != null);
        // The expected address is DRIVE_URL plus /thumbnail?id= plus the kept file id, and
        // fetching it returns the file's bytes, which skins() made equal to its name.
        assertEquals(Settings.DRIVE_URL + "/thumbnail?id=" + DetailActivity.url_skin, thumbnail(detail));
        assertEquals("b.png", fetch(thumbnail(detail)));
    }

    @Test
    public void withNoPngEntryNoPageLoadsAndNoSkinIsKeptSoDownloadAndInstallShowAnError() throws Exception {
        // Row 0 is titled "a" and the folder has no a.png, so no page should load for it.
        skins("a.jpg", "b.png");
        DetailActivity detail = open(launch(), 0);
        // Waiting for the progress dialog to close ensures the lookup has finished before checking
        // that nothing loaded.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(thumbnail(detail));
        detail.findViewById(R.id.next).performClick();
        waitFor(() -> thumbnail(detail) != null);
        detail.findViewById(R.id.back).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Going next to b sets an id; coming back to a must clear it rather than keep b's.
        assertNull(DetailActivity.url_skin);
        File custom = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/custom.png");
        // Each button must toast an error, leave no progress dialog showing and write no file.
        for (int button : new int[] {R.id.download, R.id.install}) {
            ShadowToast.reset();
            detail.findViewById(button).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Skins/a.jpg").exists());
        assertFalse(custom.exists());
    }

    @Test
    public void anErrorAnswerToastsError() throws Exception {
        skins("a.png");
        MainActivity main = launch();
        waitFor(() -> !AdapterTab1.mFilteredList.isEmpty());
        // Once the list is filled, the folder is removed, so the listing that opening the detail
        // asks for answers 404.
        Files.delete(folder.resolve("a.png"));
        Files.delete(folder);
        open(main, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withNoNetworkTheTitleShowsAndNoListingIsAsked() throws Exception {
        skins("a.png", "b.png");
        MainActivity main = launch();
        // With no active network, the title should still show while no listing request is made.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        DetailActivity detail = open(main, 1);
        assertEquals("b", title(detail));
        // Half a second gives any request time to answer before checking that nothing loaded.
        idle(500);
        idle(0); // runs what arrived while sleeping
        assertNull(thumbnail(detail));
    }

    @Test
    public void backAndNextStepOneAndWrapAtBothEnds() throws Exception {
        skins("a.png", "b.png", "c.png");
        DetailActivity detail = open(launch(), 0);
        // Back from index 0 wraps to the last entry, index 2, and next from there wraps to index
        // 0.
        detail.findViewById(R.id.back).performClick();
        assertEquals("c", title(detail));
        waitFor(() -> thumbnail(detail) != null && fetch(thumbnail(detail)).equals("c.png"));
        detail.findViewById(R.id.next).performClick();
        assertEquals("a", title(detail));
        waitFor(() -> fetch(thumbnail(detail)).equals("a.png"));
    }

    @Test
    public void downloadSavesTheSkinInTheAppFolderThenShowsTheInterstitial() throws Exception {
        skins("a.png", "b.png");
        DetailActivity detail = open(launch(), 1);
        waitFor(() -> thumbnail(detail) != null);
        // The interstitial held before the click is kept so the test can check that showing it
        // leaves a new one in its place.
        Object shownAd = DetailActivity.mInterstitialAd;
        detail.findViewById(R.id.download).performClick();
        waitFor(() -> "Save Success to Folder Skins".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "Skins/b.png");
        assertEquals("b.png", new String(Files.readAllBytes(saved.toPath()), UTF_8));
        assertScanned(saved);
        assertEquals("AdMob interstitial", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNotSame(shownAd, DetailActivity.mInterstitialAd);
    }

    @Test
    public void installReplacesTheGamesCustomSkin() throws Exception {
        skins("a.png", "b.png");
        DetailActivity detail = open(launch(), 1);
        File custom = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/custom.png");
        // Earlier content in custom.png shows that install overwrites an existing file.
        Files.write(custom.toPath(), "an earlier skin".getBytes(UTF_8));
        waitFor(() -> thumbnail(detail) != null);
        detail.findViewById(R.id.install).performClick();
        waitFor(() -> "Install Success skin b".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("b.png", new String(Files.readAllBytes(custom.toPath()), UTF_8));
        assertScanned(custom);
        assertEquals("AdMob interstitial", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void eachNetworkPutsItsBannerInLayAdsAndShowsItsInterstitialAfterADownload() throws Exception {
        skins("a.png");
        MainActivity main = launch();
        // Each row gives the ads setting, the expected banner class and the expected interstitial
        // label; Unity's label is null, so its download step is skipped.
        String[][] networks = {
                {"ADMOB", "com.google.android.gms.ads.AdView", "AdMob"},
                {"FACEBOOK", "com.facebook.ads.AdView", "Facebook"},
                {"MOPUB", "com.mopub.mobileads.MoPubView", "MoPub"},
                {"STARTAPP", "com.startapp.sdk.ads.banner.Banner", "StartApp"},
                {"UNITY", "com.unity3d.services.banners.BannerView", null}};
        for (String[] network : networks) {
            Settings.SELECT_ADS = network[0];
            DetailActivity detail = open(main, 0);
            RelativeLayout layAds = detail.findViewById(R.id.layAds);
            // Exactly one banner child is expected, so each open must add its banner only once.
            assertEquals(1, layAds.getChildCount());
            View banner = layAds.getChildAt(0);
            assertEquals(network[1], banner.getClass().getName());
            if (banner instanceof com.google.android.gms.ads.AdView) {
                DisplayMetrics metrics = detail.getResources().getDisplayMetrics();
                // The AdMob width is expected in dp, the pixel width over density: 1080 px at
                // density 2.625 gives 411.
                assertEquals((int) (metrics.widthPixels / metrics.density), ((com.google.android.gms.ads.AdView) banner).getAdSize().getWidth());
            }
            if (network[2] == null) {
                continue;
            }
            // Download needs the kept file id, so the test waits until the lookup has set it.
            waitFor(() -> DetailActivity.url_skin != null);
            ShadowToast.reset();
            detail.findViewById(R.id.download).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(network[2] + " interstitial", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
        // After being shown in the loop, the Facebook and MoPub interstitials are expected to be
        // loaded again.
        assertTrue(DetailActivity.interstitialAdfb.isAdLoaded());
        assertTrue(DetailActivity.mInterstitial.isReady());
    }

    @Test
    public void progressDialogIsHorizontalZeroToHundredForIdZeroOnly() throws Exception {
        skins("a.png");
        DetailActivity detail = open(launch(), 0);
        // onCreateDialog is called directly with the activity's id, and any other id, here 1, must
        // give null.
        ProgressDialog dialog = (ProgressDialog) detail.onCreateDialog(DetailActivity.progress_bar_type);
        assertEquals("Load Data Skins", shadowOf(dialog).getMessage().toString());
        assertEquals(100, dialog.getMax());
        assertFalse(dialog.isIndeterminate());
        assertNull(detail.onCreateDialog(1));
    }

    private static void assertScanned(File file) {
        // Only the last broadcast is checked, so the media scan must be the final broadcast sent
        // after the write.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }
}
