// Stand-in for yanzhenjie SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe): not served here
// (only 1.1.4 is, with another API and an unserved dependency). Only the members the app calls.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {

    /**
     * @param direction {@link SwipeMenuRecyclerView#LEFT_DIRECTION} or {@link SwipeMenuRecyclerView#RIGHT_DIRECTION}
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
