package com.drarimex.spain.th.utils

import java.io.File

/**
 * Tells whether the device is rooted: a su binary or a superuser app in one of the usual places.
 */
object RootUtils {
    private val rootPaths = listOf(
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
        "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    )

    @JvmStatic
    fun isDeviceRooted(): Boolean = rootPaths.any { File(it).exists() }
}
