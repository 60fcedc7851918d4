// Stand-in for the host configuration tool's helpers: finding windows and fields and setting
// them through the engine.
package css.core.util;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.EngineUtilities;

public class CSSUtilities {
	public static XWindow getWindow(String windowName) {
		Enumeration windows = Window.getInstances();
		while (windows.hasMoreElements()) {
			XWindow window = (XWindow) windows.nextElement();
			if (window.get_window_name().equals(windowName)) {
				return window;
			}
		}
		return null;
	}

	/** A plain field of the window, else a table cell of it; null when there is none. */
	public static XField getField(String windowName, String fieldName) {
		XWindow window = getWindow(windowName);
		if (window == null) {
			return null;
		}
		for (Enumeration fields : new Enumeration[] {window.getFieldsInWindow(), window.getTableFieldsInWindow()}) {
			while (fields.hasMoreElements()) {
				XField field = (XField) fields.nextElement();
				if (field.get_field_name().equals(fieldName)) {
					return field;
				}
			}
		}
		return null;
	}

	public static void enableField(XField field) {
		setEnabled(field, true);
	}

	public static void disableField(XField field) {
		setEnabled(field, false);
	}

	private static void setEnabled(XField field, boolean enabled) {
		field.set_field_state(enabled ? 1 : 0);
		field.setEditable(enabled);
		field.setDisabledByDependency(!enabled);
	}

	/** As if read from the device: saved and current value. */
	public static void setFieldValue(XField field, String value) {
		field.assign(value, true);
	}

	public static void setFieldCurrentValue(XField field, String value) {
		field.assign(value, false);
	}

	public static void setFieldSavedValue(XField field, String value) {
		field.set_saved_value(value);
		field.set_modified(value.equals(field.get_current_value()) ? 0 : 1);
	}

	public static void setEnumList(XField field, String enumListId, String value) {
		field.set_enum_list_id(Integer.parseInt(enumListId));
		field.assign(value, false);
	}

	/** Waits while the window is missing or populating, at most the metadata sleep count. */
	public static void waitForWindowReady(String windowName) {
		for (int i = 0; i < getMetadataSleepCount(); i++) {
			XWindow window = getWindow(windowName);
			if (window != null && window.get_populating_window() == 0) {
				return;
			}
			try {
				Thread.sleep(getMetadataSleepTime());
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public static int getMetadataSleepTime() {
		return Integer.getInteger("css.metadata.sleeptime", 500);
	}

	public static int getMetadataSleepCount() {
		return Integer.getInteger("css.metadata.sleepcount", 200);
	}

	public static String addLeadingZeros(String text, int width) {
		StringBuilder padded = new StringBuilder(text);
		while (padded.length() < width) {
			padded.insert(0, '0');
		}
		return padded.toString();
	}

	public static void refireDependencies(String windowName, String fieldName) {
		getField(windowName, fieldName).fireDependencies();
	}

	/** The stand-in has no tab bar: it prints the tab's new state. */
	public static void setTabState(String tabName, boolean enabled) {
		System.out.println("[tab] " + tabName + (enabled ? " enabled" : " disabled"));
	}

	public static boolean isServiceMenuEnabled() {
		return EngineUtilities.getMainApplicationWindow().isMenuEnabled("Service");
	}

	public static boolean isAlphanumeric(String text) {
		for (char c : text.toCharArray()) {
			if (!Character.isLetterOrDigit(c)) {
				return false;
			}
		}
		return true;
	}

	/** The stand-in's fields are read from the engine when shown, so there is nothing to repaint. */
	public static void forceConfigWindowRefresh(String windowName) {
	}
}
