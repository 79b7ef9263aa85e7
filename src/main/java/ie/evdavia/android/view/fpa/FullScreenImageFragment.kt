/*
 * Shows images full screen in a swipeable pager, starting at the position given in the navigation
 * arguments. The arguments supply the media and that position. The fragment turns the media's
 * images into their full-size URLs, keeping their order, and hands that list to the pager adapter,
 * so a page index equals the image's index in the media.
 */
package ie.evdavia.android.view.fpa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.nordavex.evdavia.R
import com.nordavex.evdavia.jsondata.fpa.Image

class FullScreenImageFragment : Fragment() {

    private lateinit var viewPager: ViewPager2
    /**
     * Read lazily from the fragment's arguments on first access, which happens in onCreateView.
     */
    val args by navArgs<FullScreenImageFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_fullscreen_image_pager, container, false)
        // The !! throws if the layout has no view with this id.
        viewPager = view.findViewById<ViewPager2>(R.id.fullscreenViewPager)!!
        val images: ArrayList<String> = ArrayList()
        for (image: Image in args.media.images) {
            images.add(image.fullSizeImageUrl)
        }
        val startPosition = args.position
        val pagerAdapter = FullScreenImagePagerAdapter(images)
        viewPager.adapter = pagerAdapter
        // Set after the adapter so the index refers to its pages; false jumps there without a
        // scroll animation.
        viewPager.setCurrentItem(startPosition, false)
        return view
    }

}
