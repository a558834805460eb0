/*
 * Lets the Rust core call into a Kotlin OnGleanEvents implementation through a table of native
 * callbacks. Each method callback resolves the handle Rust passes into the Kotlin object stored in
 * FfiConverterTypeOnGleanEvents.handleMap, invokes the matching method, and reports the outcome
 * through the supplied UniffiRustCallStatus. The free and clone callbacks manage handleMap
 * entries, and register passes the assembled vtable to the native library.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer
import com.sun.jna.ptr.ByteByReference

// Put the implementation in an object so we don't pollute the top-level namespace
@Suppress("UNUSED_PARAMETER")
internal object uniffiCallbackInterfaceOnGleanEvents {
    internal object `initializeFinished`: UniffiCallbackInterfaceOnGleanEventsMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `uniffiOutReturn`: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The lookup happens before makeCall is built, so every call goes to the object this
            // handle maps to.
            val uniffiObj = FfiConverterTypeOnGleanEvents.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`initializeFinished`()
            }
            // The method returns Unit, so nothing is written to uniffiOutReturn.
            val writeReturn = { _: Unit -> Unit }
            // The helper runs makeCall, passes its result to writeReturn and records success or
            // failure in uniffiCallStatus for Rust to read.
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }

    internal object `triggerUpload`: UniffiCallbackInterfaceOnGleanEventsMethod1 {
        override fun callback(
            `uniffiHandle`: Long,
            `uniffiOutReturn`: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeOnGleanEvents.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`triggerUpload`()
            }
            val writeReturn = { _: Unit -> Unit }
            // This variant takes an extra mapper, so a CallbackException thrown by triggerUpload
            // is lowered through FfiConverterTypeCallbackError and returned to Rust as an error
            // value.
            uniffiTraitInterfaceCallWithError(
                uniffiCallStatus,
                makeCall,
                writeReturn,
                { e: CallbackException -> FfiConverterTypeCallbackError.lower(e) }
            )
        }
    }

    /**
     * The out parameter is a ByteByReference because the Boolean result crosses the boundary as
     * the byte produced by FfiConverterBoolean.lower.
     */
    internal object `startMetricsPingScheduler`: UniffiCallbackInterfaceOnGleanEventsMethod2 {
        override fun callback(
            `uniffiHandle`: Long,
            `uniffiOutReturn`: ByteByReference,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeOnGleanEvents.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`startMetricsPingScheduler`()
            }
            // Write the boolean result back through the out pointer
            val writeReturn = { value: Boolean ->
                uniffiOutReturn.setValue(FfiConverterBoolean.lower(value))
            }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }

    internal object `cancelUploads`: UniffiCallbackInterfaceOnGleanEventsMethod3 {
        override fun callback(
            `uniffiHandle`: Long,
            `uniffiOutReturn`: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeOnGleanEvents.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`cancelUploads`()
            }
            val writeReturn = { _: Unit -> Unit }
            // Errors are mapped exactly as in triggerUpload.
            uniffiTraitInterfaceCallWithError(
                uniffiCallStatus,
                makeCall,
                writeReturn,
                { e: CallbackException -> FfiConverterTypeCallbackError.lower(e) }
            )
        }
    }

    internal object `shutdown`: UniffiCallbackInterfaceOnGleanEventsMethod4 {
        override fun callback(
            `uniffiHandle`: Long,
            `uniffiOutReturn`: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeOnGleanEvents.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`shutdown`()
            }
            val writeReturn = { _: Unit -> Unit }
            // Errors are mapped exactly as in triggerUpload.
            uniffiTraitInterfaceCallWithError(
                uniffiCallStatus,
                makeCall,
                writeReturn,
                { e: CallbackException -> FfiConverterTypeCallbackError.lower(e) }
            )
        }
    }


    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Removing the entry drops the Kotlin reference held for this handle. A handle
            // obtained through uniffiClone is freed separately.
            FfiConverterTypeOnGleanEvents.handleMap.remove(handle)
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            // Returns a new handle for the same object, so each copy Rust holds can be released on
            // its own.
            return FfiConverterTypeOnGleanEvents.handleMap.clone(handle)
        }
    }

    /**
     * Entries are listed in the order of the struct's fields, since the struct is passed by value
     * to native code.
     */
    internal var vtable = UniffiVTableCallbackInterfaceOnGleanEvents.UniffiByValue(
        uniffiFree,
        uniffiClone,
        `initializeFinished`,
        `triggerUpload`,
        `startMetricsPingScheduler`,
        `cancelUploads`,
        `shutdown`,
        )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // Hands the vtable to the native library, which uses its entries for OnGleanEvents
        // callbacks.
        lib.`uniffi_glean_core_fn_init_callback_vtable_ongleanevents`(vtable)
    }
}
