// Stand-in for the kiwi popup library (com.kiwi.library, not served): what PopupOneUtils and PopupTwoUtils
// share, a dialog in the middle of the screen with a message and the buttons 取消 and 确定.
package com.kiwi.library;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class CenterPopup<T extends CenterPopup<T>> {

    final Dialog dialog;
    final TextView title;
    final Button cancel;
    final Button sure;

    CenterPopup(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, pad);
        content.addView(title);
        LinearLayout buttons = new LinearLayout(activity);
        cancel = button(activity, buttons, "取消");
        sure = button(activity, buttons, "确定");
        content.addView(buttons);
        dialog.setContentView(content);
    }

    private static Button button(Activity activity, LinearLayout row, String text) {
        Button b = new Button(activity);
        b.setText(text);
        row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    /** 确定 runs the first action; 取消 closes the popup and runs the second. */
    void onButtons(Runnable sureAction, Runnable cancelAction) {
        sure.setOnClickListener(v -> sureAction.run());
        cancel.setOnClickListener(v -> {
            dismiss();
            cancelAction.run();
        });
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** The message; a colour resource (0 keeps the default) and whether it is bold. */
    T title(String text, int colorRes, boolean bold) {
        title.setText(text);
        color(title, colorRes);
        title.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return self();
    }

    /** The button text ("" keeps 确定), colour resource and text size in sp (0 keeps them). */
    public T setSureTextAndColor(String text, int colorRes, int sizeSp) {
        return label(sure, text, colorRes, sizeSp);
    }

    /** The button text ("" keeps 取消), colour resource and text size in sp (0 keeps them). */
    public T setCancelTextAndColor(String text, int colorRes, int sizeSp) {
        return label(cancel, text, colorRes, sizeSp);
    }

    private T label(Button b, String text, int colorRes, int sizeSp) {
        if (text != null && !text.isEmpty()) {
            b.setText(text);
        }
        color(b, colorRes);
        if (sizeSp > 0) {
            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        return self();
    }

    private static void color(TextView v, int colorRes) {
        if (colorRes != 0) {
            v.setTextColor(v.getResources().getColor(colorRes));
        }
    }

    public T showCenter(Activity activity) {
        if (!activity.isFinishing()) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        }
        return self();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
