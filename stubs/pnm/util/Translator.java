// Stand-in for the host configuration tool's translator: it has no translations, so every code
// is shown as it is.
package pnm.util;

public class Translator {
	public static String defaultTranslate(int category, String code) {
		return code;
	}
}
