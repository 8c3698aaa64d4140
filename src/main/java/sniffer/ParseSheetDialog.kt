package sniffer

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.melvitix.tools.base.BottomSheetBaseDialogFragment
import com.video.parser.R

/**
 * The parse sheet: shown from the floating button while no video was found on the page ("webUrl"), it
 * plays the parsing animation until a result arrives (ParserView then swaps it for the result list) or the page's
 * yt-dlp parse ends with none (the sheet closes).
 */
class ParseSheetDialog : BottomSheetBaseDialogFragment<ParseSheetDialog.Binding>() {

    class Binding(private val root: View) : ViewBinding {
        val lottie: LottieAnimationView = root.requireViewById(R.id.parse_lottie)
        val url: TextView = root.requireViewById(R.id.parse_url)
        override fun getRoot() = root
    }

    override fun getInflate(): (LayoutInflater) -> Binding = { Binding(it.inflate(R.layout.dialog_parse_sheet, null, false)) }

    override fun init() {
        binding.url.text = arguments?.getString("webUrl")
        binding.lottie.repeatCount = LottieDrawable.INFINITE
        binding.lottie.setAnimation("lottie/download_parsing.json")
        binding.lottie.playAnimation()
    }

    override fun onClick(v: View?) {}
}
