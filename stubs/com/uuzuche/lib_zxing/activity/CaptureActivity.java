package com.uuzuche.lib_zxing.activity;

import android.app.Activity;

/**
 * Stand-in for the zxing scanner library's CaptureActivity (a camera scanner, a device; not served).
 * A plain Activity: the scanner's answer (extras result_type and result_string) is played by the host.
 */
public class CaptureActivity extends Activity {
}
