// Stand-in for the host app's logger.
package com.yy.mobile.util.log

import android.util.Log

object MLog {
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
