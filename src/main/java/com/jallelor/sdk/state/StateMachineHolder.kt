/*
 * The private constructor prevents instances, and the companion object is empty.
 */
package com.jallelor.sdk.state

internal class StateMachineHolder private constructor() {

    internal companion object Utility {
    }
}
