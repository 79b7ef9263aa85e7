/*
 * Renders one advert, fetched by the public reference from the navigation arguments, into a single
 * scrolling binding. onCreateView wires the map, the grid, the menu and the LiveData observers,
 * then asks FPAViewModel for the advert. Each apiResponse value passes through showAdvert, which
 * fills every section and sets its click listeners from that advert. The toolbar menu and the
 * saved-adverts list meet in updateSaveIcon, which runs both when the menu is built and when the
 * saved list changes, since either may come first. The MapView and the two ad views are driven by
 * hand from the fragment's lifecycle callbacks.
 */
package com.nordavex.evdavia.view.fpa

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.nordavex.evdavia.R
import com.nordavex.evdavia.common.Constants
import com.nordavex.evdavia.databinding.FragmentFpaBinding
import com.nordavex.evdavia.databinding.MpuLayoutBinding
import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.data.jsondata.fpa.Advertiser
import ie.evdavia.android.data.jsondata.fpa.Fpa
import ie.evdavia.android.data.jsondata.lead.LeadResponse
import ie.evdavia.android.data.roomdata.SavedAdvert
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.view.fpa.FullScreenImagePagerAdapter
import ie.evdavia.android.view.fpa.keyFacts.KeyFactsAdapter
import ie.evdavia.android.view.fpa.keyFacts.keyFactViewsByCreatingForCars
import ie.evdavia.android.viewmodel.EventViewModel
import ie.evdavia.android.viewmodel.FPAViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The advert screen. FPAViewModel loads the advert from ci/fpa/{publicReference}; the screen shows
 * its photos, main details, key facts, description, all-specs card, dealer with map, contact bar,
 * insurance and trade-in cards, video or 360 view link and two MPU ads. The toolbar saves the
 * advert and shares its first photo.
 */
class FPAFragment : BaseFragment() {

    companion object {
        /** The advert FPAViewModel loaded last; the share reads its first photo from here. */
        lateinit var fpa: Fpa

        /**
         * Lines the description shows while collapsed; showDescription uses Int.MAX_VALUE for the
         * expanded state.
         */
        private const val DESCRIPTION_LINES = 4
        /**
         * Google Maps zoom level for the dealer map, centred on the dealer's marker.
         */
        private const val MAP_ZOOM = 14f
        /**
         * Journey name sent with every event this screen reports: video, call and WhatsApp clicks.
         */
        private const val JOURNEY = "fpa"
    }

    /**
     * Read lazily from the fragment's arguments on first access; publicReference is both the
     * advert to load and the id the save icon compares against.
     */
    private val args: FPAFragmentArgs by NavArgsLazy(FPAFragmentArgs::class, FPAFragmentNavArgsLambda(this))

    /**
     * One lazily resolved owner feeds the store, the creation extras and the factory below, so all
     * three come from the same place; NONE skips synchronisation, so it relies on access from a
     * single thread.
     */
    private val ownerDelegate =
        lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProducer(FragmentOwnerProducer(this)))
    private val viewModel: FPAViewModel by createViewModelLazy(
        FPAViewModel::class,
        ViewModelStoreProducer(ownerDelegate),
        CreationExtrasProducer(null, ownerDelegate),
        ViewModelFactoryProducer(this, ownerDelegate)
    )
    /**
     * Scoped to this fragment; it only reports click events and is separate from the advert's view
     * model.
     */
    private val eventViewModel: EventViewModel by viewModels()

    /** The shared photo's content URI, set by ShareImageTask. */
    var imageUri: Uri? = null

    /**
     * Set in onCreateView; reading it before then throws, so every other callback depends on the
     * view existing.
     */
    private lateinit var binding: FragmentFpaBinding
    /**
     * Null until the menu is created; updateSaveIcon leaves the icon alone until then.
     */
    private var saveItem: MenuItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFpaBinding.inflate(inflater, container, false)
        // MapView needs its lifecycle forwarded by hand; this onCreate pairs with the onResume,
        // onPause and onDestroy calls below, and gets the saved state so the map can restore
        // itself.
        binding.dealerAbout.dealerMapView.onCreate(savedInstanceState)
        // Key facts are laid out two per row.
        binding.keyFactsRecyclerView.layoutManager = GridLayoutManager(context, 2)
        // Both register against the view lifecycle, so the menu provider and the observers go away
        // with this view and are added again for the next one.
        setupMenu()
        observeViewModel()
        // Loaded on each new view, so FPAFragment.fpa is this advert again after coming back to it.
        viewModel.fetchFPA(args.publicReference)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Resumes the map together with the fragment, matching the pause in onPause.
        binding.dealerAbout.dealerMapView.onResume()
        if (trackScreenView) {
            setCurrentScreen("fpa_journey")
        }
    }

    override fun onPause() {
        // The map is paused before the fragment itself, the reverse of the order in onResume.
        binding.dealerAbout.dealerMapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The map and both ad views are destroyed here, while the binding still holds them, before
        // the base class tears the view down.
        binding.dealerAbout.dealerMapView.onDestroy()
        binding.fpaMpu.adView.destroy()
        binding.fpaMpu2.adView.destroy()
        super.onDestroyView()
    }

    private fun observeViewModel() {
        // Shows the spinner while FPAViewModel reports loading.
        observe(viewModel.loading) { loading ->
            binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // The error text stays visible until showAdvert hides it again when an advert arrives.
        observe(viewModel.error) { error ->
            binding.listError.text = error
            binding.listError.visibility = View.VISIBLE
        }
        // Every emitted advert re-renders the whole screen and replaces its adapters and
        // listeners. A new view is handed the latest advert again as soon as it starts observing.
        observe(viewModel.apiResponse) { showAdvert(it) }
        // Any change to the saved list can flip the heart.
        observe(viewModel.readAllSavedAdvertData) { updateSaveIcon() }
        // Nothing posts a call response yet, so its observer does nothing.
        observe(viewModel.clickToCallResponse, IgnoreBoolean)
    }

    /** Observes [data] for the view's lifetime through the screen's observer wrapper. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> observe(data: LiveData<T>, onChanged: (T) -> Unit) =
        data.observe(viewLifecycleOwner, FPAFragmentObserver(onChanged as (Any?) -> Unit))

    private fun showAdvert(fpa: Fpa) {
        binding.listError.visibility = View.GONE
        binding.fpaScroll.visibility = View.VISIBLE
        binding.ctaLayout.fpaCtaLayout.visibility = View.VISIBLE

        // The pager gets only the full-size URLs, in media order, so a tapped position indexes the
        // same image in the fpa.media handed to the full-screen screen.
        binding.viewPager.adapter =
            FullScreenImagePagerAdapter(ArrayList(fpa.media.images.map { it.fullSizeImageUrl })) { position ->
                findNavController().navigate(
                    FPAFragmentDirections.actionFpaFragmentToFullScreenImageFragment(position, fpa.media)
                )
            }
        showMainDetails(fpa)
        // Builds the car key-fact views from the advert.
        binding.keyFactsRecyclerView.adapter = KeyFactsAdapter(keyFactViewsByCreatingForCars(fpa))
        showDescription(fpa.sale.advertDescription)
        // The specs screen receives the features as one string from toString, plus the five detail
        // groups as they are.
        binding.allSpecs.specsCard.setOnClickListener {
            val details = fpa.details
            findNavController().navigate(
                FPAFragmentDirections.actionFpaFragmentToAllSpecification(
                    fpa.vehicle.features.toString(),
                    details.dimensions,
                    details.performance,
                    details.rating,
                    details.running,
                    details.safety
                )
            )
        }
        showDealer(fpa.advertiser)
        showContacts(fpa)

        binding.insuranceCard.itemTitle.setText(R.string.insurance_quote)
        binding.insuranceCard.itemText.setText(R.string.insurance_quote_text)
        // The advert id is appended straight onto the partner URL, with no separator added here.
        binding.insuranceCard.insuranceCard.setOnClickListener {
            Utils.intentWebURL(it.context, Constants.PARTNER_URL + fpa.advertId)
        }
        // Opens trade-in without passing anything about this advert.
        binding.tradeInLayout.tradeInCard.setOnClickListener {
            findNavController().navigate(FPAFragmentDirections.actionFpaFragmentToTradeInFragment())
        }

        // Each render sends a fresh ad request for both places.
        loadAd(binding.fpaMpu)
        loadAd(binding.fpaMpu2)
    }

    private fun showMainDetails(fpa: Fpa) = with(binding.fpaMainDetails) {
        makeModel.text = "${fpa.specification.make} ${fpa.specification.model}"
        derivative.text = fpa.specification.derivative
        price.text = Utils.formatEuroWithPOA(fpa.sale.advertPricing.euroPrice)
        // Without finance, or without a monthly payment, the finance line is hidden instead of
        // showing an empty text.
        val monthlyPayment = fpa.sale.finance?.monthlyPayment
        financePrice.text = monthlyPayment?.let { Utils.formatEuro(it) }
        financePrice.visibility = if (monthlyPayment != null) View.VISIBLE else View.GONE
        county.text = fpa.advertiser.address.county
        condition.text = fpa.vehicle.condition
        // The badges appear only when their sale flags are true.
        aaApproved.visibility = if (fpa.sale.aaApproved) View.VISIBLE else View.GONE
        cartellApproved.visibility = if (fpa.sale.cartellChecked) View.VISIBLE else View.GONE

        // A video wins over a 360 view; an advert with neither has no link.
        val video = fpa.media.stockItemVideo.url?.takeIf { it.isNotBlank() }
        // Blank strings count as missing. A blank video URL with a spinner link "x" gives url "x"
        // and a null video, so the 360 text shows and true goes to the web view.
        val url = video ?: fpa.media.stockItemSpinner.external?.takeIf { it.isNotBlank() }
        if (url == null) {
            videoLink.visibility = View.GONE
        } else {
            videoText.setText(if (video != null) R.string.watch_video else R.string.view_360)
            videoLink.visibility = View.VISIBLE
            videoLink.setOnClickListener {
                // Reports the click before navigating.
                eventViewModel.videoClick(fpa.advertId, fpa.advertiser.advertiserId, JOURNEY)
                // The second argument is true exactly when the chosen URL is the 360 view.
                findNavController().navigate(
                    FPAFragmentDirections.actionFpaFragmentToWebViewFragment(url, video == null)
                )
            }
        }
    }

    private fun showDescription(description: String) = with(binding.additionalInfo) {
        additionalInfoTitle.setText(R.string.description)
        additionalInfoDesc.text = description
        // Each render starts the description collapsed.
        additionalInfoDesc.maxLines = DESCRIPTION_LINES
        additionalInfoExpand.setText(R.string.read_more)
        additionalInfoExpand.setOnClickListener {
            // The state is read from maxLines itself: collapsed at 4 lines, a tap sets
            // Int.MAX_VALUE and shows read_less, and the next tap sees MAX_VALUE and goes back to
            // 4.
            val expanded = additionalInfoDesc.maxLines == Int.MAX_VALUE
            additionalInfoDesc.maxLines = if (expanded) DESCRIPTION_LINES else Int.MAX_VALUE
            additionalInfoExpand.setText(if (expanded) R.string.read_more else R.string.read_less)
        }
    }

    private fun showDealer(advertiser: Advertiser) = with(binding.dealerAbout) {
        dealerInfoTitle.text = advertiser.advertiserName
        dealerInfoDesc.text = advertiser.sellerType
        // Joins the street part and the county with a comma.
        dealerAddress.text = "${advertiser.address.address}, ${advertiser.address.county}"

        val latitude = advertiser.location?.latitude
        val longitude = advertiser.location?.longitude
        // The map needs both coordinates; if either one is missing, the map is hidden.
        if (latitude != null && longitude != null) {
            dealerMapView.visibility = View.VISIBLE
            // The map arrives asynchronously, and the callback captures the coordinates already
            // known to be non-null.
            dealerMapView.getMapAsync { map ->
                val position = LatLng(latitude, longitude)
                map.addMarker(MarkerOptions().position(position).title(advertiser.advertiserName))
                // Moves without animation, centred on the marker.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, MAP_ZOOM))
            }
        } else {
            dealerMapView.visibility = View.GONE
        }

        // A private seller has no dealer page.
        val dealerId = advertiser.advertiserId
        // The listener still checks the id, because it is set whether or not the button shows.
        dealerPage.visibility = if (dealerId != null) View.VISIBLE else View.GONE
        dealerPage.setOnClickListener {
            dealerId?.let {
                findNavController().navigate(FPAFragmentDirections.actionFpaFragmentToDealerFPAFragment(it))
            }
        }
    }

    private fun showContacts(fpa: Fpa) = with(binding.ctaLayout) {
        val advertiser = fpa.advertiser

        val telephone = advertiser.telephoneOne
        // A null or blank number hides the button.
        callButton.visibility = if (telephone.isNullOrBlank()) View.GONE else View.VISIBLE
        callButton.setOnClickListener {
            eventViewModel.clickToCall(fpa.advertId, advertiser.advertiserId, JOURNEY)
            // ACTION_DIAL opens the dialer with the number filled in and leaves the call itself to
            // the user.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$telephone")))
        }

        // Email shows only when the advertiser accepts email contact.
        emailButton.visibility = if (advertiser.emailContactable) View.VISIBLE else View.GONE
        emailButton.setOnClickListener {
            // A private seller has no dealer id; the email form then says "Email Seller".
            val dealerId = advertiser.advertiserId ?: ""
            // The lead passed on holds the dealer id and the advert id, with every other field an
            // empty string.
            findNavController().navigate(
                FPAFragmentDirections.actionFpaFragmentToEmailDealerFragment(
                    fpa.advertId,
                    LeadResponse("", "", "", "", dealerId, fpa.advertId, "", "", "", "", ""),
                    dealerId
                )
            )
        }

        val whatsappNumber = advertiser.whatsappNumber
        // A null or blank number hides the button.
        whatsappButton.visibility = if (whatsappNumber.isNullOrBlank()) View.GONE else View.VISIBLE
        whatsappButton.setOnClickListener {
            eventViewModel.clickToWhatsapp(fpa.advertId, advertiser.advertiserId, JOURNEY)
            // Only digits go into the link: "+1 (555) 010-20" becomes "155501020".
            Utils.intentWebURL(it.context, "https://wa.me/${whatsappNumber?.filter { c -> c.isDigit() }}")
        }
    }

    /** Fills one MPU place; it shows once its ad has loaded. */
    private fun loadAd(mpu: MpuLayoutBinding) {
        // The listener is set before the request starts. Only a successful load shows the place,
        // so a failed ad leaves it as it was.
        mpu.adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                mpu.root.visibility = View.VISIBLE
            }
        }
        mpu.adView.loadAd(AdManagerAdRequest.Builder().build())
    }

    /**
     * The activity must implement MenuHost, or the cast throws; tying the provider to
     * viewLifecycleOwner removes the menu items with this view.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.fpa_menu, menu)
                // Kept so that updateSaveIcon can change the heart after the menu is built.
                saveItem = menu.findItem(R.id.fpa_save_menu_item)
                // The saved list may have arrived before the menu existed, so the icon is set
                // right away.
                updateSaveIcon()
            }

            // Both act on the loaded advert only.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                // Both cases report the item as handled even when no advert is loaded yet; in that
                // case nothing happens.
                R.id.fpa_save_menu_item -> {
                    viewModel.apiResponse.value?.let { saveAdvert(it) }
                    true
                }
                R.id.fpa_share_menu_item -> {
                    viewModel.apiResponse.value?.let { shareAdvert(it) }
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner)
    }

    /** The heart is filled while this advert is among the saved ones. */
    private fun updateSaveIcon() {
        // A list not yet loaded counts as empty, so the heart starts empty. Saved ids are compared
        // with the navigation reference, not with the loaded advert.
        val saved = viewModel.readAllSavedAdvertData.value.orEmpty().any { it.advertId == args.publicReference }
        // Before the menu exists, saveItem is null and this does nothing.
        saveItem?.setIcon(if (saved) R.drawable.ic_heart_filled else R.drawable.ic_heart_empty)
    }

    private fun saveAdvert(fpa: Fpa) {
        // Missing finance or photos become nulls in the saved row; the photo stored is the first
        // full-size one.
        val savedAdvert = SavedAdvert(
            0,
            fpa.advertId,
            fpa.sale.advertPricing.euroPrice,
            fpa.sale.finance?.monthlyPayment,
            fpa.sale.advertTitle,
            fpa.specification.derivative,
            fpa.vehicle.mileage.mileageKm,
            fpa.vehicle.ieYearHalfYear,
            fpa.specification.engine.sizeLitres,
            fpa.media.images.firstOrNull()?.fullSizeImageUrl,
            fpa.advertiser.address.county
        )
        // The advert id is passed on its own as well as inside the row.
        viewModel.insertSavedAdvert(savedAdvert, fpa.advertId)
    }

    /** Shares the advert's first photo with a message; the photo is fetched off the main thread. */
    private fun shareAdvert(fpa: Fpa) {
        // The context and the message are taken here on the main thread, before the work moves to
        // the IO dispatcher.
        val context = requireContext()
        val message = getString(
            R.string.share_message,
            fpa.sale.advertTitle,
            Constants.ADVERT_URL,
            fpa.advertId,
            Constants.GOOGLE_PLAY_APP_SHARE_URL
        )
        // The coroutine runs in the view's scope, which is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            ShareImageTask(this@FPAFragment, context, message, fpa.sale.advertTitle)(this)
        }
    }
}
