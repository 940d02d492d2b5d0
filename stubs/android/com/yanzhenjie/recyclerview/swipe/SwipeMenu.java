// Stand-in for yanzhenjie SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe): not served here
// (only 1.1.4 is, with another API and an unserved dependency). Only the members the app calls.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * One side's menu of a row; items show from left to right in the order added.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> mItems = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }
}
