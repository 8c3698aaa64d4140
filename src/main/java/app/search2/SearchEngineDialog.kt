/*
 * Shows a bottom sheet that lists every engine in SearchEngine.engineMap and, on confirmation,
 * stores searchEngine as the current engine. init wires the list, the dismiss logger and the click
 * listener once the base class has provided binding. onClick then saves the engine, closes the
 * sheet and reports the choice.
 */
package app.search2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.load.BindAction
import app.ads.AnalyticsEvent
import app.ads.AnalyticsTracker
import app.search.SearchEngine
import app.search.SearchEngines
import app.list.SpacingItemDecoration
import androidx.core.os.bundleOf
import com.melvitix.tools.base.BottomSheetBaseDialogFragment
import com.melvitix.tools.base.adapter
import com.melvitix.tools.utils.SizeUtils
import com.video.webview.databinding.DialogSerchEngineSelectBinding

class SearchEngineDialog : BottomSheetBaseDialogFragment<DialogSerchEngineSelectBinding>() {

  private val inflater = SearchEngineBindingInflater
  override fun getInflate(): Function1<LayoutInflater, DialogSerchEngineSelectBinding> = inflater

  /**
   * Starts at the engine already saved, so confirming without a new pick writes back the same
   * value.
   */
  var searchEngine = SearchEngines.currentEngine()

  override fun init() {
    // 设置深色背景透明度
    setDimAmount(.7f)
    binding.confirmButton.setOnClickListener(this)

    val ctx = requireContext()
    val componentAdapter = adapter(ctx)

    val typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    // 对话框关闭时输出日志
    val action = DialogCallbacks.DISMISS_CALLBACK
    onDismiss = action

     binding.engineList.apply {
         layoutManager = LinearLayoutManager(context)
         addItemDecoration(SpacingItemDecoration(SizeUtils.getPx(12).toInt()))
         adapter = componentAdapter
    }

    // All rows share this one BindAction, and in each SearchEngineItem it takes precedence over
    // any binder registered on the adapter.
    val bindAction = BindAction(this, typeface, componentAdapter, 7)
    val listData = SearchEngine.engineMap.values.toList().map { newItem ->
      SearchEngineItem(newItem, bindAction)
    }
    componentAdapter.set(listData)
  }

  override fun onClick(view: View?) {
    when(view?.id) {
      // Only a click from a view with this id commits, and every other click does nothing. The
      // engine is saved before dismissing, and the logged name comes from that same engine.
      2131362505 -> {
        // 记录引擎变化
        SearchEngines.setCurrentEngine(searchEngine)
        dismiss()
        AnalyticsTracker.logEvent(AnalyticsEvent.SETTING_SEARCH_ENGINE,
          bundleOf(Pair("setting_engine_result", searchEngine.name))
        )
      }
      else -> {}
    }
  }

}
