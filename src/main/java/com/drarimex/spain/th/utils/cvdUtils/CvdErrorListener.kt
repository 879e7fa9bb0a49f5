/*
 * Callback CvdUtils fires when the user acknowledges a personal-data error.
 */
package com.drarimex.spain.th.utils.cvdUtils

interface CvdErrorListener {
    fun personalDataErrorListener()
}
