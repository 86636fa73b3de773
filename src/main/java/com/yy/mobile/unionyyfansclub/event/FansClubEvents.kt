package com.yy.mobile.unionyyfansclub.event

/** Asks the live room to close the fans club panel. */
class FansCLubPageDialogCloseEvent(val isClose: Boolean)

/** Asks the live room to open its share panel. */
class FansClubTaskShareLiveEvent(val isShare: Boolean)

/** Asks the live room to open its gift panel, on the exclusive gifts when isExclusive. */
class OpentGiftComponent(val isOpen: Boolean, val isExclusive: Boolean = false)
