/*
 * These tests cover calling, emailing and sharing from the legacy screens, under Robolectric
 * against LocalHost, which setUp starts. Each test reads the car or dealer it expects from
 * LocalHost.legacy search and detail responses. It then reaches the screen through the LegacySteps
 * helpers or by building an activity directly. Results are checked as one of three things: an
 * Intent captured by the shadow activity, a toast or dialog, or the enquiries that
 * LocalHost.server records. The recorded-enquiry count is taken before sending and the earlier
 * entries are dropped, so only what the test added is compared. fill and send depend on the order
 * of FIELDS.
 */
package ie.evdavia.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.R
import ie.evdavia.DealersActivity
import ie.evdavia.EmailSenderActivity
import ie.evdavia.EvdaViaActivity
import ie.evdavia.SearchResultsActivity
import ie.evdavia.constants.Constants
import ie.evdavia.fragment.LegacySteps.open
import ie.evdavia.fragment.LegacySteps.searchResults
import ie.evdavia.host.LocalHost
import ie.evdavia.util.IntentBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CallEmailShareTest {
    private companion object {
        /**
         * Order matters: fill pairs its values with these ids by position, so callers pass name,
         * email, phone, enquiry.
         */
        val FIELDS = listOf(R.id.editText_name, R.id.editText_email, R.id.editText_phone, R.id.editText_enquiry)
    }

    @Before
    fun setUp() {
        LocalHost.start()
    }

    @Test
    fun aCarWithTwoNumbersOffersBothAndDialsThePickedOne() {
        val results = searchResults()
        // Picks the first car on page 0 whose phone_number is non-null and contains "/", meaning
        // it lists more than one number. If no car does, position is -1 and the next line throws.
        val position = page().indexOfFirst { detail(it)["phone_number"].let { p -> !p.isJsonNull && p.asString.contains("/") } }
        // Splits on "/" and trims each part, so "a / b" becomes ["a", "b"]. The dialog is expected
        // to list the numbers in this order.
        val numbers = detail(page()[position])["phone_number"].asString.split("/").map { it.trim() }
        val details = open(results, position)
        // Clears earlier started activities, so that nextStartedActivity after the tap returns the
        // dial intent.
        shadowOf(results).clearNextStartedActivities()

        details.findViewById<View>(R.id.button_callSeller)!!.performClick()
        // Requires a list view on the dialog, so that a plain alert without items does not satisfy
        // the wait.
        LocalHost.waitUntil { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.run { isShowing && listView != null } == true }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(numbers, dialog.items.map { it.toString() })
        // Picks the second number. The dial intent must carry that number as a tel: URI with
        // ACTION_DIAL.
        dialog.clickOnItem(1)
        val dial = shadowOf(results).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:${numbers[1]}", dial.dataString)
    }

    @Test
    fun anEmailToTheSellerReachesTheServerWithItsFieldsAndShowsTheAnswer() {
        val results = searchResults()
        val car = detail(page()[0])
        val form = emailSeller(results, 0)
        // The enquiry field is expected to be prefilled with the message_email_model string, then
        // registration year, make and model, separated by spaces.
        val enquiry = "${results.getString(R.string.message_email_model)} ${car["registration_year"].asInt} ${car["make"].asString} ${car["model"].asString}"
        assertEquals(enquiry, text(form, R.id.editText_enquiry))

        // A baseline count, so that drop(sent) leaves only this test's enquiries.
        val sent = LocalHost.server.legacyEnquiries().size
        // A null enquiry leaves the prefilled text in place, and that text must reach the server
        // as comments.
        fill(form, "Ann Byrne", "ann@example.ie", "087 123 4567", null)
        assertEquals(results.getString(R.string.message_email_sent), send(form))
        // A seller email is recorded with both ad_id and dealer_id, as well as the fields typed
        // into the form.
        assertEquals(mapOf("ad_id" to car["ad_id"].asInt, "dealer_id" to car["dealer_id"].asInt, "name" to "Ann Byrne", "email" to "ann@example.ie",
            "phone" to "087 123 4567", "comments" to enquiry), LocalHost.server.legacyEnquiries().drop(sent).single())

        // Presses back twice to leave the form and the details it was opened from, then opens the
        // second result.
        repeat(2) { results.onBackPressedDispatcher.onBackPressed() }
        val next = detail(page()[1])
        val second = emailSeller(results, 1)
        fill(second, "Ann Byrne", "ann@example.ie", "087 123 4567", null)
        assertEquals(results.getString(R.string.message_email_sent), send(second))
        // The second send must record the second car's ad_id, not the first one's.
        assertEquals(listOf(next["ad_id"].asInt), LocalHost.server.legacyEnquiries().drop(sent + 1).map { it["ad_id"] })
    }

    @Test
    fun anEmailToADealerFromItsPageReachesTheServerAndItsSenderIsRemembered() {
        val car = detail(page()[0])
        val dealerId = car["dealer_id"].asInt
        // Opens the dealer page for the first car's dealer, using the intent
        // IntentBuilder.createDealerIntent builds.
        val dealers = Robolectric.buildActivity(DealersActivity::class.java, IntentBuilder.createDealerIntent(RuntimeEnvironment.getApplication(), dealerId)).setup().get()
        var button: View? = null
        // Captures the first row's email button into button once it is shown, not merely once it
        // exists.
        LocalHost.waitUntil { dealers.findViewById<RecyclerView>(R.id.recyclerView_searchResults)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.button_emailDealer)?.takeIf { it.isShown }?.also { button = it } != null }
        button!!.performClick()
        var form: View? = null
        LocalHost.waitUntil { dealers.supportFragmentManager.findFragmentByTag(EmailSenderFragment.TAG)?.view?.also { form = it } != null }
        // A dealer email uses the dealer send label and starts with an empty enquiry, unlike the
        // prefilled seller form.
        assertEquals(dealers.getString(R.string.label_email_dealer_send), text(form!!, R.id.button_send))
        assertEquals("", text(form!!, R.id.editText_enquiry))

        val sent = LocalHost.server.legacyEnquiries().size
        fill(form!!, "Ann Byrne", "ann@example.ie", "087 123 4567", "Do you have an estate in stock?")
        assertEquals(dealers.getString(R.string.message_email_sent), send(form!!))
        // A dealer enquiry is recorded with no ad_id key, only dealer_id and the typed fields.
        assertEquals(mapOf("dealer_id" to dealerId, "name" to "Ann Byrne", "email" to "ann@example.ie", "phone" to "087 123 4567",
            "comments" to "Do you have an estate in stock?"), LocalHost.server.legacyEnquiries().drop(sent).single())
        fill(form!!, "Ann Byrne", "ann@example.ie", "087 123 4567", "And a saloon?")
        assertEquals(dealers.getString(R.string.message_email_sent), send(form!!))
        assertEquals(listOf("And a saloon?"), LocalHost.server.legacyEnquiries().drop(sent + 1).map { it["comments"] })

        // A new form for the same dealer must come back with name, email and phone filled in from
        // the previous send, and the enquiry empty.
        val next = dealerForm(dealerId, car["contact_name"].asString)
        assertEquals(listOf("Ann Byrne", "ann@example.ie", "087 123 4567", ""), FIELDS.map { text(next, it) })
    }

    @Test
    fun eachEmptyFieldIsToldInTurnAndNothingIsSent() {
        val form = dealerForm(detail(page()[0])["dealer_id"].asInt, "")
        // Counts every request containing "enquiry", so that the last line can show that no
        // attempt reached the server, not only that none was recorded.
        val enquiries = LocalHost.server.requests().count { "enquiry" in it }
        val context = form.context
        // All fields start empty, so the name is reported first.
        assertEquals(context.getString(R.string.message_missing_name), send(form))
        fill(form, "Ann Byrne", "", "087 12345", "")
        // With the name set, phone "087 12345" is reported as missing phone while "087 123 45"
        // moves on to the email, so the phone check runs before the email check.
        assertEquals(context.getString(R.string.message_missing_phone), send(form))
        fill(form, "Ann Byrne", "", "087 123 45", "")
        assertEquals(context.getString(R.string.message_missing_email), send(form))
        fill(form, "Ann Byrne", "ann@example.ie", "087 123 45", "")
        assertEquals(context.getString(R.string.message_missing_enquiry), send(form))
        // Clear must empty all four fields.
        form.findViewById<View>(R.id.button_clear)!!.performClick()
        assertEquals(listOf("", "", "", ""), FIELDS.map { text(form, it) })
        LocalHost.settle()
        assertEquals(enquiries, LocalHost.server.requests().count { "enquiry" in it })
    }

    @Test
    fun anEmailAddressTheServerRefusesShowsItsReasonAndIsNotRecorded() {
        val results = searchResults()
        val form = emailSeller(results, 0)
        val sent = LocalHost.server.legacyEnquiries().size
        // An address without "@" gets the server's own reason as the toast, and nothing is added
        // to the recorded enquiries.
        fill(form, "Ann Byrne", "ann.byrne.example.ie", "087 123 4567", null)
        assertEquals("email address is not valid", send(form))
        assertEquals(sent, LocalHost.server.legacyEnquiries().size)

        fill(form, "Ann Byrne", "ann@example.ie", "087 123 4567", null)
        assertEquals(results.getString(R.string.message_email_sent), send(form))
        assertEquals(listOf("ann@example.ie"), LocalHost.server.legacyEnquiries().drop(sent).map { it["email"] })
    }

    @Test
    fun aServerErrorIsShownInADialog() {
        // This send is expected to fail with the error title and the server-error message in an
        // alert dialog.
        val form = dealerForm(999, "No such dealer")
        fill(form, "Ann Byrne", "ann@example.ie", "087 123 4567", "Hello")
        // Takes the toast count before sending, so the final assertion shows that the failure
        // produced a dialog but no toast.
        val toasts = ShadowToast.shownToastCount()
        form.findViewById<View>(R.id.button_send)!!.performClick()
        LocalHost.waitUntil { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(form.context.getString(R.string.message_error), dialog.title.toString())
        assertEquals(form.context.getString(R.string.message_server_error), dialog.message.toString())
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun theShareDialogListsTheTargetsAndTheChosenOneGetsThePhotoAndText() {
        val app = RuntimeEnvironment.getApplication()
        // Granting storage permissions up front lets the share go ahead without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers two ACTION_SEND targets for image types, with Mail registered first. The
        // dialog is expected to list WhatsApp before Mail.
        for ((pkg, label) in listOf("org.example.mail" to "Mail", Constants.APP_PACKAGE_WHATSAPP to "WhatsApp")) {
            val target = ComponentName(pkg, "$pkg.Send")
            shadowOf(app.packageManager).addActivityIfNotPresent(target).nonLocalizedLabel = label
            shadowOf(app.packageManager).addIntentFilterForActivity(target, IntentFilter(Intent.ACTION_SEND).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("image/*")
            })
        }
        val results = searchResults()
        val car = detail(page()[0])
        val details = open(results, 0)
        shadowOf(results).clearNextStartedActivities()

        details.findViewById<View>(R.id.layout_share)!!.performClick()
        var list: RecyclerView? = null
        LocalHost.waitUntil { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.findViewById<RecyclerView>(R.id.recyclerView_items)?.also { list = it } != null }
        assertEquals(listOf("WhatsApp", "Mail"), LocalHost.rows(list!!) { it.findViewById<TextView>(R.id.textView_sharingItemText)!!.text.toString() })
        // Waits until row 1, the Mail target, has a view holder, then taps it.
        LocalHost.waitUntil { list!!.findViewHolderForAdapterPosition(1) != null }
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val sent = shadowOf(results).nextStartedActivity
        assertEquals("org.example.mail", sent.`package`)
        // The shared image is expected as a content URI under the app's provider, named after the
        // car's ad_id with a .jpg suffix.
        assertEquals("content://com.nordavex.evdavia.provider/legacy_shared_images/${car["ad_id"].asLong}.jpg",
            sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString())
        val title = "${car["registration_year"].asInt} ${car["make"].asString} ${car["model"].asString}"
        assertEquals(title, sent.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
        // Passing text as the assertion message shows the actual share text if it lacks the title
        // or the suffix followed by the ad_id.
        assertTrue(text, text.contains(title) && text.contains(results.getString(R.string.message_share_suffix) + car["ad_id"].asLong))
    }

    /** Opens the email form of the result at this position, from its details. */
    private fun emailSeller(results: SearchResultsActivity, position: Int): View {
        val details = open(results, position)
        details.findViewById<View>(R.id.button_emailSeller)!!.performClick()
        var view: View? = null
        // The form's view is captured inside the wait, because the fragment is added
        // asynchronously after the tap.
        LocalHost.waitUntil { results.supportFragmentManager.findFragmentByTag(EmailSenderFragment.TAG)?.view?.also { view = it } != null }
        return view!!
    }

    /** The email form to a dealer as EvdaViaActivity.openEmailDealer starts it: EmailSenderActivity with the dealer's id and name. */
    private fun dealerForm(dealerId: Int, dealerName: String): View {
        val intent = Intent(RuntimeEnvironment.getApplication(), EmailSenderActivity::class.java)
            .putExtra(EmailSenderActivity.Extra.DEALER_ID, dealerId).putExtra(EmailSenderActivity.Extra.DEALER_NAME, dealerName)
        val activity = Robolectric.buildActivity(EmailSenderActivity::class.java, intent).setup().get()
        var view: View? = null
        LocalHost.waitUntil { activity.supportFragmentManager.findFragmentByTag(EmailSenderFragment.TAG)?.view?.also { view = it } != null }
        return view!!
    }

    /** Fills the form's name, email, phone and (unless null) enquiry. */
    private fun fill(form: View, vararg values: String?) {
        // zip stops at the shorter list, and a null value skips its field. For example, fill(form,
        // a, b, c, null) sets name, email and phone and leaves the enquiry untouched.
        FIELDS.zip(values).forEach { (id, value) -> value?.let { form.findViewById<EditText>(id)!!.setText(it) } }
    }

    /** Taps Send and returns the toast it leads to. */
    private fun send(form: View): String {
        // Counts toasts before the tap and waits for a new one, so the returned text belongs to
        // this send and not to an earlier toast.
        val toasts = ShadowToast.shownToastCount()
        form.findViewById<View>(R.id.button_send)!!.performClick()
        LocalHost.waitUntil { ShadowToast.shownToastCount() > toasts }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    /**
     * The ad_ids of search page 0, in order, so that a result's index matches its position in the
     * list.
     */
    private fun page() = LocalHost.legacy("search.json?page=0").asJsonObject["results"].asJsonArray.map { it.asJsonObject["ad_id"].asLong }

    private fun detail(adId: Long) = LocalHost.legacy("detail.json?ad_id=$adId").asJsonObject
}
