package css.metadata.isr.validation;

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

/** An instance of this class is used to keep the RMC attenuation fields in sync
  * with their hidden counterparts and to recompute the system gain.
  */
public class IsrRMCAttenuationValidation implements ComputationIfc,CssConstants,Constants {

    private static final String FILE = "IsrRMCAttenuationValidation";
    /**
     * Every construction writes the same two entries into the shared static map, so repeated
     * instances leave it unchanged.
     */
    public IsrRMCAttenuationValidation() {
        dependentFields.put("site_rmc_attenuation","brSiteRMCAttenuation");
        dependentFields.put("cabinet_rmc_attenuation","brCabinetRMCAttenuation");
    }
    /**
     * Maps each visible attenuation field to its hidden stored counterpart.
     */
    private final static HashMap dependentFields = new HashMap(2,1.0F);

    public Object[] compute(Vector fieldValueList,Object givenWindow) {

        Audit.audit(1009,FILE,
	     "Enter compute(): fieldValueList = " + fieldValueList + 
	     ", givenWindow = " + givenWindow);

        try {
            String attenuationName = null;
	    String attenuationValue = null;
	    int attenuationValueInt = Integer.parseInt(IsrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
	    String hiddenAttenuationName = null;

            // The index advances twice per pass, once in the body and once in the loop header,
            // stepping over name/value pairs; only the first mapped name is used.
            for(int x=0;x<fieldValueList.size();x++) {
	        attenuationName=(String)fieldValueList.elementAt(x++);

                if(x >= fieldValueList.size()) {
                    break;// no value available
		}

		hiddenAttenuationName = (String)dependentFields.get(attenuationName);
		if(hiddenAttenuationName != null) {
		    attenuationValue = (String)fieldValueList.elementAt(x);
		    break;
		}
            }

            // If no attenuation field appears in the list, nothing is changed.
            if(hiddenAttenuationName != null) {
	        XField attenuationField = CSSUtilities.getField(IsrConstants.ISR_CONFIG_WINDOW,attenuationName);
		XField hiddenAttenuationField = CSSUtilities.getField(IsrConstants.ISR_CONFIG_WINDOW,hiddenAttenuationName);
		String hiddenAttenuationValue = hiddenAttenuationField.get_current_value();

		// A field in state 0 showing "Not Applicable" stores the sentinel 32 in the hidden field
		// and skips the gain recomputation.
		if(attenuationField.get_field_state() == 0 &&
		   attenuationValue.equals(IsrConstants.RMC_NOT_APPLICABLE_STRING)) {
		    // handle this case for expandable site subsystem.
		    // do nothing for when RMC is not installed.
		    // set hidden attenuation field to RMC_ATTENUATION_NOT_APPLICABLE_VALUE
		    CSSUtilities.setFieldCurrentValue(hiddenAttenuationField, IsrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
		} else {
		    // try to parse attenuation value
		    try {
			attenuationValueInt = Integer.parseInt(attenuationValue);

			// Valid attenuation is 0..31 inclusive; out-of-range or non-numeric input is replaced
			// by the stored hidden value.
			if(attenuationValueInt < 0 || attenuationValueInt > 31) {
			    // throw exception if value is invalid
			    throw new Exception();
			}

			// if valid value, set the hidden attenuation field to field value
			CSSUtilities.setFieldCurrentValue(hiddenAttenuationField, attenuationValue);
		    } catch (Exception e) {
			// if not a valid integer, fall back to the
			// value of hidden attenuation field.
			// if hidden attenuation value is equal to RMC_ATTENUATION_NOT_APPLICABLE_VALUE, then set
			// attenuation field value to RMC_NOT_APPLICABLE_STRING
			if(hiddenAttenuationValue.equals(IsrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE)) {
			    // In this case attenuationValueInt is set back to 32, the sentinel.
			    CSSUtilities.setFieldCurrentValue(attenuationField, IsrConstants.RMC_NOT_APPLICABLE_STRING);
			    attenuationValueInt = Integer.parseInt(IsrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
			} else {
			    // otherwise, set the attenuation field to the hiddenAttenuationValue and set
			    // attenuationValueInt to hiddenAttenuationValue
			    CSSUtilities.setFieldCurrentValue(attenuationField, hiddenAttenuationValue);
			    attenuationValueInt = Integer.parseInt(hiddenAttenuationValue);
			}
		    }

		    XField rmcConfigSetting = CSSUtilities.getField(IsrConstants.ISR_CONFIG_WINDOW,IsrConstants.BR_RMC_CONFIG_FIELD);
		    int rmcConfigSettingValue = Integer.parseInt(rmcConfigSetting.get_current_value());
		    XWindow configWindow = CSSUtilities.getWindow(IsrConstants.ISR_CONFIG_WINDOW);
		    XField rxFreq = CSSUtilities.getField(IsrConstants.ISR_CHANNEL_WINDOW,IsrConstants.ISR_RX_FREQ_FIELD);
		    String rxFreqValueStr = rxFreq.get_current_value();
		    int rxFreqValue = ValidationUtilities.frequencyToInt(rxFreqValueStr);
		    XField systemGain = CSSUtilities.getField(IsrConstants.ISR_CONFIG_WINDOW,IsrConstants.SYSTEM_GAIN_FIELD);
		    int systemGainCurrentValue = Integer.parseInt(systemGain.get_current_value());
		    int systemGainValue = systemGainCurrentValue;

		    // Gain is recomputed only for an expandable site subsystem and not during initial
		    // window population, so loading stored values does not overwrite system gain.
		    if(rmcConfigSettingValue == IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM &&
		       configWindow.get_populating_window() == 0) {
			// if RMC Configuration Setting == Expandable Site Subsytem, and not initially populating window
		        // calculate system gain for both frequency ranges.
			// we need the cabinet rmc attenuation field for both ranges
			int cabinetRMCAttenuationValue;

			// The value just edited is used directly, because the hidden cabinet field may still
			// hold the previous value.
			if(attenuationName.equals(IsrConstants.CABINET_RMC_ATTENUATION_FIELD)) {
			    // attenuationValueInt is the cabinet rmc attenuation value
			    cabinetRMCAttenuationValue = attenuationValueInt;
			} else {
			    // get the cabinet rmc attenuation value
		            XField cabinetRMCAttenuation = CSSUtilities.getField(IsrConstants.ISR_CONFIG_WINDOW,IsrConstants.BR_CABINET_RMC_ATTENUATION_FIELD);
			    cabinetRMCAttenuationValue = Integer.parseInt(cabinetRMCAttenuation.get_current_value());
			}

			XField siteRMCConfigSetting = CSSUtilities.getField(IsrConstants.ISR_CONFIG_WINDOW,IsrConstants.BR_SITE_RMC_CONFIG_FIELD);
			String siteRMCConfigSettingValue = siteRMCConfigSetting.get_current_value();
			if(siteRMCConfigSettingValue.equals(IsrConstants.INSTALLED)) {
			    // site RMC configuration setting is installed
			    // get site_rmc_attenuation value
			    int siteRMCAttenuationValue;

			    if(attenuationName.equals(IsrConstants.SITE_RMC_ATTENUATION_FIELD)) {
				siteRMCAttenuationValue = attenuationValueInt;
			    } else {
				XField siteRMCAttenuation = CSSUtilities.getField(IsrConstants.ISR_CONFIG_WINDOW,IsrConstants.BR_SITE_RMC_ATTENUATION_FIELD);
				siteRMCAttenuationValue = Integer.parseInt(siteRMCAttenuation.get_current_value());
			    }

			    // An Rx frequency of 0 counts as no frequency and uses the 23 dB base. For
			    // example, site 5 and cabinet 3 give 23-5-3 = 15, or 29-5-3 = 21 in UHF.
			    if ((IsrConstants.isFreqIn700RxRange (rxFreqValue))
                 	        || (IsrConstants.isFreqIn800RxRange (rxFreqValue))
                 	        || (IsrConstants.isFreqInVHFRxRange (rxFreqValue))
                 	        || (rxFreqValue == 0)) {
				// if in 700, 800 or VHF freq range, or no frequency
				// system gain = 23 - site rmc attenuation - cabinet rmc attenuation
				systemGainValue = 23 - siteRMCAttenuationValue - cabinetRMCAttenuationValue;
			    } else if (IsrConstants.isFreqInUHFRxRange (rxFreqValue)) {
				// if in uhf freq range
				// system gain = 29 - site rmc attenuation - cabinet rmc attenuation
				systemGainValue = 29 - siteRMCAttenuationValue - cabinetRMCAttenuationValue;
			    } else {
				// error condition
				Audit.audit(1001, FILE,
					"Error in computing dependency for field: " + attenuationName
					+ ", frequency: " + rxFreqValueStr);
			    }
			} else {
			    // system gain = 13 - cabinet rmc attenuation
			    systemGainValue = 13 - cabinetRMCAttenuationValue;
			}
			// The field is written only when the value changes, which avoids an unnecessary
			// update.
			if(systemGainValue != systemGainCurrentValue) {
	                    CSSUtilities.setFieldCurrentValue(systemGain, String.valueOf(systemGainValue));
			}
		    }
		}

	    }
        } catch (Exception e) {
            Audit.audit(1001, FILE,
	             "Error in computing dependency for field " +
		     fieldValueList.get(0) + ", exception: " + e.toString() );
        }

	// the return object
        Object[] rtnValues = new Object[3];
        rtnValues[0] = Boolean.FALSE;
        rtnValues[1] = "N/A";
        rtnValues[2] = new Integer(0);

	Audit.audit(1010,FILE, "Exit compute()");

	return rtnValues;

    }
}
