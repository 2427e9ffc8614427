package com.ixvoro.ringtone.maker.police.siren.ringtones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.RingtoneRepository;
import unnamed.SongRepository;

public class Main_Activity extends AppCompatActivity {
    public SongRepository songRepository;
    public ListView listView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.songRepository = new SongRepository(this);
        RingtoneRepository.ringtones = this.songRepository.getRingtonesByCategory("1");
        // insertDefaultRingtones adds a full set on every call, so only an empty table gets it.
        if (RingtoneRepository.ringtones.isEmpty()) {
            this.songRepository.insertDefaultRingtones();
            RingtoneRepository.ringtones = this.songRepository.getRingtonesByCategory("1");
        }
        this.listView = (ListView) findViewById(R.id.list);
        this.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.songRepository.getShowNamesByCategory("1")));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                Main_Activity.this.startActivity(new Intent(Main_Activity.this, Ringtone_DetailsActivity.class).putExtra("position", i));
            }
        });
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Main_Activity.this.startActivity(new Intent(Main_Activity.this, Setting_Activity.class));
            }
        });
    }
}
