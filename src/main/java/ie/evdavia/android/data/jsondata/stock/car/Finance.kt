/*
 * Carries finance quote figures as nullable fields, mixing Double amounts with Int counts such as
 * contractLength, duration, mileage and percentageDeposit.
 */
package ie.evdavia.android.data.jsondata.stock.car

/**
 * With no defaults, all seventeen arguments must be passed to the constructor, even when null.
 */
data class Finance(
    val adminFee: Double?,
    val contractLength: Int?,
    val customerDeposit: Double?,
    val duration: Int?,
    val finalPayment: Double?,
    val fixedRateInterest: Double?,
    val mileage: Int?,
    val monthlyPayment: Double?,
    val monthlyPaymentValue: Double?,
    val onRoadPrice: Double?,
    val optionToPurchaseFee: Double?,
    val percentageDeposit: Int?,
    val quoteType: String?,
    val representativeApr: Double?,
    val totalAmountPayable: Double?,
    val totalCredit: Double?,
    val totalInterestPayable: Double?
)
