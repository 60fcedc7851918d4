package css.metadata.cr.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.util.Audit;

public class CrWriteValidator implements ObjectValidatorIfc, CssConstants {

	private final String FILE = "CrWriteValidator"; //$NON-NLS-1$

	/**
	 * This constant is not referenced in this class.
	 */
	private final String QUANTAR = "2"; //$NON-NLS-1$
			
	/*
	 * (non-Javadoc)
	 * @see
     * pnm.config.deviceIfc.ObjectValidatorIfc#validate(java.lang.Object[])
	 */
	public boolean validate(Object[] args) {

		Audit.audit(1009, FILE, "Enter validate(): args = " + args); //$NON-NLS-1$
		
		// these are the field names
		// that will be used to determine the Tx power out minimum and maximum values
		String fieldNames[] = new String[2]; 

		// array of field values for
		// Tx power out minimum and maximum values
		// used as inputs for validation
		String fieldValues[] = null; 

		String ipAddr = null;

		// Tx power out minimum and maximum values
		// used to validate the requested value
		int powerMin = 0;
		int powerMax = 0;
		
		// Tx power out requested value
		// used as input for validation
		int powerReq = 0; 
		int powerBak = 0; // power out backup
		
		// string value of the requested Tx power out
		// as read from the window field
		String powerReqString = null;
		String powerBackUpString = null;

		ErrorPopup errPopup = new ErrorPopup();
		
		fieldNames[0] = "brPwrAmpTxPwrOutMin"; //$NON-NLS-1$
		fieldNames[1] = "brPwrAmpTxPwrOutMax"; //$NON-NLS-1$

		// get the device IP address
		ipAddr = ConnectionService.getIPAddress();

		// check to see if it is a write command
		if (!"save".equals(args[0]) && !"save as".equals(args[0])) {

			try {

				// get the field values for
				// Tx power out minimum and maximum values
				// used as inputs for validation
				fieldValues = SnmpEngineUtilities.getDeviceFieldValues(ipAddr, fieldNames);

				// get the min and max power values
				powerMin = Integer.parseInt(fieldValues[0]);
				// The minimum and maximum are read from the device on every call, not from the
				// window.
				powerMax = Integer.parseInt(fieldValues[1]);

				XWindow xwindow = null;
				Enumeration windowEnum = Window.getInstances();
				while (windowEnum.hasMoreElements()) {
					xwindow = (XWindow) windowEnum.nextElement();
					String windowName = xwindow.get_window_name();
					// If no "cr_channel" window exists, xwindow ends as the last window
					// enumerated, or null if there are none, which throws and is caught below.
					if (windowName.equalsIgnoreCase("cr_channel")) { //$NON-NLS-1$
						break;
					}
				}

				Enumeration fieldsEnum = xwindow.getFieldsInWindow();
				while (fieldsEnum.hasMoreElements()) {
					XField xfld = (XField) fieldsEnum.nextElement();
					String xfldName = xfld.get_field_name();
					if (xfldName.equalsIgnoreCase("brPwrAmpTxPwrOutReq")) { //$NON-NLS-1$
						powerReqString = xfld.get_current_value();
						// If the requested-power field is absent, powerReq stays 0 and passes only
						// when the device minimum is 0 or less.
						powerReq = Integer.parseInt(powerReqString);
					}	
				}

				// perform validation
				// if Tx power out is in the validated range then  
				if (powerReq <= powerMax && powerReq >= powerMin) {
					return true;
				}
				
				// if validation failed, display an error popup and return false
		        else {
		        	errPopup.display("Tx Power Out value is not in range of " +
																"the device minimum " + powerMin + " (Watts) and maximum " + powerMax + " (Watts)."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		        	Audit.audit(1010, FILE, "Exit validate() return false");
		        	return false;
		        }
				
			} // end try()
			catch (Exception e) {
				errPopup.display("Tx Power Out values might not be in the proper range"); //$NON-NLS-1$
				Audit.audit(1002, FILE, "Exit validate() return false because exception was catch"); //$NON-NLS-1$
				return false;
		    }
			
		} // end if not "save"
		
		return true;
		
	} // end validate()

} // end CrWriteValidator
