// Stand-in for xiasuhuei321's LoadingDialog (com.xiasuhuei321.loadingdialog.view, not served): a plain
// android.app.Dialog with a spinner and a text; the members the app calls.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

    private final Context context;
    private final Dialog dialog;
    private final TextView textView;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        content.addView(spinner, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("加载中...");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = pad / 2;
        content.addView(textView, textParams);

        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
        setInterceptBack(true);
    }

    /** The text shown under the spinner. */
    public LoadingDialog setLoadingText(String text) {
        textView.setText(text);
        return this;
    }

    /** When true (the default) the back key does not close the dialog; when false it does. */
    public LoadingDialog setInterceptBack(boolean interceptBack) {
        dialog.setCancelable(!interceptBack);
        return this;
    }

    /** The text for a failed load; no failure is shown (close() just closes the dialog), so it is not kept. */
    public LoadingDialog setFailedText(String text) {
        return this;
    }

    public void show() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return; // a window can no longer be added to this activity
            }
        }
        dialog.show();
    }

    public void close() {
        if (!dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the activity's window is already gone
        }
    }
}
