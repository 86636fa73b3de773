// Stand-in for the host app's login: the signed-in user's uid, set by whoever starts the app.
package com.yy.mobile.bizmodel.login

object LoginUtil {
    private var uid = 0L

    fun getUid() = uid

    fun setUid(uid: Long) {
        this.uid = uid
    }
}
