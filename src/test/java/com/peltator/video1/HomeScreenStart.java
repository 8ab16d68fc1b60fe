package com.peltator.video1;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltator.video1.Common.TrendingModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host (see README): Robolectric launches the launcher, HomeActivity,
 * against the song database at Utils.URLMAIN, and this prints what the home screen shows. Not a
 * test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenStart {

    @Test
    public void start() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView trending = home.findViewById(R.id.rv_trending);
        RecyclerView singers = home.findViewById(R.id.rv_singers);
        for (int i = 0; i < 100 && trending.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            AppTestBase.idle();
        }
        System.out.println("== " + home.getSupportActionBar().getTitle() + " ==");
        System.out.println("Trending songs:");
        for (TrendingModel song : home.trendingList) {
            System.out.println("  " + song.getTitle() + "  (" + song.getImages() + ")");
        }
        System.out.println("Singers:");
        for (int i = 0; i < singers.getAdapter().getItemCount(); i++) {
            singers.scrollToPosition(i);
            System.out.println("  " + ((TextView) AppTestBase.row(singers, i).findViewById(R.id.tv_singer_name)).getText());
        }
    }
}
