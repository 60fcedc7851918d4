package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Builds the network access code from the site system ID and the requested access code index, and
 * stores it as both the saved and the current value.
 */
public class ValidateNACOnRead implements ObjectValidatorIfc, CssConstants, Constants {
	private final String FILE = "ValidateNACOnRead";

	public boolean validate(Object[] args) {
		Audit.audit(1009, FILE, "Enter validate(): args = " + args);

		final boolean result = true;

		XWindow given_window = null;

		int accessCodeIndexValue = -1;
		int systemIdValue = -1;
		int networkAccessCode = -1;

		String systemIdString = null;
		String aciReqString = null;

		XField nac = null;

		/*
		 * The window in the arguments is not always
		 * the right one, so look up the ISR site window.
		 */
		XWindow xwindow = null;
		// If no isr_site window exists, given_window stays null, the wait below ends in its
		// catch block and there is no code to rebuild.
		for (Enumeration windowEnum = Window.getInstances(); windowEnum.hasMoreElements();) {

			xwindow = (XWindow) windowEnum.nextElement();
			String windowName = xwindow.get_window_name();

			if (windowName.equalsIgnoreCase("isr_site")) {
				given_window = xwindow;
				break;
			}
		}

		try {
			// wait while the window is still populating
			int sleepTime = CSSUtilities.getMetadataSleepTime();
			int sleepCount = CSSUtilities.getMetadataSleepCount();
			// Waits at most sleepCount times sleepTime, then continues even if the window is still
			// populating.
			for (int i = 0; i < sleepCount && (given_window.get_populating_window() == 1); i++) {
				Thread.sleep(sleepTime);
			}
		} catch (Exception e) {
			Audit.audit(1009, FILE, "Exception on sleep: " + e);
		}

		if (given_window == null) {
			Audit.audit(1010, FILE, "Exit validate(): no isr_site window");
			return result;
		}
		for (Enumeration fieldsEnum = given_window.getFieldsInWindow(); fieldsEnum.hasMoreElements();) {
			XField xfld = (XField) fieldsEnum.nextElement();
			String xfldName = xfld.get_field_name();

			if (xfldName.equalsIgnoreCase("site_brSystemID")) {
				systemIdString = xfld.get_current_value();
				// The system ID is read as hexadecimal; the access code index is read as decimal.
				// A value that is no number leaves the NAC as it was read.
				try {
					systemIdValue = Integer.parseInt(systemIdString, 16);
				} catch (NumberFormatException e) {
					Audit.audit(1010, FILE, "Exit validate(): system ID is no number: " + systemIdString);
					return result;
				}
			} else if (xfldName.equalsIgnoreCase("brAciRequested")) {
				aciReqString = xfld.get_current_value();
				try {
					accessCodeIndexValue = Integer.parseInt(aciReqString, 10);
				} catch (NumberFormatException e) {
					Audit.audit(1010, FILE, "Exit validate(): access code index is no number: " + aciReqString);
					return result;
				}
			} else if (xfldName.equalsIgnoreCase("isrnetworkaccesscode")) {
				nac = xfld;
				// remember the NAC field so we can set it later, after
				// we do our computation
			}
		}

		// The upper bits come from the system ID and the low nibble from the index. Example:
		// system ID 0x123 with index 5 gives 0x125. If either field is missing, its -1 sets every
		// bit in that part.
		networkAccessCode = systemIdValue & 0xFF0 | accessCodeIndexValue & 0xF;

		Object newValue[] = new Object[2];

		newValue[0] = Integer.toString(networkAccessCode, 16).toUpperCase();
		newValue[1] = new Boolean(true);

		// Save value
		nac.set_saved_value((String) newValue[0]);
		nac.set_current_value((String) newValue[0]);

		// Construct event
		PnmEvent event = new PnmEvent("fld3__set_value", newValue);

		// Broadcast event
		PnmEventDistributor.generateEvent(event, nac);

		Audit.audit(1010, FILE, "Exit validate(): result = " + result);
		return (result);
	}
}
