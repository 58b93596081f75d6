/*
 * Static fields hold chat state shared across the whole process by any code that uses them; each
 * starts false, zero or empty.
 */
package ir.rallevan.dieselmall.ChatModel;

public class ChConstants {
    public static boolean contactSelected = false;
    public static int selctedContact = 0;
    public static String name = "";
    public static String avatar = "";
    public static boolean showrah = false;
}
