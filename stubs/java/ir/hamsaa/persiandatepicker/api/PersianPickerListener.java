/*
 * Stand-in for the hamsaa PersianDatePicker library, which no registry here serves: told of the
 * picked date, or that the dialog was closed without a pick.
 */
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);

    void onDismissed();
}
