package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
 * This is the ISC Switch dependency computation, a fixed result is
 * returned after executing according to the objective below.
 *
 * Objective:
 *
 * Dependency of the User Requested State and Requested Port Speed to the
 * Platform Type Selection on the ISC Switch Configuration screen.
 *
 * When Platform Type is "1":
 *           User Requested States are restored to their defaults and
 *           Requested Port Speeds are set to autonegotiate
 * When Platform Type is "2":
 *           Requested Port Speeds are restored to their defaults.
 *
 * Nothing is changed while the window is being populated.
 */
public class IscSwitchScreenComputation implements ComputationIfc,
                                                   CssConstants
{
    private static final String FILE = "IscSwitchScreenComputation";

    /**
     * This constructor creates a new instance of IscSwitchScreenComputation
     */
    public IscSwitchScreenComputation()
    {
    }


    /**
    * Compute the dependency fields based on the given value.
    *
    * @param fieldValueList a Vector containing the list of values for this component
    * that are passed to the dependent field.
    *
    * @param givenWindow This will be the window the field is placed in.
    *
    * @return Object Object array containing
    * 1 = Updated value of this field,
    * 2 = Object containing Updated Status of this field,
    * 3 = Object containing Updated fieldText of this field
    *
    */
    public Object[] compute(Vector fieldValueList, Object givenWindow)
    {
        Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList + ", givenWindow = " + givenWindow);
        // The same fixed result is returned in every case; the work of this computation lies in
        // the side effects on the port tables.
        Object[] result = {Boolean.FALSE, "1", new Integer(0)};

        // Element one of the list is taken as the platform type string; a non-String element
        // throws a ClassCastException here.
        String sSitePlatformType = (String)fieldValueList.get(1);

        // If the Table is being populated, we do not want any user Requested State of any
        // of the ports changed...
        XWindow oWindow = CSSUtilities.getWindow("isc_switch");
        if(null != oWindow)
        {
          // Nothing is changed while the window is being populated, so loaded user values are not
          // overwritten.
          if(1 != oWindow.get_populating_window())
          {
            if("1".equals(sSitePlatformType))
            {
                // The requested states are restored first because forceEnforceDependency runs on
                // each of them, and the port speeds are only set to autonegotiate after those
                // dependencies have run.
                restoreDefaultUserRequestedStates();
                setAutonegotiateRequestedPortSpeeds();
            }
            else
            if("2".equals(sSitePlatformType))
            {
                restoreDefaultRequestedPortSpeeds();
            }
          }
        }

        //make sure you refresh the display...also handles the case above when the
        //window is being populated and the user speeds were set
        CSSUtilities.forceConfigWindowRefresh("isc_switch");

        Audit.audit(1010, FILE, "Exit compute(): result = " + result);
        return result;
    }

    /**
    * Auto-negotiate (the RequestedPortSpeeds for each port.) This method is
    * only to be called when the platform type is "1".
    */
    private static void setAutonegotiateRequestedPortSpeeds()
    {
        Audit.audit(1009, FILE, "Enter setAutonegotiateRequestedPortSpeeds()");

        // column 4 is the requested port speed, "7" the autonegotiate value
        for(int nPortNumber = 1; nPortNumber <= IscSwitchTable.getPortConfTableSize(); nPortNumber++)
        {
            XField oPortReqSpeed = IscSwitchTable.getPortConfField(nPortNumber, 4);
            if(null != oPortReqSpeed)
            {
                CSSUtilities.setFieldCurrentValue(oPortReqSpeed, "7");
            }
        }

        for(int nPortNumber = 1; nPortNumber <= IscSwitchTable.getExpDevTableSize(); nPortNumber++)
        {
            XField oPortReqSpeed = IscSwitchTable.getExpDevField(nPortNumber, 4);
            if(null != oPortReqSpeed)
            {
                CSSUtilities.setFieldCurrentValue(oPortReqSpeed, "7");
            }
        }

        Audit.audit(1010, FILE, "Exit setAutonegotiateRequestedPortSpeeds()");
    }


    /**
    * Restores the default values for each of the RequestedPortSpeeds.
    * This method is only to be called when the platform type is "2".
    */
    private static void restoreDefaultRequestedPortSpeeds()
    {
        Audit.audit(1009, FILE, "Enter restoreDefaultRequestedPortSpeeds()");

        for(int nPortNumber = 1; nPortNumber <= IscSwitchTable.getPortConfTableSize(); nPortNumber++)
        {
            XField oPortReqSpeed = IscSwitchTable.getPortConfField(nPortNumber, 4);
            if(null != oPortReqSpeed)
            {
                CSSUtilities.setFieldCurrentValue(oPortReqSpeed, oPortReqSpeed.get_default_value());
            }
        }

        for(int nPortNumber = 1; nPortNumber <= IscSwitchTable.getExpDevTableSize(); nPortNumber++)
        {
            XField oPortReqSpeed = IscSwitchTable.getExpDevField(nPortNumber, 4);
            if(null != oPortReqSpeed)
            {
                CSSUtilities.setFieldCurrentValue(oPortReqSpeed, oPortReqSpeed.get_default_value());
            }
        }

        Audit.audit(1010, FILE, "Exit restoreDefaultRequestedPortSpeeds()");
    }

    /**
    * Restores the saved values for each of the RequestedPortSpeeds.
    */
    public static void restoreSavedRequestedPortSpeeds()
    {
        Audit.audit(1009, FILE, "Enter restoreSavedRequestedPortSpeeds()");

        for(int nPortNumber = 1; nPortNumber <= IscSwitchTable.getPortConfTableSize(); nPortNumber++)
        {
            XField oPortReqSpeed = IscSwitchTable.getPortConfField(nPortNumber, 4);
            if(null != oPortReqSpeed)
            {
                // This public method restores the saved values and is never called from compute().
                CSSUtilities.setFieldCurrentValue(oPortReqSpeed, oPortReqSpeed.get_saved_value());
            }
        }

        for(int nPortNumber = 1; nPortNumber <= IscSwitchTable.getExpDevTableSize(); nPortNumber++)
        {
            XField oPortReqSpeed = IscSwitchTable.getExpDevField(nPortNumber, 4);
            if(null != oPortReqSpeed)
            {
                CSSUtilities.setFieldCurrentValue(oPortReqSpeed, oPortReqSpeed.get_saved_value());
            }
        }

        Audit.audit(1010, FILE, "Exit restoreSavedRequestedPortSpeeds()");
    }

    /**
    * Restores the default values for each of the User Requested States.
    * This is only to be called when the platform type is "1".
    */
    private static void restoreDefaultUserRequestedStates()
    {
        Audit.audit(1009, FILE, "Enter restoreDefaultUserRequestedStates()");

        // column 2 is the user requested state
        for(int nPortNumber = 1; nPortNumber <= IscSwitchTable.getPortConfTableSize(); nPortNumber++)
        {
            XField oPortUserReqState = IscSwitchTable.getPortConfField(nPortNumber, 2);
            if(null != oPortUserReqState)
            {
                CSSUtilities.setFieldCurrentValue(oPortUserReqState, oPortUserReqState.get_default_value());
                // Enforcing the dependency after each state is restored lets fields that depend on
                // that state follow the default.
                oPortUserReqState.forceEnforceDependency();
            }
        }

        for(int nPortNumber = 1; nPortNumber <= IscSwitchTable.getExpDevTableSize(); nPortNumber++)
        {
            XField oPortUserReqState = IscSwitchTable.getExpDevField(nPortNumber, 2);
            if(null != oPortUserReqState)
            {
                CSSUtilities.setFieldCurrentValue(oPortUserReqState, oPortUserReqState.get_default_value());
                oPortUserReqState.forceEnforceDependency();
            }
        }

        Audit.audit(1010, FILE, "Exit restoreDefaultUserRequestedStates()");
    }
}
