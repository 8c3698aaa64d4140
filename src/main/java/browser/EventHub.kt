package browser

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The browser's shared state: the toolbar theme (true: the light set of colours) and whether the
 * tab list is in incognito mode.
 */
object EventHub {
    val themeEvent = MutableStateFlow(false)

    var incognito = false
        private set

    fun saveIncognito(incognito: Boolean) {
        this.incognito = incognito
    }
}
