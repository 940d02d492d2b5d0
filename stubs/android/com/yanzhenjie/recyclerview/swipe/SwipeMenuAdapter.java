// Stand-in for yanzhenjie SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe): not served here
// (only 1.1.4 is, with another API and an unserved dependency). Only the members the app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter whose rows get the swipe menus: the content view the subclass makes is wrapped, when the
 * recycler view's creator adds menu items for it, and the wrapper is handed to
 * {@link #onCompatCreateViewHolder} as the row's real content view.
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        if (!(parent instanceof SwipeMenuRecyclerView) || ((SwipeMenuRecyclerView) parent).mSwipeMenuCreator == null) {
            return onCompatCreateViewHolder(contentView, viewType);
        }
        SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) parent;
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        recyclerView.mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
        if (leftMenu.mItems.isEmpty() && rightMenu.mItems.isEmpty()) {
            return onCompatCreateViewHolder(contentView, viewType);
        }
        SwipeMenuLayout layout = new SwipeMenuLayout(recyclerView, contentView, leftMenu, rightMenu);
        layout.mViewHolder = onCompatCreateViewHolder(layout, viewType);
        return (VH) layout.mViewHolder;
    }
}
