/*
 * The table of GleanEventListener callbacks handed to the native library: free, clone, then
 * onEventRecorded.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Structure

/**
 * JNA places the fields in this order, so swapping two names would make native code call the wrong
 * callback through a slot.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "onEventRecorded")
open class UniffiVTableCallbackInterfaceGleanEventListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onEventRecorded: UniffiCallbackInterfaceGleanEventListenerMethod0? = null,
) : Structure() {
    /**
     * By-value variant, the form that uniffiCallbackInterfaceGleanEventListener.register passes to
     * the native vtable registration.
     */
    internal class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onEventRecorded: UniffiCallbackInterfaceGleanEventListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceGleanEventListener(uniffiFree, uniffiClone, onEventRecorded), Structure.ByValue

    /**
     * Copies all three callback references from other, so this structure points at the same
     * callbacks.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceGleanEventListener) {
        uniffiFree = other.uniffiFree
        uniffiClone = other.uniffiClone
        onEventRecorded = other.onEventRecorded
    }
}
