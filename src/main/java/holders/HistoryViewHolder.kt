package holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.video.webview.R

/** One page row of the history and bookmark lists (res/layout/item_web_page.xml): title, URL, delete. */
class HistoryViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_web_page, parent, false)) {
    val titleTv: TextView = itemView.findViewById<TextView>(R.id.titleTv)!!
    val urlTv: TextView = itemView.findViewById<TextView>(R.id.urlTv)!!
    val deleteIv: ImageView = itemView.findViewById<ImageView>(R.id.deleteIv)!!
}
