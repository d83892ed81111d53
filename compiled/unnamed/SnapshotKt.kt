/*
 * Backs a snapshot-aware list whose record holds an immutable list, a version and a write count.
 * Changes run optimistically: the version and list are read under lock, a builder is edited
 * outside it, and the result is stored only if the version is unchanged.
 */
package unnamed

@JvmField
val lock = Any()

/**
 * E.g. with record version 4 and expectedVersion 4, the list is stored, writeCount rises if
 * structural is true, and the version becomes 5. With expectedVersion 3 nothing changes and false
 * is returned.
 */
fun tryAdvance(record: ListStateRecord, expectedVersion: Int, list: ImmutableListData, structural: Boolean): Boolean {
    synchronized(lock) {
        val version = record.version
        if (version == expectedVersion) {
            record.list = list
            if (structural) {
                record.writeCount++
            }
            record.version = version + 1
            return true
        }
        return false
    }
}

fun readableRecord(stateList: androidx.compose.runtime.snapshots.a): ListStateRecord {
    return Snapshots.readable(stateList.g, stateList) as ListStateRecord
}

fun getWriteCount(stateList: androidx.compose.runtime.snapshots.a): Int {
    return (Snapshots.current(stateList.g) as ListStateRecord).writeCount
}

// Reruns the block until its result can be stored against an unchanged version.
fun androidx.compose.runtime.snapshots.a.applyWithRetry(block: (ImmutableListBuilder) -> Any?): Boolean {
    while (true) {
        val version: Int
        val list: ImmutableListData
        synchronized(lock) {
            val record = Snapshots.current(this.g) as ListStateRecord
            version = record.version
            list = record.list
        }

        val builder = list.builder()
        val result = block(builder)
        val newList = builder.build()
        if (newList != list) {
            val snapshot: SnapshotHandle
            val updated: Boolean
            synchronized(Snapshots.lock) {
                snapshot = Snapshots.currentSnapshot()
                updated = tryAdvance(Snapshots.writableRecord(this.g, this, snapshot) as ListStateRecord, version, newList, true)
            }
            Snapshots.notifyWrite(snapshot, this)
            // False means another writer moved the version after the read, so the block runs again
            // on the newer list and may run several times.
            if (updated.not()) continue
        }
        return result as Boolean
    }
}

/**
 * Accepts 0 through i1 - 1; e.g. i1 = 3 allows 0, 1 and 2.
 */
fun checkIndexBounds(i: Int, i1: Int) {
    if (i < 0 || i >= i1) {
        throw IndexOutOfBoundsException("index ($i) is out of bound of [0, $i1)")
    }
}
