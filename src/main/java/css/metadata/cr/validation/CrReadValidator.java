package css.metadata.cr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmField;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * After a read, restores the state of the channel window's frequency fields from the band on the
 * config window and seeds CrFreqBandTrigger with that band.
 */
public class CrReadValidator implements ObjectValidatorIfc, CssConstants
{
   private final String FILE = "CrReadValidator";

   // Transmit Frequency Band
   private final String NONE = "1";
   private final String BAND800 = "2";
   private final String BAND700 = "3";

   /* Minimum rx frequency values of the 800 and 700 bands */
   public final int MIN_800_RX_RANGE = 806006250;
   public final int MIN_700_RX_RANGE = 776006250;

   private XWindow channel = null;
   private XWindow config = null;

   private XField txBand = null;
   private XField hwPlat = null;
   private XField powerSupply = null;
   private XField freqRef = null;
   private XField txMod = null;
   private XField rxBand = null;

	public boolean validate(Object[] args)
	{
        Audit.audit( 1009, FILE, "Enter validate(): args = " + args);

		// Update ui for exciter tx freq dependencies
		updateTxFreqBandDependencies();

        Audit.audit( 1010, FILE, "Exit validate()");

        // Always reports success; problems are only logged.
        return true;
    }

   /**
	* This method will update txfreq band dependencies on the channel window
	* That is it will refresh the UI depending upon last selected band frequency
	* The method also sets the active transmit band value of CrFreqBandTrigger
	* from the config window
	*/
    private void updateTxFreqBandDependencies()
    {
		Audit.audit( 1009, FILE, "Enter updateTxFreqBandDependencies()");

		// These locals hide the unused instance fields of the same names.
		XWindow channel = null;
		XWindow config = null;

		int sleepCount = CSSUtilities.getMetadataSleepCount();
		int sleepTime = CSSUtilities.getMetadataSleepTime();

		//repeat sleepCount times the same thing if channel or config window is populating
		//with config and channel data
		for (int i=0; i < sleepCount; i++)
		{
	   	if (channel == null)
	   	{
	   		channel = getWindow("cr_channel");
	   	}
	   	if (config == null)
	   	{
	   		config = getWindow("cr_config");
	   	}
   		try
			{
   			if (channel == null || config == null || channel.get_populating_window() == 1
   					|| config.get_populating_window() == 1)
   			{
   		   	Thread.sleep(sleepTime);
   			}
			}
			catch (Exception e)
			{
				Audit.audit(102, FILE, e.toString() + " while trying to get a handle to windows");
			}
		}

	   // Does nothing if either window never appeared.
	   if (channel != null && config != null)
	   {
		   /*
		    * Find txBand field on cr_config screen from whose value
		    * we will determine if some fields on cr_channel screen
		    * should be disabled.
		    */
		   XField txBand = null;
		   Enumeration fieldsEnum = config.getFieldsInWindow();
		   while (fieldsEnum.hasMoreElements())
		   {
			   XField fld = (XField) fieldsEnum.nextElement();
			   String fldName = fld.get_field_name();
			   if (fldName.equalsIgnoreCase("config_brExciterTxFreqBandReq"))
			   {
				   txBand = fld;
				   break;
			   }
		   }

		   if (txBand != null)
		   {
			   // Set the active value for auto calculate freq band trigger.
			   CrFreqBandTrigger.initialize(txBand.get_current_value());

			   // Enable/disable the tx based fields accordingly.
			   enableDisableDependentFields(channel, txBand.get_current_value());
		   }
	   }

 		Audit.audit( 1010, FILE, "Exit updateTxFreqBandDependencies()");
 	} // updateTxFreqBandDependencies()

	/**
	 * This method will enable or disable some fields on given window(channel)
	 * depending on value of specific fields on config window
	 * @param g_ch channel window
	 * @param txBand selected frequency band value
	 */
	private void enableDisableDependentFields(XWindow g_ch, String txBand)
	{
		 Audit.audit( 1009, FILE, "Enter enableDisableDependentFields()");
		// Get all the field required to calculate freq
		XField txFreqField = null;
		XField autoCalcField = null;
		XField txIdleFreqField = null;
		XField rxFreqField = null;

		Enumeration fieldsEnum = g_ch.getFieldsInWindow();
		int index = 0;
		// Stops once four matching names are found; a duplicate name counts twice and can end the
		// search early. Any field that is not found stays null, which throws below for the 800 and
		// 700 bands.
		while (fieldsEnum.hasMoreElements() && index < 4)
		{
			XField fld = (XField) fieldsEnum.nextElement();
			String fldName = fld.get_field_name();
			if (fldName.equalsIgnoreCase("brExciterTxFreq"))
			{
				txFreqField = fld;
				index++;
				continue;
			}
			if (fldName.equalsIgnoreCase("brAutocalculateFreq"))
			{
				autoCalcField = fld;
				index++;
				continue;
			}
			if (fldName.equalsIgnoreCase("brExciterTxIdleFreqReq"))
			{
				txIdleFreqField = fld;
				index++;
				continue;
			}
			if (fldName.equalsIgnoreCase("brReceiverRxFreq"))
			{
				rxFreqField = fld;
				index++;
				continue;
			}
		}

		// If the band is 800 or 700, ensure that the auto calculate freq
		// checkbox is editable since in certain states the auto calculate bit
		// may have been set, which would disable the checkbox.
		if (txBand.equals(BAND700) || txBand.equals(BAND800))
		{
			autoCalcField.set_field_state(1);
			PnmField.setEditable(autoCalcField.get_field_id(),true);

			// Ensure that the txFreq is editable
			txFreqField.set_field_state(1);
			PnmField.setEditable(txFreqField.get_field_id(),true);

			// Now check if txIdle and rxFreq values are consistent with that
			// of tx freq value based on band selected. In that case, its
			// assumed that auto calculate was enabled on load.
			int rxFreq = ValidationUtilities.frequencyToInt(rxFreqField.get_current_value());
			int txIdleFreq = ValidationUtilities.frequencyToInt(txIdleFreqField.get_current_value());
			int txFreq = ValidationUtilities.frequencyToInt(txFreqField.get_current_value());

			boolean enabledAutoCalc = false;
			if (txBand.equals(BAND700))
			{
				// Auto calculation is inferred from the stored values, for example tx 746006250,
				// rx 776006250, idle 746006250 on band 700. Values entered by hand that happen to
				// match are treated the same way.
				if (((rxFreq-txFreq) == 30000000) && (txFreq == txIdleFreq))
				{
					enabledAutoCalc = true;
				}
			}
			else if (txBand.equals(BAND800))
			{
				if (((txFreq-rxFreq) == 45000000) && (txFreq == txIdleFreq))
				{
					enabledAutoCalc = true;
				}
			}

			// If values are consistent, then set auto calculate and don't
			// enable the other band fields since they are disabled because
			// auto calculate is enabled.
			if (enabledAutoCalc)
			{
				// The field is soft disabled, I cant set the current value and
				// save value. So doing it internally
				autoCalcField.set_current_value("1");
				autoCalcField.set_saved_value("1");

				Object []attrs = new Object [2];
				attrs[0]="1";
				// The TRUE flag differs from the FALSE used elsewhere for this event; its meaning
				// depends on the field implementation.
				attrs[1]= Boolean.TRUE;
				PnmEvent event = new PnmEvent("fld3__set_value",attrs);
				PnmEventDistributor.generateEvent(event, autoCalcField);
			}
			else
			{
				// These values are initilized so enable appropriate fields
				txIdleFreqField.set_field_state(1);
				PnmField.setEditable(txIdleFreqField.get_field_id(),true);

				rxFreqField.set_field_state(1);
				PnmField.setEditable(rxFreqField.get_field_id(),true);
			}
		}

		Audit.audit( 1010, FILE, "Exit enableDisableDependentFields()");

	} // enableDisableDependentFields()

   /**
	 * This method will return XWindow reference for the window name provided
	 * @param g_name window name
	 * @return XWindow Reference of the window name given
	 */
	private XWindow getWindow(String g_name)
	{
	   XWindow win = null;
	   Enumeration windowEnum = Window.getInstances();

	   while(windowEnum.hasMoreElements())
	   {
		   XWindow xwindow = (XWindow) windowEnum.nextElement();
		   String windowName = xwindow.get_window_name();

           if (windowName.equalsIgnoreCase(g_name))
           {
        	   win = xwindow;
        	   break;
           }
	   }

	   return win;
	} // end of getWindow

} // end of CrReadValidator
