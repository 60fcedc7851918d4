// Stand-in for the host configuration tool: the registry of the configuration's windows.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class Window {
	static final Vector<Window> INSTANCES = new Vector<Window>();

	public static Enumeration getInstances() {
		return new Vector<Window>(INSTANCES).elements();
	}

	/** A window itself, or the id of one; null when there is none. */
	public static Window getByKeys(Object key) {
		for (Window w : INSTANCES) {
			if (w == key || ((XWindow) w).m_id.equals(key)) {
				return w;
			}
		}
		return null;
	}
}
