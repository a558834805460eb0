/*
 * Adapts JNA's cleaner to UniffiCleaner: register returns a Cleanable that forwards clean to JNA's
 * own cleanable.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.internal.Cleaner

// UniffiCleaner on JNA's own cleaner, for runtimes without java.lang.ref.Cleaner.
internal class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        val cleanable = cleaner.register(value, cleanUpTask)
        return object : UniffiCleaner.Cleanable {
            // Wraps JNA's cleanable so that callers see only the UniffiCleaner type.
            override fun clean() = cleanable.clean()
        }
    }
}
