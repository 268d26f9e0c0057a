/*
 * Takes two successive values from the inherited id counter, in declaration order.
 */
package ixrerex.df

import com.ixrerex.core.extraction.ExtractionUpdateState

object ExtractionUpdateStates : ExtractionUpdateState() {
    val first = id.getAndIncrement()
    val second = id.getAndIncrement()
}
