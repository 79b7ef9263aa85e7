/*
 * Binds a fixed list of KeyFact values to RecyclerView rows, showing a tinted icon chosen by fact
 * type next to the fact text.
 */
package ie.evdavia.android.view.fpa.keyFacts

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.R
import ie.evdavia.android.view.fpa.getKeyFactIconForType

class KeyFactsAdapter(private val keyFacts: List<KeyFact>)
    : RecyclerView.Adapter<KeyFactsViewHolder>() {

    /**
     * Captured from the parent in onCreateViewHolder; RecyclerView creates a holder before it
     * binds one, so this is set before onBindViewHolder reads it.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyFactsViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_key_fact, parent, false)
        return KeyFactsViewHolder(view)
    }

    override fun getItemCount(): Int = keyFacts.size

    override fun onBindViewHolder(holder: KeyFactsViewHolder, position: Int) {
        val keyFact = keyFacts[position]
        holder.keyFactImage.apply {
            setImageDrawable(AppCompatResources.getDrawable(this@KeyFactsAdapter.context, getKeyFactIconForType(keyFact.keyFactType)))
            // SRC_IN replaces the drawable's colours with secondary_dark while keeping its shape,
            // so every icon shares one tint.
            setColorFilter(ContextCompat.getColor(this@KeyFactsAdapter.context, R.color.secondary_dark), PorterDuff.Mode.SRC_IN)
        }
        holder.keyFactValue.text = keyFact.title
    }

}
