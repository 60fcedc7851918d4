/*
 * Runs after a read to bring the HPDBR channel and configuration windows into line with the loaded
 * data. validate waits for both windows, writes the illegal carrier determination value back and
 * refires its dependencies, then waits for the channel window again before it reads frequency
 * fields. It then sets the enable state of the receive frequency and auto-calculate fields from
 * the transmit frequency, and last calls updateRMCFields. updateRMCFields copies saved values of
 * the br* RMC fields into the fields the user sees and enables or disables them by
 * brRMCConfigSetting. Both methods audit and swallow every exception, so validate returns true
 * even when a step fails.
 */
package css.metadata.hpdbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * HpdBrReadValidator, implements ObjectValidatorIfc to validate HPDBR fields
 */
public class HpdBrReadValidator implements ObjectValidatorIfc, CssConstants, Constants 
{
    //==================================================================
    // Private Data
    //==================================================================

    /** FILE name: used for audit message */
    private final String FILE = "HpdBrReadValidator";

    //==================================================================
    // ObjectValidatorIfc Implementation
    //==================================================================

    /**
     * This method re-calculates hidden fields based on value of other fields
     * and updates enable status of the channel and RMC fields.
     * @param args the Objects array
     * @return boolean
     * always true. 
     */
    public boolean validate(Object[] args)
    {
      Audit.audit(
          1009,
          FILE,
          "Enter validate(): args = " + args);
      try
      {
        // Wait for channel and configuration windows to get ready.
        CSSUtilities.waitForWindowReady("hpdbr_channel");
        // Both windows must be ready before getField is called on them; the channel window is
        // waited for again below because refiring dependencies can change it.
        CSSUtilities.waitForWindowReady("hpdbr_configuration");  
        
        XField carrierField = CSSUtilities.getField(
                "hpdbr_configuration",
                "hpdbr_illegal_carrier_determination");

        // The field's own current value is written straight back to it, and its dependencies are
        // then refired, so the dependent carrier type and dwell time fields are recomputed from
        // the value as loaded.
        String carrierValue = carrierField.get_current_value();
                
        // Set carrier type and dwell time fields.
        CSSUtilities.setFieldValue(carrierField, carrierValue);
                
        // Recompute carrier type and dwell time fields.
        CSSUtilities.refireDependencies(
                "hpdbr_configuration",
                "hpdbr_illegal_carrier_determination");

        // Wait for channel window to get ready.
        CSSUtilities.waitForWindowReady("hpdbr_channel");  

        XField txFreqField =
          CSSUtilities.getField(
            "hpdbr_channel",
            "brExciterTxFreq");
        XField rxFreqField =
          CSSUtilities.getField(
             "hpdbr_channel",
             "brReceiverRxFreq");
        XField autoCalc = CSSUtilities.getField(
                "hpdbr_channel",
                "hpdbr_autocalculate_freq");

        // The parsed transmit frequency is used only by the range checks below; it is not written
        // to any field.
        int txFreq = ValidationUtilities.frequencyToInt(
            txFreqField.get_current_value());

        // Only the auto-calculate field is checked for null; when it is missing, the enable logic
        // is skipped but updateRMCFields still runs.
        if (autoCalc != null)
        {
            // When auto-calculation is ENABLED, the receive frequency is derived from the transmit
            // one, so its field is disabled; nothing here enables it again in the other case.
            if (Integer.parseInt(autoCalc.get_current_value()) == HpdBrConstants.ENABLED)
            {
               CSSUtilities.disableField(rxFreqField);
            }
        
            // The auto-calculate field is enabled only for an 800 or 700 transmit range frequency;
            // outside both ranges its state is left as it was.
            if (HpdBrConstants.isFreqIn800TxRange(txFreq) ||
                HpdBrConstants.isFreqIn700TxRange(txFreq))
               CSSUtilities.enableField(autoCalc);
        }

        // This call sits in the same try block, so any exception in an earlier step skips the
        // whole RMC update.
        updateRMCFields();
      }
      catch(Exception e)
      {
        // The exception is only audited and not rethrown, so validate still returns true.
        Audit.audit(1002,
            FILE,
            e.toString() + " : While waiting for read Validation to be completed");     	
      }
      
      // Validation is always performed correctly.
      final boolean validated = true;
      Audit.audit(
          1010,
          FILE,
          "Exit validate()");
      return validated;
    }

    /**
     * This method updates the HPDBR site/RMC config
     * enable and set values correctly.
     */
    private void updateRMCFields() 
    {
        Audit.audit(
                1009,
                FILE,
                "Enter updateRMCFields()");
         // A single try covers every step, so the first exception stops all remaining updates,
         // while fields already written keep their new values.
         try 
         {
           // Get brRMCConfigSetting
            XField rmcConfig = CSSUtilities.getField(
                  "hpdbr_configuration",
                  "brRMCConfigSetting");
            // Saved values are the source for every RMC field; current values are read only so
            // that a field is written when it differs.
            String rmcConfigValue = rmcConfig.get_saved_value();
            // A saved config value that is not numeric throws here, before any field has been
            // changed.
            int rmcConfigValueInt = Integer.parseInt(rmcConfigValue);

            XField siteRMCConfig = CSSUtilities.getField(
                  "hpdbr_configuration",
                 "brSiteRMCConfigSetting");
            String siteRMCConfigValue = siteRMCConfig.get_saved_value();

            XField site_rmc_attenuation = CSSUtilities.getField(
                "hpdbr_configuration",
                    "site_rmc_attenuation");
            // Each attenuation has two fields: the saved value of brSiteRMCAttenuation is shown in
            // site_rmc_attenuation, and likewise for the cabinet pair below.
            XField siteRMCAttenuation = CSSUtilities.getField(
                  "hpdbr_configuration",
                  "brSiteRMCAttenuation");
            String siteRMCAttenuationValue = siteRMCAttenuation.get_saved_value();

            XField cabinetRMCConfig = CSSUtilities.getField(
                "hpdbr_configuration",
                "brCabinetRMCConfigSetting");
            String cabinetRMCConfigValue = cabinetRMCConfig.get_saved_value();

            XField cabinet_rmc_attenuation = CSSUtilities.getField(
                "hpdbr_configuration",
                "cabinet_rmc_attenuation");
            XField cabinetRMCAttenuation = CSSUtilities.getField(
                "hpdbr_configuration",
                "brCabinetRMCAttenuation");
            String cabinetRMCAttenuationValue = cabinetRMCAttenuation.get_saved_value();

            XField system_gain = CSSUtilities.getField(
                "hpdbr_configuration",
                "system_gain");
            XField rmcGain = CSSUtilities.getField(
                "hpdbr_configuration",
                "brRMCGain");
            String rmcGainValue = rmcGain.get_saved_value();
            int rmcGainValueInt = Integer.parseInt(rmcGainValue);

            XField xcvrElecAtten = CSSUtilities.getField(
                "hpdbr_configuration",
                "brXcvrElecAtten");
            String xcvrElecAttenValue = xcvrElecAtten.get_saved_value();

            // set brRMCConfigSetting
            String currentValue = rmcConfig.get_current_value();
            // brRMCConfigSetting is restored first because the enable decisions that follow all
            // depend on its saved value.
            if(!currentValue.equals(rmcConfigValue)) 
            {
                CSSUtilities.setFieldValue(rmcConfig, rmcConfigValue);
            }
            // disable/enable siteRMCConfig
            if (rmcConfigValueInt == HpdBrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)
               CSSUtilities.enableField(siteRMCConfig);
            else
               CSSUtilities.disableField(siteRMCConfig);

            // set siteRMCConfig
            currentValue = siteRMCConfig.get_current_value();
            // The enable state is set before the value is restored, so the field is already
            // disabled or enabled when its value changes.
            if(!currentValue.equals(siteRMCConfigValue)) 
            {
                CSSUtilities.setFieldValue(siteRMCConfig, siteRMCConfigValue);
            }
            // disable/enable site_rmc_attenuation
            if ((rmcConfigValueInt == HpdBrConstants.RMC_SITE_SUBSYSTEM) || ((rmcConfigValueInt == HpdBrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM) && (siteRMCConfigValue.equals("1"))))
               CSSUtilities.enableField(site_rmc_attenuation);
            else
               CSSUtilities.disableField(site_rmc_attenuation);

            // set site_rmc_attenuation
            currentValue = site_rmc_attenuation.get_current_value();
            // A saved attenuation of "32" is always shown as "Not Applicable", even when the
            // current value already matches; any other value is copied only when it differs.
            if(siteRMCAttenuationValue.equals("32"))
            {
                CSSUtilities.setFieldValue(site_rmc_attenuation, "Not Applicable");
            }
            else if(!currentValue.equals(siteRMCAttenuationValue)) 
            {
                CSSUtilities.setFieldValue(site_rmc_attenuation, siteRMCAttenuationValue);
            }

            // set cabinetRMCConfig
            currentValue = cabinetRMCConfig.get_current_value();
            if(!currentValue.equals(cabinetRMCConfigValue)) 
            {
                CSSUtilities.setFieldValue(cabinetRMCConfig, cabinetRMCConfigValue);
            }
            // disable/enable cabinet_rmc_attenuation
            if (rmcConfigValueInt == HpdBrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)
               CSSUtilities.enableField(cabinet_rmc_attenuation);
            else
               CSSUtilities.disableField(cabinet_rmc_attenuation);

            // set cabinet_rmc_attenuation
            currentValue = cabinet_rmc_attenuation.get_current_value();
            // Uses the same "32" rule as the site attenuation, but enable state depends only on
            // the expandable site subsystem mode.
            if(cabinetRMCAttenuationValue.equals("32"))
            {
                CSSUtilities.setFieldValue(cabinet_rmc_attenuation, "Not Applicable");
            }
            else if(!currentValue.equals(cabinetRMCAttenuationValue)) 
            {
                CSSUtilities.setFieldValue(cabinet_rmc_attenuation, cabinetRMCAttenuationValue);
            }

            // System gain is editable only in base radio standalone mode; in every other mode it
            // is display only.
            if (rmcConfigValueInt == HpdBrConstants.RMC_BASE_RADIO_STANDALONE)
               CSSUtilities.enableField(system_gain);
            else
               CSSUtilities.disableField(system_gain);

            // set system_gain
            if (rmcGainValueInt > HpdBrConstants.RMC_SYSTEM_GAIN_THRESHOLD)
            {
                // A saved gain above the threshold is shown as a negative number; for example, a
                // gain 5 above the threshold shows -5. HpdBrSystemGainValidation maps a negative
                // entry back with abs(value - threshold), which turns -5 into threshold plus 5.
                rmcGainValueInt = -1 * (rmcGainValueInt - HpdBrConstants.RMC_SYSTEM_GAIN_THRESHOLD);
                rmcGainValue = String.valueOf(rmcGainValueInt);
            }
            // The comparison uses the converted string when the threshold branch ran, otherwise
            // the saved text unchanged.
            currentValue = system_gain.get_current_value();
            if(!currentValue.equals(rmcGainValue)) 
            {
                CSSUtilities.setFieldValue(system_gain, rmcGainValue);
            }

            // Unlike the fields above, brXcvrElecAtten is written with no comparison against its
            // current value.
            CSSUtilities.setFieldValue(xcvrElecAtten, xcvrElecAttenValue);
            
         }
        catch(Exception e) 
        {
          // Exceptions here are audited and not passed up, so validate never learns that the RMC
          // update stopped early.
          Audit.audit(
                  1002,
                  FILE,
                  e.toString() + " : While waiting for read Validation to be completed");      
        }
        Audit.audit(
                1010,
                FILE,
                "Exit updateRMCField()");
    }
}
