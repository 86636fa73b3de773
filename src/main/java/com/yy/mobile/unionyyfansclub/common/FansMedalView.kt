package com.yy.mobile.unionyyfansclub.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

/** The fans club medal: level and club name, lit or gray. */
class FansMedalView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun setMedalInfo(type: Int, level: Int, clubName: String, state: MedalState) {
        text = "Lv.$level $clubName"
        setTextColor(Color.WHITE)
        setBackgroundColor(if (state == MedalState.normal) Color.parseColor("#FFFF6D00") else Color.parseColor("#FF9E9E9E"))
    }
}
