/*
 * Declares the GleanEventListener callback converter, with all behavior inherited from
 * FfiConverterCallbackInterface.
 */
package mozilla.telemetry.glean.internal

public object FfiConverterTypeGleanEventListener: FfiConverterCallbackInterface<GleanEventListener>()
