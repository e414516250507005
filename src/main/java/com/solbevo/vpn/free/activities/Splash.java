/*
 * Shows a full-screen splash, starts the server list fetch and, after one second, opens the next
 * screen chosen from saved preferences. Only a loaded list is kept, in the static
 * RegionAdapter.regions, where later screens can read it; the start and error callbacks do
 * nothing, and the timed switch does not wait for the fetch.
 */
package com.solbevo.vpn.free.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.adapter.RegionAdapter;
import com.solbevo.vpn.free.databinding.SplashBindingBase;
import com.solbevo.vpn.free.util.ServerListTask;
import com.solbevo.vpn.free.util.StyledTypefaceSpan;

import java.util.List;

/**
 * Splash screen prior to main UI
 */
public class Splash extends AppCompatActivity implements ServerListTask.ServerListCallback {
	@Override
	public void onLoadingStarted() {
	}

	@Override
	public void onListLoaded(List<String> servers) {
		RegionAdapter.regions = servers;
	}

	@Override
	public void onError() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView below; Android throws if a feature
		// is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Fetch the servers
		new ServerListTask(this).execute();

		final SplashBindingBase layout = DataBindingUtil.setContentView(this,
				R.layout.activity_splash);
		final SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.splash_title));
		// Characters 0 to 2 of the title get the bold typeface and the rest the regular one, so
		// splash_title must be at least three characters long or setSpan throws.
		text.setSpan(new StyledTypefaceSpan("", Application.boldTypeface), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setSpan(new StyledTypefaceSpan("", Application.regularTypeface), 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		layout.subtitleText.setTypeface(Application.regularTypeface);
		layout.versionText.setTypeface(Application.regularTypeface);
		layout.titleText.setText(text);
		layout.versionText.setText(getString(R.string.version, "3.0.5"));
		// The checks run in order: show_wizard, default true, wins first, then policy_agreed,
		// default false; e.g. a user past the wizard who never agreed lands on Privacy.
		new Handler().postDelayed(() -> {
			Intent intent;

			// Show the introduction wizard while it is enabled
			if (Application.prefs.getBoolean("show_wizard", true)) {
				intent = new Intent(Splash.this, Intro.class);

				// Show the main screen if the privacy policy was already agreed to
			} else if (Application.prefs.getBoolean("policy_agreed", false)) {
				intent = new Intent(Splash.this, Main.class);
				// Otherwise show the privacy policy
			} else {
				intent = new Intent(Splash.this, Privacy.class);
			}

			// Open the appropriate activity
			startActivity(intent);
		}, 1000L);
	}
}
