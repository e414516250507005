package com.solbevo.vpn.free.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.databinding.SettingsBindingBase;

public class Settings extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflate the layout
		final SettingsBindingBase binding = DataBindingUtil.setContentView(this,
				R.layout.activity_settings);

		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		// The toolbar title and home button are set up only when getSupportActionBar() returned an
		// action bar.
		if (actionBar != null) {
			actionBar.setTitle("");
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// Every piece of text on this screen uses the shared regular typeface.
		binding.toolbarTitleText.setTypeface(Application.regularTypeface);
		binding.notificationsSwitch.setTypeface(Application.regularTypeface);
		binding.vibrateSwitch.setTypeface(Application.regularTypeface);
		binding.resetButton.setTypeface(Application.regularTypeface);

		// Switch the settings toggle buttons to the saved states
		binding.notificationsSwitch.setChecked(Application.prefs.getBoolean("show_notification", true));
		// Both settings default to true when never saved, which matches what the reset button
		// restores.
		binding.vibrateSwitch.setChecked(Application.prefs.getBoolean("vibrate_on_connect", true));

		// When the notification switch is toggled, save its position
		binding.notificationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
				Application.prefsEditor.putBoolean("show_notification", isChecked).apply());

		// When the vibration switch is toggled, save its position
		binding.vibrateSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
				Application.prefsEditor.putBoolean("vibrate_on_connect", isChecked).apply());

		// Reset button
		binding.resetButton.setOnClickListener(view -> {
			// Turn both settings back on
			binding.notificationsSwitch.setChecked(true);
			// setChecked fires the change listeners only when the state actually changes. Switches
			// that were already on already hold true in prefs.
			binding.vibrateSwitch.setChecked(true);
		});
	}
}
