/*
 * Reports how many processors the Java runtime can use now.
 */
package com.ixrerex.core.environment

object CpuInfo {
    fun getCpuCount() = Runtime.getRuntime().availableProcessors()
}
