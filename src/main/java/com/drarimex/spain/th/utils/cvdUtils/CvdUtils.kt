/*
 * Turns a list of certificate validation error codes into one alert dialog on the given
 * BaseActivity. manageCvdError looks only at the first code, matches it to a CvdErrorCode by exact
 * name, and picks a string resource, choosing a validator-specific text when the activity is a
 * PreFormActivity and a user-facing text otherwise. For name, surname and birthdate errors outside
 * PreFormActivity it also wraps the optional CvdErrorListener in a dialog button listener, so the
 * caller learns when the user acknowledges a personal-data problem. An empty list produces no
 * dialog, and an unmatched code falls back to the generic not-validated message.
 */
package com.drarimex.spain.th.utils.cvdUtils

import com.drarimex.spain.th.R
import com.drarimex.spain.th.enums.CvdErrorCode
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import com.drarimex.spain.th.ui.preForm.PreFormActivity

class CvdUtils {
    companion object {
        /**
         * Lets Java callers use CvdUtils.manageCvdError directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun manageCvdError(activity: BaseActivity, errors: List<String>, listener: CvdErrorListener?) {
            // An is check, so subclasses of PreFormActivity also get the validator-specific texts.
            val isPreForm = activity is PreFormActivity
            // An empty list shows nothing; otherwise only errors[0] decides the text, e.g.
            // [CVD_NOT_FOUND, TEST_DATE_ERROR] shows only the not-found message.
            if (errors.isNotEmpty()) {
                // Default kept when errors[0] matches no CvdErrorCode or one without its own
                // branch.
                var message = activity.getString(R.string.cvd_not_validated)
                // Stays null except in the three personal-data branches outside PreFormActivity,
                // so every other dialog gets no button callback.
                var alertListener: SimpleAlertDialogListener? = null
                // Matches an exact, case-sensitive CvdErrorCode name. Any other string
                // resolves to null and reaches the else branch.
                when (CvdErrorCode.values().firstOrNull { it.name == errors[0] }) {
                    // Name, surname and birthdate errors: in PreFormActivity the text names the
                    // field; elsewhere it is a general personal-data text plus a button callback.
                    CvdErrorCode.CVD_NAME_ERROR -> {
                        if (isPreForm) {
                            message = activity.getString(R.string.error_cvd_validator_name_info)
                        } else {
                            message = activity.getString(R.string.error_cvd_personal_info)
                            // The safe call makes the button a no-op for the caller when no
                            // CvdErrorListener was passed.
                            alertListener = object : SimpleAlertDialogListener {
                                override fun buttonListener() {
                                    listener?.personalDataErrorListener()
                                }
                            }
                        }
                    }

                    // Outside PreFormActivity the message is the same as for CVD_NAME_ERROR, so
                    // the user sees no difference between the two.
                    CvdErrorCode.CVD_SURNAME_ERROR -> {
                        if (isPreForm) {
                            message = activity.getString(R.string.error_cvd_validator_surname_info)
                        } else {
                            message = activity.getString(R.string.error_cvd_personal_info)
                            alertListener = object : SimpleAlertDialogListener {
                                override fun buttonListener() {
                                    listener?.personalDataErrorListener()
                                }
                            }
                        }
                    }

                    // Unlike name and surname, birthdate has its own text outside PreFormActivity
                    // as well.
                    CvdErrorCode.CVD_BIRTHDATE_ERROR -> {
                        if (isPreForm) {
                            message = activity.getString(R.string.error_cvd_validator_birthdate_info)
                        } else {
                            message = activity.getString(R.string.error_cvd_birthdate_info)
                            alertListener = object : SimpleAlertDialogListener {
                                override fun buttonListener() {
                                    listener?.personalDataErrorListener()
                                }
                            }
                        }
                    }

                    // The three certificate-type branches differ only in PreFormActivity;
                    // elsewhere all show error_valid_certificate and attach no callback.
                    CvdErrorCode.CVD_NOT_VALID_VACCINATION_CERTIFICATE -> {
                        message = if (isPreForm) {
                            activity.getString(R.string.error_cvd_validator_vaccination_not_valid_info)
                        } else {
                            activity.getString(R.string.error_valid_certificate)
                        }
                    }

                    CvdErrorCode.CVD_NOT_VALID_RECOVERY_CERTIFICATE -> {
                        message = if (isPreForm) {
                            activity.getString(R.string.error_cvd_validator_recovery_not_valid_info)
                        } else {
                            activity.getString(R.string.error_valid_certificate)
                        }
                    }

                    CvdErrorCode.CVD_NOT_VALID_DIAGNOSTIC_TEST_CERTIFICATE -> {
                        message = if (isPreForm) {
                            activity.getString(R.string.error_cvd_validator_diagnostic_not_valid_info)
                        } else {
                            activity.getString(R.string.error_valid_certificate)
                        }
                    }

                    // From here down most codes get one text regardless of activity and no
                    // callback.
                    CvdErrorCode.CVD_NOT_FOUND -> {
                        message = activity.getString(R.string.error_cvd_not_found)
                    }

                    // Two codes share one message; the same pattern groups codes at the
                    // signer-certificate and revocation branches.
                    CvdErrorCode.CVD_CAN_NOT_VALIDATE, CvdErrorCode.ERR_SIGNATURE_VALIDATION_DCC_NOT_FOUND -> {
                        message = activity.getString(R.string.error_not_validate)
                    }

                    // Outside PreFormActivity this shares error_cvd_sign_validation with the two
                    // signer-certificate codes below.
                    CvdErrorCode.CVD_SIGNATURE_VALIDATION -> {
                        message = if (isPreForm) {
                            activity.getString(R.string.error_cvd_validator_signature_info)
                        } else {
                            activity.getString(R.string.error_cvd_sign_validation)
                        }
                    }

                    CvdErrorCode.ERR_SIGNATURE_VALIDATION_BAD_SIGNER_CERTIFICATE, CvdErrorCode.ERR_SIGNATURE_VALIDATION_SIGNER_CERTIFICATE_NOT_FOUND -> {
                        message = activity.getString(R.string.error_cvd_sign_validation)
                    }

                    CvdErrorCode.CVD_MAX_VALIDATION_ATTEMPTS -> {
                        message = activity.getString(R.string.error_cvd_max_validation_attemps)
                    }

                    CvdErrorCode.CVD_CERTIFIED_REASON_NOT_REPORTED -> {
                        message = activity.getString(R.string.error_cvd_certified_reason_not_reported)
                    }

                    CvdErrorCode.CVD_NOT_MATCH_CERTIFIED_REASON -> {
                        message = activity.getString(R.string.error_cvd_not_match_certified_reason)
                    }

                    // Sets the same string as the default, so this code looks identical to an
                    // unmatched one.
                    CvdErrorCode.CVD_NOT_VALID -> {
                        message = activity.getString(R.string.cvd_not_validated)
                    }

                    // Rule-check failures for vaccination, test and recovery data each map to a
                    // fixed string with no callback.
                    CvdErrorCode.VACCINATION_COMPLETE_DATE_ERROR -> {
                        message = activity.getString(R.string.error_cvd_vaccination_complete_date)
                    }

                    CvdErrorCode.VACCINATION_COMPLETE_MIN_DAYS_AFTER_ERROR -> {
                        message =
                            activity.getString(R.string.error_cvd_vaccination_complete_min_days_after)
                    }

                    CvdErrorCode.VACCINATION_COMPLETE_EXPIRATION_ERROR -> {
                        message = activity.getString(R.string.error_cvd_vaccination_complete_expiration)
                    }

                    CvdErrorCode.VACCINATION_DOSE_ERROR -> {
                        message = activity.getString(R.string.error_cvd_vacciantion_dose)
                    }

                    CvdErrorCode.TEST_RESULT_ERROR -> {
                        message = activity.getString(R.string.error_cvd_test_result)
                    }

                    // Both NAAT and RAT date failures use one shared message.
                    CvdErrorCode.TEST_NAAT_DATES_ERROR, CvdErrorCode.TEST_RAT_DATES_ERROR -> {
                        message = activity.getString(R.string.error_cvd_naat_rat)
                    }

                    CvdErrorCode.TEST_TYPE_ERROR -> {
                        message = activity.getString(R.string.error_cvd_test_type)
                    }

                    CvdErrorCode.TEST_DATE_ERROR -> {
                        message = activity.getString(R.string.error_cvd_test_date)
                    }

                    CvdErrorCode.TEST_RESULT_NEGATIVE_ERROR -> {
                        message = activity.getString(R.string.error_cvd_test_result_negavite)
                    }

                    CvdErrorCode.RECOVERY_DATE_AFTER_ERROR -> {
                        message = activity.getString(R.string.error_cvd_recovery_date_after)
                    }

                    CvdErrorCode.RECOVERY_DATES_MAX_ERROR -> {
                        message = activity.getString(R.string.error_cvd_recovery_dates_max)
                    }

                    CvdErrorCode.RECOVERY_DATES_MIN_ERROR -> {
                        message = activity.getString(R.string.error_cvd_recovery_dates_min)
                    }

                    CvdErrorCode.RECOVERY_REQUIRED_NAAT_TEST_TYPE_ERROR -> {
                        message = activity.getString(R.string.error_cvd_recovery_required_naat_test_type)
                    }

                    CvdErrorCode.VACCINE_NOT_ACCEPTED -> {
                        message = activity.getString(R.string.error_cvd_vaccine_not_accepted)
                    }

                    // Revoked, expired and deleted certificates all show the same revocation text.
                    CvdErrorCode.ERR_REVOCATED, CvdErrorCode.ERR_SIGNATURE_VALIDATION_DCC_EXPIRED, CvdErrorCode.ERR_SIGNATURE_VALIDATION_DELETED_CERTIFICATE -> {
                        message = activity.getString(R.string.error_cvd_revocated)
                    }

                    else -> {}
                }
                // Shown exactly once per non-empty call, after the branch has fixed message and
                // alertListener; the wrong icon is used for every code.
                activity.showSimpleAlertDialog(
                    ModalImage.WRONG_ICON,
                    null,
                    message,
                    null,
                    alertListener,
                    false
                )
            }
        }
    }
}
