package io.nordario.app.verification.shooting.detector.base

/**
 * Nested ChainFilters are flattened one level. Their order is kept: this side first, then element.
 */
infix fun DetectionProcessor<BoundsProvider>.and(
    element: DetectionProcessor<BoundsProvider>
): ChainFilter {
    val result = ArrayList<DetectionProcessor<BoundsProvider>>()
    if (this is ChainFilter) {
        result.addAll(this.filters)
    } else {
        result.add(this)
    }

    if (element is ChainFilter) {
        result.addAll(element.filters)
    } else {
        result.add(element)
    }

    return ChainFilter(result)
}

/**
 * Whether this filter keeps at least one of [items].
 */
fun DetectionProcessor<BoundsProvider>.hasMatches(items: List<BoundsProvider>): Boolean {
    // For a ChainFilter this can differ from matches, which checks each filter in turn.
    return processDetections(items).isNotEmpty()
}

/**
 * The filter operations for callers that mix filters of different item types (text filters with
 * rect filters): every detected item is a [BoundsProvider], and each filter only ever sees the
 * items of the detector it is attached to.
 */
object FilterOps {
    @Suppress("UNCHECKED_CAST")
    fun combine(first: DetectionProcessor<*>, second: DetectionProcessor<*>): ChainFilter =
        (first as DetectionProcessor<BoundsProvider>) and (second as DetectionProcessor<BoundsProvider>)

    @Suppress("UNCHECKED_CAST")
    fun matches(filter: DetectionProcessor<*>, items: List<BoundsProvider>): Boolean =
        (filter as DetectionProcessor<BoundsProvider>).hasMatches(items)
}

/**
 * [FilterOps.combine] written infix: `TextFilter().combine(RectSizeFilter(...))`.
 */
infix fun DetectionProcessor<*>.combine(other: DetectionProcessor<*>): ChainFilter = FilterOps.combine(this, other)
