// Stand-in for the Umeng share and auth SDK (com.umeng.socialize, not served): the share board's look.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;

    private int menuItemBackgroundShape = BG_SHAPE_NONE;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
        return this;
    }
}
