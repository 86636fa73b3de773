// Stand-in for the host app's base of the live room's popup panels.
package com.yy.mobile.ui.basicchanneltemplate.component

import android.support.v4.app.DialogFragment

open class BasePopupComponent : DialogFragment()
