/*
 * Builds and shows the app's modal dialogs, each from a view-binding layout wrapped in an
 * AlertDialog. Every helper follows the same path: inflate and bind the layout, hand its root to
 * an AlertDialog.Builder, create and show the dialog, and attach click handlers that either open a
 * URL, save a preference or hand the user's input back through a listener interface before
 * dismissing. Shared state comes from outside the dialogs: MyApplication supplies feature flags
 * and the member limit, PreferencesManager stores the rate-app choice, and the form dialogs open a
 * default Realm that FormDBHelper queries and that is closed when the dialog goes away. The
 * helpers keep no state between calls, so each call builds a fresh dialog.
 */
package com.drarimex.spain.th.utils.dialogUtil

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.DialogCcdValidatorBinding
import com.drarimex.spain.th.databinding.DialogFilterListBinding
import com.drarimex.spain.th.databinding.DialogFormEditAliasBinding
import com.drarimex.spain.th.databinding.DialogFormEditCcdBinding
import com.drarimex.spain.th.databinding.DialogFormInfoBinding
import com.drarimex.spain.th.databinding.DialogInitFormBinding
import com.drarimex.spain.th.databinding.DialogMyTripsInfoBinding
import com.drarimex.spain.th.databinding.DialogPreFormInfoBinding
import com.drarimex.spain.th.databinding.DialogQrInputSelectorBinding
import com.drarimex.spain.th.databinding.DialogRateAppBinding
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.enums.RateCode
import com.drarimex.spain.th.models.User
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.components.InputDateComponent
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.utils.AppUtilities
import com.drarimex.spain.th.utils.MasterDataSerializer
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.utils.dialogUtil.filterListDialog.CCDAliasDialogListener
import com.drarimex.spain.th.utils.dialogUtil.filterListDialog.FilterCCDListAdapter
import com.drarimex.spain.th.utils.dialogUtil.filterListDialog.FilterListDialogListener
import io.realm.Realm
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds no instance state; every entry point lives in the companion object.
 */
class DialogUtilities {

    companion object {
        /**
         * Shows a filterable list and reports one chosen item only when Accept is tapped, not on
         * each row tap. Dismissing the dialog by other means reports nothing.
         */
        @JvmStatic
        fun showCCDsFilterListDialog(
            context: Context,
            hint: String?,
            itemList: ArrayList<String>,
            selectedItem: String?,
            layoutInflater: LayoutInflater,
            listener: FilterListDialogListener
        ) {
            // A one-slot array lets the adapter callback below replace the selection from inside a
            // lambda. It starts as the caller's selectedItem, so Accept with no row tapped returns
            // that value, which may be null.
            val selectedItems = arrayOf(selectedItem)
            val binding = DialogFilterListBinding.bind(
                layoutInflater.inflate(R.layout.dialog_filter_list, null)
            )
            val builder = AlertDialog.Builder(context)
            builder.setView(binding.root)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            // The height is set after show(), fixing the list at half the screen height; for
            // example, a 2000 px screen gives a 1000 px list.
            binding.recyclerView.layoutParams.height =
                (AppUtilities.getScreenHeight(context) * 0.5).toInt()
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            // This replaces the layout's input type with plain text without suggestions.
            binding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            binding.etInput.imeOptions = EditorInfo.IME_ACTION_DONE
            binding.etInput.hint = hint
            binding.etInput.onFocusChangeListener =
                View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                    if (!hasFocus) {
                        // Hides the keyboard once the search field loses focus, so it does not
                        // cover the list while the user picks a row.
                        val imm = context
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            binding.etInput.windowToken,
                            0
                        )
                    }
                }
            // The null second argument and this inner listener route row taps into selectedItems
            // only; the caller's listener is not called until Accept.
            val adapter = FilterCCDListAdapter(itemList, null,
                object : FilterListDialogListener {
                    override fun onItemSelected(itemSelected: String?) {
                        selectedItems[0] = itemSelected
                    }
                }
            )
            binding.recyclerView.adapter = adapter
            binding.etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The typed text is upper-cased in the default locale before filtering, so
                    // typing "ab" filters with "AB".
                    adapter.applyFilter(s.toString().uppercase(java.util.Locale.getDefault()))
                }

                override fun afterTextChanged(s: Editable) {}
            })
            // Forwards whatever selectedItems holds at this moment, which is the last row tapped
            // or the initial selection.
            binding.btAccept.setOnClickListener {
                listener.onItemSelected(
                    selectedItems[0]
                )
                dialog.dismiss()
            }
        }

        /**
         * Shows an information dialog with two buttons that open fixed web addresses from string
         * resources. Unlike the other dialogs here, a touch outside closes it.
         */
        @JvmStatic
        fun showCcdValidationDialog(
            context: Context,
            layoutInflater: LayoutInflater
        ) {
            val binding = DialogCcdValidatorBinding.bind(
                layoutInflater.inflate(R.layout.dialog_ccd_validator, null)
            )
            val builder = AlertDialog.Builder(context)
            builder.setView(binding.root)
            val dialog = builder.create()

            binding.btClose.setOnClickListener {
                dialog.dismiss()
            }
            // Opens the link without dismissing, so the dialog is still shown when the user comes
            // back from the browser.
            binding.btGoToReOpen.setOnClickListener {
                val browbserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.reopen_eu_url))
                )
                context.startActivity(browbserIntent)
            }
            binding.btGoToTravelingOtherCountries.setOnClickListener {
                val browbserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.unwto_iata_url))
                )
                context.startActivity(browbserIntent)
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        /**
         * Collects the first form fields (alias, passport, flight number, arrival date, group and
         * transit options), checks them, and passes them to listener.onDialogContinue. The context
         * must be a BaseActivity, because the transit checkbox and the unknown-airline warning
         * cast it to one.
         */
        @JvmStatic
        fun showInitFormDialog(
            context: Context,
            layoutInflater: LayoutInflater,
            user: User?,
            onlyEmail: Boolean,
            listener: AliasDialogListener
        ) {
            val binding =
                DialogInitFormBinding.bind(layoutInflater.inflate(R.layout.dialog_init_form, null))

            // Stays null until the date component reports a pick; Continue treats null as a
            // missing required field.
            var arriveDate: Date? = null

            val builder = AlertDialog.Builder(context)
            builder.setView(binding.root)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)

            binding.cbTransitCheck.setOnClickListener {
                // The transit notice appears only when the box becomes checked, not when it is
                // cleared.
                if (binding.cbTransitCheck.isChecked) {
                    (context as BaseActivity).showSimpleAlertDialog(
                        ModalImage.INFO_ICON,
                        null, context.getString(R.string.transit_dialog), null, null, false
                    )
                }
            }

            if (MyApplication.getInstance().isTransitActivate)
                binding.cbTransitCheck.visibility = View.VISIBLE
            else
                binding.cbTransitCheck.visibility = View.GONE

            // The group and individual choices appear only when more than one member is allowed.
            // For example, with maxMembers 1 or null both are hidden and individual is forced on,
            // so rbIsGroupForm.isChecked is always false on Continue.
            if (MyApplication.getInstance().maxMembers != null && MyApplication.getInstance().maxMembers > 1) {
                binding.rbIsGroupForm.visibility = View.VISIBLE
                binding.rbIsIndividualForm.visibility = View.VISIBLE
            } else {
                binding.rbIsGroupForm.visibility = View.GONE
                binding.rbIsIndividualForm.visibility = View.GONE
                binding.rbIsIndividualForm.isChecked = true
            }

            binding.btContinue.layoutParams.height =
                (AppUtilities.getScreenHeight(context) * 0.09).toInt()

            // Caps input lengths at 20 for the alias, 12 for the passport and 7 for the flight
            // number, which bounds what the checks in the Continue handler receive.
            binding.itcAlias.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(20)))
            binding.itcPassport.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(12)))
            // Prefills the document number only for a known user with a non-blank idCard, and
            // never when onlyEmail is set.
            if (user != null && !onlyEmail && !user.idCard.isNullOrBlank()) {
                binding.itcPassport.text = user.idCard
            }
            binding.itcFlightNumber.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7)))

            // Passes the current moment as minCalendar, the lower bound handed to the date
            // component for the arrival date.
            binding.idcArriveDate.minCalendar = Calendar.getInstance()
            binding.idcArriveDate.setOnDateSelectedListener(object :
                InputDateComponent.OnDateSelectedListener {
                override fun onDateSelected(date: Date) {
                    arriveDate = date
                }
            })

            dialog.show()
            // One Realm instance serves every Continue tap of this dialog. It is closed when the
            // dialog is dismissed, if not already closed on a continue path.
            val realm = Realm.getDefaultInstance()
            // The isClosed guard is needed because the Continue paths close the Realm before
            // dismissing, and this listener still runs on that dismiss.
            dialog.setOnDismissListener { if (!realm.isClosed) realm.close() }

            // Clears every earlier error first and checks all four fields independently, so one
            // tap marks every invalid field at once. result counts the failures, and only zero
            // moves on to the database check.
            binding.btContinue.setOnClickListener {
                binding.itcAlias.setErrorMessage(null)
                binding.itcPassport.setErrorMessage(null)
                binding.itcFlightNumber.setErrorMessage(null)
                binding.idcArriveDate.setErrorMessage(null)
                binding.tvFormAlreadyExistsError.visibility = View.GONE
                val alias = binding.itcAlias.text
                val passportId = binding.itcPassport.text
                val flightNumber = binding.itcFlightNumber.text.uppercase(Locale.getDefault())
                // Needs at least two characters, with a letter, digit, ñ or ç first; spaces are
                // allowed only after it. "Ana 1" passes, while "A" and " Ana" fail.
                val ALIAS_REGEX = "^[a-zA-Z0-9ñÑçÇ][a-zA-Z0-9ñÑçÇ ]+\$"
                var result = 0
                if (!ALIAS_REGEX.toRegex().matches(alias)) {
                    binding.itcAlias.setErrorMessage(context.resources.getString(R.string.error_alias_message))
                    result++
                }
                // Needs two or more letters or digits with nothing else; "X1" passes and "12-34"
                // fails.
                val ID_CARD_REGEX = "^[a-zA-Z0-9][a-zA-Z0-9]+\$"
                if (!ID_CARD_REGEX.toRegex().matches(passportId)) {
                    binding.itcPassport.setErrorMessage(context.resources.getString(R.string.error_id_card_message))
                    result++
                }
                // Checked against the upper-cased text: two or three letters or digits, then one
                // to four digits. "IB3456" passes, and "AB" fails because no digit follows the
                // prefix.
                val FLIGHT_REGEX = "^[a-zA-Z0-9]{2,3}[0-9]{1,4}+\$"
                if (!FLIGHT_REGEX.toRegex().matches(flightNumber)) {
                    binding.itcFlightNumber.setErrorMessage(context.resources.getString(R.string.error_flight_message))
                    result++
                }
                if (arriveDate == null) {
                    binding.idcArriveDate.setErrorMessage(context.resources.getString(R.string.error_required_field_message))
                    result++
                }
                if (result == 0) {

                    // A matching stored form shows the inline error and keeps the dialog open, so
                    // the user can change a field and tap Continue again with the same Realm.
                    if (FormDBHelper.existForm(
                            realm,
                            passportId,
                            flightNumber,
                            arriveDate,
                            binding.cbTransitCheck.isChecked
                        )
                    ) {
                        binding.tvFormAlreadyExistsError.visibility = View.VISIBLE
                    } else if (MasterDataSerializer.getAirlineNameFromICAOorIATACode(
                            MasterDataSerializer.getAirLineList(context),
                            binding.itcFlightNumber.text
                        ) == ""
                    ) {
                        (context as BaseActivity).showAlertDialog(
                            ModalImage.ALERT_ICON,
                            null,
                            context.getString(R.string.dialog_form_flightnumber_warning_message),
                            null,
                            context.getString(R.string.btn_continue),
                            object : AlertDialogListener {
                                // Accepting the warning continues with the flight number as
                                // entered; cancelling leaves the init dialog open for edits.
                                override fun acceptButtonListener() {
                                    listener.onDialogContinue(
                                        alias,
                                        passportId,
                                        flightNumber,
                                        arriveDate,
                                        binding.rbIsGroupForm.isChecked,
                                        binding.cbTransitCheck.isChecked
                                    )
                                    // Closed before dismiss so the dismiss listener finds it
                                    // closed and skips a second close.
                                    realm.close()
                                    dialog.dismiss()
                                }

                                override fun cancelButtonListener() {
                                }
                            },
                            false
                        )
                    } else {
                        listener.onDialogContinue(
                            alias,
                            passportId,
                            flightNumber,
                            arriveDate,
                            binding.rbIsGroupForm.isChecked,
                            binding.cbTransitCheck.isChecked
                        )
                        realm.close()
                        dialog.dismiss()
                    }
                }
            }
        }

        /**
         * Asks only for a new alias and reports it through the same AliasDialogListener as the
         * init form. Passport, flight and date are null and both flags are false, so only the
         * alias argument carries data.
         */
        @JvmStatic
        fun showFormEditAliasDialog(
            context: Context,
            layoutInflater: LayoutInflater,
            listener: AliasDialogListener
        ) {
            val binding = DialogFormEditAliasBinding.bind(
                layoutInflater.inflate(R.layout.dialog_form_edit_alias, null)
            )
            val builder = AlertDialog.Builder(context)
            builder.setView(binding.root)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)

            binding.btContinue.layoutParams.height =
                (AppUtilities.getScreenHeight(context) * 0.09).toInt()

            binding.itcAlias.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(20)))

            dialog.show()

            binding.btContinue.setOnClickListener {
                binding.itcAlias.setErrorMessage(null)
                val alias = binding.itcAlias.text
                val ALIAS_REGEX = "^[a-zA-Z0-9ñÑçÇ][a-zA-Z0-9ñÑçÇ ]+\$"
                var result = 0
                // Same alias rule as the init form, so an alias accepted there is also accepted
                // here.
                if (!ALIAS_REGEX.toRegex().matches(alias)) {
                    binding.itcAlias.setErrorMessage(context.resources.getString(R.string.error_alias_message))
                    result++
                }
                if (result == 0) {
                    listener.onDialogContinue(
                        alias,
                        null,
                        null,
                        null,
                        false,
                        false
                    )
                    dialog.dismiss()
                }
            }
        }

        /**
         * Asks for an alias that FormDBHelper.isValidCCD must accept before it is passed on. On
         * failure the inline error appears and the dialog stays open for another try.
         */
        @JvmStatic
        fun showFormEditCCDAliasDialog(
            context: Context,
            layoutInflater: LayoutInflater,
            listener: CCDAliasDialogListener
        ) {
            val binding = DialogFormEditCcdBinding.bind(
                layoutInflater.inflate(R.layout.dialog_form_edit_ccd, null)
            )
            val builder = AlertDialog.Builder(context)
            builder.setView(binding.root)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)

            binding.btContinue.layoutParams.height =
                (AppUtilities.getScreenHeight(context) * 0.09).toInt()

            binding.itcAlias.setTitle(context.getString(R.string.dialog_ccd_alias_field))
            binding.itcAlias.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(20)))

            dialog.show()

            val realm = Realm.getDefaultInstance()
            // Cancel only dismisses, and this listener then closes the Realm that Continue would
            // otherwise have closed.
            dialog.setOnDismissListener { if (!realm.isClosed) realm.close() }

            binding.btContinue.setOnClickListener {
                binding.itcAlias.setErrorMessage(null)
                binding.tvFormAlreadyExistsError.visibility = View.GONE
                // Trims spaces and control characters (anything up to ' ') at both ends before
                // checking, so "  abc " is checked and reported as "abc".
                val aliasFinal = binding.itcAlias.text.trim { it <= ' ' }
                if (FormDBHelper.isValidCCD(realm, aliasFinal)) {
                    listener.onDialogContinue(aliasFinal)
                    realm.close()
                    dialog.dismiss()
                } else {
                    binding.tvFormAlreadyExistsError.visibility = View.VISIBLE
                }
            }

            binding.btCancel.setOnClickListener { v: View? -> dialog.dismiss() }
        }

        /**
         * Shows help text for one step of the form. Steps 1 and 2 share the personal-information
         * text, and simpleInfo picks the shorter text only for steps 1 to 4. Any other step value
         * leaves the layout's own texts.
         */
        @JvmStatic
        fun showFormInfoDialog(
            context: Context,
            layoutInflater: LayoutInflater,
            step: Int,
            simpleInfo: Boolean
        ) {
            val binding = DialogFormInfoBinding.bind(
                layoutInflater.inflate(R.layout.dialog_form_info, null)
            )
            val builder = AlertDialog.Builder(context)
            builder.setView(binding.root)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)

            // Each branch sets the visibility of tvText2 and btLink itself, because only step 5
            // uses the second paragraph and the link button.
            when (step) {
                1, 2 -> {
                    binding.tvTitle.text = context.getString(R.string.personal_information)
                    binding.tvText2.visibility = View.GONE
                    binding.btLink.visibility = View.GONE
                    if (simpleInfo)
                        binding.tvText.text = HtmlCompat.fromHtml(
                            context.getString(R.string.personal_information_info_simple),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    else
                        binding.tvText.text = HtmlCompat.fromHtml(
                            context.getString(R.string.personal_information_info),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                }

                3 -> {
                    binding.tvTitle.text = context.getString(R.string.travel_information)
                    binding.tvText2.visibility = View.GONE
                    binding.btLink.visibility = View.GONE
                    if (simpleInfo)
                        binding.tvText.text = HtmlCompat.fromHtml(
                            context.getString(R.string.travel_information_info_simple),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    else
                        binding.tvText.text = HtmlCompat.fromHtml(
                            context.getString(R.string.travel_information_info),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                }

                4 -> {
                    binding.tvTitle.text = context.getString(R.string.travel_background)
                    binding.tvText2.visibility = View.GONE
                    binding.btLink.visibility = View.GONE
                    if (simpleInfo)
                        binding.tvText.text = HtmlCompat.fromHtml(
                            context.getString(R.string.travel_background_info_simple),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    else
                        binding.tvText.text = HtmlCompat.fromHtml(
                            context.getString(R.string.travel_background_info),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                }

                5 -> {
                    binding.tvTitle.text = context.getString(R.string.health_questionnaire)
                    binding.tvText.text = HtmlCompat.fromHtml(
                        context.getString(R.string.health_questionnaire_info),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    binding.tvText2.visibility = View.VISIBLE
                    binding.tvText2.text = HtmlCompat.fromHtml(
                        context.getString(R.string.health_questionnaire_info_2),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    binding.btLink.visibility = View.VISIBLE
                    // Opens the url_cert address while the help dialog stays open.
                    binding.btLink.setOnClickListener {
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(context.getString(R.string.url_cert))
                        )
                        context.startActivity(browserIntent)
                    }
                }

                6 -> {
                    binding.tvTitle.text = context.getString(R.string.responsible_statement)
                    binding.tvText.text = HtmlCompat.fromHtml(
                        context.getString(R.string.responsible_statement_info),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    binding.tvText2.visibility = View.GONE
                    binding.btLink.visibility = View.GONE
                }
            }
            dialog.show()

            binding.btClose.setOnClickListener { dialog.dismiss() }
        }

        /**
         * Offers two ways to supply a QR code. Each button calls its listener method first and
         * then dismisses, so exactly one callback fires per choice.
         */
        @JvmStatic
        fun showQRInputSelectorDialog(
            context: Context?,
            layoutInflater: LayoutInflater,
            listener: QRInputSelectorListener
        ) {
            val binding = DialogQrInputSelectorBinding.bind(
                layoutInflater.inflate(R.layout.dialog_qr_input_selector, null)
            )
            // The !! makes a null context throw here, before any dialog is created.
            val builder = AlertDialog.Builder(context!!)
            builder.setView(binding.root)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)

            dialog.show()

            binding.btLoad.setOnClickListener {
                listener.onLoadFile()
                dialog.dismiss()
            }

            binding.btScan.setOnClickListener {
                listener.onScanCode()
                dialog.dismiss()
            }
        }

        /**
         * Asks for an app rating and records the answer under the "RateAppOption" preference key.
         * The key is set to WAITING as soon as the dialog shows, so a dialog left by the back
         * button still counts as "ask later".
         */
        @JvmStatic
        fun showRateAppDialog(
            context: Context, layoutInflater: LayoutInflater
        ) {
            val binding =
                DialogRateAppBinding.bind(layoutInflater.inflate(R.layout.dialog_rate_app, null))

            val builder = AlertDialog.Builder(context)
            builder.setView(binding.root)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)

            dialog.show()

            PreferencesManager.save(
                context,
                "RateAppOption",
                RateCode.WAITING.rateCode
            )

            // Rating records NOT_SHOW before leaving the app, so the prompt is not offered again
            // even if no store opens. When neither GMS nor HMS is reported, the tap only saves the
            // choice and closes the dialog.
            binding.btRateApp.setOnClickListener {
                PreferencesManager.save(
                    context,
                    "RateAppOption",
                    RateCode.NOT_SHOW.rateCode
                )
                dialog.dismiss()
                if (MyApplication.getInstance().isGMSAvailable) {
                    val packageName = context.packageName

                    // The market: scheme is handed to whatever store app is installed. The flags
                    // open it as its own task that is not kept in history once the user leaves it.
                    val intent =
                        Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                    try {
                        context.startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "http://play.google.com/store/apps/details?id=$packageName".toUri()
                            )
                        )
                    }
                } else if (MyApplication.getInstance().isHMSAvailable) {
                    val packageName = context.packageName

                    val intent =
                        Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                    try {
                        context.startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "https://appgallery.huawei.com/app/APP_ID_PLACEHOLDER".toUri()
                            )
                        )
                    }
                }

            }

            // Later writes WAITING again, which keeps the same state that was saved when the
            // dialog was shown.
            binding.btLater.setOnClickListener {
                PreferencesManager.save(
                    context,
                    "RateAppOption",
                    RateCode.WAITING.rateCode
                )
                dialog.dismiss()
            }

            binding.btNoThanks.setOnClickListener {
                PreferencesManager.save(
                    context,
                    "RateAppOption",
                    RateCode.NOT_SHOW.rateCode
                )
                dialog.dismiss()
            }
        }

        /**
         * Shows pre-form information with a link to the url_cert address. The link opens in the
         * browser and leaves the dialog open; only Close dismisses it.
         */
        @JvmStatic
        fun showPreFormInfoDialog(
            context: Context, layoutInflater: LayoutInflater
        ) {
            val binding =
                DialogPreFormInfoBinding.bind(layoutInflater.inflate(R.layout.dialog_pre_form_info, null))

            val builder = AlertDialog.Builder(context)
            builder.setView(binding.root)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)

            binding.tvGoMinistryWeb.setOnClickListener {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    context.getString(R.string.url_cert).toUri()
                )
                context.startActivity(browserIntent)
            }

            dialog.show()

            binding.btClose.setOnClickListener {
                dialog.dismiss()
            }
        }

        /**
         * Takes an Activity rather than a Context plus inflater, and uses that activity's
         * inflater, strings and theme for the trips notice.
         */
        @JvmStatic
        fun showMyTripsInfoDialog(activity: Activity) {
            val binding =
                DialogMyTripsInfoBinding.bind(activity.layoutInflater.inflate(R.layout.dialog_my_trips_info, null))

            // The message is read as HTML in legacy mode, so markup in the string resource shows
            // as formatting instead of raw tags.
            binding.tvImportantNote.text = HtmlCompat.fromHtml(
                activity.getString(R.string.my_trip_info_dialog_important_message),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            val builder = AlertDialog.Builder(activity)
            builder.setView(binding.root)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)

            dialog.show()

            binding.btClose.setOnClickListener {
                dialog.dismiss()
            }
        }
    }
}
