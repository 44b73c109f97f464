/*
 * Callback a caller implements to act once a dialog has closed.
 */
package org.alsaria.wellwoman.implementor;

public interface DialogCloseListener {
    void onDialogClosed();
}
