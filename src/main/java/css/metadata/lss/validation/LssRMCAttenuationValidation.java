package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.HashMap;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Keeps each visible RMC attenuation field in step with its hidden "br" field and, for an
 * expandable site subsystem, recomputes the system gain from the attenuations and the Rx band.
 */
public class LssRMCAttenuationValidation implements ComputationIfc,
		CssConstants, Constants {

	public LssRMCAttenuationValidation() {
		// The map is static but filled in the constructor, so each new instance puts the same two
		// entries again; contents stay the same.
		dependentFields.put(LssConstants.SITE_RMC_ATTENUATION_FIELD,
		        LssConstants.BR_SITE_RMC_ATTENUATION_FIELD);
		dependentFields.put(LssConstants.CABINET_RMC_ATTENUATION_FIELD,
		        LssConstants.BR_CABINET_RMC_ATTENUATION_FIELD);
	}

	private static final String FILE = "LssRMCAttenuationValidation";

	/**
	 * Maps each visible attenuation field name to its hidden field; only these two names trigger
	 * the validation.
	 */
	private static final HashMap dependentFields = new HashMap(2, 1.0F);

	public Object[] compute(Vector fieldValueList, Object givenWindow) {

		Audit.audit(1009, FILE,
				"Enter compute(): fieldValueList = " + fieldValueList
						+ ", givenWindow = " + givenWindow);

		try {
			String attenuationName = null;
			String attenuationValue = null;
			// Starts at 32 (not applicable) so gain uses that value when the visible field holds
			// "Not Applicable".
			int attenuationValueInt = Integer
					.parseInt(LssConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
			String hiddenAttenuationName = null;

            // parse fieldValueList for target field values
            int x = 0;
            while (x < fieldValueList.size()) {
                attenuationName = (String) fieldValueList.elementAt(x++);
                if (x >= fieldValueList.size()) {
                    break;
                }

                // Only the first pair whose name is in the map is handled; other pairs are skipped
                // two entries at a time.
                hiddenAttenuationName = (String) dependentFields.get(attenuationName);
                if (hiddenAttenuationName != null) {
                    // a field to be validated has been found
                    attenuationValue = (String) fieldValueList.elementAt(x);
                    break;
                } 
                // skip over the value entry
                x++;
            }
            
			if (hiddenAttenuationName != null) {
                
                // a field to be validated was found

				XField attenuationField = CSSUtilities.getField(
						LssConstants.LSS_CONFIG_WINDOW, attenuationName);
				XField hiddenAttenuationField = CSSUtilities.getField(
						LssConstants.LSS_CONFIG_WINDOW, hiddenAttenuationName);
				String hiddenAttenuationValue = hiddenAttenuationField
						.get_current_value();

                // "Not Applicable" is accepted only when the field state is 0; otherwise the text
                // fails parsing and the old value is restored.
                if ((attenuationField.get_field_state() == 0) && 
                        attenuationValue.equals(LssConstants.RMC_NOT_APPLICABLE_STRING)) {
                    // the attenuation field was updated as not applicable, update the hidden field value
                    CSSUtilities.setFieldCurrentValue(hiddenAttenuationField, LssConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
                } else {
                    // the attenuation field was not updated as not applicable.
                    try {
                        attenuationValueInt = Integer.parseInt(attenuationValue);

                        // send up exception if value not in valid range
                        if ((attenuationValueInt < 0) || (attenuationValueInt > 31)) {
                            throw new Exception();
                        }
                        // new value is in valid range, update the hidden field value
                        CSSUtilities.setFieldCurrentValue(hiddenAttenuationField, attenuationValue);
                    } catch (Exception e) {
                        // new value is out of valid range, reset the original value.
                        if (hiddenAttenuationValue.equals(LssConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE)) {
                            // If the hidden value is 32, the visible field shows "Not Applicable"
                            // again and attenuationValueInt is set back to 32.
                            CSSUtilities.setFieldCurrentValue(attenuationField, LssConstants.RMC_NOT_APPLICABLE_STRING);
                            attenuationValueInt = Integer.parseInt(LssConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
                        } else {
                            CSSUtilities.setFieldCurrentValue(attenuationField,
                                    hiddenAttenuationValue);
                            attenuationValueInt = Integer.parseInt(hiddenAttenuationValue);
                        }
                    }

                    // get new system gain value based on attenuation changes
                    XField rmcConfigSetting = CSSUtilities.getField(
                            LssConstants.LSS_CONFIG_WINDOW,
                            LssConstants.BR_RMC_CONFIG_FIELD);
                    int rmcConfigSettingValue = Integer.parseInt(rmcConfigSetting
                            .get_current_value());
                    XWindow configWindow = CSSUtilities.getWindow(LssConstants.LSS_CONFIG_WINDOW);

                    XField rxFreq = CSSUtilities.getField(LssConstants.LSS_CHANNEL_WINDOW,
                            LssConstants.LSS_RX_FREQ_FIELD);
                    String rxFreqValueStr = rxFreq.get_current_value();
                    int rxFreqValue = ValidationUtilities.frequencyToInt(rxFreqValueStr);

                    XField systemGain = CSSUtilities.getField(
                            LssConstants.LSS_CONFIG_WINDOW, LssConstants.SYSTEM_GAIN_FIELD);
                    int systemGainCurrentValue = Integer.parseInt(systemGain.get_current_value());
                    int systemGainValue = systemGainCurrentValue;

                    // System gain is recalculated only for the expandable site subsystem and not
                    // while the window is being filled in.
                    if (rmcConfigSettingValue == LssConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM) {
                        // ESS configuration

                        if (configWindow.get_populating_window() == 0) {
                            // this compute is not part of the window populating phase, 
                            // so continue with system gain calculation

                            // get cabinet RMC attenuation field so it can be used to validate attenuation
                            int cabinetRMCAttenuationValue;

                            if (attenuationName
                                    .equals(LssConstants.CABINET_RMC_ATTENUATION_FIELD)) {

                                // get new cabinet RMC attenuation
                                // CABINET_RMC_ATTENUATION field may have updated value,
                                // which may not have been saved to the BR_CABINET_RMC_ATTENUATION field yet.
                                cabinetRMCAttenuationValue = attenuationValueInt;
                            } else {

                                // get current cabinet RMC attenuation
                                XField cabinetRMCAttenuation = CSSUtilities.getField(
                                        LssConstants.LSS_CONFIG_WINDOW,
                                        LssConstants.BR_CABINET_RMC_ATTENUATION_FIELD);
                                cabinetRMCAttenuationValue = Integer
                                        .parseInt(cabinetRMCAttenuation.get_current_value());
                            }

                            // get site RMC config setting for validation of attenuation field
                            XField siteRMCConfigSetting = CSSUtilities.getField(
                                    LssConstants.LSS_CONFIG_WINDOW,
                                    LssConstants.BR_SITE_RMC_CONFIG_FIELD);
                            String siteRMCConfigSettingValue = siteRMCConfigSetting
                                    .get_current_value();

                            if (siteRMCConfigSettingValue
                                    .equals(LssConstants.INSTALLED)) {

                                // site RMC is installed

                                // get site RMC attenuation field so it can be used to obtain system gain
                                int siteRMCAttenuationValue;

                                if (attenuationName
                                        .equals(LssConstants.SITE_RMC_ATTENUATION_FIELD)) {

                                    // get new site RMC attenuation
                                    // SITE_RMC_ATTENUATION field may have updated value,
                                    // which may not have been saved to the BR_SITE_RMC_ATTENUATION field yet.
                                    siteRMCAttenuationValue = attenuationValueInt;
                                } else {

                                    // get current site RMC attenuation
                                    XField siteRMCAttenuation = CSSUtilities.getField(
                                            LssConstants.LSS_CONFIG_WINDOW,
                                            LssConstants.BR_SITE_RMC_ATTENUATION_FIELD);
                                    // Read from the hidden site field, as the cabinet value is.
                                    siteRMCAttenuationValue = Integer
                                            .parseInt(siteRMCAttenuation.get_current_value());
                                }

                                // A zero Rx frequency is treated like the 700, 800 and VHF bands.
                                // Example: site 5, cabinet 3 gives 23 - 5 - 3 = 15; in UHF it
                                // gives 29 - 5 - 3 = 21.
                                if (LssConstants.isFreqIn700RxRange(rxFreqValue)
                                        || LssConstants.isFreqIn800RxRange(rxFreqValue)
                                        || LssConstants.isFreqInVHFRxRange(rxFreqValue)
                                        || (rxFreqValue == 0)) {

                                    // freq is in 700 MHz, 800 MHz or VHF range

                                    // system gain = 23 dB - site RMC attenuation - cabinet RMC attenuation
                                    systemGainValue = 23
                                            - siteRMCAttenuationValue
                                            - cabinetRMCAttenuationValue;
                                } else if (LssConstants.isFreqInUHFRxRange(rxFreqValue)) {

                                    // freq is in UHF range

                                    // system gain = 29 dB - site RMC attenuation - cabinet RMC attenuation
                                    systemGainValue = 29
                                            - siteRMCAttenuationValue
                                            - cabinetRMCAttenuationValue;
                                } else {
                                    // This should never happen.
                                    Audit.audit(1001, FILE,
                                            "Error in computing dependency for field: "
                                                    + attenuationName + ", frequency: "
                                                    + rxFreqValueStr);
                                }
                            } else {
                                // site RMC is not installed,
                                // system gain = 13 dB - cabinet RMC attenuation
                                systemGainValue = 13 - cabinetRMCAttenuationValue;
                            }

                            // The gain field is written only when the value changes.
                            if (systemGainValue != systemGainCurrentValue) {
                            CSSUtilities.setFieldCurrentValue(systemGain, String.valueOf(systemGainValue));
                            }
                        }
                    }
                }
			}

		} catch (Exception e) {
			// Any failure is logged and the standard result is still returned, so a missing field
			// or bad number never reaches the caller.
			Audit.audit(1001, FILE,
					"Error in computing dependency for field "
							+ fieldValueList.get(0) + ", exception: "
							+ e.toString());
		}

		Object[] rtnValues = { Boolean.FALSE, "N/A", new Integer(0) };
		Audit.audit(1010, FILE, "Exit compute()");
		return rtnValues;
	}

}
