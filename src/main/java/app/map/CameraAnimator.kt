package app.map

import com.google.android.gms.maps.GoogleMap

/**
 * Moves [map]'s camera along an animation of positions: the [PositionUpdateListener] of the run
 * whose token is [animationId] moves the camera, and a run whose token no longer matches is ignored.
 */
class CameraAnimator(@JvmField var animationId: Long?, @JvmField var map: GoogleMap?)
