/*
 * Shows one stored certificate record, picked by the DCC_ID intent extra, as a card with a QR
 * code, and lets the user fetch it as a .pkpass wallet file. onCreate reads the id and makes sure
 * a Realm is open. initView then decodes the stored string with CborDecoder and Gson into an
 * Eudgc, fills the card from the first vaccination, test or recovery entry, and draws the QR code.
 * Tapping the wallet area asks for a language, posts the string to the wallet service, writes the
 * returned Base64 pass to the external cache and opens it with ACTION_VIEW. Every written pass is
 * tracked in filesToDelete and removed on the next wallet tap or in onDestroy.
 */
package com.drarimex.spain.th.ui.dccActivity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider

import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.api.models.GetWalletRequest
import com.drarimex.spain.th.databinding.ActivityDccBinding
import com.drarimex.spain.th.databinding.CardDccBinding
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.euLibsUtils.CborDecoder
import com.drarimex.spain.th.euLibsUtils.model.Eudgc
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.utils.MasterDataSerializer
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.hbb20.CCPCountry

import io.realm.Realm

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DCCActivity : BaseActivity() {
    private lateinit var binding: ActivityDccBinding
    private lateinit var cardViewBinding: CardDccBinding
    private val context: Context = this
    /**
     * Passes written by onBase64PkPassReceived that are still on disk; only deleteTemporalFiles
     * empties it.
     */
    private val filesToDelete: ArrayList<File> = ArrayList()
    /**
     * Stays -1 when the starting intent carries no DCC_ID extra.
     */
    private var dccId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dccId = intent.getIntExtra("DCC_ID", -1)

        binding = ActivityDccBinding.inflate(layoutInflater)
        setContentView(binding.root)

        cardViewBinding = binding.cardDcc

        // A default Realm is opened only when the base activity has none, so initView's database
        // lookup has an instance to query.
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }

        initView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun initView() {
        // The full stored string is kept because it is both the source for decoding and the exact
        // text later drawn as the QR code and sent to the wallet service.
        val qrCode: String = FormDBHelper.getCCD(realm, dccId).data

        // The first four characters are dropped and only the rest is passed to the CBOR decoder.
        val cborCode = qrCode.substring(4)
        val cborObject = CborDecoder.getJsonToJava(cborCode)

        try {
            val gson = Gson()
            val cert = gson.fromJson(cborObject, Eudgc::class.java)

            cardViewBinding.tvName.text = "${cert.nam.gn} ${cert.nam.fn}"

            // Only one branch runs, in the order vaccination, test, recovery, and each reads only
            // index 0, so extra entries are ignored; with all three lists empty or null the card
            // keeps its layout defaults.
            if (cert.v != null && cert.v.size > 0) {
                setFlag(cert.v[0].co)

                cardViewBinding.tvDateTitle.setText(R.string.dcc_date_title_vaccination)
                cardViewBinding.tvField1Title.setText(R.string.dcc_field_1_title_vaccine)
                cardViewBinding.tvField2Title.setText(R.string.dcc_field_2_title_vaccine)
                cardViewBinding.tvType.setText(R.string.dcc_type_vaccination)
                cardViewBinding.tvDate.text = cert.v[0].dt

                val vaccineId = cert.v[0].ma
                val vaccineText = MasterDataSerializer.getVaccineNameByCode(this, vaccineId)
                // A blank or null lookup result leaves the field at its layout default rather than
                // showing an empty value.
                if (!vaccineText.isNullOrBlank()) cardViewBinding.tvField1.text = vaccineText

                cardViewBinding.tvField2.text = resources.getString(R.string.dcc_field_2_vaccination, cert.v[0].dn, cert.v[0].sd)

                cardViewBinding.tvIssuer.text = cert.v[0].`is`
                cardViewBinding.tvDccId.text = cert.v[0].ci
            } else if (cert.t != null && cert.t.size > 0) {
                setFlag(cert.t[0].co)

                cardViewBinding.tvDateTitle.setText(R.string.dcc_date_title_test)
                cardViewBinding.tvField1Title.setText(R.string.dcc_field_1_title_test)
                cardViewBinding.tvField2Title.setText(R.string.dcc_field_2_title_test)
                cardViewBinding.tvType.setText(R.string.dcc_type_test)
                cardViewBinding.tvDate.text = cert.t[0].sc

                val testCode = cert.t[0].tt
                val testText = MasterDataSerializer.getDiagnosticTestTypeNameByCode(this, testCode)
                if (!testText.isNullOrBlank()) cardViewBinding.tvField1.text = testText

                val col1Code = cert.t[0].tr
                // Any result code other than these two leaves the second field untouched.
                when (col1Code) {
                    "260373001" -> cardViewBinding.tvField2.setText(R.string.dcc_field_2_test_detected)
                    "260415000" -> cardViewBinding.tvField2.setText(R.string.dcc_field_2_test_not_detected)
                }

                cardViewBinding.tvIssuer.text = cert.t[0].`is`
                cardViewBinding.tvDccId.text = cert.t[0].ci
            } else if (cert.r != null && cert.r.size > 0) {
                setFlag(cert.r[0].co)

                cardViewBinding.tvDateTitle.setText(R.string.dcc_date_title_recovery)
                cardViewBinding.tvField1Title.setText(R.string.dcc_field_1_title_recovery)
                cardViewBinding.tvField2Title.setText(R.string.dcc_field_2_title_recovery)
                cardViewBinding.tvType.setText(R.string.dcc_type_recovery)
                cardViewBinding.tvDate.text = cert.r[0].fr
                cardViewBinding.tvField1.text = cert.r[0].df
                cardViewBinding.tvField2.text = cert.r[0].du

                cardViewBinding.tvIssuer.text = cert.r[0].`is`
                cardViewBinding.tvDccId.text = cert.r[0].ci
            }

            // This runs after the branches, so an exception in any of them, such as setFlag
            // finding no match, skips the QR image as well.
            cardViewBinding.ivQrCode.setImageBitmap(encodeAsBitmap(qrCode))

        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.ibBack.setOnClickListener { onBackPressed() }
        // Earlier passes are deleted before each new request, so at most one fetched pass is
        // normally kept between taps.
        cardViewBinding.llWallet.setOnClickListener {
            deleteTemporalFiles()

            showAlertDialog(
                ModalImage.INFO_ICON, null, getString(R.string.dcc_wallet_dialog_add_message),
                getString(R.string.dcc_wallet_dialog_add_english_btn),
                getString(R.string.dcc_wallet_dialog_add_spanish_btn),
                object : AlertDialogListener {
                    // The cancel button carries the English label and the accept button the
                    // Spanish one, so each maps to its own locale code.
                    override fun cancelButtonListener() {
                        getBase64PkPass(qrCode, "EN")
                    }

                    override fun acceptButtonListener() {
                        getBase64PkPass(qrCode, "ES")
                    }
                }, true
            )
        }
    }

    private fun setFlag(countryCode: String) {
        // single throws when no country or more than one country has this name code; initView
        // catches that, so the rest of the card stays unfilled.
        val country = CCPCountry.getLibraryMasterCountriesEnglish().single { country -> country.nameCode == countryCode }
        cardViewBinding.ivFlag.setImageResource(country.flagID)
    }

    @Throws(WriterException::class)
    fun encodeAsBitmap(str: String): Bitmap? {
        val result: BitMatrix
        try {
            result = MultiFormatWriter().encode(
                str,
                BarcodeFormat.QR_CODE, 250, 250, null
            )
        } catch (e: IllegalArgumentException) {
            return null
        }
        val w = result.width
        val h = result.height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                // Pixels are stored row by row, so module (x=3, y=2) lands at index 2*250+3 = 503
                // when the matrix is 250 wide.
                pixels[y * w + x] = if (result[x, y]) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // The row stride passed is 250, the width requested from the writer above.
        bitmap.setPixels(pixels, 0, 250 /* width */, 0, 0, w, h)
        return bitmap
    }

    /**
     * The call is asynchronous; Retrofit on Android delivers the callbacks on the main thread, so
     * they can show dialogs directly.
     */
    fun getBase64PkPass(cvdString: String, locale: String) {
        val getWalletRequest = GetWalletRequest(cvdString, locale)

        ApiClient.apiInterface().getWallet(getWalletRequest, ApiClient.walletUrl()).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    onBase64PkPassReceived(response.body()!!)
                } else {
                    // A non-2xx response and a network failure both show the same generation error
                    // dialog.
                    showSimpleAlertDialog(ModalImage.INFO_ICON, null, getString(R.string.dcc_wallet_dialog_generation_error), getString(R.string.btn_accept), null, true)
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                showSimpleAlertDialog(ModalImage.INFO_ICON, null, getString(R.string.dcc_wallet_dialog_generation_error), getString(R.string.btn_accept), null, true)
            }
        })
    }
    private fun onBase64PkPassReceived(base64PkPass: String) {
        val file = createAndSaveFileFromBase64Url(base64PkPass)

        if (file != null) {

            // The file is tracked before the viewer is started, so it is deleted later even when
            // no app can open it.
            filesToDelete.add(file)

            // The authority string has to match a FileProvider declared for this app, or
            // getUriForFile throws.
            val apkURI = FileProvider.getUriForFile(context, "com.drarimex.spain.th.provider", file)

            try {
                val intent = Intent()
                val mime = this.contentResolver.getType(apkURI)

                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(apkURI, mime)
                // Without the read grant the receiving wallet app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                startActivity(intent)
            } catch (e: Exception) {
                showSimpleAlertDialog(
                    ModalImage.INFO_ICON, null,
                    getString(R.string.dcc_wallet_dialog_no_wallet_app_error), getString(R.string.btn_accept), null, true
                )
            }
        } else {
            Log.v("STORAGE_PERMISSION", "File generation error")
        }
    }

    private fun deleteTemporalFiles() {
        // Iterating over a copy lets each file be removed from the live list without a concurrent
        // modification error.
        filesToDelete.toList().forEach {
            filesToDelete.remove(it)
            deleteCertificate(it)
        }
    }

    private fun deleteCertificate(file: File) {
        try {
            // The media store row is matched by absolute path, because
            // createAndSaveFileFromBase64Url had the scanner index the file.
            val where = MediaStore.MediaColumns.DATA + "=?"
            val selectionArgs = arrayOf(file.absolutePath)
            val contentResolver = context.contentResolver
            val filesUri = MediaStore.Files.getContentUri("external")

            contentResolver.delete(filesUri, where, selectionArgs)

            // If the file is still on disk after the media store delete, it is removed directly.
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            // Any failure, whether in the media store delete or the direct delete, is only logged,
            // and the file is not retried.
            Log.v("STORAGE_PERMISSION", "Permission is not granted")
        }
    }

    private fun createAndSaveFileFromBase64Url(base64PkPass: String): File? {
        val filesPath = externalCacheDir
        // A millisecond timestamp gives each pass its own name, such as 12345.pkpass, so a new
        // fetch does not overwrite a file still being viewed.
        val fileName = "${System.currentTimeMillis()}.pkpass"
        val fileDir = File(filesPath, fileName)

        try {
            // Make sure the cache directory exists
            if (!filesPath!!.exists()) {
                filesPath.mkdirs()
            }

            // Create the file
            if (!fileDir.exists()) {
                fileDir.createNewFile()
            }

            // Write the decoded pass to the file
            val byte = Base64.decode(base64PkPass, Base64.DEFAULT)
            // use closes the stream even if the write throws.
            FileOutputStream(fileDir).use { fos ->
                fos.write(byte)
            }

            // Let the media scanner index the new file
            MediaScannerConnection.scanFile(this, arrayOf(fileDir.toString()), null) { path, uri ->
                Log.i("ExternalStorage", "Scanned $path:")
                Log.i("ExternalStorage", "-> uri=$uri")
            }
            // The file is returned right away; the scan finishes later, in its own callback.
            return fileDir
        } catch (e: IOException) {
            // On an I/O error the user sees a generic toast and the caller gets null, which it
            // only logs.
            Log.w("ExternalStorage", "Error writing $fileDir", e)
            Toast.makeText(applicationContext, "ERROR", Toast.LENGTH_LONG).show()
        }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any pass still on disk when the activity is destroyed is removed here.
        deleteTemporalFiles()
    }
}

/**
 * These hold the same two result codes that initView compares against the test entry.
 */
const val TEST_RESULT_DETECTED = "260373001"
const val TEST_RESULT_NOT_DETECTED = "260415000"
