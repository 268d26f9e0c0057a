package com.jallelor.sdk.assurance

/**
 * The kind of scan a claim asks for: a flash-colour scan or a liveness scan.
 */
enum class AssuranceType {
    GPA,
    LIVENESS,
}
