package skin.boboiboy.skinboom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import skin.boboiboy.skinboom.adapter.AdapterTab1;
import skin.boboiboy.skinboom.config.Settings;

public class DetailActivityTest extends AppRun {

    @Test
    public void titleIsTheItemWithoutExtensionFromExtrasElseSavedStateElseItemOne() throws Exception {
        skins("a.jpg", "b.jpeg", "c.webp", "d.png");
        assertEquals("c", title(open(launch(), 2)));
        Bundle saved = new Bundle();
        saved.putInt("position", 3);
        assertEquals("d", title(Robolectric.buildActivity(DetailActivity.class).setup(saved).get()));
        assertEquals("b", title(Robolectric.buildActivity(DetailActivity.class).setup().get()));
    }

    @Test
    public void theViewerShowsTheThumbnailOfTheEntryNamedTitlePng() throws Exception {
        skins("a.png", "b.png");
        DetailActivity detail = open(launch(), 1);
        waitFor(() -> thumbnail(detail) != null);
        assertEquals(Settings.DRIVE_URL + "/thumbnail?id=" + DetailActivity.url_skin, thumbnail(detail));
        assertEquals("b.png", fetch(thumbnail(detail)));
    }

    @Test
    public void withNoPngEntryTheSkinIdStaysAndNoPageLoads() throws Exception {
        skins("a.jpg", "b.png");
        DetailActivity.url_skin = "earlier";
        Settings.NAME_SKIN = null;
        DetailActivity detail = open(launch(), 0);
        waitFor(() -> "b.png".equals(Settings.NAME_SKIN));
        assertEquals("earlier", DetailActivity.url_skin);
        assertNull(thumbnail(detail));
    }

    @Test
    public void anErrorAnswerToastsError() throws Exception {
        skins("a.png");
        MainActivity main = launch();
        waitFor(() -> !AdapterTab1.mFilteredList.isEmpty());
        Files.delete(folder.resolve("a.png"));
        Files.delete(folder);
        open(main, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }
}
