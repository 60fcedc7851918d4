// Stand-in for the host configuration tool: the on-screen side of the engine's fields.
package pnm.ui;

import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.XField;

public class PnmField {
	public static void setEditable(int fieldId, boolean editable) {
		XField.byId(fieldId).setEditable(editable);
	}

	public static void setValue(int fieldId, String value) {
		XField.byId(fieldId).set_current_value(value);
	}

	/** Shows value in the cell at the 0-based column of a table row. */
	public static void setTableCellValue(Integer tableId, Integer rowId, int column, String value) {
		TableRow.getByKeys(rowId).cell(column).set_current_value(value);
	}
}
