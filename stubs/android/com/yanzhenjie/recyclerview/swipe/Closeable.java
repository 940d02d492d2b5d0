// Stand-in for yanzhenjie SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe): not served here
// (only 1.1.4 is, with another API and an unserved dependency). Only the members the app calls.
package com.yanzhenjie.recyclerview.swipe;

/**
 * The row whose menu item was clicked; closes its menu.
 */
public interface Closeable {

    void smoothCloseMenu();

    void smoothCloseRightMenu();
}
