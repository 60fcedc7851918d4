// Stand-in for the host configuration tool: locks a configuration window against edits while a
// button's work runs.
package pnm.ui;

import java.util.HashSet;
import java.util.Set;

public class PnmWindow {
	private static final Set<Object> LOCKED = new HashSet<Object>();

	public static void lock(Object window) {
		LOCKED.add(window);
	}

	public static void unlock(Object window) {
		LOCKED.remove(window);
	}

	/** A locked window takes no user edits. */
	public static boolean isLocked(Object window) {
		return LOCKED.contains(window);
	}
}
