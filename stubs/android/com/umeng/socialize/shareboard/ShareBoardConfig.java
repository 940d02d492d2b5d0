// Stand-in for the Umeng share and auth SDK (com.umeng.socialize, not served): the share board's look.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;

    // The board is a plain list, so the item shape changes nothing.
    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }
}
