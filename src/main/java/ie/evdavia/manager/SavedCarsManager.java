/*
 * Stores the user's saved cars as JSON in an app-private file named SavedCars, using
 * SavedItemManager's read and write helpers. Every operation reads the whole file, changes the
 * list in memory and writes the whole list back with a fresh timestamp, so no state is kept
 * between calls. Cars are matched by the ad id inside their car data. addCar inserts into the list
 * in SavedCar's compareTo order, and it caps the list at Constants.SAVED_CARS_MAX_ITEMS.
 */
package ie.evdavia.manager;

import android.content.Context;

import ie.evdavia.constants.Constants;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.util.JSONUtils;
import ie.evdavia.util.LogUtils;
import ie.evdavia.util.datastructure.SavedCar;
import ie.evdavia.util.datastructure.SavedCars;

import java.util.ArrayList;

public class SavedCarsManager extends SavedItemManager {

    private static final String TAG = SavedSearchesManager.class.getSimpleName();

    private static final String FILE_NAME = "SavedCars";


    /**
     * Gives null when the file exists but can't be read or parsed. A missing file is created
     * holding an empty list, and that empty default is returned.
     */
    public static SavedCars readSavedCars(Context context) {
        return readSavedItems(context, SavedCars.class, FILE_NAME, TAG, new SavedCars(System.currentTimeMillis(), new ArrayList<SavedCar>()));
    }

    /**
     * Stamps the list with the current time. A JSON conversion failure is logged and returns
     * false.
     */
    public static boolean updateSavedCars(Context context, ArrayList<SavedCar> savedCars) {
        try {
            return updateSavedItems(context, JSONUtils.convertToJsonString(new SavedCars(System.currentTimeMillis(), savedCars)), FILE_NAME, TAG);
        } catch (Exception e) {
            LogUtils.printStackTrace(TAG, e);
            return false;
        }
    }

    /**
     * Duplicates are not checked, so saving the same adId twice stores two entries; isAlreadySaved
     * is the check for that. With 50 cars stored, or a file that can't be read, it returns false and
     * writes nothing.
     */
    public static boolean addCar(Context context, DetailResponse carData, SearchResult baseData, String note) {
        ArrayList<SavedCar> list;
        SavedCars savedCars = readSavedCars(context);
        if (savedCars == null) {
            // the file could not be read, and writing now would replace the cars it holds
            return false;
        } else if (savedCars.getCars() == null) {
            // no saved cars, just add
            list = new ArrayList<SavedCar>(1);
            list.add(new SavedCar(carData, baseData, note));
        } else if (savedCars.getCars().size() < Constants.SAVED_CARS_MAX_ITEMS) {
            // less than 50 cars saved, so add
            list = savedCars.getCars();
            orderedAdd(list, new SavedCar(carData, baseData, note));
        } else {
            // too many cars saved, no action
            return false;
        }
        // The write result is returned, so false is returned if saving to disk fails.
        return updateSavedCars(context, list);
    }

    /**
     * Inserts before the first car that compares greater than the new one, so equal cars stay
     * ahead of it. With keys 1, 3, 5 and a new 4, index 2 is the first greater, giving 1, 3, 4, 5;
     * a new 6 finds none and is appended.
     */
    private static void orderedAdd(ArrayList<SavedCar> savedCars, SavedCar toAdd) {
        boolean added = false;
        for (int i = 0; i < savedCars.size(); i++) {
            if (savedCars.get(i).compareTo(toAdd) > 0) {
                savedCars.add(i, toAdd);
                added = true;
                break;
            }
        }

        if (!added) {
            savedCars.add(toAdd);
        }
    }

    /**
     * Same as the four-argument form with an empty note.
     */
    public static boolean addCar(Context context, DetailResponse carData, SearchResult baseData) {
        return addCar(context, carData, baseData, "");
    }

    /**
     * Removes only the first car with this ad id. Returns false when nothing matches or the file
     * can't be read, and otherwise returns the write result.
     */
    public static boolean removeCar(Context context, long adId) {
        int removeIndex = -1;
        SavedCars savedCars = readSavedCars(context);
        if (savedCars == null || savedCars.getCars() == null) {
            return false;
        } else {
            for (int i = 0; i < savedCars.getCars().size(); i++) {
                if (savedCars.getCars().get(i).getCarData().getAdId() == adId) {
                    removeIndex = i;
                    break;
                }
            }

            if (removeIndex >= 0) {
                savedCars.getCars().remove(removeIndex);
                return updateSavedCars(context, savedCars.getCars());
            } else {
                return false;
            }
        }
    }

    /**
     * Sets the note on the first match only and writes at once. Returns false when no car has the
     * id.
     */
    public static boolean addNoteToCar(Context context, long adId, String note) {
        SavedCars savedCars = readSavedCars(context);
        if (savedCars == null || savedCars.getCars() == null) {
            return false;
        } else {
            for (int i = 0; i < savedCars.getCars().size(); i++) {
                if (savedCars.getCars().get(i).getCarData().getAdId() == adId) {
                    savedCars.getCars().get(i).setNote(note);
                    return updateSavedCars(context, savedCars.getCars());
                }
            }
            return false;
        }
    }

    /**
     * Replaces only the car data of the first match; its base search data and note are kept.
     */
    public static boolean updateCarData(Context context, long adId, DetailResponse carData) {
        SavedCars savedCars = readSavedCars(context);
        if (savedCars == null || savedCars.getCars() == null) {
            return false;
        } else {
            for (int i = 0; i < savedCars.getCars().size(); i++) {
                if (savedCars.getCars().get(i).getCarData().getAdId() == adId) {
                    savedCars.getCars().get(i).setCarData(carData);
                    return updateSavedCars(context, savedCars.getCars());
                }
            }
            return false;
        }
    }

    /**
     * An unreadable file reports the car as not saved, the same as an empty list.
     */
    public static boolean isAlreadySaved(Context context, long adId) {
        SavedCars savedCars = readSavedCars(context);
        if (savedCars == null || savedCars.getCars() == null) {
            return false;
        } else {
            for (int i = 0; i < savedCars.getCars().size(); i++) {
                if (savedCars.getCars().get(i).getCarData().getAdId() == adId) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns an empty string when nothing matches, the file can't be read or the note is null, so
     * it never returns null.
     */
    public static String getCarNote(Context context, long adId) {
        SavedCars savedCars = readSavedCars(context);
        if (savedCars == null || savedCars.getCars() == null) {
            return "";
        } else {
            for (int i = 0; i < savedCars.getCars().size(); i++) {
                if (savedCars.getCars().get(i).getCarData().getAdId() == adId) {
                    return savedCars.getCars().get(i).getNote() != null ? savedCars.getCars().get(i).getNote() : "";
                }
            }
            return "";
        }
    }

    /**
     * Returns the stored object for the first match, or null when there is no match or the file
     * can't be read.
     */
    public static SavedCar getCar(Context context, long adId) {
        SavedCars savedCars = readSavedCars(context);
        if (savedCars != null && savedCars.getCars() != null) {
            for (int i = 0; i < savedCars.getCars().size(); i++) {
                if (savedCars.getCars().get(i).getCarData().getAdId() == adId) {
                    return savedCars.getCars().get(i);
                }
            }
        }

        return null;
    }

}
