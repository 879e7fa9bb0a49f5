// Stand-in for the code-scanner library (not served): the auto focus modes.
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE,
    CONTINUOUS
}
