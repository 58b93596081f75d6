/*
 * Shared constants (message type codes, view mode names, default coordinates and color, key
 * strings) and one helper. The helper reverse-geocodes a Location into a locality name through the
 * platform Geocoder.
 */
package ir.rallevan.dieselmall.myClasses;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

public class Constants {

    public static final String DEFAULT_TOKEN = "YOUR_DEFAULT_TOKEN";
    public static final String TRUE = "true";
    public static final int message_error = 0;
    public static final int message_success = 1;
    public static final int message_info = 2;
    public static final int message_warning = 3;
    /**
     * A mutable static flag, so its value is shared process-wide by everything that reads or sets
     * it.
     */
    public static boolean FINISSHING = false;
    public static final String VIEW_GRID = "GRID";
    public static final String VIEW_LIST = "LIST";
    public static final String VIEW_SLIDE = "SLIDE";
    public static final double DEFAULT_LAT = 35.707771;
    public static final double DEFAULT_LNG = 51.207570;
    public static final String DEFAULT_COLOR = "#774c9e";

    public static final String token = "token";
    public static final String name = "name";
    public static final String avatar = "avatar";
    public static final String color = "color";
    public static final String unit = "unit";
    public static final String lng = "lng";
    public static final String img = "img";
    /**
     * Asks the Geocoder for up to 10 addresses, a blocking lookup, and returns the first non-empty
     * locality. It returns an empty string when no address has one, or when anything in the try
     * throws, including a null location or a failed lookup.
     */
    public static String getCityname(Context context, Location location) {
        String district = "" ;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            if(addressList.size() > 0) {
                for (Address ad : addressList) {

                    if (ad.getLocality() != null && ad.getLocality().length() > 0) {
                        district = ad.getLocality();
                        break;

                    }
                }
            }
        } catch (Exception ex) {

        }
        return district;
    }
}
