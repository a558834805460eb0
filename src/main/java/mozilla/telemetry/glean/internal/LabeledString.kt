/*
 * Wraps a native labeled string metric by its handle: each method lowers its arguments and calls
 * its native function through uniffiRustCall with a cloned handle; destroy/close or the cleaner
 * frees it.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class LabeledString : Disposable, AutoCloseable, LabeledStringInterface {

    constructor(meta: LabeledMetricData, labels: List<String>?) :
    this(UniffiWithHandle,
    uniffiRustCall() { _status ->
        UniffiLib.uniffi_glean_core_fn_constructor_labeledstring_new(
            FfiConverterTypeLabeledMetricData.lower(meta),
            FfiConverterOptionalSequenceTypeCowString.lower(labels),
            _status,
        )
    }
    )

    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     *
     * Creates an object without a native handle. It is not registered with the `CLEANER`,
     * so nothing is freed for it.
     */
    constructor(noHandle: NoHandle) {
        this.handle = 0L
        this.cleanable = null
    }

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    open override fun destroy() {
        // Only destroy once
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Drop the initial count of 1; once no calls are active,
            // clean up to make sure the Rust struct is dropped
            val c = this.callCounter.decrementAndGet()
            if (c == 0L) {
                this.cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * @suppress
     *
     * Helper for the actual Rust method implementations.
     * This gets a handle to the Rust struct and manages the FFIObject's active call counter, which ensures that the
     * Rust struct is only dropped after all calls into Rust have completed.
     */
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Make sure we're still alive
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.java.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.java.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can call `block`.  Make sure to decrement `callCounter` in a finally block
        try {
            return block(uniffiCloneHandle())
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
    }

    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            uniffiRustCall() { status ->
                UniffiLib.uniffi_glean_core_fn_free_labeledstring(handle, status)
            }
        }
    }

    fun uniffiCloneHandle(): Long {
        if (this.handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_glean_core_fn_clone_labeledstring(
                this.handle,
                status,
            )
        }
    }

    override fun `get`(`label`: String): StringMetric =
    FfiConverterTypeStringMetric.lift(
        // Call with handle
        `callWithHandle` {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_labeledstring_get(it, 
        FfiConverterString.lower(`label`),_status)
}
}
    )

    override fun `testGetNumRecordedErrors`(`error`: ErrorType): Int =
    FfiConverterInt.lift(
        // Call with handle
        `callWithHandle` {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_labeledstring_test_get_num_recorded_errors(it, 
        FfiConverterTypeErrorType.lower(`error`),_status)
}
}
    )

    override fun `testGetValue`(`pingName`: String?): Map<String, String>? =
    FfiConverterOptionalMapStringString.lift(
        // Call with handle
        `callWithHandle` {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_labeledstring_test_get_value(it, 
        FfiConverterOptionalString.lower(`pingName`),_status)
}
}
    )

    companion object
}
