package ie.evdavia.android.view.fpa

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.databinding.ItemFullscreenImageBinding
import com.squareup.picasso.Picasso

/**
 * The advert's photos, one page each with "n/total" under the photo: full screen, and in the
 * advert screen's gallery, which passes [onImageClick] to open a photo full screen.
 */
class FullScreenImagePagerAdapter(
    private val images: ArrayList<String>,
    private val onImageClick: ((position: Int) -> Unit)? = null
) : RecyclerView.Adapter<FullScreenImagePagerAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemFullscreenImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemFullscreenImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Picasso.get().load(images[position]).into(holder.binding.photoView)
        holder.binding.imageCount.text = "${position + 1}/${images.size}"
        onImageClick?.let { onClick ->
            holder.binding.photoView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }
}
