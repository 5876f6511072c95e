/*
 * Abstract saved-works adapter handed out by AdapterFactory. Items are image locations as strings,
 * and callers also set list type and ad interval.
 */
package com.drabevik.photoframe.controller.adapter.myworks;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MyWorksAdapter extends RecyclerView.Adapter<MyWorksAdapterImpl.MyWorkViewHolder> {
    public abstract void setMyWorks(List<String> myWorks);

    public abstract void setListType(int listType);

    public abstract void setNativeAdItemInterval(int nativeAdItemInterval);
}
