/*
 * Adds a third, neutral-button callback to the two-button dialog listener.
 */
package org.alsaria.wellwoman.implementor;

public interface NaturalDialogButtonClickListener extends DialogButtonClickListener {
    void onNaturalButtonClick();
}
