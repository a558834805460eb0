/*
 * Backs UniffiCleaner with a java.lang.ref.Cleaner, which runs each task once its object becomes
 * phantom reachable, or earlier through clean.
 */
package mozilla.telemetry.glean.internal

// UniffiCleaner on java.lang.ref.Cleaner.
internal class JavaLangRefCleaner : UniffiCleaner {
    val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        val cleanable = cleaner.register(value, cleanUpTask)
        return object : UniffiCleaner.Cleanable {
            override fun clean() = cleanable.clean()
        }
    }
}
