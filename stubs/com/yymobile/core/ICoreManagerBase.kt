// Stand-in for the host app's core registry, the channel's link core and the host's chat input core.
package com.yymobile.core

import com.yy.mobile.RxBus
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.util.log.MLog

object ICoreManagerBase {
    private val cores = HashMap<Class<*>, Any>()
    private val channelLinkCore = ChannelLinkCore()

    init {
        addCore(IChatEmotionCore::class.java, object : IChatEmotionCore {
            override fun showChatInputBroadcast(show: Boolean) = MLog.info("IChatEmotionCore", "showChatInputBroadcast $show")
        })
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getCore(coreClass: Class<T>) = cores[coreClass] as T

    fun <T : Any> addCore(coreClass: Class<T>, core: T) {
        cores[coreClass] = core
    }

    fun getChannelLinkCore() = channelLinkCore
}

/** The channel the viewer is in: its top mic is the anchor, and 0 when the anchor's live has ended. */
class ChannelLinkCore {
    var currentTopMicId = 0L
        set(value) {
            field = value
            if (value == 0L) RxBus.getDefault().post(AnchorLiveEndEvent())
        }
}

class AnchorLiveEndEvent
