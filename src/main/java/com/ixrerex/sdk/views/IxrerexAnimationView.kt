package com.ixrerex.sdk.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Where a scan part shows its help animation. */
open class IxrerexAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
