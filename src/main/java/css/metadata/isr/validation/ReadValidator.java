package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;

/**
 * 
 * <p>
 * Read validator for ISR.
 * </p>
 * 
 *
 */
public class ReadValidator implements ObjectValidatorIfc, CssConstants, Constants {
	/**
	 * On a device read, rebuilds the NAC, the auto-calculate state, the RMC fields and the time
	 * reference before the values are shown.
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger(ReadValidator.class);

	public boolean validate(Object[] args) {
		LOG.enter("validate", args);
		// wait for channel window to be ready before getting field information
		CSSUtilities.waitForWindowReady("isr_channel");

		// wait for ISR configuration window to be ready before getting
		// field information
		CSSUtilities.waitForWindowReady("isr_configuration");

		// Validate the NAC(network access code) value
		// The nac value has the info of the ACI Req & SystemID
		validateNAC(args);

		try {
			XField txFreqField = CSSUtilities.getField("isr_channel", "brExciterTxFreq");
			XField rxFreqField = CSSUtilities.getField("isr_channel", "brReceiverRxFreq");
			XField autoCalc = CSSUtilities.getField("isr_channel", "brAutocalculateFreq");
			int txFreq = ValidationUtilities.frequencyToInt(txFreqField.get_current_value());
			if (autoCalc != null) {
				// A value of 1 means auto-calculation is on, so the receive frequency stays
				// read-only.
				if (Integer.parseInt(autoCalc.get_current_value()) == IsrConstants.ENABLED) {
					CSSUtilities.disableField(rxFreqField);
				}
				// Auto-calculation is enabled again only for transmit values in the 800 or 700
				// band.
				if (IsrConstants.isFreqIn800TxRange(txFreq) || IsrConstants.isFreqIn700TxRange(txFreq)) {
					CSSUtilities.enableField(autoCalc);
				}
			}
		} catch (Exception e) {
			LOG.error("validate - While waiting for read Validation to be completed", e);
		}
		updateRMCFields();
		validateTimeReference();
		LOG.exit("validate", Boolean.TRUE);
		return true;
	}

	/**
	 * Resets the requested time reference to 1 if the device reported another
	 * value, and warns the user.
	 */
	private void validateTimeReference() {
		LOG.enter("validateTimeReference");

		XField oTimeRef = CSSUtilities.getField("isr_configuration", "brTimeRefReq");
		XField oHiddenTimeRef = CSSUtilities.getField("isr_configuration", "hiddenBrTimeRefAct");
		// A non-numeric hidden value throws out of this method and out of validate.
		int nHiddenTimeRefValue = Integer.parseInt(oHiddenTimeRef.get_current_value());

		if( 1 != nHiddenTimeRefValue )
		{
			// keep the read value as saved, but set the current value to 1
			oTimeRef.set_saved_value(oHiddenTimeRef.get_current_value());
			CSSUtilities.setFieldCurrentValue(oTimeRef, Integer.toString(1));
			PnmDialog.warning(EngineUtilities.getMainApplicationWindow(), "invalid_time_reference_value");
		}

		LOG.exit("validateTimeReference");
	}

	/**
	 * Copies the saved RMC values into the UI fields and enables or disables
	 * the dependent fields according to the RMC configuration.
	 */
	private void updateRMCFields() {
		LOG.enter("updateRMCFields");
		try {

			XField rmcConfig = CSSUtilities.getField("isr_configuration", "brRMCConfigSetting");
			String rmcConfigValue = rmcConfig.get_saved_value();

			// The parsed configuration value controls all of the enable and disable choices below.
			int rmcConfigValueInt = Integer.parseInt(rmcConfigValue);

			XField siteRMCConfig = CSSUtilities.getField("isr_configuration", "brSiteRMCConfigSetting");
			String siteRMCConfigValue = siteRMCConfig.get_saved_value();

			XField site_rmc_attenuation = CSSUtilities.getField("isr_configuration", "site_rmc_attenuation");
			XField siteRMCAttenuation = CSSUtilities.getField("isr_configuration", "brSiteRMCAttenuation");
			String siteRMCAttenuationValue = siteRMCAttenuation.get_saved_value();

			XField cabinetRMCConfig = CSSUtilities.getField("isr_configuration", "brCabinetRMCConfigSetting");
			String cabinetRMCConfigValue = cabinetRMCConfig.get_saved_value();

			XField cabinet_rmc_attenuation = CSSUtilities.getField("isr_configuration", "cabinet_rmc_attenuation");
			XField cabinetRMCAttenuation = CSSUtilities.getField("isr_configuration", "brCabinetRMCAttenuation");
			String cabinetRMCAttenuationValue = cabinetRMCAttenuation.get_saved_value();

			XField system_gain = CSSUtilities.getField("isr_configuration", "system_gain");
			XField rmcGain = CSSUtilities.getField("isr_configuration", "brRMCGain");
			String rmcGainValue = rmcGain.get_saved_value();

			int rmcGainValueInt = Integer.parseInt(rmcGainValue);

			XField xcvrElecAtten = CSSUtilities.getField("isr_configuration", "brXcvrElecAtten");
			String xcvrElecAttenValue = xcvrElecAtten.get_saved_value();

			XField isrRxFreqField = CSSUtilities.getField("isr_channel", "brReceiverRxFreq");
			String isrRxFreqValue = isrRxFreqField.get_saved_value();
			int isrRxFreqValueInt = ValidationUtilities.frequencyToInt(isrRxFreqValue);

			String currentValue = String.valueOf(rmcConfig.get_enum_list_id());

			// A receive frequency in the UHF band forces the RMC list to the UHF enumeration when
			// list id 1 is not already in use.
			if (IsrConstants.isFreqInUHFRxRange(isrRxFreqValueInt) && !currentValue.equals(IsrConstants.RMC_CONFIG_ENUM_ID_UHF)) {
				CSSUtilities.setEnumList(rmcConfig, IsrConstants.RMC_CONFIG_ENUM_ID_UHF, rmcConfigValue);
				currentValue = IsrConstants.RMC_CONFIG_ENUM_VALUE_UHF;
			} else {
				currentValue = rmcConfig.get_current_value();
			}

			// should already be set from read vaidator
			if (!currentValue.equals(rmcConfigValue)) {
				CSSUtilities.setFieldValue(rmcConfig, rmcConfigValue);
			}

			// Enable/Disable Site Rmc config
			if (rmcConfigValueInt == IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM || rmcConfigValueInt == IsrConstants.RMC_EMULATES_QUANTAR) {
				CSSUtilities.enableField(siteRMCConfig);
			} else {
				CSSUtilities.disableField(siteRMCConfig);
			}

			// should already be set from read vaidator
			currentValue = siteRMCConfig.get_current_value();
			if (!currentValue.equals(siteRMCConfigValue)) {
				CSSUtilities.setFieldValue(siteRMCConfig, siteRMCConfigValue);
			}

			// Enable/Disable Site Rmc Attenuation
			if (rmcConfigValueInt == IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM && siteRMCConfigValue.equals("1")) {
				CSSUtilities.enableField(site_rmc_attenuation);
			} else {
				CSSUtilities.disableField(site_rmc_attenuation);
			}

			// should already be set from read vaidator
			currentValue = site_rmc_attenuation.get_current_value();
			// We have to change this to "Not Applicable" for the UI.
			if (siteRMCAttenuationValue.equals("32")) {
				CSSUtilities.setFieldValue(site_rmc_attenuation, "Not Applicable");
			} else if (!currentValue.equals(siteRMCAttenuationValue)) {
				CSSUtilities.setFieldValue(site_rmc_attenuation, siteRMCAttenuationValue);
			}

			// should already be set from read vaidator
			currentValue = cabinetRMCConfig.get_current_value();
			if (!currentValue.equals(cabinetRMCConfigValue)) {
				CSSUtilities.setFieldValue(cabinetRMCConfig, cabinetRMCConfigValue);
			}

			// Enable/Disable Cabinet Rmc Attenuation
			if (rmcConfigValueInt == IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM) {
				CSSUtilities.enableField(cabinet_rmc_attenuation);
			} else {
				CSSUtilities.disableField(cabinet_rmc_attenuation);
			}

			// should already be set from read vaidator
			currentValue = cabinet_rmc_attenuation.get_current_value();
			// Same rule as the site attenuation: a stored 32 is shown as "Not Applicable".
			if (cabinetRMCAttenuationValue.equals("32")) {
				CSSUtilities.setFieldValue(cabinet_rmc_attenuation, "Not Applicable");
			} else if (!currentValue.equals(cabinetRMCAttenuationValue)) {
				CSSUtilities.setFieldValue(cabinet_rmc_attenuation, cabinetRMCAttenuationValue);
			}

			// Enable/Disable System Gain
			if (rmcConfigValueInt == IsrConstants.RMC_BASE_RADIO_STANDALONE || (rmcConfigValueInt == IsrConstants.RMC_EMULATES_QUANTAR && siteRMCConfigValue.equals("1"))) {
				CSSUtilities.enableField(system_gain);
			} else {
				CSSUtilities.disableField(system_gain);
			}

			// Stored gain values above 128 stand for negative gains.
			if (rmcGainValueInt > IsrConstants.RMC_SYSTEM_GAIN_THRESHOLD) {
				// Example: a stored 130 shows as -2, while 128 and below stay as they are.
				rmcGainValueInt = (-1) * (rmcGainValueInt - IsrConstants.RMC_SYSTEM_GAIN_THRESHOLD);
				rmcGainValue = String.valueOf(rmcGainValueInt);
			}
			// should already be set from read vaidator
			currentValue = system_gain.get_current_value();
			if (!currentValue.equals(rmcGainValue)) {
				CSSUtilities.setFieldValue(system_gain, rmcGainValue);
			}

			// This is always written, even when the current value already matches.
			CSSUtilities.setFieldValue(xcvrElecAtten, xcvrElecAttenValue);
		} catch (Exception e) {
			LOG.error("updateRMCFields - While waiting for RMC read Validation to be completed", e);
		}
		LOG.exit("updateRMCFields");
	}

	public void validateNAC(Object[] args) {
		LOG.enter("validateNAC", args);

		ValidateNACOnRead valNac = new ValidateNACOnRead();
		valNac.validate(args);

		LOG.exit("validateNAC");
	}

}
