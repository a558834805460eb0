package mozilla.telemetry.glean.internal

import com.sun.jna.Structure

/**
 * JNA structure pairing a Double return value with a call status, in the listed field order.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructF64(
    @JvmField internal var returnValue: Double = 0.0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * By-value variant, so JNA copies the struct's contents instead of passing a pointer.
     */
    class UniffiByValue(
        returnValue: Double = 0.0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructF64(returnValue, callStatus),
        Structure.ByValue

    /**
     * Both fields are taken from another instance; callStatus becomes the same object, not a copy.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructF64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }
}
