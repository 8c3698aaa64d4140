/*
 * Keeps its own copy of the FilterItem rows in data and binds them to item_media views. Clicks
 * read the holder's current position, so a row that moved after binding still acts on the right
 * item. A click that lands during a removal (NO_POSITION) is ignored. In edit mode a click toggles
 * the row through the fragment's view model. updateData replaces the copy without notifying the
 * RecyclerView.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterItem
import com.melvitix.tools.utils.FileUtils
import com.zw.dl.R

/**
 * Rows of an editable media list: title, size and length, and in edit mode the check mark. A tap
 * selects the row in edit mode and otherwise goes to onItemClick; a long press starts edit mode.
 */
class ItemAdapter(val owner: BaseListFragment<*>) : RecyclerView.Adapter<ItemAdapter.Holder>() {
    val data = arrayListOf<FilterItem>()

    var onItemClick: ((FilterItem) -> Unit)? = null

    fun updateData(list: List<FilterItem>) {
        // If data itself were passed, clear would empty it before addAll ran, leaving the list
        // empty.
        if (list === data) return
        data.clear()
        data.addAll(list)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.media_title)!!
        val info: TextView = view.findViewById(R.id.media_info)!!
        val check: ImageView = view.findViewById(R.id.media_check)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.title.text = item.entity.title
        holder.info.text = FileUtils.lengthFormat(item.entity.size)
        // Visibility is recomputed on every bind, so entering or leaving edit mode shows on a row
        // only after that row is rebound.
        holder.check.visibility = if (owner.isEditing) View.VISIBLE else View.GONE
        holder.check.isSelected = item.selected
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            // toggle takes a position in the view model's items, so data must hold the rows in the
            // same order as items.
            if (owner.isEditing) owner.viewModel.toggle(at) else onItemClick?.invoke(data[at])
        }
        holder.itemView.setOnLongClickListener {
            owner.viewModel.startEditing()
            // Returning true consumes the long press, so no click fires after it.
            true
        }
    }
}
