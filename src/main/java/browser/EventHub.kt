package browser

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The browser's shared state: the toolbar theme (true: the light set of colours) and whether the
 * tab list is in incognito mode.
 */
object EventHub {
    val themeEvent = MutableStateFlow(false)

    /** themeEvent's state under the name the search results read: the dark bar with the light set of colours. */
    val isDarkTheme get() = themeEvent.value

    /** The browser's event bus (historySyncCoroutine and SearchInitCoroutine collect it); nothing sends to it yet. */
    val eventFlow = MutableSharedFlow<Any?>()

    /** eventFlow under the name SearchInitCoroutine uses. */
    val sharedEvents get() = eventFlow

    var incognito = false
        private set

    fun saveIncognito(incognito: Boolean) {
        this.incognito = incognito
    }
}
