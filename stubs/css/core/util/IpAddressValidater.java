// Stand-in for the host configuration tool's address check: a dotted IPv4 address of four
// decimal numbers up to 255 gives 0, anything else -44.
package css.core.util;

public class IpAddressValidater {
	public static int validate(String address) {
		int[] parts = parts(address);
		if (parts == null) {
			return -44;
		}
		for (int part : parts) {
			if (part > 255) {
				return -44;
			}
		}
		return 0;
	}

	public static int validateZoneIP(String address) {
		return validate(address);
	}

	/** The four numbers of a dotted address, or null when it is not four decimal numbers. */
	static int[] parts(String address) {
		String[] texts = address.split("\\.", -1);
		if (texts.length != 4) {
			return null;
		}
		int[] parts = new int[4];
		for (int i = 0; i < 4; i++) {
			if (!texts[i].matches("[0-9]{1,3}")) {
				return null;
			}
			parts[i] = Integer.parseInt(texts[i]);
		}
		return parts;
	}
}
