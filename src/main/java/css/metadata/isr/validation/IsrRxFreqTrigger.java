/*
 * Swaps the enum list offered by brRMCConfigSetting between a UHF list and a non-UHF list when the
 * receive frequency crosses between those bands. compute reads brReceiverRxFreq from the
 * name/value pairs and compares the field's current enum list id with the two list ids in
 * IsrConstants. Only when the installed list disagrees with the band does it install the other
 * list and set the field to that list's value.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
 * IsrRxFreqTrigger is a trigger class for changing the behavior
 * of Rx frequency dependent RMC configuration parameters. How
 * this parameter behaves depends on its value.
 */

public class IsrRxFreqTrigger implements ComputationIfc, CssConstants
{
    private static final String FILE = "IsrRxFreqTrigger";

    public Object[] compute(Vector fieldValueList, Object givenWindow)
    {
        Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList + ", givenWindow = " + givenWindow);

        // Nothing is changed when no window is given or while it is being populated; the same
        // fixed array is returned either way.
        if (givenWindow != null && ((XWindow)givenWindow).get_populating_window() != 1)
        {
            XField brRMCConfigSettingField = null;
            String currentEnumId = null;
            int rxFreq = 0;
            String fieldName = null;
            String fieldValue = null;

            try
            {
                // Same paired scan as the other triggers. Without a brReceiverRxFreq pair, rxFreq
                // stays 0, which is grouped with the non-UHF bands.
                for (int x = 0; x < fieldValueList.size(); x++)
                {
                    fieldName = (String) fieldValueList.elementAt(x++);
                    if (x >= fieldValueList.size())
                        break;

                    if (fieldName.equalsIgnoreCase("brReceiverRxFreq"))
                    {
                        fieldValue = (String) fieldValueList.elementAt(x);
                        rxFreq = ValidationUtilities.frequencyToInt(fieldValue);
                    }
                }

                brRMCConfigSettingField = CSSUtilities.getField("isr_configuration", "brRMCConfigSetting");

                // The list id is turned into a string and compared, ignoring case, with the ids
                // from IsrConstants.
                currentEnumId = String.valueOf(brRMCConfigSettingField.get_enum_list_id());
                // A switch happens only on a mismatch, so repeated calls within one band keep the
                // current selection. A frequency in none of the tested bands changes nothing.
                if (IsrConstants.isFreqInUHFRxRange(rxFreq) && currentEnumId.equalsIgnoreCase(IsrConstants.RMC_CONFIG_ENUM_ID_NON_UHF))
                {
                    CSSUtilities.setEnumList(brRMCConfigSettingField, IsrConstants.RMC_CONFIG_ENUM_ID_UHF, IsrConstants.RMC_CONFIG_ENUM_VALUE_UHF);
                    CSSUtilities.setFieldCurrentValue(brRMCConfigSettingField, IsrConstants.RMC_CONFIG_ENUM_VALUE_UHF);
                }
                else if ((IsrConstants.isFreqIn700RxRange(rxFreq) || IsrConstants.isFreqIn800RxRange(rxFreq) || IsrConstants.isFreqInVHFRxRange(rxFreq) || rxFreq == 0) && currentEnumId.equalsIgnoreCase(IsrConstants.RMC_CONFIG_ENUM_ID_UHF))
                 {
                     CSSUtilities.setEnumList(brRMCConfigSettingField, IsrConstants.RMC_CONFIG_ENUM_ID_NON_UHF, IsrConstants.RMC_CONFIG_ENUM_VALUE_NON_UHF);
                     CSSUtilities.setFieldCurrentValue(brRMCConfigSettingField, IsrConstants.RMC_CONFIG_ENUM_VALUE_NON_UHF);
                 }
            }

            catch (Exception e)
            {
                Audit.audit(1001, FILE, "Error in computing dependency for field: brReceiverRxFreq, exception: " + e.toString());
            }
        }

        // This array is built after the work and never depends on it.
        Object [] rtnValues =
            { Boolean.FALSE, "0", new Integer(0) };

        Audit.audit(1010, FILE, "Exit compute()");
        return rtnValues;
    }
}
