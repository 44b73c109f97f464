/*
 * End-to-end Robolectric tests that start MainActivity and drive it as a user would: tapping
 * tiles, opening sections, using the age sheet and following links. Each test resets the shared
 * age band before launching. Buttons are found by their text through a recursive search of the
 * view tree. The main looper is idled after clicks so fragment transactions finish before the
 * assertions. The expected counts and texts come from the bundled dataset.
 */
package org.alsaria.wellwoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.alsaria.wellwoman.main.MainActivity;
import org.alsaria.wellwoman.main.ui.details.DynamicFragment;
import org.alsaria.wellwoman.main.ui.details.WebActivity;
import org.alsaria.wellwoman.main.ui.home.HomeViewModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app as its user drives it from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private MainActivity activity;

    @Before
    public void start() {
        // Reset before the activity is built, since the first section render already reads the
        // band.
        HomeViewModel.ageValue = "";
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Searches depth-first, so buttons come back in child order, with nested groups expanded in
     * place.
     */
    private static List<Button> buttons(ViewGroup group) {
        List<Button> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) found.add((Button) child);
            else if (child instanceof ViewGroup) found.addAll(buttons((ViewGroup) child));
        }
        return found;
    }

    private Button button(ViewGroup group, String text) {
        for (Button button : buttons(group))
            if (button.getText().toString().equals(text)) return button;
        // Fails the test with the missing text rather than returning null.
        throw new AssertionError("no button " + text);
    }

    private RelativeLayout open(ViewGroup from, String tile) {
        button(from, tile).performClick();
        // Fragment commits run on the main looper, and without idling the container would still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof DynamicFragment);
        // Returns the items container so a caller can open a further button from inside the page.
        return fragment.requireView().findViewById(R.id.rlItems);
    }

    @Test
    public void homeShowsOneTilePerTopicInOrder() {
        List<Button> tiles = buttons(activity.findViewById(R.id.list));
        // Fourteen topics in the home data list, in list order.
        assertEquals(14, tiles.size());
        assertEquals("Bone Health", tiles.get(0).getText().toString());
        assertEquals("Menopause", tiles.get(2).getText().toString());
        assertEquals("Web Resources", tiles.get(13).getText().toString());
    }

    @Test
    public void tileOpensSectionBuiltFromDatasetAndBackReturns() {
        RelativeLayout items = open(activity.findViewById(R.id.list), "Bone Health");
        View page = items.getRootView();
        assertEquals("Bone Health", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("All Ages", ((TextView) page.findViewById(R.id.tvAge)).getText().toString());
        // Six items in the Bone Health section, hidden ones included, since filtered text is
        // hidden, not removed.
        assertEquals(6, items.getChildCount());
        assertTrue(items.getChildAt(0) instanceof TextView);
        assertTrue(items.getChildAt(2) instanceof ImageView);
        assertNotNull(((ImageView) items.getChildAt(2)).getDrawable());
        assertTrue(items.getChildAt(3) instanceof TableLayout);
        // each item is anchored below the one before
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) items.getChildAt(3).getLayoutParams();
        assertEquals(items.getChildAt(2).getId(), params.getRules()[RelativeLayout.BELOW]);
        // The back-stack listener in MainActivity has hidden the home.
        assertEquals(View.GONE, activity.findViewById(R.id.home).getVisibility());

        // Popping the section empties the back stack, so the home shows again and the container
        // has no fragment.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home).getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void ageSheetFiltersTextItemsAndRetitles() {
        RelativeLayout items = open(activity.findViewById(R.id.list), "Bone Health");
        TextView ageTitle = items.getRootView().findViewById(R.id.tvAge);
        // Item 4 is age-restricted text, hidden while no band is chosen.
        View overFifty = items.getChildAt(4);
        assertEquals(View.GONE, overFifty.getVisibility());

        ageTitle.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Choosing a band closes the sheet and calls the fragment's onDialogClosed, which retitles
        // the page and rebuilds the items.
        sheet.findViewById(R.id.tv55).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isShowing());
        assertEquals("55+", HomeViewModel.ageValue);
        assertEquals("55+ Ages", ageTitle.getText().toString());
        assertEquals(View.VISIBLE, items.getChildAt(4).getVisibility());
        // Item 1 does not admit the 55+ band and is now hidden.
        assertEquals(View.GONE, items.getChildAt(1).getVisibility());
    }

    @Test
    public void sectionButtonOpensSubSection() {
        RelativeLayout items = open(activity.findViewById(R.id.list), "Bone Health");
        // The button's section key opens a new DynamicFragment whose page has one item.
        items = open(items, "Osteoporosis prevention");
        assertEquals(1, items.getChildCount());
        assertTrue(((TextView) items.getChildAt(0)).getText().toString().startsWith("Stop smoking"));
    }

    @Test
    public void webLinkOpensWebActivity() {
        RelativeLayout items = open(activity.findViewById(R.id.list), "Web Resources");
        button(items, "CDC Women's Health").performClick();
        // Link buttons start WebActivity instead of a fragment; the intent is captured here, not
        // launched.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        // Builds WebActivity from that intent to check that the title and URL extras arrive.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("CDC Women's Health", web.getTitle().toString());
        assertEquals("https://www.cdc.gov/womens-health", shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }
}
