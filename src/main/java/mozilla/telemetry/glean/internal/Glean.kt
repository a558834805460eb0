/*
 * Connects Kotlin callers to the native glean_core library through UniFFI. Each public glean*
 * function lowers its arguments with an FfiConverter, calls the matching UniffiLib entry point
 * with a fresh UniffiRustCallStatus, and lets uniffiCheckCallStatus turn a failing status into an
 * exception. Only after that does it lift any native result into a Kotlin value. The
 * uniffiTraitInterfaceCall helpers work the other way: they run Kotlin code for a native caller
 * and record exceptions in the status instead of throwing them. uniffiCheckContractApiVersion and
 * uniffiCheckApiChecksums compare values reported by IntegrityCheckingUniffiLib with fixed
 * constants, and throw on the first mismatch.
 */
package mozilla.telemetry.glean.internal

/**
 * Result codes of a UniffiRustCallStatus. The trait-call helpers below write 1 when a Kotlin
 * exception matches the declared error type and 2 for any other exception. uniffiCheckCallStatus
 * does not compare these constants itself; it reads the status through isSuccess, isError and
 * isPanic.
 */
internal const val UNIFFI_CALL_SUCCESS = 0.toByte()

internal const val UNIFFI_CALL_ERROR = 1.toByte()

internal const val UNIFFI_CALL_UNEXPECTED_ERROR = 2.toByte()

internal const val UNIFFI_HANDLEMAP_INITIAL = 1L

internal const val UNIFFI_HANDLEMAP_DELTA = 2L

internal const val IDX_CALLBACK_FREE = 0

/**
 * These callback result codes use the same three numbers 0, 1 and 2 as the UNIFFI_CALL_* codes
 * above, but typed as Int rather than Byte.
 */
internal const val UNIFFI_CALLBACK_SUCCESS = 0

internal const val UNIFFI_CALLBACK_ERROR = 1

internal const val UNIFFI_CALLBACK_UNEXPECTED_ERROR = 2

/**
 * Runs one native call and converts a failing status into an exception. The callback must hand the
 * status to the native function so that the call can fill it in. The check runs only after the
 * callback returns, and the callback's value is returned only when the check passes. Any value
 * produced alongside an error status is therefore dropped. Because the function is inline, the
 * lambda body is copied into each caller and no lambda object is allocated.
 */
internal inline fun <U, E : kotlin.Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    callback: (UniffiRustCallStatus) -> U,
): U {
    // A new status object is made for every call, so no code left by an earlier call is ever read
    // here.
    val status = UniffiRustCallStatus()
    val returnValue = callback(status)
    // This must follow the callback. Checking earlier would only see the untouched status, and the
    // real outcome of the native call would be missed.
    uniffiCheckCallStatus(errorHandler, status)
    return returnValue
}

// Turns a non-success call status into the matching exception.
internal fun <E : kotlin.Exception> uniffiCheckCallStatus(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    status: UniffiRustCallStatus,
) {
    when {
        status.isSuccess() -> return
        // An expected error. The handler lifts the serialized error held in error_buf into the
        // declared exception type E, and that exception is thrown.
        status.isError() -> throw errorHandler.lift(status.error_buf)
        // A panic may or may not carry a message. When error_buf holds bytes, they are lifted as a
        // String; otherwise the fixed text is used. Both paths throw InternalException.
        status.isPanic() ->
            if (status.error_buf.len > 0) {
                throw InternalException(FfiConverterString.lift(status.error_buf))
            } else {
                throw InternalException("Rust panic")
            }
        else -> throw InternalException("Unknown rust call status: $status.code")
    }
}

/**
 * Variant for native functions with no declared error type: it always supplies
 * UniffiNullRustCallStatusErrorHandler. Panics and unknown codes still surface as
 * InternalException through uniffiCheckCallStatus. Every public glean* wrapper at the end of this
 * file goes through this function.
 */
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
}

/**
 * Runs Kotlin code on behalf of a native caller and reports failure through callStatus instead of
 * throwing. writeReturn receives makeCall's value only when makeCall returns normally. Only
 * kotlin.Exception is caught, so an Error thrown by the Kotlin side propagates out of this
 * function. On success, callStatus is left as the caller passed it.
 */
internal inline fun <T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    try {
        writeReturn(makeCall())
    } catch (e: kotlin.Exception) {
        // The stack trace text becomes the error message. If formatting it throws, an empty
        // message is sent instead, so a failure while formatting does not escape the catch block.
        val err = try {
            e.stackTraceToString()
        } catch (t: Throwable) {
            ""
        }
        // With no declared error type in this variant, every caught exception counts as unexpected
        // and is given code 2.
        callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        callStatus.error_buf = FfiConverterString.lower(err)
    }
}

/**
 * Like uniffiTraitInterfaceCall, but with a declared error type E. Because the function is inline
 * and E is reified, the is E test can run at run time. An exception of type E becomes code 1, with
 * the buffer that lowerError builds from it. Any other exception becomes code 2, with its stack
 * trace text, exactly as in the plain variant.
 */
internal inline fun <T, reified E : Throwable> uniffiTraitInterfaceCallWithError(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
    lowerError: (E) -> RustBuffer.ByValue,
) {
    try {
        writeReturn(makeCall())
    } catch (e: kotlin.Exception) {
        // Example: if E is the declared error class, throwing an instance of it gives code 1 and
        // lowerError's buffer. An unrelated IllegalStateException fails this test and falls
        // through to code 2.
        if (e is E) {
            callStatus.code = UNIFFI_CALL_ERROR
            callStatus.error_buf = lowerError(e)
        } else {
            // Same fallback as the plain variant: stack trace text, or an empty message if
            // producing the text throws.
            val err = try {
                e.stackTraceToString()
            } catch (t: Throwable) {
                ""
            }
            callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            callStatus.error_buf = FfiConverterString.lower(err)
        }
    }
}

@Synchronized
internal fun findLibraryName(componentName: String): String {
    // The property name is built from componentName. For componentName "glean", the key is
    // "uniffi.component.glean.libraryOverride". When the property is set, its value replaces
    // the default library name.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    // System.getProperty returns null only when the property is absent, so any value that has been
    // set wins over the default, whatever its content.
    if (libOverride != null) {
        return libOverride
    }
    return "xul"
}

/**
 * Compares the contract version these bindings expect, 30, with the one reported by the loaded
 * library. A difference in either direction throws RuntimeException. Equal values let the function
 * return with no other effect.
 */
internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    val bindings_contract_version = 30
    // Get the scaffolding contract version by calling into the dylib
    val scaffolding_contract_version = lib.ffi_glean_core_uniffi_contract_version()
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Checks each entry point in turn: the checksum the library reports must equal the constant
 * recorded here. The checks run top to bottom, and the first mismatch throws RuntimeException, so
 * later entries are not checked. Success has no other effect. The list covers free functions, then
 * object methods, then constructors, then methods of the two listener types.
 */
@Suppress("UNUSED_PARAMETER")
internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    // Each constant is an Int narrowed with toShort, which keeps the low 16 bits. For example,
    // 60669.toShort() is 60669 - 65536 = -4867, while a value below 32768, such as 3838, stays as
    // it is. A library reporting the same 16-bit pattern therefore compares equal.
    if (lib.uniffi_glean_core_checksum_func_glean_apply_server_knobs_config() != 60669.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_clear_attribution() != 48229.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_clear_distribution() != 54021.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_clear_stored_submitted_pings() != 54440.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_enable_logging() != 23531.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_enable_logging_to_fd() != 3838.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_get_all_stored_submitted_pings() != 57431.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_get_debug_view_tag() != 12884.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_get_log_pings() != 20267.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_get_registered_ping_names() != 60035.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_get_stored_submitted_pings_by_name() != 7287.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_get_upload_task() != 14859.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_handle_client_active() != 15870.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_handle_client_inactive() != 53329.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // There are 42 free-function checks, from apply_server_knobs_config to update_distribution, in
    // alphabetical order. Each has a glean* wrapper at the end of this file, in the same order.
    if (lib.uniffi_glean_core_checksum_func_glean_initialize() != 28494.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_initialize_for_subprocess() != 51463.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_persist_ping_lifetime_data() != 63318.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_process_ping_upload_response() != 40546.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_register_event_listener() != 53202.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_session_end() != 2231.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_session_start() != 1216.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_set_debug_view_tag() != 40313.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_set_dirty_flag() != 30094.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_set_experiment_active() != 64455.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_set_experiment_inactive() != 10322.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_set_experimentation_id() != 36389.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_set_log_pings() != 11842.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_set_source_tags() != 42620.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_set_store_submitted_pings_enabled() != 37119.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_set_test_mode() != 4528.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_set_upload_enabled() != 20119.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_shutdown() != 1598.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_submit_ping_by_name() != 52558.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_submit_ping_by_name_sync() != 64724.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_test_destroy_glean() != 38910.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_test_get_attribution() != 56753.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_test_get_distribution() != 37826.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_test_get_experiment_data() != 45595.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_test_get_experimentation_id() != 42963.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_unregister_event_listener() != 22885.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_update_attribution() != 25183.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_func_glean_update_distribution() != 64281.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Object method checksums start here. They are grouped by metric type, and the types appear in
    // alphabetical order from booleanmetric to uuidmetric.
    if (lib.uniffi_glean_core_checksum_method_booleanmetric_set() != 19099.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_booleanmetric_test_get_num_recorded_errors() != 30931.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_booleanmetric_test_get_value() != 19393.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_countermetric_add() != 14751.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_countermetric_test_get_num_recorded_errors() != 60595.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_countermetric_test_get_value() != 6148.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_customdistributionmetric_accumulate_samples() != 53232.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_customdistributionmetric_accumulate_single_sample() != 6740.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_customdistributionmetric_test_get_num_recorded_errors() != 55105.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_customdistributionmetric_test_get_value() != 2827.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_datetimemetric_set() != 33568.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_datetimemetric_test_get_num_recorded_errors() != 58017.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_datetimemetric_test_get_value() != 53077.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_datetimemetric_test_get_value_as_string() != 38897.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_denominatormetric_add() != 41776.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_denominatormetric_test_get_num_recorded_errors() != 24854.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_denominatormetric_test_get_value() != 33168.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // The dual-labeled counter and the labeled types expose get alongside their test getters, and
    // their checks sit in the same alphabetical run as the plain metric types.
    if (lib.uniffi_glean_core_checksum_method_duallabeledcountermetric_get() != 50530.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_duallabeledcountermetric_test_get_num_recorded_errors() != 62649.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_duallabeledcountermetric_test_get_value() != 24996.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_eventmetric_record() != 25840.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_eventmetric_test_get_num_recorded_errors() != 10295.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_eventmetric_test_get_value() != 714.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledboolean_get() != 36885.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledboolean_test_get_num_recorded_errors() != 41403.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledboolean_test_get_value() != 50783.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledcounter_get() != 3774.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledcounter_test_get_num_recorded_errors() != 51813.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledcounter_test_get_value() != 55953.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledcustomdistribution_get() != 5713.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledcustomdistribution_test_get_num_recorded_errors() != 11818.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledcustomdistribution_test_get_value() != 4052.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledmemorydistribution_get() != 13328.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledmemorydistribution_test_get_num_recorded_errors() != 51694.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledmemorydistribution_test_get_value() != 39487.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledquantity_get() != 38059.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledquantity_test_get_num_recorded_errors() != 9664.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledquantity_test_get_value() != 42569.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledstring_get() != 2112.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledstring_test_get_num_recorded_errors() != 28933.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledstring_test_get_value() != 14389.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledtimingdistribution_get() != 55295.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledtimingdistribution_test_get_num_recorded_errors() != 24119.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_labeledtimingdistribution_test_get_value() != 54862.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_memorydistributionmetric_accumulate() != 16560.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_memorydistributionmetric_accumulate_samples() != 45144.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_memorydistributionmetric_test_get_num_recorded_errors() != 17855.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_memorydistributionmetric_test_get_value() != 16140.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_numeratormetric_add_to_numerator() != 58999.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_numeratormetric_test_get_num_recorded_errors() != 29380.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_numeratormetric_test_get_value() != 13710.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_objectmetric_record_schema_error() != 3744.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_objectmetric_set_string() != 54610.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_objectmetric_test_get_num_recorded_errors() != 46553.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_objectmetric_test_get_value() != 360.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // pingtype is the only type in this run checked for set_enabled and submit, and no test
    // getters are checked for it.
    if (lib.uniffi_glean_core_checksum_method_pingtype_set_enabled() != 4503.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_pingtype_submit() != 22036.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_quantitymetric_set() != 13316.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_quantitymetric_test_get_num_recorded_errors() != 49441.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_quantitymetric_test_get_value() != 58576.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_ratemetric_add_to_denominator() != 17172.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_ratemetric_add_to_numerator() != 60459.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_ratemetric_test_get_num_recorded_errors() != 62517.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_ratemetric_test_get_value() != 14001.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_stringlistmetric_add() != 12458.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_stringlistmetric_set() != 58040.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_stringlistmetric_test_get_num_recorded_errors() != 53037.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_stringlistmetric_test_get_value() != 27289.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_stringmetric_set() != 8753.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_stringmetric_test_get_num_recorded_errors() != 9432.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_stringmetric_test_get_value() != 7790.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_textmetric_set() != 10629.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_textmetric_test_get_num_recorded_errors() != 5912.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_textmetric_test_get_value() != 53961.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timespanmetric_cancel() != 2028.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timespanmetric_set_raw_nanos() != 24170.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timespanmetric_start() != 49038.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timespanmetric_stop() != 44342.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timespanmetric_test_get_num_recorded_errors() != 42515.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timespanmetric_test_get_value() != 48276.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timingdistributionmetric_accumulate_samples() != 21772.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timingdistributionmetric_accumulate_single_sample() != 698.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timingdistributionmetric_cancel() != 7886.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timingdistributionmetric_start() != 11833.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timingdistributionmetric_stop_and_accumulate() != 39652.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timingdistributionmetric_test_get_num_recorded_errors() != 9297.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_timingdistributionmetric_test_get_value() != 63846.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_urlmetric_set() != 6154.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_urlmetric_test_get_num_recorded_errors() != 54863.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_urlmetric_test_get_value() != 30997.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_uuidmetric_generate_and_set() != 53248.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_uuidmetric_set() != 42714.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_uuidmetric_test_get_num_recorded_errors() != 43091.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_uuidmetric_test_get_value() != 28525.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Constructor checksums follow: one new constructor for each of the 27 types whose methods are
    // checked above, in the same alphabetical order.
    if (lib.uniffi_glean_core_checksum_constructor_booleanmetric_new() != 21464.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_countermetric_new() != 10560.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_customdistributionmetric_new() != 55228.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_datetimemetric_new() != 41604.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_denominatormetric_new() != 59225.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_duallabeledcountermetric_new() != 7957.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_eventmetric_new() != 14036.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_labeledboolean_new() != 6571.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_labeledcounter_new() != 36167.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_labeledcustomdistribution_new() != 26701.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_labeledmemorydistribution_new() != 28774.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_labeledquantity_new() != 53504.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_labeledstring_new() != 59523.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_labeledtimingdistribution_new() != 43595.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_memorydistributionmetric_new() != 55298.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_numeratormetric_new() != 64748.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_objectmetric_new() != 41544.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_pingtype_new() != 64859.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_quantitymetric_new() != 29178.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_ratemetric_new() != 5933.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_stringlistmetric_new() != 21458.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_stringmetric_new() != 26725.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_textmetric_new() != 245.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_timespanmetric_new() != 27434.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_timingdistributionmetric_new() != 16339.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_urlmetric_new() != 33728.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_constructor_uuidmetric_new() != 617.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // The last six checks cover methods of GleanEventListener and OnGleanEvents. These are the
    // types of the listener passed to gleanRegisterEventListener and the callbacks passed to
    // gleanInitialize. OnGleanEvents accounts for five of them.
    if (lib.uniffi_glean_core_checksum_method_gleaneventlistener_on_event_recorded() != 12887.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_ongleanevents_initialize_finished() != 3073.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_ongleanevents_trigger_upload() != 44109.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_ongleanevents_start_metrics_ping_scheduler() != 21600.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_ongleanevents_cancel_uploads() != 26209.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_glean_core_checksum_method_ongleanevents_shutdown() != 12710.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Runs IntegrityCheckingUniffiLib.ensureInitialized before UniffiLib.ensureInitialized. If the
 * first throws, the second is never reached.
 */
fun uniffiEnsureInitialized() {
    IntegrityCheckingUniffiLib.ensureInitialized()
    UniffiLib.ensureInitialized()
}

/**
 * Runs block with the receiver and returns its result. It then calls destroy even if block threw,
 * so the object is released on both paths. Exceptions from destroy are dropped, so an exception
 * from block is never replaced by one from destroy. A successful block's value is returned even
 * when destroy fails.
 */
inline fun <T : Disposable?, R> T.use(block: (T) -> R): R =
    try {
        block(this)
    } finally {
        try {
            // The ?. call skips destroy for a null receiver, so use can also wrap a nullable
            // value.
            this?.destroy()
        } catch (e: Throwable) {
            // Errors while destroying are ignored so the block's outcome is kept.
        }
    }

// Uses java.lang.ref.Cleaner when the runtime has it, otherwise the JNA-based cleaner.
internal fun UniffiCleaner.Companion.create(): UniffiCleaner =
    try {
        // Only checks whether the class exists; the Class object is not used. A
        // ClassNotFoundException selects UniffiJnaCleaner. Any other exception, from the lookup or
        // from either constructor, propagates to the caller.
        Class.forName("java.lang.ref.Cleaner")
        JavaLangRefCleaner()
    } catch (e: ClassNotFoundException) {
        UniffiJnaCleaner()
    }

/**
 * Lowers json into a string buffer and passes it, with the status, to the native function. Nothing
 * is lifted, so the result is the native call's own return value once the status check has passed.
 * A failing status throws instead.
 */
fun gleanApplyServerKnobsConfig(json: String) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_apply_server_knobs_config(
            FfiConverterString.lower(json),
            _status,
        )
    }

/**
 * Takes no arguments, so only the status is passed. Failure shows up as an exception from
 * uniffiCheckCallStatus, not as a return value.
 */
fun gleanClearAttribution() =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_clear_attribution(_status)
    }

/**
 * Same shape as gleanClearAttribution, but it calls the distribution entry point.
 */
fun gleanClearDistribution() =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_clear_distribution(_status)
    }

/**
 * Nothing is lowered or lifted. Because uniffiRustCall is inline, the lambda runs directly in this
 * function on the calling thread.
 */
fun gleanClearStoredSubmittedPings() =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_clear_stored_submitted_pings(_status)
    }

/**
 * Takes no arguments. Repeated calls are all passed through to the native side, since this Kotlin
 * code keeps no flag of its own.
 */
fun gleanEnableLogging() =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_enable_logging(_status)
    }

/**
 * fd is a ULong and is lowered through FfiConverterULong before the native call. This Kotlin code
 * does not check that the descriptor is valid.
 */
fun gleanEnableLoggingToFd(fd: ULong) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_enable_logging_to_fd(
            FfiConverterULong.lower(fd),
            _status,
        )
    }

/**
 * The native result is lifted into List<SubmittedPing> only after uniffiRustCall has checked the
 * status, so a failing call throws before any lifting starts.
 */
fun gleanGetAllStoredSubmittedPings(): List<SubmittedPing> =
    FfiConverterSequenceTypeSubmittedPing.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_get_all_stored_submitted_pings(_status)
        },
    )

/**
 * Lifted through FfiConverterOptionalString, so the tag may come back as null.
 */
fun gleanGetDebugViewTag(): String? =
    FfiConverterOptionalString.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_get_debug_view_tag(_status)
        },
    )

/**
 * The native Boolean is lifted with FfiConverterBoolean after the status check. The value is
 * fetched on every call and not cached here.
 */
fun gleanGetLogPings(): Boolean =
    FfiConverterBoolean.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_get_log_pings(_status)
        },
    )

/**
 * Lifted as a List<String>. The Kotlin side adds no sorting or de-duplication to what the native
 * call returns.
 */
fun gleanGetRegisteredPingNames(): List<String> =
    FfiConverterSequenceString.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_get_registered_ping_names(_status)
        },
    )

/**
 * ping is lowered before the call and the result is lifted after it, so a failure in either
 * conversion happens outside the status check. A lowering error prevents the native call; a
 * lifting error follows a successful one.
 */
fun gleanGetStoredSubmittedPingsByName(ping: String): List<SubmittedPing> =
    FfiConverterSequenceTypeSubmittedPing.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_get_stored_submitted_pings_by_name(
                FfiConverterString.lower(ping),
                _status,
            )
        },
    )

/**
 * Each call makes one native request and lifts its result into a PingUploadTask. Nothing is kept
 * between calls.
 */
fun gleanGetUploadTask(): PingUploadTask =
    FfiConverterTypePingUploadTask.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_get_upload_task(_status)
        },
    )

/**
 * Takes no arguments. gleanHandleClientInactive below has the same shape but calls its own entry
 * point.
 */
fun gleanHandleClientActive() =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_handle_client_active(_status)
    }

fun gleanHandleClientInactive() =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_handle_client_inactive(_status)
    }

/**
 * All three arguments are lowered in order before the native call. callbacks goes through
 * FfiConverterTypeOnGleanEvents, the type whose method checksums close uniffiCheckApiChecksums. If
 * any lowering throws, the native function is not called.
 */
fun gleanInitialize(
    cfg: InternalConfiguration,
    clientInfo: ClientInfoMetrics,
    callbacks: OnGleanEvents,
) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_initialize(
            FfiConverterTypeInternalConfiguration.lower(cfg),
            FfiConverterTypeClientInfoMetrics.lower(clientInfo),
            FfiConverterTypeOnGleanEvents.lower(callbacks),
            _status,
        )
    }

/**
 * Lowers only the configuration and lifts a Boolean from the native result. Unlike
 * gleanInitialize, it takes no client info and no callbacks object.
 */
fun gleanInitializeForSubprocess(cfg: InternalConfiguration): Boolean =
    FfiConverterBoolean.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_initialize_for_subprocess(
                FfiConverterTypeInternalConfiguration.lower(cfg),
                _status,
            )
        },
    )

/**
 * Takes no arguments. An error status from the native side becomes an exception through
 * uniffiRustCall.
 */
fun gleanPersistPingLifetimeData() =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_persist_ping_lifetime_data(_status)
    }

/**
 * uuid and result are lowered in parameter order. The returned UploadTaskAction is lifted only
 * when the status reports success.
 */
fun gleanProcessPingUploadResponse(
    uuid: String,
    result: UploadResult,
): UploadTaskAction =
    FfiConverterTypeUploadTaskAction.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_process_ping_upload_response(
                FfiConverterString.lower(uuid),
                FfiConverterTypeUploadResult.lower(result),
                _status,
            )
        },
    )

/**
 * The listener is lowered with FfiConverterTypeGleanEventListener, together with its tag string.
 * gleanUnregisterEventListener takes only the tag.
 */
fun gleanRegisterEventListener(
    tag: String,
    listener: GleanEventListener,
) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_register_event_listener(
            FfiConverterString.lower(tag),
            FfiConverterTypeGleanEventListener.lower(listener),
            _status,
        )
    }

/**
 * reason defaults to null. FfiConverterOptionalString lowers either null or a given string, so
 * callers may leave it out.
 */
fun gleanSessionEnd(reason: String? = null) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_session_end(
            FfiConverterOptionalString.lower(reason),
            _status,
        )
    }

/**
 * Takes no reason, unlike gleanSessionEnd; only the status is passed.
 */
fun gleanSessionStart() =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_session_start(_status)
    }

/**
 * Returns the Boolean lifted from the native result. The tag is passed as given, with no check on
 * the Kotlin side.
 */
fun gleanSetDebugViewTag(tag: String): Boolean =
    FfiConverterBoolean.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_set_debug_view_tag(
                FfiConverterString.lower(tag),
                _status,
            )
        },
    )

/**
 * flag is lowered with FfiConverterBoolean. No lifting follows, so nothing beyond the native
 * call's own return value reaches the caller.
 */
fun gleanSetDirtyFlag(flag: Boolean) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_set_dirty_flag(
            FfiConverterBoolean.lower(flag),
            _status,
        )
    }

/**
 * The three arguments are lowered in order. extra goes through FfiConverterMapStringString, so an
 * empty map is still lowered and passed, not skipped.
 */
fun gleanSetExperimentActive(
    experimentId: String,
    branch: String,
    extra: Map<String, String>,
) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_set_experiment_active(
            FfiConverterString.lower(experimentId),
            FfiConverterString.lower(branch),
            FfiConverterMapStringString.lower(extra),
            _status,
        )
    }

/**
 * Needs only the experiment id, the same kind of string that gleanSetExperimentActive takes as
 * experimentId.
 */
fun gleanSetExperimentInactive(experimentId: String) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_set_experiment_inactive(
            FfiConverterString.lower(experimentId),
            _status,
        )
    }

/**
 * The id is lowered as a plain String. gleanTestGetExperimentationId lifts an optional String from
 * its own native call.
 */
fun gleanSetExperimentationId(experimentationId: String) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_set_experimentation_id(
            FfiConverterString.lower(experimentationId),
            _status,
        )
    }

/**
 * value is lowered with FfiConverterBoolean. gleanGetLogPings makes a separate native call and
 * lifts a Boolean.
 */
fun gleanSetLogPings(value: Boolean) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_set_log_pings(
            FfiConverterBoolean.lower(value),
            _status,
        )
    }

/**
 * The whole tags list is lowered through FfiConverterSequenceString, and then the native Boolean
 * result is lifted. The list size is not checked here.
 */
fun gleanSetSourceTags(tags: List<String>): Boolean =
    FfiConverterBoolean.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_set_source_tags(
                FfiConverterSequenceString.lower(tags),
                _status,
            )
        },
    )

/**
 * enabled is lowered with FfiConverterBoolean, and no result is lifted.
 */
fun gleanSetStoreSubmittedPingsEnabled(enabled: Boolean) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_set_store_submitted_pings_enabled(
            FfiConverterBoolean.lower(enabled),
            _status,
        )
    }

/**
 * Same shape as the other Boolean setters: one lowered flag plus the status.
 */
fun gleanSetTestMode(enabled: Boolean) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_set_test_mode(
            FfiConverterBoolean.lower(enabled),
            _status,
        )
    }

/**
 * Lowers the flag and passes it on. A failing status throws from uniffiRustCall.
 */
fun gleanSetUploadEnabled(enabled: Boolean) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_set_upload_enabled(
            FfiConverterBoolean.lower(enabled),
            _status,
        )
    }

/**
 * Takes no arguments; only the status is passed to the native call.
 */
fun gleanShutdown() =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_shutdown(_status)
    }

/**
 * reason defaults to null and is lowered as an optional string. The native value is returned
 * without lifting, unlike gleanSubmitPingByNameSync, which lifts a Boolean.
 */
fun gleanSubmitPingByName(
    pingName: String,
    reason: String? = null,
) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_submit_ping_by_name(
            FfiConverterString.lower(pingName),
            FfiConverterOptionalString.lower(reason),
            _status,
        )
    }

/**
 * Same arguments and defaults as gleanSubmitPingByName, but the native result is lifted into a
 * Boolean.
 */
fun gleanSubmitPingByNameSync(
    pingName: String,
    reason: String? = null,
): Boolean =
    FfiConverterBoolean.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_submit_ping_by_name_sync(
                FfiConverterString.lower(pingName),
                FfiConverterOptionalString.lower(reason),
                _status,
            )
        },
    )

/**
 * dataPath defaults to null. clearStores and dataPath are lowered in order before the native call.
 */
fun gleanTestDestroyGlean(
    clearStores: Boolean,
    dataPath: String? = null,
) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_test_destroy_glean(
            FfiConverterBoolean.lower(clearStores),
            FfiConverterOptionalString.lower(dataPath),
            _status,
        )
    }

/**
 * Lifts the result into AttributionMetrics, the same type that gleanUpdateAttribution lowers.
 */
fun gleanTestGetAttribution(): AttributionMetrics =
    FfiConverterTypeAttributionMetrics.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_test_get_attribution(_status)
        },
    )

/**
 * Lifts the result into DistributionMetrics, the same type that gleanUpdateDistribution lowers.
 */
fun gleanTestGetDistribution(): DistributionMetrics =
    FfiConverterTypeDistributionMetrics.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_test_get_distribution(_status)
        },
    )

/**
 * Lifted through FfiConverterOptionalTypeRecordedExperiment, so the result may be null.
 */
fun gleanTestGetExperimentData(experimentId: String): RecordedExperiment? =
    FfiConverterOptionalTypeRecordedExperiment.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_test_get_experiment_data(
                FfiConverterString.lower(experimentId),
                _status,
            )
        },
    )

/**
 * Lifted as an optional String, so the result may be null.
 */
fun gleanTestGetExperimentationId(): String? =
    FfiConverterOptionalString.lift(
        uniffiRustCall { _status ->
            UniffiLib.uniffi_glean_core_fn_func_glean_test_get_experimentation_id(_status)
        },
    )

/**
 * Lowers only the tag string; no listener object is passed.
 */
fun gleanUnregisterEventListener(tag: String) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_unregister_event_listener(
            FfiConverterString.lower(tag),
            _status,
        )
    }

/**
 * attribution is lowered with FfiConverterTypeAttributionMetrics before the native call, and no
 * result is lifted.
 */
fun gleanUpdateAttribution(attribution: AttributionMetrics) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_update_attribution(
            FfiConverterTypeAttributionMetrics.lower(attribution),
            _status,
        )
    }

/**
 * distribution is lowered with FfiConverterTypeDistributionMetrics. This is the last wrapper,
 * matching the last free-function checksum checked above.
 */
fun gleanUpdateDistribution(distribution: DistributionMetrics) =
    uniffiRustCall { _status ->
        UniffiLib.uniffi_glean_core_fn_func_glean_update_distribution(
            FfiConverterTypeDistributionMetrics.lower(distribution),
            _status,
        )
    }
