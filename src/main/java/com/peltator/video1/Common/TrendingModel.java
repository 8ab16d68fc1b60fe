/*
 * Holds a video id and title and derives a thumbnail image URL from the id.
 */
package com.peltator.video1.Common;

public class TrendingModel {
    public String VID;
    String images;

    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves images null; only setVID or setImages fills it.
     */
    public TrendingModel(String VID) {
        this.VID = VID;
    }

    public TrendingModel() {
    }

    public String getImages() {
        return images;
    }

    /**
     * Builds the URL from the current VID. If VID is still null, the word "null" ends up in the
     * URL.
     */
    public void setImages() {
        this.images = "https://img.youtube.com/vi/" + VID + "/maxresdefault.jpg";

    }


    public String getVID() {
        return VID;
    }

    public void setVID(String VID) {

        this.VID = VID;
        // Rebuilds the image URL here so it stays in step with the id. Assigning the public VID
        // field directly skips this step.
        setImages();
    }

}
