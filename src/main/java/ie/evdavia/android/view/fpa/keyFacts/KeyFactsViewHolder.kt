/*
 * Holds the image and text views of one key-fact row, looked up once when the holder is built.
 */
package ie.evdavia.android.view.fpa.keyFacts

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.R

class KeyFactsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val keyFactImage: ImageView = view.findViewById<ImageView>(R.id.keyFactImageView)!!
    val keyFactValue: TextView = view.findViewById<TextView>(R.id.keyFactValue)!!
}
