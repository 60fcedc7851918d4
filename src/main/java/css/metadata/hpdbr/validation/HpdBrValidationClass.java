/*
 * Validates the HPDBR Tx and Rx frequency fields as the user edits them, and for the Tx field also
 * drives the autocalculate and Rx frequency fields of the hpdbr_channel window. validate parses
 * the entered text with ValidationUtilities.frequencyToInt, then checks it against the band ranges
 * below and the 6250 step. Failures go into the two-slot result array as FALSE plus a message.
 * Fields with any other name get TRUE in slot 0.
 */
package css.metadata.hpdbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Field validator for the HPDBR Tx and Rx frequency fields.
 *
 */
public class HpdBrValidationClass implements FieldValidatorIfc, Constants,
		CssConstants {
	private final static String FILE = "HpdBrValidationClass";
	/**
	 * Inclusive band limits. Tx and Rx use separate pairs, so a Tx entry of 806012500 lies in the
	 * 800 Rx band yet still fails as out of range.
	 */
	private final int MIN_800_TX_RANGE = 851012500;
	private final int MAX_800_TX_RANGE = 869987500;
	private final int MIN_800_RX_RANGE = 806012500;
	private final int MAX_800_RX_RANGE = 824987500;
	private final int MIN_700_TX_RANGE = 764012500;
	private final int MAX_700_TX_RANGE = 775987500;
	private final int MIN_700_RX_RANGE = 794012500;
	private final int MAX_700_RX_RANGE = 805987500;
	private final String HPDBR_CHANNEL_WINDOW = "hpdbr_channel";
	private final String HPDBR_AUTOCALC_FIELD = "hpdbr_autocalculate_freq";
	private final String HPDBR_RX_FREQ_FIELD = "brReceiverRxFreq";

	public HpdBrValidationClass() {
	}

	/**
	 * @param given_window
	 *            the given window
	 * @param given_field
	 *            the given field
	 * @param given_fieldValue
	 *            the given value
	 * @return Object[] [0] is a boolean | true if ok else is | false
	 *         [1] is a String error message
	 */
	@Override
	public Object[] validate(Object given_window, Object given_field,
			String given_fieldValue) {
		Audit.audit(1009, FILE, "Enter validate(): given_fieldValue = "
				+ given_fieldValue);

		Object[] rtnResult = new Object[2]; // return result
		int txFreq;
		int rxFreq;
		// The window is awaited and both fields are fetched before the name checks, so this
		// happens for every field validated here, even ones that use neither field.
		CSSUtilities.waitForWindowReady(HPDBR_CHANNEL_WINDOW);
		XField autoCalc = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_AUTOCALC_FIELD);
		XField rxFreqField = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_RX_FREQ_FIELD);

		// Check for TX frequency range
		if (((XField) given_field).get_field_name().equals("brExciterTxFreq")) {
			try {
				txFreq = ValidationUtilities.frequencyToInt(given_fieldValue);
				if ((txFreq >= MIN_800_TX_RANGE && txFreq <= MAX_800_TX_RANGE)
						|| (txFreq >= MIN_700_TX_RANGE && txFreq <= MAX_700_TX_RANGE)) {
					// 6250 is the step the message calls 6.25kHz. 851012500 is 136162 steps, so it
					// passes and enables autocalculate; 851013000 leaves a remainder of 500 and
					// fails.
					if (txFreq % 6250 != 0) {
						rtnResult[0] = Boolean.FALSE;
						rtnResult[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25kHz";
					} else
						CSSUtilities.enableField(autoCalc);
				} else {
					if (txFreq != 0) {
						rtnResult[0] = Boolean.FALSE;
						rtnResult[1] = "Frequency Out of Range";
					} else if (txFreq == 0) {
						CSSUtilities.setFieldValue(autoCalc, "2");
						CSSUtilities.disableField(autoCalc);
						CSSUtilities.enableField(rxFreqField);
					}
				}
			} catch (Exception e) {
				// Any exception from parsing lands here and reports the 6.25kHz message, not a
				// range message.
				rtnResult[0] = Boolean.FALSE;
				rtnResult[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25kHz";
			}

		} else if (((XField) given_field).get_field_name().equals("brReceiverRxFreq")) {
			try {
				rxFreq = ValidationUtilities.frequencyToInt(given_fieldValue);
				if ((rxFreq >= MIN_800_RX_RANGE && rxFreq <= MAX_800_RX_RANGE)
						|| (rxFreq >= MIN_700_RX_RANGE && rxFreq <= MAX_700_RX_RANGE)) {
					// The Rx branch applies the same band and step rules but never changes other
					// fields, and a value of 0 raises no error.
					if (rxFreq % 6250 != 0) {
						rtnResult[0] = Boolean.FALSE;
						rtnResult[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25kHz";
					}
				} else {
					if (rxFreq != 0) {
						rtnResult[0] = Boolean.FALSE;
						rtnResult[1] = "Frequency Out of Range";
					}
				}
			} catch (Exception e) {
				rtnResult[0] = Boolean.FALSE;
				rtnResult[1] = "Invalid Value, Please Enter A Value That Is Divisible By 6.25kHz";
			}
		} else {
			// nothing to do
			rtnResult[0] = Boolean.TRUE; // everything is good
		}

		Audit.audit(1010, FILE, "Exit validate() ");
		return rtnResult;
	}
}
