package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;

import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.util.Audit;

/**
 *	Initializes the validation data and maps the SNMP fields
 *	to their screen representation so that validations perform
 *	as expected.<br>
 */
public class ReadValidator implements ObjectValidatorIfc, CssConstants
{
	private final String FILE = "ReadValidator";

	/**
	 *	Always returns true.
	 */
	public boolean validate(Object[] args)
	{
		Audit.audit(1009, FILE, "Enter validate(): args = " + args);
		boolean result = true;
		// args[0] must be a String; an empty array throws before any initialisation.
		String opName = (String)args[0];

		// initialize the global data structure
		TableDataStructure.initialize();

		DisplayObtWarning.initialize();

		// The mappers run in this order after initialisation; each one reads fields from the
		// freshly built table.
		TxRxOffsetMapper.mapSnmpFieldToScreenField();
		ChannelUsageMapper.mapSnmpFieldToScreenField();
		BandPlanValidator.mapIdEnableSnmpFieldToScreenField();
		Audit.audit(1010, FILE, "Exit validate(): result = " + result);
		return result;
	}
}
