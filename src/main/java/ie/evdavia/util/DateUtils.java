/*
 * Turns a server timestamp into a localised relative age phrase such as weeks or hours ago.
 * getLastUpdate tries units from years down to minutes and returns the first whose whole count is
 * at least one, using a singular string for exactly one. Unparseable input gives an empty string.
 */
package ie.evdavia.util;

import android.content.Context;

import com.nordavex.evdavia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getLastUpdate(String updatedData, Context context) {
        String lastUpdate;

        try {
            String pattern = "yyyy-MM-dd HH:mm:ss";
            // The pattern is parsed in the device's default time zone, and parse stops at the end
            // of the pattern, so trailing text is ignored.
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date oldDate = format.parse(updatedData);

            // Years are 365-day blocks and months below are 30-day blocks, truncated: 400 days
            // gives 1 year, while 45 days gives 0 years and then 1 month.
            int diffInYears = (int) ((System.currentTimeMillis() - oldDate.getTime()) / 1000 / 60 / 60 / 24 / 365);

            if (diffInYears == 1) {
                lastUpdate = context.getString(R.string.label_car_details_last_update_value_in_year);
                return lastUpdate;
            } else if (diffInYears > 0) {
                lastUpdate = String.format(context.getString(R.string.label_car_details_last_update_value_in_years), diffInYears);
                return lastUpdate;
            }

            int diffInMonths = (int) ((System.currentTimeMillis() - oldDate.getTime()) / 1000 / 60 / 60 / 24 / 30);

            if (diffInMonths == 1) {
                lastUpdate = context.getString(R.string.label_car_details_last_update_value_in_month);
                return lastUpdate;
            } else if (diffInMonths > 0) {
                lastUpdate = String.format(context.getString(R.string.label_car_details_last_update_value_in_months), diffInMonths);
                return lastUpdate;
            }

            // Weeks are 7-day blocks, so 10 days is reported as 1 week.
            int diffInWeeks = (int) ((System.currentTimeMillis() - oldDate.getTime()) / 1000 / 60 / 60 / 24 / 7);

            if (diffInWeeks == 1) {
                lastUpdate = context.getString(R.string.label_car_details_last_update_value_in_week);
                return lastUpdate;
            } else if (diffInWeeks > 0) {
                lastUpdate = String.format(context.getString(R.string.label_car_details_last_update_value_in_weeks), diffInWeeks);
                return lastUpdate;
            }

            int diffInDays = (int) ((System.currentTimeMillis() - oldDate.getTime()) / 1000 / 60 / 60 / 24);

            if (diffInDays == 1) {
                lastUpdate = context.getString(R.string.label_car_details_last_update_value_in_day);
                return lastUpdate;
            } else if (diffInDays > 0) {
                lastUpdate = String.format(context.getString(R.string.label_car_details_last_update_value_in_days), diffInDays);
                return lastUpdate;
            }

            // Below one day the count is in whole hours: 90 minutes gives 1 hour.
            int diffInHours = (int) ((System.currentTimeMillis() - oldDate.getTime()) / 1000 / 60 / 60);

            if (diffInHours == 1) {
                lastUpdate = context.getString(R.string.label_car_details_last_update_value_in_hour);
                return lastUpdate;
            } else if (diffInHours > 0) {
                lastUpdate = String.format(context.getString(R.string.label_car_details_last_update_value_in_hours), diffInHours);
                return lastUpdate;
            }

            int diffInMinutes = (int) ((System.currentTimeMillis() - oldDate.getTime()) / 1000 / 60);

            // Exactly one minute, zero minutes and any future timestamp, whose differences are
            // negative at every unit, all fall through to the single-minute string.
            if (diffInMinutes > 1) {
                lastUpdate = String.format(context.getString(R.string.label_car_details_last_update_value_in_minutes), diffInMinutes);
                return lastUpdate;
            }

            lastUpdate = context.getString(R.string.label_car_details_last_update_value_in_minute);
            return lastUpdate;

        } catch (ParseException e) {

        }

        return "";
    }
}
