/*
 * Lists Singers_Model entries as cards that show a drawable image and a name. Tapping a card
 * passes the singer's name and the value 90 to HomeActivity.player_start. Focus changes scale the
 * card in or out, and the final scale stays applied after the animation ends. Animations are
 * loaded through the HomeActivity given to the constructor.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltator.video1.HomeActivity;
import com.peltator.video1.R;

import java.util.List;

public class singers_Adapter extends RecyclerView.Adapter<singers_Adapter.MyViewHolder> {
    private List<Singers_Model> singersDataList;
    private HomeActivity homeActivity;

    private Context context;

    public singers_Adapter(List<Singers_Model> singersDataList, HomeActivity homeActivity) {
        // Keeps the caller's list by reference, so getItemCount fails if a null list is passed in.
        this.singersDataList = singersDataList;
        this.homeActivity = homeActivity;
    }

    @NonNull
    @Override
    public singers_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singer_card, parent, false);
        return new singers_Adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Singers_Model singers_model = singersDataList.get(position);
        // The image comes from the model's drawable resource id, so nothing loads over the
        // network.
        holder.imageView.setImageResource(singers_model.getSinger_images());
        holder.singer_name.setText(singers_model.getSinger_name());
        // The name is the singer's category key, so it is handed on in its own case.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the enum constant whose key equals the name. This is null when the case
                // differs, for example "Kishor Kumar" against the key "kishor kumar".
                Log.e("TAF", "ok" + SelectedCategory.get(singers_model.getSinger_name()));

                // Opens this singer's list; 90 checks no drawer item
                homeActivity.player_start(singers_model.getSinger_name(), 90);
            }
        });

    }

    @Override
    public int getItemCount() {
        return singersDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView singer_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_singer_image);
            singer_name = itemView.findViewById(R.id.tv_singer_name);
            // The focus listener is set once per holder in the constructor and stays with the view
            // through recycling.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        Animation animation = AnimationUtils.loadAnimation(homeActivity, R.anim.scale_in);
                        itemView.startAnimation(animation);
                        // Fill-after keeps the card enlarged until it loses focus and the
                        // scale-out animation runs.
                        animation.setFillAfter(true);
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(homeActivity, R.anim.scale_out);
                        itemView.startAnimation(animation);
                        animation.setFillAfter(true);
                    }
                }
            });
        }
    }
}
