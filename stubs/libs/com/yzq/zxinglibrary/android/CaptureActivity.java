// Stand-in for the scanner screen of com.yzq.zxinglibrary (not served; the camera is a device): with
// no camera to read from, it closes at once with no result.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
