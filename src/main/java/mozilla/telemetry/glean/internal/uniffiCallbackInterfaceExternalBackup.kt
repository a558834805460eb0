/*
 * Routes calls from native code to a Kotlin object that implements the backup interface. Each
 * operation object receives a handle and looks up the Kotlin object in
 * FfiConverterTypeExternalBackup.handleMap. It then lifts its RustBuffer arguments to strings,
 * calls the method, and lowers any return value into the out-parameter the caller supplied. An
 * Exception does not escape to native code: it sets the call status to
 * UNIFFI_CALL_UNEXPECTED_ERROR, with the stack trace as the error buffer. free and clone manage
 * the map entries, and register hands the assembled vtable to the library.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer
import com.sun.jna.ptr.ByteByReference

internal object uniffiCallbackInterfaceExternalBackup {
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        /**
         * Removes the map entry for handle, ending that handle's link to the Kotlin object.
         */
        override fun callback(handle: Long) {
            FfiConverterTypeExternalBackup.handleMap.remove(handle)
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        /**
         * Returns whatever handle handleMap.clone issues for the given one, so native code can
         * hold a second handle to the same entry.
         */
        override fun callback(handle: Long): Long {
            return FfiConverterTypeExternalBackup.handleMap.clone(handle)
        }
    }

    internal object store : UniffiCallbackInterfaceExternalBackupMethod0 {
        override fun callback(
            uniffiHandle: Long,
            key: RustBuffer.ByValue,
            value: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // Resolves the handle to the Kotlin object before any argument is converted.
            val uniffiObj = FfiConverterTypeExternalBackup.handleMap.get(uniffiHandle)
            // The arguments are lifted inside the lambda, so a failing string conversion is
            // handled the same way as a failure in store itself.
            val makeCall = { ->
                uniffiObj.store(
                    FfiConverterString.lift(key),
                    FfiConverterString.lift(value),
                )
            }
            // store returns nothing, so nothing is written to uniffiOutReturn.
            fun makeCallAndHandleReturn() {
                makeCall()
                return
            }
            // Only Exception subclasses are caught here; on success callStatus is left exactly as
            // the caller set it.
            fun makeCallAndHandleError(callStatus: UniffiRustCallStatus) {
                try {
                    makeCallAndHandleReturn()
                    return
                } catch (e: Exception) {
                    // The stack trace is handed back to Rust; an empty message if it can't be built
                    val err = try { e.stackTraceToString() } catch (t: Throwable) { "" }
                    callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                    callStatus.error_buf = FfiConverterString.lower(err)
                    return
                }
            }
            // The status object is the one native code passed in, so any error code and buffer set
            // here are what the caller sees after the call.
            makeCallAndHandleError(uniffiCallStatus)
        }
    }

    internal object load : UniffiCallbackInterfaceExternalBackupMethod1 {
        override fun callback(
            uniffiHandle: Long,
            key: RustBuffer.ByValue,
            uniffiOutReturn: RustBuffer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeExternalBackup.handleMap.get(uniffiHandle)
            // The key is lifted inside the lambda, so a conversion failure ends up in callStatus.
            val makeCall = { ->
                uniffiObj.load(
                    FfiConverterString.lift(key),
                )
            }
            fun makeCallAndHandleReturn() {
                val returnValue = makeCall()
                // The result is lowered as an optional string, so a null from load is encoded as
                // well and never skipped, and it is written into the caller's buffer with
                // setValue.
                uniffiOutReturn.setValue(FfiConverterOptionalString.lower(returnValue))
            }
            // Because the result is written inside the try, an exception thrown while lowering it
            // is also reported through callStatus.
            fun makeCallAndHandleError(callStatus: UniffiRustCallStatus) {
                try {
                    makeCallAndHandleReturn()
                    return
                } catch (e: Exception) {
                    val err = try { e.stackTraceToString() } catch (t: Throwable) { "" }
                    callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                    callStatus.error_buf = FfiConverterString.lower(err)
                    return
                }
            }
            makeCallAndHandleError(uniffiCallStatus)
        }
    }

    internal object clear : UniffiCallbackInterfaceExternalBackupMethod2 {
        override fun callback(
            uniffiHandle: Long,
            key: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeExternalBackup.handleMap.get(uniffiHandle)
            // The key is lifted inside the lambda here as well, so a bad key is reported through
            // callStatus.
            val makeCall = { ->
                uniffiObj.clear(
                    FfiConverterString.lift(key),
                )
            }
            fun makeCallAndHandleReturn() {
                // Like store, clear returns nothing and leaves uniffiOutReturn untouched.
                makeCall()
                return
            }
            fun makeCallAndHandleError(callStatus: UniffiRustCallStatus) {
                try {
                    makeCallAndHandleReturn()
                    return
                } catch (e: Exception) {
                    val err = try { e.stackTraceToString() } catch (t: Throwable) { "" }
                    callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                    callStatus.error_buf = FfiConverterString.lower(err)
                    return
                }
            }
            makeCallAndHandleError(uniffiCallStatus)
        }
    }

    internal object clearAll : UniffiCallbackInterfaceExternalBackupMethod3 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeExternalBackup.handleMap.get(uniffiHandle)
            // There are no arguments to lift, so only the call itself can fail.
            val makeCall = { ->
                uniffiObj.clearAll(
                )
            }
            fun makeCallAndHandleReturn() {
                // clearAll returns nothing, so uniffiOutReturn is left untouched.
                makeCall()
                return
            }
            fun makeCallAndHandleError(callStatus: UniffiRustCallStatus) {
                try {
                    makeCallAndHandleReturn()
                    return
                } catch (e: Exception) {
                    val err = try { e.stackTraceToString() } catch (t: Throwable) { "" }
                    callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                    callStatus.error_buf = FfiConverterString.lower(err)
                    return
                }
            }
            makeCallAndHandleError(uniffiCallStatus)
        }
    }

    internal object shouldApplyStoredClientId : UniffiCallbackInterfaceExternalBackupMethod4 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: ByteByReference,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeExternalBackup.handleMap.get(uniffiHandle)
            // There are no arguments to lift; the answer comes from the Kotlin object alone.
            val makeCall = { ->
                uniffiObj.shouldApplyStoredClientId(
                )
            }
            fun makeCallAndHandleReturn() {
                val returnValue = makeCall()
                // The Boolean is lowered to a byte and stored through the ByteByReference the
                // caller passed.
                uniffiOutReturn.setValue(FfiConverterBoolean.lower(returnValue))
            }
            fun makeCallAndHandleError(callStatus: UniffiRustCallStatus) {
                try {
                    makeCallAndHandleReturn()
                    return
                } catch (e: Exception) {
                    val err = try { e.stackTraceToString() } catch (t: Throwable) { "" }
                    callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                    callStatus.error_buf = FfiConverterString.lower(err)
                    return
                }
            }
            makeCallAndHandleError(uniffiCallStatus)
        }
    }

    /**
     * The table is built once from the seven objects above, in the structure's field order.
     * Holding it in this object's field keeps the table and its callback objects reachable.
     */
    internal var vtable = UniffiVTableCallbackInterfaceExternalBackup.UniffiByValue(
        uniffiFree,
        uniffiClone,
        store,
        load,
        clear,
        clearAll,
        shouldApplyStoredClientId,
    )

    /**
     * Native code reaches the callbacks above only through the table passed in this call.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_glean_core_fn_init_callback_vtable_externalbackup(vtable)
    }
}
