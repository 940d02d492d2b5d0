// Stand-in for MN ZXing's CaptureActivity (com.maning.library.zxing, not served): the QR scanner needs a
// camera, which the host does not have. It shows the scan prompt; the scanned text reaches the caller as
// the host (or the user's device) delivers this activity's result with the extra "ScanResult".
package com.maning.library.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView prompt = new TextView(this);
        prompt.setGravity(Gravity.CENTER);
        prompt.setText("将二维码放入框内，即可自动扫描");
        setContentView(prompt);
    }
}
