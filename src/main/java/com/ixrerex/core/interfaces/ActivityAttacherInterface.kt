package com.ixrerex.core.interfaces

import com.ixrerex.sdk.views.IxrerexActivityAttacher

/** A scan part that needs the host's activity (it sends ATTACH_ACTIVITY until it has one). */
interface ActivityAttacherInterface {
    fun setActivityAttacher(activityAttacher: IxrerexActivityAttacher?)
}
