package ie.evdavia.manager;

import android.content.Context;

import ie.evdavia.constants.Constants;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.util.JSONUtils;
import ie.evdavia.util.LogUtils;
import ie.evdavia.util.datastructure.SavedSearches;

import java.util.ArrayList;

/**
 * Keeps saved searches as JSON in the private file "SavedSearches", capped at 50 and kept in the
 * order they were saved.
 */
public class SavedSearchesManager extends SavedItemManager {

    private static final String TAG = SavedSearchesManager.class.getSimpleName();

    private static final String FILE_NAME = "SavedSearches";


    public static SavedSearches readSavedSearches(Context context) {
        return readSavedItems(context, SavedSearches.class, FILE_NAME, TAG, new SavedSearches(System.currentTimeMillis(), new ArrayList<SearchBean>()));
    }

    public static boolean updateSavedSearches(Context context, ArrayList<SearchBean> searches) {
        try {
            return updateSavedItems(context, JSONUtils.convertToJsonString(new SavedSearches(System.currentTimeMillis(), searches)), FILE_NAME, TAG);
        } catch (Exception e) {
            LogUtils.printStackTrace(TAG, e);
            return false;
        }
    }

    /**
     * Names are not checked here, so call isSearchNameAvailable first. At 50 entries, or with a
     * file that can't be read, it returns false. Otherwise it returns the write result.
     */
    public static boolean addSearch(Context context, SearchBean search) {
        ArrayList<SearchBean> list;

        SavedSearches searches = readSavedSearches(context);
        if (searches == null) {
            // the file could not be read, and writing now would replace the searches it holds
            return false;
        } else if (searches.getSearches() == null) {
            // no saved searches, just add
            list = new ArrayList<SearchBean>(1);
            list.add(search);
        } else if (searches.getSearches().size() < Constants.SAVED_SEARCHES_MAX_ITEMS) {
            // less than 50 searches saved, so add
            list = searches.getSearches();
            list.add(search);
        } else {
            // too many searches saved, no action
            return false;
        }

        return updateSavedSearches(context, list);
    }

    /**
     * Names are matched exactly and case-sensitively, and only the first match is removed. Every
     * stored search must have a non-null name.
     */
    public static boolean removeSearch(Context context, String name) {
        int removeIndex = -1;

        SavedSearches savedSearches = readSavedSearches(context);
        if (savedSearches == null || savedSearches.getSearches() == null) {
            return false;
        } else {
            for (int i = 0; i < savedSearches.getSearches().size(); i++) {
                if (savedSearches.getSearches().get(i).getName().equals(name)) {
                    removeIndex = i;
                    break;
                }
            }

            if (removeIndex >= 0) {
                savedSearches.getSearches().remove(removeIndex);
                return updateSavedSearches(context, savedSearches.getSearches());
            } else {
                return false;
            }
        }
    }

    /**
     * An unreadable file gives null, so any name then counts as available.
     */
    public static boolean isSearchNameAvailable(Context context, String name) {
        SavedSearches searches = readSavedSearches(context);
        if (searches != null && searches.getSearches() != null) {
            for (int i = 0; i < searches.getSearches().size(); i++) {
                if (searches.getSearches().get(i).getName().equals(name)) {
                    return false;
                }
            }
        }

        return true;
    }

}
