/*
 * Starts activities from a given activity and at once overrides the transition: a slide for plain
 * starts, a platform fade for starts that expect a result.
 */
package org.alsaria.wellwoman.utils;

import android.app.Activity;
import android.content.Intent;

import org.alsaria.wellwoman.R;

public class NavigatorManager {


    public static void startNewActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_left_end, R.anim.no_animation);
    }

    public static void startNewActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


}
