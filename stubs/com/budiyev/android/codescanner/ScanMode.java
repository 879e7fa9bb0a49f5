// Stand-in for the code-scanner library (not served): what the scanner does after a decode.
package com.budiyev.android.codescanner;

public enum ScanMode {
    SINGLE,
    CONTINUOUS,
    PREVIEW
}
