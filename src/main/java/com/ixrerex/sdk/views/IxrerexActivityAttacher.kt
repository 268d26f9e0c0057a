package com.ixrerex.sdk.views

import android.app.Activity

/** What the host hands a scan part that asked for an activity (ATTACH_ACTIVITY). */
open class IxrerexActivityAttacher(val activity: Activity?)
