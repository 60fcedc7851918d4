/*
 * Writes a fixed receiver RF threshold to the connected conventional repeater and shows the value
 * read back in the configuration window. configButtonPressed checks the connection and device
 * type, locks the window and calls run() on the same thread. run() registers three OIDs, reads the
 * receiver threshold timer and the RX config index, and joins them into an instance id. It sets
 * the threshold string "125" on that instance, reads the threshold back and pushes it, with a
 * leading minus sign, into the display_RFThre field through a set-value event. Each step runs only
 * if the previous one reported error 0; any failure shows error popup -83.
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

import java.util.Enumeration;

import pnm.config.configwindow.XField;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.ui.PnmDialog;
import pnm.ui.PnmWindow;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/*
 * Writes the RFThre value for the receiver instance given by the
 * RFThre timer and RX config index, reads it back
 * and sets it in the CR configuration window with a minus sign
 */

public class CrValidateRfThreshold extends AbstractConfigButtonAppln implements Runnable, CssConstants, CssErrorCodes {

	/** name of this class*/
	private static final String FILE = "CrValidateRfThreshold"; //$NON-NLS-1$
	private ErrorPopup m_errPopup = new ErrorPopup();
	

	 /**
     * Runs the RF threshold update while the window is locked
     */
    public void configButtonPressed(Object g_window){
    	    
      	 // check device connection
		if (ConnectionInfoObject.getConnectionState() == 1) {

			String _currentDeviceType = ConnectionInfoObject.getDeviceType();

			// check device type
			if (_currentDeviceType.equals("Conventional Repeater")) {
				// sync lock the main window
		        PnmWindow.lock(g_window);
		        // The window stays locked during the full sequence of requests, and is unlocked
		        // also when run() throws.
		        try {
			        run();
		        } finally {
			        // unlock the main window
			        PnmWindow.unlock(g_window);
		        }

			} else{
				// Another device type: a dialog is shown and the window is never locked.
				PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "unable_to_verify_device_type");
				
			}
		} else {
			
			PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "please_connect_to_device_to_performed_this_operation");
			
		}
    	
            
    } // end configButtonPressed(g_window)

   @Override
   public void run()
    {
		DataObject dataObj;
		XField fld = null;
		// found records whether display_RFThre was located, so that a missing field is audited.
		boolean found = false;

		// Requests run in the order 1009, 1, 2, 3, 4: OID registration, timer read, config index
		// read, the set (which takes the value and its instance id as strings), and the read-back.
		Object cmdHandlerRulesTable[][] = {
				{new Integer(1009),
				 new String[] {"deviceOidParName"},
				 new String[] {"Object[][]"},
				 new Integer(1009)},
				 {new Integer(1),
				 new String[] {"brReceiverThreTimer"},
				 new String[] {"Integer[]"},
				 new Integer(1006)},
				 {new Integer(2),
				 new String[] {"brRxConfigIndex"},
				 new String[] {"Integer[]"},
				 new Integer(1006)},
				 {new Integer(3),
				 new String[] {"brReceiverRFThre","brReceiverRFThre.instanceId"},
				 new String[] {"String","String"},
				 new Integer(1010)},
				 {new Integer(4),
				 new String[] {"brReceiverRFThre"},
				 new String[] {"String[]"},
				 new Integer(1006)}
		};

		CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(cmdHandlerRulesTable);

		//create new CmdHandler object
		CmdHandler cmdHandler = new CmdHandler(cmdHandlerRules, "Validate RF Theshold", ProtocolMultiplexer.getCoreProtocolMultiplexer());

		//*-------------- Get OID Request --------------*//
		Object oids[][] = {
				       {"brReceiverThreTimer",".1.3.6.1.4.1.161.3.6.22.2.1.4.1.1",new Byte((byte)2)},
				       {"brRxConfigIndex",".1.3.6.1.4.1.161.3.6.22.2.6.4.1.1000",new Byte((byte)2)},
				       {"brReceiverRFThre",".1.3.6.1.4.1.161.3.6.22.2.6.4.1.3",new Byte((byte)2)}
		};

		//*-------------- Parameter Value Array --------------*//
		Object oidvalues[] = {oids};

		// Nothing else is sent unless this OID registration succeeds.
		dataObj = cmdHandler.processSyncRequest(1009,oidvalues);
		if(dataObj.getError()==0)
		{ 
			 
			dataObj = cmdHandler.processSyncRequest(1);
			if (dataObj.getError() == 0)
			{	dataObj.convertAllTypeToDefault();
				if(dataObj.getError() == 0)
				{
					String _instanceId = null;
					Integer timerValues[] = (Integer[]) dataObj.getParameterValue(0);
					
					// Only the first timer value is used; it becomes the last part of the instance
					// id.
					int thresholdTimer=timerValues[0];
					_instanceId= String.valueOf(thresholdTimer);
					// The config index is read after the timer so that both parts of the instance
					// id are known before the set.
					dataObj = cmdHandler.processSyncRequest(2);

					//*-------------- Set Request Handling --------------*//
					if(dataObj.getError() == 0){
						dataObj.convertAllTypeToDefault();
						if(dataObj.getError() == 0)
						{
							Integer rxConfigIndexValues[] = (Integer[]) dataObj.getParameterValue(0);
							int rxConfigIndex = rxConfigIndexValues[0];
							
							// The instance id is the config index, then the timer, each preceded
							// by a dot; e.g. index 2 and timer 1 give ".2.1".
							_instanceId = "."+String.valueOf(rxConfigIndex)+"."+_instanceId;
							String thresholdValue = "125";

							// values follows request 3's parameter order: the threshold string,
							// then its instance id.
							Object values[] = {thresholdValue,_instanceId};

							dataObj = cmdHandler.processSyncRequest(3,values);
							if(dataObj.getError() == 0){
								// The read-back runs only after the set succeeds, so the window
								// shows what the device returns, not the literal that was sent.
								dataObj = cmdHandler.processSyncRequest(4);
								
								//*-------------- Get Request Handling --------------*//
								if(dataObj.getError() == 0){
									dataObj.convertAllTypeToDefault();
									
									Enumeration fieldEnum = XField.getInstances();
									// Only the first returned threshold string is shown.
									String []rfThreValues  = (String[]) dataObj.getParameterValue(0);
									String rfThreshold=rfThreValues[0];
									
									while(fieldEnum.hasMoreElements())
									{
										fld = (XField)fieldEnum.nextElement();
										// Matched case-insensitively across every XField instance;
										// the loop stops at the first match.
										if(fld.get_field_name().equalsIgnoreCase("display_RFThre"))
										{
											Object []attrs = new Object[2];
											// The minus sign is added here, so a device value of
											// "125" is displayed as "-125"; attrs[1] travels with
											// the event as Boolean true.
											attrs[0] = "-"+ rfThreshold;
											attrs[1] = new Boolean(true);

											PnmEvent event = new PnmEvent("fld3__set_value", attrs);

											// The value reaches the field through the event
											// distributor rather than a direct call on the field.
											PnmEventDistributor.generateEvent(event,fld);
											found = true;
											break;
										}
									}
									if(!found)
									{
										// Without a display_RFThre field the threshold has still
										// been written; only this audit entry records that it was
										// not shown.
										Audit.audit(1010,FILE, "The field was not found");

									}
								} else {
						        	// Every failure along the chain shows this same popup, so the
						        	// failing step is not distinguished.
						        	m_errPopup.display(-83);
								}
							} else {
					        	m_errPopup.display(-83);
							}
						} else {
				        	m_errPopup.display(-83);
						}
					} else {
			        	m_errPopup.display(-83);
					}
				} else {
		        	m_errPopup.display(-83);
				}
			} else {
	        	m_errPopup.display(-83);
			}
		} else {
        	m_errPopup.display(-83);
		}	
    }
}
