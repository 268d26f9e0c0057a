package io.nordario.app.verification.shooting.normal.frontback.passport

// The passport steps ShootingNormalPassportViewModel names, in its order, on the shared singletons.
val PassportFacePhotoPageDetecting: LambdaBase get() = PassportLambdaJ.INSTANCE
val PassportFacePhotoPageDetected: LambdaBase get() = PassportLambdaK.INSTANCE
val PassportLeftTiltDetecting: LambdaBase get() = PassportLambdaL.INSTANCE
val PassportLeftTiltDetected: LambdaBase get() = PassportLambdaM.INSTANCE
val PassportRightTiltDetecting: LambdaBase get() = PassportLambdaN.INSTANCE
val PassportRightTiltDetected: LambdaBase get() = PassportLambdaO.INSTANCE
