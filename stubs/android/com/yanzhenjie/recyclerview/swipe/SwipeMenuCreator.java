// Stand-in for yanzhenjie SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe): not served here
// (only 1.1.4 is, with another API and an unserved dependency). Only the members the app calls.
package com.yanzhenjie.recyclerview.swipe;

/**
 * Called once for each row view created, to fill that row's left and right menus.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
