package com.peltator.video1.Interface;

import com.peltator.video1.Model.VideoData;

import java.util.List;

/**
 * What MainActivity offers to others through CPVideoApplication.
 */
public interface DataHandle {
    List<VideoData> getVideoData();

    void startPlayer();
}
