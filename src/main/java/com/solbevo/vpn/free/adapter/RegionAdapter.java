/*
 * Lists VPN regions with a flag and a title and reports the chosen row to a listener. The region
 * ids live in a static list shared by every instance and by pickRandomRegion, so filling it in one
 * place changes what all adapters show. The id "auto" is a special row with its own text and icon.
 */
package com.solbevo.vpn.free.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {
    /**
     * Set from outside this class. The constructor only creates an empty list when none exists and
     * never replaces one.
     */
    public static List<String> regions;

    private OnRegionSelectedListener listener;

    public RegionAdapter(OnRegionSelectedListener listener) {
        this.listener = listener;
        if (regions == null)
            regions = new ArrayList<>();
    }

    /**
     * Copies the list so that removing "auto" does not touch the shared one; only the first "auto"
     * is removed. With [auto, de, us] it picks index 0 or 1 of [de, us]. The list must hold at
     * least one other id, because nextInt(0) throws.
     */
    public static String pickRandomRegion() {
        Random random = new Random();
        List<String> candidates = new ArrayList<>(regions);
        candidates.remove("auto");
        return candidates.get(random.nextInt(candidates.size()));
    }

    @Override
    public int getItemCount() {
        return (regions != null) ? regions.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
        String name = regions.get(position);
        Context context = holder.itemView.getContext();
        if (name.equals("auto")) {
            holder.title.setText(R.string.auto_mode);
            holder.flag.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_thunder));
        } else {
            // For every id other than "auto", both the title and the flag are derived from the id.
            holder.title.setText(d.b.a_2.b(name));
            holder.flag.setImageDrawable(context.getResources().getDrawable(d.b.a_2.a(name)));
        }
    }

    @NonNull
    @Override
    public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RegionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region_list, parent, false));
    }

    public interface OnRegionSelectedListener {
        void onRegionSelected(String id, CharSequence name, Drawable flag);
    }

    class RegionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView flag;

        RegionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            flag = view.findViewById(R.id.flag);
            title.setTypeface(Application.regularTypeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the id together with the title and flag currently shown in the row, so the
            // listener receives the displayed text and image without looking them up again.
            listener.onRegionSelected(regions.get(getAdapterPosition()), title.getText(), flag.getDrawable());
        }
    }
}
