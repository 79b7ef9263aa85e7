/*
 * One switch that turns immersive mode on or off, as the boolean argument says.
 */
package ie.evdavia.interfaze;

public interface ImmersiveModeSwitch {

    void switchToImmersiveMode(boolean enable);

}
