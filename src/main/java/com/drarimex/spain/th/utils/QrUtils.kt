/*
 * Pulls QR code text out of a picked image or PDF, or out of a scanner's result Intent.
 * codeFromResult picks the route by request code and MIME type. imageRenderer and pdfRenderer turn
 * the file into bitmaps, and both pass them to scanQRsFromBitmap, which runs ZXing's multi-QR
 * reader. Only a file holding exactly one code yields text. No code, or several codes, give null
 * plus a message: a dialog for images, a Toast for PDFs.
 */
package com.drarimex.spain.th.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.widget.Toast
import com.drarimex.spain.th.R
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.utils.constants.Constants
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

class QrUtils {

    companion object {

        /**
         * Opens the URI read-only. If a file exists at the URI's path, it is opened directly;
         * otherwise the ContentResolver opens the URI in "r" mode. A FileNotFoundException is
         * printed and leads to null, and a URI with no path throws at the !!.
         */
        @JvmStatic
        private fun getSeekableFileDescriptor(uri: Uri, context: Context): ParcelFileDescriptor? {
            val path = uri.path
            val file = File(path!!)
            var pfd: ParcelFileDescriptor? = null
            if (file.exists()) {
                try {
                    pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                val contentResolver: ContentResolver = context.contentResolver
                try {
                    var fd = contentResolver.openFileDescriptor(uri, "r")
                    pfd = fd
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
            return pfd
        }

        /**
         * Decodes the whole image into one bitmap and accepts it only when exactly one QR code is
         * found.
         */
        @JvmStatic
        fun imageRenderer(context: Context, uri: Uri?): String? {
            var codes: List<String> = ArrayList()
            val options = BitmapFactory.Options()
            val contentResolver: ContentResolver = context.contentResolver
            val stream: InputStream? = contentResolver.openInputStream(uri!!)
            // decodeStream gives null for data it cannot decode. That leaves codes empty, so the
            // not-supported dialog is shown.
            val bitmap = BitmapFactory.decodeStream(stream, null, options)
            stream?.close()
            bitmap?.let {
                codes = scanQRsFromBitmap(it)
            }
            return when {
                codes.size == 1 -> codes[0]
                codes.isEmpty() -> {
                    showDCCErrorDialog(context, context.getString(R.string.dialog_dcc_not_supported_file_error))
                    null
                }
                else -> {
                    showDCCErrorDialog(context, context.getString(R.string.multiple_qr_error))
                    null
                }
            }
        }

        /**
         * Renders every PDF page and counts the QR codes across the whole document.
         */
        @JvmStatic
        fun pdfRenderer(context: Context, uri: Uri): String? {
            val renderedPagesBitmaps = ArrayList<Bitmap>()
            val listQrCodes = ArrayList<String>()
            val fileDescriptor: ParcelFileDescriptor? = getSeekableFileDescriptor(uri, context)
            val renderer = try {
                // A null descriptor makes the !! throw NullPointerException. It is caught below,
                // where close on null does nothing, and then rethrown.
                PdfRenderer(fileDescriptor!!)
            } catch (e: Exception) {
                fileDescriptor?.close()
                throw e
            }
            // use closes the renderer, and with it the descriptor, also when a page fails.
            renderer.use {
                val numOfPages: Int = it.pageCount
                for (i in 0 until numOfPages) {
                    val b: Bitmap
                    // The first block renders the page and the second stores the bitmap and closes
                    // the page. PdfRenderer allows only one open page at a time, so each page must
                    // be closed before the next openPage.
                    renderer.openPage(i).also { page ->
                        // Render at double resolution to help QR detection
                        b = Bitmap.createBitmap(
                            page.width * 2,
                            page.height * 2,
                            Bitmap.Config.ARGB_8888
                        )
                        page.render(b, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                    }.also { page ->
                        renderedPagesBitmaps.add(b)
                        page.close()
                    }
                }
            }
            // Scanning starts only after all pages are rendered, so every page bitmap is held in
            // memory at once. scanQRsFromBitmap doubles each bitmap again. A 595 by 842 point page
            // becomes 1190 by 1684 pixels here and 2380 by 3368 pixels for decoding.
            renderedPagesBitmaps.forEach {
                for (code in scanQRsFromBitmap(it))
                    listQrCodes.add(code)
            }
            // Codes are counted over all pages together. Two pages with one code each therefore
            // give the multiple-QR Toast and null.
            when (listQrCodes.size) {
                0 -> {
                    Toast.makeText(context, context.getString(R.string.dialog_dcc_not_supported_file_error), Toast.LENGTH_SHORT).show()
                }
                1 -> {
                    return listQrCodes[0]
                }
                else -> {
                    Toast.makeText(context, context.getString(R.string.multiple_qr_error), Toast.LENGTH_SHORT).show()
                }
            }
            return null
        }

        /**
         * Upscales the bitmap twice in each direction with filtering, then returns every QR text
         * ZXing finds. The result is empty when none is found or decoding fails.
         */
        @JvmStatic
        fun scanQRsFromBitmap(orBitmap: Bitmap): List<String> {
            var codes: MutableList<String> = ArrayList()
            val bitmap = Bitmap.createScaledBitmap(
                orBitmap,
                orBitmap.width * 2,
                orBitmap.height * 2,
                true
            )
            // Holds one ARGB int per pixel. For 2380 by 3368 pixels that is about 8 million ints,
            // roughly 32 MB.
            val intArray =
                IntArray(bitmap.width * bitmap.height)

            bitmap.getPixels(
                intArray,
                0,
                bitmap.width,
                0,
                0,
                bitmap.width,
                bitmap.height
            )

            val source: LuminanceSource =
                RGBLuminanceSource(
                    bitmap.width,
                    bitmap.height,
                    intArray
                )
            val bBitmap = BinaryBitmap(HybridBinarizer(source))
            val reader = QRCodeMultiReader()

            val hints = java.util.HashMap<DecodeHintType, Any>()
            // TRY_HARDER makes ZXing spend more time searching for codes.
            hints[DecodeHintType.TRY_HARDER] = true

            try {
                // decodeMultiple throws NotFoundException when no code is present. The catch logs
                // it, and the empty list is returned.
                val results = reader.decodeMultiple(bBitmap, hints)
                codes = ArrayList()
                for (result in results) {
                    if (result.text != null) {
                        result.text?.let { codes.add(it) }
                    }
                }
            } catch (e: java.lang.Exception) {
                Log.e("QrTest", "Error decoding image to QR codes", e)
            }
            return codes
        }

        /**
         * The QR text that a file pick (request 101) or a scan (request 102) brought back, or
         * null. An image or PDF is read for its code; any other file shows the not-supported
         * dialog.
         */
        @JvmStatic
        fun codeFromResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?): String? = when {
            // The try covers both renderers. Any exception from them, including the !! on the URI
            // or PDF parsing errors, becomes the not-supported dialog and null.
            requestCode == Constants.LOAD_FILE_REQUEST_CODE && data?.data != null -> try {
                val uri = data.data!!
                // A URI whose type cannot be resolved is treated as an empty type and falls to the
                // not-supported branch.
                val mimeType = context.contentResolver.getType(uri) ?: ""
                when {
                    mimeType.contains("image/") -> imageRenderer(context, uri)
                    mimeType == "application/pdf" -> pdfRenderer(context, uri)
                    else -> null.also { showDCCErrorDialog(context, context.getString(R.string.dialog_dcc_not_supported_file_error)) }
                }
            } catch (e: Exception) {
                null.also { showDCCErrorDialog(context, context.getString(R.string.dialog_dcc_not_supported_file_error)) }
            }
            // Scanner text is read from the "RESULT" extra only when the scan returned RESULT_OK.
            // A null Intent gives null.
            requestCode == Constants.BARCODE_SCANNER_REQUEST_CODE && resultCode == Activity.RESULT_OK -> data?.getStringExtra("RESULT")
            else -> null
        }

        /**
         * The context must be a BaseActivity; any other context makes the cast throw
         * ClassCastException. The dialog shows the error icon and a single accept button.
         */
        @JvmStatic
        private fun showDCCErrorDialog(context: Context, message: String) {
            (context as BaseActivity).showSimpleAlertDialog(
                ModalImage.WRONG_ICON,
                null,
                message,
                context.getString(R.string.btn_accept),
                null,
                false
            )
        }
    }
}
