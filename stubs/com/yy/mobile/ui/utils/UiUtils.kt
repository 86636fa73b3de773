// Stand-ins for the host app's toast helper and view click stream.
package com.yy.mobile.ui.utils

import android.view.View
import android.widget.Toast
import com.yy.mobile.config.BasicConfig
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

object SingleToastUtil {
    fun showToast(text: String) {
        Toast.makeText(BasicConfig.getInstance().getAppContext(), text, Toast.LENGTH_SHORT).show()
    }
}

/** The view's clicks; when throttle is set, only the first click of each windowMillis passes. */
fun clicks(view: View, throttle: Boolean, windowMillis: Long): Observable<View> {
    val clicks = Observable.create<View> { emitter ->
        view.setOnClickListener { emitter.onNext(it) }
        emitter.setCancellable { view.setOnClickListener(null) }
    }
    return if (throttle) clicks.throttleFirst(windowMillis, TimeUnit.MILLISECONDS) else clicks
}
