/*
 * Exposes an always-empty items list; construction calls c on the storage manager.
 */
package app.storage

import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class EmptyEntriesHolder(storageManager: StorageManager) : EntriesHolder {
    val items: Iterable<Any> = emptyList()

    init {
        storageManager.c()
    }
}
