package menustate

import app.search.SearchEngines
import coil.load
import com.video.webview.databinding.SearchEnginBinding

/**
 * Shows the chosen search engine's icon in the engine button, now and after each change.
 */
suspend fun observeEngines(binding: SearchEnginBinding) {
    SearchEngines.engineChangeStream.collect { binding.imageView.load(it.icon) }
}
