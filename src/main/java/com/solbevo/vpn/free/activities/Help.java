/*
 * Shows the help list with a close button and a link onward to the tickets screen, loading a
 * banner ad when auto selection is off.
 */
package com.solbevo.vpn.free.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.adapter.HelpAdapter;
import com.solbevo.vpn.free.databinding.CloseListBindingBase;

public class Help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloseListBindingBase binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
        // The ad view is shown and loaded only when Application.autoSelectionEnabled is false.
        if (!Application.autoSelectionEnabled) {
            binding.adView.setVisibility(View.VISIBLE);
            binding.adView.loadAd(new AdRequest.Builder().build());
        }
        binding.label.setTypeface(Application.boldTypeface);
        binding.more.setTypeface(Application.regularTypeface);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setHasFixedSize(true);
        binding.list.setAdapter(new HelpAdapter(this));
        // Opening the tickets screen also finishes this one, so going back from there does not
        // return to help.
        binding.more.setOnClickListener(v -> {
            startActivity(new Intent(Help.this, Tickets.class));
            finish();
        });
        binding.close.setOnClickListener(v -> finish());
    }
}
