/*
 * Contract for a view that exposes its root view and accepts listeners.
 */
package com.drabevik.photoframe.view.common;

import android.view.View;

public interface ObservableViewMvc<ListenerType> {
    View getRootView();

    void registerListener(ListenerType listener);

    void unregisterListener(ListenerType listener);
}
