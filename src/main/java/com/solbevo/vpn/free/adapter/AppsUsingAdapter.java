/*
 * Lists installed apps with a switch for each and keeps the user's choices in the "apps_using"
 * preference as a set of package names that are switched off. The adapter counts the selected
 * entries and reports every change to a SelectionListener. The AppEntry objects come from the
 * caller, which also supplies their initial selected state.
 */
package com.solbevo.vpn.free.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.pojo.AppEntry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppsUsingAdapter extends RecyclerView.Adapter<AppsUsingAdapter.AppViewHolder> {
    private List<AppEntry> apps;
    /**
     * Counted from the entries at construction and then adjusted by one per toggle rather than
     * recomputed.
     */
    private int selectedCount;
    private SelectionListener listener;

    public AppsUsingAdapter(List<AppEntry> apps, SelectionListener listener) {
        this.apps = apps;
        this.listener = listener;

        for (AppEntry entry : apps)
            if (entry.isSelected())
                selectedCount++;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        AppEntry app = apps.get(position);
        holder.icon.setImageDrawable(app.getIcon());
        holder.toggle.setText(app.getName());
        holder.toggle.setChecked(app.isSelected());
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_using, parent, false));
    }

    public void selectAll() {
        for (AppEntry entry : apps)
            entry.setSelected(true);
        notifyDataSetChanged();

        // Writing null for a string set removes the key, which the click handler then reads as no
        // excluded apps.
        Application.prefsEditor.putStringSet("apps_using", null).apply();
        selectedCount = apps.size();
        listener.onSelectedCountChanged(selectedCount);
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public interface SelectionListener {
        void onSelectedCountChanged(int selectedCount);
    }

    class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        SwitchCompat toggle;

        AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            toggle = view.findViewById(R.id.activate);
            toggle.setTypeface(Application.regularTypeface);
            toggle.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A missing key is treated as an empty exclusion set. The stored set is copied, since
            // changing the instance that prefs returns keeps the change from being written.
            Set<String> savedApps = Application.prefs.getStringSet("apps_using", null);
            savedApps = savedApps == null ? new HashSet<>() : new HashSet<>(savedApps);

            int position = getAdapterPosition();
            AppEntry app = apps.get(position);
            // The switch has already flipped when onClick runs, so isChecked gives the new state.
            // Switching on removes the package from the exclusion set and raises the count;
            // switching off adds it and lowers the count, e.g. 5 selected becomes 4.
            if (((SwitchCompat) v).isChecked()) {
                app.setSelected(true);
                savedApps.remove(app.getPackageName());
                listener.onSelectedCountChanged(++selectedCount);
            } else {
                app.setSelected(false);
                savedApps.add(app.getPackageName());
                listener.onSelectedCountChanged(--selectedCount);
            }
            Application.prefsEditor.putStringSet("apps_using", savedApps).apply();
            notifyItemChanged(position);
        }
    }
}
