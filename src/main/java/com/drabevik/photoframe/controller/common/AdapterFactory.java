/*
 * Creates the three list adapters, returning each as its abstract type. Every call builds a new
 * instance, and nothing is cached or shared between calls. ViewMvcFactory keeps one of these and
 * passes it on to the screen views it builds.
 */
package com.drabevik.photoframe.controller.common;

import com.drabevik.photoframe.controller.adapter.frames.BrowseFrameAdapter;
import com.drabevik.photoframe.controller.adapter.frames.BrowseFrameAdapterImpl;
import com.drabevik.photoframe.controller.adapter.myworks.MyWorksAdapter;
import com.drabevik.photoframe.controller.adapter.myworks.MyWorksAdapterImpl;
import com.drabevik.photoframe.controller.adapter.stickers.BrowseStickersAdapter;
import com.drabevik.photoframe.controller.adapter.stickers.BrowseStickersAdapterImpl;

public class AdapterFactory {

    /**
     * The native-ad flag is stored by the adapter; the listener gets item taps.
     */
    public BrowseFrameAdapter getBrowseFrameAdapter(boolean isShowNativeAd,
                                                    BrowseFrameAdapterImpl.Listener listener,
                                                    ViewMvcFactory viewMvcFactory) {
        return new BrowseFrameAdapterImpl(isShowNativeAd, listener, viewMvcFactory);
    }

    public MyWorksAdapter getMyWorksAdapter(boolean isShowNativeAd,
                                            MyWorksAdapterImpl.Listener listener,
                                            ViewMvcFactory viewMvcFactory) {
        return new MyWorksAdapterImpl(isShowNativeAd, listener, viewMvcFactory);
    }

    /**
     * Sticker adapters take no native-ad flag.
     */
    public BrowseStickersAdapter getBrowseStickersAdapter(BrowseStickersAdapterImpl.Listener listener,
                                                          ViewMvcFactory viewMvcFactory) {
        return new BrowseStickersAdapterImpl(listener, viewMvcFactory);
    }
}
