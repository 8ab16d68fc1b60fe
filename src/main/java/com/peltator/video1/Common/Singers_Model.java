/*
 * Holds a singer's display name together with an int drawable resource id for the singer's
 * picture.
 */
package com.peltator.video1.Common;

public class Singers_Model {
    String singer_name;

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public int getSinger_images() {
        return singer_images;
    }

    public void setSinger_images(int singer_images) {
        this.singer_images = singer_images;
    }

    /**
     * This is a drawable resource id, which singers_Adapter passes to setImageResource. It is not
     * a URL.
     */
    int singer_images;

    public Singers_Model(String singer_name, int singer_images) {
        this.singer_name=singer_name;
        this.singer_images=singer_images;
    }
}
