package com.ixvoro.ringtone.maker.police.siren.ringtones;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class About_Us extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
    }
}
