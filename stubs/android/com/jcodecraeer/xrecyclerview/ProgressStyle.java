// Stand-in for jcodecraeer XRecyclerView (com.jcodecraeer.xrecyclerview): not served here.
// Only the constants the app names.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallRotate = 7;
    public static final int BallBeat = 17;
    public static final int BallSpinFadeLoader = 22;
}
