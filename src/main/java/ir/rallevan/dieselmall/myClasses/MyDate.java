/*
 * Formats today's date from the device calendar as a zero-padded yyyy/MM/dd string, after passing
 * the year, month and day through gregorianToShamsi. That method is pure arithmetic on a running
 * day count.
 */
package ir.rallevan.dieselmall.myClasses;

import java.util.Calendar;
import java.util.Locale;

public class MyDate {

    private static final int[] gregorianDaysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public static String getCurrentShamsidate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to give the 1 to 12 month that
        // gregorianToShamsi uses as its table index plus one.
        int[] date = gregorianToShamsi(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        return String.format(Locale.US, "%04d/%02d/%02d", date[0], date[1], date[2]);
    }

    private static int[] gregorianToShamsi(int gy, int gm, int gd) {
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        int days = 355666 + (365 * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400)
                + gd + gregorianDaysBeforeMonth[gm - 1];
        int jy = -1595 + (33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm, jd;
        // Offsets below 186 give months 1 to 6 of 31 days each, the rest months of 30 days; e.g.
        // days 40 gives month 2, day 10, and days 200 gives month 7, day 15.
        if (days < 186) {
            jm = 1 + (days / 31);
            jd = 1 + (days % 31);
        } else {
            jm = 7 + ((days - 186) / 30);
            jd = 1 + ((days - 186) % 30);
        }
        return new int[]{jy, jm, jd};
    }
}
