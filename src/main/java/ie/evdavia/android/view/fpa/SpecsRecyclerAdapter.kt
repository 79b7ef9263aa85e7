package ie.evdavia.android.view.fpa

/**
 * All specs lists its rows with the label / value adapter that the dealer's opening hours use.
 */
typealias SpecsRecyclerAdapter = DimensionsRecyclerAdapter
