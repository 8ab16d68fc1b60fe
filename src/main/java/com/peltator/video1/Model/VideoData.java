package com.peltator.video1.Model;

/**
 * One song of a category list, read from first.json.
 */
public class VideoData {
    String title;
    String videoId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * The thumbnail URL, built from the video id as TrendingModel builds it.
     */
    public String getThumbnail() {
        return "https://img.youtube.com/vi/" + videoId + "/maxresdefault.jpg";
    }
}
