/*
 * Shows a share screen built from a data-bound layout: a toolbar with an up arrow, a vertical list
 * that ShareAdapter fills, and a "more" row that opens the system chooser. ShareAdapter receives
 * this activity and handles taps on list rows itself. The up arrow reaches onBackPressed through
 * onOptionsItemSelected.
 */
package com.solbevo.vpn.free.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.adapter.ShareAdapter;
import com.solbevo.vpn.free.databinding.AppsListBindingBase;

/**
 * Shares the app: a button for each installed app that ShareAdapter lists, and "more" for any
 * other app through the system's share sheet.
 */
public class Share extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppsListBindingBase binding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // An empty title blanks the bar's own title, so only toolbarTitleText shows a title.
        actionBar.setTitle("");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding.toolbarTitleText.setTypeface(Application.regularTypeface);
        binding.scanText.setTypeface(Application.regularTypeface);
        binding.moreText.setTypeface(Application.regularTypeface);
        binding.appsList.setLayoutManager(new LinearLayoutManager(this));
        binding.appsList.setAdapter(new ShareAdapter(this));
        binding.moreLayout.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The text is the share_message format with this app's package name as its argument,
            // the same text a list row sends.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message, getPackageName()));
            intent.setType("text/plain");
            // createChooser wraps the send intent so the user always picks the target, and the
            // share string titles the sheet.
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; every other item goes to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
