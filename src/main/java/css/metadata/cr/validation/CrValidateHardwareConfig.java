/*
 * Compares the conventional repeater's actual receiver band, transmitter band, power amplifier
 * rating and power supply type, read from the connected device, with the requested values in the
 * configuration window fields. configButtonPressed goes ahead only when a device is connected and
 * reports the "Conventional Repeater" type. It then locks the window and calls run() on the same
 * thread. run() registers four OIDs with a CmdHandler, reads them in one request and matches each
 * reading to its window field by position. It shows one error popup listing every mismatch, or an
 * info popup when all four match.
 */
package css.metadata.cr.validation;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.util.Enumeration;

import pnm.config.configwindow.XField;
import pnm.config.core.AttributeType;
import pnm.config.core.EnumValue;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.config.misc.Convert;
import pnm.ui.PnmDialog;
import pnm.ui.PnmWindow;
import pnm.util.EngineUtilities;

/*
 * Checks the CR hardware configuration setting and the OID
 * Displays error or information popup based on the results
 */
public class CrValidateHardwareConfig extends AbstractConfigButtonAppln implements Runnable, CssConstants, CssErrorCodes {

	/** name of this class*/
	@SuppressWarnings("unused")
	private static final String FILE = "CrValidateHardwareConfig"; //$NON-NLS-1$
	
	/**
	 * Both popups are created once per instance and reused on every run.
	 */
	private ErrorPopup m_errPopup = new ErrorPopup();
	private InfoPopup m_infoPopup = new InfoPopup();
	

	 /**
     * Runs the hardware configuration check while the window is locked
     */
    public void configButtonPressed(Object g_window){
        // check device connection
		if (ConnectionInfoObject.getConnectionState() == 1) {

			String _currentDeviceType = ConnectionInfoObject.getDeviceType();

			// check device type
			if (_currentDeviceType.equals("Conventional Repeater")) {
				// sync lock the main window
		        PnmWindow.lock(g_window);
		        // run() executes on this thread while the window is locked, so the unlock happens
		        // only after the popups are shown, and also when run() throws.
		        try {
			        run();
		        } finally {
			        // unlock the main window
			        PnmWindow.unlock(g_window);
		        }

			} else{
				// Connected to a device of another type: the check is refused with a dialog and
				// the window is never locked.
				PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "unable_to_verify_device_type");
				
			}
		} else {
			// Reached for any connection state other than 1; nothing is requested from the device.
			PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "please_connect_to_device_to_performed_this_operation");

		}
    	
        
    } // end configButtonPressed(g_window)

   @Override
   public void run()
    {
    	// fieldNames, actualFieldNames and the parameter order of request 1 share one index, e.g.
    	// index 2 is brPwrAmpRatingReq, "Power Amplifier Rating" and brPwrAmpRatingAct.
    	String fieldNames[] = {"channel_brReceiverRxFreqBandReq", "channel_brExciterTxFreqBandReq", "brPwrAmpRatingReq", "brPwrSupplyTypeReq"};
		// state[i] becomes true only when the window value for fieldNames[i] equals the device
		// reading, so a field absent from the window stays false and is reported as a mismatch.
		boolean state[] = new boolean[fieldNames.length];
		String actualFieldNames[] = {"Receiver Frequency Band", "Transmitter Frequency Band", "Power Amplifier Rating",
				                      "Power Supply Type"};
		DataObject _dataObj;
		
		
		Object cmdHandlerRulesTable[][] = {

				  {new Integer(1009),
				   new String[] {"deviceOidParName"},
				   new String[] {"Object[][]"},
				   new Integer(1009)},

				  {new Integer(1),
				   new String[] {"brReceiverRxFreqBandAct", "brExciterTxFreqBandAct", "brPwrAmpRatingAct", "brPwrSupplyTypeAct"},
				   new String[] {"Integer[]", "Integer[]", "Integer[]", "Integer[]"},
				   new Integer(1006)}
		 };

		 CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(cmdHandlerRulesTable);

		 //create new CmdHandler object
		 CmdHandler cmdHandler = new CmdHandler(cmdHandlerRules, "Validate HW Config", ProtocolMultiplexer.getCoreProtocolMultiplexer());

		  //*-------------- Get OID Request --------------*//
		 Object oids[][] = {
			       {"brReceiverRxFreqBandAct",".1.3.6.1.4.1.161.3.6.22.2.6.4.1.9",new Byte((byte)2)},
			       {"brExciterTxFreqBandAct",".1.3.6.1.4.1.161.3.6.22.2.3.4.1.4",new Byte((byte)2)},
			       {"brPwrAmpRatingAct",".1.3.6.1.4.1.161.3.6.22.2.4.4.1.3",new Byte((byte)2)},
			       {"brPwrSupplyTypeAct",".1.3.6.1.4.1.161.3.6.22.2.5.4.1.4",new Byte((byte)2)}
		 };

		 //*-------------- Parameter Value Array --------------*//
		 Object values[] = {oids};

		 // Request 1 is sent only after this OID table request reports error 0; each table row is
		 // a parameter name, its OID and a Byte value.
		 _dataObj = cmdHandler.processSyncRequest(1009,values);
		 String resultValueString[] = new String[500];
		 if(_dataObj.getError() == 0){
			_dataObj = cmdHandler.processSyncRequest(1);
			if (_dataObj.getError() == 0){
				// The conversion can fail on its own, so the error code is checked again after it.
				_dataObj.convertAllTypeToDefault();
				if(_dataObj.getError() == 0){
					// Each parameter arrives as an Integer array and only its first element is
					// kept, so result[i] is the reading for parameter i in request 1's order.
					int  result [] = new int [_dataObj.getTotalNumOfParameters()];
					for(int i=0; i< result.length; i++)
					{
						Integer intArray[] = (Integer[]) _dataObj.getParameterValue(i);
						result[i] = intArray[0];
					}
					
					
					// Walks every XField instance, not just this window's; fields whose names are
					// not in fieldNames keep index -1 and are skipped.
					Enumeration fields = XField.getInstances();
					// clear the content of the state array
					for (int i=0; i<state.length; i++) {state[i] = false;}
					while (fields.hasMoreElements())
					{						
						XField fld = (XField)fields.nextElement();
						int index = -1;
						//find this field name in the config field name array
						for (int i=0; i<fieldNames.length; i++) {
							if(fld.get_field_name().equals(fieldNames[i])){
								index = i;
								break;
							}
						}
						
						if (index != -1){
							// convert the ui value to db value
							String dbValue = Convert.uiValToDBVal(fld.get_field_type(), fld.get_current_value());

							// Only attributes of data type 2 get a readable label, found by
							// looking up the device's integer among the EnumValue entries for this
							// field's attribute type.
							AttributeType _ftype = AttributeType.getByKeys(fld.get_field_type());
							int _dataType = _ftype.get_data_type();
							if(_dataType == 2){
								Enumeration evalEnum = EnumValue.getInstances();
								while(evalEnum.hasMoreElements()){
									EnumValue eval = (EnumValue)evalEnum.nextElement();
									if(eval.get_attribute_type().equals(fld.get_field_type())){

										if (eval.get_value() == result[index]){
											resultValueString[index] = actualFieldNames[index]+ ": " + eval.get_value_label();
										}
									}
									// Until a matching EnumValue is seen the label reads as
									// invalid; a later match overwrites it, so the final text is
									// the matched label or the invalid message.
									if(resultValueString[index] == null) {
										resultValueString[index] = actualFieldNames[index]+ ": " +"Invalid Configuration Value in Station";
									}
								}
							}
							
							// The device reading is compared with the DB form of the window value,
							// e.g. a DB value of "3" matches a reading of 3; a non-numeric DB
							// value makes parseInt throw out of run(), and the finally block in
							// configButtonPressed still unlocks the window.
							int intValue = Integer.parseInt(dbValue);
							if (intValue == result[index]){
								state[index] = true;
							}
						}
					}
					String resultString[] = new String[state.length];
					
					// status ends false if any state is false; resultString holds an empty string
					// for each match and a newline-prefixed label for each mismatch, so the popup
					// lists only the differing settings.
					boolean status = true;
					for (int i=0; i<state.length; i++) {
						if (false == state[i]){
							resultString[i] = "\n" + resultValueString[i];
							status = false;
						}
						else
							resultString[i]= "";
					}
						
						
					if (false == status){
				    	m_errPopup.display(-122, resultString);
					} else {
						// Shown only when all four settings match.
						m_infoPopup.display(-65);
					}
				} else {
					// All three failure branches (OID registration, read, conversion) show this
					// same popup.
					m_errPopup.display(-64);
				}
			} else {
				m_errPopup.display(-64);
			}
		 }else {
			m_errPopup.display(-64);
		 }
    }
}
