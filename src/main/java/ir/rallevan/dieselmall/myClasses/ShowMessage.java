/*
 * Shows a styled message, either as a toast or inside a snackbar, using the m_custom_toast layout
 * with an icon and tint chosen from a state code. The toast overload keeps the last toast in a
 * static field and cancels it before showing a new one, so only the newest message stays on
 * screen. The snackbar overload falls back to the toast when there is no anchor view or when
 * building the snackbar throws.
 */
package ir.rallevan.dieselmall.myClasses;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import ir.rallevan.dieselmall.R;

public class ShowMessage {
    private static Toast toast;

    public static void MessageShow(Context context, String message, int state) {
        View layout = LayoutInflater.from(context).inflate(R.layout.m_custom_toast, null);
        fillLayout(context, layout, message, state);

        if (toast != null) {
            try {
                toast.cancel();
            } catch (Exception e) {

            }
        }

        toast = new Toast(context);
        toast.setGravity(Gravity.TOP, 0, 150);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static void MessageShow(Context context, View view, String message, int state) {
        if (view == null) {
            MessageShow(context, message, state);
            return;
        }
        try {
            // The snackbar is made with empty text, and its own views are removed below so only
            // the custom layout shows. Its background is made transparent so the layout's tinted
            // background is what appears.
            Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
            ViewGroup snackView = (ViewGroup) snackbar.getView();
            snackView.setBackgroundColor(Color.TRANSPARENT);
            snackView.setPadding(0, 0, 0, 0);
            // Inflated with snackView as the parent but not attached, so its layout params suit
            // the snackbar before addView.
            View layout = LayoutInflater.from(view.getContext()).inflate(R.layout.m_custom_toast, snackView, false);
            fillLayout(context, layout, message, state);
            snackView.removeAllViews();
            snackView.addView(layout);
            snackbar.show();
        } catch (Exception ex) {
            MessageShow(context, message, state);
        }
    }

    private static void fillLayout(Context context, View layout, String message, int state) {
        ImageView img = (ImageView) layout.findViewById(R.id.imgToastIcon);
        LinearLayout linLytMain = (LinearLayout) layout.findViewById(R.id.backGrnd);

        int icon, color;
        // Any state other than error, success or warning, unknown codes included, gets the info
        // icon and blue tint.
        switch (state) {
            case Constants.message_error:
                icon = R.mipmap.error;
                color = R.color.red;
                break;
            case Constants.message_success:
                icon = R.mipmap.success;
                color = R.color.colorGreen;
                break;
            case Constants.message_warning:
                icon = R.mipmap.warning;
                color = R.color.orange;
                break;
            default: //info
                icon = R.mipmap.info;
                color = R.color.colorBlue;
                break;
        }
        img.setImageDrawable(context.getResources().getDrawable(icon));
        // Background tint needs API 21; on older devices the layout keeps its own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            linLytMain.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(color)));

        TextView txt = (TextView) layout.findViewById(R.id.txtToastMessage);
        txt.setText(message);
    }
}
