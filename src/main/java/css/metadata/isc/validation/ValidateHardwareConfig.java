package css.metadata.isc.validation;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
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

public class ValidateHardwareConfig extends AbstractConfigButtonAppln implements
		CssConstants, CssErrorCodes {

	private static final CssLogger LOG = CssLogger
			.getCssLogger(ValidateHardwareConfig.class);

	private ErrorPopup m_errPopup = new ErrorPopup();

	private InfoPopup m_infoPopup = new InfoPopup();

	public void configButtonPressed(Object window) {
		LOG.enter("configButtonPressed", new Object[] { window });

		// The operation needs a connection state of 1 and a device type of "PSC 9600". Otherwise
		// it only shows an error dialog.
		if (ConnectionInfoObject.getConnectionState() == 1) {

			if (ConnectionInfoObject.getDeviceType().equals("PSC 9600")) {

				// The window stays locked while the synchronous requests run, and is unlocked
				// also when run() throws.
				PnmWindow.lock(window);
				try {
					run();
				} finally {
					PnmWindow.unlock(window);
				}
			} else {

				PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
						"unable_to_verify_device_type");

			}
		} else {

			PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
					"please_connect_to_device_to_performed_this_operation");
		}
		LOG.exit("configButtonPressed");
	}

	public void run() {
		LOG.enter("run");

		// field names, application implementer need to provide the names that
		// need to be validated.
		String[] configFieldNames = { "scHardwarePlat" };
		// values that should equal to the field names. if there are more than
		// one fields, more than one boolean value
		boolean[] state = new boolean[configFieldNames.length];

		// Actual field names. application implementer need to provide the
		// actual names for the actual fields. The fields specified in the
		// configFieldNames should have the actual name that is equivelant to
		// it.
		String[] actualFieldNames = { "Hardware Platform" };

		// table rules
		Object[][] cmdHandlerRulesTable = {
				{
						new Integer(1009),
						new String[] { "deviceOidParName" },
						new String[] { "Object[][]" },
						new Integer(1009)

				},
				{
						new Integer(1),
						new String[] { "hd_scHardwarePlatAct" },
						new String[] { "Integer[]" }, new Integer(1006)

				} };

		CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(cmdHandlerRulesTable);
		CmdHandler cmdHandler = new CmdHandler(cmdHandlerRules, "Validate HW Config",
	            ProtocolMultiplexer.getCoreProtocolMultiplexer());

		
		// create the parameter data object
		Object[][] oids = {
				// objectName, oid, empRefType
				{
						"hd_scHardwarePlatAct",
						".1.3.6.1.4.1.161.3.6.23.2.4.4.1.5",
						new Byte((byte) 2) } };

		// empRefType = the type of data type the data should be replied in.

		Object[] values = { oids };

		// Request 1009 registers the parameter table; request 1 then reads the values it
		// registered. The second read only runs when the first reports error 0.
		DataObject dataObject = cmdHandler.processSyncRequest(1009, values);

		// display text per validated field
		String[] resultValueString = new String[500];

		if (dataObject.getError() == 0) {
			dataObject = cmdHandler.processSyncRequest(1);
			if (dataObject.getError() == 0) {
				dataObject.convertAllTypeToDefault();
				if (dataObject.getError() == 0) {

					// Each parameter is expected to come back as an Integer[] with the value in
					// its first element. An empty array or another type throws here and is not
					// caught.
					int[] result = new int[dataObject.getTotalNumOfParameters()];
					for (int i = 0; i < result.length; i++) {

						Integer[] intArray = (Integer[]) dataObject
								.getParameterValue(i);

						result[i] = intArray[0];

					}

					Enumeration fields = XField.getInstances();

					// Every field starts out as a mismatch. A field name that never turns up among
					// the XField instances stays false and is reported in the error popup.
					for (int i = 0; i < state.length; i++) {
						state[i] = false;
					}
					while (fields.hasMoreElements()) {

						XField fld = (XField) fields.nextElement();
						int index = -1;
						for (int i = 0; i < configFieldNames.length; i++) {
							if (fld.get_field_name().equals(configFieldNames[i])) {
								index = i;
								break;
							}
						}
						if (index != -1) {

							String dbValue = Convert.uiValToDBVal(
									fld.get_field_type(), fld
											.get_current_value());

							// Get the data type of this field's attribute
							AttributeType attributeType = AttributeType
									.getByKeys(fld.get_field_type());
							int dataType = attributeType.get_data_type();

							// Only enum-typed fields get a readable label. For other data types
							// resultValueString stays null, so a mismatch there is shown as
							// "null".
							if (dataType == 2) {

								// Enum type, need to check if it is a valid
								// value.
								Enumeration evalEnum = EnumValue.getInstances();
								while (evalEnum.hasMoreElements()) {
									EnumValue eval = (EnumValue) evalEnum
											.nextElement();

									if (eval.get_attribute_type().equals(
											fld.get_field_type())) {
										if (eval.get_value() == result[index]) {
											resultValueString[index] = actualFieldNames[index]
													+ ": " + eval.get_value_label();
										}
									}
									// This runs on each EnumValue in the loop. An entry that is
									// not matching yet records "Invalid" early, and because the
									// slot is then non-null, a later matching label cannot replace
									// it.
									if (resultValueString[index] == null) {
										resultValueString[index] = actualFieldNames[index]
												+ ": "
												+ "Invalid Configuration Value in Station";
									}

								}
							}

							// The UI value is turned into its DB form and compared as an int with
							// the device value. A non-numeric DB value throws
							// NumberFormatException.
							int intValue = Integer.parseInt(dbValue);
							if (intValue == result[index]) {
								state[index] = true;
							}

						}

					}

					// Fields that match contribute an empty string, so the popup lists only the
					// mismatched ones, each on its own line.
					String[] resultString = new String[state.length];
					boolean status = true;
					for (int i = 0; i < state.length; i++) {
						if (false == state[i]) {
							resultString[i] = "\n" + resultValueString[i];
							status = false;
						} else {
							resultString[i] = "";
						}
					}

					if (false == status) {
						m_errPopup.display(
								-214,
								resultString);
					} else {

						m_infoPopup
								.display(-65);

					}
				} else {
					// A failed conversion, a failed read and a failed registration all show the
					// same popup, -64.
					m_errPopup.display(-64);
				}
			} else {
				m_errPopup.display(-64);
			}
		} else {
			m_errPopup.display(-64);
		}
		LOG.exit("run");
	}

}
