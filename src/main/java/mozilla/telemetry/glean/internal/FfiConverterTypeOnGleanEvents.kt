/*
 * Converter for OnGleanEvents callbacks, with all behavior inherited from
 * FfiConverterCallbackInterface.
 */
package mozilla.telemetry.glean.internal

object FfiConverterTypeOnGleanEvents: FfiConverterCallbackInterface<OnGleanEvents>()
