package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.config.misc.Convert;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/** * This class has two methods: * 1) To map value from the final Field in
 * OBT to the one visible on screen * 2) Map value from screen representation
 * to the final Field used by Actions implementation.
 * 
 *  
 */

public class TxRxOffsetMapper implements CssConstants, Constants {

	/**
	 * Tag used as the source name in audit messages.
	 */
	private static final String FILE = "TxRxOffsetMapper";

	/**
	 * Map the Field value read from device to value displayed on screen. Use
	 * the Screen representation of the Field for this mapping since the final
	 * (internal representation used by core) could be hidden A typical use is
	 * after reading values for fields in the screen.
	 *  
	 */
	public static void mapSnmpFieldToScreenField() {
		Audit.audit(1009, FILE,
				"mapSnmpFieldToScreenField()");

		// use Band Plan elements 1 and 2; an error stops the mapping
		int rowNo = 1;
		try {
			// A missing element or a non-numeric value stops the loop, so later elements are not
			// mapped.
			for (; rowNo <= TableDataStructure.BAND_PLAN_TABLE_SIZE; rowNo++) {
				XField snmpField = TableDataStructure.getBandPlanField(rowNo,
						TableDataStructure.SNMP_TX_RX_OFFSET_INDEX);
				XField screenField = TableDataStructure.getBandPlanField(rowNo,
						TableDataStructure.SCR_TX_RX_OFFSET_INDEX);
				Object[] attrs = new Object[2];
				// Converts the device integer into the screen form of the screen field's type.
				attrs[0] = Convert.dbValToUIVal(screenField.get_field_type(),
						Integer.parseInt(snmpField.get_current_value()));
				// Second event argument, always true here.
				attrs[1] = new Boolean(true);
				// set the saved value to the current value loaded from device
				screenField.set_saved_value((String) attrs[0]);
				PnmEvent event = new PnmEvent("fld3__set_value", attrs);
				PnmEventDistributor.generateEvent(event, screenField);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Audit.error(
					FILE,
					"Caught " + e
							+ " while trying to map TxRxOffset field to "
							+ "screen representation");
		}
		Audit.audit(1010, FILE,
				"Exit mapSnmpFieldToScreenField()");
		return;
	}

	/**
	 * Map value from the Field screen representation to the final Field used
	 * by Actions implementation. A typical use is before starting to write the
	 * fields as screen representation fields values could be inconsistent with
	 * their final Field.
	 */
	public static void mapScreenFieldToSnmpField() {
		Audit.audit(1009, FILE,
				"mapScreenFieldToSnmpField()");

		// use Band Plan elements 1 and 2; an error stops the mapping
		int rowNo = 1;
		try {
			for (; rowNo <= TableDataStructure.BAND_PLAN_TABLE_SIZE; rowNo++) {
				XField snmpField = TableDataStructure.getBandPlanField(rowNo,
						TableDataStructure.SNMP_TX_RX_OFFSET_INDEX);
				XField screenField = TableDataStructure.getBandPlanField(rowNo,
						TableDataStructure.SCR_TX_RX_OFFSET_INDEX);
				String screenValue = screenField.get_current_value();

				XField elemEnable = TableDataStructure.getBandPlanField(rowNo,
						TableDataStructure.IDENTIFIER_ENABLE_INDEX);

				// if the element is disabled (0), force the screen value to
				// -45000 when it is outside the -64 MHz <=> 64 MHz range
				if (Integer.parseInt(elemEnable.get_current_value()) == 0) {
					int offset = ValidationUtilities.offsetToInt(screenValue);
					// The bounds are in Hz: -64000000 to 64000000 is ±64 MHz.
					if (offset < -64000000
							|| offset > 64000000)
						screenValue = "-45000";
				}

				Object[] attrs = new Object[2];
				attrs[0] = Convert.uiValToDBVal(screenField
						.get_field_type(), screenValue);
				attrs[1] = new Boolean(true);
				PnmEvent event = new PnmEvent("fld3__set_value", attrs);
				// The event goes to the SNMP field, which is the value written to the device.
				PnmEventDistributor.generateEvent(event, snmpField);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Audit.error(
					FILE,
					"Caught " + e
							+ " while trying to map TxRxOffset field to "
							+ "internal representation");
		}
		Audit.audit(1010, FILE,
				"Exit mapScreenFieldToSnmpField()");
		return;
	}

}
