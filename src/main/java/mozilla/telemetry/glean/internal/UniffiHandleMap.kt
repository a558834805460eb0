/*
 * Keeps Kotlin objects handed to the native library under Long handles, from
 * UNIFFI_HANDLEMAP_INITIAL in steps of UNIFFI_HANDLEMAP_DELTA.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(UNIFFI_HANDLEMAP_INITIAL)

    fun insert(obj: T): Long {
        val handle = counter.getAndAdd(UNIFFI_HANDLEMAP_DELTA)
        map.put(handle, obj)
        return handle
    }

    // A clone is a new handle to the same object, freed on its own.
    fun clone(handle: Long): Long = insert(get(handle))

    fun get(handle: Long): T = map.get(handle) ?: throw InternalException("UniffiHandleMap.get: Invalid handle")

    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
}
