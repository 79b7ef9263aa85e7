/*
 * An empty ViewModel with no state or methods of its own.
 */
package ie.evdavia.android.viewmodel

import androidx.lifecycle.ViewModel

class TradeInEnquiryViewModel : ViewModel()
