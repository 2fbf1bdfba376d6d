/*
 * A seven-cell grid of day toggles that edits the bits of a WeekdayMask. setWeekInfo supplies the
 * mask and redraws every cell. A tap on a cell goes from DayViewHolder through the adapter's
 * clickListener to DayToggleListener, which flips that day's bit in the shared weekInfo, rebinds
 * that one cell and reports the new bits. setWeekInfo must be called before the grid binds or a
 * cell is tapped, because both read weekInfo, and a change listener must be set before the first
 * tap.
 */
package com.valrato.water.reminder.app.activity.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrato.water.reminder.app.R;
import app.drink.data.WeekdayMask;
import app.ui.AppUtils;

public class DaysOfWeekSettingView extends FrameLayout {

    public Context context;

    /**
     * The caller's object is kept, not copied, so toggles change the caller's WeekdayMask bits in
     * place.
     */
    public WeekdayMask weekInfo;

    public DayAdapter adapter;

    public OnDaysOfWeekSettingChangedListener listener;

    public DaysOfWeekSettingView(Context context) {
        this(context, null, 0);
    }

    public DaysOfWeekSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaysOfWeekSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        inflate(context, R.layout.recycler_day, this);
        RecyclerView rv = findViewById(R.id.o_);
        adapter = new DayAdapter();
        adapter.clickListener = new DayToggleListener();
        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // Seven columns and seven items put every day in a single row.
        rv.setLayoutManager(new NonScrollingGridLayoutManager(this, context, 7));
    }

    public void setOnDaysOfWeekSettingChangedListener(OnDaysOfWeekSettingChangedListener listener) {
        this.listener = listener;
    }

    public void setWeekInfo(WeekdayMask weekInfo) {
        this.weekInfo = weekInfo;
        // A full redraw, because any or all days may differ in the new mask.
        adapter.notifyDataSetChanged();
    }

    class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {

        public OnDayClickListener clickListener;

        public DayAdapter() {
        }

        @Override
        public void onBindViewHolder(DayViewHolder holder, int position) {
            // getItemCount is 7, so only positions 0 to 6 are ever bound.
            if (position < 0 || position > 7) {
                return;
            }

            // A day counts as selected when its BIT_VALUES entry is among getSelectedDays().
            // Selected and unselected cells get different images and text colors.
            if (weekInfo.getSelectedDays().contains(WeekdayMask.BIT_VALUES[position])) {
                holder.imageView.setImageResource(R.drawable.br);
                holder.textView.setTextColor(context.getResources().getColor(R.color.gz));
            } else {
                holder.imageView.setImageResource(R.drawable.bu);
                holder.textView.setTextColor(context.getResources().getColor(R.color.d_));
            }

            holder.textView.setText(AppUtils.getDayName(position, true));
        }

        @Override
        public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DayViewHolder(LayoutInflater.from(context).inflate(R.layout.day_of_week, parent, false));
        }

        @Override
        public final int getItemCount() {
            return 7;
        }

        class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ImageView imageView;

            public TextView textView;

            public ViewGroup container;

            public DayViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.bg);
                textView = itemView.findViewById(R.id.f_);
                container = itemView.findViewById(R.id.ed);
                container.setOnClickListener(this);
            }

            @Override
            public final void onClick(View v) {
                // With no click listener attached, taps are ignored.
                if (clickListener != null) {
                    // NO_POSITION means the holder is no longer bound to a position, for example during
                    // removal, so the click is dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onDayClick(getAdapterPosition());
                    }
                }
            }
        }
    }

    class DayToggleListener implements OnDayClickListener {

        @Override
        public final void onDayClick(int position) {
            if (position < 0 || position > 7) {
                return;
            }

            // the last selected day cannot be cleared
            if (weekInfo.bits == WeekdayMask.BIT_VALUES[position]) {
                return;
            }

            if (weekInfo.getSelectedDays().contains(WeekdayMask.BIT_VALUES[position])) {
                // ANDing with the complement clears only this day's bit, and the OR below sets it.
                // For example, with bits 6 and a day bit of 2, clearing gives 4; with a day bit of
                // 1, setting gives 7.
                weekInfo.bits = ~WeekdayMask.BIT_VALUES[position] & weekInfo.bits;
            } else {
                weekInfo.bits = WeekdayMask.BIT_VALUES[position] | weekInfo.bits;
            }

            // Only the tapped cell is rebound.
            adapter.notifyItemRangeChanged(position, 1);

            // The listener gets the whole bit field after the change, not just the tapped day.
            listener.onSettingChanged(weekInfo.bits);
        }
    }

    public interface OnDayClickListener {

        void onDayClick(int position);
    }

    public interface OnDaysOfWeekSettingChangedListener {

        void onSettingChanged(int selectedDays);
    }
}
