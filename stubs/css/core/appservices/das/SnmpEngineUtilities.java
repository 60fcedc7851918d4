// Stand-in for the device: the values it answers, by name (NAME.N for row N of a table) or by
// OID (OID.INSTANCE for an instance of a column).
package css.core.appservices.das;

import java.util.LinkedHashMap;
import java.util.Map;

import css.core.appservices.cs.ConnectionInfoObject;

public class SnmpEngineUtilities {
	public static final Map<String, String> DEVICE = new LinkedHashMap<String, String>();

	/** The value under key, else that of its first instance (key.N), as a get-next walk finds; or null. */
	public static String lookup(String key) {
		if (DEVICE.containsKey(key)) {
			return DEVICE.get(key);
		}
		for (Map.Entry<String, String> entry : DEVICE.entrySet()) {
			if (entry.getKey().startsWith(key + ".")) {
				return entry.getValue();
			}
		}
		return null;
	}

	public static String[] getDeviceFieldValues(String ip, String[] names) throws Exception {
		checkConnected();
		String[] values = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			values[i] = DEVICE.get(names[i]);
		}
		return values;
	}

	/** Row r of the result holds NAME.(r+1) of each name; null when the device has no rows. */
	public static String[][] getDeviceTableFields(String ip, String[] names) throws Exception {
		checkConnected();
		int rows = 0;
		while (DEVICE.containsKey(names[0] + "." + (rows + 1))) {
			rows++;
		}
		if (rows == 0) {
			return null;
		}
		String[][] table = new String[rows][names.length];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < names.length; c++) {
				table[r][c] = DEVICE.get(names[c] + "." + (r + 1));
			}
		}
		return table;
	}

	private static void checkConnected() throws Exception {
		if (ConnectionInfoObject.getConnectionState() != 1) {
			throw new Exception("not connected to a device");
		}
	}
}
