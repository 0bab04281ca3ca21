/*
 * Checks the launcher list against the served folder: rows and the shared list follow the
 * listing's name order, a tap starts DetailActivity with the row's index, and a missing folder
 * yields an error toast and an empty list.
 */
package skin.boboiboy.skinboom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import skin.boboiboy.skinboom.adapter.AdapterTab1;

public class MainActivityTest extends AppRun {

    @Test
    public void listsTheFolderAndATapOpensThatRow() throws Exception {
        String[] names = {"a.png", "b.jpg", "c.png"};
        skins(names);
        MainActivity main = launch();
        ListView list = main.findViewById(R.id.list);
        // The listing arrives later, so the test waits until all three rows are present.
        waitFor(() -> list.getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
            assertEquals(names[i], AdapterTab1.mFilteredList.get(i).getName());
        }

        shadowOf(list).performItemClick(2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position", -1));
    }

    @Test
    public void anErrorAnswerToastsAndListsNothing() throws Exception {
        // Removing the folder makes the listing answer 404, which reaches the error listener.
        Files.delete(folder);
        MainActivity main = launch();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertEquals(0, ((ListView) main.findViewById(R.id.list)).getCount());
    }
}
