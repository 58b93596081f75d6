/*
 * Stand-in for the hamsaa PersianDatePicker library, which no registry here serves: a small
 * working date dialog (an AlertDialog) where the user picks a Shamsi year, month and day on three
 * NumberPickers, tagged "year", "month" and "day" (findViewWithTag on the dialog's window). The day
 * picker follows the month's length (Esfand has 30 days in leap years, by the 33-year cycle of the
 * Shamsi calendar). The positive button gives the picked date to the listener; the negative button,
 * back or a tap outside tell it onDismissed; the today button, when visible, moves the pickers to
 * today's Shamsi date. It opens as a dialog even when asked for a bottom sheet.
 */
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

public class PersianDatePickerDialog {

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private final Context context;
    private String positiveText = "تایید";
    private String negativeText = "انصراف";
    private String todayText = "امروز";
    private boolean todayVisible;
    private Integer backgroundColor;
    private Integer pickerBackgroundColor;
    private Integer actionTextColor;
    private Integer titleColor;
    private Typeface typeface;
    private int titleType;
    private int minYear = 1300;
    private int initYear, initMonth, initDay;
    private PersianPickerListener listener;

    private NumberPicker yearPicker, monthPicker, dayPicker;
    private TextView titleView;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveText = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeText = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayText = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public PersianDatePickerDialog setPickerBackgroundColor(int color) {
        pickerBackgroundColor = color;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int year) {
        minYear = year;
        return this;
    }

    /** Month 1 = Farvardin. */
    public PersianDatePickerDialog setInitDate(int year, int month, int day) {
        initYear = year;
        initMonth = month;
        initDay = day;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public PersianDatePickerDialog setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /** Type 2 writes the title's month by name; other types write the date in digits. */
    public PersianDatePickerDialog setTitleType(int type) {
        titleType = type;
        return this;
    }

    public PersianDatePickerDialog setShowInBottomSheet(boolean inBottomSheet) {
        return this;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        int[] today = today();
        int year = initYear > 0 ? initYear : today[0];
        int month = initMonth >= 1 && initMonth <= 12 ? initMonth : today[1];
        year = Math.max(minYear, year);
        int maxYear = Math.max(today[0], year);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (backgroundColor != null) root.setBackgroundColor(backgroundColor);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        pickers.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        if (pickerBackgroundColor != null) pickers.setBackgroundColor(pickerBackgroundColor);
        root.addView(pickers);

        yearPicker = picker("year", minYear, maxYear, year);
        monthPicker = new NumberPicker(context);
        monthPicker.setTag("month");
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(MONTH_NAMES);
        monthPicker.setValue(month);
        int days = daysInMonth(year, month);
        dayPicker = picker("day", 1, days, Math.max(1, Math.min(days, initDay > 0 ? initDay : today[2])));
        pickers.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(dayPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
                updateTitle();
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        if (titleColor != null) titleView.setTextColor(titleColor);
        if (typeface != null) titleView.setTypeface(typeface);
        if (backgroundColor != null) titleView.setBackgroundColor(backgroundColor);
        updateTitle();

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(root)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onDateSelected(picked());
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onDismissed();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) listener.onDismissed();
                    }
                });
        if (todayVisible) builder.setNeutralButton(todayText, null);
        AlertDialog dialog = builder.create();
        dialog.show();

        if (todayVisible) {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] now = today();
                    yearPicker.setMaxValue(Math.max(yearPicker.getMaxValue(), now[0]));
                    yearPicker.setValue(now[0]);
                    monthPicker.setValue(now[1]);
                    dayPicker.setMaxValue(daysInMonth(now[0], now[1]));
                    dayPicker.setValue(now[2]);
                    updateTitle();
                }
            });
        }
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button == null) continue;
            if (actionTextColor != null) button.setTextColor(actionTextColor);
            if (typeface != null) button.setTypeface(typeface);
        }
    }

    private NumberPicker picker(String tag, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private PersianPickerDate picked() {
        final int year = yearPicker.getValue();
        final int month = monthPicker.getValue();
        final int day = Math.min(dayPicker.getValue(), daysInMonth(year, month));
        return new PersianPickerDate() {
            @Override
            public int getPersianYear() {
                return year;
            }

            @Override
            public int getPersianMonth() {
                return month;
            }

            @Override
            public int getPersianDay() {
                return day;
            }
        };
    }

    private void updateTitle() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = Math.min(dayPicker.getValue(), daysInMonth(year, month));
        if (titleType == 2)
            titleView.setText(day + " " + MONTH_NAMES[month - 1] + " " + year);
        else
            titleView.setText(String.format(Locale.US, "%04d/%02d/%02d", year, month, day));
    }

    private static boolean isLeapYear(int year) {
        int r = ((year % 33) + 33) % 33;
        return r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30;
    }

    private static int daysInMonth(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return isLeapYear(year) ? 30 : 29;
    }

    private static int yearLength(int year) {
        return isLeapYear(year) ? 366 : 365;
    }

    /** Counts days from 1 Farvardin 1403, which fell on 20 March 2024. */
    private static int[] today() {
        Calendar now = Calendar.getInstance();
        long days = epochDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
                - epochDay(2024, Calendar.MARCH, 20);
        int year = 1403;
        while (days < 0) {
            year--;
            days += yearLength(year);
        }
        while (days >= yearLength(year)) {
            days -= yearLength(year);
            year++;
        }
        int month = 1;
        while (days >= daysInMonth(year, month)) {
            days -= daysInMonth(year, month);
            month++;
        }
        return new int[]{year, month, (int) days + 1};
    }

    private static long epochDay(int year, int month, int day) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month, day);
        return utc.getTimeInMillis() / 86400000L;
    }
}
