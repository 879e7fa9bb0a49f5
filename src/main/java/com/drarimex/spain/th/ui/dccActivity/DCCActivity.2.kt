package com.drarimex.spain.th.ui.dccActivity

/**
 * Test result codes are kept as exact strings, not as numbers.
 */
const val TEST_RESULT_DETECTED = "260373001"
const val TEST_RESULT_NOT_DETECTED = "260415000"
