package css.metadata.isc.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
 * This class computes the scSiteTrnkgHoldoffTimeActual field based on the
 * value of the other dependent fields.  If the holdoff time is 0 and the
 * actual holdoff time is larger than the computed one, the holdoff time
 * field is set to the difference.
 */
public class IscHoldoffTimeValidation
   implements ComputationIfc, CssConstants
{
   /** The name of the file for audit messages */
   private static final String FILE = "IscHoldoffTimeValidation";

   /**
    * Method declared by metadata infrastructure for doing computation
    * of 'back end':
    * @param fieldValueList Vector containing
    * 1 = Object containing current value of this field,
    * 2 = List of values for enumerated fields,
    * 3 = Object containing Status (true/false),
    * 4 = I18NString containing field name,
    *
    * @param givenWindow This will be the window the field is
    * placed in.  This will probably need to be cast to a XWindoww by the class
    * that will handle it.
    * @return Object Object array containing
    * 1 = Updated value of this field
    * null = If the field should not be updated
    * 2 = Object containing Updated Status of this field or null if the
    * field should not be updated ,
    * 3 = Object containing Updated fieldText  or null if the
    * field should not be updated ,
    */
   public Object[] compute(Vector fieldValueList, Object givenWindow)
   {
      String recoveryTimeout = null;
      String holdoffTime = null;
      String holdoffTimeActual = null;
      int recoveryTimeoutInt = 0;
      int holdoffTimeInt = 0;
      int holdoffTimeActualInt = 0;
      int compareActual = 0;
      Object[] rtnValues = {Boolean.FALSE,
         "0",
         new Integer(0)};

      try
      {
         //find the ISC site windows and get the values for the
         // correlated fields
         XWindow xwindow = null;
         for (Enumeration windowEnum = Window.getInstances();
              windowEnum.hasMoreElements(); )
         {
            xwindow = (XWindow) (windowEnum.nextElement());

            String windowName = xwindow.get_window_name();
            if (windowName.equalsIgnoreCase("isc_site") )
            {
               break;

            }

         }

         //find the fields associated with the different holdoff time variables
         Enumeration fieldsEnum = xwindow.getFieldsInWindow();
         while ( fieldsEnum.hasMoreElements() )
         {
            XField xfld = (XField) (fieldsEnum.nextElement() );
            String xfldName = xfld.get_field_name();

            if (xfldName.equalsIgnoreCase(
               "scSiteTrunkRecoveryTimeoutTimer") )
            {
               recoveryTimeout = xfld.get_current_value();

               recoveryTimeoutInt = Integer.parseInt(recoveryTimeout);

            }
            else if (xfldName.equalsIgnoreCase(
               "scSiteTrnkgHoldoffTime") )
            {
               holdoffTime = xfld.get_current_value();

               holdoffTimeInt = Integer.parseInt(holdoffTime);

            }
            else if (xfldName.equalsIgnoreCase(
               "scSiteTrnkgHoldoffTimeActual") )
            {
               holdoffTimeActual = xfld.get_current_value();

               holdoffTimeActualInt = Integer.parseInt(holdoffTimeActual);

            }

         }

         //compute the correct value for the holdoff time for check & correction

         /*
          * default holdoff time  actual =  scSiteTrunkRecoveryTimeoutTimer +
          *                                 scSiteTrnkgHoldoffTime + 10;
          *
          */
         compareActual = recoveryTimeoutInt + holdoffTimeInt + 10;

         // A larger stored actual value together with a zero holdoff time is taken to mean the
         // holdoff was cleared. The holdoff is then rebuilt as the difference, so recomputing
         // gives back the stored actual value. For example, with a timeout of 30 and a stored
         // actual value of 60, the comparison value is 40 and the holdoff becomes 20.
         if ((compareActual < holdoffTimeActualInt) &&
             holdoffTimeInt == 0)
         {
            holdoffTimeInt =
               holdoffTimeActualInt - compareActual;

            // getFieldInWindow returns null when no field has exactly this name; Set_Value then
            // throws and the default result is returned.
            XField holdoffTimeField = getFieldInWindow(
               "scSiteTrnkgHoldoffTime",
               givenWindow);

            Object[] updateValues = new Object[2];
            updateValues[0] = Integer.toString(holdoffTimeInt);
            updateValues[1] = Boolean.FALSE;

            holdoffTimeField.Set_Value(updateValues);

         }

         //a holdoff time of 0 is returned as is; otherwise the actual holdoff
         //is the recovery timeout plus the holdoff time plus 10
         getFieldInWindow("scSiteTrnkgHoldoffTimeActual",
                          givenWindow);

         // Because the correction above may have changed holdoffTimeInt, the test uses the
         // corrected value, and the actual value is recomputed from it.
         if (holdoffTimeInt == 0)
         {
            rtnValues[0] = Boolean.FALSE;
            rtnValues[1] = Integer.toString(holdoffTimeInt);
            rtnValues[2] = new Integer(0);

            return rtnValues;

         }
         else
         {
            holdoffTimeActualInt =
               recoveryTimeoutInt + holdoffTimeInt + 10;

         }

         rtnValues[0] = Boolean.FALSE;
         rtnValues[1] = Integer.toString(holdoffTimeActualInt);
         rtnValues[2] = new Integer(0);

         return rtnValues;

      }
      catch (Exception e)
      {
         Audit.audit(1001, FILE, "Error in "
            + "computing dependency for field: " +
                     "scSiteTrnkgHoldoffTimeActual value");

      }

      return rtnValues;

   }

   /**
    * Get field
    *
    * @param fieldName
    *
    * @param window
    *
    * @return field
    */
   private XField getFieldInWindow(String fieldName, Object window)
   {
      Enumeration fieldsEnum = ((XWindow) window).getFieldsInWindow();
      XField rtnField = null;

      while ( fieldsEnum.hasMoreElements() )
      {
         XField xfield = (XField) fieldsEnum.nextElement();

         if (xfield.get_field_name().equals(fieldName) )
         {
            rtnField = xfield;

            break;

         }

      }

      return rtnField;

   }

}
