/*
 * Wraps one Toolbar's child views, which the constructor looks up by id once, and gives screens
 * methods to show, hide and wire them. Any view missing from the layout stays null, and every
 * method that touches it then does nothing. Showing one control hides its partners: save and
 * remove exclude each other, and up and home exclude each other and both hide refine. showMenu
 * reveals the menu icon, whose tap builds a popup from the given links, and a place-ad button that
 * opens a fixed web page.
 */
package ie.evdavia;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.nordavex.evdavia.R;

import ie.evdavia.util.IntentBuilder;
import ie.evdavia.util.Utils;
import ie.evdavia.util.datastructure.LinkMenuItem;

import java.util.List;

public class ToolbarManager {

    //region Fields
    private Toolbar mToolbar;
    private PopupMenu mMenu;
    private TextView mTextViewRefine;
    private ImageView mImageViewSave;
    private ImageView mImageViewRemove;
    private ImageView mImageViewUp;
    private ImageView mImageViewHome;
    private ImageView mImageViewMenu;
    private TextView mPlaceAdBtn;
    /**
     * Context used to build the popup, start the web view intent and open links through
     * Utils.openWebContent.
     */
    private Context mContext;
    //endregion

    //region Constructor

    public ToolbarManager(Toolbar toolbar, Context context) {
        // Initialize the toolbar fields
        mToolbar = toolbar;
        // findViewById returns null when the toolbar has no view with that id, which is why each
        // method below checks its field before use.
        mTextViewRefine = (TextView) mToolbar.findViewById(R.id.textView_refine);
        mImageViewSave = (ImageView) mToolbar.findViewById(R.id.imageView_save);
        mImageViewRemove = (ImageView) mToolbar.findViewById(R.id.imageView_remove);
        mImageViewUp = (ImageView) mToolbar.findViewById(R.id.imageView_up);
        mImageViewHome = (ImageView) mToolbar.findViewById(R.id.imageView_home);
        mImageViewMenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        mPlaceAdBtn = (TextView) mToolbar.findViewById(R.id.place_ad_btn);
        // Save a reference to the context
        mContext = context;
    }

    //endregion

    //region Public methods
    public void showTextViewRefine() {
        if (mTextViewRefine != null) {
            mTextViewRefine.setVisibility(View.VISIBLE);
        }
    }

    public void hideTextViewRefine() {
        if (mTextViewRefine != null) {
            mTextViewRefine.setVisibility(View.GONE);
        }
    }

    /**
     * Also hides remove, so after either show call the other button is gone; showButtonRemove
     * mirrors this.
     */
    public void showButtonSave() {
        if (mImageViewSave != null) {
            mImageViewSave.setVisibility(View.VISIBLE);
        }
        hideButtonRemove();
    }


    public void hideButtonSave() {
        if (mImageViewSave != null) {
            mImageViewSave.setVisibility(View.GONE);
        }
    }

    public void showButtonRemove() {
        if (mImageViewRemove != null) {
            mImageViewRemove.setVisibility(View.VISIBLE);
        }
        hideButtonSave();
    }

    public void hideButtonRemove() {
        if (mImageViewRemove != null) {
            mImageViewRemove.setVisibility(View.GONE);
        }
    }

    public void setRefineOnClickListener(View.OnClickListener onClickListener) {
        if (mTextViewRefine != null) {
            mTextViewRefine.setOnClickListener(onClickListener);
        }
    }

    public void setRemoveOnClickListener(View.OnClickListener onClickListener) {
        if (mImageViewRemove != null) {
            mImageViewRemove.setOnClickListener(onClickListener);
        }
    }

    public void setSaveOnClickListener(View.OnClickListener onClickListener) {
        if (mImageViewSave != null) {
            mImageViewSave.setOnClickListener(onClickListener);
        }
    }

    /**
     * The up arrow replaces both the refine text and the home icon; showImageViewHome does the
     * same with up and home swapped.
     */
    public void showImageViewUp() {
        if (mImageViewUp != null) {
            mImageViewUp.setVisibility(View.VISIBLE);
        }
        hideTextViewRefine();
        hideImageViewHome();
    }

    public void hideImageViewUp() {
        if (mImageViewUp != null) {
            mImageViewUp.setVisibility(View.GONE);
        }
    }

    public void setUpOnClickListener(View.OnClickListener onClickListener) {
        if (mImageViewUp != null) {
            mImageViewUp.setOnClickListener(onClickListener);
        }
    }

    public void setHomeOnClickListener(View.OnClickListener onClickListener) {
        if (mImageViewHome != null) {
            mImageViewHome.setOnClickListener(onClickListener);
        }
    }

    public void showImageViewHome() {
        if (mImageViewHome != null) {
            mImageViewHome.setVisibility(View.VISIBLE);
        }
        hideTextViewRefine();
        hideImageViewUp();
    }

    public void hideImageViewHome() {
        if (mImageViewHome != null) {
            mImageViewHome.setVisibility(View.GONE);
        }
    }

    /**
     * The popup is created here, before any tap, because buildMenu relies on mMenu and runs only
     * from the listener set below. The list is read again on every tap, so changes to this same
     * list object appear the next time the menu opens.
     */
    public void showMenu(final List<LinkMenuItem> menuItems) {
        if (mImageViewMenu != null) {
            mMenu = new PopupMenu(mContext, mImageViewMenu);

            mImageViewMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildMenu(menuItems);
                }
            });
            mImageViewMenu.setVisibility(View.VISIBLE);
        }
        // The place-ad button is shown and wired together with the menu icon; its tap opens one
        // fixed page through Utils.openWebContent.
        if (mPlaceAdBtn != null) {
            mPlaceAdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.openWebContent("https://my.classifieds.example/order/create", mContext);
                }
            });
            mPlaceAdBtn.setVisibility(View.VISIBLE);
        }
    }

    public void hideMenu() {
        if (mImageViewMenu != null) {
            mImageViewMenu.setVisibility(View.GONE);
        }
    }
    //endregion

    //region Private methods
    private void buildMenu(final List<LinkMenuItem> items) {
        // Clear the menu items
        mMenu.getMenu().clear();

        // Add a menu item for each link
        for (int i = 0; i < items.size(); i++) {
            final LinkMenuItem linkMenuItem = items.get(i);
            // Each item uses its list index as both id and order, so the popup keeps the list
            // order; for example, the third link gets id 2 and order 2.
            mMenu.getMenu().add(Menu.NONE, i, i, linkMenuItem.getLabel())
                    .setOnMenuItemClickListener(
                            new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Each link chooses where it opens: an in-app web view intent
                                    // from IntentBuilder, or otherwise Utils.openWebContent.
                                    if (linkMenuItem.isOpenInWebView()) {
                                        mContext.startActivity(IntentBuilder.createWebViewIntent(mContext, linkMenuItem.getUrl()));
                                    } else {
                                        Utils.openWebContent(linkMenuItem.getUrl(), mContext);
                                    }
                                    // Returning true marks the click as handled, so it is not
                                    // passed on to any other handler.
                                    return true;
                                }
                            });
        }
        // Show the menu
        mMenu.show();
    }
    //endregion
}
