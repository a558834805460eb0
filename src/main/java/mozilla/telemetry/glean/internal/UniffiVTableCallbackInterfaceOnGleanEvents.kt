/*
 * The table of OnGleanEvents callbacks handed to the native library: free, clone, then the five
 * methods in declaration order.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Structure

/**
 * Field order fixes each slot's position as JNA writes it; the five method fields take the Method0
 * to Method4 callback types in this order, and startMetricsPingScheduler, typed Method2, is the
 * only one whose return arrives through a ByteByReference instead of a Pointer.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "initializeFinished", "triggerUpload", "startMetricsPingScheduler", "cancelUploads", "shutdown")
open class UniffiVTableCallbackInterfaceOnGleanEvents(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var initializeFinished: UniffiCallbackInterfaceOnGleanEventsMethod0? = null,
    @JvmField internal var triggerUpload: UniffiCallbackInterfaceOnGleanEventsMethod1? = null,
    @JvmField internal var startMetricsPingScheduler: UniffiCallbackInterfaceOnGleanEventsMethod2? = null,
    @JvmField internal var cancelUploads: UniffiCallbackInterfaceOnGleanEventsMethod3? = null,
    @JvmField internal var shutdown: UniffiCallbackInterfaceOnGleanEventsMethod4? = null,
) : Structure() {
    /**
     * By-value variant of the same layout, for passing the whole table rather than a pointer to
     * it.
     */
    internal class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        initializeFinished: UniffiCallbackInterfaceOnGleanEventsMethod0? = null,
        triggerUpload: UniffiCallbackInterfaceOnGleanEventsMethod1? = null,
        startMetricsPingScheduler: UniffiCallbackInterfaceOnGleanEventsMethod2? = null,
        cancelUploads: UniffiCallbackInterfaceOnGleanEventsMethod3? = null,
        shutdown: UniffiCallbackInterfaceOnGleanEventsMethod4? = null,
    ) : UniffiVTableCallbackInterfaceOnGleanEvents(uniffiFree, uniffiClone, initializeFinished, triggerUpload, startMetricsPingScheduler, cancelUploads, shutdown), Structure.ByValue

    /**
     * Copies each of the seven callback references from other, field by field; a field added to
     * the table must also be copied here, or it keeps its old value.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceOnGleanEvents) {
        uniffiFree = other.uniffiFree
        uniffiClone = other.uniffiClone
        initializeFinished = other.initializeFinished
        triggerUpload = other.triggerUpload
        startMetricsPingScheduler = other.startMetricsPingScheduler
        cancelUploads = other.cancelUploads
        shutdown = other.shutdown
    }
}
