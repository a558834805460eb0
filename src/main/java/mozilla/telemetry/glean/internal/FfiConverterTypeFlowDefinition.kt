/*
 * Encodes a FlowDefinition as its name, event map, optional auto-close timeout and disabled flag,
 * and decodes it in the same order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeFlowDefinition : FfiConverterRustBuffer<FlowDefinition> {
    override fun read(buf: ByteBuffer): FlowDefinition {
        // The arguments are positional, so their order must follow both the FlowDefinition
        // constructor and the order write uses.
        return FlowDefinition(
            FfiConverterString.read(buf),
            FfiConverterMapStringTypeFlowRole.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * This is an expression body, so the return type is inferred from the summed converter sizes.
     */
    override fun allocationSize(value: FlowDefinition) = (
            FfiConverterString.allocationSize(value.name) +
            FfiConverterMapStringTypeFlowRole.allocationSize(value.events) +
            FfiConverterOptionalULong.allocationSize(value.autoCloseTimeoutMs) +
            FfiConverterBoolean.allocationSize(value.disabled)
    )

    override fun write(value: FlowDefinition, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterMapStringTypeFlowRole.write(value.events, buf)
        FfiConverterOptionalULong.write(value.autoCloseTimeoutMs, buf)
        FfiConverterBoolean.write(value.disabled, buf)
    }
}
