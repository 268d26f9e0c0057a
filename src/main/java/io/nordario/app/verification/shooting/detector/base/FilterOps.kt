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
