package css.metadata.cr.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Convert;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**
 * The class is responsible for calculating the brReceiverRxFreq
 * and brExciterTxIdleFreqReq when user selects the tx frequency range
 * brExciterTxFreqBandReq other than none.
 * The fields will be non editable if the brAutocalculateFreq is
 * enabled by user. The brReceiverRxFreq & brExciterTxIdleFreqReq
 * will be set to  a value as per the brExciterTxFreq & txBand selected in
 * channel window.
 *
 */
public class CrAutoCalculateFreq implements ComputationIfc, CssConstants
{

	/**
	 * Tag passed to Audit so logged entries name this class.
	 */
	private static final String FILE = "CrAutoCalculateFreq";

	// Field states
	private final int DISABLED = 2;
	private final int ENABLED = 1;

	// Transmit Frequency Band
	private final String BAND_NONE = "1";
	private final String BAND800 = "2";
	private final String BAND700 = "3";

	/**
	 * Recomputes the receiver and transmit idle frequencies from the transmit frequency when the
	 * channel band is 800 or 700 and auto calculate is on, and sets which fields are editable.
	 * Always returns the same three-element array; effects happen only through the fields.
	 */
	public Object[] compute(Vector fieldValueList, Object givenWindow)
	{
		String fieldName;
		String fieldValue;
		// Return slots hold a Boolean, a string and an Integer; this method never changes the
		// defaults.
		Object []rtnValues  = new Object[3];

		rtnValues[0] = Boolean.FALSE;
		rtnValues[1] = "N/A";
		rtnValues[2] = new Integer(0);

		// Auto calculation is off unless the field value says otherwise
		boolean autocalFreq = false;

		// Nothing to do while the window is being populated
		if (((XWindow) givenWindow).get_populating_window() == ENABLED)
		{
			// Skips all work while the window is loading so that stored values are not overwritten
			// by derived ones.
			return rtnValues;
		}

		try
		{
			String txFrequencyBandValue = null;

			//get brAutocalculate freq value and set it to a boolean
			int x = 0;
			// fieldValueList alternates name, value; a trailing name without a value ends the
			// scan. If brAutocalculateFreq appears more than once, the last value wins.
			while (x < fieldValueList.size())
			{
				fieldName = (String) fieldValueList.elementAt(x++);
				if (x >= fieldValueList.size())
				{
					break;
				}
				fieldValue = (String) fieldValueList.elementAt(x++);
				if (fieldName.equalsIgnoreCase("brAutocalculateFreq"))
				{
					// Any value other than DISABLED (2), including ENABLED (1), turns auto
					// calculation on. A non-numeric value throws and is caught below, so nothing
					// on screen changes.
					if (Integer.parseInt(fieldValue) == DISABLED)
					{
						autocalFreq = false;
					}
					else
					{
						autocalFreq = true;
					}
				}
			}

			//get the current value of Exciter Tx Freq Band of channel
			XWindow xwindow = null;
			// If no cr_channel window exists, xwindow is left as the last window enumerated, or
			// null when there are none.
			Enumeration windowEnum = Window.getInstances();
			while (windowEnum.hasMoreElements())
			{
				xwindow = (XWindow) windowEnum.nextElement();
				String windowName = xwindow.get_window_name();
				if (windowName.equalsIgnoreCase("cr_channel"))
				{
					break;
				}
			}

			Enumeration fieldsEnum = xwindow.getFieldsInWindow();
			while (fieldsEnum.hasMoreElements())
			{
				XField xfld = (XField) fieldsEnum.nextElement();
				String xfldName = xfld.get_field_name();
				if (xfldName.equalsIgnoreCase("channel_brExciterTxFreqBandReq"))
				{
					// Stays null if the field is missing; the band comparison below then throws
					// and only the audit entry is written.
					txFrequencyBandValue = xfld.get_current_value();
					break;
				}
			}

			//get the exciter Tx, exciter Tx idle and receiver Rx freq fields
			XField txFreq = getFieldInWindow("brExciterTxFreq",givenWindow);
			XField txIdleFreq = getFieldInWindow("brExciterTxIdleFreqReq",givenWindow);
			XField rxFreq = getFieldInWindow("brReceiverRxFreq",givenWindow);
			// All three frequency fields must exist in this window, or the editable state is left
			// as it is.
			if ( txFreq != null && txIdleFreq != null && rxFreq != null)
			{
				// Transmit band 800 or 700 interrogation
				if (txFrequencyBandValue.equals(BAND800) || txFrequencyBandValue.equals(BAND700))
				{
					// Check if autocalculate band is selected
					if(autocalFreq)
					{
						//Make them disabled
						PnmField.setEditable(rxFreq.get_field_id(),false);
						// The derived fields are locked so user edits cannot disagree with the
						// computed values.
						PnmField.setEditable(txIdleFreq.get_field_id(),false);

						//update the values of brExciterTxFreq
						//and brExciterTxIdleFreqReq,brReceiverRxFreq
						//get current value of brExciterRxFreq
						//which will be set by user.
						String currTxFreqVal = txFreq.get_current_value();
						String txFieldType = txFreq.get_field_type();

						Object[] updateValues = new Object[2];
						updateValues[0] = currTxFreqVal;
						updateValues[1] = Boolean.FALSE;

						// Transmit idle frequency always copies the transmit frequency as shown in
						// the UI.
						txIdleFreq.Set_Value(updateValues);

						//calculate rx frequency value depending on band selected
						String txFrqIntString = Convert.uiValToDBVal(txFieldType, currTxFreqVal);
						// Receiver frequency is computed on the DB value, which is parsed as an
						// int; a value outside int range throws and is caught below.
						int rxFrqIntValue = Integer.parseInt(txFrqIntString);
						// for band 800
						if (txFrequencyBandValue.equals(BAND800))
						{
							// Example: a transmit DB value of 851006250 gives a receive value of
							// 806006250.
							rxFrqIntValue -= 45000000;
						}
						// for band 700
						else
						{
							// Example: a transmit DB value of 746006250 gives a receive value of
							// 776006250.
							rxFrqIntValue += 30000000;
						}//end of else
						//the brReceiverRxFreq is calculated in DB format
						//so convert it into UI format and then set it
						updateValues[0] = Convert.dbValToUIVal(txFieldType,rxFrqIntValue);
						updateValues[1] = Boolean.FALSE;
						rxFreq.Set_Value(updateValues);
					}
					else
					{
						PnmField.setEditable(rxFreq.get_field_id(), true);
						PnmField.setEditable(txIdleFreq.get_field_id(), true);
					} // end of else autocalculateFreq
				}
				else
				{
					// No transmit band: the frequency fields are not editable
					if (txFrequencyBandValue.equals(BAND_NONE))
					{
						// With no band selected, the transmit frequency is locked as well as the
						// two derived fields.
						PnmField.setEditable(txFreq.get_field_id(), false);
						PnmField.setEditable(rxFreq.get_field_id(), false);
						PnmField.setEditable(txIdleFreq.get_field_id(), false);
					}
					else
					{
						// Any band value other than 1, 2 or 3 leaves the derived fields editable
						// and the transmit field unchanged.
						PnmField.setEditable(rxFreq.get_field_id(), true);
						PnmField.setEditable(txIdleFreq.get_field_id(), true);
					}
				}
			} // end if txFreq != null

      }
      catch (Exception e)
      {
         // Failures are only logged; the caller still gets the default return values.
         Audit.audit( 1001, FILE, "Error in computing dependency for field: brAutocalculateFreq value: " + autocalFreq);
      }

		return rtnValues;
	} // end of compute()

	/**
	 * This will return XField reference for the field name provided
	 * @param g_fieldName Get field name
	 * @param g_window window containing field
	 * @return XField field Reference of the field name provided
	 */
	private XField getFieldInWindow(String g_fieldName, Object g_window)
	{
		// Name matching here is case-sensitive, unlike the window and band lookups above. Returns
		// the first match, or null.
		Enumeration fieldsEnum = ((XWindow) g_window).getFieldsInWindow();
	  XField rtnField = null;

	  while (fieldsEnum.hasMoreElements())
	  {
		 XField xfield = (XField) fieldsEnum.nextElement();

		 if (xfield.get_field_name().equals(g_fieldName))
		 {
			 rtnField = xfield;
			 break;
		 }
	  }

	  return rtnField;
	} // end of getFieldInWindow()

} // end of CrAutoCalculateFreq
