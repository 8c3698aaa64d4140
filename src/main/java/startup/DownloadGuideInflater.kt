package startup

import android.view.LayoutInflater
import com.zw.dl.databinding.DialogDownloadGuideBinding

/** Inflates the download-guide sheet that App.showDownloadGuide shows. */
object DownloadGuideInflater : (LayoutInflater) -> DialogDownloadGuideBinding {
    override fun invoke(inflater: LayoutInflater) = DialogDownloadGuideBinding.inflate(inflater)
}
