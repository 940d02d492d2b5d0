// Stand-in for the kiwi popup library (com.kiwi.library, not served): a warning with 取消 and 确定.
// 确定 hands the popup to the listener, which dismisses it; 取消 closes it and tells the listener.
package com.kiwi.library;

import android.app.Activity;

public class PopupTwoUtils extends CenterPopup<PopupTwoUtils> {

    public interface ContentTClickListener {
        void sureClickListener(PopupTwoUtils popupTwoUtils);

        void cancelClickListener();
    }

    public PopupTwoUtils(Activity activity, ContentTClickListener listener) {
        super(activity);
        onButtons(() -> listener.sureClickListener(this), listener::cancelClickListener);
    }

    public PopupTwoUtils setTitle(String text, int colorRes, boolean bold) {
        return title(text, colorRes, bold);
    }
}
