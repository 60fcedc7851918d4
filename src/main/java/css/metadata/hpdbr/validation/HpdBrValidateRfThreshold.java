package css.metadata.hpdbr.validation;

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
 *
 * Use Case description below:
 * This configuration button will interact with the HPDBR
 * Get the BrRxConfigIndex and use as oid index
 * Get instanceId and use as oid index
 * Set the oid of brReceiverRFThre to 125
 * Retrieve the reported value and insert it as a "-" before the retrieved value
 *
 * Button title: Validate RF Threshold
 */
public class HpdBrValidateRfThreshold extends AbstractConfigButtonAppln implements
		CssConstants, CssErrorCodes {

	private final static String FILE = "HpdBrValidateRfThreshold";


	/**
	 * Runs the RF threshold sequence only when the connection is online and the device type is
	 * exactly "HPDBR"; otherwise it shows an error dialog and does nothing else.
	 */
	public void configButtonPressed(Object g_window) {

		// 1 means the connection is online
		if (ConnectionInfoObject.getConnectionState() == 1) {

			// we know that we are connected so lets verify that we are
			// connected to a Hpdbr.
			if (ConnectionInfoObject.getDeviceType().equals("HPDBR")) {

				// Disable the configuration window
				PnmWindow.lock(g_window);

				// run() is synchronous, and the window is unlocked after it returns or throws.
				try {
					run();
				} finally {
					// Enable the configuration window
					PnmWindow.unlock(g_window);
				}

			} else
				PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
						"unable_to_verify_device_type");
		} else
			PnmDialog
					.error(EngineUtilities.getMainApplicationWindow(),
							"please_connect_to_device_to_performed_this_operation");
	}

	/**
	 * Registers the oids, reads the index values, writes 125 to the threshold oid, reads it back
	 * and shows it negated in the display_RFThre field.
	 */
	public void run() {

		DataObject dataObject;
		XField fld = null;
		ProtocolMultiplexer protocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();

		boolean found = false;
		ErrorPopup errPopup = new ErrorPopup();

		// Rules table used by the CmdHandlerRules class
		final Object[][] cmdHandlerRulesTable = { { new Integer(1009),
				new String[] { "deviceOidParName" },
				new String[] { "Object[][]" }, new Integer(1009) },
				{ new Integer(1), new String[] { "brRxConfigIndex" },
						new String[] { "Integer[]" }, new Integer(1006) },
				{ new Integer(2), new String[] { "instanceId" },
						new String[] { "Integer[]" }, new Integer(1006) },
				{
						new Integer(3),
						new String[] { "brReceiverRFThre",
								"brReceiverRFThre.instanceId" },
						new String[] { "String", "String" },
						new Integer(1010) },
				{ new Integer(4), new String[] { "brReceiverRFThre" },
						new String[] { "String[]" }, new Integer(1006) } };

		// We now have our rules table
		// Create a CmdHandlerRules object using our rules table
		CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(cmdHandlerRulesTable);

		// Create our command handler
		// Pass in the CmdHandlerRules object
		// Pass in our transaction description for audit purposes
		CmdHandler cmdHandler = new CmdHandler(cmdHandlerRules,
				"Validate RF Theshold", protocolMultiplexer);

		// Create our Oid Objects
		final Object[][] oids = { new Object[] { "instanceId", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.1", new Byte((byte) 2) },
				new Object[] { "brRxConfigIndex", ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.1000", new Byte((byte) 2) },
				new Object[] { "brReceiverRFThre", ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.3", new Byte((byte) 2) } };

		// The oid table is wrapped in one more array because rule 1009 takes a single "Object[][]"
		// parameter.
		final Object[] oidvalues = new Object[] { oids };

		// Register the oids with the command handler
		dataObject = cmdHandler.processSyncRequest(1009, oidvalues);

		// Did the oid registration work?
		if (dataObject.getError() == 0) {

			// The first oid tag id in cmdHandlerRulesTable is a 'get' command
			// so issue a 'get' command
			dataObject = cmdHandler.processSyncRequest(1);

			// Did we have a problem?
			if (dataObject.getError() != 0) {
				// Every failure in this method shows the same -83 popup, so the popup does not
				// tell which step failed.
				errPopup.display(-83);
				return;
			}

			// Convert all the returned parameters within the DataObject to
			// specific
			// types
			// that we are looking for which is an Integer
			dataObject.convertAllTypeToDefault();
			// Did the convert work?
			if (dataObject.getError() != 0) {
				errPopup.display(-83);
				return;
			} else {
				// The results from the oid is an array of Integers
				final Integer[] rxConfigIndexValues = (Integer[]) dataObject
						.getParameterValue(0);
				// Only the first returned index is used, and an empty result array makes this line
				// throw before any popup is shown.
				int rxConfigIndex = rxConfigIndexValues[0];
				String localInstanceId = String.valueOf(rxConfigIndex);

				// The second oid tag id in cmdHandlerRulesTable is a 'get'
				// command
				// so issue a the 'get' command
				dataObject = cmdHandler.processSyncRequest(2);

				// Did we have a problem?
				if (dataObject.getError() != 0) {
					errPopup.display(-83);
					return;
				}
				// Convert all the returned parameters within the DataObject to
				// specific types
				// that we are looking for which is an Integer
				dataObject.convertAllTypeToDefault();
				// Did the convert work?
				if (dataObject.getError() != 0) {
					errPopup.display(-83);
					return;
				} else {
					// The results from the oid is an array of Integers

					final Integer[] instanceIdValues = (Integer[]) dataObject
							.getParameterValue(0);
					int instanceId = instanceIdValues[0];
					// The instance suffix becomes ".<instanceId>.<rxConfigIndex>", so instanceId 1
					// with config index 3 gives ".1.3", which rule 3 appends to the
					// brReceiverRFThre oid.
					localInstanceId = "." + String.valueOf(instanceId) + "."
							+ localInstanceId;

					// Threshold value to be put on the brReceiverRFThre oid
					String thresholdValue = "125";

					// The third oid tag id in cmdHandlerRulesTable is a 'put'
					// command
					// so issue a 'put' command
					final Object[] values = { thresholdValue, localInstanceId };
					// Rule 3 binds the two values in order: thresholdValue to brReceiverRFThre and
					// localInstanceId to its instanceId suffix.
					dataObject = cmdHandler.processSyncRequest(3, values);

					// Did we have a problem?
					if (dataObject.getError() != 0) {
						errPopup.display(-83);
						return;
					}
					// The fourth oid tag id in cmdHandlerRulesTable is a 'get'
					// command
					// so issue a the 'get' command
					dataObject = cmdHandler.processSyncRequest(4);

					// Did we have a problem?
					if (dataObject.getError() != 0) {
						errPopup.display(-83);
						return;
					}
					// Convert all the returned parameters within the DataObject
					// to specific types
					// that we are looking for which is an String
					else {
						// Unlike the two earlier reads, this conversion's error result is not
						// checked before the cast below.
						dataObject.convertAllTypeToDefault();

						// The results from the oid is an array of
						// Strings
						final String[] rfThreValues = (String[]) dataObject
								.getParameterValue(0);
						String rfThreshold = rfThreValues[0];

						// Grab all the xfields to find the correct field
						for (Enumeration fieldEnum = XField.getInstances(); fieldEnum
								.hasMoreElements();) {
							fld = (XField) fieldEnum.nextElement();

							// Check that field is the correct one
							if (fld.get_field_name().equalsIgnoreCase(
									"display_RFThre")) {
								Object[] attrs = new Object[2];
								// The field is given the read-back value with a leading minus, so
								// a device reply of "125" shows as "-125".
								attrs[0] = "-" + rfThreshold;
								attrs[1] = new Boolean(true);
								PnmEvent event = new PnmEvent("fld3__set_value",
										attrs);
								PnmEventDistributor.generateEvent(event, fld);
								found = true;
								break;
							}
						}
						// Checks to see if the field has been found
						// Audit will be logged if the field is not found
						if (!found) {
							// A missing display field is only audited; the threshold has already
							// been written to the device at this point.
							Audit.audit(1010, FILE,
									"The field was not found");
						}

						return;
					}
				}
			}
		} else {
			errPopup.display(-83);
		}
	}
}
