/*
 * Subtype of Bridge that redeclares the county dealer list callback and adds nothing else.
 */
package ie.evdavia.interfaze;

public interface HomeBridge extends Bridge {

    @Override
    void openCountyDealerList(int countyId);

}
