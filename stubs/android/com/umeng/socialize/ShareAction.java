// Stand-in for the Umeng share and auth SDK (com.umeng.socialize, not served): the share board is a
// plain AlertDialog listing the platforms; picking one shares there (onStart, then onResult).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.lang.ref.WeakReference;

/**
 * Builds the board from the copy of the display list taken in setDisplayList, so later changes to
 * the caller's array do not show. open ignores its ShareBoardConfig and first dismisses any board
 * still showing, whichever instance opened it. Pressing Cancel or dismissing the board calls no
 * listener method, so onError and onCancel are never reached.
 */
public class ShareAction {

    /** The board open now, whichever ShareAction opened it. */
    private static WeakReference<AlertDialog> openBoard;

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms == null ? new SHARE_MEDIA[0] : platforms.clone();
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    // Picking a platform shares nowhere, so the link is not kept.
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public void open(ShareBoardConfig config) {
        close();
        final SHARE_MEDIA[] platforms = displayList;
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = label(platforms[i]);
        }
        AlertDialog board = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA platform = platforms[which];
                        if (listener != null) {
                            listener.onStart(platform);
                            listener.onResult(platform);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        openBoard = new WeakReference<AlertDialog>(board);
        board.show();
    }

    public void close() {
        AlertDialog board = openBoard == null ? null : openBoard.get();
        openBoard = null;
        if (board != null && board.isShowing()) {
            try {
                board.dismiss();
            } catch (IllegalArgumentException e) {
                // its activity's window is already gone
            }
        }
    }

    private static String label(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            default:
                return platform.name();
        }
    }
}
