// Stand-in for the host app's config: the application context.
package com.yy.mobile.config

import android.content.Context

object BasicConfig {
    private lateinit var appContext: Context

    fun getInstance() = this

    fun getAppContext() = appContext

    fun setAppContext(context: Context) {
        appContext = context
    }
}
