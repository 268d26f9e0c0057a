package io.nordario.app.verification

/** The process flow as a screen hands it a finished step: [navigate] moves the flow on from [viewType]. */
interface ProcessFlowNavigator {
    fun navigate(viewType: VerificationBase)
}
