package com.peltator.video1.Interface;

/**
 * The type of VideoListAdapter's click listener field; nothing calls a member of it.
 */
public interface RecyclerViewClickListener {
}
