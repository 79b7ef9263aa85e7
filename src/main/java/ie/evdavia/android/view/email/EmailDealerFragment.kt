/*
 * Collects a buyer's name, email, phone and message, checks them, and posts them as a lead enquiry
 * for the dealer and listing passed in the navigation arguments. onCreateView inflates the binding
 * and wires the listeners: the consent checkbox controls the submit button, and a submit click
 * runs validation and then sendEnquiry. The focus-loss listeners only set inline hints, while
 * validation's non-empty checks are what block sending. The asynchronous Retrofit callback moves
 * to the confirmation screen on success, or shows a Snackbar with the error body or the failure
 * message.
 */
package ie.evdavia.android.view.email

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FragmentEmailDealerBinding
import com.nordavex.evdavia.util.RetrofitInstance
import com.nordavex.evdavia.util.Utils
import com.nordavex.evdavia.util.Utils.addClickableLink
import com.nordavex.evdavia.util.Utils.setIcon
import ie.evdavia.android.data.jsondata.lead.LeadEnquiry
import ie.evdavia.android.model.LeadEnquiryCall
import ie.evdavia.android.view.BaseFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmailDealerFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every listener and callback reads it, so none may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentEmailDealerBinding
    val args: EmailDealerFragmentArgs by navArgs()


    override fun onResume() {
        super.onResume()
        // The screen name is reported on each resume, but only when BaseFragment's trackScreenView
        // is true.
        if (trackScreenView) {
            setCurrentScreen("email_dealer_journey")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailDealerBinding.inflate(inflater, container, false)

        // An empty dealerId switches the toolbar title to seller wording; the cast and the !!
        // throw if the host is not an AppCompatActivity with an action bar.
        if (args.dealerId == "") {
            (activity as AppCompatActivity).supportActionBar!!.title = "Email Seller"
        }

        setupListeners()

        return binding.root
    }

    private fun setupListeners() {
        // Only the "privacy policy" part of the label becomes a tappable link; the context check
        // skips opening the page when the fragment is detached.
        binding.confirmationBox.addClickableLink(
            "I accept the AutoListings privacy policy.",
            SpannableString("privacy policy")
        ) {
            context?.let { Utils.intentWebURL(it, "https://www.autolistings.example/privacy") }
        }

        // Each check change sets the button's enabled state to match, so unchecking consent stops
        // further submits.
        binding.confirmationBox.setOnCheckedChangeListener { _, isChecked ->
            binding.submitEnquiry.isEnabled = isChecked
        }

        binding.submitEnquiry.setOnClickListener {
            if (validation()) {
                sendEnquiry()
            }
        }

        binding.nameInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Runs only when focus leaves the field, and it sets or clears the inline error.
                if (TextUtils.isEmpty(binding.nameInput.text.toString()))
                    binding.nameInput.error = "Full name is required"
                else
                    binding.nameInput.error = null
            }
        }

        binding.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val email = binding.emailInput.text.toString().trim()
                // The trimmed text must match Android's Patterns.EMAIL_ADDRESS.
                if (TextUtils.isEmpty(email) || !isValidEmail(email))
                    binding.emailInput.error = "Please enter a valid email address"
                else
                    binding.emailInput.error = null
            }
        }

        binding.phoneInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val phone = binding.phoneInput.text.toString().trim()
                // A trimmed length from 9 to 15 inclusive is accepted: "0871234567" (10
                // characters) passes and "12345678" (8) fails. Characters are not checked.
                if (TextUtils.isEmpty(phone) || phone.length > 15 || phone.length < 9)
                    binding.phoneInput.error = "Please enter a valid phone number"
                else
                    binding.phoneInput.error = null
            }
        }

    }

    private fun sendEnquiry() {
        // Values are sent as typed, without the trimming used by the focus checks.
        val name = binding.nameInput.text.toString()
        val phone = binding.phoneInput.text.toString()
        val email = binding.emailInput.text.toString()
        val message = binding.messageInput.text.toString()
        val dealerId = args.dealerId
        val publicRef = args.publicReference
        val leadEnquiry = LeadEnquiry(name, phone, email, message, dealerId, publicRef)
        val enquiry = RetrofitInstance.leadEnquiry.postLeadEnquiry(leadEnquiry = leadEnquiry)
        enquiry.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // The fragment may be detached or its view destroyed while the request is in
                // flight, and touching binding or the NavController then would throw, so the
                // callback returns early.
                if (!isAdded || view == null) return
                if (response.isSuccessful) {
                    val action =
                        EmailDealerFragmentDirections.actionEmailDealerFragmentToEmailConfirmationFragment(
                            args.dealerId
                        )
                    val navController = findNavController()
                    // Navigates only if the current destination still owns this action, so a
                    // second success (from a double tap) does not throw after the screen has
                    // already changed.
                    if (navController.currentDestination?.getAction(action.actionId) != null) {
                        navController.navigate(action)
                    }
                } else {
                    // Falls back to "Unknown error" when the response has no error body.
                    val errorBody = response.errorBody()?.string() ?: "Unknown error"
                    Snackbar.make(
                        binding.root, "Error: ${errorBody}",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                if (!isAdded || view == null) return
                Snackbar.make(
                    binding.root, "Failure: ${t.localizedMessage}",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun validation(): Boolean {
        // Each empty field gets its own error, and each one calls snackBar, so up to three
        // identical Snackbars are shown in turn.
        if (binding.nameInput.text.isNullOrEmpty()) {
            binding.nameInput.error = "Please enter a valid name"
            snackBar()
        }
        if (binding.emailInput.text.isNullOrEmpty()) {
            binding.emailInput.error = "Please enter a valid email address"
            snackBar()
        }
        if (binding.phoneInput.text.isNullOrEmpty()) {
            binding.phoneInput.error = "Please enter a valid phone number"
            snackBar()
        }
        // Only emptiness is checked here, so text such as "a@" or a three-digit phone still
        // passes.
        return !binding.nameInput.text.isNullOrEmpty() && !binding.emailInput.text.isNullOrEmpty() && !binding.phoneInput.text.isNullOrEmpty()
    }

    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun snackBar() {
        // If the drawable cannot be loaded, no Snackbar is shown at all.
        val errorIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_error, null)
        if (errorIcon != null) {
            val snackBar = Snackbar.make(
                binding.root, "Please fill all required fields",
                Snackbar.LENGTH_SHORT
            )
            snackBar.setIcon(
                errorIcon,
                resources.getColor(R.color.primary_medium)
            ).show()
        }
    }
}
