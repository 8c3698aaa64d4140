package app.resource

import java.io.InputStream
import java.net.URLConnection

object ResourceStreams {
    /**
     * It first disables URLConnection cache, trying to read from the resource directly.
     */
    fun openResource(path: String): InputStream? {
        // With no class loader, the system loader is used.
        val loader = ResourceStreams::class.java.classLoader ?: return ClassLoader.getSystemResourceAsStream(path)
        val resource = loader.getResource(path) ?: return null
        val connection: URLConnection = resource.openConnection()
        // Each call reads current contents, not a cached copy.
        connection.setUseCaches(false)
        return connection.inputStream
    }
}
