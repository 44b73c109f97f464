/*
 * Static helpers for user feedback and screen size: short toasts that skip empty text, snackbars
 * coloured with the primary colour and white text on a given view or an activity's content view,
 * an unstyled indefinite snackbar, and a tablet check based on the screen's physical diagonal.
 */
package org.alsaria.wellwoman.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import org.alsaria.wellwoman.R;

public class Utils {

    private static final String TAG = "Utils";

    public static void makeToast(Context context, String message) {
        // A null or zero-length message shows nothing, so callers may pass an empty string safely.
        if (!Utils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static void showSnackBar(String message, View coordinatorLayout) {
        if (coordinatorLayout != null) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(coordinatorLayout.getContext(), R.color.colorPrimary));
            // The message view is found by its snackbar_text id so its text can be made white.
            TextView tv = snackbarView.findViewById(R.id.snackbar_text);
            tv.setTextColor(ContextCompat.getColor(coordinatorLayout.getContext(), R.color.colorWhite));
            snackbar.show();
        }
    }

    public static void showSnackBar(String message, Activity activity) {
        // Nothing is shown for a null or finishing activity, or when it has no content view to
        // anchor the bar.
        if ((activity != null) && (!activity.isFinishing())) {
            if (activity.findViewById(android.R.id.content) != null) {
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                TextView tv = snackbarView.findViewById(R.id.snackbar_text);
                tv.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                snackbar.show();
            }
        }
    }

    /**
     * No null check or colouring here, and the bar stays until dismissed or replaced.
     */
    public static void showSnackBarIndefinite(String message, View coordinatorLayout) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_INDEFINITE).show();
    }

    public static boolean isDeviceTablet(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Pixels over dots per inch give inches per axis; 1080 by 1920 pixels at 420 dpi gives
        // about 2.57 by 4.57 inches, a diagonal near 5.24.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        // Diagonals of 6.5 inches or more count as tablets, so the 5.24-inch example does not.
        return diagonalInches >= 6.5;
    }
}
