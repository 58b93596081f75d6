/*
 * Stand-in for the hamsaa PersianDatePicker library, which no registry here serves: the Shamsi
 * date the user picked (month 1 = Farvardin).
 */
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerDate {
    int getPersianYear();

    int getPersianMonth();

    int getPersianDay();
}
