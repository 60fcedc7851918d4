/*
 * Checks the transmit and receive frequency fields of the isr_channel window against band ranges
 * and channel steps. Transmit values also drive the autocalculate field. UHF, VHF or zero sets
 * that field to "2", disables it and enables the receive field, while 800 or 700 enables it. The
 * result array carries FALSE and a message on failure. Element 0 is left null when either
 * frequency passes, and it is TRUE only for other field names.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class IsrValidationClass implements FieldValidatorIfc, Constants, CssConstants {
	private static final String FILE = "IsrValidationClass";

	private static final String FREQ_800_INVALID_VALUE = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";
	private static final String FREQ_VHF_INVALID_VALUE = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";
	private static final String FREQ_ALL_INVALID_VALUE = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";

	private static final String FREQ_ALL_OUT_OF_RANGE = "Frequency Out of Range.";

	/**
	 * A value passes when it is a multiple of either step: 12500 passes through 6250, 15000
	 * through 5000, and 12345 fails both.
	 */
	private static final int DIV_6250 = 6250;
	private static final int DIV_5000 = 5000;

	@Override
	public Object[] validate(Object given_window, Object given_field, String given_fieldValue) {
		Audit.audit(1009, FILE, "Enter validate(): given_fieldValue = " + given_fieldValue);

		Object[] rtnResult = new Object[2];

		// wait for the channel window to be ready before proceeding
		CSSUtilities.waitForWindowReady("isr_channel");

		// The window wait must come first so that these lookups find the fields.
		XField autoCalc = CSSUtilities.getField("isr_channel", "brAutocalculateFreq");
		XField rxFreqField = CSSUtilities.getField("isr_channel", "brReceiverRxFreq");
		String fieldName = ((XField) given_field).get_field_name();
		if (fieldName.equals("brExciterTxFreq")) {
			
			try { 
				int txFreq = ValidationUtilities.frequencyToInt(given_fieldValue);
				// The 800, 700 and UHF bands share one step check, and UHF is told apart from the
				// others inside it.
				if ((txFreq >= IsrConstants.MIN_800_TX_RANGE && txFreq <= IsrConstants.MAX_800_TX_RANGE) || (txFreq >= IsrConstants.MIN_700_TX_RANGE && txFreq <= IsrConstants.MAX_700_TX_RANGE)
						|| (txFreq >= IsrConstants.MIN_UHF_TX_RANGE && txFreq <= IsrConstants.MAX_UHF_TX_RANGE)) {

					if (txFreq % DIV_6250 == 0 || txFreq % DIV_5000 == 0) {

						if (txFreq >= IsrConstants.MIN_UHF_TX_RANGE && txFreq <= IsrConstants.MAX_UHF_TX_RANGE) {
							CSSUtilities.setFieldValue(autoCalc, "2");
							CSSUtilities.disableField(autoCalc);
							CSSUtilities.enableField(rxFreqField);
						} else {
							CSSUtilities.enableField(autoCalc);
						}

					} else {
						rtnResult[0] = Boolean.FALSE;
						rtnResult[1] = FREQ_800_INVALID_VALUE;
					}

				} else if (txFreq >= IsrConstants.MIN_VHF_TX_RANGE && txFreq <= IsrConstants.MAX_VHF_TX_RANGE) {
					if (txFreq % DIV_6250 == 0 || txFreq % DIV_5000 == 0) {

						CSSUtilities.setFieldValue(autoCalc, "2");
						CSSUtilities.disableField(autoCalc);
						CSSUtilities.enableField(rxFreqField);

					} else {
						rtnResult[0] = Boolean.FALSE;
						rtnResult[1] = FREQ_VHF_INVALID_VALUE;
					}
				} else if (txFreq == 0) {
					CSSUtilities.setFieldValue(autoCalc, "2");
					CSSUtilities.disableField(autoCalc);
					CSSUtilities.enableField(rxFreqField);
				} else {
					rtnResult[0] = Boolean.FALSE;
					rtnResult[1] = FREQ_ALL_OUT_OF_RANGE;
				}

			} catch (Exception e) {
				rtnResult[0] = Boolean.FALSE;
				rtnResult[1] = FREQ_ALL_INVALID_VALUE;
			}

		} else if (fieldName.equals("brReceiverRxFreq")) {
			try { 
				int rxFreq = ValidationUtilities.frequencyToInt(given_fieldValue);
				// The receive branch only checks the value and never changes other fields.
				if ((rxFreq >= IsrConstants.MIN_800_RX_RANGE && rxFreq <= IsrConstants.MAX_800_RX_RANGE) || (rxFreq >= IsrConstants.MIN_700_RX_RANGE && rxFreq <= IsrConstants.MAX_700_RX_RANGE)
						|| (rxFreq >= IsrConstants.MIN_UHF_RX_RANGE && rxFreq <= IsrConstants.MAX_UHF_RX_RANGE)) {
					if (rxFreq % DIV_6250 != 0 && rxFreq % DIV_5000 != 0) {
						rtnResult[0] = Boolean.FALSE;
						rtnResult[1] = FREQ_ALL_INVALID_VALUE;
					}
				} else if (rxFreq >= IsrConstants.MIN_VHF_RX_RANGE && rxFreq <= IsrConstants.MAX_VHF_RX_RANGE) {
					if (rxFreq % DIV_6250 != 0 && rxFreq % DIV_5000 != 0) {
						rtnResult[0] = Boolean.FALSE;
						rtnResult[1] = FREQ_VHF_INVALID_VALUE;
					}
				} else if (rxFreq != 0) {
					rtnResult[0] = Boolean.FALSE;
					rtnResult[1] = FREQ_ALL_OUT_OF_RANGE;
				}
			} catch (Exception e) {
				rtnResult[0] = Boolean.FALSE;
				rtnResult[1] = FREQ_ALL_INVALID_VALUE;
			}
		} else {
			Audit.audit(1010, FILE, "validate():  Never reached safety block");
			rtnResult[0] = Boolean.TRUE;
		}
		Audit.audit(1010, FILE, "Exit validate(): result = " + rtnResult[0]);

		// The identity test works because the failure branches store the Boolean.FALSE constant
		// itself.
		if (rtnResult[0] == Boolean.FALSE)
			Audit.audit(1010, FILE, "Exit validate(): string = " + rtnResult[1]);
		return rtnResult;
	}
}
