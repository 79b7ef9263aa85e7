/*
 * Wraps a list of SearchBean search requests together with a long timestamp; Jackson maps them to
 * the keys "searches" and "timestamp". The no-argument constructor leaves searches null and
 * timestamp 0 until they are deserialized or set through the setters.
 */
package ie.evdavia.util.datastructure;

import com.fasterxml.jackson.annotation.JsonProperty;

import ie.evdavia.model.request.SearchBean;

import java.util.ArrayList;

public class SavedSearches
{
    @JsonProperty("searches")
    private ArrayList<SearchBean> searches;

    @JsonProperty("timestamp")
    private long timestamp;

    public SavedSearches()
    {
    }

    public SavedSearches(long timestamp, ArrayList<SearchBean> searches)
    {
        this.timestamp = timestamp;
        // The list is stored by reference, not copied.
        this.searches = searches;
    }

    public ArrayList<SearchBean> getSearches()
    {
        return searches;
    }

    public void setSearches(ArrayList<SearchBean> searches)
    {
        this.searches = searches;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
}
