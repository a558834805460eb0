/*
 * Wraps a native labeled memory distribution metric that is held by a handle. Each public method
 * runs inside callWithHandle, which counts the call, passes a cloned handle to the native function
 * through uniffiRustCall, and lifts the answer with an FfiConverter. The count begins at 1 for the
 * object itself. destroy or close removes that 1, and whichever step reaches 0 runs the cleanable
 * to free the native handle. If the object is never closed, the cleaner frees it once it becomes
 * unreachable.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

@Suppress("NAME_SHADOWING")
open class LabeledMemoryDistribution:
    Disposable, AutoCloseable, LabeledMemoryDistributionInterface
{

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Holds 1 for the object's own reference plus 1 per call in flight; 0 means freed, after which
    // callWithHandle refuses to start.
    private val callCounter: AtomicLong = AtomicLong(1)

    // Owns the given handle. The clean action is a nested class that captures only the handle, so
    // the cleaner's registration does not keep this object alive.
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable =
            UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }
    constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }

    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            uniffiRustCall() { status ->
                UniffiLib.uniffi_glean_core_fn_free_labeledmemorydistribution(handle, status)
            }
        }
    }

    // Returns a second native handle to the same object; callWithHandle passes this clone to every
    // method instead of the stored handle.
    fun uniffiCloneHandle(): Long {
        return if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        } else {
            return uniffiRustCall() { status ->
                UniffiLib.uniffi_glean_core_fn_clone_labeledmemorydistribution(handle, status)
            }
        }
    }

    // Creates the metric on the Rust side and takes ownership of the returned handle.
    constructor(meta: LabeledMetricData, labels: List<String>?) :
        this(
            UniffiWithHandle,
        uniffiRustCall() { status ->
            UniffiLib.uniffi_glean_core_fn_constructor_labeledmemorydistribution_new(
                FfiConverterTypeLabeledMetricData.lower(meta),
            FfiConverterOptionalSequenceTypeCowString.lower(labels),
        status)
        })
    

    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.get()

    // Because && short-circuits, only the first call decrements. A call still in flight keeps the
    // count above 0, and its finally block then does the freeing.
    override fun destroy() {
        // Call decrement and check if we can clean up, only once
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable?.clean()
        }
    }

    @Synchronized
    override fun close() {
        destroy()
    }

    // The loop increments only from a nonzero value, so nothing starts after the count hits 0. For
    // example, a call takes 1 to 2, destroy drops it to 1, and the call's finally drops it to 0
    // and frees.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        do {
            val c = callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops at Long.MAX_VALUE rather than letting the count wrap to a negative value.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        return try {
            // Even if cloning or the native call throws, the finally block gives back the count.
            block(this.uniffiCloneHandle())
        } finally {
            // Release the reference taken above; this may free the object.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    
    companion object {
    
    }

    
    // Lowers the label as a string and lifts the returned value into the MemoryDistributionMetric
    // for that label.
    override fun `get`(`label`: kotlin.String): MemoryDistributionMetric {
            return FfiConverterTypeMemoryDistributionMetric.lift(
        callWithHandle {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_labeledmemorydistribution_get(it,
        FfiConverterString.lower(`label`),_status)
}
        }
    )
    }
    
    override fun `testGetNumRecordedErrors`(`error`: ErrorType): kotlin.Int {
            return FfiConverterInt.lift(
        callWithHandle {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_labeledmemorydistribution_test_get_num_recorded_errors(it,
        FfiConverterTypeErrorType.lower(`error`),_status)
}
        }
    )
    }
    
    // A null pingName is lowered as an empty option, and a missing result is lifted to null by the
    // optional map converter.
    override fun `testGetValue`(`pingName`: kotlin.String?): Map<kotlin.String, DistributionData>? {
            return FfiConverterOptionalMapStringTypeDistributionData.lift(
        callWithHandle {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_glean_core_fn_method_labeledmemorydistribution_test_get_value(it,
        FfiConverterOptionalString.lower(`pingName`),_status)
}
        }
    )
    }
    

    
}
