package faq.article

import kotlinx.coroutines.CoroutineScope

/**
 * Empty suspend extension; calling it on any scope returns immediately.
 */
suspend fun CoroutineScope.setup() {
    // Nothing to do here.
}
