/*
 * Robolectric tests of Home, driven through its static view fields, covering: the permission panel
 * and its dialogs, starting and stopping CarTipService, the paid-feature trials that send non-VIP
 * users to AccountCenter, tip colour, icon and switch settings with their broadcasts, live ride
 * data from broadcasts, and the update check against the app server. Helpers set the notification,
 * overlay and location grants, the VIP flag and the manifest channel. Several tests idle the main
 * looper so posted work runs before asserting.
 */
package cn.com.jalrenia.cartip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.jalrenia.cartip.account.AccountCenter;
import cn.com.jalrenia.cartip.adapter.TipIconAdapter;
import cn.com.jalrenia.cartip.service.CarTipService;
import cn.com.jalrenia.cartip.util.Constant;
import cn.com.jalrenia.cartip.util.SPUtil;
import cn.com.jalrenia.cartip.util.T;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    Home launch() {
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    /**
     * Sets whether the shadow NotificationManager reports notifications as enabled.
     */
    void notifications(boolean enabled) {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(enabled);
    }

    /**
     * Runs everything queued on the main looper, such as delivered broadcasts and dialog
     * callbacks.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Grants the three things the permission panel checks: notifications, drawing over other apps
     * and fine location.
     */
    void grantAll() {
        notifications(true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Home's onResume stores IS_VIP "true" when nobody is signed in; a trial needs a non-VIP. */
    void nonVip() {
        T.putSP(app, "IS_VIP", "is_vip", "false");
    }

    Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void permissionPanelShowsMissingOnesAndTogglesOpenTheirDialogs() {
        notifications(true);
        Home home = launch();
        // Notifications are enabled but overlay and location are not, so the panel shows exactly
        // those two rows.
        assertEquals(View.VISIBLE, Home.home_permission_ll.getVisibility());
        assertEquals(View.VISIBLE, Home.home_overlay_ll.getVisibility());
        assertEquals(View.VISIBLE, Home.home_gps_ll.getVisibility());
        assertEquals(View.GONE, Home.home_notif_ll.getVisibility());

        Home.home_toggle_overlay.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_yes in the overlay dialog leads to the system overlay-permission settings screen.
        dialog.findViewById(cn.carbs.android.library.R.id.btn_yes).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextActivity().getAction());

        Home.home_toggle_gps.performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.carbs.android.library.R.id.btn_yes).performClick();
        // The location dialog's yes button asks for a runtime permission instead of opening
        // settings.
        assertNotNull(shadowOf(home).getLastRequestedPermission());

        grantAll();
        Home.home_toggle_notif.performClick();
        // Even when the notification dialog is dismissed with no, the panel hides once queued work
        // runs, now that every grant is in place.
        ShadowDialog.getLatestDialog().findViewById(cn.carbs.android.library.R.id.btn_no).performClick();
        idle();
        assertEquals(View.GONE, Home.home_permission_ll.getVisibility());
    }

    @Test
    public void startNeedsPermissionsThenStartsAndStopsTheService() {
        launch();
        Home.home_start_rl.performClick();
        // Without the grants, a start click only shows the permission_error toast and starts no
        // service.
        assertEquals(app.getString(R.string.permission_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedService());

        grantAll();
        // Home is launched again after granting, and this time the click starts CarTipService and
        // relabels the button stop.
        Home home = launch();
        Home.home_start_rl.performClick();
        assertEquals(CarTipService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(app.getString(R.string.stop), Home.home_start.getText().toString());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CarTipService.class);
        // Registering CarTipService as running makes the next click stop it and relabel the button
        // start.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        Home.home_start_rl.performClick();
        assertEquals(CarTipService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(app.getString(R.string.start), Home.home_start.getText().toString());
    }

    @Test
    public void startTrialOfFourSendsNonVipToAccountCenter() {
        grantAll();
        launch();
        // nonVip is called after launch so that Home's onResume cannot overwrite it. With
        // IS_FORCE_PAY true, a non-VIP user gets four starts.
        nonVip();
        T.putSP(app, "IS_FORCE_PAY", "is_force_pay", "true");
        for (int i = 0; i < 4; i++) {
            Home.home_start_rl.performClick();
            assertNotNull(shadowOf(app).getNextStartedService());
            // Resetting the label makes each click count as a start instead of a stop.
            Home.home_start.setText(R.string.start);
        }
        Home.home_start_rl.performClick();
        // The fifth start starts nothing and sends the user to AccountCenter with the start
        // trial-over toast.
        assertEquals(null, shadowOf(app).getNextStartedService());
        assertEquals(AccountCenter.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.try_over_toast_tip_start), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colourDialogSavesTintsAndBroadcastsAndDefaultResetsToBlack() {
        launch();
        nonVip();
        Home.home_color.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the colour dialog sends TIP_COLOR, the first broadcast recorded in this test.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Constant.BROADCAST_INTNET_TIP_COLOR, shadowOf(app).getBroadcastIntents().get(0).getAction());

        SPUtil.setTipColor(app, 0xFFFF0000);
        Home.home_color.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0xFF000000, SPUtil.getTipColor(app));
        assertEquals(0xFF000000, Home.home_color.getImageTintList().getDefaultColor());

        Home.home_color.performClick();
        // The third colour click goes to AccountCenter instead of opening a dialog, and shows the
        // colour trial-over toast.
        assertEquals(AccountCenter.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.try_over_toast_tip_color), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipIconPanelSelectsSavesShowsAndBroadcasts() {
        launch();
        Home.home_tip_icon.performClick();
        // Opening the panel makes dialog_tip_icon_view clickable, and closing it clears that
        // again.
        assertTrue(Home.dialog_tip_icon_view.isClickable());
        assertEquals(16, Home.dialog_tip_icon_rcv.getAdapter().getItemCount());
        // Measuring and laying out the list makes its item views exist, so getChildAt(3) can be
        // clicked. The second layout, after idle, lets the items show the new selection.
        Home.dialog_tip_icon_rcv.measure(0, 0);
        Home.dialog_tip_icon_rcv.layout(0, 0, 1000, 2000);
        Home.dialog_tip_icon_rcv.getChildAt(3).performClick();
        idle();
        Home.dialog_tip_icon_rcv.layout(0, 0, 1000, 2000);
        // Choosing item 3 saves TipIconAdapter.icons[3], marks that item selected, shows the
        // flower drawable on Home and sends TIP_ICON.
        assertEquals(TipIconAdapter.icons[3], SPUtil.getTipIcon(app));
        assertEquals(View.VISIBLE, Home.dialog_tip_icon_rcv.getChildAt(3).findViewById(R.id.dialog_tip_icon_item_select).getVisibility());
        assertEquals(R.drawable.tip_icon_flower, shadowOf(Home.home_tip_icon.getDrawable()).getCreatedFromResId());
        assertEquals(Constant.BROADCAST_INTNET_TIP_ICON, shadowOf(app).getBroadcastIntents().get(0).getAction());

        Home.self.findViewById(R.id.dialog_tip_icon_close).performClick();
        assertFalse(Home.dialog_tip_icon_view.isClickable());
    }

    @Test
    public void switchesSaveBroadcastAndKeepTheirTrialOfOne() {
        launch();
        nonVip();
        Home.home_toggle_count_reduce.performClick();
        // For a non-VIP user the switch turns on, then off, and the third click leaves it off and
        // opens AccountCenter.
        assertTrue(SPUtil.getTipCountReduce(app));
        assertEquals(R.drawable.on_button, shadowOf(Home.home_toggle_count_reduce.getDrawable()).getCreatedFromResId());
        Home.home_toggle_count_reduce.performClick();
        assertFalse(SPUtil.getTipCountReduce(app));
        assertEquals(R.drawable.off_button, shadowOf(Home.home_toggle_count_reduce.getDrawable()).getCreatedFromResId());
        Home.home_toggle_count_reduce.performClick();
        assertFalse(SPUtil.getTipCountReduce(app));
        assertEquals(AccountCenter.class.getName(), nextActivity().getComponent().getClassName());

        // The size switch still turns on, so it is not blocked by the count switch having run out.
        Home.home_toggle_size_increase.performClick();
        assertTrue(SPUtil.getTipSizeIncrease(app));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(Constant.BROADCAST_INTNET_TIP_COUNT_REDUCE, sent.get(0).getAction());
        // Of the broadcasts recorded, the first is COUNT_REDUCE and the latest is SIZE_INCREASE.
        assertEquals(Constant.BROADCAST_INTNET_TIP_SIZE_INCREASE, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void liveDataBroadcastsShowOnHome() {
        launch();
        app.sendBroadcast(new Intent(Constant.BROADCAST_INTNET_SPEED).putExtra("speed", 42));
        app.sendBroadcast(new Intent(Constant.BROADCAST_INTNET_COMPASS).putExtra("compass", 90));
        app.sendBroadcast(new Intent(Constant.BROADCAST_INTNET_STATUS).putExtra("status", "匀速"));
        app.sendBroadcast(new Intent(Constant.BROADCAST_INTNET_PROVIDER).putExtra("provider", "GPS"));
        idle();
        // Speed shows with a km/h suffix and compass with a degree sign, while status and provider
        // strings show as sent.
        assertEquals("42 km/h", Home.home_data_speed_tv.getText().toString());
        assertEquals("90 °", Home.home_data_compass_tv.getText().toString());
        assertEquals("匀速", Home.home_data_status_tv.getText().toString());
        assertEquals("GPS", Home.home_data_provider_tv.getText().toString());

        // Pairs of usedSatelliteCount and the label Home must show: 0 is none, 10 is weak, 11 and
        // 20 are medium, and 21 is strong.
        int[][] bands = {{0, R.string.none}, {10, R.string.weak}, {11, R.string.medium}, {20, R.string.medium}, {21, R.string.strong}};
        for (int[] band : bands) {
            app.sendBroadcast(new Intent(Constant.BROADCAST_INTNET_SATELLITE).putExtra("usedSatelliteCount", band[0]));
            idle();
            assertEquals(app.getString(band[1]), Home.home_data_satellite_tv.getText().toString());
        }

        Home.home_start.setText(R.string.stop);
        // A status of exit turns a stop button back to start.
        app.sendBroadcast(new Intent(Constant.BROADCAST_INTNET_STATUS).putExtra("status", "exit"));
        idle();
        assertEquals(app.getString(R.string.start), Home.home_start.getText().toString());
    }

    /**
     * Writes UMENG_CHANNEL into the installed package's meta-data, which is the value T.getChannel
     * reads.
     */
    void channel(String channel) throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
    }

    @Test
    public void updateCheckStoresServerValuesAndOffersTheNewVersion() throws Exception {
        channel("huawei");
        launch();
        Dialog[] dialog = new Dialog[1];
        // The update dialog appears only after the server's reply, so the test waits for it before
        // checking the stored values.
        Wait.until(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null);
        // The reply for this channel fills MONEY_SERVER_ID, PID, IS_FORCE_PAY, AD and CHANNEL, the
        // last holding the download page address.
        assertEquals("vip_huawei", T.getSP(app, "MONEY_SERVER_ID", "money_server_id", ""));
        assertEquals("pid_huawei", T.getSP(app, "PID", "pid", ""));
        assertEquals("true", T.getSP(app, "IS_FORCE_PAY", "is_force_pay", ""));
        assertEquals("true", T.getSP(app, "AD", "ad", ""));
        String web = T.getSP(app, "CHANNEL", "channel", "");
        assertEquals("http://localhost:1337/app/download.html", web);
        TextView text = dialog[0].findViewById(R.id.dialog_update_txt);
        // The dialog text ends with the offered version.
        assertTrue(text.getText().toString().endsWith("2.0"));
        // In this dialog, btn_no is the button that opens the download page, as an ACTION_VIEW
        // intent on the CHANNEL address.
        dialog[0].findViewById(cn.carbs.android.library.R.id.btn_no).performClick();
        Intent page = nextActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(web, page.getDataString());
        // Quits the looper behind the dialog's handler so its message loop ends with the test.
        Looper looper = ((android.os.Handler) ReflectionHelpers.getField(dialog[0], "mHandler")).getLooper();
        looper.quitSafely();
    }

    @Test
    public void noAdValueEqualToTheVersionTurnsAdsOffAndNoUpdateIsOffered() throws Exception {
        channel("oppo");
        // AD starts true so that the reply for this channel visibly turns it false, and no update
        // dialog follows.
        T.putSP(app, "AD", "ad", "true");
        launch();
        // PID being set for this channel shows that the reply has been handled.
        Wait.until(() -> T.getSP(app, "PID", "pid", "").equals("pid_oppo"));
        assertEquals("false", T.getSP(app, "AD", "ad", ""));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
