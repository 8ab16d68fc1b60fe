package com.peltator.video1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltator.video1.Utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Serves stubs/songdb as the song database on a free local port, as the README's python3 server
 * does, and runs AsyncTasks at once so that each screen is filled when its test looks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private HttpServer server;

    @Before
    public void serveSongDatabase() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File("stubs/songdb" + exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing file gets 404. A length of -1 tells HttpServer there is no body, so an
            // empty or missing file sends none.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // URLMAIN is static, so every test resets it here; a change a test makes lasts only until
        // the next @Before.
        Utils.URLMAIN = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // With this executor, AsyncTasks finish inside execute, so a screen built by setup already
        // shows its data.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens the category as the home screen does, after home has fetched the database. */
    static MainActivity main(String songType, int menuIndex) {
        HomeActivity home = home();
        home.player_start(songType, menuIndex);
        // MainActivity gets the intent HomeActivity started, so it sees the same SONGTYPE and
        // MENUINDEX extras.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static View row(RecyclerView list, int position) {
        idle();
        // Idling first lets the list lay out; the holder is null for a row not laid out, so
        // callers scroll to far rows first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void drawer(BaseActivity activity, int itemId) {
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
