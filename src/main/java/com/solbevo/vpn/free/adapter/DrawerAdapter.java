/*
 * Fills the navigation drawer with text items and reports taps to the hosting context, which must
 * implement OnItemClickListener. Reported indexes shift by one while auto selection is enabled.
 */
package com.solbevo.vpn.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;

public class DrawerAdapter extends ArrayAdapter<String> {
    private OnItemClickListener listener;

    public DrawerAdapter(Context context, String[] values) {
        super(context, R.layout.drawer_item_layout, values);
        // A context without the interface is rejected at construction, so getView never runs with
        // a null listener.
        if (context instanceof OnItemClickListener)
            listener = (OnItemClickListener) context;

        else throw new IllegalArgumentException("Context must implement OnItemClickedListener");
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        String item = getItem(position);
        DrawerViewHolder holder;
        if (convertView == null) {
            holder = new DrawerViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.drawer_item_layout, parent, false);
            holder.label = convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (DrawerViewHolder) convertView.getTag();
        }
        holder.label.setText(item);
        holder.label.setTypeface(Application.regularTypeface);
        // The click handler is set again on each bind because a recycled row may show another
        // position. With auto selection on, tapping row 0 reports 1.
        holder.label.setOnClickListener((v) -> listener.onItemClick(Application.autoSelectionEnabled ? position + 1 : position));

        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    class DrawerViewHolder {
        TextView label;
    }
}
