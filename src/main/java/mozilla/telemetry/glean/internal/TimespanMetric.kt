/*
 * Wraps a native timespan metric object and reaches it only through UniffiLib calls made inside
 * uniffiRustCall. The object holds a long handle to the native struct, and the metric methods
 * reach that struct through callWithHandle. callWithHandle raises an active-call counter, passes a
 * cloned handle to the native call, then lowers the counter again. destroy drops the counter's
 * initial 1, and whichever of destroy or the last call in progress brings the counter to zero
 * triggers clean(). Objects built with NoHandle have handle 0, so UniffiCleanAction frees nothing
 * for them and uniffiCloneHandle throws for them.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class TimespanMetric : Disposable, AutoCloseable, TimespanMetricInterface {

    /**
     * Lowers meta and timeUnit, has the native constructor return a new handle, and hands that
     * handle to the handle constructor so it gets registered for cleanup.
     */
    constructor(meta: CommonMetricData, timeUnit: TimeUnit) :
    this(UniffiWithHandle,
    uniffiRustCall() { _status ->
        UniffiLib.uniffi_glean_core_fn_constructor_timespanmetric_new(
            FfiConverterTypeCommonMetricData.lower(meta),
            FfiConverterTypeTimeUnit.lower(timeUnit),
            _status,
        )
    }
    )

    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Calling clean() on the returned cleanable runs UniffiCleanAction, which frees the native
        // struct behind this handle.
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
    /**
     * Starts at 1 for the object itself, and each call in progress adds 1, so a value of 0 means
     * the object is destroyed and no calls are active.
     */
    private val callCounter = AtomicLong(1)

    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    open override fun destroy() {
        // Only destroy once
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Drop the initial count of 1; once no calls are active,
            // clean up to make sure the Rust struct is dropped
            val c = this.callCounter.decrementAndGet()
            // If calls are still active, c stays above zero and the last call's finally block does
            // the cleanup instead; for example, with one call in progress the counter goes from 2
            // to 1 here, then to 0 when that call ends.
            if (c == 0L) {
                this.cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // Repeated close calls are harmless because destroy acts only on the first compareAndSet.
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
            // This loop retries whenever another thread changes the counter between the read and
            // the compareAndSet, so an increment is never lost.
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
            // The block gets a handle from uniffiCloneHandle, which makes its own native clone
            // call, rather than receiving this.handle directly.
            return block(uniffiCloneHandle())
        } finally {
            // This decrement matches the increment above.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable?.clean()
            }
        }
    }

    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // A handle of 0 is what the NoHandle constructor stores.
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            uniffiRustCall() { status ->
                UniffiLib.uniffi_glean_core_fn_free_timespanmetric(handle, status)
            }
        }
    }

    fun uniffiCloneHandle(): Long {
        if (this.handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_glean_core_fn_clone_timespanmetric(
                this.handle,
                status,
            )
        }
    }

    override fun `cancel`() =
        // Call with handle
        `callWithHandle` {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_timespanmetric_cancel(it, _status)
}
}

    /**
     * The unsigned elapsed value is lowered by FfiConverterULong before it crosses to native code.
     */
    override fun `setRawNanos`(`elapsed`: ULong) =
        // Call with handle
        `callWithHandle` {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_timespanmetric_set_raw_nanos(it, 
        FfiConverterULong.lower(`elapsed`),_status)
}
}

    override fun `start`() =
        // Call with handle
        `callWithHandle` {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_timespanmetric_start(it, _status)
}
}

    override fun `stop`() =
        // Call with handle
        `callWithHandle` {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_timespanmetric_stop(it, _status)
}
}

    /**
     * The native result is lifted into a Kotlin UInt.
     */
    override fun `testGetNumRecordedErrors`(`error`: ErrorType): UInt =
    FfiConverterUInt.lift(
        // Call with handle
        `callWithHandle` {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_timespanmetric_test_get_num_recorded_errors(it, 
        FfiConverterTypeErrorType.lower(`error`),_status)
}
}
    )

    /**
     * A null pingName is lowered as an optional string, and the native result is lifted into a
     * nullable ULong.
     */
    override fun `testGetValue`(`pingName`: String?): ULong? =
    FfiConverterOptionalULong.lift(
        // Call with handle
        `callWithHandle` {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_timespanmetric_test_get_value(it, 
        FfiConverterOptionalString.lower(`pingName`),_status)
}
}
    )

    companion object
}
