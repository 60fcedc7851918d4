package css.metadata.hpdbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
 * HpdBrRMCConfigTrigger, implements ComputationIfc, sets correct
 * value and enable status for certain fields in hpdbr_configuration
 * window.
 */
public class HpdBrRMCConfigTrigger implements ComputationIfc, CssConstants 
{
    //==================================================================
    // Private Data
    //==================================================================

    /** FILE name: used for audit message */
    private static final String FILE = "HpdBrRMCConfigTrigger";


    //==================================================================
    // ComputationIfc Implementation
    //==================================================================

    /**
     * This method is called when the pnm application calls the trigger
     * associated with a field. It sets correct value and enable status for
     * certain fields in hpdbr_configuration window.
     * @param fieldValueList - names and values from other fields
     * @param givenWindow - given window
     * @return Object[] - first element is a boolean value (false override);
     *                  - second element is "N/A";
     *                  - third element is 0.
     */
    public Object[] compute(Vector fieldValueList, Object givenWindow)
    {
      // Audit this call of compute
      Audit.audit(
          1009,
          FILE,
          "Enter compute(): fieldValueList = " + fieldValueList +
          ", givenWindow = " + givenWindow);

      // Initialize return array
      Object[] rtnValues = { Boolean.FALSE, "N/A", new Integer(0)};

      // If window is populating return
      XWindow configWindow = CSSUtilities.getWindow("hpdbr_configuration");
      // While the window is being populated the trigger returns early, so values loaded into the
      // fields are not overwritten by the defaults this method would otherwise set.
      if(configWindow.get_populating_window() == 1) 
      {
        Audit.audit(
          1010,
          FILE,
          "Exit compute()");
        return rtnValues;
      }

      // Any exception here, such as a NumberFormatException from a non-numeric setting or a
      // NullPointerException from a missing field, is only audited; the return array stays the
      // same either way.
      try
      {
        // Initialize local variables
        String fieldName = null;
        // Only one of the two trigger values is expected in the list; whichever is non-null below
        // decides which branch runs, and brRMCConfigSetting takes precedence if both appear.
        String rmcConfigValueStr = null;
        int rmcConfigValue = 0;
        // When the trigger came from brRMCConfigSetting, this is later replaced with the site
        // field's current value, read again where the site field is changed below.
        String siteRMCConfigValueStr = null;

        // Iterate through field value list.
        for (int x=0; x<fieldValueList.size(); x++)
        {
          // Get fieldName
          fieldName = (String)fieldValueList.elementAt(x++);
          
          // Done, if we've reached end of field value list
          if (x >= fieldValueList.size()) break;

          // Remember the value of the field that fired the trigger
          if (fieldName.equalsIgnoreCase("brSiteRMCConfigSetting"))
            siteRMCConfigValueStr = (String)fieldValueList.elementAt(x);
          else
          if (fieldName.equalsIgnoreCase("brRMCConfigSetting"))
            rmcConfigValueStr = (String)fieldValueList.elementAt(x);
        }

        // Get required fields
        XField rmcConfig  =
          CSSUtilities.getField(
            "hpdbr_configuration",
            "brRMCConfigSetting");
        // Each getField lookup is dereferenced without a null check, so a missing field ends the
        // computation through the catch block.
        XField siteRMCConfig  =
          CSSUtilities.getField(
             "hpdbr_configuration",
             "brSiteRMCConfigSetting");
        XField siteRMCAttenuation  =
          CSSUtilities.getField(
             "hpdbr_configuration",
             "site_rmc_attenuation");
        XField cabinetRMCConfig  =
          CSSUtilities.getField(
             "hpdbr_configuration",
             "brCabinetRMCConfigSetting");
        XField cabinetRMCAttenuation  =
          CSSUtilities.getField(
             "hpdbr_configuration",
             "cabinet_rmc_attenuation");
        XField rmcGain  =
          CSSUtilities.getField(
             "hpdbr_configuration",
             "system_gain");
        XField xcvrElecAtten = 
            CSSUtilities.getField(
                 "hpdbr_configuration", 
                 "brXcvrElecAtten");

        // For brRMCConfigSetting
        if (rmcConfigValueStr != null)
        {
           // Get site RMC config value
           siteRMCConfigValueStr = siteRMCConfig.get_current_value();
           
           // Parse it to an int
           rmcConfigValue = Integer.parseInt(rmcConfigValueStr);

           // No RMC Config.
           if (rmcConfigValue == HpdBrConstants.RMC_BASE_RADIO_STANDALONE)
           {
              // Set the value of siteRMCConfig
              setFieldCurrentValue(siteRMCConfig, "2");
              
              // Disable siteRMCConfig
              CSSUtilities.disableField(siteRMCConfig);
              
              // Disable siteRMCAttenuation
              CSSUtilities.disableField(siteRMCAttenuation);
              // The value is set after the field is disabled, so the disabled field shows "Not
              // Applicable" and not a stale number.
              setFieldCurrentValue(siteRMCAttenuation, "Not Applicable");
              
              // Disable cabinetRMCConfig
              CSSUtilities.disableField(cabinetRMCConfig);
              // Without an RMC, cabinet config is forced to "2" so the cabinet branch cannot look
              // active.
              setFieldCurrentValue(cabinetRMCConfig, "2");
              
              // Disable cabinetRMCAttenuation
              CSSUtilities.disableField(cabinetRMCAttenuation);
              // Cabinet attenuation is shown as "Not Applicable" here, matching the site
              // attenuation above.
              setFieldCurrentValue(cabinetRMCAttenuation, "Not Applicable");

              // Fix system RMC gain
              setFieldCurrentValue(rmcGain, "0");
              // System gain is editable only in this no-RMC case; every other branch disables it
              // after computing it.
              CSSUtilities.enableField(rmcGain);
             
              // Fix brXcvrElecAtten 
              CSSUtilities.setFieldValue(
                   xcvrElecAtten, 
                   "2");
           }
           // SiteRMC
           else
           if (rmcConfigValue == HpdBrConstants.RMC_SITE_SUBSYSTEM)
           { 
              // Set site config value
              setFieldCurrentValue(siteRMCConfig, "1");
              // Disable siteRMCConfig
              CSSUtilities.disableField(siteRMCConfig);

              // Set site attenuation value
              setFieldCurrentValue(siteRMCAttenuation, "2");

              // Enable site attenuation value
              CSSUtilities.enableField(siteRMCAttenuation);

              // Set cabinet config value
              setFieldCurrentValue(cabinetRMCConfig, "2");
          
              // Disable site cabinetRMCConfig
              CSSUtilities.disableField(cabinetRMCConfig);
              
              // Disable cabinetRMCAttenuation
              CSSUtilities.disableField(cabinetRMCAttenuation);
              // With a site RMC only, cabinet attenuation does not apply, so it is cleared to the
              // text marker.
              setFieldCurrentValue(cabinetRMCAttenuation, "Not Applicable");

              // Set RMC gain value
              int rmcGainValue = 11 - Integer.parseInt(
                  siteRMCAttenuation.get_current_value());
              // Gain is 11 minus the site attenuation; with the default attenuation of 2 this
              // gives 9. The attenuation is read back after being set, so a non-numeric current
              // value throws.
              setFieldCurrentValue(rmcGain, String.valueOf(rmcGainValue));
              
              // Disable system RMC gain
              CSSUtilities.disableField(rmcGain);

              // Fix brXcvrElecAtten 
              CSSUtilities.setFieldValue(
                   xcvrElecAtten, 
                   "7");
           }
           else
           // Cabinet RMC
           if (rmcConfigValue == HpdBrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)
           {
              // Set siteRMCConfig; the sub-cases below follow the value now shown
              setFieldCurrentValue(siteRMCConfig, "1");
              siteRMCConfigValueStr = siteRMCConfig.get_current_value();
              // Site config stays enabled only for cabinet RMC, letting the user choose between
              // the "1" and "2" sub-cases below.
              CSSUtilities.enableField(siteRMCConfig);
              
              // siteRMCConfig = "1"
              if (siteRMCConfigValueStr.equals("1"))
              {
                // Set default value of RMC site attenuation
                setFieldCurrentValue(siteRMCAttenuation, "1");
                // Defaults for site plus cabinet: site 1 and cabinet 10, giving 23 - 1 - 10 = 12
                // as the gain below.
                setFieldCurrentValue(cabinetRMCAttenuation, "10");

                // Enable siteRMCAttenuation
                CSSUtilities.enableField(siteRMCAttenuation);

                // Set RMC gain value
                int rmcGainValue = 23 -  Integer.parseInt(
                   siteRMCAttenuation.get_current_value()) - 
                   Integer.parseInt(
                      cabinetRMCAttenuation.get_current_value());

                // The gain is derived from both attenuations, so both must hold numbers at this
                // point.
                setFieldCurrentValue(rmcGain, String.valueOf(rmcGainValue));
              }
              else
              // siteRMCConfig = "2"
              if (siteRMCConfigValueStr.equals("2"))
              {
                // Set default value of RMC cabinet attenuation
                setFieldCurrentValue(cabinetRMCAttenuation, "0");

                // Disable siteRMCAttenuation
                CSSUtilities.disableField(siteRMCAttenuation);
                // Without a site RMC in cabinet mode, site attenuation is cleared and only the
                // cabinet value counts.
                setFieldCurrentValue(siteRMCAttenuation, "Not Applicable");

                // Set RMC gain value
                int rmcGainValue = 13 - Integer.parseInt(
                    cabinetRMCAttenuation.get_current_value());
                // The cabinet-only gain is 13 minus the cabinet attenuation; with the default of 0
                // this gives 13.
                setFieldCurrentValue(rmcGain, String.valueOf(rmcGainValue));
              }

               // Disable cabinet RMC
               CSSUtilities.disableField(cabinetRMCConfig);
              
               // Cabinet config is fixed to "1" after the sub-case values are written, and it
               // stays disabled for the user.
               setFieldCurrentValue(cabinetRMCConfig, "1");

               // Cabinet attenuation stays editable in both cabinet sub-cases.
               CSSUtilities.enableField(cabinetRMCAttenuation);

              // Disable System RMC gain
              CSSUtilities.disableField(rmcGain);
              
              // Fix brXcvrElecAtten 
              CSSUtilities.setFieldValue(
                   xcvrElecAtten, 
                   "7");
           }
        }
        // For brSiteRMCConfigSetting
        else
        if (siteRMCConfigValueStr != null)
        {  
           // Get RMC config value
           rmcConfigValueStr = rmcConfig.get_current_value();
           
           // Parse it to an int
           rmcConfigValue = Integer.parseInt(rmcConfigValueStr);

           // SiteRMC
           if (rmcConfigValue == HpdBrConstants.RMC_SITE_SUBSYSTEM)
           { 
             // Site Config
             if (siteRMCConfigValueStr.equals("1"))
             {
               // Set site attenuation
               setFieldCurrentValue(siteRMCAttenuation, "2");
               // Enable site attenuation
               CSSUtilities.enableField(siteRMCAttenuation);
              
               // Set cabinet config value
               setFieldCurrentValue(cabinetRMCConfig, "2");
              
               // Disable cabinetRMCAttenuation
               CSSUtilities.disableField(cabinetRMCAttenuation);
               setFieldCurrentValue(cabinetRMCAttenuation, "Not Applicable");

               // Set RMC gain value
               int rmcGainValue = 11 - Integer.parseInt(
                 siteRMCAttenuation.get_current_value());
               setFieldCurrentValue(rmcGain, String.valueOf(rmcGainValue));
              
               // Disable system RMC gain
               CSSUtilities.disableField(rmcGain);
             }
           }
           else
           // Cabinet RMC
           if (rmcConfigValue == HpdBrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)
           {
              // siteRMCConfig = "1"
              if (siteRMCConfigValueStr.equals("1"))
              {
                // Set default value of RMC site attenuation
                setFieldCurrentValue(siteRMCAttenuation, "1");
                // Enable siteRMCAttenuation
                CSSUtilities.enableField(siteRMCAttenuation);

                // Set default value of RMC cabinet attenuation
                setFieldCurrentValue(cabinetRMCAttenuation, "10");

                // Set RMC gain value
                int rmcGainValue = 23 -  Integer.parseInt(
                   siteRMCAttenuation.get_current_value()) - 
                   Integer.parseInt(
                      cabinetRMCAttenuation.get_current_value());

                // This gives the same 23 - site - cabinet result as when the trigger fires from
                // brRMCConfigSetting.
                setFieldCurrentValue(rmcGain, String.valueOf(rmcGainValue));
              }
              else
              // siteRMCConfig = "2"
              if (siteRMCConfigValueStr.equals("2"))
              {
                // Set default value of RMC cabinet attenuation
                setFieldCurrentValue(cabinetRMCAttenuation, "0");

                // Disable siteRMCAttenuation
                CSSUtilities.disableField(siteRMCAttenuation);
                // This mirrors the site "2" handling in the brRMCConfigSetting branch.
                setFieldCurrentValue(siteRMCAttenuation, "Not Applicable");

                // Set RMC gain value
                int rmcGainValue = 13 - Integer.parseInt(
                    cabinetRMCAttenuation.get_current_value());

                // This gives the same 13 - cabinet result, 13 for the default of 0.
                setFieldCurrentValue(rmcGain, String.valueOf(rmcGainValue));
              }

              // Set cabinet RMC and enable its attenuation
              setFieldCurrentValue(cabinetRMCConfig, "1");
              // Cabinet config is not disabled on this path; that state is left as the earlier
              // trigger set it.
              CSSUtilities.enableField(cabinetRMCAttenuation);

              // Disable System RMC gain
              CSSUtilities.disableField(rmcGain);
           }
        }
      }
      catch (Exception e)
      {
        // The first list element, normally the name of the first field, identifies the trigger in
        // the log.
        Audit.audit(
            1001,
            FILE,
            "Error in computing dependency for fields: " +
            fieldValueList.get(0) + ", " +
            ", exception: " + e.toString());
      }
      
      // Every path returns the false-override array, so the field that fired the trigger is never
      // overridden.
      Audit.audit(
          1010,
          FILE,
          "Exit compute()");
          
      // return inactive
      return rtnValues;
    }

    /**
     * This method sets the correct value if it is 
     * different from @param: value.
     * @param field
     * @param value
     */
    private void setFieldCurrentValue(XField field, String value) 
    {
        // The field is written only when its value differs, which avoids firing its dependencies
        // again for an unchanged value.
        Audit.audit(
                1009, 
                FILE, 
                "Enter setFieldCurrentValue: " +
                "field = " + field + 
                ", value = " +value);        
        // A null current value throws here, and callers catch it.
        String currentValue = field.get_current_value();
        // The comparison ignores case, so "not applicable" counts as equal to "Not Applicable".
        if(!currentValue.equalsIgnoreCase(value))
        {
          // This sets the current value only; compute also calls setFieldValue directly for
          // brXcvrElecAtten.
          CSSUtilities.setFieldCurrentValue(field, value);
        }       
        Audit.audit(
                1010, 
                FILE, 
                "Exit setFieldCurrentValue()");
    }
}
