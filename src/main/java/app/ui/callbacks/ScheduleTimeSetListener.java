/*
 * Handles a time picked for the schedule row at adapter position `position`, which maps to alarm
 * list index position − 1. If another alarm already has that hour and minute, the edited entry is
 * merged into it: its enabled flag and repeat days move over, its scheduled alarm is removed and
 * its row is deleted. Otherwise the entry's time is changed in place, the alarm is rescheduled
 * through AlarmController, the list is re-sorted and the adapter is told where the row moved.
 * Throughout, the selected position stored on ScheduleActivity follows the edited row.
 */
package app.ui.callbacks;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.drink.data.TimeOfDay;
import app.drink.data.alarm.AlarmController;

import com.valrato.water.reminder.app.activity.ScheduleActivity;

import java.util.Collections;

// 调度时间设置回调
public class ScheduleTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final ScheduleActivity.AlarmActionHandler handler;
    public final int position;

    public ScheduleTimeSetListener(ScheduleActivity.AlarmActionHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // 调整闹钟位置
        // 若已存在相同的时间，则删除当前项，并把对应的时间闹钟删去
        // （包括数据、闹钟和视图）
        int sameTime = -1;
        // Looks for another entry with the same hour and minute, skipping the edited entry at
        // index position − 1; the first match wins.
        for (int i = 0; i < ScheduleActivity.getAlarms(handler.activity).size(); i++) {
            if (i != position - 1) {
                if (ScheduleActivity.getAlarms(handler.activity).get(i).hour == hour &&
                        ScheduleActivity.getAlarms(handler.activity).get(i).minute == minute) {
                    sameTime = i;
                    break;
                }
            }
        }
        // Duplicate case: newTime carries the edited entry's flags so that the surviving alarm at
        // sameTime is rescheduled with them before the edited alarm is cancelled.
        if (sameTime >= 0) {
            TimeOfDay newTime = new TimeOfDay(hour, minute);
            newTime.enabled = ScheduleActivity.getAlarms(handler.activity).get(position - 1).enabled;
            newTime.repeatDays = ScheduleActivity.getAlarms(handler.activity).get(position - 1).repeatDays;
            // The selection moves to the surviving row in adapter coordinates, sameTime + 1, which
            // is corrected below if the removal shifts it.
            ScheduleActivity.setSelectedPosition(handler.activity, sameTime + 1);
            AlarmController.getInstance().updateAlarm(handler.activity, newTime, ScheduleActivity.getAlarms(handler.activity).get(sameTime));
            AlarmController.getInstance().removeAlarm(handler.activity, ScheduleActivity.getAlarms(handler.activity).get(position - 1));
            // The flags must be copied before the remove below, because that call drops the entry
            // they are read from.
            ScheduleActivity.getAlarms(handler.activity).get(sameTime).enabled = ScheduleActivity.getAlarms(handler.activity).get(position - 1).enabled;
            ScheduleActivity.getAlarms(handler.activity).get(sameTime).repeatDays = ScheduleActivity.getAlarms(handler.activity).get(position - 1).repeatDays;
            ScheduleActivity.getAlarms(handler.activity).remove(position - 1);
            // The survivor is rebound with payload 100 before notifyItemRemoved, so its position
            // still refers to the layout before the removal.
            ScheduleActivity.getAdapter(handler.activity).notifyItemChanged(ScheduleActivity.getSelectedPosition(handler.activity), 100);
            ScheduleActivity.getAdapter(handler.activity).notifyItemRemoved(position);
            // A surviving row below the removed one moves up a place, and the selection with it.
            if (sameTime > position - 1) {
                // Example: the edited entry at index 1 (position 2) matches index 3. The selection
                // was set to 4; after removal the survivor sits at index 2, which is adapter
                // position 3, equal to sameTime.
                ScheduleActivity.setSelectedPosition(handler.activity, sameTime);
            }
        } else {
            // 更换时间并更新对应的闹钟
            TimeOfDay newTime = new TimeOfDay(hour, minute);
            // oldTime snapshots the entry before its hour and minute are overwritten, so
            // updateAlarm receives both the new and the previous state.
            TimeOfDay oldTime = new TimeOfDay(ScheduleActivity.getAlarms(handler.activity).get(position - 1).getMillisOfDay());
            oldTime.enabled = ScheduleActivity.getAlarms(handler.activity).get(position - 1).enabled;
            oldTime.repeatDays = ScheduleActivity.getAlarms(handler.activity).get(position - 1).repeatDays;
            // The entry is changed in place rather than replaced, so the same object moves through
            // the sorts below.
            ScheduleActivity.getAlarms(handler.activity).get(position - 1).hour = hour;
            ScheduleActivity.getAlarms(handler.activity).get(position - 1).minute = minute;
            AlarmController.getInstance().updateAlarm(handler.activity, ScheduleActivity.getAlarms(handler.activity).get(position - 1), oldTime);
            // 若新时间早于原先所有时间，则作为第一个
            if (newTime.compareWithTime(ScheduleActivity.getAlarms(handler.activity).get(0)) < 0) {
                // 添加最早
                Collections.sort(ScheduleActivity.getAlarms(handler.activity));
                // After sorting, the edited entry is at index 0, which is adapter position 1.
                // Example: moving position 4 ahead of all others notifies a move from 4 to 1 and
                // rebinds |4 − 1| + 1 = 4 rows starting at 1.
                ScheduleActivity.setSelectedPosition(handler.activity, 1);
                ScheduleActivity.getAdapter(handler.activity).notifyItemMoved(position, 1);
                ScheduleActivity.getAdapter(handler.activity).notifyItemRangeChanged(Math.min(position, 1), Math.abs(position - 1) + 1);
            } else {
                // 否则，添加最晚或中间
                if (newTime.compareWithTime(ScheduleActivity.getAlarms(handler.activity).get(ScheduleActivity.getAlarms(handler.activity).size() - 1)) <= 0) {
                    // 在中间
                    boolean change = false;
                    // With exactly two entries, the only neighbour pair always includes the edited
                    // entry, whose time now equals newTime, so the strict gap test could never
                    // match; the pair is compared directly instead.
                    if (ScheduleActivity.getAlarms(handler.activity).size() != 2) {
                        // Scans the unsorted list for the first adjacent pair with get(i) <
                        // newTime < get(i + 1), and sorts only once such a gap is found.
                        for (int i = 0; i < ScheduleActivity.getAlarms(handler.activity).size(); i++) {
                            if (i < ScheduleActivity.getAlarms(handler.activity).size() - 1) {
                                if (newTime.compareWithTime(ScheduleActivity.getAlarms(handler.activity).get(i)) > 0) {
                                    if (newTime.compareWithTime(ScheduleActivity.getAlarms(handler.activity).get(i + 1)) < 0) {
                                        change = true;
                                        Collections.sort(ScheduleActivity.getAlarms(handler.activity));
                                        // Here i indexes the lower neighbour before sorting. If it
                                        // lies before the edited entry, the row moves up to i + 2.
                                        // Example: editing position 5 (index 4) to fall between
                                        // indexes 1 and 2 selects position 3 and rebinds positions
                                        // 3 to 5.
                                        if (i < position - 1) {
                                            ScheduleActivity.setSelectedPosition(handler.activity, i + 2);
                                            ScheduleActivity.getAdapter(handler.activity).notifyItemMoved(position, i + 2);
                                            ScheduleActivity.getAdapter(handler.activity).notifyItemRangeChanged(Math.min(position, i + 2), Math.abs(position - i - 2) + 1);
                                        } else if (i > position - 1) {
                                            ScheduleActivity.setSelectedPosition(handler.activity, i + 1);
                                            ScheduleActivity.getAdapter(handler.activity).notifyItemMoved(position, i + 1);
                                            ScheduleActivity.getAdapter(handler.activity).notifyItemRangeChanged(Math.min(position, i + 1), Math.abs(position - i - 1) + 1);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // No gap matched, for example when the new time still lies between the
                        // entry's own neighbours, since every pair around it includes the entry
                        // itself; the row stays put and is rebound with payload 103.
                        if (!change) {
                            ScheduleActivity.getAdapter(handler.activity).notifyItemChanged(position, 103);
                        }
                    } else {
                        if (ScheduleActivity.getAlarms(handler.activity).get(0).compareWithTime(ScheduleActivity.getAlarms(handler.activity).get(1)) > 0) {
                            Collections.sort(ScheduleActivity.getAlarms(handler.activity));
                            ScheduleActivity.setSelectedPosition(handler.activity, 1);
                            ScheduleActivity.getAdapter(handler.activity).notifyItemMoved(0, 1);
                            ScheduleActivity.getAdapter(handler.activity).notifyItemRangeChanged(1, 2);
                        } else {
                            // The pair is already in order, so only the selected row is rebound
                            // with payload 103.
                            ScheduleActivity.getAdapter(handler.activity).notifyItemChanged(ScheduleActivity.getSelectedPosition(handler.activity), 103);
                        }
                    }
                } else {
                    // 在最晚
                    Collections.sort(ScheduleActivity.getAlarms(handler.activity));
                    // Later than every entry: after sorting, the edited entry is last, at adapter
                    // position size. Example with five entries, editing position 2: the row moves
                    // from 2 to 5 and |2 − 5| + 1 = 4 rows are rebound.
                    ScheduleActivity.setSelectedPosition(handler.activity, ScheduleActivity.getAlarms(handler.activity).size());
                    ScheduleActivity.getAdapter(handler.activity).notifyItemMoved(position, ScheduleActivity.getAlarms(handler.activity).size());
                    ScheduleActivity.getAdapter(handler.activity).notifyItemRangeChanged(Math.min(position, ScheduleActivity.getAlarms(handler.activity).size()), Math.abs(position - ScheduleActivity.getAlarms(handler.activity).size()) + 1);
                }
            }
        }
    }
}
