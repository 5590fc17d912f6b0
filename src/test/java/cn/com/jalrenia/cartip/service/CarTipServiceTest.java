/*
 * Robolectric tests of CarTipService, started through the intent that Home's start button sends.
 * setUp grants overlay drawing and fine location. feed pushes simulated GPS fixes, and the tests
 * read the results through Home's static text views and the service's tipView. Other tests change
 * the saved tip settings and send broadcasts to check that the overlay follows them live. The last
 * test sends the exit action. Every assertion follows idling of the main looper, because the
 * service's updates are posted there.
 */
package cn.com.jalrenia.cartip.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import cn.com.jalrenia.cartip.Home;
import cn.com.jalrenia.cartip.R;
import cn.com.jalrenia.cartip.util.Constant;
import cn.com.jalrenia.cartip.util.SPUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class CarTipServiceTest {
    Application app;
    LocationManager locationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // Both are granted up front, so the start path finds overlay and location permission
        // already held.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the service the way Home's start button does. */
    ServiceController<CarTipService> startFromHome() {
        Robolectric.buildActivity(Home.class).setup();
        Home.home_start_rl.performClick();
        // Robolectric records the service intent instead of running the service. The test builds
        // the service from that intent and drives create and then startCommand (flags 0, startId
        // 1) itself.
        Intent started = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(CarTipService.class, started).create().startCommand(0, 1);
    }

    void feed(float kmh, float bearing) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Location speed is in metres per second: 36 km/h becomes 10 m/s.
        location.setSpeed(kmh / 3.6f);
        location.setBearing(bearing);
        // Idling the paused looper for 2 s advances SystemClock. Each fix therefore carries an
        // elapsed-realtime stamp 2 s later than the previous one, and any tasks due in that time
        // run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // This idle runs the location callbacks posted to the main looper before the test reads
        // the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String status() {
        return Home.home_data_status_tv.getText().toString();
    }

    @Test
    public void runningServiceFeedsHomeAndStopsCleanly() {
        ServiceController<CarTipService> controller = startFromHome();
        CarTipService service = controller.get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(service.tipView.isAttachedToWindow());

        feed(36, 90);
        assertEquals("36 km/h", Home.home_data_speed_tv.getText().toString());
        assertEquals("90 °", Home.home_data_compass_tv.getText().toString());
        assertEquals(app.getString(R.string.gps), Home.home_data_provider_tv.getText().toString());

        GnssStatus.Builder gnss = new GnssStatus.Builder();
        for (int i = 0; i < 12; i++) {
            // Twelve GPS satellites, all used in the fix (i < 12 always holds), at 30 dB-Hz,
            // elevation 10 and azimuth 10.
            gnss.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, 30, 10, 10, false, false, i < 12, false, 0, false, 0);
        }
        shadowOf(locationManager).simulateGnssStatus(gnss.build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.medium), Home.home_data_satellite_tv.getText().toString());

        // Destroying the service must detach the overlay and remove its GPS location request.
        controller.destroy();
        assertFalse(service.tipView.isAttachedToWindow());
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void statusFollowsTheChangeOfSpeedAndBearing() {
        startFromHome();
        // Trace of the fixes: 0 km/h, then 0→30, then 30→31 while the bearing moves 0→5, then
        // 31→20. Next the bearing goes 5→350, a 15° turn left across north, and then 350→30, a 40°
        // turn right across north.
        feed(0, 0);
        assertEquals(app.getString(R.string.status_stop), status());
        feed(30, 0);
        assertEquals(app.getString(R.string.status_top), status());
        feed(31, 5);
        assertEquals(app.getString(R.string.status_uniform_speed), status());
        feed(20, 5);
        assertEquals(app.getString(R.string.status_bottom), status());
        feed(20, 350);
        assertEquals(app.getString(R.string.status_left), status());
        feed(20, 30);
        assertEquals(app.getString(R.string.status_right), status());
    }

    @Test
    public void tipsFollowTheSavedSettingsLive() {
        CarTipService service = startFromHome().get();
        View ball = service.tipView.findViewById(R.id.ball_rl_1);
        // Before any setting is saved, the tint is opaque black.
        assertEquals(0xFF000000, ball.getBackgroundTintList().getDefaultColor());

        SPUtil.setTipColor(app, 0xFF00FF00);
        app.sendBroadcast(new Intent(Constant.BROADCAST_INTNET_TIP_COLOR));
        // These two settings are saved without a broadcast. They are still expected to be applied
        // once the looper has run two STEP_MS steps.
        SPUtil.setTipCountReduce(app, true);
        SPUtil.setTipSizeIncrease(app, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CarTipService.STEP_MS * 2));
        assertEquals(0xFF00FF00, ball.getBackgroundTintList().getDefaultColor());
        assertEquals(View.GONE, service.tipView.findViewById(R.id.ball_rl_10).getVisibility());
        assertEquals(View.GONE, service.tipView.findViewById(R.id.ball_rl_9).getVisibility());
        assertEquals(1.2f, ball.getScaleX(), 0.001f);

        // This broadcast alone, with the saved count-reduce flag still true, is expected to bring
        // ball 10 back.
        app.sendBroadcast(new Intent(Constant.BROADCAST_INTNET_TIP_COUNT_REDUCE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, service.tipView.findViewById(R.id.ball_rl_10).getVisibility());
    }

    @Test
    public void exitActionStopsTheServiceAndResetsHome() {
        CarTipService service = startFromHome().get();
        // setPackage makes the broadcast explicit to this app. The service is then expected to
        // stop itself and Home's button to read start again.
        app.sendBroadcast(new Intent(CarTipService.ACTION_EXIT).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(app.getString(R.string.start), Home.home_start.getText().toString());
    }
}
