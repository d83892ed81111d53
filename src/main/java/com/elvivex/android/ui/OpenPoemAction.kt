package com.elvivex.android.ui

import com.elvivex.android.data.SearchHit

internal class OpenPoemAction(
    private val onPoem: (String) -> Unit,
    private val hit: SearchHit,
) : () -> Unit {
    override fun invoke() {
        // Passes fullUrl, not an id, so onPoem receives the hit's full address string.
        onPoem(hit.fullUrl)
    }
}
