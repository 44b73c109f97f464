/*
 * Callback for a two-button dialog's positive and negative choices.
 */
package org.alsaria.wellwoman.implementor;

public interface DialogButtonClickListener {
    void onPositiveButtonClick();

    void onNegativeButtonClick();
}
