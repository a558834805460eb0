/*
 * JNA structure pairing a Float return value with a call status, laid out in FieldOrder's order.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Structure

// A future's result: a return value and a RustCallStatus
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructF32(
    @JvmField internal var returnValue: Float = 0.0f,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Marked Structure.ByValue so JNA passes the whole struct by value rather than by pointer.
     */
    class UniffiByValue(
        returnValue: Float = 0.0f,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructF32(returnValue, callStatus),
        Structure.ByValue

    /**
     * Copies both fields; callStatus is assigned by reference, so both structs share one status
     * object.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructF32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }
}
