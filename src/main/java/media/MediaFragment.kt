package media

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdManager
import app.ad.load.AdEventRouter
import app.filter.FilterItem
import app.filter.FilterMode
import app.list.BaseListFragment
import com.video.mediacore_ui.PrivateMediaActivity
import com.zw.dl.R
import com.zw.dl.databinding.FragmentMediaBinding
import com.zw.player.PlayerActivity

/**
 * The media screen of the main activity: the downloaded videos of the media database. With the
 * argument [PRIVATE] it lists the private ones (PrivateMediaActivity). A long press starts edit
 * mode: select, move to private (or back out), delete.
 */
class MediaFragment : BaseListFragment<FragmentMediaBinding>() {
    override val inflate: (LayoutInflater) -> FragmentMediaBinding = FragmentMediaBinding::inflate

    private val adCallback = AdEventRouter(this, 5)

    private val isPrivate get() = arguments?.getBoolean(PRIVATE) ?: false

    /**
     * While the view lives, AdEventRouter (type 5) calls [showAd] when a unit of the scene loads.
     */
    override fun init() {
        binding.list.layoutManager = LinearLayoutManager(requireContext)
        binding.list.adapter = adapter
        adapter.onItemClick = { PlayerActivity.start(requireActivity, it.entity) }
        if (isPrivate) {
            binding.title.setText(R.string.media_private_title)
            binding.privateButton.visibility = View.GONE
            binding.move.setText(R.string.media_move_public)
        }
        listOf(binding.privateButton, binding.selectAll, binding.move, binding.delete, binding.cancel).forEach { it.setOnClickListener(this) }
        super.init()
        AdManager.addListener(adCallback)
        showAd()
    }

    override fun onResume() {
        super.onResume()
        AdManager.prepare("Tab_media")
    }

    /**
     * Puts the "Tab_media" scene's loaded unit, if any, into the ad slot and makes the slot
     * visible.
     */
    fun showAd() {
        val scene = AdManager.getScene("Tab_media") ?: return
        val unit = AdManager.getAdUnit("Tab_media", true) ?: return
        if (binding.ad.show(unit, scene, requireActivity)) binding.ad.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdManager.removeListener(adCallback)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.privateButton -> startActivity(Intent(requireContext, PrivateMediaActivity::class.java))
            binding.selectAll -> toggleSelectAll()
            binding.delete -> processSelected()
            binding.move -> viewModel.selectedItems().map(FilterItem::path).takeIf { it.isNotEmpty() }
                ?.let { viewModel.movePaths(it, !isPrivate) { resetAll() } }
            binding.cancel -> resetAll()
        }
    }

    override fun loadFlag() = isPrivate

    /** The edit bar is offered only while the list has rows. */
    override fun setMode(enabled: Boolean) {
        if (!enabled) binding.editBar.visibility = View.GONE
    }

    override fun enterEditMode() {
        binding.editBar.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    override fun exitEditMode() {
        binding.editBar.visibility = View.GONE
        adapter.notifyDataSetChanged()
    }

    /** The list keeps its last rows when it empties, so it is hidden behind the empty state. */
    override fun showEmptyState() {
        binding.empty.visibility = View.VISIBLE
        binding.list.visibility = View.GONE
    }

    override fun hideEmptyState() {
        binding.empty.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
    }

    override fun applyFilter(mode: FilterMode) {
        binding.selectAll.setText(if (mode == FilterMode.ALL) R.string.media_select_none else R.string.media_select_all)
    }

    companion object {
        const val PRIVATE = "private"

        fun private() = MediaFragment().apply { arguments = bundleOf(PRIVATE to true) }
    }
}
