// Stand-in for the host configuration tool: the on-screen side of a window's table rows.
package pnm.ui;

import pnm.config.configwindow.TableRow;

public class PnmTable {
	public static void setRowEnabled(Integer tableId, Integer rowId, boolean enabled) {
		TableRow.getByKeys(rowId).set_row_state(enabled ? 1 : 0);
	}

	/** 0 clear, 1 modified, 2 error. */
	public static void setRowIndicator(Integer tableId, Integer rowId, int indicator) {
		TableRow.getByKeys(rowId).set_change_indicator(indicator);
	}
}
