/*
 * Drives five NumberPickers from the timepicker layout for a date and an optional time.
 * initDateTimePicker must run before getTime, because it is what looks up the pickers. After that,
 * the day picker's maximum is recomputed whenever the year or month changes, and getTime formats
 * the picked values. With hasTime false, the hour and minute pickers are hidden and left out of
 * the result.
 */
package cn.fenrenex.time;

import android.view.View;
import android.widget.NumberPicker;

import com.example.new_daijia.R;

import java.util.Calendar;

/**
 * 时间选择：年、月、日、时、分五个滚轮（布局timepicker）
 */
public class WheelMain {
	private View view;
	private NumberPicker wv_year, wv_month, wv_day, wv_hours, wv_mins;
	private boolean hasTime;
	public int screenheight;

	public WheelMain(View view, boolean hasTime) {
		this.view = view;
		this.hasTime = hasTime;
	}

	public void initDateTimePicker(int year, int month, int day) {
		// Date-only form: hour and minute start at 0.
		initDateTimePicker(year, month, day, 0, 0);
	}

	/**
	 * month从0开始，和Calendar.MONTH一样
	 */
	public void initDateTimePicker(int year, int month, int day, int h, int m) {
		wv_year = (NumberPicker) view.findViewById(R.id.year);
		// Only the given year and the one after it can be picked.
		wv_year.setMinValue(year);
		wv_year.setMaxValue(year + 1);
		wv_year.setValue(year);
		wv_month = (NumberPicker) view.findViewById(R.id.month);
		wv_month.setMinValue(1);
		wv_month.setMaxValue(12);
		// Converts the 0-based month to the picker's 1..12 values; month 0 shows as 1.
		wv_month.setValue(month + 1);
		wv_day = (NumberPicker) view.findViewById(R.id.day);
		wv_day.setMinValue(1);
		// The day range is set before setValue because NumberPicker clamps a value to its current
		// range.
		setDays();
		wv_day.setValue(day);
		// Only year and month changes recompute the days; when the maximum shrinks, NumberPicker
		// pulls the current day down, so 31 becomes 28 on moving to a non-leap February.
		NumberPicker.OnValueChangeListener tianshu = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				setDays();
			}
		};
		wv_year.setOnValueChangedListener(tianshu);
		wv_month.setOnValueChangedListener(tianshu);
		wv_hours = (NumberPicker) view.findViewById(R.id.hour);
		wv_hours.setMinValue(0);
		wv_hours.setMaxValue(23);
		wv_hours.setValue(h);
		wv_mins = (NumberPicker) view.findViewById(R.id.min);
		wv_mins.setMinValue(0);
		wv_mins.setMaxValue(59);
		wv_mins.setValue(m);
		if (!hasTime) {
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
		}
	}

	//按年月设置当月的天数
	private void setDays() {
		Calendar c = Calendar.getInstance();
		// clear() drops the current time fields so that only the year, the month and day 1 define
		// the date.
		c.clear();
		c.set(wv_year.getValue(), wv_month.getValue() - 1, 1);
		// A leap-year February gives 29, April gives 30.
		wv_day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	public String getTime() {
		// Month and day are zero-padded, so month 3 and day 7 come out as -03-07 after the year,
		// and with hasTime, 9 and 5 add " 09:05".
		String time = String.format("%d-%02d-%02d", wv_year.getValue(),
				wv_month.getValue(), wv_day.getValue());
		if (hasTime) {
			time = time + String.format(" %02d:%02d", wv_hours.getValue(), wv_mins.getValue());
		}
		return time;
	}
}
