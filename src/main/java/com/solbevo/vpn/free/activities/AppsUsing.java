/*
 * Lists installed apps that request internet access so the user can pick which ones use the VPN.
 * onCreate sets up the toolbar and list, then starts LoadAppsTask, which scans packages on a
 * background thread, sorts them by label, marks those stored under the "apps_using" preference as
 * unselected, and hands the list back through the AppsCallback interface. onAppsLoaded builds the
 * adapter, swaps the progress view for the list and shows the count. After that the adapter
 * reports selection changes through onSelectedCountChanged.
 */
package com.solbevo.vpn.free.activities;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.adapter.AppsUsingAdapter;
import com.solbevo.vpn.free.callback.AppsCallback;
import com.solbevo.vpn.free.databinding.ToolbarListBindingBase;
import com.solbevo.vpn.free.pojo.AppEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class AppsUsing extends AppCompatActivity
        implements AppsCallback, AppsUsingAdapter.SelectionListener {

    private ToolbarListBindingBase binding;
    /**
     * Created in onAppsLoaded, so it is null until the background scan has finished.
     */
    private AppsUsingAdapter adapter;

    @Override
    public void onSelectedCountChanged(int count) {
        // Shows the adapter's reported number of selected apps, formatted into a string resource.
        binding.count.setText(getString(R.string.apps_using_vpn_count, count));
    }

    @Override
    public void onAppsLoaded(List<AppEntry> apps) {
        // Reached on the main thread from onPostExecute; the activity is passed as the selection
        // listener so count changes come back to onSelectedCountChanged.
        adapter = new AppsUsingAdapter(apps, this);
        binding.list.setAdapter(adapter);
        binding.progress.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
        binding.reset.setVisibility(View.VISIBLE);
        // The first count comes straight from the adapter, since no selection change has fired
        // yet.
        binding.count.setText(getString(R.string.apps_using_vpn_count, adapter.getSelectedCount()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apps_using);
        // The ad view is shown and loaded only when Application.autoSelectionEnabled is false.
        if (!Application.autoSelectionEnabled) {
            binding.adView.setVisibility(View.VISIBLE);
            binding.adView.loadAd(new AdRequest.Builder().build());
        }
        setSupportActionBar(binding.toolbar);
        ActionBar bar = getSupportActionBar();
        // The bar's own title is cleared, leaving the layout's toolbarTitle view.
        bar.setTitle("");
        bar.setDisplayShowHomeEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        binding.toolbarTitle.setTypeface(Application.regularTypeface);
        binding.count.setTypeface(Application.regularTypeface);
        binding.reset.setTypeface(Application.regularTypeface);
        binding.list.setHasFixedSize(true);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Reset selects every app again through the adapter; the button is made visible in
        // onAppsLoaded, after the adapter is set.
        binding.reset.setOnClickListener(v -> adapter.selectAll());
        // The scan runs off the main thread; the task gets the package manager and this activity
        // as its callback.
        new LoadAppsTask(getPackageManager(), this).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity and reaches it only
     * through the callback field.
     */
    private static class LoadAppsTask extends AsyncTask<Void, Void, List<AppEntry>> {

        private PackageManager packageManager;
        private AppsCallback callback;

        LoadAppsTask(PackageManager packageManager, AppsCallback callback) {
            this.packageManager = packageManager;
            this.callback = callback;
        }

        @Override
        protected List<AppEntry> doInBackground(Void... voids) {
            List<AppEntry> apps = new ArrayList<>();
            // GET_PERMISSIONS is needed so that requestedPermissions is filled in for each
            // package.
            for (PackageInfo packageInfo: packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
                // The app's own package is skipped so it never lists itself.
                if (packageInfo.packageName.equals("com.solbevo.vpn.free")) {
                    continue;
                }
                // Packages requesting no permissions have a null array and are skipped.
                if (packageInfo.requestedPermissions == null) {
                    continue;
                }
                // The break stops at the first INTERNET entry, so an app is added once even if the
                // permission is listed twice.
                for (String permission: packageInfo.requestedPermissions) {
                    if (TextUtils.equals(permission, Manifest.permission.INTERNET)) {
                        String label = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
                        Drawable icon = packageManager.getApplicationIcon(packageInfo.applicationInfo);
                        apps.add(new AppEntry(label, packageInfo.packageName, icon));
                        break;
                    }
                }
            }
            // Sorted by label with String.compareTo, which is case-sensitive: "Zeta" sorts before
            // "alpha" because uppercase letters come first.
            Collections.sort(apps, (e1, e2) -> e1.getName().compareTo(e2.getName()));
            // The set holds package names the user deselected; when nothing is saved yet, every
            // entry keeps the selected state AppEntry starts with.
            Set<String> saved = Application.prefs.getStringSet("apps_using", null);
            if (saved == null) {
                return apps;
            }
            for (AppEntry app: apps) {
                if (saved.contains(app.getPackageName())) {
                    // Saved names that match no installed app are simply never looked at.
                    app.setSelected(false);
                }
            }
            return apps;
        }

        @Override
        protected void onPostExecute(List<AppEntry> apps) {
            // Runs on the main thread, so the callback may touch views.
            callback.onAppsLoaded(apps);
        }
    }
}
