/*
 * Checks HPDBR channel and power settings before a write, using live limits read from the device.
 * validate first reads the Tx and Rx frequencies from the hpdbr_channel window and updates the
 * autocalculate and Rx frequency field states. Unless args[0] is one of the save constants, it
 * then fetches six limit values over SNMP for the connected IP address. It compares the requested
 * and battery-backup power from the hpdbr_configuration window against them, then the two
 * frequencies, and stops at the first violation. A violation or any exception shows a popup and
 * returns false; a violation also writes the device limits back into the matching min/max fields.
 */
package css.metadata.hpdbr.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/*
 * HpdBrWriteValidator
 *
 * Checks the power and frequency values against the device limits
 * for every operation other than Save and Save As.
 *
 */
public class HpdBrWriteValidator implements ObjectValidatorIfc, CssConstants,
		Constants{
	private final String FILE = "HpdBrWriteValidator";
	// Compared by reference (==) with args[0]
	private static final String SAVE_OPERATION = "save";
	private static final String SAVEAS_OPERATION = "save as";
	private final int DISABLED = 2;
	private final int ENABLED = 1;
	private final String HPDBR_CHANNEL_WINDOW = "hpdbr_channel";
	private final String HPDBR_AUTOCALC_FIELD = "hpdbr_autocalculate_freq";
	private final String HPDBR_RX_FREQ_FIELD = "brReceiverRxFreq";
	private final String HPDBR_TX_FREQ_FIELD = "brExciterTxFreq";
	private final String HPDBR_TX_FREQ_MIN = "brExciterTxMinFreq";
	private final String HPDBR_TX_FREQ_MAX = "brExciterTxMaxFreq";
	private final String HPDBR_RX_FREQ_MIN = "brReceiverRxMinFreq";
	private final String HPDBR_RX_FREQ_MAX = "brReceiverRxMaxFreq";
	private final String HPDBR_POWER_OUT_MIN = "brPwrAmpTxPwrOutMin";
	private final String HPDBR_POWER_OUT_MAX = "brPwrAmpTxPwrOutMax";
	private final int MIN_800_TX_RANGE = 851012500;
	private final int MAX_800_TX_RANGE = 869987500;
	private final int MIN_700_TX_RANGE = 764012500;
	private final int MAX_700_TX_RANGE = 775987500;

	public boolean validate(Object args[]) {
		Audit.audit(1009, FILE, "Enter validate(): args = " + args);
		// Order matters: fieldValues comes back in this order and is read by index below, with 0-1
		// for power, 2-3 for Tx frequency and 4-5 for Rx frequency.
		String[] fieldNames = new String[6];
		String[] fieldValues = null;
		String ipAddr = null;
		int powerMin = 0;
		int powerMax = 0;
		int txFreqMin = 0;
		int txFreqMax = 0;
		int rxFreqMin = 0;
		int rxFreqMax = 0;
		int txFreq = 0;
		int rxFreq = 0;
		String powerMinValue = null;
		String powerMaxValue = null;
		String txFreqMinValue = null;
		String txFreqMaxValue = null;
		String rxFreqMinValue = null;
		String rxFreqMaxValue = null;
		int powerReq = 0;
		int powerBak = 0;
		String powerReqString = null;
		String powerBackUpString = null;
		ErrorPopup errPopup = new ErrorPopup();
		fieldNames[0] = HPDBR_POWER_OUT_MIN;
		fieldNames[1] = HPDBR_POWER_OUT_MAX;
		fieldNames[2] = HPDBR_TX_FREQ_MIN;
		fieldNames[3] = HPDBR_TX_FREQ_MAX;
		fieldNames[4] = HPDBR_RX_FREQ_MIN;
		fieldNames[5] = HPDBR_RX_FREQ_MAX;
		XField powerOutMinField = null;
		XField powerOutMaxField = null;
		XField powerOutField = null;
		XField powerBackupField = null;

		// retrieve IP address
		ipAddr = ConnectionService.getIPAddress();
		// This field-state work runs before the save check, so it also happens on Save and Save
		// As.
		CSSUtilities.waitForWindowReady(HPDBR_CHANNEL_WINDOW);
		XField autoCalc = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_AUTOCALC_FIELD);
		XField rxFreqField = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_RX_FREQ_FIELD);
		XField txFreqField = CSSUtilities.getField(HPDBR_CHANNEL_WINDOW, HPDBR_TX_FREQ_FIELD);

		// Both frequencies are taken from the window's current values and compared directly with
		// the device limits further down.
		txFreq = ValidationUtilities.frequencyToInt(txFreqField
				.get_current_value());
		rxFreq = ValidationUtilities.frequencyToInt(rxFreqField
				.get_current_value());
		// Skipped when the autocalculate field is not found. This block only disables the Rx field
		// or enables autocalculate, never the reverse.
		if (autoCalc != null) {
			// check if autocalculate is enabled, if so disable rx freq field
			if (Integer.parseInt(autoCalc.get_current_value()) == ENABLED) {
				CSSUtilities.disableField(rxFreqField);
			}
			// check if tx freq is in range, if so enable autocalculate field
			if ((txFreq >= MIN_800_TX_RANGE && txFreq <= MAX_800_TX_RANGE)
					|| (txFreq >= MIN_700_TX_RANGE && txFreq <= MAX_700_TX_RANGE)) {
				CSSUtilities.enableField(autoCalc);
			}
		}
		// Reference comparison: only the very instances held in these constants, or identical
		// interned literals, skip the device checks; any other args[0] runs them.
		if (args[0] != SAVE_OPERATION && args[0] != SAVEAS_OPERATION) {
			try {
				// Every value is parsed with Integer.parseInt, so a missing or non-numeric device
				// value throws into the catch below and validate returns false.
				fieldValues = SnmpEngineUtilities.getDeviceFieldValues(ipAddr,
						fieldNames);

				powerMin = Integer.parseInt(fieldValues[0]);
				powerMinValue = fieldValues[0];
				powerMax = Integer.parseInt(fieldValues[1]);
				powerMaxValue = fieldValues[1];
				txFreqMin = Integer.parseInt(fieldValues[2]);
				// Frequency limits written back are whole MHz by integer division, e.g. 869987500
				// becomes "869"; power limits are written back unchanged.
				txFreqMinValue = Integer.toString(txFreqMin / 1000000);
				txFreqMax = Integer.parseInt(fieldValues[3]);
				txFreqMaxValue = Integer.toString(txFreqMax / 1000000);
				rxFreqMin = Integer.parseInt(fieldValues[4]);
				rxFreqMinValue = Integer.toString(rxFreqMin / 1000000);
				rxFreqMax = Integer.parseInt(fieldValues[5]);
				rxFreqMaxValue = Integer.toString(rxFreqMax / 1000000);

				XWindow xwindow = null;
				Enumeration windowEnum = Window.getInstances();

				// Stops at the first window named hpdbr_configuration, ignoring case, so xwindow
				// keeps that match for the field scan.
				for (; windowEnum.hasMoreElements();) {
					xwindow = (XWindow) windowEnum.nextElement();
					String windowName = xwindow.get_window_name();
					if (windowName.equalsIgnoreCase("hpdbr_configuration")) {
						break;
					}
				}
				Enumeration fieldsEnum = xwindow.getFieldsInWindow();
				// collect the power request, power battery backup and
				// the power out min/max fields of the window
				for (; fieldsEnum.hasMoreElements();) {
					// Power values not found in the window stay 0 and are checked as 0 against the
					// device range.
					XField xfld = (XField) fieldsEnum.nextElement();
					String xfldName = xfld.get_field_name();
					if (xfldName.equalsIgnoreCase("brPwrAmpTxPwrOutReq")) {
						powerReqString = xfld.get_current_value();
						powerReq = Integer.parseInt(powerReqString);
					} else if (xfldName
							.equalsIgnoreCase("brPwrAmpTxPwrLvlBattBck")) {
						powerBackUpString = xfld.get_current_value();
						powerBak = Integer.parseInt(powerBackUpString);
					} else if (xfldName.equalsIgnoreCase(HPDBR_POWER_OUT_MIN)) {
						powerOutMinField = xfld;
					} else if (xfldName.equalsIgnoreCase(HPDBR_POWER_OUT_MAX)) {
						powerOutMaxField = xfld;
					}
				}

				// Power is checked before frequency and each branch returns, so one call reports
				// at most one problem. For example, with limits 10 and 100, a request of 120 fails
				// here and the min/max fields are reset to "10" and "100".
				if (powerReq > powerMax || powerReq < powerMin) {
					errPopup.display("Tx Power Out value is not in range of the "
							+ "device minimum "
							+ powerMin
							+ " (Watts) and maximum "
							+ powerMax + " (Watts).");
					// reset value to default from device
					CSSUtilities.setFieldValue(powerOutMinField, powerMinValue);
					CSSUtilities.setFieldValue(powerOutMaxField, powerMaxValue);
					Audit.audit(1010, FILE,
							"Exit validate() return false" );
					return false;
				} else if (powerBak > powerMax || powerBak < powerMin) {
					errPopup.display("Tx Power Level Battery Backup value is not in range of the "
							+ "device minimum "
							+ powerMin
							+ " (Watts) and maximum "
							+ powerMax + " (Watts).");
					// reset value to default from device
					CSSUtilities.setFieldValue(powerOutMinField, powerMinValue);
					CSSUtilities.setFieldValue(powerOutMaxField, powerMaxValue);
					Audit.audit(1010, FILE,
							"Exit validate() return false" );
					return false;
				}
				// Unlike the power fields, the frequency limit fields are looked up in the
				// hpdbr_channel window.
				XField txFreqMinField = CSSUtilities.getField(
						HPDBR_CHANNEL_WINDOW, HPDBR_TX_FREQ_MIN);
				XField txFreqMaxField = CSSUtilities.getField(
						HPDBR_CHANNEL_WINDOW, HPDBR_TX_FREQ_MAX);
				XField rxFreqMinField = CSSUtilities.getField(
						HPDBR_CHANNEL_WINDOW, HPDBR_RX_FREQ_MIN);
				XField rxFreqMaxField = CSSUtilities.getField(
						HPDBR_CHANNEL_WINDOW, HPDBR_RX_FREQ_MAX);

				// Bounds are inclusive: a Tx of 869987500 passes when that is also the maximum,
				// and the message shows the maximum as 869 MHz.
				if (txFreq > txFreqMax || txFreq < txFreqMin) {
					errPopup.display("Tx Frequency value is not in range of the "
							+ "device minimum "
							+ txFreqMin
							/ 1000000
							+ " (MHz) and maximum " + txFreqMax / 1000000 + " (MHz).");
					// reset value to default from device
					CSSUtilities.setFieldValue(txFreqMinField, txFreqMinValue);
					CSSUtilities.setFieldValue(txFreqMaxField, txFreqMaxValue);
					Audit.audit(1010, FILE,
							"Exit validate() return false" );
					return false;
				}
				else if (rxFreq > rxFreqMax
						|| rxFreq < rxFreqMin) {
					errPopup.display("Rx Frequency value is not in range of the "
							+ "device minimum "
							+ rxFreqMin
							/ 1000000
							+ " (MHz) and maximum " + rxFreqMax / 1000000 + " (MHz).");
					// reset value to default from device
					CSSUtilities.setFieldValue(rxFreqMinField, rxFreqMinValue);
					CSSUtilities.setFieldValue(rxFreqMaxField, rxFreqMaxValue);
					Audit.audit(1010, FILE,
							"Exit validate() return false" );
					return false;
				}
			} catch (Exception e) {
				// Any exception in the device block, including a parse failure, ends here with a
				// generic popup, audit code 1002 and false.
				errPopup.display("Exception error found!" );
				Audit.audit(1002, FILE,
						"Exit validate() return false because exception was catch" );
				return false;
			}
		}
		// Reached on Save and Save As without device checks, or after every check passes.
		Audit.audit(1010, FILE, "Exit validate() return true");
		return true;
	}
}
