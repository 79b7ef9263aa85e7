/*
 * A list of DealersItem entries; size simply reports the ArrayList count.
 */
package ie.evdavia.android.data.jsondata.filter.dealer

class Dealers : ArrayList<DealersItem>(){
   override val size :Int
      get() =super.size
}
