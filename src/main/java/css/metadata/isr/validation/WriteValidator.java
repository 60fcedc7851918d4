/*
 * Checks an ISR configuration before it is written. It reads the channel window's Tx and Rx
 * frequencies, adjusts whether the auto-calculate and Rx frequency fields are enabled, and copies
 * the requested time reference into a hidden field. Unless the operation is a save or save-as, it
 * fetches the device's power and frequency limits over SNMP and compares four values against them:
 * the configuration window's Tx power and battery backup power, and the channel window's Tx and Rx
 * frequencies. On the first value out of range it shows a popup, writes the device limits into the
 * matching min/max fields and returns false. Any exception also returns false, and otherwise the
 * method returns true.
 */
package css.metadata.isr.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;

public class WriteValidator implements ObjectValidatorIfc, CssConstants
{
	private final static CssLogger LOG = CssLogger.getCssLogger(WriteValidator.class);

	private static final String SAVE_OPERATION = "save";
	private static final String SAVEAS_OPERATION = "save as";
	
	public boolean validate(Object[] args)
	{
		LOG.enter("validate",args);
		
		// The values come back in the order of these names, and the parsing below reads them by
		// the same index, so the two arrays must stay aligned.
		String[] snmpFieldnames = new String[6];
		String[] snmpFieldValues = null;
		String ipAddr= null;
		int powerMin = 0, powerMax = 0, txFreqMin = 0, txFreqMax = 0, rxFreqMin= 0, rxFreqMax = 0;
		String powerMinValue=null, powerMaxValue=null, txFreqMinValue=null, txFreqMaxValue=null, rxFreqMinValue=null, rxFreqMaxValue=null;
		ErrorPopup errPopup = new ErrorPopup();
		snmpFieldnames[0]= "brPwrAmpTxPwrOutMin";						
		snmpFieldnames[1]= "brPwrAmpTxPwrOutMax";						
		snmpFieldnames[2]= "brExciterTxMinFreq";
		snmpFieldnames[3]= "brExciterTxMaxFreq";
		snmpFieldnames[4]= "brReceiverRxMinFreq";
		snmpFieldnames[5]= "brReceiverRxMaxFreq";
		
		XField powerOutMinField=null;
		XField powerOutMaxField=null;
		
		XField  powerOutField=null;
		XField  powerBackupField=null;
		int rxFreq=0;
		int txFreq=0;
		
		int txPowerReq = 0;
		int txPowerBak = 0;
		String txPowerReqString = null;
		String txPowerBackUpString = null;

		// Now checking for frequency maximum and minimum from the device.
		ipAddr = ConnectionService.getIPAddress();
		//Wait until the channel window's fields are ready.
		CSSUtilities.waitForWindowReady("isr_channel");
		// Only autoCalc is checked for null below, so the channel window may lack the
		// auto-calculate field.
		XField autoCalc=CSSUtilities.getField("isr_channel","brAutocalculateFreq");
		XField rxFreqField = CSSUtilities.getField("isr_channel","brReceiverRxFreq");
		XField txFreqField = CSSUtilities.getField("isr_channel","brExciterTxFreq");
		
		//Frequencies are converted to integer Hz values.
		txFreq=ValidationUtilities.frequencyToInt(txFreqField.get_current_value());
		rxFreq=ValidationUtilities.frequencyToInt(rxFreqField.get_current_value());

		if (autoCalc != null)
		{
			if(Integer.parseInt(autoCalc.get_current_value()) == IsrConstants.ENABLED)
			{
				CSSUtilities.disableField(rxFreqField);
			}

			// The auto-calculate field is only ever enabled here, when Tx falls in either the 800
			// or the 700 range; a Tx outside both ranges leaves the field's state unchanged.
			if( (txFreq >= IsrConstants.MIN_800_TX_RANGE && txFreq <= IsrConstants.MAX_800_TX_RANGE) ||
				(txFreq >= IsrConstants.MIN_700_TX_RANGE && txFreq <= IsrConstants.MAX_700_TX_RANGE))
			{
				//If the tx is within limits, enable the calculate frequency field.
				CSSUtilities.enableField(autoCalc);
			}
		}

		XField timeRefField = CSSUtilities.getField ("isr_configuration", "brTimeRefReq");
		XField hiddenTimeRefField = CSSUtilities.getField ("isr_configuration", "hiddenBrTimeRefAct");
		// This copy happens before the operation check, so it runs for save and save-as as well.
		CSSUtilities.setFieldSavedValue(hiddenTimeRefField,timeRefField.get_current_value());
		// Save and save-as skip the SNMP fetch and every range check, and fall through to return
		// true.
		if ((args[0] != SAVE_OPERATION) && (args[0] != SAVEAS_OPERATION))
		{
			try
			{
				snmpFieldValues = SnmpEngineUtilities.getDeviceFieldValues(ipAddr, snmpFieldnames);
				powerMin = Integer.parseInt(snmpFieldValues[0]);
				powerMinValue = snmpFieldValues[0];
				powerMax = Integer.parseInt(snmpFieldValues[1]);
				powerMaxValue = snmpFieldValues[1];
				txFreqMin = Integer.parseInt(snmpFieldValues[2]);
				// The limits stay in Hz for the comparisons, while the strings shown in the
				// min/max fields are cut to whole MHz by integer division; for example, 851012500
				// becomes "851".
				txFreqMinValue = Integer.toString(txFreqMin/1000000);
				txFreqMax = Integer.parseInt(snmpFieldValues[3]);
				txFreqMaxValue = Integer.toString(txFreqMax/1000000);
				rxFreqMin = Integer.parseInt(snmpFieldValues[4]);
				rxFreqMinValue = Integer.toString(rxFreqMin/1000000);
				rxFreqMax = Integer.parseInt(snmpFieldValues[5]);
				rxFreqMaxValue = Integer.toString(rxFreqMax/1000000);

				XWindow xwindow = null;
				XField xfld=null;
				Enumeration windowEnum =	Window.getInstances();
				while (windowEnum.hasMoreElements())
				{
					xwindow  =(XWindow) windowEnum.nextElement();
					String windowName = xwindow.get_window_name();
					if (windowName.equalsIgnoreCase("isr_configuration"))
					{
						break;
					}
				}

				Enumeration fieldsEnum =	xwindow.getFieldsInWindow();
				// A field that is not found keeps its default, so a missing power-out or backup
				// field is compared as 0; with powerMin 5, that value fails the range check.
				while (fieldsEnum.hasMoreElements())
				{
					xfld = (XField) fieldsEnum.nextElement();
					String fldName = xfld.get_field_name();
					if (fldName.equalsIgnoreCase("brPwrAmpTxPwrOutReq"))
					{
						powerOutField=xfld;
						txPowerReqString=powerOutField.get_current_value();
						txPowerReq=Integer.parseInt(txPowerReqString);
					}
					else if (fldName.equalsIgnoreCase("brPwrAmpTxPwrLvlBattBck") )
					{
						powerBackupField = xfld;
						txPowerBackUpString=powerBackupField.get_current_value();
						txPowerBak=Integer.parseInt(txPowerBackUpString);
					}
					else if (fldName.equalsIgnoreCase("brPwrAmpTxPwrOutMin"))
					{
						powerOutMinField = xfld;
					}
					else if (fldName.equalsIgnoreCase("brPwrAmpTxPwrOutMax"))
					{
						powerOutMaxField = xfld;
					}
				}

				// Both bounds are inclusive: with limits 5 and 100, a request of 100 passes and
				// 101 fails. On failure, the device limits are written into the min/max fields so
				// the allowed range becomes visible.
				if ((txPowerReq > powerMax || txPowerReq < powerMin) )
				{
					errPopup.display("Tx Power Out value is not in range of the device minimum " + powerMin
						+ " (Watts) and maximum " + powerMax + " (Watts).");
					CSSUtilities.setFieldValue(powerOutMinField,powerMinValue);
					CSSUtilities.setFieldValue(powerOutMaxField,powerMaxValue);

					LOG.exit("validate",Boolean.FALSE);
					return false;
				}

				// Battery backup power is held to the same device power range as the requested Tx
				// power.
				if (txPowerBak > powerMax || txPowerBak < powerMin )
				{
					errPopup.display("Tx Power Level Battery Backup value is not in range of the device minimum "
						+ powerMin + " (Watts) and maximum " + powerMax + " (Watts).");
					CSSUtilities.setFieldValue(powerOutMinField,powerMinValue);
					CSSUtilities.setFieldValue(powerOutMaxField,powerMaxValue);

					LOG.exit("validate",Boolean.FALSE);
					return false;
				}
				XField txFreqMinField = CSSUtilities.getField("isr_channel","brExciterTxMinFreq");
				XField txFreqMaxField = CSSUtilities.getField("isr_channel","brExciterTxMaxFreq");
				XField rxFreqMinField = CSSUtilities.getField("isr_channel","brReceiverRxMinFreq");
				XField rxFreqMaxField = CSSUtilities.getField("isr_channel","brReceiverRxMaxFreq");
				
				// The range checks are done in Hz; the messages and fields show MHz.
				if (txFreq > txFreqMax || txFreq <txFreqMin )
				{
					errPopup.display("Tx Frequency value is not in range of the device minimum "
						+ txFreqMin/1000000 + " (MHz) and maximum " + txFreqMax/1000000 + " (MHz).");
					CSSUtilities.setFieldValue(txFreqMinField,txFreqMinValue);
					CSSUtilities.setFieldValue(txFreqMaxField,txFreqMaxValue);

					LOG.exit("validate",Boolean.FALSE);
					return false;
				}
				// Rx is checked only after Tx has passed, so one call shows at most one range
				// popup.
				if (rxFreq > rxFreqMax || rxFreq < rxFreqMin )
				{
					errPopup.display("Rx Frequency value is not in range of the device minimum "
						+ rxFreqMin/1000000 + " (MHz) and maximum " + rxFreqMax/1000000 + " (MHz).");
					CSSUtilities.setFieldValue(rxFreqMinField,rxFreqMinValue);
					CSSUtilities.setFieldValue(rxFreqMaxField,rxFreqMaxValue);

					LOG.exit("validate",Boolean.FALSE);
					return false;
				}
			}
			catch(Exception ex)
			{
				// A device value or field value that Integer.parseInt cannot read, or a failed
				// fetch, ends here and the write is rejected.
				errPopup.display("Exception error found!");
				LOG.error("validate - exception caught",ex);
				LOG.exit("validate",Boolean.FALSE);
				return false;
			} 
		}
		
		// Reached on save and save-as, or when all four range checks pass.
		LOG.exit("validate",Boolean.TRUE);
		return true;
	}
}
