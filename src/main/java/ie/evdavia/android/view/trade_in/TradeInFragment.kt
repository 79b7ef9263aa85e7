/*
 * A trade-in enquiry form in which the user picks one of four vehicle conditions and types a
 * registration and a mileage. Every change re-runs checkConstraints, which enables the submit
 * button only when all three values are non-empty. On submit, the registration and mileage are
 * checked through TradeInViewModel, with an alert dialog on failure; otherwise the view model is
 * asked to make the trade-in call. The view model belongs to this screen's back-stack entry. Each
 * new apiResponse result opens the compare screen once, and each error is shown as a toast.
 */
package ie.evdavia.android.view.trade_in

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FragmentTradeInBinding
import ie.evdavia.android.data.jsondata.tradeIn.TradeIn
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.viewmodel.TradeInViewModel

class TradeInFragment : BaseFragment() {

    /**
     * The form's values are held here rather than read from the views; an empty string means "not
     * given yet", which is what checkConstraints tests.
     */
    private var condition = ""
    private var reg = ""
    private var mileage = ""
    /**
     * This unit is sent with every request, and nothing in this class changes it from "KM".
     */
    private var mileageType = "KM"
    // The result the compare screen was opened for, so that the form's new view on Back does not open it again.
    private var compared: TradeIn? = null
    private lateinit var binding: FragmentTradeInBinding
    // Held by this screen's back-stack entry, where TradeInCompare reads the result too.
    private val viewModel: TradeInViewModel by viewModels({
        findNavController().getBackStackEntry(R.id.tradeInFragment)
    })

    override fun onResume() {
        super.onResume()
        // The screen view is reported only when the base fragment's trackScreenView flag is set.
        if (trackScreenView) {
            super.setCurrentScreen("trade_in_journey")
        }
    }

    companion object {
        fun newInstance() = TradeInFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before addClickListeners runs, because every listener
        // reaches the views through it.
        binding = FragmentTradeInBinding.inflate(inflater, container, false)
        addClickListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addClickListeners()
        if (savedInstanceState != null && compared == null) {
            // A recreated screen keeps the view model, whose held result was already compared.
            compared = viewModel.apiResponse.value
        }
        // Observing starts only after compared is restored, so a result that LiveData replays to
        // the new observer is recognised and does not navigate again.
        observeViewModel()
    }

    private fun addClickListeners() {
        binding.apply {
            // The condition buttons act as a single-choice group: resetAllButtons clears every
            // selection and overlay first, so after any tap only the tapped button and its overlay
            // are shown.
            poorButton.setOnClickListener {
                resetAllButtons()
                poorButton.isSelected = true
                poorOpacity.visibility = View.VISIBLE
                condition = "Poor"
                checkConstraints()
            }
            fairButton.setOnClickListener {
                resetAllButtons()
                fairButton.isSelected = true
                fairOpacity.visibility = View.VISIBLE
                it.refreshDrawableState()
                condition = "Fair"
                checkConstraints()
            }
            goodButton.setOnClickListener {
                resetAllButtons()
                goodButton.isSelected = true
                goodOpacity.visibility = View.VISIBLE
                condition = "Good"
                checkConstraints()
            }
            excellentButton.setOnClickListener {
                resetAllButtons()
                excellentButton.isSelected = true
                excellentOpacity.visibility = View.VISIBLE
                condition = "Excellent"
                checkConstraints()
            }
            regInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // The raw text is stored on every edit; validation and any replacement of the
                    // value wait until submit.
                    reg = editable.toString()
                    checkConstraints()
                }
            })
            mileageInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    mileage = editable.toString()
                    checkConstraints()
                }
            })
            submitEnquiry.setOnClickListener {
                getTradeInDetails()
            }
        }
    }

    private fun checkConstraints() {
        // For example, condition "Good" and a filled registration with the mileage cleared back to
        // "" gives false, so the button is disabled again.
        if (condition.isNotEmpty() && reg.isNotEmpty() && mileage.isNotEmpty()) {
            binding.submitEnquiry.isEnabled = true
        } else {
            binding.submitEnquiry.isEnabled = false
        }
    }

    fun getTradeInDetails() {
        // The registration is checked before the mileage, so a bad registration shows its dialog
        // and stops there, and at most one dialog appears per tap.
        if (validateReg(false)) {
            if (validateMileage(false)) {
                // reg here is the value validateReg got back from the view model, not necessarily
                // the typed text, while mileage is the text as typed.
                viewModel.callTradeIn(reg, mileage, mileageType, condition)
                binding.regInput.clearFocus()
                binding.mileageInput.clearFocus()
                // Moving focus to the submit button takes it off both inputs once the request has
                // started.
                binding.submitEnquiry.requestFocus()
            }
        }
    }

    private fun observeViewModel() {
        // A trade-in result opens the comparison screen
        viewModel.apiResponse.observe(viewLifecycleOwner, Observer { response: TradeIn? ->
            if (response != null && response !== compared) {
                // A new result navigates once; a null value, or the one already compared, is ignored.
                compared = response
                findNavController().navigate(
                    TradeInFragmentDirections.actionTradeInFragmentToTradeInCompare()
                )
            }
        })
        // Every error value the view model emits while this view is alive shows a long toast.
        viewModel.error.observe(viewLifecycleOwner, Observer { error ->
            Toast.makeText(context, "Something went wong $error", Toast.LENGTH_LONG).show()
        })
    }

    /**
     * Both callers pass false, so the check always runs; false is returned only after the dialog
     * is shown.
     */
    private fun validateReg(hasFocus: Boolean): Boolean {
        if (!hasFocus) {
            val regStr = viewModel.validateTradeInReg(binding.regInput.text.toString())
            if (regStr == null) {
                context?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.setTitle("Validation Error")
                    builder.setMessage("The vehicle registration value could not be recognised, please check and try again")
                    builder.setPositiveButton("OK") { _, _ -> }
                    builder.show()
                    return false
                }
            } else {
                // On success, the form's reg takes the view model's returned string, so the
                // request uses that value.
                reg = regStr
            }
            checkConstraints()
        }
        return true
    }

    private fun validateMileage(hasFocus: Boolean): Boolean {
        if (!hasFocus) {
            // Only an explicit false fails the check; any other result is accepted.
            if (viewModel.validateMileage(binding.mileageInput.text.toString()) == false) {
                context?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.setTitle("Validation Error")
                    builder.setMessage("The mileage value could not be recognised, please check and try again")
                    builder.setPositiveButton("OK") { _, _ -> }
                    builder.show()
                    return false
                }
            } else {
                // Unlike the registration, the mileage is kept exactly as typed, because the
                // validator returns only a verdict.
                mileage = binding.mileageInput.text.toString()
            }
            checkConstraints()
        }
        return true
    }

    /**
     * Clears all four selections and their overlays; each condition listener then re-selects only
     * its own button.
     */
    private fun resetAllButtons() {
        binding.apply {
            poorButton.isSelected = false
            fairButton.isSelected = false
            goodButton.isSelected = false
            excellentButton.isSelected = false
            poorOpacity.visibility = View.INVISIBLE
            fairOpacity.visibility = View.INVISIBLE
            goodOpacity.visibility = View.INVISIBLE
            excellentOpacity.visibility = View.INVISIBLE
        }
    }

}
