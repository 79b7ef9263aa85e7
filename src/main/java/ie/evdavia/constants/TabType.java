package ie.evdavia.constants;

/**
 * Enum used to determine the position for each tab of the Main Activity
 */
public enum TabType {

    SEARCH(0), SAVED_CARS(1), SAVED_SEARCHES(2), DEALERS(3), CONTACT_US(3);

    private int position;

    private TabType(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
