package css.metadata.cr.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Convert;
import pnm.util.Audit;

/**
 * The class is responsible for calculating the brReceiverRxFreq
 * and brExciterTxIdleFreqReq when the brExciterTxFreq changes and
 * brAutocalculateFreq is enabled. The brReceiverRxFreq & brExciterTxIdleFreqReq
 * will be set to  a value as per the brExciterTxFreq & txBand selected in
 * cr config window.
 *
 */
public class CrTxFreqValidation implements ComputationIfc, CssConstants
{
	/**
	 * Tag passed to Audit so logged entries name this class.
	 */
	private static final String FILE = "CrTxFreqValidation";

    private XWindow m_cfgWindow = null;
    private XField m_txFreqBand = null;

	// Field states
	private final int DISABLED = 2;
	private final int ENABLED = 1;

	// Transmit Frequency Band
	private final String BAND800 = "2";
	private final String BAND700 = "3";

	/**
	 * Runs when brExciterTxFreq changes. When the config band is 800 or 700 and auto calculate is
	 * on, it sets the receive and idle frequencies. It does not change which fields are editable,
	 * and always returns the defaults.
	 */
	public Object[] compute(Vector fieldValueList, Object givenWindow)
	{
		String fieldName;
		String fieldValue;

		Object[] rtnValues  = new Object[3];
		rtnValues[0] = Boolean.FALSE;
		rtnValues[1] = "N/A";
		rtnValues[2] = new Integer(0);

		// Auto calculation is off unless the field value says otherwise
		boolean autocalFreq = false;
		String txFreqValue = null;
		String txFreqBandValue = null;

		try
		{

			//get brAutocalculate freq value and set it to a boolean
			int x = 0;
			// Pairs are read in order, and the loop stops at brExciterTxFreq. A
			// brAutocalculateFreq pair that comes after it is never seen, so auto calculation
			// stays off.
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
					if (Integer.parseInt(fieldValue) == DISABLED)
					{
						autocalFreq = false;
					}
					else
					{
						autocalFreq = true;
					}
				}
				else if (fieldName.equalsIgnoreCase("brExciterTxFreq"))
				{
					txFreqValue = fieldValue;
					break;
				}
			}

			Enumeration windowEnum = Window.getInstances();
			while (windowEnum.hasMoreElements())
			{
				XWindow xwindow = (XWindow) windowEnum.nextElement();
				String windowName = xwindow.get_window_name();
				if (windowName.equalsIgnoreCase("cr_config"))
				{
					// m_cfgWindow is kept between calls. If no cr_config window is found, an
					// earlier value or null is used, and a null throws below.
					m_cfgWindow = xwindow;
					break;
				}
			}

			Enumeration fieldsEnum = m_cfgWindow.getFieldsInWindow();
			while (fieldsEnum.hasMoreElements())
			{
				XField fld = (XField) fieldsEnum.nextElement();
				String fldName = fld.get_field_name();
				if (fldName.equalsIgnoreCase("config_brExciterTxFreqBandReq"))
				{
					m_txFreqBand = fld;
					break;
			   }
			}

			//get the exciter Tx, exciter Tx idle and receiver Rx freq fields
			XField txFreq = getFieldInWindow("brExciterTxFreq",givenWindow);
			XField txIdleFreq = getFieldInWindow("brExciterTxIdleFreqReq",givenWindow);
			XField rxFreq = getFieldInWindow("brReceiverRxFreq",givenWindow);
			// txFreq is not checked for null, unlike the other two fields.
			if (txIdleFreq != null && rxFreq != null)
			{
				txFreqBandValue = m_txFreqBand.get_current_value ();
				// Transmit band 800 or 700 interrogation
				if ((txFreqBandValue.equals(BAND800) || txFreqBandValue.equals(BAND700))
					&& autocalFreq)
				{
					String txFieldType = txFreq.get_field_type();

					//caculate rx frequency value depending on band selected
					String txFrqIntString = Convert.uiValToDBVal(txFieldType, txFreqValue);
					// Uses the value passed in the event, not the field's current value, so the
					// result follows the new entry.
					int rxFrqIntValue = Integer.parseInt(txFrqIntString);

					// for band 800
					if (txFreqBandValue.equals(BAND800))
					{
						// Example: 851006250 becomes 806006250.
						rxFrqIntValue -= 45000000;
					}
					// for band 700
					else
					{
						// Example: 746006250 becomes 776006250.
						rxFrqIntValue += 30000000;
					} //end of else

					//the brReceiverRxFreq is calculated in DB format
					//so convert it into UI format and then set it
					Object[] updateValues = new Object[2];
					updateValues[0] = Convert.dbValToUIVal(txFieldType, rxFrqIntValue);
					updateValues[1] = Boolean.FALSE;
					rxFreq.Set_Value(updateValues);

					Object[] updateValues2 = new Object[2];
					updateValues2[0] = txFreqValue;
					updateValues2[1] = Boolean.FALSE;

					txIdleFreq.Set_Value(updateValues2);
				}
			} // end if txIdleFreq != null && rxFreq != null
      }
      catch (Exception e)
      {
         // Any failure is only logged; the fields keep their previous values.
         Audit.audit(1001, FILE, "Error in computing dependency for field: brExciterTxFreq value: " + txFreqValue);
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

} // end of CrTxFreqValidation
