package ie.evdavia.fragment;

import ie.evdavia.interfaze.ToolbarBridge;

/**
 * A fragment whose host activity has the app's toolbar, which it reaches through ToolbarBridge.
 */
public abstract class ToolbarFragment extends BaseFragment {

    protected ToolbarBridge getToolbarBridge() {
        return (ToolbarBridge) getActivity();
    }
}
