// Stand-ins for the host app's network and screen utilities.
package com.yy.mobile.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    fun isNetworkAvailable(context: Context?): Boolean =
            (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo?.isConnected == true
}

object ResolutionUtils {
    fun convertDpToPixel(dp: Float, context: Context) = dp * context.resources.displayMetrics.density
}
