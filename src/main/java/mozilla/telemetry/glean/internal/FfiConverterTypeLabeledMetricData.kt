/*
 * Serializes the LabeledMetricData variants into a ByteBuffer and back. Each value is a 4-byte Int
 * tag (1 Common, 2 CustomDistribution, 3 MemoryDistribution, 4 TimingDistribution) followed by
 * that variant's fields, and each field is handled by its own converter. read, write and
 * allocationSize must agree on tag numbers and field order, and allocationSize must give exactly
 * the bytes write produces.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeLabeledMetricData : FfiConverterRustBuffer<LabeledMetricData> {
    override fun read(buf: ByteBuffer): LabeledMetricData {
        // The tag picks the variant, then the fields are read positionally in the same order write
        // puts them, since the buffer holds no field names; any tag other than 1 to 4 throws a
        // RuntimeException.
        return when (buf.getInt()) {
            1 -> LabeledMetricData.Common(
                FfiConverterTypeCommonMetricData.read(buf),
            )
            // The three Longs come in write's order rangeMin, rangeMax, bucketCount; since they
            // share a type, reordering these reads would mix the values up without any error.
            2 -> LabeledMetricData.CustomDistribution(
                FfiConverterTypeCommonMetricData.read(buf),
                FfiConverterLong.read(buf),
                FfiConverterLong.read(buf),
                FfiConverterLong.read(buf),
                FfiConverterTypeHistogramType.read(buf),
            )
            3 -> LabeledMetricData.MemoryDistribution(
                FfiConverterTypeCommonMetricData.read(buf),
                FfiConverterTypeMemoryUnit.read(buf),
            )
            4 -> LabeledMetricData.TimingDistribution(
                FfiConverterTypeCommonMetricData.read(buf),
                FfiConverterTypeTimeUnit.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each case adds 4 bytes for the tag to the sizes of its fields; for example a
     * MemoryDistribution takes 4 plus the size of its cmd plus the size of its unit.
     */
    override fun allocationSize(value: LabeledMetricData) = when (value) {
        is LabeledMetricData.Common -> {
            (
                4UL
                + FfiConverterTypeCommonMetricData.allocationSize(value.`cmd`)
            )
        }
        is LabeledMetricData.CustomDistribution -> {
            (
                4UL
                + FfiConverterTypeCommonMetricData.allocationSize(value.`cmd`)
                + FfiConverterLong.allocationSize(value.`rangeMin`)
                + FfiConverterLong.allocationSize(value.`rangeMax`)
                + FfiConverterLong.allocationSize(value.`bucketCount`)
                + FfiConverterTypeHistogramType.allocationSize(value.`histogramType`)
            )
        }
        is LabeledMetricData.MemoryDistribution -> {
            (
                4UL
                + FfiConverterTypeCommonMetricData.allocationSize(value.`cmd`)
                + FfiConverterTypeMemoryUnit.allocationSize(value.`unit`)
            )
        }
        is LabeledMetricData.TimingDistribution -> {
            (
                4UL
                + FfiConverterTypeCommonMetricData.allocationSize(value.`cmd`)
                + FfiConverterTypeTimeUnit.allocationSize(value.`unit`)
            )
        }
    }

    override fun write(value: LabeledMetricData, buf: ByteBuffer) {
        when (value) {
            is LabeledMetricData.Common -> {
                // These tag numbers must stay equal to the ones read matches on, or a written
                // value would be read back as the wrong variant or rejected.
                buf.putInt(1)
                FfiConverterTypeCommonMetricData.write(value.`cmd`, buf)
                Unit
            }
            is LabeledMetricData.CustomDistribution -> {
                // Field order here must match the argument order in read for tag 2.
                buf.putInt(2)
                FfiConverterTypeCommonMetricData.write(value.`cmd`, buf)
                FfiConverterLong.write(value.`rangeMin`, buf)
                FfiConverterLong.write(value.`rangeMax`, buf)
                FfiConverterLong.write(value.`bucketCount`, buf)
                FfiConverterTypeHistogramType.write(value.`histogramType`, buf)
                Unit
            }
            is LabeledMetricData.MemoryDistribution -> {
                buf.putInt(3)
                FfiConverterTypeCommonMetricData.write(value.`cmd`, buf)
                FfiConverterTypeMemoryUnit.write(value.`unit`, buf)
                Unit
            }
            is LabeledMetricData.TimingDistribution -> {
                buf.putInt(4)
                FfiConverterTypeCommonMetricData.write(value.`cmd`, buf)
                FfiConverterTypeTimeUnit.write(value.`unit`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
