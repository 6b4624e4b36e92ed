package selfie

/** Which camera takes the selfie; the front camera's pictures are mirrored back. */
sealed class CameraMode {
    object Front : CameraMode()
    object Back : CameraMode()
}
