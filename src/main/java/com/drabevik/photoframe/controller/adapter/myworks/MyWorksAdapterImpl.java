/*
 * Binds a list of saved-image locations to MyWorkItemView views made by ViewMvcFactory and passes
 * item taps on to one Listener. MyWorkActivity supplies absolute file paths sorted newest first,
 * and position i shows the i-th path unchanged. Each holder's item view is registered with this
 * adapter once, at creation, so the adapter is the only relay from the items to the screen. List
 * type, ad interval and the native-ad flag are stored as given.
 */
package com.drabevik.photoframe.controller.adapter.myworks;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.view.screen.my_work.MyWorkItemView;

import java.util.ArrayList;
import java.util.List;

public class MyWorksAdapterImpl extends MyWorksAdapter implements MyWorkItemView.Listener {

    public interface Listener {
        void onWorkItemClicked(String itemLocation);
    }

    public static class MyWorkViewHolder extends RecyclerView.ViewHolder {
        private final MyWorkItemView mViewMvc;

        MyWorkViewHolder(MyWorkItemView viewMvc) {
            super(viewMvc.getRootView());
            mViewMvc = viewMvc;
        }
    }

    private final Listener mListener;
    private final ViewMvcFactory mViewMvcFactory;
    /**
     * setMyWorks refills this list from the caller's, so later edits to the caller's list are not
     * seen until it is set again.
     */
    private final List<String> mMyWorks = new ArrayList<>();
    // native ad rows are served by the ad network, kept as given
    private final boolean mIsShowNativeAd;
    private int mListType;
    private int mNativeAdItemInterval;

    public MyWorksAdapterImpl(boolean isShowNativeAd, Listener listener, ViewMvcFactory viewMvcFactory) {
        mIsShowNativeAd = isShowNativeAd;
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setMyWorks(List<String> myWorks) {
        mMyWorks.clear();
        mMyWorks.addAll(myWorks);
        // A full refresh, because MyWorkActivity rebinds the whole folder listing on every
        // onStart.
        notifyDataSetChanged();
    }

    @Override
    public void setListType(int listType) {
        mListType = listType;
    }

    @Override
    public void setNativeAdItemInterval(int nativeAdItemInterval) {
        mNativeAdItemInterval = nativeAdItemInterval;
    }

    @NonNull
    @Override
    public MyWorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unlike frame items, work items are built from the parent alone, with no layout manager.
        MyWorkItemView viewMvc = mViewMvcFactory.getMyWorkItemView(parent);
        viewMvc.registerListener(this);
        return new MyWorkViewHolder(viewMvc);
    }

    @Override
    public void onBindViewHolder(@NonNull MyWorkViewHolder holder, int position) {
        // The string goes to the item view as is; an empty folder never reaches here because
        // MyWorkActivity binds the empty item instead.
        holder.mViewMvc.bindImage(mMyWorks.get(position));
    }

    @Override
    public int getItemCount() {
        return mMyWorks.size();
    }

    @Override
    public void onWorkItemClicked(String imageLocation) {
        // The location reported by the item view is forwarded unchanged; MyWorkActivity puts it
        // into ShareActivity's image-path extra.
        mListener.onWorkItemClicked(imageLocation);
    }
}
