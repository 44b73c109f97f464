/*
 * Builds AndroidX alert dialogs for yes/no, continue/skip and three-button confirmations; each
 * button first dismisses the dialog and then calls the optional listener. Every dialog shown here
 * ignores outside taps and the Back key, so pressing a button is the only way to close it. The
 * request, common and call-permission variants all pass their texts to showConfirmationDialog.
 */
package org.alsaria.wellwoman.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import org.alsaria.wellwoman.R;
import org.alsaria.wellwoman.implementor.DialogButtonClickListener;
import org.alsaria.wellwoman.implementor.NaturalDialogButtonClickListener;

public class DialogUtils {

    /**
     * Uses the alert_title string as the title, with yes and no buttons.
     */
    public static void showRequestConfirmationDialog(Context mContext, DialogButtonClickListener mClickListener, String message) {
        showCommonConfirmationDialog(mContext, mClickListener, mContext.getResources().getString(R.string.alert_title), message);
    }
    /**
     * Shows a fixed title and the logout message, with yes and no buttons wired to the listener.
     */
    public static void showLogoutConformationDialog(Context mContext, DialogButtonClickListener mClickListener) {
        // create an alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle);
        builder.setTitle(mContext.getResources().getString(R.string.alert_title));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(mContext.getResources().getString(R.string.dialog_logout));
        builder.setPositiveButton(mContext.getResources().getString(R.string.yes), (dialogInterface, i) -> {
            // The dialog is dismissed before the listener runs; with a null listener the button
            // only closes the dialog.
            dialogInterface.dismiss();
            if (mClickListener != null)
                mClickListener.onPositiveButtonClick();

        });
        builder.setNegativeButton(mContext.getResources().getString(R.string.no), (dialogInterface, i) -> {
            dialogInterface.dismiss();

            if (mClickListener != null)
                mClickListener.onNegativeButtonClick();

        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();


        // An outside tap is ignored here, and setCancelable(false) below also blocks Back, so
        // neither path can end the dialog without a callback.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(false);
        dialog.show();


    }

    /**
     * Uses the app name as the title, with continue and skip buttons and the launcher icon.
     */
    public static void showCallPermissionConformationDialog(Context mContext, DialogButtonClickListener mClickListener) {
        String title = mContext.getResources().getString(R.string.app_name);
        String message = mContext.getResources().getString(R.string.call_permission_msg);
        String positiveText = mContext.getString(R.string.text_continue);
        String negativeText = mContext.getResources().getString(R.string.skip);
        boolean showIcon = true;
        showConfirmationDialog(mContext, mClickListener, title, message, positiveText, negativeText, showIcon);
    }


    public static void showCommonConfirmationDialog(Context mContext, DialogButtonClickListener mClickListener, String title, String message) {
        showConfirmationDialog(mContext, mClickListener, title, message, mContext.getResources().getString(R.string.yes), mContext.getResources().getString(R.string.no), true);
    }

    /**
     * An empty title leaves the dialog without one; title must not be null, because equals is
     * called on it. showIcon adds the launcher icon.
     */
    public static void showConfirmationDialog(Context mContext, DialogButtonClickListener mClickListener, String title, String message, String positiveText, String negativeText, boolean showIcon) {
        // create an alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle);
        if (!title.equals(""))
            builder.setTitle(title);
        if (showIcon)
            builder.setIcon(R.mipmap.ic_launcher);

        builder.setMessage(message);

        builder.setPositiveButton(positiveText, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            if (mClickListener != null)
                mClickListener.onPositiveButtonClick();

        });
        builder.setNegativeButton(negativeText, (dialogInterface, i) -> {
            dialogInterface.dismiss();

            if (mClickListener != null)
                mClickListener.onNegativeButtonClick();

        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();


        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(false);
        dialog.show();


    }

    /**
     * Unlike the others, this builder takes no style, so the context's default alert theme
     * applies. The neutral button calls onNaturalButtonClick.
     */
    public static void showNaturalConfirmationDialog(Context mContext, NaturalDialogButtonClickListener mClickListener, String message, String positiveButtonLabel, String negativeButtonLabel, String naturalButtonLabel) {
        // create an alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(mContext.getResources().getString(R.string.alert_title));
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setMessage(message);

        builder.setPositiveButton(positiveButtonLabel, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            if (mClickListener != null)
                mClickListener.onPositiveButtonClick();

        });
        builder.setNegativeButton(negativeButtonLabel, (dialogInterface, i) -> {
            dialogInterface.dismiss();

            if (mClickListener != null)
                mClickListener.onNegativeButtonClick();

        });
        builder.setNeutralButton(naturalButtonLabel, (dialogInterface, i) -> {
            dialogInterface.dismiss();

            if (mClickListener != null)
                mClickListener.onNaturalButtonClick();

        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();


        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(false);
        dialog.show();


    }
}
