package io.nordario.app.verification.shooting.detector.mynumber

/**
 * Held by the QR reader's view model. Its callers use no member of it: the My Number check digit
 * itself is computed in MyNumberQrCallback.
 */
class MyNumberChecker
