/*
 * Shows question and answer pairs from two string-array resources as an expandable list. Each pair
 * is stored in a ServerEntry: the question is its name, the answer is its address, and the
 * selected flag marks an expanded row. Tapping a row flips that flag and rebinds the row.
 */
package com.solbevo.vpn.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.pojo.ServerEntry;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpViewHolder> {
    private Context context;
    private List<ServerEntry> items;

    public HelpAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();

        String[] questions = context.getResources().getStringArray(R.array.questions);
        String[] answers = context.getResources().getStringArray(R.array.answers);
        // The two arrays are paired by index, so unequal lengths stop construction instead of
        // leaving a question without an answer.
        if (questions.length != answers.length)
            throw new RuntimeException("questions array does not have the same size as answers array");

        for (int i = 0; i < questions.length; i++)
            items.add(new ServerEntry(questions[i], answers[i]));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HelpViewHolder holder, int position) {
        ServerEntry entry = items.get(position);
        holder.question.setText(entry.getName());
        // Both branches set visibility so that a recycled holder from an expanded row does not
        // stay open.
        if (entry.isSelected()) {
            holder.answer.setVisibility(View.VISIBLE);
            holder.answer.setText(entry.getAddress());
        } else {
            holder.answer.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelpViewHolder(LayoutInflater.from(context).inflate(R.layout.item_help_layout, parent, false));
    }

    class HelpViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView question;
        TextView answer;

        HelpViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.question);
            answer = view.findViewById(R.id.answer);
            question.setTypeface(Application.boldTypeface);
            answer.setTypeface(Application.regularTypeface);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            ServerEntry entry = items.get(position);
            // Only the tapped row is rebound. Other expanded rows stay open, so several answers
            // can show at once.
            entry.setSelected(!entry.isSelected());
            notifyItemChanged(position);
        }
    }
}
