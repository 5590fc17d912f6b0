/*
 * Drives Feedback's submit button through its checks in order: network, then content, then phone.
 * Each failure's message appears in feedback_error until all three pass and the success message
 * shows.
 */
package cn.com.jalrenia.cartip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void checksNetworkThenContentThenPhoneAndShowsTheFirstFailure() {
        Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
        TextView error = feedback.findViewById(R.id.feedback_error);
        ConnectivityManager connectivity = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The connected network is kept so it can be restored after clearing it simulates being
        // offline.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        feedback.findViewById(R.id.feedback_commit).performClick();
        assertEquals(feedback.getString(R.string.feedback_newwork_error), error.getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        feedback.findViewById(R.id.feedback_commit).performClick();
        // With the network back but the content still empty, the content message replaces the
        // network one.
        assertEquals(feedback.getString(R.string.feedback_content_null), error.getText().toString());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("tips move too fast");
        feedback.findViewById(R.id.feedback_commit).performClick();
        // Content is filled but the phone is empty, so the phone check is the one that now fails.
        assertEquals(feedback.getString(R.string.feedback_phone_null), error.getText().toString());

        ((EditText) feedback.findViewById(R.id.feedback_phone)).setText("13800000000");
        feedback.findViewById(R.id.feedback_commit).performClick();
        // Once all three checks pass, feedback_error shows the success text.
        assertEquals(feedback.getString(R.string.feedback_submit_success), error.getText().toString());
    }
}
