/*
 * Shows VideoData items as card rows in a RecyclerView and narrows them by a title search. The
 * constructor stores one list in two fields: mvideoData stays the full source, while videoList is
 * what getItemCount and onBindViewHolder read. The filter builds matches from mvideoData and swaps
 * videoList to them when it publishes, so an empty query brings back the full list. Taps on a
 * row's thumbnail or share button call back into the owning MainActivity, which opens the player
 * or shares a link.
 */
package com.peltator.video1.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peltator.video1.AdIntigration.AdFeature;
import com.peltator.video1.Interface.RecyclerViewClickListener;
import com.peltator.video1.MainActivity;
import com.peltator.video1.Model.VideoData;
import com.peltator.video1.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyViewHolder> implements Filterable {
    private ArrayList<VideoData> mvideoData, videoList;
    private MainActivity activity;

    private AdFeature adMob;
    private AdView adView;
    RecyclerViewClickListener recyclerViewClickListener;

    int s;

    public VideoListAdapter(MainActivity context, List<VideoData> videoData) {
        // The caller's list must really be an ArrayList, or this cast throws ClassCastException.
        // Both fields start out pointing at that same list object.
        mvideoData = (ArrayList<VideoData>) videoData;
        this.videoList = mvideoData;
        activity = context;

    }

    @NonNull
    @Override
    public VideoListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Position indexes the shown list, which after a search is the filtered one and not
        // mvideoData.
        final VideoData videoData = videoList.get(position);

        holder.tv_title.setText(videoData.getTitle());
        Glide.with(activity).load(videoData.getThumbnail()).placeholder(R.drawable.ic_video_player).into(holder.iv_thumbnail);

        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed on is the row's place in the list shown when the row was
                // bound, so after filtering it need not match its index in the full list.
                activity.startVideoPlayer(videoData.getVideoId(), videoData.getTitle(), position);

            }
        });

        holder.ib_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is the short-link prefix followed by the video id.
                String sharingLink = "https://youtu.be/" + videoData.getVideoId();
                activity.shareSongID(sharingLink);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Guards against a null list so the RecyclerView shows zero rows instead of failing.
        return videoList == null ? 0 : videoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_thumbnail, ib_share;
        TextView tv_title;


        public MyViewHolder(@NonNull View view) {
            super(view);
            iv_thumbnail = view.findViewById(R.id.iv_thumbnail);
            tv_title = view.findViewById(R.id.tv_title);
            ib_share = view.findViewById(R.id.ib_share);
        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    // An empty query returns the full source list itself, which restores every row
                    // when published.
                    filterResults.values = mvideoData;

                } else {
                    ArrayList<VideoData> filterList = new ArrayList<>();
                    for (VideoData video : mvideoData) {
                        // Matching is a case-insensitive substring test. For example, the query
                        // "Love" lowercases to "love" and matches a title "Endless love song".
                        if (video.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filterList.add(video);
                        }

                    }
                    filterResults.values = filterList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                videoList = (ArrayList<VideoData>) filterResults.values;
                // A full refresh is used because the new list can differ from the old one in size
                // and order.
                notifyDataSetChanged();
            }
        };
    }
}
