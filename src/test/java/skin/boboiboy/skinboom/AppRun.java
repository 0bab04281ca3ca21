package skin.boboiboy.skinboom;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import drive.DriveServer;
import skin.boboiboy.skinboom.config.Settings;

/**
 * Runs the app from its launcher against the Drive stand-in, which serves a temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    DriveServer drive;
    Path folder;

    @Before
    public void startDrive() throws IOException {
        // The server's root is the temporary folder. The served folder is named by the id between
        // the first pair of quotes in DRIVE_FILES_URL, so the listing's q= resolves to it.
        drive = new DriveServer(temp.getRoot().toPath());
        pointAt(drive);
        folder = Files.createDirectory(temp.getRoot().toPath().resolve(Settings.DRIVE_FILES_URL.split("'")[1]));
        // Static state is reset because a test may change it (SELECT_ADS) or wait for it to be set
        // (url_skin).
        Settings.SELECT_ADS = "ADMOB";
        DetailActivity.url_skin = null;
    }

    @After
    public void stopDrive() {
        // stop(0) closes at once, without waiting for open exchanges.
        drive.stop();
    }

    /** Puts files in the folder; each file's bytes are its name. */
    void skins(String... names) throws IOException {
        for (String name : names) {
            // The bytes name the file, so a fetch shows which file was served.
            Files.write(folder.resolve(name), name.getBytes(UTF_8));
        }
    }

    static void pointAt(DriveServer drive) {
        Settings.DRIVE_FILES_URL = Settings.DRIVE_FILES_URL.replaceFirst("^[a-z]+://[^/]+", drive.url());
        Settings.DRIVE_URL = drive.url();
    }

    /** Starts the activity that the phone's launcher starts. */
    static MainActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Takes the manifest's launcher rather than naming MainActivity. asSubclass throws if the
        // launcher is not a MainActivity.
        Class<? extends MainActivity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
        // setup runs onCreate through onResume, so the listing request is queued on return.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Waits for the list to hold the row, taps it, and starts the activity that the tap asks for. */
    static DetailActivity open(MainActivity main, int row) {
        ListView list = main.findViewById(R.id.list);
        // Rows arrive later, through Volley on the main looper.
        waitFor(() -> list.getCount() > row);
        shadowOf(list).performItemClick(row);
        // Robolectric only records the started intent. The DetailActivity is built from it, with
        // its "position" extra.
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static String title(DetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.txt_title_detal)).getText().toString();
    }

    /** The skin image address of the viewer page in the webview, or null before a page is loaded. */
    static String thumbnail(DetailActivity detail) {
        ShadowWebView.LoadData page = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadData();
        if (page == null) {
            return null;
        }
        // loadData's page is URL-encoded, so it is decoded first. The first url('…') is taken, and
        // the test fails if there is none.
        Matcher url = Pattern.compile("url\\('([^']*)'\\)").matcher(URLDecoder.decode(page.data, UTF_8));
        assertTrue(url.find());
        return url.group(1);
    }

    static String fetch(String address) {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper, where Volley and the download threads deliver, until done. */
    static void waitFor(BooleanSupplier done) {
        // Gives up after 10 s, checking after each run of the looper and a 20 ms sleep.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(20);
        }
    }

    static void idle(long millis) {
        // idle runs only what is already posted. The sleep lets background threads post more.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
