package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Post-read validator for the LSS windows. It always reports success; any failure while adjusting
 * fields is only audited, so later validators still run.
 */
public class ReadValidator implements ObjectValidatorIfc, CssConstants, Constants
{

    private final String FILE = "ReadValidator";

    /**
     * Validates the NAC and enables/disables the channel, configuration and RMC fields after a read
     */
    public boolean validate(Object args[]) {

        Audit.audit(1009, FILE, "Enter validate(): args = " + args);

        // Both windows must be ready before their fields are fetched. Otherwise getField may find
        // nothing, and the later calls fail into the catch block.
        CSSUtilities.waitForWindowReady("lss_channel");
        CSSUtilities.waitForWindowReady("lss_configuration");

        // The NAC runs first and outside the try below. An exception thrown there leaves
        // validate() without reaching the field updates or the exit audit.
        validateNAC(args);

        // Enables/disables fields based on their values at runtime.  This should be done using *ONLY* properties files.
        // This should be done using properties files not property/value pairs in the coding.
        try {
            XField txFreqField = CSSUtilities.getField("lss_channel", "lss_channel_tx_freq");
            XField rxFreqField = CSSUtilities.getField("lss_channel", "lss_channel_rx_freq");
            XField autoCalc = CSSUtilities.getField("lss_channel", "lss_autocalculate_freq");
            XField infraInter = CSSUtilities.getField("lss_configuration", "lss_cs_infrastructure_interface");
            XField ethernetType = CSSUtilities.getField("lss_configuration","brStnCtrlBrdEthTypeReq");
            XField transmitClock = CSSUtilities.getField("lss_configuration","lss_cs_v24_tx_clock");

            // The TX frequency is read from the current value, not the saved one, so a value the
            // user changed but has not saved still decides the auto-calculate rule below.
            int txFreq = ValidationUtilities.frequencyToInt(txFreqField.get_current_value());

            // autoCalc may be absent from the window. In that case both the RX-freq rule and the
            // auto-calculate rule are skipped.
            if (autoCalc != null) {
                // A value of 1 means the RX frequency is derived, so its field is locked. A
                // non-numeric value throws here and skips every step after it, including the RMC
                // update.
                if (Integer.parseInt(autoCalc.get_current_value()) == LssConstants.ENABLED) {
                    CSSUtilities.disableField(rxFreqField);
                }
                // Auto-calculate is only enabled, never disabled, here. Outside the 700 and 800 TX
                // ranges it keeps whatever state it already had.
                if (LssConstants.isFreqIn800TxRange(txFreq) ||
                    LssConstants.isFreqIn700TxRange(txFreq)) {
                    CSSUtilities.enableField(autoCalc);
                }
            }
            
            // Only value "2" switches the ethernet type on and the V.24 transmit clock off. Any
            // other value leaves both fields as they were.
            if ((infraInter.get_current_value()).equals(LssConstants.ETHERNET)){
            	CSSUtilities.enableField(ethernetType);
            	CSSUtilities.disableField(transmitClock);
            }            
            // This stays inside the same try, so an earlier exception also skips the RMC field
            // update.
            updateRMCFields();
        } catch (Exception e){
            Audit.audit(1002, FILE, e.toString() + " : While waiting for read Validation to be completed");
        }

        Audit.audit(1010, FILE, "Exit validate()");
        return true;
    }


    /*
     * This method is used to do the validation for RMC fields.
     *
     */
    private void updateRMCFields() {
        Audit.audit(1009, FILE, "Enter updateRMCFields()");

        // ***********************************************************************
        // NOTE:
        // ===========================================================================
        // This validation should not be necessary.  The enabling/disabling/greying
        // should be done using the properties file not doing it in Java code.
        // =======================================================================
        // ***********************************************************************
        
        try {
            XField rmcConfig = CSSUtilities.getField("lss_configuration", "brRMCConfigSetting");
            // Every RMC decision below uses the saved (database) values, not what the fields
            // currently show. A non-numeric saved value aborts the whole method through the catch.
            String rmcConfigValue = rmcConfig.get_saved_value();
            int rmcConfigValueInt = Integer.parseInt(rmcConfigValue);

            XField siteRMCConfig = CSSUtilities.getField("lss_configuration", "brSiteRMCConfigSetting");
            String siteRMCConfigValue = siteRMCConfig.get_saved_value();

            XField site_rmc_attenuation = CSSUtilities.getField("lss_configuration", "site_rmc_attenuation");
            XField siteRMCAttenuation = CSSUtilities.getField("lss_configuration", "brSiteRMCAttenuation");
            String siteRMCAttenuationValue = siteRMCAttenuation.get_saved_value();

            XField cabinetRMCConfig = CSSUtilities.getField("lss_configuration", "brCabinetRMCConfigSetting");
            String cabinetRMCConfigValue = cabinetRMCConfig.get_saved_value();

            XField cabinet_rmc_attenuation = CSSUtilities.getField("lss_configuration", "cabinet_rmc_attenuation");
            XField cabinetRMCAttenuation = CSSUtilities.getField("lss_configuration", "brCabinetRMCAttenuation");
            String cabinetRMCAttenuationValue = cabinetRMCAttenuation.get_saved_value();

            XField system_gain = CSSUtilities.getField("lss_configuration", "system_gain");
            XField rmcGain = CSSUtilities.getField("lss_configuration", "brRMCGain");
            String rmcGainValue = rmcGain.get_saved_value();
            int rmcGainValueInt = Integer.parseInt(rmcGainValue);

            XField xcvrElecAtten = CSSUtilities.getField("lss_configuration", "brXcvrElecAtten");
            String xcvrElecAttenValue = xcvrElecAtten.get_saved_value();

            // This is set so that the RMC Config can be forced to UHF setting regardless
            // of MCTR Software Version.
            //
            XField lssRxFreqField = CSSUtilities.getField("lss_channel", "lss_channel_rx_freq");
            // The saved RX frequency alone can force the RMC configuration to its UHF entry,
            // whatever the other settings say.
            String lssRxFreqValue = lssRxFreqField.get_saved_value();
            int lssRxFreqValueInt = ValidationUtilities.frequencyToInt(lssRxFreqValue);


            // currentValue is for temporarily holding the current of the specific field which
            // may not equal with the saved value from the database.  Note that the saved value
            // may not have been set to the field.
            //
            String currentValue = String.valueOf(rmcConfig.get_enum_list_id());

            // Note we will set currentValue to RMC_CONFIG_ENUM_VALUE_UHF if the current
            // value is not set to "UHF RMC" and the Frequency Range falls in the UHF
            // range but the RMC Config value is not at the UHF RMC setting.
            //
            if (LssConstants.isFreqInUHFRxRange(lssRxFreqValueInt) &&
                !currentValue.equals(LssConstants.RMC_CONFIG_ENUM_ID_UHF)) {
                // This switches to the UHF enum list and passes rmcConfigValue along with it.
                // currentValue then holds the UHF constant, so the check below still compares
                // against the saved value.
                CSSUtilities.setEnumList(rmcConfig, LssConstants.RMC_CONFIG_ENUM_ID_UHF, rmcConfigValue);
                currentValue = LssConstants.RMC_CONFIG_ENUM_VALUE_UHF;
            } else {
                currentValue = rmcConfig.get_current_value();
            }

	    //check for setting rmc configuration
            if (!currentValue.equals(rmcConfigValue)) {
                // This restores the saved configuration whenever the shown value differs from it.
                CSSUtilities.setFieldValue(rmcConfig, rmcConfigValue );
            }

	    //check for enabling for site rmc configuration
            if (rmcConfigValueInt == LssConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM || rmcConfigValueInt == LssConstants.RMC_EMULATES_QUANTAR) {
                CSSUtilities.enableField(siteRMCConfig);
            } else {
                CSSUtilities.disableField(siteRMCConfig);
            }
            currentValue = siteRMCConfig.get_current_value();
            if (!currentValue.equals(siteRMCConfigValue)) {
                CSSUtilities.setFieldValue(siteRMCConfig, siteRMCConfigValue );
            }


	    //check for enabling for site rmc attenuation
            if (rmcConfigValueInt == LssConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM && siteRMCConfigValue.equals("1")) {
                CSSUtilities.enableField(site_rmc_attenuation);
            } else {
                CSSUtilities.disableField(site_rmc_attenuation);
            }

            currentValue = site_rmc_attenuation.get_current_value();
            // A saved attenuation of "32" is shown as "Not Applicable" instead of a number. The
            // same rule is applied to the cabinet attenuation below.
            if (siteRMCAttenuationValue.equals("32")) {
                CSSUtilities.setFieldValue(site_rmc_attenuation, "Not Applicable");
            } else if (!currentValue.equals(siteRMCAttenuationValue)) {
                CSSUtilities.setFieldValue(site_rmc_attenuation, siteRMCAttenuationValue );
            }


	    //check for setting  cabinet rmc configuration
            currentValue = cabinetRMCConfig.get_current_value();
            if (!currentValue.equals(cabinetRMCConfigValue)) {
                CSSUtilities.setFieldValue(cabinetRMCConfig, cabinetRMCConfigValue );
            }

	    //check for enabling cabinet rmc attenuation 
            if (rmcConfigValueInt == LssConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM) {
                CSSUtilities.enableField(cabinet_rmc_attenuation);
            } else {
                CSSUtilities.disableField(cabinet_rmc_attenuation);
            }

	    //check for setting cabinet rmc attenuation
            currentValue = cabinet_rmc_attenuation.get_current_value();
            if (cabinetRMCAttenuationValue.equals("32")) {
                CSSUtilities.setFieldValue(cabinet_rmc_attenuation, "Not Applicable");
            } else if (!currentValue.equals(cabinetRMCAttenuationValue)) {
                CSSUtilities.setFieldValue(cabinet_rmc_attenuation, cabinetRMCAttenuationValue);
            }

	    // check for enabling system gain
            if ( rmcConfigValueInt == LssConstants.RMC_BASE_RADIO_STANDALONE || (rmcConfigValueInt == LssConstants.RMC_EMULATES_QUANTAR && siteRMCConfigValue.equals("1")) ) {
                CSSUtilities.enableField(system_gain);
            } else {
                CSSUtilities.disableField(system_gain);
            }

	    // check for setting system gain; values above 128 are negative gains offset by 128
            if (rmcGainValueInt > LssConstants.RMC_SYSTEM_GAIN_THRESHOLD) {
                // Worked example: a saved gain of 130 is shown as -2, and 128 is shown as 128. The
                // field shows the signed value, which is then compared against the current one.
                rmcGainValueInt = -1 * (rmcGainValueInt - LssConstants.RMC_SYSTEM_GAIN_THRESHOLD);
                rmcGainValue = String.valueOf(rmcGainValueInt);
            }

            currentValue = system_gain.get_current_value();
            if (!currentValue.equals(rmcGainValue)) {
                CSSUtilities.setFieldValue(system_gain, rmcGainValue );
            }

	    // set the xcvr elec
            CSSUtilities.setFieldValue(xcvrElecAtten, xcvrElecAttenValue );

        } catch (Exception e) {
            Audit.audit(1002, FILE, e.toString() + " : While waiting for read Validation to be completed");
        }

        Audit.audit(1010, FILE, "Exit updateRMCField()");
    }

    /**
     * For the read case only we have special validation pending on the NAC fields
     */
    public void validateNAC(Object args[]){
        Audit.audit(1009, FILE, "Enter validateNAC(): args = " + args);

        // A fresh instance is created on each call, so no state carries over between reads.
        ValidateNACOnRead valNac = new ValidateNACOnRead();

        valNac.validate(args);

        Audit.audit(1010, FILE, "Exit validateNAC()");
    }

}
