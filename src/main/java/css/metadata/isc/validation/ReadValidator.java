package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmField;
import pnm.util.Audit;

public class ReadValidator implements ObjectValidatorIfc, CssConstants
{
	private final String FILE = "ReadValidator";

    //=======================================

    /* Validator Name:	Object Read Validator
     *
     * Return: always TRUE.
     *
     */
    public boolean validate(Object[] args)
    {
        Audit.audit(1009, FILE, "Enter validate(): args = " + args);
        boolean result = true;
		// read and populate data structs from isc_switch, used in many computations
		IscSwitchTable.initialize();

		// wait for window to be ready and refire its dependencies
		CSSUtilities.waitForWindowReady("isc_config");
		CSSUtilities.refireDependencies("isc_config", "scHardwarePlat");

		// read in subband data to facilitate future computations
		SubbandValidator.validateOnRead();

		// populate the table data structure for ease in associated field access
		TableDataStructure.initialize();

		// reset the displayed warnings
		DisplayObtWarning.initialize();

		// map SNMP fields to screen fields
		TxRxOffsetMapper.mapSnmpFieldToScreenField();
		ChannelUsageMapper.mapSnmpFieldToScreenField();
		BandPlanValidator.mapIdEnableSnmpFieldToScreenField();

		enableFormViewButton();

		// enable and disable xhub tabs based on a user's requested states
		initializeXHubTabStates();

		// This refire follows the tab setup, and restoring the saved port speeds comes last so
		// that it is not overwritten by the refire.
		CSSUtilities.refireDependencies("isc_config", "scSitePlatType");
		IscSwitchScreenComputation.restoreSavedRequestedPortSpeeds();

        Audit.audit(1010, FILE, "Exit validate(): result = " + result);
        return result;
    }

	/* method to enable form view button */
	private void enableFormViewButton()
	{
		Audit.audit(1009, FILE, "Enter enableFormViewButton()");
		XWindow xwindow = null;
		Enumeration windowEnum = Window.getInstances();
		while (windowEnum.hasMoreElements())
		{
			XWindow xwin = (XWindow)windowEnum.nextElement();
			String windowName = xwin.get_window_name();
			if (windowName.equalsIgnoreCase("isc_channel"))
			{
				xwindow = xwin;
				break;
			}
		}
		if (xwindow != null)
		{
			Enumeration fldList = xwindow.getFieldsInWindow();
			while (fldList.hasMoreElements())
			{
				XField xfld = (XField)fldList.nextElement();
				String xfldName = xfld.get_field_name();
				if (xfldName.equalsIgnoreCase("channel_formview"))
				{
					// The field state, the editable flag and the dependency flag are all set, so
					// that the button is enabled on every path that checks one of them.
					xfld.set_field_state(1);
					PnmField.setEditable(xfld.get_field_id(), true);
					xfld.setDisabledByDependency(false);
					break;
				}
			}
		}
		Audit.audit(1010, FILE, "Exit enableFormViewButton");
	}

	/* method to enable or disable xhub tab states */
	private void initializeXHubTabStates()
	{
		Audit.audit(1009, FILE, "Enter initializeXHubTabStates()");

		CSSUtilities.waitForWindowReady("isc_switch");

		// Expansion devices are assumed to be numbered from 1 with no gaps. A device numbered
		// above the table size is skipped.
		for (int nPortNumber = 1; nPortNumber <= IscSwitchTable.getExpDevTableSize(); nPortNumber++)
		{
			// index 2 is the user requested state
			XField voUserReqStateField = IscSwitchTable.getExpDevField(nPortNumber, 2);
			if (null != voUserReqStateField)
			{
				// The saved value is used, not the current one, so each tab reflects the last
				// stored state rather than unsaved edits.
				IscSwitchTabComputation.setXHubTabStates(voUserReqStateField.get_saved_value(), Integer.toString(nPortNumber));
			}
			else
			{
				Audit.audit(1002, FILE, "Field was not found");
			}
		}

		Audit.audit(1010, FILE, "Exit initializeXHubTabStates()");
	}
}
