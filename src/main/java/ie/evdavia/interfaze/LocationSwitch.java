/*
 * Turns location checks on or off and returns the current Android Location.
 */
package ie.evdavia.interfaze;

import android.location.Location;

public interface LocationSwitch {

    public void setLocationCheck(boolean doCheckLocation);

    public Location getCurrentLocation();

}
