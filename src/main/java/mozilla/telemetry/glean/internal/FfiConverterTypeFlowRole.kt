/*
 * Maps each FlowRole to a four-byte tag equal to its ordinal plus one.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeFlowRole: FfiConverterRustBuffer<FlowRole> {

    override fun read(buf: ByteBuffer) =
        try {
            // Tags start at 1, so tag 1 gives index 0. Tag 0, or a tag past the last value,
            // throws.
            FlowRole.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: FlowRole) = 4UL

    override fun write(value: FlowRole, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
