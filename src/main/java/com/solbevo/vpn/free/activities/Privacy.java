/*
 * Shows the privacy policy from a bundled HTML asset in one of two modes. Opened from Main with
 * the from_main extra, it is a plain view with a title and a close button. Otherwise it is a
 * consent screen whose agree area is enabled only while the checkbox is ticked; a tap on it stores
 * policy_agreed and opens Main.
 */
package com.solbevo.vpn.free.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.databinding.PrivacyPolicyBindingBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * A view for showing the app's privacy policy.
 */
public class Privacy extends AppCompatActivity {
    private PrivacyPolicyBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy);

        if (!Application.autoSelectionEnabled) {
            binding.adView.setVisibility(View.VISIBLE);
            binding.adView.loadAd(new AdRequest.Builder().build());
        }

        binding.privacyText.setTypeface(Application.regularTypeface);

        // A missing extra reads as false, so any launch without it gets the consent screen.
        boolean fromMain = getIntent().getBooleanExtra("from_main", false);

        if (!fromMain) {
            binding.acceptCheckBox.setTypeface(Application.regularTypeface);
            binding.agreeText.setTypeface(Application.regularTypeface);
            binding.topBar.setVisibility(View.GONE);
            binding.adView.setVisibility(View.GONE);
            // Disabled until the box is ticked; unticking disables it again.
            binding.agreeLayout.setEnabled(false);
            binding.acceptCheckBox.setOnCheckedChangeListener(
                    (v, checked) -> binding.agreeLayout.setEnabled(checked));
            binding.agreeLayout.setOnClickListener(v -> {
                // The flag is stored before Main starts; this activity is not finished, so it
                // stays beneath Main in the back stack.
                Application.prefsEditor.putBoolean("policy_agreed",
                        true).apply();
                startActivity(new Intent(this,
                        Main.class));
            });
        } else {
            binding.agreeLayout.setVisibility(View.GONE);
            binding.acceptCheckBox.setVisibility(View.GONE);
            binding.titleText.setTypeface(Application.regularTypeface);
            binding.closeButton.setOnClickListener(v -> finish());
        }

        // Try-with-resources closes the asset stream on success and on failure.
        try (InputStream inputStream = getResources().getAssets()
                .open("html/privacy.html")) {
            // Both branches decode UTF-8; the charset-name form covers SDK levels below KitKat.
            BufferedReader reader = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    ? new BufferedReader(new InputStreamReader(inputStream,
                    StandardCharsets.UTF_8))
                    : new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            String buffer;
            StringBuilder html = new StringBuilder();

            while ((buffer = reader.readLine()) != null) {
                html.append(buffer);
            }

            // Html.fromHtml turns the joined markup into styled text for the view.
            binding.privacyText.setText(Html.fromHtml(html.toString()));
        } catch (IOException e) {
            // Any read error replaces the policy with a fixed message.
            binding.privacyText.setText("Failed loading HTML.");
        }
    }
}
