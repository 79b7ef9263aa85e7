/*
 * Shows one dealer's profile header and a paged list of that dealer's stock, with contact actions.
 * onCreateView builds the stock list and its scroll-based paging, subscribes to LiveData from the
 * dealer, saved-advert and event view models, then asks the dealer view model for the profile and
 * the first stock page. The observers fill the header and hand each stock page to the adapter.
 * Scroll offset and list layout state are written to the fragment-scoped view model on pause and
 * read back on resume. Each contact action logs to the event view model and/or Firebase before
 * firing a dialer, SMS, WhatsApp, maps or browser intent, or navigating to the email screen.
 */
package ie.evdavia.android.view.dealer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FragmentDealerProfileBinding
import com.nordavex.evdavia.util.Utils
import com.squareup.picasso.Picasso
import ie.evdavia.android.data.jsondata.dealerProfile.DealerProfile
import ie.evdavia.android.data.jsondata.dealerProfile.Open
import ie.evdavia.android.data.jsondata.fpa.SpecItem
import ie.evdavia.android.data.jsondata.lead.LeadResponse
import ie.evdavia.android.data.jsondata.stock.car.Item
import ie.evdavia.android.data.roomdata.SavedAdvert
import ie.evdavia.android.util.analytics.FirebaseEventTracker
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.view.fpa.DimensionsRecyclerAdapter
import ie.evdavia.android.viewmodel.DealerProfileViewModel
import ie.evdavia.android.viewmodel.EventViewModel
import ie.evdavia.android.viewmodel.SaveAdvertViewModel

/**
 * Registered as the adapter's click listener in setupRecyclerView, so stock-row taps and save taps
 * arrive in onStockClicked and onSaveClicked below.
 */
class DealerProfileFragment : BaseFragment(), DealerStockAdapter.ItemClickListener{

    /**
     * Assigned in onCreateView; every listener and observer here reads it, so none may run before
     * that.
     */
    private lateinit var binding: FragmentDealerProfileBinding
    /**
     * Created once per view with an empty list; stock pages reach it only through addResults in
     * the stock observer.
     */
    private lateinit var resultsAdapter: DealerStockAdapter

    /**
     * The dealerId from these nav args keys every profile, page and event request made here.
     */
    val args: DealerProfileFragmentArgs by navArgs()


    /**
     * Scoped to this fragment by viewModels(), so it outlives the view and keeps the scroll state
     * written in onPause and onStockClicked.
     */
    private val dealerViewModel: DealerProfileViewModel by viewModels()
    val eventViewModel: EventViewModel by viewModels()
    private val saveViewModel: SaveAdvertViewModel by viewModels()

    /**
     * Latest Room snapshot of saved adverts; it is handed to the adapter only when a stock page
     * arrives, so a page that arrives before this data is given an empty list.
     */
    private var savedAdverts: List<SavedAdvert> = emptyList()

    /**
     * Expanded/collapsed state of the opening-hours panel; reset in onCreateView so the first tap
     * on a recreated view expands.
     */
    private var openHoursClicked: Boolean = false
    private var dimensionsAdapter: DimensionsRecyclerAdapter? = null
    /**
     * Last profile delivered by the observer; null until then, so the directions and map handlers
     * do nothing before the profile loads.
     */
    private var dealer: DealerProfile? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // the container.
        binding = FragmentDealerProfileBinding.inflate(inflater, container, false)
        openHoursClicked = false
        // Must run before observeViewModel, since the stock observer calls addResults on the
        // lateinit resultsAdapter.
        setupRecyclerView()
        observeViewModel()
        fetchDealerData()
        return binding.root

    }

    override fun onResume() {
        super.onResume()

        // trackScreenView comes from BaseFragment; the screen name is only reported when it is
        // set.
        if (trackScreenView) {
            setCurrentScreen("dealer_profile_journey")
        }

        // A non-null saved list state serves as the flag that this view was left before; only the
        // outer scroll offset is restored here, and when the state is null nothing is moved.
        dealerViewModel.recyclerViewState?.let {
            binding.nested.scrollY = dealerViewModel.scrollPosition
        }
    }

    override fun onPause() {
        super.onPause()
        // Saved on every pause, so returning from the stock detail screen or from the background
        // restores the same offset.
        dealerViewModel.scrollPosition = binding.nested.scrollY
        dealerViewModel.recyclerViewState = binding.resultsItemList.layoutManager?.onSaveInstanceState()

    }


    private fun setupRecyclerView() {
        resultsAdapter = DealerStockAdapter(mutableListOf(), this)


        binding.resultsItemList.apply {
            // Use LinearLayoutManager for list view
            layoutManager = LinearLayoutManager(context)

            adapter = resultsAdapter
        }

        // Paging is driven by the outer scroll container rather than the RecyclerView's own
        // scrolling, since the list sits inside it.
        binding.nested.setOnScrollChangeListener { v, scrollX, scrollY, oldX, oldY ->

            // Check if the user has scrolled down
            if (scrollY > oldY) {
                // Check if the last item is visible and not already loading
                val layoutManager = binding.resultsItemList.layoutManager as LinearLayoutManager
                // True when the last adapter row is on screen, e.g. 20 rows with last visible
                // index 19. With no rows, findLastVisibleItemPosition returns -1 and itemCount - 1
                // is also -1, so a downward scroll on an empty list also asks for the next page.
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                    // Only an explicit false passes: while a page loads, or before loading has any
                    // value, scroll events send no extra request.
                    if (dealerViewModel.loading.value == false) {
                        dealerViewModel.getNextPage(args.dealerId)
                    }
                }
            }
        }


    }

    private fun fetchDealerData() {
        saveViewModel.readAllData
        // Profile and first stock page are requested independently; their results come back
        // through the two observers and may arrive in either order.
        dealerViewModel.getDealerProfile(args.dealerId)


        dealerViewModel.getInitialResults(args.dealerId)
    }

    private fun observeViewModel() {

        // Only updates the field; rows already in the adapter are not refreshed here.
        saveViewModel.readAllData.observe(viewLifecycleOwner) { data ->
            savedAdverts = data
        }


        // Runs on each profile emission; a null profile leaves the header unchanged.
        dealerViewModel.dealerProfile.observe(viewLifecycleOwner) { dealer ->

            dealer?.let {

                // Kept for onDealerGetDirectionsClick and onDealerViewMapClick, which read this
                // field rather than the lambda's value.
                this.dealer = dealer

                (activity as? AppCompatActivity)?.supportActionBar?.title = dealer.name
                // Picasso loads the image asynchronously into the header ImageView.
                Picasso.get().load(dealer.marketing.profileImage).into(binding.headerView.imageview)
                binding.headerView.dealerName.text = dealer.name
                binding.headerView.dealerAddress.text = dealer.address.address + ", " + dealer.address.county

                // Check if the longitude is not null
                if (dealer.location?.longitude != null){

                    // Only longitude is tested: with longitude present but latitude null the
                    // buttons still show, and mapIntent falls back to a search by name.
                    binding.headerView.getDirections.setOnClickListener {
                        onDealerGetDirectionsClick()
                    }


                    binding.headerView.viewOnMap.dealerPageLayout.setOnClickListener {
                        onDealerViewMapClick()
                    }
                } else {

                    // Hide the location buttons because there is no location to go to
                    binding.headerView.getDirections.visibility = View.GONE
                    // The divider between the two location buttons is hidden along with them.
                    binding.headerView.dividerOne.visibility = View.GONE
                    binding.headerView.viewOnMap.dealerPageLayout.visibility = View.GONE
                }


                // One listener toggles on openHoursClicked: the first tap expands, the next
                // collapses, and so on.
                binding.headerView.openingHours.dealerOpeningHoursLayout.setOnClickListener {

                    if (!openHoursClicked) {

                        // Analytics is logged only on expand, not on collapse.
                        val openingHoursClickedEvent = mapOf("context" to "dealer_profile_journey")
                        FirebaseEventTracker.logEvent("dealer_opening_hours_click", openingHoursClickedEvent)

                        openHoursClicked = true
                        binding.headerView.openingHours.openingHours.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_chevron_down,
                            0
                        )


                        binding.headerView.openingHours.openHoursList.visibility = View.VISIBLE


                        // Runs on every expand, so the hours adapter is rebuilt each time from the
                        // profile captured by this observer call.
                        populateOpeningHours(dealer.openHours.open, dealer.openHours.extraText)


                    } else {

                        openHoursClicked = false
                        binding.headerView.openingHours.openingHours.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_chevron_right,
                            0
                        )
                        // Both the list and the fallback text are hidden, whichever one
                        // populateOpeningHours showed.
                        binding.headerView.openingHours.openHoursList.visibility = View.GONE
                        binding.headerView.openingHours.openHoursText.visibility = View.GONE
                    }


                }


                // Hidden as soon as the profile arrives, whether or not stock has loaded.
                binding.headerView.dealerProfileSubBar.spinner.visibility = View.GONE

                binding.headerView.aboutUs.additionalInfoTitle.text = "About Us"
                binding.headerView.aboutUs.additionalInfoDesc.text = dealer.marketing.welcomeText
                // The welcome text is capped at 20 lines and the expand control is hidden, so
                // longer text cannot be opened further here.
                binding.headerView.aboutUs.additionalInfoDesc.maxLines = 20
                binding.headerView.aboutUs.additionalInfoExpand.visibility = View.GONE

                val dealerProfile = dealer


                // Handle telephone_1
                val telephoneOne = dealerProfile.telephoneOne
                val dealerPhone = binding.headerView.phoneDealer
                // Null or blank hides the header number and leaves the bottom call button without
                // a listener set here; a non-blank number wires both.
                if (!telephoneOne.isNullOrBlank()) {
                    dealerPhone.visibility = View.VISIBLE
                    dealerPhone.text = telephoneOne
                    // Call button click listener
                    dealerPhone.setOnClickListener {
                        // The header number dials directly, with no popup.
                        onDealerCallClick(telephoneOne)
                    }
                    // The bottom call button instead opens a popup of call and SMS options built
                    // from both telephone fields.
                    binding.ctaLayout.callButton.setOnClickListener { view ->
                        val clickToCallEvent = mapOf("context" to "dealer_profile_journey")
                        FirebaseEventTracker.logEvent("call_dealer_click", clickToCallEvent)
                        showPopupWindowAboveButton(view, telephoneOne,dealerProfile.telephoneTwo)
                    }
                } else {
                    dealerPhone.visibility = View.GONE // Hide if no phone number
                }

// Handle website
                val website = dealerProfile.website
                val dealerWebsiteView = binding.headerView.dealerWebsite
                if (!website.isNullOrBlank()) {
                    dealerWebsiteView.visibility = View.VISIBLE // Ensure it's visible
                    dealerWebsiteView.text = website
                    // Open website click listener
                    dealerWebsiteView.setOnClickListener {
                        onDealerWebsiteClick(website)
                    }
                } else {
                    dealerWebsiteView.visibility = View.GONE
                }

                // Show email button if emailContactable is true
                if (dealerProfile.emailContactable) {
                    // No else branch: when emailContactable is false the email button keeps
                    // whatever visibility the layout gives it.
                    binding.ctaLayout.emailButton.visibility = View.VISIBLE
                    binding.ctaLayout.emailButton.setOnClickListener {

                        // The email screen gets an empty first argument and a LeadResponse of
                        // empty strings except the dealer id, followed by the dealer id again.
                        findNavController().navigate(
                            DealerProfileFragmentDirections.actionDealerProfileFragmentToEmailDealerFragment("",
                                LeadResponse("","","","",dealerProfile.id,"","","","","",""), dealerProfile.id)
                        )
                    }
                }

                val whatsappNumber = dealerProfile.whatsappNumber
                // isNullOrEmpty, unlike the blank checks above, lets a whitespace-only number show
                // the button.
                if (!whatsappNumber.isNullOrEmpty()) {
                    // The call and email buttons are then re-pinned so the WhatsApp button has
                    // room beside them.
                    binding.ctaLayout.whatsappButton.visibility = View.VISIBLE
                    // Handle whatsapp transition
                    animateCallButtonToWhatsAppPosition()

                    binding.ctaLayout.whatsappButton.setOnClickListener {

                        // The event is sent before WhatsApp opens; the number is read again from
                        // the profile at click time.
                        eventViewModel.clickToWhatsapp(null, dealerProfile.id,"DealerProfile")

                        dealerProfile.whatsappNumber?.let { number -> openWhatsApp(number) }
                    }
                } else {
                    binding.ctaLayout.whatsappButton.visibility = View.GONE
                }
            }
        }



        // Each emission is treated as one page handed to the adapter.
        dealerViewModel.stockResponse.observe(viewLifecycleOwner) { stockResponse ->
            stockResponse?.let {
                // Process the stockResponse to update the UI
                val items = it.results?.getOrNull(0)?.items // Safely get items from the result
                items?.let {
                    // The count comes from the response's totalResults, not from this page's item
                    // count.
                    binding.headerView.dealerProfileSubBar.carsFound.text = "${stockResponse.totalResults} cars found"

                    resultsAdapter.addResults(stockResponse, items, savedAdverts)
                }
            }
        }



    }

    /**
     * The number is placed into the wa.me link as given, with no reformatting.
     */
    private fun openWhatsApp(phoneNumber: String) {
        val uri = Uri.parse("https://wa.me/$phoneNumber")
        val whatsappIntent = Intent(Intent.ACTION_VIEW, uri)
        // Restricting the package makes resolveActivity return null when WhatsApp isn't installed,
        // which selects the toast branch; with no context nothing happens.
        whatsappIntent.setPackage("com.whatsapp") // Specify WhatsApp package

        context?.let { ctx ->
            if (whatsappIntent.resolveActivity(ctx.packageManager) != null) {
                startActivity(whatsappIntent)
            } else {
                // WhatsApp is not installed, show a toast or alert
                Toast.makeText(ctx, "WhatsApp is not installed.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun animateCallButtonToWhatsAppPosition() {

        // Create a ConstraintSet
        val constraintSet =  ConstraintSet()
        val constraintLayout: ConstraintLayout = binding.ctaLayout.fpaCtaLayout

        // Cloning copies the layout's current constraints, so only the ones cleared and connected
        // below change.
        constraintSet.clone(constraintLayout)

        val whatsappButton: ConstraintLayout = binding.ctaLayout.whatsappButton

        // Old anchors are cleared first so the new connections do not combine with the previous
        // ones.
        constraintSet.clear(R.id.call_button, ConstraintSet.START)
        constraintSet.clear(R.id.call_button, ConstraintSet.BOTTOM)
        constraintSet.clear(R.id.email_button, ConstraintSet.TOP)
        constraintSet.clear(R.id.email_button, ConstraintSet.END)

        // Email moves under call and ends 8 px before WhatsApp's start; call's start is then
        // pinned to email's start, so the two stack in a column beside WhatsApp.
        constraintSet.connect(R.id.email_button, ConstraintSet.TOP, R.id.call_button, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.email_button, ConstraintSet.END, R.id.whatsapp_button, ConstraintSet.START, 8)

        // Align the start of the call button with the start of the email button
        constraintSet.connect(R.id.call_button, ConstraintSet.START, R.id.email_button, ConstraintSet.START, 8)




        // Animate the transition of the button position.
        val transition = AutoTransition().apply {
            duration = 300 // Base animation duration (in ms)
        }
        // beginDelayedTransition must come before applyTo so the constraint change is captured and
        // animated over 300 ms.
        TransitionManager.beginDelayedTransition(constraintLayout, transition)

        // Apply the constraints set.
        constraintSet.applyTo(constraintLayout)

        // Ensure the whatsappButton is visible after the transition
        whatsappButton.visibility = View.VISIBLE
    }


    // Function to create an intent to open Google Maps
    private fun mapIntent(dealer: DealerProfile) {
        // Check if latitude and longitude are not null
        val latitude = dealer.location?.latitude
        val longitude = dealer.location?.longitude
        // Both paths build a geo URI with the encoded dealer name as the query and limit it to the
        // Maps package; only with both coordinates set is the point used, otherwise geo:0,0 is
        // sent with the name.
        if (latitude != null && longitude != null) {
            // Create an intent to open Google Maps at the specified coordinates
            val gmmIntentUri = Uri.parse("geo:$latitude,$longitude?q=${Uri.encode(dealer.name)}")

            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                // Restrict the intent to Google Maps
                setPackage("com.google.android.apps.maps")
            }

            // Start the activity to open Google Maps
            startActivity(mapIntent)
        } else {
            // If latitude or longitude is null, open Google Maps with the dealer's name as the search query
            val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(dealer.name)}") // Generic map view
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                // Restrict the intent to Google Maps
                setPackage("com.google.android.apps.maps")
            }

            // Start the activity to open Google Maps
            startActivity(mapIntent)

        }
    }
    /**
     * Builds a vertical list of options over the call button: call telephoneOne, SMS when a number
     * starting with 08 is found, and call telephoneTwo when it is not blank.
     */
    private fun showPopupWindowAboveButton(anchorView: View, telephoneOne: String, telephoneTwo: String?) {
        val popupWidth = LinearLayout.LayoutParams.WRAP_CONTENT
        val popupHeight = LinearLayout.LayoutParams.WRAP_CONTENT

        // Build the layout for the PopupWindow
        val popupView = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16, 16, 16, 16)
            // getDrawable on a colour resource gives a plain colour background; the padding values
            // here are raw pixels.
            background = ContextCompat.getDrawable(requireContext(), R.color.primary_medium)
        }

        // Add TextView for Call telephone_1
        popupView.addView(createPopupOption("Call $telephoneOne") {
            // Records the call in the event view model and as click_to_call in Firebase, a
            // different name from the call_dealer_click logged when the popup opens.
            eventViewModel.clickToCall(null, args.dealerId, "DealerProfile")

            val clickToCallEvent = mapOf("context" to "dealer_profile_journey")
            FirebaseEventTracker.logEvent("click_to_call", clickToCallEvent)

            // ACTION_DIAL only pre-fills the dialer, so no call permission is needed.
            val callPhone = Intent(Intent.ACTION_DIAL)
            callPhone.data = Uri.parse("tel:$telephoneOne")
            startActivity(callPhone)
        })

        // Ensure the SMS option is added based on the correct telephone number starting with "08"
        var smsNumber = telephoneOne
        // SMS target is telephoneOne if it starts with 08, else telephoneTwo if that does; e.g.
        // one = 01…, two = 087… picks two. If neither matches, smsNumber stays telephoneOne and
        // the test below drops the option.
        if (!telephoneOne.startsWith("08")) {
            if (!telephoneTwo.isNullOrBlank() && telephoneTwo.startsWith("08")) {
                smsNumber = telephoneTwo
            }
        }


        if (smsNumber.startsWith("08")) {
            popupView.addView(createPopupOption("SMS $smsNumber") {
                val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$smsNumber"))
                // The text event is logged only when an SMS app exists; otherwise a toast is
                // shown.
                if (smsIntent.resolveActivity(requireContext().packageManager) != null) {

                    eventViewModel.clickToText(null, args.dealerId, "DealerProfile")
                    startActivity(smsIntent)
                } else {
                    Toast.makeText(requireContext(), "No SMS app found.", Toast.LENGTH_SHORT).show()
                }
            })
        }

        // If telephoneTwo is not null or blank, add Call telephone_2 option
        val yOffset: Int
        if (!telephoneTwo.isNullOrBlank()) {

            popupView.addView(createPopupOption("Call $telephoneTwo") {
                eventViewModel.clickToCall(null, args.dealerId, "DealerProfile")

                val clickToCallEvent = mapOf("context" to "dealer_profile_journey")
                FirebaseEventTracker.logEvent("click_to_call", clickToCallEvent)

                val callPhoneTwo = Intent(Intent.ACTION_DIAL)
                callPhoneTwo.data = Uri.parse("tel:$telephoneTwo")
                startActivity(callPhoneTwo)
            })
            // The offset depends only on telephoneTwo, not on whether the SMS row is present;
            // values are raw pixels above the anchor's top.
            yOffset = -350 // Show one level higher when telephoneTwo is visible
        } else {
            yOffset = -250 // Default yOffset
        }

        // WRAP_CONTENT sizes the window to its options; focusable is true so the popup takes focus
        // while shown.
        val popupWindow = PopupWindow(popupView, popupWidth, popupHeight, true)
        // createPopupOption reads this tag from each option's parent to dismiss the window; it is
        // set before any option can be tapped.
        popupView.tag = popupWindow // so that an option closes it after its choice

        // Show the PopupWindow above the anchorView
        anchorView.post {
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            // x is the anchor's left edge on screen and y its top plus yOffset; e.g. top 1800 with
            // one phone gives 1550.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] + yOffset)
        }
    }



    /**
     * Helper function to create a TextView for the popup
     */
    private fun createPopupOption(text: String, onClickAction: () -> Unit): TextView {
        // The action runs first and the popup is dismissed after, through the PopupWindow tag on
        // the parent; an option whose parent has no such tag stays open.
        return TextView(requireContext()).apply {
            setText(text)
            setPadding(16, 16, 16, 16)
            textSize = 16f
            setOnClickListener {
                onClickAction()
                ((this.parent as? View)?.tag as? PopupWindow)?.dismiss()
            }
        }
    }

    /**
     * A non-null open shows seven rows, Monday to Sunday, through DimensionsRecyclerAdapter and
     * ignores extraText; a null open shows extraText instead.
     */
    private fun populateOpeningHours(open: Open?, extraText: String?) {




        if (open != null) {
            val specList = ArrayList<SpecItem>()
            specList.add(SpecItem("Monday", open.monday))
            specList.add(SpecItem("Tuesday", open.tuesday))
            specList.add(SpecItem("Wednesday", open.wednesday))
            specList.add(SpecItem("Thursday", open.thursday))
            specList.add(SpecItem("Friday", open.friday))
            specList.add(SpecItem("Saturday", open.saturday))
            specList.add(SpecItem("Sunday", open.sunday))
            // Set up the RecyclerView with the spec items
            val recyclerView = binding.headerView.openingHours.openHoursList
            // A new adapter and layout manager replace the previous ones on every call.
            dimensionsAdapter = DimensionsRecyclerAdapter(specList)
            recyclerView.adapter = dimensionsAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        } else {
            // Show the extra text instead of the list
            binding.headerView.openingHours.openHoursText.visibility = View.VISIBLE
            // The caller has already made the list visible, so with null open the list stays shown
            // with whatever adapter it last had.
            binding.headerView.openingHours.openHoursText.text = extraText
        }
    }

    /**
     * Saves list state and the tapped index before navigating; position == 0 is passed as the
     * action's second argument.
     */
    override fun onStockClicked(publicReference: String, position: Int) {
        // Skips the tap when the fragment no longer has a view.
        view?.let { view ->
            dealerViewModel.recyclerViewState = binding.resultsItemList.layoutManager?.onSaveInstanceState()
            dealerViewModel.scrollPosition = position

            val action =
                DealerProfileFragmentDirections.actionDealerFPAFragmentToFpaFragment(publicReference, position == 0)
            Navigation.findNavController(view).navigate(action)

        }
    }

    /**
     * Saves only when the advert has a publicReference; otherwise the tap does nothing.
     */
    override fun onSaveClicked(advert: Item, imageUrl: String?){

        advert.summary?.publicReference?.let {
            val savedAdvert = SavedAdvert(
                0,
                it,
                advert.summary.priceDetail?.euroPrice,
                advert.summary.sale?.finance?.monthlyPayment,
                advert.summary.sale?.advertTitle,
                advert.summary.searchDetailSummary?.mmv?.derivative,
                advert.summary.vehicle?.mileage?.mileageKm,
                advert.summary.vehicle?.ieYearHalfYear,
                advert.summary.engineSize,
                imageUrl
            )
            // Insertion goes through the view model; the updated saved list then reaches
            // savedAdverts via the readAllData observer.
            saveViewModel.insertSavedAdvert(savedAdvert)

        }

    }

    /**
     * Does nothing without a context; otherwise logs to the event view model and Firebase, then
     * opens the URL through Utils.intentWebURL.
     */
    fun onDealerWebsiteClick(dealerURL: String){

        context?.let {
            eventViewModel.viewDealerWebsite(null, args.dealerId, "DealerProfile")

            val clickToViewWebsiteEvent = mapOf("context" to "dealer_profile_journey")
            FirebaseEventTracker.logEvent("dealer_website_click", clickToViewWebsiteEvent)

            Utils.intentWebURL(it, dealerURL)
        }
    }

    /**
     * Reads the dealer field, so it does nothing until a profile has been delivered; it differs
     * from onDealerViewMapClick only in the events logged.
     */
    fun onDealerGetDirectionsClick(){

        dealer?.let {
            eventViewModel.getDirections(null, args.dealerId, "DealerProfile")

            val clickToGetDirectionsEvent = mapOf("context" to "dealer_profile_journey")
            FirebaseEventTracker.logEvent("dealer_directions_click", clickToGetDirectionsEvent)

            mapIntent(it)
        }


    }

    /**
     * Logs call_dealer_click, the same Firebase name the bottom call button uses when it opens the
     * popup.
     */
    fun onDealerCallClick(dealerTelephone: String){

        eventViewModel.clickToCall(null, args.dealerId, "DealerProfile")

        val clickToCallEvent = mapOf("context" to "dealer_profile_journey")
        FirebaseEventTracker.logEvent("call_dealer_click", clickToCallEvent)

        val callPhone = Intent(Intent.ACTION_DIAL)
        callPhone.data = Uri.parse("tel:$dealerTelephone")
        startActivity(callPhone)
    }

    /**
     * Opens the same map intent as directions, logged as a map view instead.
     */
    fun onDealerViewMapClick(){

        dealer?.let {

            eventViewModel.viewMap(null, args.dealerId, "DealerProfile")

            val clickToViewMapEvent = mapOf("context" to "dealer_profile_journey")
            FirebaseEventTracker.logEvent("dealer_map_click", clickToViewMapEvent)

            mapIntent(it)
        }
    }



}
