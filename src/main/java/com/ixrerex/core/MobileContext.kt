package com.ixrerex.core

import android.content.Context

/** What extraction clients and overlays are made with: the Android context and the controller. */
class MobileContext(val context: Context, val controller: Controller)
