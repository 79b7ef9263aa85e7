/*
 * Single callback that opens the email form for a dealer, given its id and name.
 */
package ie.evdavia.interfaze;

public interface ContactBridge {
    void openEmailDealer(int dealerId, String dealerName);
}
