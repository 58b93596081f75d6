/*
 * Static helpers shared by the app's activities: a Persian date picker that writes a yyyy/MM/dd
 * string into a TextView, text sharing, tinting an activity's background, buttons and system bars,
 * custom toasts with an icon and tint, username and name checks, showing and hiding the soft
 * keyboard, opening a file through a FileProvider URI, and a background download task. The only
 * state the methods share is the last toast. ShowMessage cancels that toast before showing a new
 * one, so rapid messages replace each other instead of queueing. openFile reports a missing viewer
 * app through ShowMessage.
 */
package ir.rallevan.dieselmall.myClasses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import ir.rallevan.dieselmall.R;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public class Globals {

    public static void GetDate(Activity cn, String _date, View view) {
        // The input goes through PersianNumber.ChangeToEnglish before parsing. If fewer than ten
        // non-space characters remain, which includes an empty string, MyDate's current Shamsi
        // date is used instead.
        _date = PersianNumber.ChangeToEnglish(_date);
        if (_date.replace(" ", "").length() < 10) {
            _date = MyDate.getCurrentShamsidate();
        }

        // The fixed offsets expect a yyyy/MM/dd shape: the year comes from indices 0-3, the month
        // from 5-6 and the day from 8-9, and the separators at 4 and 7 are skipped. Anything else
        // at those positions makes parseInt throw NumberFormatException.
        int year = Integer.parseInt(_date.substring(0, 4));
        int month = Integer.parseInt(_date.substring(5, 7));
        int day = Integer.parseInt(_date.substring(8, 10));

        // The font is loaded from the assets folder again on every call.
        Typeface tf = Typeface.createFromAsset(cn.getAssets(), "iransans.ttf");
        PersianDatePickerDialog picker = new PersianDatePickerDialog(cn)
                .setPositiveButtonString("انتخاب کردن")
                .setNegativeButton("انصراف")
                .setTodayButton("امروز")
                .setTodayButtonVisible(true)
                .setBackgroundColor(cn.getResources().getColor(R.color.colorWhite))
                .setPickerBackgroundColor(cn.getResources().getColor(R.color.colorWhite))
                .setMinYear(1300)
                .setInitDate(year, month, day)
                .setActionTextColor(cn.getResources().getColor(R.color.colorBlack))
                .setTitleColor(cn.getResources().getColor(R.color.colorBlack))
                .setTypeFace(tf)
                .setTitleType(2)
                .setShowInBottomSheet(true)
                .setListener(new PersianPickerListener() {
                    @Override
                    public void onDateSelected(PersianPickerDate persianPickerDate) {
                        int cur_year = persianPickerDate.getPersianYear();
                        int cur_month = persianPickerDate.getPersianMonth();
                        int cur_day = persianPickerDate.getPersianDay();

                        // The picked date is rebuilt with zero-padded month and day, so year 1400,
                        // month 3, day 9 becomes "1400/03/09". That is the same layout this method
                        // parses, so the TextView's text can be passed back in to reopen the
                        // picker on that date.
                        String adad_date = cur_year + "/";
                        if (cur_month < 10) adad_date += "0" + cur_month + "/";
                        else adad_date += cur_month + "/";
                        if (cur_day < 10) adad_date += "0" + cur_day;
                        else adad_date += cur_day;

                        ((TextView) view).setText(adad_date);
                    }

                    // Dismissing the picker leaves the TextView's text as it was.
                    @Override
                    public void onDismissed() {

                    }
                });

        picker.show();
    }

    /**
     * The subject and text go into a plain-text ACTION_SEND intent. The share argument is only the
     * chooser's title.
     */
    public static void ShareText(Activity activity, String text, String subject, String share) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(sharingIntent, share));
    }

    public static void PrepareActivity(Activity activity, String color, View mainLayout, View btnBack, View btnTitleSania) {
        // Sets the resource configuration's layout direction from the Persian locale.
        activity.getResources().getConfiguration().setLayoutDirection(new Locale("fa"));

        // Only the length is checked: a value with fewer than six characters after removing spaces
        // and '#' falls back to Constants.DEFAULT_COLOR. The value as given is what
        // Color.parseColor receives below.
        if (color.replace(" ", "").replace("#", "").length() < 6) color = Constants.DEFAULT_COLOR;

        if (mainLayout != null) mainLayout.setBackgroundColor(Color.parseColor(color));

        // Tint lists and system bar colors need API 21, so on older devices only mainLayout is
        // colored. Null views are skipped.
        if (btnBack != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            btnBack.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));

        if (btnTitleSania != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            btnTitleSania.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status must be cleared and system bar background drawing enabled, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
            window.setNavigationBarColor(Color.parseColor(color));
        }
    }

    /**
     * Holds the toast last shown by ShowMessage, so that the next call can cancel it.
     */
    static Toast toast=null;
    public static void ShowMessage(Activity cn, String message, int state, int dura) {
        LayoutInflater inflater = cn.getLayoutInflater();
        View layout = inflater.inflate(R.layout.m_custom_toast, (ViewGroup) cn.findViewById(R.id.toastRoot));

        ImageView img = (ImageView) layout.findViewById(R.id.imgToastIcon);
        LinearLayout linLytMain = (LinearLayout) layout.findViewById(R.id.backGrnd);

        // The state value, compared with the Constants message codes, picks the icon and tint. An
        // unmatched state keeps the layout's own icon and background. Below API 21 only the icon
        // changes.
        switch (state) {
            case Constants.message_error:
                img.setImageDrawable(cn.getResources().getDrawable(R.mipmap.error));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    linLytMain.setBackgroundTintList(ColorStateList.valueOf(cn.getResources().getColor(R.color.red)));
                break;
            case Constants.message_success:
                img.setImageDrawable(cn.getResources().getDrawable(R.mipmap.success));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    linLytMain.setBackgroundTintList(ColorStateList.valueOf(cn.getResources().getColor(R.color.colorGreen)));
                break;
            case Constants.message_info:
                img.setImageDrawable(cn.getResources().getDrawable(R.mipmap.info));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    linLytMain.setBackgroundTintList(ColorStateList.valueOf(cn.getResources().getColor(R.color.colorBlue)));
                break;
            case Constants.message_warning:
                img.setImageDrawable(cn.getResources().getDrawable(R.mipmap.warning));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    linLytMain.setBackgroundTintList(ColorStateList.valueOf(cn.getResources().getColor(R.color.orange)));
                break;
        }

        TextView txt = (TextView) layout.findViewById(R.id.txtToastMessage);
        txt.setText(message);
        // Any exception from cancelling the previous toast is swallowed so the new one still
        // appears.
        if(toast!=null){
            try{
                toast.cancel();
            }catch (Exception e){

            }
        }

        toast = new Toast(cn);
        // The toast is placed at the top, offset 150 pixels down. dura goes straight to
        // setDuration, so callers pass Toast.LENGTH_SHORT or LENGTH_LONG.
        toast.setGravity(Gravity.TOP, 0, 150);
        toast.setDuration(dura);
        toast.setView(layout);
        toast.show();
    }

    /**
     * A username needs at least six characters and no space. Because spaces are already rejected,
     * the regex in effect accepts only ASCII letters and digits: "abc123" passes, "abc_12" fails.
     */
    public static boolean isUserNameValid(String username) {
        int lenUsername;

        lenUsername = username.length();
        if (lenUsername < 6) return false;

        if (username.contains(" ")) return false;

        return username.matches("^([A-Za-z0-9]+)(\\s[A-Za-z0-9]+)*\\s?$");
    }

    /**
     * A name is valid when at least two non-space characters remain, so " a b " becomes "ab" and
     * passes.
     */
    public static boolean isNameValid(String username) {
        username = username.replace(" ","");
        if (username.length()<2) return false;
        else return true;
    }

    /**
     * Returns "" for empty or spaces-only text. Otherwise the text is returned unchanged, spaces
     * included.
     */
    public static String GiveMeEmpty(String txt){
        if (txt.replace(" ","").length()<1) return "";
        return txt;
    }

    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = context.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(context);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        if (view == null) {
            view = new View(context);
        }
        // The request targets the focused view, or a new unattached View when nothing has focus.
        imm.showSoftInput(view, 0);
    }

    public static void openFile(File pdfFile, String file_kind, Activity activity) {
        // The authority is the package name plus ".provider", which has to match a FileProvider
        // declared for the app. A file outside that provider's configured paths makes
        // getUriForFile throw IllegalArgumentException.
        Uri path = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", pdfFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // file_kind is used as the MIME type for picking a viewer app.
        intent.setDataAndType(path, file_kind);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Grants the chosen viewer read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the type, a long toast is shown with 0 as its state.
            Globals.ShowMessage(activity, "اوپس!" + "\n" + "نتونستیم فایل رو باز کنیم", 0, Toast.LENGTH_LONG);
        }
    }

    /**
     * params[0] is the source URL and params[1] the destination path. doInBackground returns null
     * on success and the destination path on failure.
     */
    public static class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                // This connection is used only to read the content length. The bytes themselves
                // come from a second stream opened by url.openStream().
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                input = new BufferedInputStream(url.openStream(), 8192);
                output = new FileOutputStream(f_url[1]);
                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent is total*100 divided by the length in long arithmetic, so 512 of
                    // 2048 bytes gives "25". onProgressUpdate currently ignores these values.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // A failed download leaves no partial file, and its path is returned as the failure.
                new File(f_url[1]).delete();
                return f_url[1];
            } finally {
                // The finally block closes both streams again in case an exception left them open,
                // and ignores any errors from closing.
                try {
                    if (output != null) output.close();
                } catch (Exception e) {
                }
                try {
                    if (input != null) input.close();
                } catch (Exception e) {
                }
            }
            // Null signals a completed download.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        /**
         * The result is not used once the task finishes.
         */
        @Override
        protected void onPostExecute(String file_url) {
        }
    }

}
