package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeDynamicLabelType : FfiConverterRustBuffer<DynamicLabelType> {
    /**
     * Reads a 4-byte variant tag, then the single string field. Tags outside 1 to 4 throw, so a
     * misaligned or corrupt buffer fails here.
     */
    override fun read(buf: ByteBuffer): DynamicLabelType =
        when (buf.getInt()) {
            1 ->
                DynamicLabelType.Label(
                    FfiConverterString.read(buf),
                )

            2 ->
                DynamicLabelType.KeyOnly(
                    FfiConverterString.read(buf),
                )

            3 ->
                DynamicLabelType.CategoryOnly(
                    FfiConverterString.read(buf),
                )

            4 ->
                DynamicLabelType.KeyAndCategory(
                    FfiConverterString.read(buf),
                )

            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }

    /**
     * The size is always the 4-byte tag plus the string's encoded size, the same for every
     * variant. This must match what write emits, or the buffer will be too small.
     */
    override fun allocationSize(value: DynamicLabelType): ULong =
        when (value) {
            is DynamicLabelType.Label -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL + FfiConverterString.allocationSize(value.v1)
            )
            is DynamicLabelType.KeyOnly -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL + FfiConverterString.allocationSize(value.v1)
            )
            is DynamicLabelType.CategoryOnly -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL + FfiConverterString.allocationSize(value.v1)
            )
            is DynamicLabelType.KeyAndCategory -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL + FfiConverterString.allocationSize(value.v1)
            )
        }

    /**
     * The tag numbers here must mirror those in read. A mismatch silently decodes values as the
     * wrong variant.
     */
    override fun write(value: DynamicLabelType, buf: ByteBuffer) {
        when (value) {
            is DynamicLabelType.Label -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                // Unit makes every branch of the when yield the same type.
                Unit
            }
            is DynamicLabelType.KeyOnly -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is DynamicLabelType.CategoryOnly -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is DynamicLabelType.KeyAndCategory -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }
    }
}
