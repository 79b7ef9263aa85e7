package com.nordavex.evdavia.view.account

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FragmentAccountBinding
import com.nordavex.evdavia.util.RetrofitInstance
import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.util.analytics.FirebaseEventTracker
import ie.evdavia.android.view.BaseFragment
import io.didomi.sdk.Didomi

class AccountFragment : BaseFragment() {


    override fun onResume() {
        super.onResume()
        // The screen view is logged only when trackScreenView allows it.
        if (trackScreenView) {
            setCurrentScreen("more_screen_journey")
        }
    }

    private var _binding: FragmentAccountBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * The card's touch listener consumes every event and never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        val view = binding.root
        // Drops any back stack saved for accountFragment, so this destination does not restore an
        // earlier saved stack.
        findNavController().clearBackStack(R.id.accountFragment)
        context?.let { context ->
            binding.placeAd.itemTitle.text = getString(R.string.place_an_ad)
            binding.placeAd.moreItemCard.setOnClickListener {
                FirebaseEventTracker.logEvent(
                    "private_journey_start_click",
                    mapOf("context" to "more_screen_journey")
                )
                Utils.intentWebURL(context, "https://my.autolistings.example/order/create")
            }
            binding.contactUs.itemTitle.text = getString(R.string.contact_us)
            binding.contactUs.moreItemCard.setOnClickListener {
                Utils.intentWebURL(context, "https://www.autolistings.example/contact")
            }

            binding.privacyPolicy.itemTitle.text = getString(R.string.privacy_policy)
            binding.privacyPolicy.moreItemCard.setOnClickListener {
                Utils.intentWebURL(context, "https://www.autolistings.example/privacy")
            }
            binding.termsAndConditions.itemTitle.text = getString(R.string.terms_and_conditions)
            binding.termsAndConditions.moreItemCard.setOnClickListener {
                Utils.intentWebURL(context, "https://www.autolistings.example/terms")
            }
            // Cookies menu click event.
            binding.preferences.itemTitle.text = getString(R.string.preferences)
            binding.preferences.itemText.setImageResource(R.drawable.ic_chevron_right)
            // Convert the color code to an int
            val colorInt = ContextCompat.getColor(context, R.color.red)

            // Apply a color filter to the ImageView's drawable
            binding.preferences.itemText.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
            // A short press opens the consent preferences, a long press shows the developer options.
            val handler = Handler(Looper.getMainLooper())
            var isLongPressed = false
            // Returning true consumes every event, so the card's own click handling never runs.
            // Releasing before 5000 ms counts as a short press.
            binding.preferences.moreItemCard.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isLongPressed = false  // Reset long-press state
                        // Holding for 5000 ms reveals the developer options; a release before then
                        // cancels this.
                        handler.postDelayed({
                            isLongPressed = true  // Mark as long-press
                            showDeveloperOptions()
                        }, 5000) // 5 seconds for long press
                    }

                    // A cancel clears the pending long press, but only a release counts as a short press.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // The handler belongs only to this listener, so clearing all its messages
                        // removes only the pending long press.
                        handler.removeCallbacksAndMessages(null) // Cancel long press handler
                        // If it's not a long press, consider it a short press
                        if (!isLongPressed && event.action == MotionEvent.ACTION_UP) {
                            // When the SDK is not ready, the tap only logs and nothing opens.
                            if (Didomi.getInstance().isReady) {
                                Didomi.getInstance().showPreferences(requireActivity())
                            } else {
                                println("Didomi SDK is not ready yet.")
                            }
                        }
                    }
                }
                true // Consume the touch event
            }

        }
        return view
    }

    private fun showDeveloperOptions(){
        binding.developerOptions.root.isVisible = true
        // The switch is read when the panel is shown, and each later toggle is passed on.
        val isQaActivated = binding.developerOptions.qaSwitch.isChecked
        RetrofitInstance.developerOptions(isQaActivated)
        binding.developerOptions.qaSwitch.setOnCheckedChangeListener { _, isChecked -> RetrofitInstance.developerOptions(isChecked) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding must not outlive the view; binding throws after this until the next
        // onCreateView.
        _binding = null
    }

}
