package ie.evdavia.model.response.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * A car's photos: the base URL that each image's file name is appended to, and the images in
 * order, the first one being the main picture.
 */
public class Images {
    @JsonProperty("base_url")
    private String baseUrl;
    @JsonProperty("image_objects")
    private ArrayList<ImageObject> imageObjects;

    public String getBaseUrl() {
        return baseUrl;
    }

    public ArrayList<ImageObject> getImageObjects() {
        return imageObjects;
    }
}
