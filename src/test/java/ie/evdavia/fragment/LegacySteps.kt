package ie.evdavia.fragment

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.R
import ie.evdavia.EvdaViaActivity
import ie.evdavia.SearchResultsActivity
import ie.evdavia.host.LocalHost
import ie.evdavia.widget.SearchOptionTextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Steps the older generation's tests share: its search results, a car's details, its dialogs. */
internal object LegacySteps {
    /** The activity started anew, as when the app is opened again. */
    fun restart(old: EvdaViaActivity): ActivityController<EvdaViaActivity> {
        old.finish()
        return Robolectric.buildActivity(EvdaViaActivity::class.java, old.intent).setup()
    }

    /** The results of the search the Search tab's form holds (an empty one, after a new start). */
    fun searchResults(main: EvdaViaActivity = LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity): SearchResultsActivity {
        LocalHost.waitUntil { main.findViewById<SearchOptionTextView>(R.id.textView_make)!!.hasDefaultOption() }
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.button_showCars)!!.performClick()
        return LocalHost.follow(main) as SearchResultsActivity
    }

    /** The dialog that shows [message] (the input dialog, for a note or a search's name, when null), once it shows. */
    fun dialog(message: String? = null): AlertDialog {
        var shown: AlertDialog? = null
        LocalHost.waitUntil {
            shown = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
                it.isShowing && if (message == null) it.findViewById<View>(R.id.editText_searchName) != null else shadowOf(it).message == message
            }
            shown != null
        }
        return shown!!
    }

    /** Taps the dialog's positive button; the dialog hands the tap on through the main looper. */
    fun confirm(dialog: AlertDialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the result at this position and returns the details screen's view once it shows. */
    fun open(results: SearchResultsActivity, position: Int): View {
        val list = results.findViewById<RecyclerView>(R.id.recyclerView_searchResults)!!
        list.scrollToPosition(position)
        LocalHost.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layout_resultContainer)!!.performClick()
        var view: View? = null
        LocalHost.waitUntil {
            results.supportFragmentManager.findFragmentByTag(CarDetailsFragment.TAG)?.takeIf { it.isResumed }?.view?.also { view = it } != null
        }
        return view!!
    }
}
