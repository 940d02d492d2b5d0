// Stand-in for AMap's AMapNaviView (com.amap.api.navi; the served navi jar needs native libraries
// and AMap's servers, and clashes with the maps jar): a plain view where the navigation map would be.
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
