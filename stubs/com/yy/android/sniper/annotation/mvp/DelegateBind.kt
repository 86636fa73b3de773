// Stand-in for the host app's presenter binding annotation.
package com.yy.android.sniper.annotation.mvp

import kotlin.reflect.KClass

annotation class DelegateBind(val presenter: KClass<*>)
