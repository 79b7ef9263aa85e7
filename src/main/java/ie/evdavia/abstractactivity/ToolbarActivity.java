/*
 * setupToolbarManager must run before any other toolbar method here, since each one goes through
 * mToolbarManager, which is null until then. It also starts an options request tagged with
 * getTag(), and fills the overflow menu with the external links when the answer comes back.
 */
package ie.evdavia.abstractactivity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;

import ie.evdavia.EvdaViaActivity;
import ie.evdavia.ToolbarManager;
import ie.evdavia.interfaze.ToolbarBridge;
import ie.evdavia.manager.ConfigManager;
import ie.evdavia.model.response.ExternalLink;
import ie.evdavia.model.response.options.OptionsResponse;
import ie.evdavia.util.datastructure.LinkMenuItem;

import java.util.ArrayList;

/**
 * An activity under the app's toolbar: Up goes back, Home returns to the search tab, and unless
 * shouldHideOverflowMenu says otherwise the menu offers the options list's external links.
 */
public abstract class ToolbarActivity extends BaseActivity implements ToolbarBridge {

    /**
     * Created in setupToolbarManager.
     */
    private ToolbarManager mToolbarManager;

    protected void setupToolbarManager(Toolbar toolbar) {
        mToolbarManager = new ToolbarManager(toolbar, this);
        mToolbarManager.setUpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up acts as the back key.
                onBackPressed();
            }
        });
        mToolbarManager.setHomeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ToolbarActivity.this, EvdaViaActivity.class);
                intent.putExtra(EvdaViaActivity.Extra.BACK_TO_SEARCH, true);
                // CLEAR_TOP with SINGLE_TOP returns to the existing main activity and closes the
                // activities above it. That activity receives this intent instead of being created
                // again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        if (!shouldHideOverflowMenu()) {
            ConfigManager.getInstance(getApplicationContext()).getOptions(new ConfigManager.GlobalOptionListListener() {
                @Override
                public void onGlobalOptionListObtained(OptionsResponse response) {
                    // The answer arrives later, and an activity that is already finishing gets no
                    // menu.
                    if (!isFinishing()) {
                        mToolbarManager.showMenu(createLinkMenuItems(response.getExternalLinks()));
                    }
                }

                @Override
                public void onGlobalOptionListError(VolleyError error) {
                    // Without the options there are no links, and the menu stays hidden.
                }
            }, getTag());
        }
    }

    /**
     * Null links give an empty list; each link keeps its label, its URL and its web-view flag.
     */
    private static ArrayList<LinkMenuItem> createLinkMenuItems(ArrayList<ExternalLink> links) {
        ArrayList<LinkMenuItem> items = new ArrayList<>();
        if (links != null) {
            for (ExternalLink link : links) {
                items.add(new LinkMenuItem(link.getLabel(), link.getUrl(), link.isOpenInWebView()));
            }
        }
        return items;
    }

    /**
     * Subclasses return true to skip both the options request and the menu.
     */
    protected boolean shouldHideOverflowMenu() {
        return false;
    }

    @Override
    public boolean hasUtilityButtons() {
        return false;
    }

    @Override
    public void showButtonSave() {
        mToolbarManager.showButtonSave();
    }

    @Override
    public void showButtonRemove() {
        mToolbarManager.showButtonRemove();
    }

    @Override
    public void showTextViewRefine() {
        mToolbarManager.showTextViewRefine();
    }

    @Override
    public void hideUtilityButtons() {
        // Hides all three, whichever ones were shown.
        mToolbarManager.hideButtonSave();
        mToolbarManager.hideButtonRemove();
        mToolbarManager.hideTextViewRefine();
    }

    protected void showImageViewHome() {
        mToolbarManager.showImageViewHome();
    }

    protected void showImageViewUp() {
        mToolbarManager.showImageViewUp();
    }

    protected void setRefineOnClickListener(View.OnClickListener onClickListener) {
        mToolbarManager.setRefineOnClickListener(onClickListener);
    }

    protected void setSaveOnClickListener(View.OnClickListener onClickListener) {
        mToolbarManager.setSaveOnClickListener(onClickListener);
    }

    protected void setRemoveOnClickListener(View.OnClickListener onClickListener) {
        mToolbarManager.setRemoveOnClickListener(onClickListener);
    }
}
