package com.standin.billing;

// Stand-in for the billing service, which is not rebuilt here: every purchase answers unpaid.
// Only a test's own call to setPaidForTest makes it answer paid.

import android.content.Context;

public class Billing {

    public interface Callback {
        void onResult(boolean paid);
    }

    private static boolean paid;

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public static void pay(Context context, String productId, Callback callback) {
        callback.onResult(paid);
    }
}
