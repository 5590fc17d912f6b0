package com.standin.signin;

// Stand-in for the sign-in service, which is not rebuilt here. Like the real service's callback,
// it answers with a broadcast to the app: the identity of this device (made once and kept) and a
// nickname.

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public class SignIn {
    public static final String ACTION_SIGNED_IN = "com.standin.signin.SIGNED_IN";
    public static final String EXTRA_OPEN_ID = "openid";
    public static final String EXTRA_NICKNAME = "nickname";

    public static void signIn(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("standin_signin", Context.MODE_PRIVATE);
        String openId = prefs.getString(EXTRA_OPEN_ID, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString();
            prefs.edit().putString(EXTRA_OPEN_ID, openId).apply();
        }
        context.sendBroadcast(new Intent(ACTION_SIGNED_IN).setPackage(context.getPackageName())
                .putExtra(EXTRA_OPEN_ID, openId).putExtra(EXTRA_NICKNAME, Build.MODEL));
    }
}
