/*
 * Contract for the share screen: share targets are passed as Android package names, with ALL as a
 * marker that names no single app, and bindImage also decides whether the delete action is
 * offered.
 */
package com.drabevik.photoframe.view.screen.share;

import com.drabevik.photoframe.view.common.ObservableViewMvc;

public interface ShareView extends ObservableViewMvc<ShareView.Listener> {

    String FB = "com.facebook.katana";
    String INSTA = "com.instagram.android";
    String WHATS_APP = "com.whatsapp";
    String ALL = "all";

    void onDestroy();

    void bindImage(String imageLocation, boolean isAllowDeletion);

    interface Listener {
        void onImageShare(String packageName);

        void onImageDeleteMenuClicked(String imageLocation);
    }
}
