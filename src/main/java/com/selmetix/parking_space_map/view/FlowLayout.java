/*
 * Thin subclass of the zhy FlowLayout whose two constructors only pass their arguments through, so
 * layouts can name it from this package.
 */
package com.selmetix.parking_space_map.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局：子View从左到右排列，一行放不下时换行（与标签库的FlowLayout相同的排法）。
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
