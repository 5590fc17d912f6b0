package cn.com.jalrenia.cartip.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CarTipService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
