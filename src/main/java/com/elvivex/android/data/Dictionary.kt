package com.elvivex.android.data

import android.content.Context
import com.elvivex.android.R

/** Word meanings from the bundled res/raw/dictionary.txt ("word<TAB>meaning" a line). */
object Dictionary {
    private var words: Map<String, String> = emptyMap()

    fun init(context: Context) {
        if (words.isNotEmpty()) return
        words = context.resources.openRawResource(R.raw.dictionary).bufferedReader().useLines { lines ->
            lines.mapNotNull { line -> line.split('\t').takeIf { it.size == 2 }?.let { it[0].trim() to it[1].trim() } }.toMap()
        }
    }

    /** The meaning of [word], with punctuation around it dropped; null when it has none. */
    fun lookup(word: String): String? = words[word.trim { !it.isLetter() }]
}
