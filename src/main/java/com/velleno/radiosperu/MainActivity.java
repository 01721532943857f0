/*
 * Plays internet radio streams from a grid of stations. A station tap re-prepares the one shared
 * ExoPlayer with that station's stream and posts a custom notification. The notification has
 * play/pause, close and open buttons, and each sends a broadcast with one fixed action and a
 * distinguishing extra. The inner receiver, registered in onStart, routes these back into
 * showNotification, closes the app, or raises the activity. Playing versus paused is decided by
 * the numnotificacion counter inside showNotification, which the on-screen buttons and the
 * notification share. A volume SeekBar is tied to the music stream, and the hardware volume keys
 * move that bar.
 */
package com.velleno.radiosperu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/**
 * Keeps a single SimpleExoPlayer for the activity's whole lifetime. Every station switch calls
 * prepare on that same player rather than creating a new one, and onDestroy releases it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Receiver of a separate class, registered once in onCreate for the same action the
     * notification buttons broadcast and unregistered once in onDestroy. Unlike broadcastReceiver,
     * it is not re-registered on every start.
     */
    StartupReceiver exampleBroadcastReceiver = new StartupReceiver();
    String videoURL = "";
    /**
     * View that the player is attached to; each station tap calls setPlayer again with the same
     * player.
     */
    SimpleExoPlayerView exoPlayerView;
    SimpleExoPlayer exoPlayer;
    TextView frecuencia;

    /**
     * Banner that gets one ad request in onCreate, sent right after MobileAds.initialize without
     * waiting for its callback.
     */
    private AdView mAdView;
    /**
     * Binds the volume SeekBar to the music stream: its range becomes 0 to the stream's maximum
     * and it starts at the current level, so one bar step equals one system volume step. Must run
     * after setContentView because it looks the bar up by id. If anything throws before the
     * listener is set, the bar is left without a listener and only the stack trace is printed.
     */
    private void initControls() {
        try {

            volumeSeekbar = findViewById(R.id.volumen);
            audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

            // Example: if the device reports 15 as the maximum, the bar runs 0 to 15, and progress
            // 7 maps straight to stream volume 7.
            volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            volumeSeekbar.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener()
                    {
                        @Override
                        public void onStopTrackingTouch(SeekBar arg0)
                        {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar arg0)
                        {
                        }

                        // Fires for user drags and also for the setProgress calls in onKeyDown, so
                        // hardware keys change the real volume through this one path.
                        @Override
                        public void onProgressChanged(SeekBar arg0, int progress, boolean arg2)
                        {

                            // Flags 0 means the system volume panel is not shown and no feedback
                            // sound is played, because the bar itself shows the level.
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,0);

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();     }


    }

    /**
     * Intercepts only the two volume keys and moves the bar by one step; the bar's listener then
     * sets the stream volume. Returning true consumes the key, so the system does not also change
     * the volume, which would move it twice and leave the bar out of step. Every other key gets
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        {
            // Looks the bar up again before reading it; the down branch instead relies on the
            // reference initControls already stored.
            volumeSeekbar = findViewById(R.id.volumen);
            int saveprogreso = volumeSeekbar.getProgress();
            // SeekBar clamps progress to its range. With a maximum of 15 and progress 15, this
            // sets 16, the bar stays at 15, and the volume does not change.
            volumeSeekbar.setProgress(saveprogreso+1);

            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            int saveprogreso = volumeSeekbar.getProgress();
            // At progress 0 this asks for -1, which clamps back to 0, so the volume stays at its
            // minimum.
            volumeSeekbar.setProgress(saveprogreso-1);
            return true;
        }
        else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Channel id shared by createNotificationChannel and the builder in showNotification. On API
     * 26+ a notification posted to a channel that was never created is not shown, which is why
     * showNotification creates the channel first.
     */
    private static final String CHANNEL_ID = "NOTIFICACION";
    private NotificationCompat.Builder builder;
    private Context context;
    private RemoteViews remoteViews;
    /**
     * Never assigned, so it keeps the default 0. Every notify call therefore replaces the one
     * notification instead of adding another.
     */
    private int notification_id;
    private MyAdapter1VISUAL adapter01;
    private NotificationManager notificationManager;
    private ProgressBar progressBar;
    /**
     * Null until initControls runs; onKeyDown and the bar's listener depend on it being set.
     */
    private SeekBar volumeSeekbar = null;
    private AudioManager audioManager = null;
    /**
     * Set by showNotification to true in the playing state and false in the paused state.
     */
    boolean playpausa =true;
    boolean playpausaprimero =false;
    /**
     * Counter behind the play/pause toggle in showNotification. Station selection sets it to 0 so
     * the next call lands on 1 (playing). A call from 1 lands on 2 (paused) and is reset to 0, so
     * the call after that lands on 1 again.
     */
    int numnotificacion=0;
    /**
     * Title of the current station. It is set by the station click handler and read by
     * onLoadingChanged and the notification title, and is null until a station is picked.
     */
    String frecuenciatexto;

    /**
     * Order matters here. The layout is inflated first so that findViewById works. The player is
     * created before addListener and before any click handler can call it. The receiver is
     * registered before any notification can broadcast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Starts the ads SDK; the completion callback does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adViewcalcularinversa);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Makes the music stream the one this activity's volume controls act on, the same stream
        // the bar sets.
        setVolumeControlStream(AudioManager.STREAM_MUSIC );
        initControls();
        IntentFilter filter = new IntentFilter("com.codinginflow.EXAMPLE_ACTION");
        // Registered as not exported, so only broadcasts from this app reach it; the notification
        // intents set their package to this app for that reason.
        ContextCompat.registerReceiver(this, exampleBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        frecuencia = findViewById(R.id.frecuencia);
        progressBar = findViewById(R.id.progress_bar);
        // Views kept in final locals because the anonymous listeners below read them.
        final TextView textoreproduciendo=findViewById(R.id.textview);
        exoPlayerView = findViewById(R.id.exo_player_view);
        final ImageButton mibotonpausa = findViewById(R.id.botonpausa);
        final ImageButton mibotonplay = findViewById(R.id.botonplay);
        final TextView textpequeño=findViewById(R.id.textopequeño);


        // Pauses directly and swaps to the play button, then showNotification advances the toggle.
        // Right after a station starts the counter is 1, so this call moves it to 2: playback
        // stays paused, the notification shows the play icon, and the counter resets to 0.
        mibotonpausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exoPlayer.setPlayWhenReady(false);
                v.setVisibility(View.INVISIBLE);
                mibotonplay.setVisibility(View.VISIBLE);
                showNotification();

            }
        });

        // After a pause the counter is 0, so showNotification moves it to 1: playback is set on
        // and the notification shows the pause icon. That agrees with the setPlayWhenReady call
        // made here first.
        mibotonplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exoPlayer.setPlayWhenReady(true);
                v.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.VISIBLE);
                showNotification();

            }
        });

        // Builds the player with an adaptive track selector fed by a bandwidth meter. If any step
        // throws, the error is only logged.
        try {
            Handler mainHandler = new Handler();
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // The only player instance; every station tap later calls prepare on it.
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this,trackSelector);
            Uri videoURI = Uri.parse(videoURL);
            DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
        }catch (Exception e){
            Log.e("MainAcvtivity"," exoplayer error "+ e.toString());
        }

        // Drives the status views. Loading shows the spinner, STATE_READY reveals the pause button
        // and the status text, and IDLE or ENDED show error text.
        exoPlayer.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {


            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            // Called when loading starts or stops. The spinner is shown only while the small
            // status text is hidden. Each station tap hides that text, so the spinner appears from
            // the tap until STATE_READY hides it. The station title is refreshed on each call.
            @Override
            public void onLoadingChanged(boolean isLoading) {
                if(textpequeño.getVisibility()==View.INVISIBLE ) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                textoreproduciendo.setText(frecuenciatexto);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only the three listed states change the views; BUFFERING falls to default and
                // leaves them as they are.
                switch (playbackState){
                    case ExoPlayer.STATE_ENDED:
                        textoreproduciendo.setText("Error");
                        textpequeño.setVisibility(View.INVISIBLE);
                        break;
                    // ExoPlayer returns to IDLE when it is stopped or when loading fails, so this
                    // state is shown as a connection error.
                    case ExoPlayer.STATE_IDLE:
                        textoreproduciendo.setText("Error de conexion");
                        textpequeño.setVisibility(View.INVISIBLE);
                        break;
                    // Ready to play: hides the spinner and shows the pause button and the status
                    // text. Until a station reaches this state, both buttons stay hidden after a
                    // tap.
                    case ExoPlayer.STATE_READY:
                        progressBar.setVisibility(View.GONE);
                        mibotonpausa.setVisibility(View.VISIBLE);
                        textpequeño.setVisibility(View.VISIBLE);
                        textpequeño.setText("Reproduciendo");
                        break;

                    default:
                        break;
                }

                // Runs after the switch, so a player that is ready but not set to play shows
                // "Pausa", overwriting "Reproduciendo".
                if (!playWhenReady){
                    textpequeño.setText("Pausa");

                }


            }



            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }
        });


        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        // Three columns laid out vertically; the grid shows the entries in the dataset's order.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));

        // An entry's index in this list is the position passed to OnFondoClicked. Adding, removing
        // or reordering an entry means the matching branch in the click handler must change too.
        ArrayList<adapter1VISUAL> myDataset = new ArrayList<>();

        myDataset.add(new adapter1VISUAL("Rpp", R.drawable.rpp));
        myDataset.add(new adapter1VISUAL("La inolvidable", R.drawable.lainolvidable));
        myDataset.add(new adapter1VISUAL("Ritmo romántica", R.drawable.ritmoromantica));
        myDataset.add(new adapter1VISUAL("La zona", R.drawable.lazona));
        myDataset.add(new adapter1VISUAL("Radio planeta", R.drawable.planeta));
        myDataset.add(new adapter1VISUAL("Radio felicidad", R.drawable.radiofelicidad));
        myDataset.add(new adapter1VISUAL("Oxígeno", R.drawable.oxigeno));
        myDataset.add(new adapter1VISUAL("Radio capital", R.drawable.capital));
        myDataset.add(new adapter1VISUAL("Studio 92", R.drawable.studio92));
        myDataset.add(new adapter1VISUAL("Radio oasis", R.drawable.oasis));
        myDataset.add(new adapter1VISUAL("Radio corazón", R.drawable.radiocorazon));
        myDataset.add(new adapter1VISUAL("Radio baladas", R.drawable.baladasdr));
        myDataset.add(new adapter1VISUAL("Kpopway", R.drawable.kpopway));
        myDataset.add(new adapter1VISUAL("Radio uno", R.drawable.radiouno));
        myDataset.add(new adapter1VISUAL("Moda te mueve", R.drawable.modatemueve));
        myDataset.add(new adapter1VISUAL("Nueva Q", R.drawable.nuevaq));
        myDataset.add(new adapter1VISUAL("Sonorama", R.drawable.sonorama));

        // The adapter takes the dataset and reports taps through setOnDiaListener.
        adapter01 = new MyAdapter1VISUAL(myDataset);
        recyclerView.setAdapter(adapter01);

        // Every branch repeats the same steps with its own stream address and title. It builds a
        // new extractor media source over HTTP, attaches the player to the view and prepares it,
        // which replaces any stream already playing. It then starts playback, sets the title,
        // resets the toggle counter and posts the notification.
        adapter01.setOnDiaListener(new OnDiaListener() {
            @Override
            public void OnFondoClicked(int position) {
                if (position == 0) {
                    // A Handler on the main thread carries the media source's events; with a null
                    // listener none are delivered anywhere.
                    Handler mainHandler = new Handler();
                    BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                    Uri videoURI = Uri.parse("https://20593.live.streamtheworld.com/RADIO_RPP_SC");
                    // The string is the HTTP user agent sent with each stream request.
                    DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                    // The default extractors let the player detect the stream's container format
                    // from its bytes, so no format is declared per station.
                    ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                    exoPlayerView.setPlayer(exoPlayer);
                    // Preparing with a new source drops the current stream and starts loading this
                    // one. Playback begins once enough is buffered, because playWhenReady is set
                    // on the next line.
                    exoPlayer.prepare(mediaSource);
                    exoPlayer.setPlayWhenReady(true);
                    frecuenciatexto="Rpp";
                    // Reset before showNotification so that its increment lands on 1, the playing
                    // state, whatever state the previous station was left in.
                    numnotificacion=0;
                    showNotification();
                    // Both buttons and the status text stay hidden until the listener sees
                    // STATE_READY. Hiding the status text is also what makes onLoadingChanged show
                    // the spinner.
                    mibotonplay.setVisibility(View.INVISIBLE);
                    mibotonpausa.setVisibility(View.INVISIBLE);
                    textpequeño.setVisibility(View.INVISIBLE);

                } else if (position == 1) {
                    // Same steps as position 0, for the second entry of the dataset.
                    Handler mainHandler = new Handler();
                    BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                    Uri videoURI = Uri.parse("https://23263.live.streamtheworld.com/CRP_LI_SC?dist=20001");
                    DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                    ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                    exoPlayerView.setPlayer(exoPlayer);
                    exoPlayer.prepare(mediaSource);
                    exoPlayer.setPlayWhenReady(true);
                    frecuenciatexto="La inolvidable";
                    numnotificacion=0;
                    showNotification();
                    mibotonplay.setVisibility(View.INVISIBLE);
                    mibotonpausa.setVisibility(View.INVISIBLE);
                    textpequeño.setVisibility(View.INVISIBLE);

                } else if (position == 2) {
                    // Same steps again, for the third entry; the later branches follow this
                    // pattern up to position 16.
                    Handler mainHandler = new Handler();
                    BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                    Uri videoURI = Uri.parse("https://17833.live.streamtheworld.com/CRP_RIT_SC?dist=20001");
                    DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                    ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                    exoPlayerView.setPlayer(exoPlayer);
                    exoPlayer.prepare(mediaSource);
                    exoPlayer.setPlayWhenReady(true);
                    frecuenciatexto="Ritmo romantica";
                    numnotificacion=0;
                    showNotification();
                    mibotonplay.setVisibility(View.INVISIBLE);
                    mibotonpausa.setVisibility(View.INVISIBLE);
                    textpequeño.setVisibility(View.INVISIBLE);

                }else if (position == 3) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://15363.live.streamtheworld.com/RADIO_LAZONA_SC");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="La zona";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 4) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://20263.live.streamtheworld.com/CRP_PLA_SC?dist=20001");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Radio planeta";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 5) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://18253.live.streamtheworld.com/RADIO_FELICIDAD_SC");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Radio felicidad";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 6) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://18323.live.streamtheworld.com/RADIO_OXIGENO_SC");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Radio oxígeno";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 7) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://15383.live.streamtheworld.com/RADIO_CAPITAL_SC");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Radio capital";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 8) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://16693.live.streamtheworld.com/RADIO_STUDIO92_SC");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Studio 92";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 9) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://16613.live.streamtheworld.com/CRP_OAS_SC?dist=20001");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Radio Oasis";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 10) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://16693.live.streamtheworld.com/RADIO_CORAZON_SC");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Radio corazón";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 11) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://node-30.zeno.fm/6m1ba7yt3vduv?rj-ttl=5&rj-tok=AAABdoCh7_8AuEFzSC3MITh-bw");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Baladas del recuerdo";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 12) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://streamer.radio.co/s06b196587/listen");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="kpopway";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 13) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://streamingv2.shoutcast.com/radiounotacna");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Radio uno";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 14) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://18513.live.streamtheworld.com/CRP_MOD_SC?dist=20001");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Moda te mueve";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 15) {
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://18723.live.streamtheworld.com/CRP_NQ_SC?dist=20001");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Nueva Q";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }else if (position == 16) {
                // Position 16 is the last dataset entry. A tap at any position outside 0 to 16
                // matches no branch and changes nothing.
                Handler mainHandler = new Handler();
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                Uri videoURI = Uri.parse("https://18573.live.streamtheworld.com/CRP_SON_S01_SC?dist=20001");
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                MediaSource mediaSource = new ExtractorMediaSource(videoURI, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                frecuenciatexto="Sonorama";
                numnotificacion=0;
                showNotification();
                mibotonplay.setVisibility(View.INVISIBLE);
                mibotonpausa.setVisibility(View.INVISIBLE);
                textpequeño.setVisibility(View.INVISIBLE);

            }
            }
        });

    }

    /**
     * Rebuilds the whole notification on every call and also flips playback. The counter decides
     * whether a call plays or pauses, so every caller advances one shared toggle: a station tap,
     * both on-screen buttons, and the notification's play/pause broadcast. It changes view
     * visibility, so it must run on the main thread, where both the click listeners and the
     * receiver run.
     */
    public  void showNotification() {
        // Called on every notification; creating a channel whose id already exists does not add a
        // second channel.
        createNotificationChannel();

// Obtener la tarjeta de vista remota
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);

// Set Notification Content
        Intent intent = new Intent(this, MainActivity.class);
        // Tapping the notification body brings the running activity to the front, as the layout
        // tap does, instead of clearing its task and so destroying it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // FLAG_ONE_SHOT lets the tap on the notification body be delivered only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);




        // All three notification actions share one action string and differ only in the extra.
        // Extras are ignored when PendingIntents are matched, so each action uses its own request
        // code (0, 1, 2). Without that, FLAG_UPDATE_CURRENT would overwrite one action's extra
        // with another's.
        Intent playpausaIntent = new Intent("com.codinginflow.EXAMPLE_ACTION");
        // Targets this app's package so the broadcast can reach receivers registered as not
        // exported.
        playpausaIntent.setPackage(getPackageName());
        playpausaIntent.putExtra("com.codinginflow.EXTRA_TEXT", "playpausa");
        PendingIntent playpausaPendingIntent = PendingIntent.getBroadcast(this, 0, playpausaIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.notificacionplay, playpausaPendingIntent);
        // Looked up again here because this method also runs from the receiver, outside the scope
        // of onCreate's local views.
        final ImageButton mibotonpausa = findViewById(R.id.botonpausa);
        final ImageButton mibotonplay = findViewById(R.id.botonplay);

        // Alternates between play (1) and pause (2) on each call
        numnotificacion++;
        if (numnotificacion == 0){

        }else if (numnotificacion == 1){
            // State 1: the notification shows the pause icon, since its next tap will pause;
            // playback and the on-screen buttons are set to playing.
            remoteViews.setImageViewResource(R.id.notificacionplay,R.drawable.pausa48);
            playpausa = true;
            exoPlayer.setPlayWhenReady(true);
            mibotonplay.setVisibility(View.INVISIBLE);
            mibotonpausa.setVisibility(View.VISIBLE);
            remoteViews.setTextViewText(R.id.descripcion,"Reproduciendo");
        }else if (numnotificacion == 2){
            // State 2, the paused state: the notification shows the play icon, playback stops and
            // the play button appears.
            remoteViews.setImageViewResource(R.id.notificacionplay,R.drawable.play48);
            playpausa = false;
            exoPlayer.setPlayWhenReady(false);
            mibotonplay.setVisibility(View.VISIBLE);
            mibotonpausa.setVisibility(View.INVISIBLE);
            remoteViews.setTextViewText(R.id.descripcion,"Pausa");
            // Returning to 0 here is what lets the next call land on 1 again.
            numnotificacion = 0;
        }
        // Set after the branch so the title appears in every state; it is null before any station
        // has been chosen.
        remoteViews.setTextViewText(R.id.title,frecuenciatexto);

        Intent cerrarIntent = new Intent("com.codinginflow.EXAMPLE_ACTION");
        cerrarIntent.setPackage(getPackageName());
        cerrarIntent.putExtra("com.codinginflow.EXTRA_TEXT", "botoncerrar");
        // Request code 1 keeps this PendingIntent separate from the play/pause one, which has the
        // same action.
        PendingIntent cerrarPendingIntent = PendingIntent.getBroadcast(this, 1, cerrarIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.botoncerrar, cerrarPendingIntent);

        Intent abrirapp = new Intent("com.codinginflow.EXAMPLE_ACTION");
        abrirapp.setPackage(getPackageName());
        abrirapp.putExtra("com.codinginflow.EXTRA_TEXT", "layoutnotificacion");
        // Request code 2. Its receiver branch brings the running activity to the front.
        PendingIntent abrirappPendingIntent = PendingIntent.getBroadcast(this, 2, abrirapp, PendingIntent.FLAG_UPDATE_CURRENT);
        // A tap anywhere on the custom layout outside the buttons sends the open broadcast.
        remoteViews.setOnClickPendingIntent(R.id.layoutnotificacion, abrirappPendingIntent);

        // Build the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // A small icon is required; the notification cannot be posted without one.
        builder.setSmallIcon(R.drawable.radio);

        // Set Custom Content
        builder.setCustomContentView(remoteViews);
        // Priority only applies before API 26; from 26 on, the low importance of the channel
        // governs instead.
        builder.setPriority(Notification.PRIORITY_LOW);
        // Auto-cancel removes the notification when its body is tapped. The buttons in the custom
        // view send their own PendingIntents and do not trigger it.
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setStyle(new NotificationCompat.InboxStyle());
        builder.setShowWhen(false);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Same id each time, so this updates the existing notification in place.
        notificationManager.notify(notification_id, builder.build());
    }

    /**
     * Channels exist only from API 26 (O); below that the builder ignores the channel id and
     * nothing needs creating.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            // Low importance means the notification appears without sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "My Notification", importance);
            channel.setDescription("My notification description");
            // Register the channel with the system
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Routes the notification's broadcasts by the extra's value. Because onStart registers it, it
     * receives them while the activity object exists, including in the background. It runs on the
     * main thread, which showNotification needs in order to touch views.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.codinginflow.EXAMPLE_ACTION".equals(intent.getAction())
                    && "playpausa".equals(intent.getStringExtra("com.codinginflow.EXTRA_TEXT"))) {
                // Play/pause from the notification goes through the same toggle as the on-screen
                // buttons, so both stay in step.
                showNotification();
            }


            // Close: removes every notification of the app, stops listening, finishes the activity
            // and shows the home screen. Finishing leads to onDestroy, which releases the player.
            if ("com.codinginflow.EXAMPLE_ACTION".equals(intent.getAction())
                    && "botoncerrar".equals(intent.getStringExtra("com.codinginflow.EXTRA_TEXT"))) {

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
                unregisterReceiver(broadcastReceiver);
                finish();
                // The intent variable is reused for the home-screen launch. The check below then
                // sees ACTION_MAIN instead of the notification action and does nothing.
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            if ("com.codinginflow.EXAMPLE_ACTION".equals(intent.getAction())) {
                // Each extra value matches only one branch, so at most one action runs per
                // broadcast.
                if ("layoutnotificacion".equals(intent.getStringExtra("com.codinginflow.EXTRA_TEXT"))) {
                    // Brings the running activity to the front instead of starting another one.
                    startActivity(new Intent(MainActivity.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                }
            }

        }

    };

    /**
     * Registered on every start and never unregistered in onStop. Notification buttons therefore
     * keep working while the activity is in the background. The registration of an earlier start
     * is dropped first, so each broadcast is received once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Dropping any earlier registration first keeps a restart from registering the same
            // receiver twice.
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered yet on the first start
        }
        IntentFilter filter = new IntentFilter("com.codinginflow.EXAMPLE_ACTION");
        // Uses the same action string as the three notification PendingIntents, and is not
        // exported to match their package-targeted intents.
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
        // Removes the playback notification, whose buttons would otherwise outlive the receiver
        // and the player.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered by the close button of the notification
        }
        // Registered once in onCreate, so this single unregister matches it.
        unregisterReceiver(exampleBroadcastReceiver);
        // Stops the stream, which would otherwise keep playing after the activity is gone.
        exoPlayer.release();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // After teardown the home screen is shown instead of returning to whatever was below this
        // activity.
        startActivity(startMain);

    }







    /**
     * Back opens the home screen without calling super. The activity is therefore not finished and
     * the stream keeps playing, and the notification's open button or the close button lead back
     * or end it.
     */
    @Override
    public void onBackPressed() {

        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_HOME);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);

    }
}
