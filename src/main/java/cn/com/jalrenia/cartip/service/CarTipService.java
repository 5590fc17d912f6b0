/*
 * Runs in the foreground, drawing the ten tips listed in BALLS in a full-screen overlay and moving
 * them against the car's motion. Location fixes are requested every second. onLocation compares
 * each fix with the previous one, picks a status, animates the tips and broadcasts status, speed,
 * bearing and provider. The GNSS callback broadcasts how many satellites were used. A receiver
 * handles exit and settings changes, and a self-reposting runnable slowly hides and enlarges tips.
 * These callbacks all run on the main thread, so tipCount, tipScale and lastLocation are shared
 * without locking.
 */
package cn.com.jalrenia.cartip.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.PixelFormat;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import cn.com.jalrenia.cartip.ApiCompat;
import cn.com.jalrenia.cartip.R;
import cn.com.jalrenia.cartip.util.Constant;
import cn.com.jalrenia.cartip.util.SPUtil;

/**
 * Foreground service: follows location and satellites, broadcasts the live data Home shows, and
 * draws the tips in an overlay that moves against the car's motion.
 */
public class CarTipService extends Service {
    public static final String CHANNEL_ID = "cartip";
    public static final String ACTION_EXIT = "cn.com.jalrenia.cartip.EXIT";
    /**
     * Must be nonzero, because startForeground rejects id 0.
     */
    static final int NOTIFICATION_ID = 1;
    // Under this speed the car counts as stopped.
    static final float STOP_KMH = 1;
    // A bearing change of at least this many degrees between two updates is a turn.
    static final float TURN_DEGREES = 15;
    // A speed change of at least this many km/h between two updates speeds up or slows down.
    static final float SPEED_CHANGE_KMH = 3;
    // The tips move at most this many pixels away from their place.
    static final float MAX_SHIFT = 120;
    // How often the count and size switches take their next step.
    static final long STEP_MS = 30000;
    /**
     * MAX_TIPS equals the ten ids in BALLS. MIN_TIPS is the floor for the count step and MAX_SCALE
     * the cap for the size step.
     */
    static final int MAX_TIPS = 10;
    static final int MIN_TIPS = 2;
    static final float MAX_SCALE = 2f;

    /**
     * The order matters: drawTips shows the first tipCount of these, so ball 10 is the first to
     * disappear as the count drops.
     */
    static final int[] BALLS = {R.id.ball_rl_1, R.id.ball_rl_2, R.id.ball_rl_3, R.id.ball_rl_4, R.id.ball_rl_5,
            R.id.ball_rl_6, R.id.ball_rl_7, R.id.ball_rl_8, R.id.ball_rl_9, R.id.ball_rl_10};

    LocationManager locationManager;
    WindowManager windowManager;
    View tipView;
    /**
     * The step runnable and the GNSS callback run through this main-looper handler. Location
     * updates also use the main looper.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The previous fix. It is null until the first one arrives, which makes the first turn and
     * speed change zero.
     */
    Location lastLocation;
    int tipCount = MAX_TIPS;
    float tipScale = 1f;

    final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }
    };

    final GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            // Counts only the satellites used in the current fix, not every visible one.
            int used = 0;
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    used++;
                }
            }
            sendBroadcast(new Intent(Constant.BROADCAST_INTNET_SATELLITE).putExtra("usedSatelliteCount", used));
        }

        @Override
        public void onStopped() {
            // When GNSS stops, listeners get a count of 0.
            sendBroadcast(new Intent(Constant.BROADCAST_INTNET_SATELLITE).putExtra("usedSatelliteCount", 0));
        }
    };

    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_EXIT.equals(action)) {
                // Listeners get an exit status before the service stops itself. onDestroy then
                // releases the overlay and the location updates.
                sendBroadcast(new Intent(Constant.BROADCAST_INTNET_STATUS).putExtra("status", "exit"));
                stopSelf();
                return;
            }
            // These two actions restart their ramp from the full count or the normal size. Colour
            // and icon actions only redraw, since drawTips reads the saved values each time.
            if (Constant.BROADCAST_INTNET_TIP_COUNT_REDUCE.equals(action)) {
                tipCount = MAX_TIPS;
            } else if (Constant.BROADCAST_INTNET_TIP_SIZE_INCREASE.equals(action)) {
                tipScale = 1f;
            }
            drawTips();
        }
    };

    final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Every 30 s the count drops by one while its switch is on, so from 10 it reaches 2
            // after 8 steps, 4 minutes. The scale grows by 0.1 up to 2, so it takes about 10
            // steps, 5 minutes.
            if (SPUtil.getTipCountReduce(CarTipService.this) && tipCount > MIN_TIPS) {
                tipCount--;
            }
            if (SPUtil.getTipSizeIncrease(CarTipService.this) && tipScale < MAX_SCALE) {
                tipScale = Math.min(MAX_SCALE, tipScale + 0.1f);
            }
            drawTips();
            // Reposts itself, so only the removeCallbacks in onDestroy stops it.
            handler.postDelayed(this, STEP_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Goes foreground first, before the overlay and location work.
        startForeground(NOTIFICATION_ID, buildNotification());

        IntentFilter filter = new IntentFilter(ACTION_EXIT);
        filter.addAction(Constant.BROADCAST_INTNET_TIP_COLOR);
        filter.addAction(Constant.BROADCAST_INTNET_TIP_ICON);
        filter.addAction(Constant.BROADCAST_INTNET_TIP_COUNT_REDUCE);
        filter.addAction(Constant.BROADCAST_INTNET_TIP_SIZE_INCREASE);
        ApiCompat.registerReceiver(this, receiver, filter, Context.RECEIVER_NOT_EXPORTED);

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A full-screen translucent overlay that takes no touches or focus, so the apps underneath
        // stay usable. The cutout setting below lets it extend into short-edge cutouts.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        ApiCompat.setLayoutInDisplayCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        // Inflated without a parent because the window manager becomes its parent.
        tipView = LayoutInflater.from(this).inflate(R.layout.cartip_view, null);
        windowManager.addView(tipView, params);
        // The tips are drawn before location starts, since onLocation animates the views of
        // tipView.
        drawTips();

        startLocation();
        handler.postDelayed(step, STEP_MS);
    }

    @SuppressLint("MissingPermission")
    void startLocation() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Updates come at most once a second, and minimum distance 0 keeps fixes coming while
        // parked. Callbacks are delivered on the main looper.
        locationManager.requestLocationUpdates(SPUtil.getLocationProvider(this), 1000, 0, locationListener, Looper.getMainLooper());
        locationManager.registerGnssStatusCallback(gnssCallback, handler);
        // Reports the chosen provider at once, before the first fix arrives.
        sendBroadcast(new Intent(Constant.BROADCAST_INTNET_PROVIDER).putExtra("provider", providerName(SPUtil.getLocationProvider(this))));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service after killing it. All setup lives in onCreate.
        return START_NOT_STICKY;
    }

    Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Low importance. Creating the channel again with the same values on each start does
        // nothing.
        manager.createNotificationChannel(ApiCompat.createNotificationChannel(CHANNEL_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.notif_widget_view);
        views.setTextViewText(R.id.notif_widget_title, getString(R.string.app_name));
        views.setTextViewText(R.id.notif_widget_content, getString(R.string.running));
        // The exit intent is limited to this package, which lets it reach the receiver registered
        // as not exported.
        PendingIntent exit = PendingIntent.getBroadcast(this, 0,
                new Intent(ACTION_EXIT).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.notif_widget_exit_rl, exit);
        return new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.tip)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.running))
                .setCustomContentView(views)
                .setOngoing(true)
                .build();
    }

    void onLocation(Location location) {
        // Speed is in m/s, and times 3.6 gives km/h: 5 m/s is 18 km/h.
        float kmh = location.getSpeed() * 3.6f;
        float dx = 0;
        float dy = 0;
        String status;
        // Below 1 km/h both shifts stay 0, so the tips glide back to their place.
        if (kmh < STOP_KMH) {
            status = getString(R.string.status_stop);
        } else {
            float turn = lastLocation == null ? 0 : turnDegrees(lastLocation.getBearing(), location.getBearing());
            float speedChange = lastLocation == null ? 0 : kmh - lastLocation.getSpeed() * 3.6f;
            // A turn takes precedence over a speed change. A right turn of 20 degrees moves the
            // tips 80 px left. Speeding up by 6 km/h moves them 24 px down (positive y), and
            // slowing down moves them up.
            if (turn >= TURN_DEGREES) {
                status = getString(R.string.status_right);
                dx = -shift(turn);
            } else if (turn <= -TURN_DEGREES) {
                status = getString(R.string.status_left);
                dx = shift(-turn);
            } else if (speedChange >= SPEED_CHANGE_KMH) {
                status = getString(R.string.status_top);
                dy = shift(speedChange);
            } else if (speedChange <= -SPEED_CHANGE_KMH) {
                status = getString(R.string.status_bottom);
                dy = -shift(-speedChange);
            } else {
                status = getString(R.string.status_uniform_speed);
            }
        }
        // Stored even when stopped, so each comparison is with the fix just before.
        lastLocation = location;
        moveTips(dx, dy);
        sendBroadcast(new Intent(Constant.BROADCAST_INTNET_STATUS).putExtra("status", status));
        // Speed and bearing are rounded to whole numbers before broadcasting.
        sendBroadcast(new Intent(Constant.BROADCAST_INTNET_SPEED).putExtra("speed", Math.round(kmh)));
        sendBroadcast(new Intent(Constant.BROADCAST_INTNET_COMPASS).putExtra("compass", Math.round(location.getBearing())));
        sendBroadcast(new Intent(Constant.BROADCAST_INTNET_PROVIDER).putExtra("provider", providerName(location.getProvider())));
    }

    /** The change from one bearing to the next, in (-180, 180]: positive turns right. */
    static float turnDegrees(float from, float to) {
        // Java's % keeps the sign of to - from, so the raw value lies in (-360, 360) and needs one
        // fold. From 350 to 10 gives -340, plus 360 is 20, a right turn. From 10 to 350 gives 340,
        // minus 360 is -20.
        float turn = (to - from) % 360;
        if (turn > 180) {
            turn -= 360;
        } else if (turn <= -180) {
            turn += 360;
        }
        return turn;
    }

    /**
     * 4 px for each degree or km/h, capped at MAX_SHIFT: 15 degrees gives 60 px, and 30 or more
     * gives 120.
     */
    static float shift(float amount) {
        return Math.min(MAX_SHIFT, amount * 4);
    }

    String providerName(String provider) {
        // Any provider other than GPS is labelled as network.
        return getString(LocationManager.GPS_PROVIDER.equals(provider) ? R.string.gps : R.string.network);
    }

    /**
     * The translations are absolute offsets from the tips' own place, not added steps. Each fix
     * animates toward its own offset over 800 ms.
     */
    void moveTips(float dx, float dy) {
        for (int id : BALLS) {
            tipView.findViewById(id).animate().translationX(dx).translationY(dy).setDuration(800);
        }
    }

    /** Shows tipCount tips in the saved icon and colour at the current scale. */
    void drawTips() {
        // The icon is looked up by name from the saved icon value. If no drawable has that name,
        // getIdentifier returns 0, and a background resource of 0 removes the background.
        int icon = getResources().getIdentifier("tip_icon_" + SPUtil.getTipIcon(this), "drawable", getPackageName());
        ColorStateList color = ColorStateList.valueOf(SPUtil.getTipColor(this));
        for (int i = 0; i < BALLS.length; i++) {
            View ball = tipView.findViewById(BALLS[i]);
            ball.setBackgroundResource(icon);
            ball.setBackgroundTintList(color);
            ball.setScaleX(tipScale);
            ball.setScaleY(tipScale);
            // Hidden tips are GONE. Every ball still gets the icon, tint and scale, so it is up to
            // date when shown again.
            ball.setVisibility(i < tipCount ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The step is removed first so it cannot redraw after the overlay is removed. The rest
        // undoes onCreate and startLocation.
        handler.removeCallbacks(step);
        locationManager.removeUpdates(locationListener);
        locationManager.unregisterGnssStatusCallback(gnssCallback);
        ApiCompat.stopCallback(gnssCallback);
        unregisterReceiver(receiver);
        windowManager.removeView(tipView);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
