// Stand-in for the code-scanner library (not served): told of a scanner error.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable error);
}
