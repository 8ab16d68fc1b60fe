/*
 * Shows TrendingModel thumbnails in a RecyclerView with Glide, using a placeholder while each
 * image loads. Tapping an item casts the stored context to HomeActivity and calls play_song, so
 * the context must be a HomeActivity or the tap throws ClassCastException. Each item grows when it
 * gains focus and shrinks when it loses focus, which supports moving through the list with focus
 * rather than touch. The animation stays applied after it ends.
 */
package com.peltator.video1.Common;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peltator.video1.HomeActivity;
import com.peltator.video1.MainActivity;
import com.peltator.video1.R;

import java.util.List;

public class Trending_Adapter extends RecyclerView.Adapter<Trending_Adapter.MyViewHolder> {
    List<TrendingModel> trend_list;

    MainActivity mainActivity;

    private Context context;

    public Trending_Adapter(List<TrendingModel> videos, Context context) {
        // Keeps the caller's list by reference, so later changes to it appear after a notify call.
        trend_list = videos;
        this.context = context;

    }

    @NonNull
    @Override
    public Trending_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trend_layout, parent, false);
        return new Trending_Adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final TrendingModel trendingModel = trend_list.get(position);
        Glide.with(context).load(trendingModel.getImages()).placeholder(R.drawable.ic_video_player).into(holder.imageView);
        // getImages() must be non-null here, because Log rejects a null message. Each item
        // therefore needs setVID or setImages before binding.
        Log.e("Trending aDAPTER", trendingModel.getImages());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) context).play_song(trendingModel.getVID(), trendingModel.getTitle(), position);

            }
        });


    }

    @Override
    public int getItemCount() {
        if (trend_list.size() == 0) {

            return 0;
        }
        // The list must not be null, because size() is called on it directly.
        return trend_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_thumbnail);
            // The focus listener is attached once per holder in the constructor, so bindings that
            // reuse the view do not attach it again.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_in);
                        itemView.startAnimation(animation);
                        // Fill-after keeps the view at the animation's final scale, so a focused
                        // item stays enlarged until focus leaves.
                        animation.setFillAfter(true);
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_out);
                        itemView.startAnimation(animation);
                        animation.setFillAfter(true);
                    }
                }
            });
        }
    }
}
