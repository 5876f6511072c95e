/*
 * Gives a dialog view one method, onDestroy, so its owner can release it.
 */
package com.drabevik.photoframe.view.common;

public interface DialogViewMvc {
    void onDestroy();
}
