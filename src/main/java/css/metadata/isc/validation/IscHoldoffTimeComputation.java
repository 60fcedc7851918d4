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
 * value of the other dependent field
 */
public class IscHoldoffTimeComputation implements ComputationIfc, CssConstants
{
    /** The name of the file for audit messages */
    private static final String FILE = "IscHoldoffTimeComputation";

    /**
     * Method declared by metadata infrastructure for doing computation
     * of 'back end':
     * @param fieldValueList Vector containing
     * 1 = Object containing current value of this field,
     * 2 = List of values for enumerated fields,
     * 3 = Object containing Status (true/false),
     * 4 = I18NString containing field name,
     *
     * @param givenWindow This will be the window the field is placed in.
     * This will probably need to be cast to a XWindoww by the class that will handle it.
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
        // The default result is returned unchanged when an exception occurs, for example when a
        // field value cannot be parsed.
        Object[] rtnValues = {Boolean.FALSE, "0", new Integer(0)};

        try
        {
           //find the ISC site windows and get the values for the correltated fields
           XWindow xwindow = null;
           // If no window is named "isc_site", xwindow is left at the last window enumerated, or
           // stays null when there are no windows, in which case the field scan throws and the
           // default result is returned.
           for (Enumeration windowEnum = Window.getInstances();
                windowEnum.hasMoreElements();)
           {
              xwindow = (XWindow) (windowEnum.nextElement());

              String windowName = xwindow.get_window_name();
              if (windowName.equalsIgnoreCase("isc_site"))
              {
                 break;
              }
           }

           for (Enumeration fieldsEnum = xwindow.getFieldsInWindow();
                fieldsEnum.hasMoreElements();)

           {
              XField xfld = (XField) (fieldsEnum.nextElement());
              String xfldName = xfld.get_field_name();

              if (xfldName.equalsIgnoreCase(
                      "scSiteTrunkRecoveryTimeoutTimer"))
              {
                 recoveryTimeout = xfld.get_current_value();
                 // A field that is missing from the window keeps its value at 0 in the sum.
                 recoveryTimeoutInt = Integer.parseInt(recoveryTimeout);

              }
              else if (xfldName.equalsIgnoreCase(
                      "scSiteTrnkgHoldoffTime"))
              {
                 holdoffTime = xfld.get_current_value();
                 holdoffTimeInt = Integer.parseInt(holdoffTime);

              }
              else if (xfldName.equalsIgnoreCase(
                      "scSiteTrnkgHoldoffTimeActual"))
              {
                 holdoffTimeActual = xfld.get_current_value();
                 holdoffTimeActualInt = Integer.parseInt(holdoffTimeActual);
              }
           }
           getFieldInWindow("scSiteTrnkgHoldoffTimeActual",givenWindow);

           //a holdoff time of 0 is returned as is; otherwise the actual holdoff
           //is the recovery timeout plus the holdoff time plus 10
           if (holdoffTimeInt == 0)
           {
              rtnValues[0] = Boolean.FALSE;
              // A zero holdoff time yields "0" as the actual value rather than recoveryTimeout +
              // 10.
              rtnValues[1] = Integer.toString(holdoffTimeInt);
              rtnValues[2] = new Integer(0);

              return rtnValues;
           }
           else
           {
              // For example, a recovery timeout of 30 and a holdoff of 5 give an actual holdoff of
              // 30 + 5 + 10 = 45.
              holdoffTimeActualInt = recoveryTimeoutInt + holdoffTimeInt + 10;
           }
           rtnValues[0] = Boolean.FALSE;
           rtnValues[1] = Integer.toString(holdoffTimeActualInt);
           rtnValues[2] = new Integer(0);

           return rtnValues;
        }
        catch (Exception e)
        {
           Audit.audit(1001, FILE, "Error in " +
                       "computing dependency for field: " +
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
        Enumeration fieldsEnum = ((XWindow)window).getFieldsInWindow();
        XField rtnField = null;
        while ( fieldsEnum.hasMoreElements() )
        {
          XField xfield = (XField)fieldsEnum.nextElement();
          if ( xfield.get_field_name().equals(fieldName) )
          {
              rtnField = xfield;
              break;
          }
        }

        return rtnField;
    }

}
