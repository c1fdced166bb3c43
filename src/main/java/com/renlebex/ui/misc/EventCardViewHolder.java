/*
 * Holds the views of one event card row so a RecyclerView adapter can fill them without looking
 * each one up again. When the holder is built, ButterKnife binds every annotated public field to
 * the view with the matching id inside the row.
 */
package com.renlebex.ui.misc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlebex.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class EventCardViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.titleTextView)
    public TextView titleTextView;
    @BindView(R.id.dateTextView)
    public TextView dateTextView;
    @BindView(R.id.timeTextView)
    public TextView timeTextView;
    @BindView(R.id.providerTextView)
    public TextView providerTextView;
    @BindView(R.id.locationTextView)
    public TextView locationTextView;
    @BindView(R.id.priceTextView)
    public TextView priceTextView;
    @BindView(R.id.notesTextView)
    public TextView notesTextView;
    @BindView(R.id.attendanceImageView)
    public ImageView attendanceImageView;
    @BindView(R.id.attendanceFrameLayout)
    public FrameLayout attendanceFrameLayout;

    public EventCardViewHolder(View view) {
        super(view);
        // Binding runs after super(view) so every field is set before an adapter reads it.
        // ButterKnife treats these bindings as required, so a row layout that lacks any of the ids
        // fails here.
        ButterKnife.bind(this, view);
    }
}
