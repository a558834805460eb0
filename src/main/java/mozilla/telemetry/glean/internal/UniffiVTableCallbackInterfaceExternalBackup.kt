/*
 * Describes the table of callbacks that native code uses to reach a Kotlin implementation of the
 * backup interface. It is a JNA structure with one function-pointer field for each backup
 * operation, plus free and clone entries for handle lifetimes. A caller fills the fields and uses
 * the by-value subclass where the table is passed by value. uniffiSetValue copies another table's
 * entries into this one.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Structure

/**
 * JNA lays the fields out in memory in this listed order, so the list must match the native
 * layout; reordering the constructor parameters alone does not change the layout.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "store", "load", "clear", "clearAll", "shouldApplyStoredClientId")
open class UniffiVTableCallbackInterfaceExternalBackup(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var store: UniffiCallbackInterfaceExternalBackupMethod0? = null,
    @JvmField internal var load: UniffiCallbackInterfaceExternalBackupMethod1? = null,
    @JvmField internal var clear: UniffiCallbackInterfaceExternalBackupMethod2? = null,
    @JvmField internal var clearAll: UniffiCallbackInterfaceExternalBackupMethod3? = null,
    @JvmField internal var shouldApplyStoredClientId: UniffiCallbackInterfaceExternalBackupMethod4? = null,
) : Structure() {
    /**
     * Holds the same seven fields but is marked Structure.ByValue, so JNA passes the whole table
     * rather than a pointer to it.
     */
    internal class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        store: UniffiCallbackInterfaceExternalBackupMethod0? = null,
        load: UniffiCallbackInterfaceExternalBackupMethod1? = null,
        clear: UniffiCallbackInterfaceExternalBackupMethod2? = null,
        clearAll: UniffiCallbackInterfaceExternalBackupMethod3? = null,
        shouldApplyStoredClientId: UniffiCallbackInterfaceExternalBackupMethod4? = null,
    ) : UniffiVTableCallbackInterfaceExternalBackup(uniffiFree,uniffiClone,store,load,clear,clearAll,shouldApplyStoredClientId,), Structure.ByValue

    /**
     * Overwrites all seven entries with those of other, copying nulls as well.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceExternalBackup) {
        uniffiFree = other.uniffiFree
        uniffiClone = other.uniffiClone
        store = other.store
        load = other.load
        clear = other.clear
        clearAll = other.clearAll
        shouldApplyStoredClientId = other.shouldApplyStoredClientId
    }

}
