package startup

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zw.dl.App
import com.zw.dl.LauncherActivity
import com.zw.dl.databinding.DialogDownloadGuideBinding

/**
 * Binds the download-guide sheet to the copied link: Download hands the link on the way an
 * incoming URL goes (App.incomingUrl, then the launcher opens it in the browser).
 */
class DownloadGuideSetup(private val link: String, private val kind: Int) : (DialogDownloadGuideBinding) -> Unit {
    override fun invoke(binding: DialogDownloadGuideBinding) {
        binding.tvLink.text = link
        binding.btnDownload.setOnClickListener {
            val dialog = FragmentManager.findFragment<DialogFragment>(binding.root)
            App.incomingUrl = link
            dialog.startActivity(Intent(dialog.requireContext(), LauncherActivity::class.java))
            dialog.dismiss()
        }
    }
}
