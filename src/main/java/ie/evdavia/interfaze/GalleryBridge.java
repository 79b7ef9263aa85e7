/*
 * Gallery callbacks: open the preview, show or hide the toolbar, and set or read the current
 * picture position.
 */
package ie.evdavia.interfaze;

public interface GalleryBridge {

    void openGalleryPreview();

    void showToolbar();

    void hideToolbar();

    void setGalleryPosition(int position);

    int getGalleryPosition();

}
