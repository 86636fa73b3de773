package com.yy.mobile.unionyyfansclub.common

/** The anchor's daily team gift task, as strings from the reply's giftTaskInfo. */
class TeamTaskInfo {
    var taskID = ""
    var mGiftId = ""
    var mGiftIcon = ""
    var mTaskText = ""
    var current = ""
    var target = ""
    var assistUid = ""
    var assistImage = ""
}
