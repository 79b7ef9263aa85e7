/*
 * Typed list of popular search items, usable wherever an ArrayList is expected.
 */
package ie.evdavia.android.data.jsondata.home

class PopularSearch : ArrayList<PopularSearchItem>()
