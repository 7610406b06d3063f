package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the map card: the map, or one place's details. */
class MarkerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
