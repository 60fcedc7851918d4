package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * This class updates the derived Tx Rx Offset values on the screen. It sets
 * the Tx Rx Offset value based on whether the Base Frequency is in 800 MHz or
 * 700 MHz range.
 *  
 */
public class TxRxOffsetValidator implements ComputationIfc, Constants,
		CssConstants {

	private static final String FILE = "TxRxOffsetValidator";
	/**
	 * Returned when the base frequency is in neither band, or when parsing fails.
	 */
	private final String DEFAULT_800_OFFSET = "-45000";
	private final String DEFAULT_700_OFFSET = "30000";

	/**
	 * Given a list of fields in a window and their values, determine the value
	 * of the desired output XField.
	 */
	public Object[] compute(Vector fieldValueList, Object givenWindow) {
		Audit.audit(1009, FILE,
				"Enter compute(): fieldValueList = " + fieldValueList);

		// rtnValues is an array of objects to be returned. The objects are:
		// Boolean : flag, always false here
		// String : The desired value of the Field
		// Integer : 0
		Object[] rtnValues = new Object[] { Boolean.FALSE, DEFAULT_800_OFFSET,
				new Integer(0) };

		// Skipped while the window is populating, so values being loaded are not replaced.
		if (((XWindow) givenWindow).get_populating_window() == 0) {
			try {
				String baseFreqStr = null;
				String txrxOffsetStr = null;
				// The list alternates name, value; an odd length throws on the last read and is
				// caught below.
				for (int x = 0; x < fieldValueList.size();) {
					String fieldName = (String) fieldValueList.elementAt(x++);
					String fieldValue = (String) fieldValueList.elementAt(x++);

					if (fieldName.equalsIgnoreCase("freqBandPlanRxBaseFreq"))
						baseFreqStr = fieldValue;
					else if (fieldName.equalsIgnoreCase("scFreqBandPlanTxRxOffset"))
						txrxOffsetStr = fieldValue;
				}
				int intBaseFreq = ValidationUtilities
						.frequencyToInt(baseFreqStr);
				// Parsed only to check it is numeric; the result is not used further.
				int txrxOffset = (int) Double.parseDouble(txrxOffsetStr);

				// Base frequencies in Hz, for example 851012500 is 851.0125 MHz, in the 800 MHz
				// band.
				if ((intBaseFreq >= FrequencyValidator.MIN_800_RX_RANGE && intBaseFreq <= FrequencyValidator.MAX_800_RX_RANGE)
						|| (intBaseFreq >= FrequencyValidator.MIN_800_TX_RANGE && intBaseFreq <= FrequencyValidator.MAX_800_TX_RANGE)) {
					rtnValues[1] = DEFAULT_800_OFFSET;
				} else if ((intBaseFreq >= FrequencyValidator.MIN_700_TX_RANGE && intBaseFreq <= FrequencyValidator.MAX_700_TX_RANGE)
						|| (intBaseFreq >= FrequencyValidator.MIN_700_RX_RANGE && intBaseFreq <= FrequencyValidator.MAX_700_RX_RANGE)) {
					rtnValues[1] = DEFAULT_700_OFFSET;
				}
			} catch (Exception e) {
				// log a message that a non-numeric value was encountered for a
				// configured field.
				Audit.error(FILE, e.toString()
						+ " Configured field has a non numeric value");
			}
		}
		Audit.audit(1010, FILE, "Exit compute(): rtnValues = "
				+ rtnValues);
		return rtnValues;
	}

}
