package css.metadata.isc.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/** This class is used to enable or disable an ISC band plan element
  * depending on its valid flag. The element to enable
  * or disable is the one referenced by the Band Plan Index field
  */
public class BandPlanValidator implements ComputationIfc, CssConstants, Constants
{
   private static final String FILE = "BandPlanValidator";

	private static final String VALID_ELEMENT = "1";
	private static final String INVALID_ELEMENT = "2";
	private static final String SCR_INVALID_ELEMENT = "0";

   /**
    * Computes the enabled state of one band plan element from the index and valid flag fields.
    * fieldValueList holds alternating name and value strings. The return array is fixed and does
    * not depend on the input.
    */
   public Object[] compute(Vector fieldValueList, Object givenWindow)
   {
      Audit.audit(1009, FILE,  "Enter compute(): fieldValueList = " + fieldValueList);

      // The window logic reads these three result slots. The second slot holds the unchecked
      // screen value.
      Object[] rtnValues = new Object[] {Boolean.TRUE, SCR_INVALID_ELEMENT, new Integer(0)};

      // Only do the validation while the window is not being populated
      if (((XWindow)givenWindow).get_populating_window() == 0)
	{
	   // Any parse failure or cast failure is logged and leaves every element unchanged.
	   try
	   {
	      int index = 0;
	      int elemNo = 0;
	      int elemState = 0;

	      // Names and values are read in pairs. A list with an odd number of entries throws on the
	      // last value and falls into the catch.
	      while (index < fieldValueList.size())
	      {
		 String fieldName = (String)fieldValueList.elementAt (index++);
		 String fieldValue = (String)fieldValueList.elementAt (index++);

		 if (fieldName.equalsIgnoreCase("freqBandPlanIndex"))
		 {
		    elemNo = Integer.parseInt(fieldValue);
		 }
		 else
		 {
		    if (fieldName.equalsIgnoreCase("freqBandPlanEntryValidFlag"))
		    {
		       elemState = Integer.parseInt(fieldValue);
		    }
		 }
	      }

	      // If necessary, disable elements
	      if (elemState == 0)
	      {
		 disableElement(elemNo);
	      }

	      // If necessary, enable elements
	      else
	      {
		 enableElement(elemNo);
	      }
	   }
	   catch (Exception exception)
	   {
	      Audit.error(FILE, "Configured field has a non numeric value");
	   }
	}

      Audit.audit(1010, FILE,  "Exit compute(): rtnValues = " + rtnValues);
      return rtnValues;
   }	// End of method compute()

	/** This method disables the specified band plan element
	  */
	public static void disableElement(int g_elemNo)
	{
		XField[] list = TableDataStructure.getBandPlanElement(g_elemNo);
		// The loop starts at the base frequency so the first two fields of the element keep their
		// state. One of these is the Band Plan Enable checkbox.
		for (int i = TableDataStructure.BASE_FREQ_INDEX; i < list.length; i++)
		{
			XField fld = list[i];
			// Fields that are not displayed are skipped, so their state and editability are never
			// changed here.
			if (fld.get_display() != 0)
			{
				fld.set_field_state(0);
				PnmField.setEditable(fld.get_field_id(), false);
				fld.setDisabledByDependency(true);
			}
		}
	}	// End of method disableElement()

	/** This method enables the specified band plan element
	  */
	public static void enableElement(int g_elemNo)
	{
		XField[] list = TableDataStructure.getBandPlanElement(g_elemNo);
		// As in disableElement, the first two fields are left alone, so the enable checkbox stays
		// usable.
		for (int i = TableDataStructure.BASE_FREQ_INDEX; i < list.length; i++)
		{
			XField fld = list[i];
			if (fld.get_display() != 0)
			{
				fld.set_field_state(1);
				PnmField.setEditable(fld.get_field_id(), true);
				fld.setDisabledByDependency(false);
			}
		}
	}	// End of method enableElement()


   /** This method maps the collected data for the <code>freqBandPlanEntryValidFlag</code>
     * field into the <code>Band Plan Enable</code> field.
     */
   public static void mapIdEnableSnmpFieldToScreenField()
   {
      Audit.audit(1009, FILE,  "Enter mapIdEnableSnmpFieldToScreenField()");

      try
      {
         XField snmpField;
         XField screenField;
         // Band plan elements are numbered 1 to 16. The valid flag field holds the collected flag
         // and the identifier enable field holds the screen checkbox.
         for (int index = 1; index <= TableDataStructure.BAND_PLAN_TABLE_SIZE; index++)
	 {
            snmpField = TableDataStructure.getBandPlanField (index, TableDataStructure.VALID_FLAG_INDEX);
            screenField = TableDataStructure.getBandPlanField (index, TableDataStructure.IDENTIFIER_ENABLE_INDEX);

            // A valid element sets the screen checkbox, any other value clears it and disables the
            // element
            if (snmpField.get_current_value().equalsIgnoreCase(VALID_ELEMENT))
            {
               Object[] data = new Object[2];
               data[0] = VALID_ELEMENT;
               data[1] = new Boolean(true);	// "Value" is a checkbox with this argument being its selected attribute

               // Both the saved and current values are set so the field does not show as changed
               // after mapping.
               screenField.set_saved_value ((String)data[0]);
               screenField.set_current_value ((String)data[0]);

               PnmEvent setValueEvent = new PnmEvent ("fld3__set_value", data);
               PnmEventDistributor.generateEvent (setValueEvent, screenField);
            }
            else
            {
               screenField.set_saved_value (SCR_INVALID_ELEMENT);
               screenField.set_current_value (SCR_INVALID_ELEMENT);
               PnmEventDistributor.generateEvent (new PnmEvent ("fld3__set_value", new Object[] {SCR_INVALID_ELEMENT, new Boolean(false)}), screenField);
               disableElement (index);
            }
         }
      }
      catch (Exception exception)
      {
         exception.printStackTrace();
         Audit.error(FILE, "Caught " + exception + " while trying to map Identifier Enable field to screen representation");
      }

      Audit.audit(1010, FILE,  "Exit mapIdEnableSnmpFieldToScreenField()");
   }   // End of method mapIdEnableSnmpFieldToScreenField()


   /** This method maps the checkbox field data
     * for the <code>Band Plan Enable</code> field into
     * the <code>freqBandPlanEntryValidFlag</code>
     * field.
     */
   public static void mapIdEnableScreenFieldToSnmpField()
   {
      Audit.audit(1009, FILE,  "Enter mapIdEnableScreenFieldToSnmpField()");

      try
      {
         XField snmpField;
         XField screenField;
         // This is the reverse of mapIdEnableSnmpFieldToScreenField. Only "0" maps to "2"
         // (invalid), and every other checkbox value maps to "1".
         for (int index = 1; index <= TableDataStructure.BAND_PLAN_TABLE_SIZE; index++)
         {
            snmpField = TableDataStructure.getBandPlanField (index, TableDataStructure.VALID_FLAG_INDEX);
            screenField = TableDataStructure.getBandPlanField (index, TableDataStructure.IDENTIFIER_ENABLE_INDEX);

            // An unchecked screen field marks the element invalid, anything else valid
            if (screenField.get_current_value().equalsIgnoreCase(SCR_INVALID_ELEMENT))
            {
               snmpField.set_current_value (INVALID_ELEMENT);
               snmpField.set_saved_value   (INVALID_ELEMENT);
            }
            else
            {
               snmpField.set_current_value (VALID_ELEMENT);
               snmpField.set_saved_value   (VALID_ELEMENT);
            }
         }
      }
      catch (Exception exception)
      {
         exception.printStackTrace();
         Audit.error(FILE, "Caught " + exception + " while trying to map Identifier Enable field to internal representation");
      }

      Audit.audit(1010, FILE,  "Exit mapIdEnableScreenFieldToSnmpField()");
   }	// End of method mapIdEnableScreenFieldToSnmpField()


}	// End of class BandPlanValidator
