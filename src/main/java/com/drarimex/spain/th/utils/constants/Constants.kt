/*
 * Gathers compile-time constants for the app: two base URLs, relative endpoint paths, storage and
 * extra keys, request and error codes, fragment tags, time spans and backend version parts. All
 * are const vals in a companion object, so callers read them as Constants.NAME and each use is
 * inlined at compile time. Endpoint paths start without a slash while both base URLs end with one,
 * so base plus path joins with exactly one separator.
 */
package com.drarimex.spain.th.utils.constants

class Constants {
    companion object {
        const val API_URL = "https://www.spth.gob.es/forms/api/v1/"
        const val API_WALLET_URL = "https://www.spth.gob.es/forms/"
        const val WALLET_ENDPOINT = "pkpass-generator/api/v1/ccd-pkpass"

        /**
         * Private prefix spliced into the templates below at compile time; editing it moves every
         * path built from it, e.g. LOGIN_ENDPOINT becomes authentication/validateUser.
         */
        private const val AUTHENTICATION_ENDPOINT = "authentication/"
        const val LOGIN_ENDPOINT = "${AUTHENTICATION_ENDPOINT}validateUser"
        /**
         * Written out literally rather than through USER_REGISTER_ENDPOINT, so a change to that
         * prefix does not reach this path.
         */
        const val LOGIN_CONFIRM_CODE_ENDPOINT = "userRegister/sendConfirmationCode"
        const val LOGIN_VERIFY_CODE_ENDPOINT = "${AUTHENTICATION_ENDPOINT}token"
        const val USER_DATA_ENDPOINT = "${AUTHENTICATION_ENDPOINT}user"
        const val LOGOUT_ENDPOINT = "${AUTHENTICATION_ENDPOINT}logout"
        const val UNSUBSCRIBE_ENDPOINT = "${AUTHENTICATION_ENDPOINT}userUnsubscribe"

        private const val USER_REGISTER_ENDPOINT = "userRegister/"
        const val REGISTER_USER_ENDPOINT = "${USER_REGISTER_ENDPOINT}userCreate"
        const val VALIDATION_USER_ENDPOINT = "${USER_REGISTER_ENDPOINT}sendEmailValidateAccount"

        private const val RULES_VALIDATOR_ENDPOINT = "rules-validator/"
        const val RULES_ENDPOINT = "${RULES_VALIDATOR_ENDPOINT}rules"
        const val COUNTRIES_WITH_RULES_ENDPOINT = "${RULES_VALIDATOR_ENDPOINT}countries/rules"
        const val VALUE_SET_ENDPOINT = "${RULES_VALIDATOR_ENDPOINT}value-sets"

        /**
         * Carries {language} and {email} placeholders that must be replaced with real values
         * before the path is used.
         */
        const val VALIDATE_EMAIL_ENDPOINT = "${USER_REGISTER_ENDPOINT}validateEmail/{language}/{email}"

        private const val APPLICATION_FORMS_ENDPOINT = "application-forms/"
        /**
         * Ends with a slash, like FORM_CVD_VALIDATION, GROUP_FORM and VALIDATE_VERSION, so a
         * segment appended to it needs no separator.
         */
        const val FORM_CVD_ENDPOINT = "${APPLICATION_FORMS_ENDPOINT}mobilesign-cvd/"
        const val FORM_CVD_VALIDATION_ENDPOINT = "cvd/validation/"
        const val GROUP_FORM_ENDPOINT = "${APPLICATION_FORMS_ENDPOINT}mobilegroup/"
        const val VALIDATE_VERSION_ENDPOINT = "appVersion/validate/version/"
        const val GET_BACKEND_VERSION_ENDPOINT = "appVersion/backend-version"

        /* Risk zone review */
        const val EVALUATE_RISK_ZONE_ENDPOINT = "risk-zone/evaluate"
        /**
         * Uses the authentication/ segment literally, so it does not follow changes to
         * AUTHENTICATION_ENDPOINT.
         */
        const val GET_FORMS_MOBILE_ENDPOINT = "authentication/forms-mobile"
        const val RISK_ZONE_ENDPOINT = "risk-zone"

        /* QR form */
        const val GET_QR_FORM_ENDPOINT = "${APPLICATION_FORMS_ENDPOINT}sign/recovery-app"
        const val MASTER_ENDPOINT = "master-data/all"
        const val TRUST_CERT_ENDPOINT = "trustcert"

        //Init TH
        const val MY_PREFERENCES = "SpTH_Prefs"
        const val TOKEN = "token"
        const val TUTORIAL_DONE = "TutorialDone"
        const val UPDATE_CERT_DATE = "UpdateCertDate"
        const val UPDATE_COUNTRIES_WITH_RULES_DATE = "UpdateCountriesWithRulesDate"
        const val UPDATE_RULES_DATE = "UpdateRulesDate"
        const val UPDATE_VALUE_SETS_DATE = "UpdateValueSetsDate"
        const val RATE_APP_OPTION = "RateAppOption"
        const val CERT_COMPATIBILITY = "CertCompatibility"
        const val INITIAL_ALERT_MESSAGE = "LocalizedInitialAlertMessage"
        const val COUNTRIES_WITH_RULES = "CountriesWithRules"
        /**
         * Whole-hour spans as Int; H48_IN_HOURS covers the same time as H48_IN_MILLIS.
         */
        const val H24_IN_HOURS = 24
        const val H48_IN_HOURS = 48
        const val H72_IN_HOURS = 72

        // Home Activity
        const val HOME_FIRST_APPEARING = "homeFirstAppearing"

        //Generic
        const val DCC_ID = "DCC_ID"
        const val USER_EXTRA = "USER"
        const val FORM_ID = "FORM_ID"
        const val EMAIL_CHANNEL_EXTRA = "SMS_CHANNEL"
        const val IS_GROUP_FORM = "IS_GROUP_FORM"
        const val ALL_FILES_TYPE = "*/*"
        const val PDF_FILES_TYPE = "application/pdf"
        const val IMAGE_FILES_TYPE = "image/"
        const val CAMERA_REQUEST_CODE = 100
        const val LOAD_FILE_REQUEST_CODE = 101
        const val BARCODE_SCANNER_REQUEST_CODE = 102
        const val STORAGE_REQUEST_CODE = 200
        const val BARCODE_SCANNER_RESULT = "RESULT"
        const val INVALID_TOKEN_ERROR = 403  //Response code forbidden
        /**
         * Negative codes, kept apart from HTTP status codes such as INVALID_TOKEN_ERROR, which are
         * positive.
         */
        const val GENERIC_ERROR = -1
        const val CERT_ERROR = -2
        const val CAPTCHA_ERROR = -3
        const val ConfirmCodeFragmentTag = "ConfirmCodeFragment"
        const val LoadingDialogFragmentTag = "LoadingDialogFragment"
        const val LoginFragmentTag = "LoginFragment"
        const val RegisterFragmentTag = "RegisterFragment"
        const val MAX_NUMBER_COUNTRIES_ADDED = 6
        /**
         * 15 days in milliseconds: 15 × 24 × 3,600,000 = 1,296,000,000; on the next line, 48 ×
         * 3,600,000 = 172,800,000.
         */
        const val D15_IN_MILLIS = 1_296_000_000L
        const val H48_IN_MILLIS = 172_800_000L
        const val CHILD_LIMIT_AGE = 12

        //Steps
        const val STEP_ONE_FRAGMENT = "STEP_ONE_FRAGMENT"
        const val STEP_TWO_FRAGMENT = "STEP_TWO_FRAGMENT"
        const val STEP_THREE_FRAGMENT = "STEP_THREE_FRAGMENT"
        const val STEP_FOUR_FRAGMENT = "STEP_FOUR_FRAGMENT"
        const val STEP_FIVE_FRAGMENT = "STEP_FIVE_FRAGMENT"
        const val STEP_SIX_FRAGMENT = "STEP_SIX_FRAGMENT"

        //App Backend Version
        const val BACKEND_VERSION = 1
        const val BACKEND_SUB_VERSION = 16
        const val BACKEND_RELEASE = 0
    }
}
