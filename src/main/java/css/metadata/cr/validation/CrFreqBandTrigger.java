package css.metadata.cr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**This class updates the brAutocalculateFreq field state
 *in the channel window when the transmit frequency band changes.
 *The field hdTxFreqBand triggers this class executing the
 *compute() method.
 *Executing this method updates the field state of
 *brAutocalculateFreq (enabled if the Tx frequency band is 800 or 700)
 *i. e Checkbox available(editable)
 *or disabled(non-editable).
 */
public class CrFreqBandTrigger implements ComputationIfc, CssConstants,Constants
{

	/**
	 * Tag passed to Audit so logged entries name this class.
	 */
	private static final String FILE = "CrFreqBandTrigger";
	/**
	 * Static, so every instance shares the last band handled; initialize() seeds it and compute()
	 * skips repeats of the same value.
	 */
	private static String m_activeValue = null;
	private XField m_autocalc = null;
	private XField m_trigger = null;
	private XWindow m_chWindow = null;
	private XWindow m_cfgWindow = null;
	private final String BAND800 = "2";
	private final String BAND700 = "3";


	/**
	 * Runs when hdTxFreqBand changes. Sets brAutocalculateFreq on the channel window to on and
	 * editable for the 800 and 700 bands, otherwise to off and locked. Always returns the same
	 * defaults.
	 */
	public Object[] compute(Vector fieldValueList, Object givenWindow)
	{
		Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList);

		Object []rtnValues  = new Object[3];
		rtnValues[0] = Boolean.TRUE;
		rtnValues[1] = "0";
		rtnValues[2] = new Integer(0);
               //only act when the window is not being populated
		if (((XWindow) givenWindow).get_populating_window() == 0)
		{
			try
			{
				// Field and window references are looked up again on every call, so windows that
				// were reopened are picked up; a window that is not open is logged below.
				initVariables((XWindow) givenWindow);
        int sleepTime =  CSSUtilities.getMetadataSleepTime();
        int sleepCount = CSSUtilities.getMetadataSleepCount();
				//repeat sleepCount times the same thing if channel or config window is populating
				//with config and channel data
				for (int i=0; i<sleepCount && (m_chWindow.get_populating_window() == 1 || m_cfgWindow.get_populating_window() == 1); i++)
				{
					Thread.sleep(sleepTime);
				}
			}
			catch (Exception e)
			{
				Audit.audit(1002, FILE, e.toString() + " : " + "While waiting for Channel window to be populated");
			}

			try
			{
				// Only the value of the first name and value pair is read.
				String fieldValue = (String) fieldValueList.elementAt(1);

				// Repeated events with an unchanged band do nothing. This also stops the reset to
				// "0" below from acting, since "0" then differs only until the next real band.
				if(m_activeValue==null ||(!m_activeValue.equalsIgnoreCase(fieldValue)))
				{
					m_activeValue = fieldValue;

					// Auto calculate is only available for the 800 and 700 bands
					if(fieldValue.equals(BAND800) || fieldValue.equals(BAND700))
					{
						Object []attrs = new Object [2];
						// "1" and "2" match the ENABLED and DISABLED values that
						// CrAutoCalculateFreq reads from this checkbox.
						attrs[0]="1";
						attrs[1]= Boolean.FALSE;

						PnmEvent event = new PnmEvent("fld3__set_value",attrs);
						PnmEventDistributor.generateEvent(event,m_autocalc);
						m_autocalc.set_field_state(1);
						PnmField.setEditable(m_autocalc.get_field_id(),true);
						m_autocalc.setDisabledByDependency(false);
					}
					else
					{
						Object []attrs = new Object [2];
						attrs[0]="2";
						attrs[1]= Boolean.FALSE;
						PnmEvent event = new PnmEvent("fld3__set_value",attrs);
						PnmEventDistributor.generateEvent(event,m_autocalc);
						m_autocalc.set_field_state(0);
						PnmField.setEditable(m_autocalc.get_field_id(),false);
						m_autocalc.setDisabledByDependency(true);
					}

					//assign the same value to the changed field so that next time
					//the same value can be compared and fields values can be updated
					Object []attrs = new Object [2];
					attrs[0]=fieldValue;
					attrs[1]=new Boolean(false);
					PnmEvent event = new PnmEvent("fld3__set_value",attrs);
					PnmEventDistributor.generateEvent(event,m_trigger);

					Object []resetAttrs = new Object [2];
					resetAttrs[0]="0";
					resetAttrs[1]=new Boolean(false);
					event = new PnmEvent("fld3__set_value",resetAttrs);
					PnmEventDistributor.generateEvent(event,m_trigger);
				}
			}
			catch (Exception e)
			{
				// Any failure, including a null reference to a field of a window that is not open,
				// is logged with this message.
				Audit.error(FILE, "Configured field has a non numeric value");
			}
		}

		Audit.audit(1010, FILE, "Exit compute(): rtnValues = " + rtnValues);
		return rtnValues;

	}

	/**
	 * This method will update the channel and config field reference
	 * @param g_window window containing the trigger field
	 */
	private void initVariables(XWindow g_window)
	{
		Enumeration fieldsEnum = g_window.getFieldsInWindow();
		while (fieldsEnum.hasMoreElements())
		{
			XField fld = (XField) fieldsEnum.nextElement();
			String fldName = fld.get_field_name();
			if (fldName.equalsIgnoreCase("hdTxFreqBand"))
			{
				m_trigger  = fld;
				break;
			}
	   }
	   //find the channel and config windows
	   Enumeration windowEnum = Window.getInstances();
	   while(windowEnum.hasMoreElements())
  	   {
		 XWindow xwindow = (XWindow) windowEnum.nextElement();
		 String windowName = xwindow.get_window_name();
		 if ( windowName.equalsIgnoreCase("cr_channel"))
		 {
			 m_chWindow = xwindow;
		 }
		 else if ( windowName.equalsIgnoreCase("cr_config"))
		 {
			 m_cfgWindow = xwindow;
		 }
	   }

	   fieldsEnum = m_chWindow.getFieldsInWindow();
	   while (fieldsEnum.hasMoreElements())
	   {
		  XField fld = (XField) fieldsEnum.nextElement();
                String fldName = fld.get_field_name();
          if (fldName.equalsIgnoreCase("brAutocalculateFreq"))
            {
                m_autocalc = fld;
                break;
            }
	   }
	} // end of initVariables()

	 /**
	 * This method will set the current value of transmit band in cr_config screen
	 * @param g_initValue current transmit band value
	 */
	public static void initialize(String g_initValue)
	{
		// Called by CrReadValidator after a read so the band that was loaded is not treated as a
		// change.
		m_activeValue = g_initValue;
	}
}
