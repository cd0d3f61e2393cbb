/*
 * Supplies a RecyclerView with an effectively endless run of identical rows, each inflated from
 * item_adapter_splash; nothing is bound per position, and the context passed to the constructor is
 * not kept.
 */
package com.evvonor.app.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.app.R;

public class MyMainAdapter extends RecyclerView.Adapter<MyMainAdapter.ViewHolder> {


    public MyMainAdapter(Context context) {

    }

    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_splash, parent, false);

        return new ViewHolder(itemView);

    }

    @Override

    public int getItemCount() {

        // Integer.MAX_VALUE lets the list scroll almost without end, while only a few views are
        // created and recycled.
        return Integer.MAX_VALUE;

    }

    @Override

    public void onBindViewHolder(final ViewHolder holder, final int position) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder; no code here sets it.
         */
        ImageView my_item_bg;

        public ViewHolder(final View itemView) {

            super(itemView);
            my_item_bg = itemView.findViewById(R.id.my_item_bg);
        }
    }


}
