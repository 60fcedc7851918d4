package css.metadata.hpdbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.HashMap;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Keeps each visible RMC attenuation field in step with its hidden counterpart and recomputes the
 * system gain from them.
 */
public class HpdBrRMCAttenuationValidation implements ComputationIfc, CssConstants, Constants {

    private static final String FILE = "HpdBrRMCAttenuationValidation";

    /**
     * Initialize the hash map of dependent variables...
     */
    public HpdBrRMCAttenuationValidation() {
        // The constructor refills a static map, which is harmless because every instance writes
        // the same two keys.
        dependentFields.put(HpdBrConstants.SITE_RMC_ATTENUATION_FIELD, HpdBrConstants.BR_SITE_RMC_ATTENUATION_FIELD);
        dependentFields.put(HpdBrConstants.CABINET_RMC_ATTENUATION_FIELD, HpdBrConstants.BR_CABINET_RMC_ATTENUATION_FIELD);
    }

    /**
     * Dependent variable.
     */
    private static final HashMap dependentFields = new HashMap(2, 1);

    /**
     * This method is invoked whenever the field value is changed by the user
     * and depending on the field name gets associated rules and is executed.
     * @param  fieldValueList the field name and value that is being modified
     * @param  givenWindow the window object in which
     *         this particular field's window is being modified
     * @return Object an Object array. First is a flag,
     *         marking whether field has become visible or not. If the value is Boolean.TRUE
     *         then the field is being need to be made visible or else field is made
     *         invisible. The second object is the label that needs to be set, when field
     *         is made visible. If this value is provided as "N/A" then no label is
     *         modified for the field as part of this process.
     */
    public Object[] compute(Vector fieldValueList, Object givenWindow) {

        // The returned array is the same fixed result on every path, including errors.
        Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList + ", givenWindow = " + givenWindow);

        try {

            String attenuationName = null;
            String attenuationValue = null;
            int attenuationValueInt = Integer.parseInt(HpdBrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
            String hiddenAttenuationName = null;

            // Retrieve attenuation value...
            for (int x=0; x < fieldValueList.size(); x++) {
                // Entries come as name/value pairs; x is advanced once here and once by the loop
                // header, so only names are looked up and the value is read at the index after the
                // name.
                attenuationName = (String)fieldValueList.elementAt(x++);
                if (x >= fieldValueList.size()) {
                    // A trailing name with no value after it is ignored.
                    break;
                }

                hiddenAttenuationName = (String)dependentFields.get(attenuationName);
                if (hiddenAttenuationName != null) {
                    // Only the first name that maps to a hidden field is processed; any later
                    // pairs are skipped.
                    attenuationValue = (String)fieldValueList.elementAt(x);
                    break;
                }
            }

            // This method should act only for the specified fields...
            if (hiddenAttenuationName != null) {

                XField attenuationField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, attenuationName);
                XField hiddenAttenuationField = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, hiddenAttenuationName);
                String hiddenAttenuationValue = hiddenAttenuationField.get_current_value();

                // If attenuation value is specified as "Not Applicable", then set the
                // hidden attenuation value as "32"...
                if ( (attenuationField.get_field_state() == 0) &&
                        (attenuationValue.equals(HpdBrConstants.RMC_NOT_APPLICABLE_STRING))) {

                    // "Not Applicable" is accepted only when the field state is 0; otherwise the
                    // text fails to parse and the previous value is restored.
                    CSSUtilities.setFieldCurrentValue(hiddenAttenuationField, HpdBrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
                }
                // Otherwise, set the hidden attenuation value to whatever the user typed,
                // but only if it is between 0 and 31, inclusive.
                // Also, set the system gain value appropriately...
                else {

                    // Get the value passed by the user precise value...
                    try {
                        // Try to parse the passed value...
                        attenuationValueInt = Integer.parseInt(attenuationValue);

                        // If not valid range, throw an exception...
                        if ( (attenuationValueInt < 0) || (attenuationValueInt > 31) ) {
                            // Any value outside 0 to 31, or text that is not a number, falls into
                            // the revert branch below.
                            throw new Exception();
                        }

                        // Update the hidden attenuation field...
                        CSSUtilities.setFieldCurrentValue(hiddenAttenuationField, attenuationValue);
                    }
                    // If some parsing error or invalid value type specified,
                    // then change back the field value to the previous one..
                    catch (Exception e) {
                        // If the hidden attenuation value is "32", then the original field
                        // value must have been "Not Applicable". Therefore, change the field value
                        // accordingly...
                        if (hiddenAttenuationValue.equals(HpdBrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE)) {
                            // The hidden field is not changed here, and the attenuation value is
                            // set back to "32" for the gain.
                            CSSUtilities.setFieldCurrentValue(attenuationField, HpdBrConstants.RMC_NOT_APPLICABLE_STRING);
                            attenuationValueInt = Integer.parseInt(HpdBrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
                        }
                        // Otherwise, revert back to the hidden attenuation value...
                        else {
                            // The visible field is reset to the last accepted value, and that
                            // value is used for the gain calculation.
                            CSSUtilities.setFieldCurrentValue(attenuationField, hiddenAttenuationValue);
                            attenuationValueInt = Integer.parseInt(hiddenAttenuationValue);
                        }
                    }

                    // Now, get the RMC config and system gain fields...
                    XField rmcConfigSetting = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.BR_RMC_CONFIG_FIELD);
                    // The gain is not recomputed while the window is being populated, so loaded
                    // values stay as they are.
                    XWindow configWindow = CSSUtilities.getWindow(HpdBrConstants.HPDBR_CONFIG_WINDOW);

                    // Get RMC configuration field value...
                    int rmcConfigSettingValue = Integer.parseInt(rmcConfigSetting.get_current_value());

                    // Compute system gain if not populating...
                    if (configWindow.get_populating_window() == 0) {

                        // Configurations other than 2 and 3 give a gain of 0.
                        int systemGainValue = 0;
                        if (rmcConfigSettingValue == HpdBrConstants.RMC_SITE_SUBSYSTEM) {
                            // Example: an attenuation of 4 gives a gain of 7.
                            systemGainValue = 11 - attenuationValueInt;
                        }
                        else if (rmcConfigSettingValue == HpdBrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM) {

                            // If user is changing cabinet attenuation value...
                            int cabinetRMCAttenuationValue;
                            if (attenuationName.equals(HpdBrConstants.CABINET_RMC_ATTENUATION_FIELD)) {
                                cabinetRMCAttenuationValue = attenuationValueInt;
                            }
                            // Otherwise, grab the current cabinet attenuation value...
                            else {
                                XField cabinetRMCAttenuation = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.BR_CABINET_RMC_ATTENUATION_FIELD);
                                // The stored hidden value is used here, which may be 32 and push
                                // the gain below zero.
                                cabinetRMCAttenuationValue = Integer.parseInt(cabinetRMCAttenuation.get_current_value());
                            }

                            XField siteRMCConfigSetting = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.BR_SITE_RMC_CONFIG_FIELD);
                            String siteRMCConfigSettingValue = siteRMCConfigSetting.get_current_value();
                            if (siteRMCConfigSettingValue.equals(HpdBrConstants.INSTALLED)) {

                                int siteRMCAttenuationValue;
                                if (attenuationName.equals(HpdBrConstants.SITE_RMC_ATTENUATION_FIELD)) {
                                    siteRMCAttenuationValue = attenuationValueInt;
                                }
                                else {
                                    XField siteRMCAttenuation = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.BR_SITE_RMC_ATTENUATION_FIELD);
                                    // This reads the hidden site field, as the cabinet value is.
                                    siteRMCAttenuationValue = Integer.parseInt(siteRMCAttenuation.get_current_value());
                                }

                                // Example: a site attenuation of 3 and a cabinet attenuation of 5
                                // give a gain of 15.
                                systemGainValue = 23 - siteRMCAttenuationValue - cabinetRMCAttenuationValue;
                            }
                            else {
                                // Example: a cabinet attenuation of 5 gives a gain of 8.
                                systemGainValue = 13 - cabinetRMCAttenuationValue;
                            }
                        }

                        // Now, if system gain has changed, then update the system gain field...
                        XField systemGain = CSSUtilities.getField(HpdBrConstants.HPDBR_CONFIG_WINDOW, HpdBrConstants.SYSTEM_GAIN_FIELD);
                        int systemGainCurrentValue = Integer.parseInt(systemGain.get_current_value());
                        if (systemGainValue != systemGainCurrentValue) {
                            // The field is written only when the value differs, so no change is
                            // triggered when the gain stays the same.
                            CSSUtilities.setFieldCurrentValue(systemGain, String.valueOf(systemGainValue));
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // Throws if the list is empty, because get(0) is evaluated inside the catch block.
            Audit.audit(1001, FILE, "Error in computing dependency for field " + fieldValueList.get(0) + ", exception: " + e.toString());
        }

        Object[] rtnValues = {Boolean.FALSE, "N/A", new Integer(0)};

        Audit.audit(1010, FILE, "Exit compute()");
        return (rtnValues);
    }
}
