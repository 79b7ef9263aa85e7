/*
 * Holds the figures of one finance quote: prices, deposit, payments, interest, fees and terms,
 * plus a quote type and form URL. Every field is nullable, so any figure may be absent.
 */
package ie.evdavia.android.data.jsondata.fpa

data class Finance(
    val adminFee: Int?,
    val contractLength: Int?,
    val customerDeposit: Double?,
    val duration: Int?,
    val finalPayment: Double?,
    val fixedRateInterest: Double?,
    val mileage: Int?,
    val monthlyPayment: Double?,
    val monthlyPaymentValue: Double?,
    val onRoadPrice: Int?,
    val optionToPurchaseFee: Double?,
    val percentageDeposit: Double?,
    val quoteType: String?,
    val representativeApr: Double?,
    val totalAmountPayable: Double?,
    val totalCredit: Double?,
    val totalInterestPayable: Double?,
    val weeklyPayment: Double?,
    val formUrl: String?
)
