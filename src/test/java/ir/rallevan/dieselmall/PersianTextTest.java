package ir.rallevan.dieselmall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import ir.rallevan.dieselmall.myClasses.MyDate;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;

@RunWith(RobolectricTestRunner.class)
public class PersianTextTest {

    @Test
    public void digitsBothWays() {
        assertEquals("0123456789", PersianNumber.ChangeToEnglish("۰۱۲۳۴۵۶۷۸۹"));
        assertEquals("0123456789", PersianNumber.ChangeToEnglish("٠١٢٣٤٥٦٧٨٩"));
        assertEquals("12.5", PersianNumber.ChangeToEnglish("۱۲٫۵"));
        assertEquals("سفارش 12 - 09121234567", PersianNumber.ChangeToEnglish("سفارش ۱۲ - ۰۹۱۲۱۲۳۴۵۶۷"));
        assertEquals("", PersianNumber.ChangeToEnglish(null));

        assertEquals("۰۱۲۳۴۵۶۷۸۹", PersianNumber.ChangeToPersian("0123456789"));
        assertEquals("۱۲ عدد", PersianNumber.ChangeToPersian("12 عدد"));
        assertEquals("1403/01/05", PersianNumber.ChangeToEnglish(PersianNumber.ChangeToPersian("1403/01/05")));
    }

    @Test
    public void priceTextIsGroupedByThousands() {
        assertEquals("0", PriceDecor.progress("0"));
        assertEquals("999", PriceDecor.progress("999"));
        assertEquals("1,000", PriceDecor.progress("1000"));
        assertEquals("1,234,567", PriceDecor.progress("1234567"));
        assertEquals("1,234,567.5", PriceDecor.progress("1234567.5"));
        assertEquals("-25,000", PriceDecor.progress("-25000"));
        assertEquals("1,234", PriceDecor.progress("1,234"));
        assertEquals("رایگان", PriceDecor.progress("رایگان"));

        // as the add-to-basket screen builds it on a Persian device
        DecimalFormat formatter = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(new Locale("fa")));
        assertEquals("1,250,000.25", PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(1250000.25))));
    }

    @Test
    public void shamsiDate() throws Exception {
        Method convert = MyDate.class.getDeclaredMethod("gregorianToShamsi", int.class, int.class, int.class);
        convert.setAccessible(true);
        int[][] cases = {
                {1979, 2, 11, 1357, 11, 22},
                {2000, 1, 1, 1378, 10, 11},
                {2021, 3, 21, 1400, 1, 1},
                {2023, 9, 22, 1402, 6, 31},
                {2023, 9, 23, 1402, 7, 1},
                {2024, 3, 19, 1402, 12, 29},
                {2024, 3, 20, 1403, 1, 1},
                {2025, 3, 20, 1403, 12, 30},
                {2025, 3, 21, 1404, 1, 1},
                {2026, 12, 18, 1405, 9, 27},
        };
        for (int[] c : cases) {
            int[] got = (int[]) convert.invoke(null, c[0], c[1], c[2]);
            assertArrayEquals(c[0] + "-" + c[1] + "-" + c[2],
                    new int[]{c[3], c[4], c[5]}, got);
        }

        String today = MyDate.getCurrentShamsidate();
        assertTrue(today, today.matches("1[34][0-9]{2}/(0[1-9]|1[0-2])/(0[1-9]|[12][0-9]|3[01])"));
        Calendar now = Calendar.getInstance();
        int[] expected = (int[]) convert.invoke(null, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH));
        assertEquals(String.format(Locale.US, "%04d/%02d/%02d", expected[0], expected[1], expected[2]), today);
    }
}
