package css.metadata.isr.validation;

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

/**
 * This class populates the RF Threshold from the device into a text box of the configuration tree window
 * when the configuration button is pressed.
 * It populates the RFThreshold text into the field with the field name as 'display_RFThre'
 */
public class ValidateRfThreshold extends AbstractConfigButtonAppln
	implements Runnable, CssConstants, CssErrorCodes
{
	private final static String FILE = "ValidateRfThreshold";

	private ErrorPopup m_errPopup = new ErrorPopup();

	/**
	 * This method does the following:-
	 * 	1. It first performs the checks to see whether the application is currently connected to a device.
	 * 	   If not, an error dialog is popped.
	 * 	2. If the application is connected, it performs the check whether the device type is "ISR". If not,
	 * 	   an error dialog is popped.
	 * 	3. If all the above checks are cleared, it calls the run() method of this class for doing the
	 * 	   actual data fetch work.
	 * @param g_window represents the parent window for which the button has been pressed.
	 */
	public void configButtonPressed(Object g_window)
	{
		if (ConnectionInfoObject.getConnectionState() == 1)
		{
			if (ConnectionInfoObject.getDeviceType().equals("ISR"))
			{
				// lock the parent window while the data is fetched
				PnmWindow.lock(g_window);
				// run() is called directly rather than on a new thread, so the fetch is
				// synchronous and the window stays locked until it returns or throws.
				try {
					run();
				} finally {
					// now unlock it
					PnmWindow.unlock(g_window);
				}
			}
			else
			{
				PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "unable_to_verify_device_type");
			}
		}
		else
		{
			PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
			"please_connect_to_device_to_performed_this_operation");
		}
	}

	/**
	 * This method intitiates a call to the server for populating the appropriate RF threshold
	 * value into the text box
	 */
	@Override
	public void run()
	{
		XField fld = null;
		boolean found = false;

		// get the parameter array for the query to the server
		Object[][] cmdHandlerRulesTable =
		{
			//CmdHandlerRules Table
			{
				new Integer(1009), new String[] { "deviceOidParName" },
				new String[] { "Object[][]" }, new Integer(1009)
			},
			{
				new Integer(1), new String[] { "isrRxConfigIndex" },
				new String[] { "Integer[]" }, new Integer(1006)
			},
			{
				new Integer(2), new String[] { "isrInstanceId" },
				new String[] { "Integer[]" }, new Integer(1006)
			},
			{
				new Integer(3), new String[] { "isrRFThreshold","isrRFThreshold.instanceId" },
				new String[] { "String","String"}, new Integer(1010)
			},
			{
				new Integer(4), new String[] { "isrRFThreshold" },
				new String[] { "String[]" }, new Integer(1006)
			}
		};


		// create object of CmdHandlerRules for processing
		CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(cmdHandlerRulesTable);

		// new CmdHandler object for the request
		CmdHandler cmdHandler = new CmdHandler
			(cmdHandlerRules, "Validate RF Theshold", ProtocolMultiplexer.getCoreProtocolMultiplexer());


		//OIDs and request type for the isrInstanceId, isrRxConfigIndex and isrRFThreshold paramaters
		Object[][] oids =
		{
			{"isrInstanceId", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.1",new Byte((byte)2)},
			{"isrRxConfigIndex", ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.1000",new Byte((byte)2)},
			{"isrRFThreshold", ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.3",new Byte((byte)2)}
		};


		Object[] oidvalues =
		{
			oids
		};

		// The first request hands over the OID table that later requests rely on, so any failure
		// stops the chain and shows the same error popup.
		DataObject dataObject = cmdHandler.processSyncRequest(1009, oidvalues);
		if(dataObject.getError() == 0)
		{
			dataObject = cmdHandler.processSyncRequest(1);
			if(dataObject.getError() == 0)
			{
				// convert the instances into a default type
				dataObject.convertAllTypeToDefault();
				if(dataObject.getError() == 0)
				{
					// Only the first returned index is used; an empty array would throw here.
					Integer[] isrRxConfigIndex = (Integer[])dataObject.getParameterValue(0);
					int localIsrRxConfigIndex = isrRxConfigIndex[0];
					String localInstanceId = String.valueOf(localIsrRxConfigIndex);

					dataObject = cmdHandler.processSyncRequest(2);
					if(dataObject.getError() == 0)
					{
						// convert the instances into a default type
						dataObject.convertAllTypeToDefault();
						if(dataObject.getError() == 0)
						{
							Integer[] isrInstanceId = (Integer[])dataObject.getParameterValue(0);
							int localIsrInstanceId = isrInstanceId[0];
							// The instance suffix is the instance id followed by the config index,
							// e.g. id 2 and index 5 give ".2.5".
							localInstanceId = "." + String.valueOf(localIsrInstanceId) + "." + localInstanceId;

							// Rule 3 expects the value and the instance suffix in this order,
							// matching its two parameter names in the rules table.
							String parValue = "125";
							Object[] value = {parValue,localInstanceId};
							dataObject = cmdHandler.processSyncRequest(3, value);//set.
							if(dataObject.getError() == 0)
							{
								// The threshold is read back after the write, so the field shows
								// what the device reports.
								dataObject = cmdHandler.processSyncRequest(4);//get.
								if(dataObject.getError() == 0)
								{
									// convert the instances into a default type
									dataObject.convertAllTypeToDefault();
									// Convert before casting, so the value comes back as the
									// String[] that rule 4 declares.
									Enumeration fieldsEnum =	XField.getInstances();
									// get the RF Threshold value from the data object
									String[] rfThreshold = (String[])dataObject.getParameterValue(0);
									String rfThresholdValue = rfThreshold[0];
									while (fieldsEnum.hasMoreElements())
									{
										fld = (XField) fieldsEnum.nextElement();
										String fldname = fld.get_field_name();
										if (fldname.equalsIgnoreCase("display_RFThre"))
										{
											// The value is shown with a leading minus sign, e.g. a
											// reading of "90" is displayed as "-90".
											Object[] args = {"-"+rfThresholdValue,new Boolean(true)};
											// generate the event to change the value of the field
											PnmEvent eventObject =
											new PnmEvent ("fld3__set_value",args);
											PnmEventDistributor.generateEvent(eventObject, fld);
											found=true;
											// Only the first field with a matching name is
											// updated.
											break;
										}//end of 'if' which finds the correct field in the window
									}
									//if the field was not found, log an error message
									if(!found)
									{
										// A missing field is only logged; the user sees no popup.
										Audit.audit(1010,FILE,"The field was not found");
									}
								}
								else
								{
									//pop up an error back to the user
									m_errPopup.display(-83);
									return;
								}
							}
							else
							{
								//pop up an error back to the user
								m_errPopup.display(-83);
							}
						}
						else
						{
							//pop up an error back to the user
							m_errPopup.display(-83);
						}
					}
					else
					{
						//pop up an error back to the user
						m_errPopup.display(-83);
					}
				}
				else
				{
					//pop up an error back to the user
					m_errPopup.display(-83);
				}
			}
			else
			{
				//pop up an error back to the user
				m_errPopup.display(-83);
			}
		}
		else
		{
			//pop up an error back to the user
			m_errPopup.display(-83);
		}
	}
}
