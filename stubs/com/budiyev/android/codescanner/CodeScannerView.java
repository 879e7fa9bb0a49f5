// Stand-in for the code-scanner library (not served): the camera preview, here a plain view. What
// the camera would read is handed to it with onCodeRead.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.Result;

public class CodeScannerView extends View {
    private CodeScanner codeScanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCodeScanner(CodeScanner codeScanner) {
        this.codeScanner = codeScanner;
    }

    /** The camera read a code: the scanner of this view decodes it. */
    public void onCodeRead(Result result) {
        if (codeScanner != null) {
            codeScanner.decoded(result);
        }
    }
}
