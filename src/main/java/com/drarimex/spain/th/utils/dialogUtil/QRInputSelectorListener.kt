package com.drarimex.spain.th.utils.dialogUtil

/**
 * Told whether a certificate's QR code is to come from a file or from the camera.
 */
interface QRInputSelectorListener {
    fun onLoadFile()
    fun onScanCode()
}
