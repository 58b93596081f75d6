/*
 * Adds thousands separators to a price string after normalizing its digits to ASCII and removing
 * existing commas. Text whose integer part is empty or not all digits, such as ".5", is returned
 * unchanged.
 */
package ir.rallevan.dieselmall.myClasses;

public class PriceDecor {

    public static String progress(String price) {
        if (price == null) return "";
        String str = PersianNumber.ChangeToEnglish(price).trim().replace(",", "");
        String sign = "";
        if (str.startsWith("-")) {
            sign = "-";
            str = str.substring(1);
        }
        String integer = str, fraction = "";
        int dot = str.indexOf('.');
        if (dot >= 0) {
            integer = str.substring(0, dot);
            fraction = str.substring(dot);
        }
        if (integer.length() == 0 || !integer.matches("[0-9]+"))
            return price;

        StringBuilder builder = new StringBuilder();
        int count = 0;
        // Walks the integer digits from the right and puts a comma before every fourth; e.g.
        // "-1234567.50" gives "-1,234,567.50".
        for (int i = integer.length() - 1; i >= 0; i--) {
            if (count == 3) {
                builder.append(',');
                count = 0;
            }
            builder.append(integer.charAt(i));
            count++;
        }
        return sign + builder.reverse().toString() + fraction;
    }
}
