// Stand-in for the pickerview library's TimePickerView: a dialog with the platform DatePicker (and a
// TimePicker when hours or minutes are asked for). OK hands the picked Date, with the fields not shown
// kept from the starting date, to the OnTimeSelectListener together with the view given to show(View).
// The wheel styling setters (labels, centre label, divider colour, text size, decor view) have nothing
// to style on the platform pickers and are accepted only.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date, View v);
	}

	public static class Builder {

		private final Context context;
		private final OnTimeSelectListener listener;
		private boolean[] type = new boolean[] { true, true, true, true, true, true };
		private Calendar date;
		private Calendar startDate;
		private Calendar endDate;

		public Builder(Context context, OnTimeSelectListener listener) {
			this.context = context;
			this.listener = listener;
		}

		/** Which of year, month, day, hour, minute, second are picked. */
		public Builder setType(boolean[] type) {
			this.type = type;
			return this;
		}

		public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
			return this;
		}

		public Builder isCenterLabel(boolean centerLabel) {
			return this;
		}

		public Builder setDividerColor(int dividerColor) {
			return this;
		}

		public Builder setContentSize(int textSize) {
			return this;
		}

		public Builder setDate(Calendar date) {
			this.date = date;
			return this;
		}

		public Builder setRangDate(Calendar startDate, Calendar endDate) {
			this.startDate = startDate;
			this.endDate = endDate;
			return this;
		}

		public Builder setDecorView(ViewGroup decorView) {
			return this;
		}

		public TimePickerView build() {
			return new TimePickerView(this);
		}
	}

	private final OnTimeSelectListener listener;
	private final Calendar selected;
	private final DatePicker datePicker;
	private final TimePicker timePicker;
	private final AlertDialog dialog;
	private View clickView;

	@SuppressWarnings("deprecation")
	private TimePickerView(Builder builder) {
		listener = builder.listener;
		selected = Calendar.getInstance();
		if (builder.date != null) {
			selected.setTimeInMillis(builder.date.getTimeInMillis());
		}
		Context context = builder.context;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (builder.type[0] || builder.type[1] || builder.type[2]) {
			datePicker = new DatePicker(context);
			if (builder.startDate != null) {
				datePicker.setMinDate(builder.startDate.getTimeInMillis());
			}
			if (builder.endDate != null) {
				datePicker.setMaxDate(builder.endDate.getTimeInMillis());
			}
			datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
			layout.addView(datePicker);
		} else {
			datePicker = null;
		}
		if (builder.type[3] || builder.type[4]) {
			timePicker = new TimePicker(context);
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(selected.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(selected.get(Calendar.MINUTE));
			layout.addView(timePicker);
		} else {
			timePicker = null;
		}
		dialog = new AlertDialog.Builder(context)
				.setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						returnData();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}

	public void show(View v) {
		clickView = v;
		dialog.show();
	}

	@SuppressWarnings("deprecation")
	private void returnData() {
		if (datePicker != null) {
			selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		}
		if (timePicker != null) {
			selected.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
			selected.set(Calendar.MINUTE, timePicker.getCurrentMinute());
		}
		if (listener != null) {
			listener.onTimeSelect(selected.getTime(), clickView);
		}
	}
}
