package com.dev.devlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dev.devlock.R;
import com.dev.devlock.modul.Peeper;
import com.dev.devlock.view.LockActivity;

/**
 * Lists intruder records: name, password text, date and a photo stored in the app's private files
 * directory.
 */
public class PeeperAdapter extends RenderAdapter<Peeper> {
    public PeeperAdapter(Context context) {
        super(context);
    }

    @Override
    public int getResId() {
        return R.layout.peeper_info_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(View v, int viewType) {
        return new PeeperHolder(v);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, Peeper peeper, int position) {
        PeeperHolder peeperHolder = (PeeperHolder) holder;
        peeperHolder.mName.setText(peeper.getName());
        peeperHolder.mPassword.setText(peeper.getPassword());
        peeperHolder.mDate.setText(peeper.getDate());
        // getUrl() is treated as a file name inside the app's private files directory, and Glide
        // loads it by absolute path.
        String photoPath = context.getFileStreamPath(peeper.getUrl()).getAbsolutePath();
        Glide.with(context).load(photoPath).into(peeperHolder.mUrl);
        // A wrong pattern is stored with NullCode, which hides the whole password row. Both
        // branches set visibility because recycled holders keep the last state.
        if (peeper.getPassword().equals(LockActivity.NullCode)) {
            peeperHolder.password_ll.setVisibility(View.GONE);
        } else {
            peeperHolder.password_ll.setVisibility(View.VISIBLE);
        }
    }

    public static class PeeperHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mPassword;
        ImageView mUrl;
        TextView mDate;
        ViewGroup password_ll;

        public PeeperHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.name);
            mPassword = (TextView) itemView.findViewById(R.id.password);
            mUrl = (ImageView) itemView.findViewById(R.id.photo);
            mDate = (TextView) itemView.findViewById(R.id.time);
            password_ll = (ViewGroup) itemView.findViewById(R.id.password_ll);
        }
    }
}
