package app.bridge;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * SimpleDateFormat is not thread-safe, so formatNow locks this shared static instance
     * while formatting.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String formatNow() {
        String ymd = "";
        try {
            // Any formatting exception is printed, and an empty string is returned instead.
            synchronized (dateFormat) {
                ymd = dateFormat.format(new Date());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ymd;
    }
}
