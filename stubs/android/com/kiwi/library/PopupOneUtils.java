// Stand-in for the kiwi popup library (com.kiwi.library, not served): a question with 取消 and 确定.
// 确定 hands the popup to the listener, which dismisses it; 取消 closes it and tells the listener.
package com.kiwi.library;

import android.app.Activity;

public class PopupOneUtils extends CenterPopup<PopupOneUtils> {

    public interface ContentClickListener {
        void sureClickListener(PopupOneUtils popupOneUtils);

        void cancelClickListener();
    }

    public PopupOneUtils(Activity activity, ContentClickListener listener) {
        super(activity);
        onButtons(() -> listener.sureClickListener(this), listener::cancelClickListener);
    }

    public PopupOneUtils setTitleAndColor(String text, int colorRes, boolean bold) {
        return title(text, colorRes, bold);
    }
}
