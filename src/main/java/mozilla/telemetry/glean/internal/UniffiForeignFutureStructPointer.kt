/*
 * Mirrors a native struct of a pointer result and a call status, and FieldOrder fixes the order in
 * which JNA lays those fields out in memory.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer
import com.sun.jna.Structure

// A future's result: a return value and a RustCallStatus
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructPointer(
    @JvmField internal var returnValue: Pointer? = null,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Same layout, marked so that JNA passes it by value rather than by pointer.
     */
    class UniffiByValue(
        returnValue: Pointer? = null,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructPointer(returnValue, callStatus),
        Structure.ByValue

    internal fun uniffiSetValue(other: UniffiForeignFutureStructPointer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }
}
