// Stand-in for the host configuration tool: hands a field event to the engine.
package pnm.util;

import pnm.config.configwindow.XField;

public class PnmEventDistributor {
	/** fld2__value_change is a user edit of the field; fld3__set_value sets it through the engine. */
	public static void generateEvent(PnmEvent event, XField target) {
		String value = String.valueOf(event.m_attrs[0]);
		if ("fld2__value_change".equals(event.m_name)) {
			target.edit(value);
		} else if ("fld3__set_value".equals(event.m_name)) {
			target.assign(value, false);
		}
	}
}
