package io.nordario.app.verification.shooting.detector

/**
 * A mutable pair of counters (x, y); [io.nordario.app.verification.shooting.Detection] keeps its
 * hits in x and misses in y.
 */
class Point2(var x: Int = 0, var y: Int = 0)
