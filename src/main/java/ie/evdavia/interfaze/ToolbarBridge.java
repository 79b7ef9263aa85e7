/*
 * Toolbar controls: show the save, remove or refine items, hide the utility buttons, and ask
 * whether any exist.
 */
package ie.evdavia.interfaze;

public interface ToolbarBridge {

    void showButtonSave();

    void showButtonRemove();

    void showTextViewRefine();

    void hideUtilityButtons();

    boolean hasUtilityButtons();

}
