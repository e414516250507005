/*
 * Builds a row of share buttons, one for each app from a fixed package list that is installed on
 * the device. The constructor probes each package once, so the list stays fixed for the adapter's
 * life. onBindViewHolder shows each app's label and icon, and a tap sends a plain-text ACTION_SEND
 * carrying the share message to that app. If no activity takes the intent or starting it throws, a
 * share-error toast is shown.
 */
package com.solbevo.vpn.free.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.vpn.free.R;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    private Context context;
    /**
     * Filled only in the constructor, in probe-array order; adapter positions index it directly.
     */
    private List<String> installedPackages = new ArrayList<>();

    public ShareAdapter(Context context) {
        this.context = context;
        for (String packageName: new String[] {"com.facebook.katana","com.facebook.orca","com.whatsapp","com.instagram.android"}) {
            try {
                // A missing package throws NameNotFoundException, which is how absence is
                // detected.
                context.getPackageManager().getPackageInfo(packageName, 0);
                installedPackages.add(packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
    }

    class ShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Button shareButton;

        ShareViewHolder(View itemView) {
            super(itemView);
            shareButton = itemView.findViewById(R.id.icon);
            shareButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            String packageName = installedPackages.get(getAdapterPosition());

            // The message string takes this app's own package name as its format argument.
            String message = context.getString(R.string.share_message, context.getPackageName());
            String title = context.getString(R.string.share);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.putExtra(Intent.EXTRA_TITLE, title);
            intent.setType("text/plain");
            PackageManager manager = context.getPackageManager();
            // Lists every activity that can handle a plain-text send, to find the one in the
            // chosen package.
            List<ResolveInfo> activities = manager.queryIntentActivities(intent, 0);
            ResolveInfo resolveInfo = null;
            // The loop stops at the first activity whose package matches; resolveInfo stays null
            // only when no activity handles the intent.
            for (int i = 0; i < activities.size(); i++) {
                resolveInfo = activities.get(i);
                if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                    break;
                }
            }
            if (resolveInfo != null) {
                // Facebook is targeted by its exact share activity, the other apps by package
                switch (packageName) {
                    case "com.facebook.katana":
                        intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                        break;
                    case "com.instagram.android":
                    case "com.viber.voip":
                    case "com.whatsapp":
                    case "com.google.android.gm":
                    case "com.imo.android.imoim":
                    case "com.facebook.orca":
                        // These are routed by package, so the system picks the matching activity
                        // inside it.
                        intent.setPackage(packageName);
                        break;
                }
                // A failed start is logged and falls through to the error toast below.
                try {
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(context, R.string.share_error, Toast.LENGTH_SHORT).show();
        }
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder holder, int position) {
        PackageManager manager = context.getPackageManager();
        String packageName = installedPackages.get(position);
        // If the package has gone since construction, NameNotFoundException leaves the button
        // without label or icon.
        try {
            holder.shareButton.setText(manager.getApplicationLabel(manager.getApplicationInfo(packageName,PackageManager.GET_META_DATA)).toString());
            // Relative drawables, placed at the start side and mirrored for right-to-left, need
            // API 17; older versions use the left side.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                holder.shareButton.setCompoundDrawablesRelativeWithIntrinsicBounds(manager.getApplicationIcon(packageName),null,null,null);
            } else {
                holder.shareButton.setCompoundDrawablesWithIntrinsicBounds(manager.getApplicationIcon(packageName),null,null,null);
            }
        } catch (PackageManager.NameNotFoundException ignored) {

        }
    }

    @Override
    public int getItemCount() {
        // The number of listed packages found installed, from zero to four.
        return installedPackages.size();
    }
}
