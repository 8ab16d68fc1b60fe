package com.peltator.video1.Common;

public class TrendingModel {
    public String VID;
    String imagaes;

    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves imagaes null; only setVID or setImagaes fills it.
     */
    public TrendingModel(String VID) {
        this.VID = VID;
    }

    public TrendingModel() {
    }

    public String getImagaes() {
        return imagaes;
    }

    /**
     * Rebuilds the thumbnail URL from the current VID, so it must run after VID is set.
     */
    public void setImagaes() {
        this.imagaes = "https://img.youtube.com/vi/" + VID + "/maxresdefault.jpg";

    }


    public String getVID() {
        return VID;
    }

    public void setVID(String VID) {

        this.VID = VID;
        setImagaes();
    }

}
