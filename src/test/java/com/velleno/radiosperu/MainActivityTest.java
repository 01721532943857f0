/*
 * Drives MainActivity end to end. Each test starts a local HTTP server, points stream.base at it
 * so the app's station URLs reach it, and launches the activity. It then acts through grid taps,
 * clicks, keys, lifecycle steps and the notification's inflated layout. What the app posts to the
 * main looper runs only when idle() drains it, so waitFor alternates idling and checking for up to
 * 10 seconds. The server's threads share two latches with the test: startRpp decides when Rpp's
 * bytes begin, and rppClosed records that the app dropped that connection.
 */
package com.velleno.radiosperu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the app from its launcher intent, with its streams pointed at a small HTTP server on
 * 127.0.0.1: Rpp's stream (position 0) goes on until the client closes it, once the test lets it
 * start; La inolvidable's (position 1) ends after a few bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written by the server's threads and read by the test thread, hence a concurrent list.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();
    /**
     * The Rpp handler waits on it before sending any byte, so a test can see the buffering state
     * first.
     */
    private final CountDownLatch startRpp = new CountDownLatch(1);
    /**
     * Counted down when a write to Rpp's response fails, which happens once the app drops that
     * connection; a count still at 1 means the stream stayed open.
     */
    private final CountDownLatch rppClosed = new CountDownLatch(1);
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startServerAndApp() throws Exception {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A thread per exchange, so the long Rpp response does not hold up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().toString());
            // A length of 0 makes the response chunked, so the body may run as long as the handler
            // writes.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream body = exchange.getResponseBody()) {
                if (exchange.getRequestURI().getPath().equals("/RADIO_RPP_SC")) {
                    // Waits at most 10 seconds; after that the stream starts anyway.
                    startRpp.await(10, TimeUnit.SECONDS);
                    // Writes 1 KB every 20 ms for up to 30 seconds; only a failed write, not
                    // running out of time, counts rppClosed down.
                    for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end; ) {
                        body.write(new byte[1024]);
                        body.flush();
                        Thread.sleep(20);
                    }
                } else {
                    // Other stations get 1024 bytes and then the body closes, so the app sees the
                    // stream end.
                    body.write(new byte[1024]);
                }
            } catch (IOException e) {
                rppClosed.countDown();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        // The HTTP data source factory puts this base in place of each stream's scheme, host and
        // port and keeps the path, so Rpp's request arrives as /RADIO_RPP_SC.
        System.setProperty("stream.base", "http://127.0.0.1:" + server.getAddress().getPort());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        // Runs what the launch posted, so each test starts from a settled screen.
        idle();
    }

    @After
    public void stopServer() {
        System.clearProperty("stream.base");
        server.stop(0);
    }

    @Test
    public void startShowsBannerVolumeAndTheGridOf17Stations() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewcalcularinversa).getVisibility());
        assertNotNull(activity.findViewById(R.id.volumen));
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(17, grid.getAdapter().getItemCount());
        assertStation(grid, 0, "Rpp", R.drawable.rpp);
        assertStation(grid, 16, "Sonorama", R.drawable.sonorama);
    }

    @Test
    public void tapPlaysTheStationAndPostsTheNotification() {
        tap(0);
        // startRpp is still closed, so the server holds Rpp's bytes back and the screen stays in
        // its buffering state.
        assertEquals("Rpp", text(R.id.textview));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.botonpausa).getVisibility());
        startRpp.countDown();
        waitFor(() -> "Reproduciendo".equals(text(R.id.textopequeño)));
        // One request, for Rpp's path: the tap opened exactly one stream.
        assertEquals(List.of("/RADIO_RPP_SC"), requested);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.botonpausa).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertNotification("Rpp", "Reproduciendo", R.drawable.pausa48);
    }

    @Test
    public void pauseAndPlayButtonsToggleTheTextButtonsAndNotification() {
        play();
        activity.findViewById(R.id.botonpausa).performClick();
        assertPaused();
        activity.findViewById(R.id.botonplay).performClick();
        assertPlaying();
    }

    @Test
    public void endedStreamShowsErrorAndUnreachableOneShowsConnectionError() throws Exception {
        play();
        // Position 1's stream ends after 1024 bytes, which the app shows as Error with the status
        // line hidden.
        tap(1);
        waitFor(() -> "Error".equals(text(R.id.textview)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textopequeño).getVisibility());
        // Switching station must also close Rpp's connection.
        assertTrue("the replaced stream is closed", rppClosed.await(10, TimeUnit.SECONDS));

        int closedPort;
        // Binds a free port and releases it at the end of the block, so nothing listens there;
        // opening the next stream then fails and the app shows a connection error.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("stream.base", "http://127.0.0.1:" + closedPort);
        tap(2);
        waitFor(() -> "Error de conexion".equals(text(R.id.textview)));
    }

    @Test
    public void volumeBarFollowsTheMusicStreamAndTheVolumeKeys() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        SeekBar bar = activity.findViewById(R.id.volumen);
        assertEquals(max, bar.getMax());
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), bar.getProgress());

        // From max - 1 the first up key reaches max and the second must stay there; likewise, from
        // 1, two down keys end at 0.
        bar.setProgress(max - 1);
        assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(max, bar.getProgress());
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        bar.setProgress(1);
        assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(0, bar.getProgress());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Other keys are not consumed and leave the volume alone.
        assertFalse(key(KeyEvent.KEYCODE_A));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void notificationPlayPauseTogglesPlaybackAndLayoutTapBringsTheAppToFront() {
        play();
        // The activity goes to the background and back first; the notification must still work
        // afterwards.
        controller.pause().stop().restart().resume();
        // The layout is inflated anew for each click, since each toggle changes what the posted
        // notification shows.
        notificationView().findViewById(R.id.notificacionplay).performClick();
        idle();
        assertPaused();
        notificationView().findViewById(R.id.notificacionplay).performClick();
        idle();
        assertPlaying();

        // A click on the layout outside its buttons brings the existing MainActivity forward,
        // hence the reorder flag.
        notificationView().performClick();
        idle();
        Intent front = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        // The content intent is started from outside any activity, so it also carries NEW_TASK;
        // the equality check means no other flag is set.
        PendingIntent body = notifications().get(0).contentIntent;
        front = shadowOf(body).getSavedIntent();
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, front.getFlags());
    }

    @Test
    public void notificationCloseRemovesItEndsTheActivityAndGoesHome() {
        play();
        // Needed before closing: with activity checks on, starting the home intent throws unless
        // something resolves it.
        registerHomeScreen();
        notificationView().findViewById(R.id.botoncerrar).performClick();
        idle();
        assertTrue(notifications().isEmpty());
        assertTrue(activity.isFinishing());
        assertHomeStarted();
    }

    @Test
    public void backGoesHomeAndRotationStaysAndBothKeepPlaying() {
        play();
        // Back shows the home screen without finishing the activity, so playback goes on.
        activity.onBackPressed();
        assertHomeStarted();
        assertFalse(activity.isFinishing());

        Configuration rotated = new Configuration(activity.getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The copy's width takes its height, and its height takes the width read again from the
        // unchanged original, so the two are swapped.
        rotated.screenWidthDp = rotated.screenHeightDp;
        rotated.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
        controller.configurationChange(rotated);
        // The same instance and no started activity mean the rotation was handled in place.
        assertSame(activity, controller.get());
        assertNull(shadowOf(app).getNextStartedActivity());
        idle();
        assertEquals("Reproduciendo", text(R.id.textopequeño));
        assertNotification("Rpp", "Reproduciendo", R.drawable.pausa48);
        // Still 1: neither back nor rotation closed Rpp's connection.
        assertEquals(1, rppClosed.getCount());
    }

    @Test
    public void destroyStopsTheStreamRemovesTheNotificationAndGoesHome() throws Exception {
        play();
        // Pause and stop come before destroy, as on a device.
        controller.pause().stop().destroy();
        assertTrue(notifications().isEmpty());
        assertHomeStarted();
        assertTrue("the stream is closed", rppClosed.await(10, TimeUnit.SECONDS));
    }

    private void play() {
        // Released first, so Rpp's bytes flow as soon as the tap connects.
        startRpp.countDown();
        tap(0);
        waitFor(() -> "Reproduciendo".equals(text(R.id.textopequeño)));
    }

    private void assertPaused() {
        assertEquals("Pausa", text(R.id.textopequeño));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.botonplay).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.botonpausa).getVisibility());
        assertNotification("Rpp", "Pausa", R.drawable.play48);
    }

    private void assertPlaying() {
        assertEquals("Reproduciendo", text(R.id.textopequeño));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.botonplay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.botonpausa).getVisibility());
        assertNotification("Rpp", "Reproduciendo", R.drawable.pausa48);
    }

    private boolean key(int keyCode) {
        return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /** A launcher to answer the home intent, with startActivity checked as on a device. */
    private void registerHomeScreen() {
        ComponentName home = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        // Adds a launcher activity with a MAIN, HOME and DEFAULT filter, so the home intent
        // resolves to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
        shadowOf(app).checkActivities(true);
    }

    private void assertHomeStarted() {
        // Takes the next intent off the started-activity queue, so each call checks a newer start.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /** Checks the name and logo that the grid shows at a position once scrolled to it. */
    private static void assertStation(RecyclerView grid, int position, String name, int logo) {
        // Creates and binds a holder directly, so position 16 is checked whether or not the grid
        // has laid it out.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, position);
        assertEquals(name, ((TextView) holder.itemView.findViewById(R.id.nombre)).getText().toString());
        ImageView image = holder.itemView.findViewById(R.id.logo);
        // getCreatedFromResId gives the resource the drawable was loaded from.
        assertEquals(logo, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private void tap(int position) {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only
        // positions on screen can be tapped.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private View notificationView() {
        List<Notification> all = notifications();
        assertEquals(1, all.size());
        // Inflates the RemoteViews into a real view, so its texts and icons can be read and its
        // click actions performed.
        return all.get(0).contentView.apply(app, new FrameLayout(app));
    }

    private void assertNotification(String title, String description, int icon) {
        View view = notificationView();
        assertEquals(title, ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(description, ((TextView) view.findViewById(R.id.descripcion)).getText().toString());
        ImageButton button = view.findViewById(R.id.notificacionplay);
        assertEquals(icon, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as the player's state reports posted from
        // its loader thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails only after one more check past the deadline, so a late success still passes.
            assertTrue("timed out", System.nanoTime() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
