/*
 * Static text helpers: digit conversion between ASCII, Persian and Arabic-Indic digits, a province
 * list for pickers, and thin wrappers over Globals. getPathFormatUri turns a picked Uri into a
 * readable file path. When no readable path can be found, it copies the content into the cache
 * directory.
 */
package ir.rallevan.dieselmall.myClasses;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PersianNumber {

    /**
     * Indexed by digit value, so ChangeToPersian maps a digit by subtracting its zero character.
     */
    private static final char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    /**
     * Index 0 is a prompt asking the user to choose a province, so the provinces themselves run
     * from index 1 to 31.
     */
    private static final String[] cities = {
            "انتخاب استان",
            "آذربایجان شرقی",
            "آذربایجان غربی",
            "اردبیل",
            "اصفهان",
            "البرز",
            "ایلام",
            "بوشهر",
            "تهران",
            "چهارمحال و بختیاری",
            "خراسان جنوبی",
            "خراسان رضوی",
            "خراسان شمالی",
            "خوزستان",
            "زنجان",
            "سمنان",
            "سیستان و بلوچستان",
            "فارس",
            "قزوین",
            "قم",
            "کردستان",
            "کرمان",
            "کرمانشاه",
            "کهگیلویه و بویراحمد",
            "گلستان",
            "گیلان",
            "لرستان",
            "مازندران",
            "مرکزی",
            "هرمزگان",
            "همدان",
            "یزد"
    };

    public static String ChangeToEnglish(String str) {
        if (str == null) return "";
        StringBuilder builder = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Both the Persian range and the Arabic-Indic range map to ASCII digits, and the
            // Arabic decimal separator becomes a dot, so "۱۲٫۵" yields "12.5". Every other
            // character is kept as it is.
            if (c >= '۰' && c <= '۹')
                builder.append((char) ('0' + (c - '۰')));
            else if (c >= '٠' && c <= '٩')
                builder.append((char) ('0' + (c - '٠')));
            else if (c == '٫')
                builder.append('.');
            else
                builder.append(c);
        }
        return builder.toString();
    }

    public static String ChangeToPersian(String str) {
        if (str == null) return "";
        StringBuilder builder = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // ASCII and Arabic-Indic digits both become Persian digits; as in ChangeToEnglish, a
            // null input gives an empty string.
            if (c >= '0' && c <= '9')
                builder.append(persianDigits[c - '0']);
            else if (c >= '٠' && c <= '٩')
                builder.append(persianDigits[c - '٠']);
            else
                builder.append(c);
        }
        return builder.toString();
    }

    public static String ChangeNumbers(String str) {
        return ChangeToEnglish(str);
    }

    public static float myRound(float number) {
        // Math.round on a float rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
        return (float) Math.round(number);
    }

    public static String[] GetCities() {
        // A copy is returned, so callers can't change the shared array.
        return cities.clone();
    }

    public static String GiveMeEmpty(String str) {
        return Globals.GiveMeEmpty(str);
    }

    public static boolean isNameValid(String name) {
        return Globals.isNameValid(name);
    }

    public static boolean isUserNameValid(String username) {
        return Globals.isUserNameValid(username);
    }

    public static String getPathFormatUri(Context context, Uri uri) {
        if (uri == null)
            throw new IllegalArgumentException("فایلی انتخاب نشده است");
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();

        String path = null;
        Cursor cursor = null;
        try {
            // The media store's data column is tried first, and any failure of the query falls
            // through to copying the content.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0)
                    path = cursor.getString(index);
            }
        } catch (Exception ex) {
            path = null;
        } finally {
            if (cursor != null) cursor.close();
        }
        // The path is used only if the file can be read, since the column may be absent, empty or
        // point at a file the app can't open.
        if (path != null && new File(path).canRead())
            return path;

        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; this turns that into an IOException so it takes the
            // same cleanup path.
            if (in == null)
                throw new IOException();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException ex) {
            // The streams are already closed when this catch runs, so the partial copy can be
            // deleted. The caller then gets an IllegalArgumentException with a user-facing
            // message, as for a null Uri.
            file.delete();
            throw new IllegalArgumentException("فایل انتخاب شده قابل خواندن نیست");
        }
        return file.getAbsolutePath();
    }
}
