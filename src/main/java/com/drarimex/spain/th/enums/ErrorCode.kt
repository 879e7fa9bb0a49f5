package com.drarimex.spain.th.enums

/**
 * code is the number carried for each error, starting at 201, and is independent of ordinal.
 */
enum class ErrorCode(val code:Int) {

    ERR_SERVICE_CODE(201),

    // The user already has a sanitary header
    ERR_APPFORMEXIST_CODE(202),

    /**
     * This is a separate constant from ERR_APPFORMEXIST_CODE, with its own code 203.
     */
    ERR_APPFORM_EXIST_CODE(203),
    ERR_APPFORM_CODE(204),

    // The user needs to sign before the arrival date
    ERR_APPFORM_SIGN_ARRIVALDATE(205),

    // Direct exception.
    ERR_DIRECT_EXCEPTION(206),

    // Required values user to upload.
    ERR_APPFORM_REQUIRED_VALUE(207),

    // Can't generate the appform QR
    ERR_QR_NOT_GENERATE(208),

    // The max limit of users per country has been reached, no more can be added
    ERR_APPFORM_COUNTRY_MAX_LIMIT(209),

    // The user can not fill any sanitary questions
    ERR_APPFORM_CAN_NOT_FILL_SANITARY_QUESTIONS(210),

    // The user needs to sign after the arrival date
    ERR_APPFORM_SIGN_AFTER_ARRIVALDATE(211),

    // The required sanitary questions must have a value
    ERR_APPFORM_SANITARY_QUESTIONS(212),

    // Cvd not valid
    ERR_CVD_NOT_VALID(213);
}
