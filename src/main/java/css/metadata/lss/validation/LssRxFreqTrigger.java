package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
 * Trigger to switch the brRMCConfigSetting enumeration list between the UHF
 * and non-UHF lists.
 */
public class LssRxFreqTrigger implements ComputationIfc, CssConstants
{
	private static final String FILE = "LssRxFreqTrigger";

	/**
	 * Constructor.
	 */
	public LssRxFreqTrigger()
	{}

	/**
	 * Dynamic field value computation method.
	 * 
	 * @param fieldValueList
	 *          Vector of alternating field names and field values.
	 * @param givenWindow
	 *          Window that field of interest resides.
	 * 
	 * @return Object[] of computed results. The first element of array should
	 *         indicate whether field values were computed and if enumeration
	 *         lists were modified. The second element is the new field value that
	 *         should be set.
	 */
	public Object[] compute(Vector fieldValueList, Object givenWindow)
	{
		Audit.audit(1009, FILE, "Enter compute(): fieldValueList = "
				+ fieldValueList + ", givenWindow = " + givenWindow);

		// With a null window nothing is checked, and the default result is still returned.
		if (givenWindow != null)
		{
			XWindow window = (XWindow) givenWindow;

			// Skipped while the window is being populated, so the loaded enum list and value are
			// kept.
			if (window.get_populating_window() != 1)
			{
				try
				{
					int rxFreq = 0;
					String fieldName = null;
					String fieldValue = null;

					for (int x = 0; x < fieldValueList.size(); x++)
					{
						fieldName = (String) fieldValueList.elementAt(x++);

						if (x >= fieldValueList.size()) break;

						if (fieldName.equalsIgnoreCase("lss_channel_rx_freq"))
						{
							fieldValue = (String) fieldValueList.elementAt(x);
							rxFreq = ValidationUtilities.frequencyToInt(fieldValue);
						}
					}

					XField brRMCConfigSettingField = CSSUtilities.getField(
							"lss_configuration", "brRMCConfigSetting");
					// The current list id decides whether a switch is needed: "0" is the non-UHF
					// list and "1" the UHF list.
					String currentEnumId = String.valueOf(brRMCConfigSettingField
							.get_enum_list_id());

					// Check if need to change rmcConfigSetting enumeration list
					if (LssConstants.isFreqInUHFRxRange(rxFreq)
							&& currentEnumId.equalsIgnoreCase(LssConstants.RMC_CONFIG_ENUM_ID_NON_UHF))
					{
						// The list switches only when the band class changes, so the value is
						// reset only on a real crossing between UHF and non-UHF. Switching to the
						// UHF list also resets the value to that list's default.
						CSSUtilities.setEnumList(brRMCConfigSettingField, LssConstants.RMC_CONFIG_ENUM_ID_UHF,
								LssConstants.RMC_CONFIG_ENUM_VALUE_UHF);

						// Also set field value
						CSSUtilities.setFieldCurrentValue(brRMCConfigSettingField,
								LssConstants.RMC_CONFIG_ENUM_VALUE_UHF);
					}
					else if ((LssConstants.isFreqIn700RxRange(rxFreq)
							|| LssConstants.isFreqIn800RxRange(rxFreq)
							|| LssConstants.isFreqInVHFRxRange(rxFreq) || rxFreq == 0)
							&& currentEnumId.equalsIgnoreCase(LssConstants.RMC_CONFIG_ENUM_ID_UHF))
					{
						// A frequency of 0 counts as non-UHF. An out-of-band frequency leaves the
						// list as it is.
						CSSUtilities.setEnumList(brRMCConfigSettingField, LssConstants.RMC_CONFIG_ENUM_ID_NON_UHF,
								LssConstants.RMC_CONFIG_ENUM_VALUE_NON_UHF);

						// Also set field value
						CSSUtilities.setFieldCurrentValue(brRMCConfigSettingField,
								LssConstants.RMC_CONFIG_ENUM_VALUE_NON_UHF);
					}
				}
				catch (Exception e)
				{
					Audit.audit(1001, FILE,
							"Error in computing dependency for field: "
									+ "lss_channel_rx_freq" + ", exception: "
									+ e.toString());
				}
			}
		}

		// The result always reports nothing computed, and its value element is "0". The real
		// effect is the direct field writes above.
		Object[] rtnValues = new Object[]
		{
		Boolean.FALSE, "0", new Integer(0)
		};

		Audit.audit(1010, FILE, "Exit compute()");
		return rtnValues;
	}
}
