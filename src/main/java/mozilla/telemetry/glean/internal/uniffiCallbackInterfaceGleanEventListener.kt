/*
 * Builds the GleanEventListener vtable from three singleton callbacks and registers it with the
 * native library. Free and clone manage entries in the handle map, and onEventRecorded lifts the
 * id and runs the listener inside uniffiTraitInterfaceCall.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer

// Native calls into GleanEventListener objects, found by handle in its converter's handle map.
@Suppress("UNUSED_PARAMETER")
internal object uniffiCallbackInterfaceGleanEventListener {
    internal object `onEventRecorded`: UniffiCallbackInterfaceGleanEventListenerMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `id`: RustBuffer.ByValue,
            `uniffiOutReturn`: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // get throws InternalException for an unknown handle, and it does so outside
            // uniffiTraitInterfaceCall.
            val uniffiObj = FfiConverterTypeGleanEventListener.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onEventRecorded`(FfiConverterString.lift(`id`))
            }
            // The listener method returns Unit, so nothing is written to uniffiOutReturn.
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Drops only this handle's entry; a clone made by uniffiClone keeps its own entry.
            FfiConverterTypeGleanEventListener.handleMap.remove(handle)
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeGleanEventListener.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceGleanEventListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        `onEventRecorded`,
    )

    internal fun register(lib: UniffiLib) {
        lib.`uniffi_glean_core_fn_init_callback_vtable_gleaneventlistener`(vtable)
    }
}
