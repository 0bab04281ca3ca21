package skin.boboiboy.skinboom;

import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import drive.DriveServer;

/**
 * The app's start (see README): Robolectric is the phone; its launcher starts the app against the
 * Drive stand-in serving stubs/drive/sample, and the names that the list shows are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        // The path is relative to the working directory. The served folder is the id quoted in
        // DRIVE_FILES_URL, under stubs/drive/sample.
        DriveServer drive = new DriveServer(Paths.get("stubs/drive/sample"));
        // This repoints the static Settings addresses so the launched app lists from this server.
        AppRun.pointAt(drive);
        ListView list = AppRun.launch().findViewById(R.id.list);
        // Waits up to 10 s for at least one row before printing.
        AppRun.waitFor(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(((TextView) list.getAdapter().getView(i, null, list)).getText());
        }
        drive.stop();
    }
}
