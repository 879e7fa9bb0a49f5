/*
 * Opens a back-camera scanner and hands the first decoded code back to the calling screen. When a
 * code is read, its text goes into a result Intent under "RESULT" with RESULT_OK. A scanner error
 * sets RESULT_CANCELED instead, and in both cases the activity finishes. onCreate builds the
 * scanner, onResume starts its preview again, and onPause frees the camera while the screen is in
 * the background.
 */
package com.drarimex.spain.th.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drarimex.spain.th.databinding.ActivityBarcodeScannerBinding
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode

class BarcodeScannerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBarcodeScannerBinding
    private var codeScanner: CodeScanner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initQrCodeScanner()
    }

    override fun onResume() {
        super.onResume()
        // Starts the preview again after onPause released it; on first launch initQrCodeScanner
        // has already started it.
        codeScanner?.startPreview()
    }

    override fun onPause() {
        // Called before super.onPause so the camera is freed as the activity leaves the
        // foreground.
        codeScanner?.releaseResources()
        super.onPause()
    }

    private fun initQrCodeScanner(){

        // onCreate calls this on a fresh instance, so the else branch is the usual path.
        if(codeScanner != null){
            codeScanner!!.startPreview()
        } else {

            // Both callbacks share this one Intent; only the decode path adds an extra to it.
            val data = Intent()
            // Parameter: Context, Scanner view
            codeScanner = CodeScanner(this, binding.scannerView)

            codeScanner!!.apply {
                // Use the back camera
                camera = CodeScanner.CAMERA_BACK
                // Supports several barcode formats
                formats = CodeScanner.ALL_FORMATS
                autoFocusMode = AutoFocusMode.CONTINUOUS
                // SINGLE mode decodes once and then stops, which fits the finish() in
                // decodeCallback.
                scanMode = ScanMode.SINGLE // or CONTINUOUS or PREVIEW
                isAutoFocusEnabled = true // Whether to enable auto focus or not
                isFlashEnabled = false // Whether to enable flash or not
                decodeCallback = DecodeCallback {
                    data.putExtra("RESULT", it.text)
                    setResult(RESULT_OK, data)
                    finish()
                }
                errorCallback = ErrorCallback {
                    // No extra is added here, so the caller gets RESULT_CANCELED with no "RESULT"
                    // value.
                    setResult(RESULT_CANCELED, data)
                    finish()
                }
            }

            codeScanner!!.startPreview()
        }

    }
}
