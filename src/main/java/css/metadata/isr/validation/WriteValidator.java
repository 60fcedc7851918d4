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

/**
 * Checks ISR configuration values against the limits read from the device and returns false to
 * stop the write when one is out of range.
 */
public class WriteValidator implements ObjectValidatorIfc, CssConstants
{
	private final static CssLogger LOG = CssLogger.getCssLogger(WriteValidator.class);

	private static final String SAVE_OPERATION = "save";
	private static final String SAVEAS_OPERATION = "save as";
	
	/**
	 * args[0] is compared by reference with the two operation constants; for save and save as the
	 * device limit checks are skipped.
	 */
	public boolean validate(Object[] args)
	{
		LOG.enter("validate",args);
		
		// The returned values follow this order, so indices 0 to 5 below must match these names.
		String[] snmpFieldnames = new String[6];
		String[] snmpFieldValues = null;
		String ip_add= null;
		int min = 0, max = 0, min1 = 0, max1 = 0, min2= 0, max2 = 0;
		String mindimen=null, maxdimen=null, mindimen1=null, maxdimen1=null, mindimen2=null, maxdimen2=null;
		ErrorPopup errPopup = new ErrorPopup();
		snmpFieldnames[0]= "brPwrAmpTxPwrOutMin";						
		snmpFieldnames[1]= "brPwrAmpTxPwrOutMax";						
		snmpFieldnames[2]= "brExciterTxMinFreq";
		snmpFieldnames[3]= "brExciterTxMaxFreq";
		snmpFieldnames[4]= "brReceiverRxMinFreq";
		snmpFieldnames[5]= "brReceiverRxMaxFreq";
		
		XField m_powerOutMin=null;
		XField m_powerOutMax=null;
		
		XField  m_powerOut=null;
		XField  m_powerBackup=null;
		int rxFreq_s=0;
		int txFreq_s=0;
		
		int txPowerReq = 0;
		int txPowerBak = 0;
		String txPowerReq_s = null;
		String txPowerBackUp_s = null;

		// Now checking for frequency maximum and minimum from the device.
		ip_add = ConnectionService.getIPAddress();
		//Wait until the channel window's fields are ready.
		CSSUtilities.waitForWindowReady("isr_channel");
		XField AutoCalc=CSSUtilities.getField("isr_channel","brAutocalculateFreq");
		XField m_receiverFreq = CSSUtilities.getField("isr_channel","brReceiverRxFreq");
		XField m_exciterFreq = CSSUtilities.getField("isr_channel","brExciterTxFreq");
		
		//Frequencies are converted to integer Hz values.
		txFreq_s=ValidationUtilities.frequencyToInt(m_exciterFreq.get_current_value());
		rxFreq_s=ValidationUtilities.frequencyToInt(m_receiverFreq.get_current_value());

		if (AutoCalc != null)
		{
			// When the auto-calculate field holds 1, the receive frequency field is disabled.
			if(Integer.parseInt(AutoCalc.get_current_value()) == 1)
			{
				CSSUtilities.disableField(m_receiverFreq);
			}

			// Tx frequency is in Hz; a value within 851.00625 to 869.99375 MHz or 762.00625 to
			// 775.99375 MHz enables auto-calculate. Nothing here disables it again.
			if( (txFreq_s >= 851006250 && txFreq_s <= 869993750) ||
				(txFreq_s >= 762006250 && txFreq_s <= 775993750))
			{
				//If the tx is within limits, enable the calculate frequency field.
				CSSUtilities.enableField(AutoCalc);
			}
		}

		XField OToTx = CSSUtilities.getField ("isr_configuration", "brTimeRefReq");
		XField BToTx = CSSUtilities.getField ("isr_configuration", "hiddenBrTimeRefAct");
		// The hidden field's saved value is copied from brTimeRefReq on every call, including save
		// and save as.
		CSSUtilities.setFieldSavedValue(BToTx,OToTx.get_current_value());
		if ((args[0] != SAVE_OPERATION) && (args[0] != SAVEAS_OPERATION))
		{
			try
			{
				snmpFieldValues = SnmpEngineUtilities.getDeviceFieldValues(ip_add, snmpFieldnames);
				min = Integer.parseInt(snmpFieldValues[0]);
				mindimen = snmpFieldValues[0];
				max = Integer.parseInt(snmpFieldValues[1]);
				maxdimen = snmpFieldValues[1];
				min1 = Integer.parseInt(snmpFieldValues[2]);
				// Frequency limits are shown in whole MHz by integer division, e.g. 851006250
				// becomes "851", dropping the fraction.
				mindimen1 = Integer.toString(min1/1000000);
				max1 = Integer.parseInt(snmpFieldValues[3]);
				maxdimen1 = Integer.toString(max1/1000000);
				min2 = Integer.parseInt(snmpFieldValues[4]);
				mindimen2 = Integer.toString(min2/1000000);
				max2 = Integer.parseInt(snmpFieldValues[5]);
				maxdimen2 = Integer.toString(max2/1000000);

				XWindow xwindow = null;
				XField xfld=null;
				// Stops at the window named isr_configuration, whose fields hold the power values.
				Enumeration ee1 =	Window.getInstances();
				while (ee1.hasMoreElements())
				{
					xwindow  =(XWindow) ee1.nextElement();
					String windowname1 = xwindow.get_window_name();
					if (windowname1.equalsIgnoreCase("isr_configuration"))
					{
						break;
					}
				}

				Enumeration ee =	xwindow.getFieldsInWindow();
				while (ee.hasMoreElements())
				{
					xfld = (XField) ee.nextElement();
					String fldname1 = xfld.get_field_name();
					if (fldname1.equalsIgnoreCase("brPwrAmpTxPwrOutReq"))
					{
						m_powerOut=xfld;
						txPowerReq_s=m_powerOut.get_current_value();
						// A non-numeric value throws NumberFormatException, which the catch below
						// turns into a failed validation.
						txPowerReq=Integer.parseInt(txPowerReq_s);
					}
					else if (fldname1.equalsIgnoreCase("brPwrAmpTxPwrLvlBattBck") )
					{
						m_powerBackup = xfld;
						txPowerBackUp_s=m_powerBackup.get_current_value();
						txPowerBak=Integer.parseInt(txPowerBackUp_s);
					}
					else if (fldname1.equalsIgnoreCase("brPwrAmpTxPwrOutMin"))
					{
						m_powerOutMin = xfld;
					}
					else if (fldname1.equalsIgnoreCase("brPwrAmpTxPwrOutMax"))
					{
						m_powerOutMax = xfld;
					}
				}

				// Bounds are inclusive; on failure the device minimum and maximum are written into
				// the fields so the user sees the allowed range.
				if ((txPowerReq > max || txPowerReq < min) )
				{
					errPopup.display("Tx Power Out value is not in range of the device minimum " + min
						+ " (Watts) and maximum " + max + " (Watts).");
					CSSUtilities.setFieldValue(m_powerOutMin,mindimen);
					CSSUtilities.setFieldValue(m_powerOutMax,maxdimen);

					LOG.exit("validate",Boolean.FALSE);
					return false;
				}

				// The battery backup level must fall in the same power range as the requested
				// output.
				if (txPowerBak > max || txPowerBak < min )
				{
					errPopup.display("Tx Power Level Battery Backup value is not in range of the device minimum "
						+ min + " (Watts) and maximum " + max + " (Watts).");
					CSSUtilities.setFieldValue(m_powerOutMin,mindimen);
					CSSUtilities.setFieldValue(m_powerOutMax,maxdimen);

					LOG.exit("validate",Boolean.FALSE);
					return false;
				}
				XField txFreqMinField = CSSUtilities.getField("isr_channel","brExciterTxMinFreq");
				XField txFreqMaxField = CSSUtilities.getField("isr_channel","brExciterTxMaxFreq");
				XField rxFreqMinField = CSSUtilities.getField("isr_channel","brReceiverRxMinFreq");
				XField rxFreqMaxField = CSSUtilities.getField("isr_channel","brReceiverRxMaxFreq");
				
				// The range checks are done in Hz; the messages and fields show MHz.
				if (txFreq_s > max1 || txFreq_s <min1 )
				{
					errPopup.display("Tx Frequency value is not in range of the device minimum "
						+ min1/1000000 + " (MHz) and maximum " + max1/1000000 + " (MHz).");
					CSSUtilities.setFieldValue(txFreqMinField,mindimen1);
					CSSUtilities.setFieldValue(txFreqMaxField,maxdimen1);

					LOG.exit("validate",Boolean.FALSE);
					return false;
				}
				// Checks run in order and only the first failing one is reported.
				if (rxFreq_s > max2 || rxFreq_s < min2 )
				{
					errPopup.display("Rx Frequency value is not in range of the device minimum "
						+ min2/1000000 + " (MHz) and maximum " + max2/1000000 + " (MHz).");
					CSSUtilities.setFieldValue(rxFreqMinField,mindimen2);
					CSSUtilities.setFieldValue(rxFreqMaxField,maxdimen2);

					LOG.exit("validate",Boolean.FALSE);
					return false;
				}
			}
			catch(Exception ex)
			{
				errPopup.display("Exception error found!");
				LOG.error("validate - exception caught",ex);
				LOG.exit("validate",Boolean.FALSE);
				return false;
			} 
		}
		
		LOG.exit("validate",Boolean.TRUE);
		return true;
	}
}
