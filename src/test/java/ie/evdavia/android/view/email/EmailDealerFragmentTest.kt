/*
 * Robolectric tests for the newer app's email enquiry form. The form is reached from an advert,
 * from a dealer profile or by navigating straight to it with arguments; the tests fill it in, tick
 * consent and submit, then check the confirmation screen and the leads that
 * LocalHost.server.leads() recorded. The helpers find views in LocalHost.screen(activity), so
 * activity must be set by openAdvert or by the test before any of them runs. Every step that waits
 * for a screen polls the navigation destination together with a view on it.
 */
package ie.evdavia.android.view.email

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.nordavex.evdavia.R
import ie.evdavia.android.MainActivity
import ie.evdavia.android.data.jsondata.lead.LeadResponse
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.host.LocalHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmailDealerFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        LocalHost.start()
    }

    @Test
    fun anEnquiryFromAnAdvertIsSentAndConfirmed() {
        // The advert's reference and its advertiser's id are what the lead must carry.
        val (reference, dealerId) = openFormFromAdvert()
        assertEquals("Email Dealer", activity.supportActionBar!!.title)
        fill("Aoife Byrne", "aoife@example.ie", "0851234567", "Is it still for sale?")
        view<View>(R.id.confirmation_box).performClick()
        view<View>(R.id.submit_enquiry).performClick()

        LocalHost.waitUntil { destination() == R.id.emailConfirmationFragment && screen()?.findViewById<View>(R.id.t4) != null }
        // An enquiry sent from an advert is recorded with journey "Home" and carries both the
        // dealer id and the advert reference.
        assertEquals(mapOf("name" to "Aoife Byrne", "phone" to "0851234567", "email" to "aoife@example.ie",
            "comments" to "Is it still for sale?", "dealerId" to dealerId, "publicReference" to reference, "journey" to "Home"),
            LocalHost.server.leads().last())
        assertEquals(activity.getString(R.string.tips_dealer_description), text(R.id.t4))
        // Each confirmation card checks its title and then opens its address.
        assertEquals("https://www.cartell.ie", openedUrl(R.id.cartell_check, "Cartell check this car"))
        assertTrue(openedUrl(R.id.insurance, "Get Insurance Quote").startsWith("https://partner.motion.ie/"))

        view<View>(R.id.continue_searching).performClick()
        // "Continue searching" goes back to the advert page.
        LocalHost.waitUntil { destination() == R.id.fpaFragment }
    }

    @Test
    fun aDoubleTapOnSubmitConfirmsOnce() {
        openFormFromAdvert()
        fill("Aoife Byrne", "aoife@example.ie", "0851234567", "")
        view<View>(R.id.confirmation_box).performClick()
        // Two clicks in a row: the form must still reach the confirmation screen and stay there
        // once every answer has come back.
        view<View>(R.id.submit_enquiry).run { performClick(); performClick() }

        LocalHost.waitUntil { destination() == R.id.emailConfirmationFragment && screen()?.findViewById<View>(R.id.t4) != null }
        LocalHost.waitForAnswers()
        LocalHost.settle()
        assertEquals(R.id.emailConfirmationFragment, destination())
    }

    @Test
    fun anEnquiryFromADealerProfileCarriesTheDealerId() {
        val advertiser = openAdvert()["advertiser"].asJsonObject
        view<View>(R.id.dealer_page).performClick()
        LocalHost.waitUntil {
            destination() == R.id.dealerFPAFragment && activity.supportActionBar?.title == advertiser["advertiserName"].asString &&
                screen()?.findViewById<View>(R.id.email_button)?.visibility == View.VISIBLE
        }
        tapEmail()
        assertEquals("Email Dealer", activity.supportActionBar!!.title)
        fill("Aoife Byrne", "aoife@example.ie", "0851234567", "")
        view<View>(R.id.confirmation_box).performClick()
        view<View>(R.id.submit_enquiry).performClick()

        LocalHost.waitUntil { destination() == R.id.emailConfirmationFragment && screen()?.findViewById<View>(R.id.t4) != null }
        val lead = LocalHost.server.leads().last()
        // From a dealer profile the lead carries the advertiser's id and an empty publicReference.
        assertEquals(listOf(advertiser["advertiserId"].asString, ""), listOf(lead["dealerId"], lead["publicReference"]))
        view<View>(R.id.continue_searching).performClick()
        // "Continue searching" returns to the dealer page it came from.
        LocalHost.waitUntil { destination() == R.id.dealerFPAFragment }
    }

    @Test
    fun submitFollowsTheConsentBoxWhoseLinkOpensThePrivacyPolicy() {
        openFormFromAdvert()
        val consent = view<CheckBox>(R.id.confirmation_box)
        val submit = view<View>(R.id.submit_enquiry)
        // Submit is enabled only while the consent box is ticked, and unticking turns it off
        // again.
        assertFalse(submit.isEnabled)
        consent.performClick()
        assertTrue(submit.isEnabled)
        consent.performClick()
        assertFalse(submit.isEnabled)

        assertEquals("I accept the AutoListings privacy policy.", consent.text.toString())
        // single() requires exactly one ClickableSpan, and it must cover the words "privacy
        // policy".
        val link = (consent.text as Spanned).getSpans(0, consent.text.length, ClickableSpan::class.java).single()
        assertEquals("privacy policy", consent.text.substring((consent.text as Spanned).getSpanStart(link), (consent.text as Spanned).getSpanEnd(link)))
        link.onClick(consent)
        assertEquals("https://www.autolistings.example/privacy", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun anEmptyRequiredFieldIsMarkedAndNothingIsSent() {
        openFormFromAdvert()
        val leads = LocalHost.server.leads().size
        // Moving focus away from the empty name field marks it "Full name is required"; submitting
        // then gives a different message.
        view<EditText>(R.id.name_input).requestFocus()
        view<EditText>(R.id.email_input).requestFocus()
        assertEquals("Full name is required", view<EditText>(R.id.name_input).error)

        fill("", "aoife@example.ie", "0851234567", "")
        view<View>(R.id.confirmation_box).performClick()
        view<View>(R.id.submit_enquiry).performClick()
        LocalHost.waitUntil { snackbar() == "Please fill all required fields" }
        assertEquals("Please enter a valid name", view<EditText>(R.id.name_input).error)
        LocalHost.settle()
        assertEquals(R.id.emailDealerFragment, destination())
        assertEquals(leads, LocalHost.server.leads().size)
    }

    @Test
    fun anEnquiryTheServerRefusesShowsItsMessage() {
        openFormFromAdvert()
        val leads = LocalHost.server.leads().size
        // The malformed email is sent on to the server, whose refusal is shown in the snackbar;
        // trim allows for whitespace around the message.
        fill("Aoife Byrne", "aoife-at-example", "0851234567", "")
        view<View>(R.id.confirmation_box).performClick()
        view<View>(R.id.submit_enquiry).performClick()

        LocalHost.waitUntil { snackbar()?.trim() == "Error: email address is not valid" }
        assertEquals(R.id.emailDealerFragment, destination())
        assertEquals(leads, LocalHost.server.leads().size)
    }

    @Test
    fun aSellerWithoutDealerIdIsEmailedAsSeller() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only the sixth value, the reference, is filled; with no dealer id the form and its
        // confirmation are titled "Email Seller".
        val lead = LeadResponse("", "", "", "", "", "AD1009", "", "", "", "", "")
        // The form is opened by navigating straight to it with its arguments, without going
        // through an advert.
        navController().navigate(R.id.emailDealerFragment, EmailDealerFragmentArgs("AD1009", lead, "").toBundle())
        LocalHost.waitUntil { screen()?.findViewById<View>(R.id.name_input) != null }
        assertEquals("Email Seller", activity.supportActionBar!!.title)
        fill("Aoife Byrne", "aoife@example.ie", "0851234567", "")
        view<View>(R.id.confirmation_box).performClick()
        view<View>(R.id.submit_enquiry).performClick()

        LocalHost.waitUntil { destination() == R.id.emailConfirmationFragment && screen()?.findViewById<View>(R.id.t4) != null }
        assertEquals("Email Seller", activity.supportActionBar!!.title)
        assertEquals(activity.getString(R.string.tips_seller_description), text(R.id.t4))
        assertEquals("AD1009", LocalHost.server.leads().last()["publicReference"])
    }

    /** Opens the first Ford advert of the results and waits for its contact bar; returns the server's advert. */
    private fun openAdvert(): JsonObject {
        // The shared static filter map is set to Ford so the results list matches the server query
        // used below.
        SearchFragment.mFilterMap["Make"] = "Ford"
        // The first Ford advert in price order and its make-and-model title are worked out from
        // the server, to be found in the list.
        val first = LocalHost.get("ci/stock?make=Ford&page=1&sort=PriceAsc").asJsonObject["results"].asJsonArray[0]
            .asJsonObject["items"].asJsonArray[0].asJsonObject["summary"].asJsonObject
        val fpa = LocalHost.get("ci/fpa/${first["publicReference"].asString}").asJsonObject["fpa"].asJsonObject
        val title = "${fpa["specification"].asJsonObject["make"].asString} ${fpa["specification"].asJsonObject["model"].asString}"

        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the results item in the bottom navigation opens the results list.
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.searchResultsFragment
        val firstRow = { activity.findViewById<RecyclerView>(R.id.results_item_list)?.findViewHolderForAdapterPosition(0)?.itemView }
        LocalHost.waitUntil { firstRow()?.findViewById<TextView>(R.id.make_model)?.text?.toString() == title }
        firstRow()!!.performClick()
        LocalHost.waitUntil { destination() == R.id.fpaFragment && screen()?.findViewById<View>(R.id.email_button)?.visibility == View.VISIBLE }
        return fpa
    }

    /** Opens the email form from an advert; returns the advert's reference and dealer id. */
    private fun openFormFromAdvert(): Pair<String, String> {
        val fpa = openAdvert()
        tapEmail()
        // Returns the pair (advertId, advertiserId).
        return fpa["advertId"].asString to fpa["advertiser"].asJsonObject["advertiserId"].asString
    }

    /** Taps the contact bar's email button of the screen shown and waits for the form. */
    private fun tapEmail() {
        view<View>(R.id.email_button).performClick()
        LocalHost.waitUntil { destination() == R.id.emailDealerFragment && screen()?.findViewById<View>(R.id.name_input) != null }
    }

    private fun fill(name: String, email: String, phone: String, message: String) {
        view<EditText>(R.id.name_input).setText(name)
        view<EditText>(R.id.email_input).setText(email)
        view<EditText>(R.id.phone_input).setText(phone)
        view<EditText>(R.id.message_input).setText(message)
    }

    /** Checks the title of the confirmation card [id], taps it and returns the address it opened. */
    private fun openedUrl(id: Int, title: String): String {
        val card = view<View>(id)
        assertEquals(title, card.findViewById<TextView>(R.id.item_title)!!.text.toString())
        card.performClick()
        return shadowOf(activity).nextStartedActivity.dataString!!
    }

    private fun snackbar(): String? =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun navController() = activity.findNavController(R.id.nav_host_fragment_activity_main)

    private fun destination() = navController().currentDestination?.id

    private fun screen() = LocalHost.screen(activity)

    /**
     * Throws if there is no current screen or if the screen has no view with that id.
     */
    private fun <T : View> view(id: Int): T = screen()!!.findViewById<T>(id)!!

    private fun text(id: Int) = view<TextView>(id).text.toString()
}
