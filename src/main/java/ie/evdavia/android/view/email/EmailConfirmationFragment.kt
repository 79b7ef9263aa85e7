/*
 * Shows the screen reached after an email is sent, with two rows that open web pages and a button
 * that goes back. The dealerId navigation argument picks between dealer and seller wording. Back
 * can be reached four ways: the continue button, the options menu, and two back-press callbacks.
 * Each of these pops two back stack entries. Leaving this screen therefore also skips the
 * destination below it.
 */
package ie.evdavia.android.view.email

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FragmentEmailConfirmationBinding
import com.nordavex.evdavia.util.Utils

class EmailConfirmationFragment : Fragment() {

    /**
     * The navArgs delegate builds this from the fragment's arguments Bundle on first access,
     * through EmailConfirmationFragmentArgs.fromBundle.
     */
    private val args: EmailConfirmationFragmentArgs by navArgs()
    private lateinit var binding: FragmentEmailConfirmationBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEmailConfirmationBinding.inflate(inflater, container, false)

        // Only an empty dealerId changes the action bar title and the t4 text to seller wording;
        // any other value keeps the layout's own text.
        if (args.dealerId == "") {
            (activity as AppCompatActivity).supportActionBar!!.title = "Email Seller"
            binding.t4.text = getString(R.string.tips_seller_description)
        }

        // The rows are set up only when a Context is attached. The same context is captured by
        // both click listeners, which pass a fixed web address to Utils.intentWebURL.
        context?.let { context ->
            binding.cartellCheck.itemTitle.text = "Cartell check this car"
            binding.cartellCheck.itemText.setImageResource(R.drawable.ic_chevron_right)
            val color = ContextCompat.getColor(context, R.color.red)
            binding.cartellCheck.itemText.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.cartellCheck.moreItemCard.setOnClickListener {
                Utils.intentWebURL(context, "https://www.cartell.ie")
            }

            binding.insurance.itemTitle.text = "Get Insurance Quote"
            binding.insurance.itemText.setImageResource(R.drawable.ic_chevron_right)
            binding.insurance.itemText.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.insurance.moreItemCard.setOnClickListener {
                Utils.intentWebURL(context, "https://partner.motion.ie/affiliate/ci-android-fpa-link-top?advertID=")
            }
        }

        binding.continueSearching.setOnClickListener {
            handleBackPress()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This callback is tied to the view lifecycle, so it is removed when the view is
        // destroyed. It is added after the one in onCreate, and the dispatcher calls the most
        // recently added enabled callback first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPress()
        }
    }

    /**
     * Every menu item, including Up, is routed to the same double pop and reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId
        return handleBackPress()
    }

    /**
     * The two popBackStack results are ignored. True is always returned, so a menu selection
     * counts as consumed even if nothing was popped.
     */
    private fun handleBackPress(): Boolean {
        findNavController().popBackStack()
        findNavController().popBackStack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Intercept back button so it pops back to the views stack
            val controller = findNavController()
            // The second pop runs only if the first succeeded, because || stops at the first true
            // operand. If either pop finds nothing to remove, the activity is finished.
            if (!controller.popBackStack() || !controller.popBackStack())
                requireActivity().finish()
        }
    }

}
