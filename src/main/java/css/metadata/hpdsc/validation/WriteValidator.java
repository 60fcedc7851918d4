package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;

import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * This class validates the contents before writing/saving to device
 * 
 *  
 */
public class WriteValidator implements ObjectValidatorIfc, CssConstants {

	/**
	 * Tag used as the source name in audit messages.
	 */
	private final String FILE = "WriteValidator";

	/**
	 * This function first calls the TX RX offset mapper to copy the Screen
	 * field values of TX RX offset to the final destination Fields which will
	 * be updated to the device. It then invokes the ChannelMapping validator
	 * to determine if there is any illegal mapping between Channel Tx and Rx
	 * frequencies to Other Band Trunking Band Plan Base frequencies.
	 */
	public boolean validate(Object[] args) {
		Audit.audit(1009, FILE, "Enter validate(): args = "
				+ args);

		//Update TxRX offset
		TxRxOffsetMapper.mapScreenFieldToSnmpField();
		// skip the validation when writing to a device that is not active
		if (((String) args[0])
				.equalsIgnoreCase("write configuration to device")) {
			// Throws NullPointerException if the property is not set.
			if (!System.getProperty("css.io.devicestatus").equalsIgnoreCase(
					"Active")) {
				// A write to an inactive device counts as valid and skips the channel mapping and
				// the later remaps.
				return true;
			}
		}

		// do the Channel mapping validation
		ChannelMappingValidator chanMapValidator = new ChannelMappingValidator();
		boolean bandPlanResult = chanMapValidator
				.validateChannelMapping((String) args[0]);

		// The dialog depends on the action name: a device write shows write_failed, anything else
		// shows save_failed.
		if (!bandPlanResult)  {
			if (((String) args[0])
					.equalsIgnoreCase("write configuration to device"))
				
				PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "write_failed");
			else
				PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "save_failed");
		} else {
			//copy the Channel usage field values to the final attribute values that
			//will be set into device
			ChannelUsageMapper.mapScreenFieldToSnmpField((String) args[0]);
			//remap the band plan Identifier enable screen field to its SNMP field
			BandPlanValidator.mapIdEnableScreenFieldToSnmpField();   
		}

		Audit.audit(1010, FILE, "Exit validate(): result = " + bandPlanResult);
		return bandPlanResult;
	}

}
