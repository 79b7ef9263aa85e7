/*
 * Shows a vehicle's specifications as collapsible sections built from navigation arguments.
 * onCreateView first calls dataCheck, which turns the argument groups into five lists of
 * label/value SpecItem rows. It then binds each list to its section's RecyclerView, fills the loan
 * card and disclaimer, and wires the tap handlers, which read those same lists to decide which
 * sections appear at all. Each section keeps a Boolean flag that starts true; a tap flips it,
 * swaps the chevron and shows or hides the section's list, building a fresh adapter when it opens.
 * The lists and flags are fields shared by all these steps, so dataCheck must run before anything
 * that reads them.
 */
package ie.evdavia.android.view.fpa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FragmentAllSpecificationBinding
import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.data.jsondata.fpa.SpecItem
import ie.evdavia.android.view.BaseFragment

class AllSpecification : BaseFragment() {

    /**
     * Typed navigation arguments. The groups dimensions, safety, running, rating and performance,
     * and the features string, are all read through safe calls here, so a null group just leaves
     * its list empty.
     */
    private val args: AllSpecificationArgs by navArgs()

    /**
     * Assigned in onCreateView before any other method here reads it; the populate methods and
     * click lambdas all go through it, so calling them before onCreateView would throw an
     * uninitialized-property error.
     */
    private lateinit var binding: FragmentAllSpecificationBinding

    //Expandable lists
    private var specsAdapter: SpecsRecyclerAdapter? = null
    /**
     * Expansion flags, one per section, where true means expanded. Because they start true, the
     * first tap on a header takes the collapse branch: the flag becomes false, the down chevron is
     * set and the list is hidden.
     */
    private var runningCostClicked = true
    private var dimensionsClicked = true
    private var safetyClicked = true
    private var historyClicked = true
    private var featuresClicked = true
    private var performanceClicked = true
    private var ratingClicked = true

    // Create array lists for storing car details
    private val dimensions = ArrayList<SpecItem>()
    /**
     * Together with dimensions above, these lists are refilled by dataCheck and handed to
     * SpecsRecyclerAdapter; insertion order is display order, and in setClickListeners an empty
     * list hides its whole section.
     */
    private val safety = ArrayList<SpecItem>()
    private val running = ArrayList<SpecItem>()
    private val rating = ArrayList<SpecItem>()
    private val performance = ArrayList<SpecItem>()

    /**
     * Runs on every resume, not only the first, so the screen name is reported each time the
     * fragment comes back while trackScreenView is set.
     */
    override fun onResume() {
        super.onResume()
        if (trackScreenView) {
            setCurrentScreen("all_specification_journey")
        }
    }

    /**
     * The call order matters: dataCheck fills the lists before the populate calls hand them to
     * adapters and before setClickListeners tests them for emptiness. populateSpecs returns early
     * without a Context, so the loan card and disclaimer may stay at their layout defaults.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself; attaching here too would fail.
        binding = FragmentAllSpecificationBinding.inflate(inflater, container, false)
        dataCheck()
        populateSpecs()
        // The rating list is bound to its RecyclerView here even though setClickListeners later
        // hides the rating header.
        populateRating()
        populateSafety()
        populateDimensions()
        populatePerformance()
        populateRunningCost()
        populateHistory()
        setClickListeners()
        return binding.root
    }

    /**
     * For each list-backed section, a non-empty list makes the header visible, sets its title text
     * and end icon, and attaches a toggle; an empty list hides the header and attaches nothing.
     * History always gets a toggle, features depends on the raw argument string, and rating is
     * hidden whatever it holds.
     */
    private fun setClickListeners() {
        // Attach click listeners
        if (running.isNotEmpty()) {
            binding.runningCost.specItemLayout.visibility = View.VISIBLE
            binding.runningCost.specItemTitle.text = "Running Cost"
            // The four arguments are start, top, end and bottom drawable resources; a zero means
            // no drawable there, so only the end slot gets the icon.
            binding.runningCost.icon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_euro,
                0
            )
            // Tapping an open section (flag true) sets the flag false, shows the down chevron and
            // hides the list. Tapping a closed one sets it true, shows the up chevron, makes the
            // list visible and rebuilds its adapter.
            binding.runningCost.specItemLayout.setOnClickListener {
                if (!runningCostClicked) {
                    runningCostClicked = true
                    binding.runningCost.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_up,
                        0
                    )
                    binding.runningCost.specItemList.visibility = View.VISIBLE
                    // Rebinding on expand redraws the list from the current contents of running;
                    // the collapse branch leaves the adapter as it is.
                    populateRunningCost()
                } else {
                    runningCostClicked = false
                    binding.runningCost.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_down,
                        0
                    )
                    binding.runningCost.specItemList.visibility = View.GONE
                }
            }
        } else
            binding.runningCost.specItemLayout.visibility = View.GONE

        // Same toggle pattern as Running Cost, driven by dimensionsClicked and the dimensions
        // list, with the dimensions icon at the end of the header.
        if (dimensions.isNotEmpty()) {
            binding.dimensions.specItemLayout.visibility = View.VISIBLE
            binding.dimensions.specItemTitle.text = "Dimensions"
            binding.dimensions.icon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_dimensions,
                0
            )
            binding.dimensions.specItemLayout.setOnClickListener {
                if (!dimensionsClicked) {
                    dimensionsClicked = true
                    binding.dimensions.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_up,
                        0
                    )
                    binding.dimensions.specItemList.visibility = View.VISIBLE
                    populateDimensions()
                } else {
                    dimensionsClicked = false
                    binding.dimensions.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_down,
                        0
                    )
                    binding.dimensions.specItemList.visibility = View.GONE
                }
            }
        } else
            binding.dimensions.specItemLayout.visibility = View.GONE
        // Same pattern for performance; the cog icon goes in the end slot of the icon view, while
        // the chevron toggles on the title view.
        if (performance.isNotEmpty()) {
            binding.performance.specItemLayout.visibility = View.VISIBLE
            binding.performance.specItemTitle.text = "Performance"
            binding.performance.icon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_cog,
                0
            )
            binding.performance.specItemLayout.setOnClickListener {
                if (!performanceClicked) {
                    performanceClicked = true
                    binding.performance.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_up,
                        0
                    )
                    binding.performance.specItemList.visibility = View.VISIBLE
                    populatePerformance()
                } else {
                    performanceClicked = false
                    binding.performance.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_down,
                        0
                    )
                    binding.performance.specItemList.visibility = View.GONE
                }
            }
        } else
            binding.performance.specItemLayout.visibility = View.GONE

        // The rating header is hidden unconditionally and gets no listener in this method,
        // whatever the rating list contains.
        binding.rating.specItemLayout.visibility = View.GONE

        // Same pattern for safety, driven by safetyClicked; an empty safety list leaves the header
        // GONE with no listener.
        if (safety.isNotEmpty()) {
            binding.safety.specItemLayout.visibility = View.VISIBLE
            binding.safety.specItemTitle.text = "Safety"
            binding.safety.icon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_safety,
                0
            )
            binding.safety.specItemLayout.setOnClickListener {
                if (!safetyClicked) {
                    safetyClicked = true
                    binding.safety.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_up,
                        0
                    )
                    binding.safety.specItemList.visibility = View.VISIBLE
                    populateSafety()
                } else {
                    safetyClicked = false
                    binding.safety.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_down,
                        0
                    )
                    binding.safety.specItemList.visibility = View.GONE
                }
            }
        } else
            binding.safety.specItemLayout.visibility = View.GONE
        // History has no backing list, so its toggle is attached without an emptiness check.
        // historyClicked starts true to match populateHistory having already made historyItems
        // visible, so the first tap hides them.
        binding.history.historyLayout.setOnClickListener {
            if (!historyClicked) {
                historyClicked = true
                binding.history.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_chevron_up,
                    0
                )
                binding.history.historyItems.visibility = View.VISIBLE
            } else {
                historyClicked = false
                binding.history.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_chevron_down,
                    0
                )
                binding.history.historyItems.visibility = View.GONE
            }
        }
        // features is a single string, not a list. The section shows only when it is non-null,
        // non-empty and not exactly "[]". The first test is true only for a non-null value, so the
        // !! after it cannot see null.
        if (args.features?.isNotEmpty() == true && args.features?.length!! > 0 && args.features != "[]") {
            binding.features.featuresLayout.visibility = View.VISIBLE
            // Removes every square bracket wherever it appears, so "[Sunroof, Heated seats]" is
            // shown as "Sunroof, Heated seats"; brackets inside an item are removed as well.
            binding.features.featuredDescription.text =
                args.features?.replace("[", "")?.replace("]", "")
            // The listener sits on the title rather than the whole layout. Expanding also forces
            // the title visible, while collapsing hides only featuredItems and leaves the title in
            // place.
            binding.features.featuredItemTitle.setOnClickListener {
                if (!featuresClicked) {
                    featuresClicked = true
                    binding.features.featuredItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_up,
                        0
                    )
                    binding.features.featuredItems.visibility = View.VISIBLE
                    binding.features.featuredItemTitle.visibility = View.VISIBLE
                } else {
                    featuresClicked = false
                    binding.features.featuredItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_down,
                        0
                    )
                    binding.features.featuredItems.visibility = View.GONE
                }
            }
        } else
            binding.features.featuresLayout.visibility = View.GONE

        // Attached whatever the other sections show; it passes a fixed external address and the
        // tapped view's context to Utils.intentWebURL.
        binding.history.buyHistoryCheck.setOnClickListener {
            Utils.intentWebURL(it.context, "https://www.cartell.ie")
        }
    }

    /**
     * Toggles the rating section through ratingClicked in the same way as the other sections:
     * expanding sets the up chevron, shows the list and rebuilds the adapter via populateRating;
     * collapsing sets the down chevron and hides the list.
     */
    private fun onRatingClick(view: View) {
        if (!ratingClicked) {
            ratingClicked = true
            binding.rating.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_chevron_up,
                0
            )
            binding.rating.specItemList.visibility = View.VISIBLE
            populateRating()
        } else {
            ratingClicked = false
            binding.rating.specItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_chevron_down,
                0
            )
            binding.rating.specItemList.visibility = View.GONE
        }
    }

    /**
     * Each call creates a new SpecsRecyclerAdapter over the safety list and a new vertical
     * LinearLayoutManager, replacing whatever the RecyclerView held, and overwrites specsAdapter,
     * which therefore only refers to the adapter built last.
     */
    private fun populateSafety() {
        binding.safety.specItemList.also {
            specsAdapter = SpecsRecyclerAdapter(safety)
            it.adapter = specsAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
    }

    /**
     * Same as populateSafety but over the performance list; called once from onCreateView and
     * again each time the performance section is expanded.
     */
    private fun populatePerformance() {
        binding.performance.specItemList.also {
            specsAdapter = SpecsRecyclerAdapter(performance)
            it.adapter = specsAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
    }

    /**
     * Same pattern over the rating list; called from onCreateView and from onRatingClick when
     * expanding.
     */
    private fun populateRating() {
        binding.rating.specItemList.also {
            specsAdapter = SpecsRecyclerAdapter(rating)
            it.adapter = specsAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
    }

    /**
     * Same pattern over the dimensions list; runs at view creation and on each expand of the
     * dimensions header.
     */
    private fun populateDimensions() {
        binding.dimensions.specItemList.also {
            specsAdapter = SpecsRecyclerAdapter(dimensions)
            it.adapter = specsAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
    }

    /**
     * Same pattern over the running list, bound to the runningCost section's RecyclerView.
     */
    private fun populateRunningCost() {
        binding.runningCost.specItemList.also {
            specsAdapter = SpecsRecyclerAdapter(running)
            it.adapter = specsAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
    }


    /**
     * Sets no content; it only makes the history block visible, the state that historyClicked's
     * initial true value describes.
     */
    private fun populateHistory() {
        binding.history.historyItems.visibility = View.VISIBLE
    }

    /**
     * Fills the loan card title and the disclaimer from string resources and attaches the card's
     * click handler. Without a Context it returns before touching any of them.
     */
    private fun populateSpecs() {
        // The non-null context captured here is reused by the click lambda below, so the lambda
        // needs no lookup at tap time.
        val context = this@AllSpecification.context ?: return // Exit if context is null
        binding.apply {
            getACarLoan.itemTitle.text = getString(R.string.get_a_car_loan)
            // Opens a fixed external address through Utils.intentWebURL with the context captured
            // above.
            getACarLoan.insuranceCard.setOnClickListener {
                Utils.intentWebURL(
                    context,
                    "https://www.loanitt.ie/products/car-finance-ireland/?utm_source=carsirelandweb"
                )
            }
            extraInfo.text = getString(
                R.string.specs_disclaimer
            )
        }
    }

    /**
     * Turns the argument groups into display rows: each field that is non-null and non-empty adds
     * one SpecItem with a hardcoded English label, in the order written here. Clearing first
     * matters because these lists are fields of the fragment, not of its view; if onCreateView
     * runs again on the same instance, for example when the view is rebuilt from the back stack,
     * the rows would otherwise be appended twice.
     */
    private fun dataCheck() {
        dimensions.clear()
        safety.clear()
        running.clear()
        rating.clear()
        performance.clear()
        // Example: if bootCapacity is "450", SpecItem("Boot capacity", "450") becomes the first
        // dimensions row; if it is null or empty, the next non-empty field takes that place.
        args.dimensions?.bootCapacity?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Boot capacity", it))
        }
        args.dimensions?.bootLoadCapacity?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Boot load capacity", it))
        }
        args.dimensions?.dateIntroduced?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Date introduced", it))
        }
        args.dimensions?.doors?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Doors", it))
        }
        args.dimensions?.frontHeadroom?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Front head room", it))
        }
        args.dimensions?.frontLegRoom?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Front leg room", it))
        }
        args.dimensions?.fuelTank?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Fuel tank", it))
        }
        args.dimensions?.grossWeight?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Gross weight", it))
        }
        args.dimensions?.height?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Height", it))
        }
        args.dimensions?.length?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Length", it))
        }
        args.dimensions?.rearHeadroom?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Rear head room", it))
        }
        args.dimensions?.turningCircle?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Turning circle", it))
        }
        args.dimensions?.tyres?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Tyres", it))
        }
        args.dimensions?.wheelbase?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Wheelbase", it))
        }
        args.dimensions?.wheels?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Wheels", it))
        }
        args.dimensions?.width?.also {
            if (it.isNotEmpty())
                dimensions.add(SpecItem("Width", it))
        }
        // Safety rows. A null args.safety stops every safe call below, leaving safety empty so
        // setClickListeners hides the Safety header.
        args.safety?.abs?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("ABS", it))
        }
        args.safety?.airbags?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("Airbags", it))
        }
        args.safety?.discBrakes?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("Disc Brakes", it))
        }
        args.safety?.duskSensor?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("Dusk Sensor", it))
        }
        args.safety?.electronicTractControl?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("Electronic Tract Control", it))
        }
        args.safety?.frontAirbag?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("Front Airbag", it))
        }
        args.safety?.headLights?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("Head Lights", it))
        }
        args.safety?.ledLights?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("Led Lights", it))
        }
        args.safety?.ncapAdultOccupant?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("NCAP Adult Occupant", it))
        }
        args.safety?.ncapChildOccupant?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("NCAP Child Occupant", it))
        }
        args.safety?.ncapOverall?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("NCAP Overall", it))
        }
        args.safety?.ncapPedestrian?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("NCAP Pedestrian", it))
        }
        args.safety?.occupantSwitchOff?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("Occupant Switch Off", it))
        }
        args.safety?.parkingDistanceSensors?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("Parking Distance Sensors", it))
        }
        args.safety?.sideCurtainAirbag?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("Side Curtain Airbag", it))
        }
        args.safety?.vehicleWarranty?.also {
            if (it.isNotEmpty())
                safety.add(SpecItem("Vehicle Warranty", it))
        }
        // Running rows, shown under the Running Cost header; the label strings here are exactly
        // what the user sees beside each value.
        args.running?.chargingTime3Pin?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("Charging Time 3 Pin", it))
        }
        args.running?.chargingTimeFast?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("Charging Time Fast", it))
        }
        args.running?.chargingTimeHome?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("Charging Time Home", it))
        }
        args.running?.combined100km?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("Combined 100km", it))
        }
        args.running?.combinedVehicleRangeKM?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("Combined Vehicle Range KM", it))
        }
        args.running?.costPerTank?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("Cost Per Tank", it))
        }
        args.running?.country100km?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("Country 100km", it))
        }
        args.running?.fuelConsumptionCombined?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("Fuel Consumption Combined", it))
        }
        args.running?.fuelConsumptionCountry?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("Fuel Consumption Country", it))
        }
        args.running?.fuelConsumptionTown?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("Fuel Consumption Town", it))
        }
        args.running?.urban100km?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("Urban 100km", it))
        }
        args.running?.wltpRange?.also {
            if (it.isNotEmpty())
                running.add(SpecItem("WLTP Range", it))
        }
        // Filled like the other groups, though setClickListeners keeps the rating section hidden.
        args.rating?.comfortRating?.also {
            if (it.isNotEmpty())
                rating.add(SpecItem("Comfort Rating", it))
        }
        args.rating?.handlingRating?.also {
            if (it.isNotEmpty())
                rating.add(SpecItem("Handling Rating", it))
        }
        args.rating?.reliabilityRating?.also {
            if (it.isNotEmpty())
                rating.add(SpecItem("Reliability Rating", it))
        }
        args.rating?.runningCostRating?.also {
            if (it.isNotEmpty())
                rating.add(SpecItem("Running Cost Rating", it))
        }
        args.rating?.safetyRating?.also {
            if (it.isNotEmpty())
                rating.add(SpecItem("Safety Rating", it))
        }
        // Performance rows, the last group; after it the five lists stay as they are until
        // dataCheck runs again.
        args.performance?.compressor?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Compressor", it))
        }
        args.performance?.computer?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Computer", it))
        }
        args.performance?.drive?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Drive", it))
        }
        args.performance?.emissions?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Emissions", it))
        }
        args.performance?.engineSize?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Engine Size", it))
        }
        args.performance?.fuelSystem?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Fuel System", it))
        }
        args.performance?.litres?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Litres", it))
        }
        args.performance?.mainService?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Main Service", it))
        }
        args.performance?.maxSpeed?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Max Speed", it))
        }
        args.performance?.numberOfCylinders?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Number Of Cylinders", it))
        }
        args.performance?.parkingSpace?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Parking Space", it))
        }
        args.performance?.performance?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Performance", it))
        }
        args.performance?.power?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Power", it))
        }
        args.performance?.transmission?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Transmission", it))
        }
        args.performance?.zeroToSixty?.also {
            if (it.isNotEmpty())
                performance.add(SpecItem("Zero To Sixty", it))
        }
    }

}
