package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/** This class maps the HPDSC band plan valid flag between its SNMP field
  * and the Band Plan Enable checkbox of each band plan element.
  */
public class BandPlanValidator implements CssConstants, Constants
{
	private static final String FILE = "BandPlanValidator";

	/**
	 * The SNMP flag is "1" for valid and "2" for invalid. The checkbox holds "1" when ticked and
	 * "0" when cleared.
	 */
	private static final String VALID_ELEMENT = "1";
	private static final String INVALID_ELEMENT = "2";
	private static final String SCR_INVALID_ELEMENT = "0";

	/** This method maps the collected data for the <code>freqBandPlanEntryValidFlag</code>
	  * field into the <code>Band Plan Enable</code> field; an element that is not valid
	  * has its checkbox cleared and its displayed fields after the checkbox disabled.
	  */
	public static void mapIdEnableSnmpFieldToScreenField()
	{
		Audit.audit(1009, FILE, "Enter mapIdEnableSnmpFieldToScreenField()");

		try
		{
			// Band plan elements are numbered from 1 to BAND_PLAN_TABLE_SIZE inclusive.
			for (int index = 1; index <= TableDataStructure.BAND_PLAN_TABLE_SIZE; index++)
			{
				XField snmpField = TableDataStructure.getBandPlanField(index, TableDataStructure.VALID_FLAG_INDEX);
				XField screenField = TableDataStructure.getBandPlanField(index, TableDataStructure.IDENTIFIER_ENABLE_INDEX);

				// Any flag other than "1", "2" included, counts as not valid and clears the
				// checkbox.
				if (snmpField.get_current_value().equalsIgnoreCase(VALID_ELEMENT))
				{
					Object[] data = new Object[] {VALID_ELEMENT, Boolean.TRUE};
					// Saved and current get the same value, so the mapped value does not show as
					// an edit.
					screenField.set_saved_value(VALID_ELEMENT);
					screenField.set_current_value(VALID_ELEMENT);
					// The event carries the value and the checkbox state, so the displayed
					// checkbox follows the field.
					PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", data), screenField);
				}
				else
				{
					screenField.set_saved_value(SCR_INVALID_ELEMENT);
					screenField.set_current_value(SCR_INVALID_ELEMENT);
					PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", new Object[] {SCR_INVALID_ELEMENT, Boolean.FALSE}), screenField);
					XField[] list = TableDataStructure.getBandPlanElement(index);
					// Only fields from BASE_FREQ_INDEX on are locked. Fields with get_display() of
					// 0 are left as they are.
					for (int i = TableDataStructure.BASE_FREQ_INDEX; i < list.length; i++)
					{
						if (list[i].get_display() != 0)
						{
							// The field is put in state 0, made not editable and marked as
							// disabled by dependency.
							list[i].set_field_state(0);
							PnmField.setEditable(list[i].get_field_id(), false);
							list[i].setDisabledByDependency(true);
						}
					}
				}
			}
		}
		catch (Exception exception)
		{
			// A failure on one element ends the loop for the rest. The error is logged and not
			// rethrown.
			Audit.error(FILE, "Caught " + exception + " while trying to map Identifier Enable field to screen representation");
		}

		Audit.audit(1010, FILE, "Exit mapIdEnableSnmpFieldToScreenField()");
	}

	/** This method maps the <code>Band Plan Enable</code> checkbox back into the
	  * <code>freqBandPlanEntryValidFlag</code> field: "0" is invalid, anything else valid.
	  */
	public static void mapIdEnableScreenFieldToSnmpField()
	{
		Audit.audit(1009, FILE, "Enter mapIdEnableScreenFieldToSnmpField()");

		try
		{
			for (int index = 1; index <= TableDataStructure.BAND_PLAN_TABLE_SIZE; index++)
			{
				XField snmpField = TableDataStructure.getBandPlanField(index, TableDataStructure.VALID_FLAG_INDEX);
				XField screenField = TableDataStructure.getBandPlanField(index, TableDataStructure.IDENTIFIER_ENABLE_INDEX);
				// The round trip is not exact. A read flag of "0" shows a cleared checkbox, and
				// that checkbox is written back as "2".
				String flag = screenField.get_current_value().equalsIgnoreCase(SCR_INVALID_ELEMENT) ? INVALID_ELEMENT : VALID_ELEMENT;
				// The checkbox itself is not changed here; only the SNMP flag is written.
				snmpField.set_current_value(flag);
				snmpField.set_saved_value(flag);
			}
		}
		catch (Exception exception)
		{
			Audit.error(FILE, "Caught " + exception + " while trying to map Identifier Enable field to internal representation");
		}

		Audit.audit(1010, FILE, "Exit mapIdEnableScreenFieldToSnmpField()");
	}
}
