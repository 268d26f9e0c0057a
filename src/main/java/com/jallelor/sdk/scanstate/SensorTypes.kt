/*
 * Holds a set of integer sensor type codes as one value.
 */
package com.jallelor.sdk.scanstate

data class SensorTypes(val types: Set<Int>)
