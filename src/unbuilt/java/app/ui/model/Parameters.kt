package app.ui.model

import com.google.android.gms.internal.ads.nE

data class Parameters(val entries: Map<String, Any?>) : Iterable<Pair<String, Any?>> {

    /**
     * Each new iteration repeats the nE.s calls, so iterating twice calls it twice per value.
     */
    override fun iterator(): Iterator<Pair<String, Any?>> {
        // Each value is handed to nE.s; the pairs carry only the key.
        return entries.map { nE.s(it.value); it.key to null }.iterator()
    }

    companion object {
        val EMPTY = Parameters(mapOf())
    }
}
