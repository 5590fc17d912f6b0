/*
 * Checks Help's WebView screen: it loads the help_url extra and mirrors page progress in its bar
 * until 100 hides it. The back key steps back through page history before it finishes the
 * activity.
 */
package cn.com.jalrenia.cartip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void loadsTheUrlHidesProgressAtHundredAndBackStepsThroughHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Help.class).putExtra("help_url", "http://localhost:1337/app/help.html");
        Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
        assertEquals("http://localhost:1337/app/help.html", shadowOf(help.help_webview).getLastLoadedUrl());

        // The test calls the registered WebChromeClient directly. At 40 the bar stays visible and
        // shows 40, while 100 sets it to GONE.
        shadowOf(help.help_webview).getWebChromeClient().onProgressChanged(help.help_webview, 40);
        assertEquals(View.VISIBLE, help.help_progressBar.getVisibility());
        assertEquals(40, help.help_progressBar.getProgress());
        shadowOf(help.help_webview).getWebChromeClient().onProgressChanged(help.help_webview, 100);
        assertEquals(View.GONE, help.help_progressBar.getVisibility());

        // While history can go back, the back key calls goBack once and the activity stays. With
        // no history, the same key finishes it.
        shadowOf(help.help_webview).setCanGoBack(true);
        help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(help.help_webview).getGoBackInvocations());
        assertFalse(help.isFinishing());

        shadowOf(help.help_webview).setCanGoBack(false);
        help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(help.isFinishing());
    }
}
