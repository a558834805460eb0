/*
 * Serializes the MetricLabel sealed type as an Int tag from 1 to 5 followed by its string fields.
 * Static and Label carry one string, while KeyOnly, CategoryOnly and KeyAndCategory carry two.
 * read, write and allocationSize must agree on the tag numbers and on writing v1 before v2, since
 * the buffer holds nothing else to tell the fields apart.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeMetricLabel : FfiConverterRustBuffer<MetricLabel> {
    override fun read(buf: ByteBuffer): MetricLabel {
        // The tag picks the variant and how many strings follow; the strings are read in v1, v2
        // order, so a buffer written as 3, "a", "b" yields KeyOnly("a", "b").
        return when(buf.getInt()) {
            1 -> MetricLabel.Static(
                FfiConverterString.read(buf)
                )
            2 -> MetricLabel.Label(
                FfiConverterString.read(buf)
                )
            3 -> MetricLabel.KeyOnly(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf)
                )
            4 -> MetricLabel.CategoryOnly(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf)
                )
            5 -> MetricLabel.KeyAndCategory(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf)
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each size is the 4-byte tag plus the string sizes, so a KeyOnly comes to 4 plus the sizes of
     * v1 and v2; this must cover every byte write puts down.
     */
    override fun allocationSize(value: MetricLabel): ULong {
        return when(value) {
            is MetricLabel.Static -> (
                // Size of the Int value
                4UL
                + FfiConverterString.allocationSize(value.`v1`)
            )
            is MetricLabel.Label -> (
                // Size of the Int value
                4UL
                + FfiConverterString.allocationSize(value.`v1`)
            )
            is MetricLabel.KeyOnly -> (
                // Size of the Int value
                4UL
                + FfiConverterString.allocationSize(value.`v1`)
                + FfiConverterString.allocationSize(value.`v2`)
            )
            is MetricLabel.CategoryOnly -> (
                // Size of the Int value
                4UL
                + FfiConverterString.allocationSize(value.`v1`)
                + FfiConverterString.allocationSize(value.`v2`)
            )
            is MetricLabel.KeyAndCategory -> (
                // Size of the Int value
                4UL
                + FfiConverterString.allocationSize(value.`v1`)
                + FfiConverterString.allocationSize(value.`v2`)
            )
        }
    }

    /**
     * Writes the tag, then each string in field order, mirroring read.
     */
    override fun write(value: MetricLabel, buf: ByteBuffer) {
        when(value) {
            is MetricLabel.Static -> {
                // These tag numbers must stay in step with the cases in read; changing one alone
                // would make read pick the wrong variant.
                buf.putInt(1)
                FfiConverterString.write(value.`v1`, buf)
                Unit
            }
            is MetricLabel.Label -> {
                buf.putInt(2)
                FfiConverterString.write(value.`v1`, buf)
                Unit
            }
            is MetricLabel.KeyOnly -> {
                buf.putInt(3)
                FfiConverterString.write(value.`v1`, buf)
                FfiConverterString.write(value.`v2`, buf)
                Unit
            }
            is MetricLabel.CategoryOnly -> {
                buf.putInt(4)
                FfiConverterString.write(value.`v1`, buf)
                FfiConverterString.write(value.`v2`, buf)
                Unit
            }
            is MetricLabel.KeyAndCategory -> {
                buf.putInt(5)
                FfiConverterString.write(value.`v1`, buf)
                FfiConverterString.write(value.`v2`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
