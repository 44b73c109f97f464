/*
 * Robolectric tests for the age-matching, table, image and title helpers that section pages use.
 * The age tests set the shared static ageValue and check containsAge against JSON arrays of
 * labels. The table tests build two tables into one layout and inspect their rows, cells, stripe
 * drawables and BELOW anchor.
 */
package org.alsaria.wellwoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.alsaria.wellwoman.main.MainActivity;
import org.alsaria.wellwoman.main.ui.home.HomeViewModel;
import org.alsaria.wellwoman.utils.AppInfo;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules that the section pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    @After
    public void reset() {
        // ageValue is static and outlives a test, so leaving it set would carry into later tests.
        HomeViewModel.ageValue = "";
    }

    /**
     * Sets the chosen band, then asks whether any of the given labels admits it.
     */
    private static boolean matches(String chosen, String... ages) {
        HomeViewModel.ageValue = chosen;
        return AppInfo.containsAge(new JSONArray(Arrays.asList(ages)));
    }

    @Test
    public void containsAgeReadsEachForm() {
        HomeViewModel.ageValue = "18-25";
        // A null list counts as a match whatever band is chosen.
        assertTrue(AppInfo.containsAge(null));
        // With nothing chosen, the all-ages label matches. "All" matches only that label, and a
        // specific band does not match it on its own.
        assertTrue(matches("", "All Ages"));
        assertTrue(matches("All", "All Ages"));
        assertFalse(matches("All", "18-25"));
        assertFalse(matches("18-25", "All Ages"));
        assertTrue(matches("18-25", "All Ages", "25-35"));
        assertFalse(matches("35-45", "18-25"));
        // Open-ended forms: "55+" fits ">50", while "45-55" does not fit ">55".
        assertTrue(matches("55+", ">50"));
        assertFalse(matches("45-55", ">55"));
        // a range that does not overlap goes on to the next entry
        assertTrue(matches("45-55", "18-25", "45-55"));
        // A label that is not a range is skipped, and a single age inside a range matches.
        assertTrue(matches("30", "none", "25-35"));
    }

    private static TextView cell(TableLayout table, int row, int column) {
        return (TextView) ((TableRow) table.getChildAt(row)).getChildAt(column);
    }

    @Test
    public void tableHasHeaderThenStripedRowsOfTwoOrThreeColumns() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        RelativeLayout layout = new RelativeLayout(activity);
        // Two columns and six row strings fill row by row: a header plus three body rows, four
        // rows in all.
        AppInfo.dynamicallyGenerateTable(activity, layout, activity, View.NO_ID, View.NO_ID, 1, new ArrayList<>(Arrays.asList("A", "B")),
                new ArrayList<>(Arrays.asList("a1", "b1", "a2", "b2", "a3", "b3")));
        // Anchored below view id 1, the first table, which the last assertion checks through the
        // BELOW rule.
        AppInfo.dynamicallyGenerateTable(activity, layout, activity, 1, View.NO_ID, 2, new ArrayList<>(Arrays.asList("A", "B", "C")),
                new ArrayList<>(Arrays.asList("a1", "b1", "c1", "a2", "b2", "c2")));

        TableLayout two = (TableLayout) layout.getChildAt(0);
        assertEquals(4, two.getChildCount());
        assertEquals("B", cell(two, 0, 1).getText().toString());
        assertEquals("a2", cell(two, 2, 0).getText().toString());
        assertEquals("b3", cell(two, 3, 1).getText().toString());
        assertStripes(two, 2);

        TableLayout three = (TableLayout) layout.getChildAt(1);
        // Six strings over three columns give two body rows plus the header.
        assertEquals(3, three.getChildCount());
        assertEquals(3, ((TableRow) three.getChildAt(2)).getChildCount());
        assertEquals("c2", cell(three, 2, 2).getText().toString());
        assertStripes(three, 3);
        assertEquals(1, ((RelativeLayout.LayoutParams) three.getLayoutParams()).getRules()[RelativeLayout.BELOW]);
    }

    private static int stripe(TableLayout table, int row, int column) {
        // Returns the drawable resource the cell background was created from.
        return shadowOf(cell(table, row, column).getBackground()).getCreatedFromResId();
    }

    /** Every cell of a body row has the same stripe, and the stripes alternate from odd_num. */
    private static void assertStripes(TableLayout table, int columns) {
        // Starts at 1 because row 0 is the header; row 1 gets the odd stripe.
        for (int row = 1; row < table.getChildCount(); row++)
            for (int column = 0; column < columns; column++)
                assertEquals(row % 2 == 1 ? R.drawable.textview_color_odd_num : R.drawable.textview_color_even_num, stripe(table, row, column));
    }

    @Test
    public void imageNameIsLookedUpAsDrawable() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // A file-style name with capitals, a hyphen and an extension is expected to resolve to the
        // bone_density drawable.
        ImageView image = AppInfo.dynamicallyGenerateImageView(activity, new RelativeLayout(activity), activity, View.NO_ID, View.NO_ID, 1, "Bone-Density.png");
        assertEquals(R.drawable.bone_density, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void titleNamesTheChosenBand() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        TextView title = new TextView(activity);
        // "All" is titled "All Ages", and a range gets " Ages" appended.
        HomeViewModel.ageValue = "All";
        AppInfo.setTitle(activity, title);
        assertEquals("All Ages", title.getText().toString());
        HomeViewModel.ageValue = "25-35";
        AppInfo.setTitle(activity, title);
        assertEquals("25-35 Ages", title.getText().toString());
    }
}
