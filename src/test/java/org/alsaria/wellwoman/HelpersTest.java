/*
 * Robolectric tests for the dialog, preference, toast, snackbar, device-size, navigation and
 * logging helpers, each called as app code would call it. A shared listener records every button
 * callback in order, so one test can show six dialogs in turn and check the whole click sequence
 * at the end. Dialog checks go through shown, which asserts the texts, the icon, that Back leaves
 * the dialog open and that a touch outside cannot cancel it. Then click presses a button and
 * confirms the dialog closed.
 */
package org.alsaria.wellwoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.alsaria.wellwoman.implementor.NaturalDialogButtonClickListener;
import org.alsaria.wellwoman.main.MainActivity;
import org.alsaria.wellwoman.main.ui.details.WebActivity;
import org.alsaria.wellwoman.utils.DialogUtils;
import org.alsaria.wellwoman.utils.LogUtils;
import org.alsaria.wellwoman.utils.NavigatorManager;
import org.alsaria.wellwoman.utils.Preferences;
import org.alsaria.wellwoman.utils.Utils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The helpers, called as a caller inside the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private Activity activity;
    private final List<String> clicks = new ArrayList<>();
    /**
     * Adds "positive", "negative" or "natural" per callback; clicks starts empty in every test
     * because JUnit builds a new instance for each.
     */
    private final NaturalDialogButtonClickListener listener = new NaturalDialogButtonClickListener() {
        public void onPositiveButtonClick() { clicks.add("positive"); }
        public void onNegativeButtonClick() { clicks.add("negative"); }
        public void onNaturalButtonClick() { clicks.add("natural"); }
    };

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Checks the texts, that Back and a touch outside leave it open, and returns it. */
    private static AlertDialog shown(String title, String message, String positive, String negative) {
        // Takes the most recently shown dialog, so it must be called right after the helper that
        // opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, text(dialog, R.id.alertTitle));
        assertEquals(message, text(dialog, android.R.id.message));
        assertEquals(positive, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(negative, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(android.R.id.icon).getVisibility());
        // A cancelable dialog would close on Back, so still showing proves this one is not
        // cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        return dialog;
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so work posted by the click runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogsShowTheirTextsAndOnlyAButtonClosesThem() {
        DialogUtils.showLogoutConformationDialog(activity, listener);
        click(shown("Alert", "Do you want to log out?", "Yes", "No"), DialogInterface.BUTTON_POSITIVE);
        DialogUtils.showCallPermissionConformationDialog(activity, listener);
        click(shown("Well Woman", "The app needs permission to make a call.", "Continue", "Skip"), DialogInterface.BUTTON_NEGATIVE);
        // The last argument toggles the icon; true keeps it visible, as shown checks.
        DialogUtils.showConfirmationDialog(activity, listener, "Title", "Message", "OK", "Cancel", true);
        click(shown("Title", "Message", "OK", "Cancel"), DialogInterface.BUTTON_POSITIVE);
        DialogUtils.showRequestConfirmationDialog(activity, listener, "Send it?");
        click(shown("Alert", "Send it?", "Yes", "No"), DialogInterface.BUTTON_NEGATIVE);
        DialogUtils.showCommonConfirmationDialog(activity, listener, "Delete", "Delete it?");
        click(shown("Delete", "Delete it?", "Yes", "No"), DialogInterface.BUTTON_POSITIVE);
        // The third button text labels the neutral button, which calls onNaturalButtonClick.
        DialogUtils.showNaturalConfirmationDialog(activity, listener, "Save it?", "Save", "Discard", "Later");
        AlertDialog natural = shown("Alert", "Save it?", "Save", "Discard");
        assertEquals("Later", natural.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        click(natural, DialogInterface.BUTTON_NEUTRAL);
        // One entry per click in call order, proving each button reaches its own callback.
        assertEquals(List.of("positive", "negative", "positive", "negative", "positive", "natural"), clicks);
    }

    @Test
    public void dialogWithoutListenerOrIconOnlyCloses() {
        // With a null listener and the icon flag false, the icon is gone and a click closes the
        // dialog with no callback.
        DialogUtils.showConfirmationDialog(activity, null, "", "Message", "OK", "Cancel", false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(android.R.id.icon).getVisibility());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(clicks.isEmpty());
    }

    @Test
    public void preferencesReadBackWhatIsPutUntilRemovedOrCleared() {
        // Two Preferences objects, built from the application and from the activity, read the same
        // stored values.
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        preferences.putInt("count", 3);
        preferences.putString("name", "Ann");
        preferences.putBoolean("seen", true);
        assertEquals(Integer.valueOf(3), new Preferences(activity).getInt("count"));
        assertEquals("Ann", preferences.getString("name"));
        assertTrue(preferences.getBoolean("seen"));
        preferences.remove("name");
        // A removed or missing string reads back as "". After clear, a missing int reads 0 and a
        // missing boolean reads false.
        assertEquals("", preferences.getString("name"));
        assertEquals(Integer.valueOf(3), preferences.getInt("count"));
        preferences.clear();
        assertEquals(Integer.valueOf(0), preferences.getInt("count"));
        assertFalse(preferences.getBoolean("seen"));
    }

    @Test
    public void toastShowsTextButNotAnEmptyOne() {
        // Empty and null texts show no toast at all.
        Utils.makeToast(activity, "");
        Utils.makeToast(activity, null);
        assertEquals(0, ShadowToast.shownToastCount());
        Utils.makeToast(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    private TextView snackbarText() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.snackbar_text);
    }

    private void assertColouredSnackbar(String message) {
        // Checks for white text on a colorPrimary background; the background is on the text view's
        // grandparent in the snackbar layout.
        TextView text = snackbarText();
        assertEquals(message, text.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorWhite), text.getCurrentTextColor());
        View snackbar = (View) text.getParent().getParent();
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), ((ColorDrawable) snackbar.getBackground()).getColor());
    }

    @Test
    public void snackBarsShowTheMessageInTheAppColours() {
        Utils.showSnackBar("On a view", activity.findViewById(R.id.list));
        assertColouredSnackbar("On a view");
        // After five seconds the snackbar has been dismissed, so its text view is no longer found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(snackbarText());

        // The activity overload shows the same styled snackbar without a view chosen by the
        // caller.
        Utils.showSnackBar("On the activity", activity);
        assertColouredSnackbar("On the activity");
    }

    @Test
    public void indefiniteSnackBarStays() {
        Utils.showSnackBarIndefinite("Offline", activity.findViewById(R.id.list));
        // Thirty seconds later the indefinite snackbar is still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Offline", snackbarText().getText().toString());
    }

    @Test
    public void phoneIsNoTabletAndSevenInchesIs() {
        // 360dp wide counts as a phone and 600dp wide as a tablet; each case needs a fresh
        // activity to pick up the new qualifiers.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        assertFalse(Utils.isDeviceTablet(Robolectric.setupActivity(MainActivity.class)));
        RuntimeEnvironment.setQualifiers("w600dp-h960dp-mdpi");
        assertTrue(Utils.isDeviceTablet(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void startForResultKeepsRequestCodeAndFades() {
        Intent intent = new Intent(activity, WebActivity.class);
        // Expects the intent and request code to pass through unchanged, and a fade-in and
        // fade-out transition to be set.
        NavigatorManager.startNewActivityForResult(activity, intent, 7);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(intent, started.intent);
        assertEquals(android.R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(android.R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void printWritesToTheLogUnderTheKey() {
        // Print logs at debug level under the given tag.
        LogUtils.Print("WellWoman", "opened");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("WellWoman").get(0);
        assertEquals(Log.DEBUG, item.type);
        assertEquals("opened", item.msg);
    }
}
