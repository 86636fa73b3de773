// Stand-in for the live room's chat input core.
package com.yy.mobile.liveapi.chatemotion.uicore

interface IChatEmotionCore {
    fun showChatInputBroadcast(show: Boolean)
}
