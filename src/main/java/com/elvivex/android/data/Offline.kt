package com.elvivex.android.data

import java.io.File

/** The offline cache: data paths stored as files under filesDir/offline. */
object Offline {
    lateinit var dir: File

    fun read(path: String): String? = File(dir, path).takeIf { it.isFile }?.readText()

    fun write(path: String, text: String) {
        val f = File(dir, path)
        f.parentFile?.mkdirs()
        f.writeText(text)
    }

    /** A poet is saved once every path of its payload was downloaded. */
    fun isSaved(slug: String): Boolean = File(dir, "$slug/.saved").isFile
}
