// Stand-in for the host configuration tool's IR50 address check: -44 when the text is not four
// decimal numbers, -152 when a number is past 255, -45 for a reserved address (0.x.x.x,
// 127.x.x.x, 224.0.0.0 and above), 0 when good.
package css.core.util;

public class Ir50IpAddressValidater {
	public static int validate(String address) {
		int[] parts = IpAddressValidater.parts(address);
		if (parts == null) {
			return -44;
		}
		for (int part : parts) {
			if (part > 255) {
				return -152;
			}
		}
		if (parts[0] == 0 || parts[0] == 127 || parts[0] >= 224) {
			return -45;
		}
		return 0;
	}
}
