/*
 * Connects a list of stations to a RecyclerView grid. onCreateViewHolder inflates a row and gives
 * it one click handler. onBindViewHolder fills that row's cached views for a position, and
 * getItemCount limits positions to the list's size. The listener is read only when a row is
 * tapped, so it must be set before the first tap.
 */
package com.velleno.radiosperu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows each station's logo and name, and reports a tap on an item with its position.
 */
public class MyAdapter1VISUAL extends RecyclerView.Adapter<MyAdapter1VISUAL.ViewHolder> {
    private final ArrayList<adapter1VISUAL> mDataset;
    private OnDiaListener onDiaListener;

    public MyAdapter1VISUAL(ArrayList<adapter1VISUAL> myDataset) {
        mDataset = myDataset;
    }

    public void setOnDiaListener(OnDiaListener onDiaListener) {
        this.onDiaListener = onDiaListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView nombre;

        ViewHolder(View v) {
            super(v);
            logo = v.findViewById(R.id.logo);
            nombre = v.findViewById(R.id.nombre);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter1visual, parent, false);
        final ViewHolder holder = new ViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not when the holder is made, because a holder
                // is reused for other positions as the grid scrolls.
                onDiaListener.OnFondoClicked(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        adapter1VISUAL station = mDataset.get(position);
        holder.logo.setImageResource(station.logo);
        holder.nombre.setText(station.name);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
