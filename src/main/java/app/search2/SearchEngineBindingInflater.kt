/*
 * Adapts the generated inflate(LayoutInflater) of the dialog binding to the function type that the
 * base dialog expects.
 */
package app.search2

import android.view.LayoutInflater
import com.video.webview.databinding.DialogSerchEngineSelectBinding

internal object SearchEngineBindingInflater : (LayoutInflater) -> DialogSerchEngineSelectBinding {
  override fun invoke(p1: LayoutInflater): DialogSerchEngineSelectBinding {
    return DialogSerchEngineSelectBinding.inflate(p1)
  }
}
