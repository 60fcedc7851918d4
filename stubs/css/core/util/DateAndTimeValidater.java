// Stand-in for the host configuration tool's date and time check: date MM/DD/YYYY and time
// HH:MM:SS (24 h); -63 for another form, -57 for a date that does not exist, -58 for a time
// past 23:59:59, 0 when good.
package css.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateAndTimeValidater {
	public static int isValidDate(String date) {
		if (date == null || !date.matches("[0-9]{2}/[0-9]{2}/[0-9]{4}")) {
			return -63;
		}
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		format.setLenient(false);
		try {
			format.parse(date);
			return 0;
		} catch (ParseException e) {
			return -57;
		}
	}

	public static int isValidTime(String time) {
		if (time == null || !time.matches("[0-9]{2}:[0-9]{2}:[0-9]{2}")) {
			return -63;
		}
		String[] parts = time.split(":");
		if (Integer.parseInt(parts[0]) > 23 || Integer.parseInt(parts[1]) > 59 || Integer.parseInt(parts[2]) > 59) {
			return -58;
		}
		return 0;
	}
}
