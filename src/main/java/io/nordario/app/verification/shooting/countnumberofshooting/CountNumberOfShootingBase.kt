package io.nordario.app.verification.shooting.countnumberofshooting

/**
 * Where the count screen goes next; [CameraItem] opens the fallback camera.
 */
abstract class CountNumberOfShootingBase
