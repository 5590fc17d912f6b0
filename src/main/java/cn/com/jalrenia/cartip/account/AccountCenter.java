package cn.com.jalrenia.cartip.account;

import androidx.appcompat.app.AppCompatActivity;

public class AccountCenter extends AppCompatActivity {
}
