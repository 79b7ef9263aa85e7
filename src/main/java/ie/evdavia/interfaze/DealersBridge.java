/*
 * Single callback that opens one dealer's details by the dealer's id.
 */
package ie.evdavia.interfaze;

public interface DealersBridge {

    void openDealerDetails(int dealerId);

}
