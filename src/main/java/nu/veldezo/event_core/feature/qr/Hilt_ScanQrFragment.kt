package nu.veldezo.event_core.feature.qr

import app.main.HiltComponentFragment

/**
 * The Hilt base of ScanQrFragment: takes its layout; the fragment has no injected fields of its own.
 */
abstract class Hilt_ScanQrFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
