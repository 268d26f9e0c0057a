/*
 * Builds log strings: an exception's class name plus its reason, and doubles rounded to two
 * decimals.
 */
package com.jallelor.sdk.session

import com.jallelor.sdk.core.exception.JalleLorException

internal fun JalleLorException.format(): String = "Exception: ${javaClass.simpleName} $reason"

internal fun Double.format(): String = "%.2f".format(this)
