package com.valdesekamdem.library.mdtoast;

// Stand-in for the MDToast library (com.valdesekamdem.library.mdtoast), which no registry serves:
// a toast whose type (info, success, warning, error) colours it. Only the calls this app makes.

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class MDToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    private static final int[] TYPE_COLORS = {Color.parseColor("#3F51B5"), Color.parseColor("#388E3C"),
            Color.parseColor("#F57C00"), Color.parseColor("#D32F2F")};

    private final Toast toast;

    private MDToast(Toast toast) {
        this.toast = toast;
    }

    /** type: 0 info, 1 success, 2 warning, 3 error. */
    public static MDToast makeText(Context context, String message, int duration, int type) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(TYPE_COLORS[type]);
        text.setPadding(32, 16, 32, 16);
        toast.setView(text);
        return new MDToast(toast);
    }

    public void show() {
        toast.show();
    }
}
