/*
 * Declares the ping type operations that PingType implements; submit defaults reason to null.
 */
package mozilla.telemetry.glean.internal

interface PingTypeInterface {
    fun `setEnabled`(`enabled`: Boolean)
    
    fun `submit`(`reason`: String? = null)
    
    companion object
}
