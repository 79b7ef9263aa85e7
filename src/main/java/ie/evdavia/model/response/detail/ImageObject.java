package ie.evdavia.model.response.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One photo of a car: file names, relative to the images' base URL, of its large form and of its
 * thumbnail.
 */
public class ImageObject {
    @JsonProperty("large_image")
    private String largeImage;
    @JsonProperty("app_thumbnail")
    private String appThumbnail;

    public String getLargeImage() {
        return largeImage;
    }

    public String getAppThumbnail() {
        return appThumbnail;
    }
}
