/*
 * Base for view classes: holds the inflated root view and a set of listeners. Subclasses must call
 * setRootView before findViewById or getContext, which both go through the root view.
 */
package com.drabevik.photoframe.view.common;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ObservableBaseViewMvc<ListenerType> implements ObservableViewMvc<ListenerType> {
    /**
     * A LinkedHashSet keeps registration order for callbacks and ignores a second registration of
     * the same listener.
     */
    private final Set<ListenerType> mListeners = new LinkedHashSet<>();
    private View mRootView;

    @Override
    public View getRootView() {
        return mRootView;
    }

    protected void setRootView(View rootView) {
        mRootView = rootView;
    }

    protected <T extends View> T findViewById(int id) {
        return getRootView().findViewById(id);
    }

    protected Context getContext() {
        return getRootView().getContext();
    }

    protected Set<ListenerType> getListeners() {
        // A read-only view over the live set, so it reflects later register and unregister calls.
        return Collections.unmodifiableSet(mListeners);
    }

    @Override
    public void registerListener(ListenerType listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregisterListener(ListenerType listener) {
        mListeners.remove(listener);
    }
}
