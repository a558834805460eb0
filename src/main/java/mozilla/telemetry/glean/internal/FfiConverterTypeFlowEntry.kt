/*
 * Reads and writes a FlowEntry as its name string followed by its seq number. allocationSize adds
 * up the sizes of both parts.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeFlowEntry : FfiConverterRustBuffer<FlowEntry> {
    /**
     * The arguments are positional, so name must be read before seq to match write.
     */
    override fun read(buf: ByteBuffer): FlowEntry =
        FlowEntry(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
        )

    override fun allocationSize(value: FlowEntry) = (
            FfiConverterString.allocationSize(value.name) +
            FfiConverterULong.allocationSize(value.seq)
    )

    override fun write(value: FlowEntry, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterULong.write(value.seq, buf)
    }

}
