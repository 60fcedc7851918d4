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
 * This computation class is used to determine the dependencies among fields:
 * brRMCConfigSetting, brSiteRMCConfigSetting, site_rmc_attenuation,
 * brCabinetRMCConfigSetting, cabinet_rmc_attenuation, system_gain,
 * brXcvrElecAtten.
 * 
 * The RMC configuration setting, the site RMC configuration setting and the
 * receive frequency determine what the other fields will display.
 */
public class LssRMCConfigTrigger implements ComputationIfc, CssConstants
{
	private static final String FILE = "LssRMCConfigTrigger";

	/**
	 * Constructor.
	 */
	public LssRMCConfigTrigger()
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
		// Everything below runs only outside window population and swallows its own exceptions, so
		// compute never throws to the caller.
		Audit.audit(1009, FILE, "Enter compute(): fieldValueList = "
				+ fieldValueList + ", givenWindow = " + givenWindow);

		// The result always reports nothing computed (FALSE). Every dependent field is written
		// directly instead of through this return value.
		Object[] rtnValues = new Object[]
		{
		Boolean.FALSE, "N/A", new Integer(0)
		};

		// The lss_configuration window is looked up by name, not taken from givenWindow. A missing
		// window would throw here, outside the try block.
		XWindow configWindow = CSSUtilities.getWindow("lss_configuration");
		// While the window is being populated, the stored values are loaded as they are and no
		// dependency logic runs. Otherwise loading a saved configuration would overwrite its
		// values with these defaults.
		if (configWindow.get_populating_window() == 1)
		{
			Audit.audit(1010, FILE, "Exit compute()");
			return rtnValues;
		}

		try
		{
			String fieldName = null;
			String rxFreqValueStr = null;
			int rxFreqValue = 0;
			String rmcConfigValueStr = null;
			int rmcConfigValue = 0;
			String siteRMCConfigValueStr = null;

			// The list alternates name, value. The extra x++ here plus the loop's own x++ steps
			// two entries per pass, so x points at the value inside the body.
			for (int x = 0; x < fieldValueList.size(); x++)
			{
				fieldName = (String) fieldValueList.elementAt(x++);

				// A trailing name with no value after it ends the scan instead of reading past the
				// end.
				if (x >= fieldValueList.size()) break;

				if (fieldName.equalsIgnoreCase("lss_channel_rx_freq"))
				{
					rxFreqValueStr = (String) fieldValueList.elementAt(x);
					// An rx frequency of 0, either absent or converted to 0, is treated as in
					// range below and gets the 700/800/VHF values.
					rxFreqValue = ValidationUtilities.frequencyToInt(rxFreqValueStr);
				}
				else if (fieldName.equalsIgnoreCase("brSiteRMCConfigSetting"))
				{
					siteRMCConfigValueStr = (String) fieldValueList.elementAt(x);
				}
				else if (fieldName.equalsIgnoreCase("brRMCConfigSetting"))
				{
					rmcConfigValueStr = (String) fieldValueList.elementAt(x);
				}
			}

			XField rmcConfig = CSSUtilities.getField("lss_configuration",
					"brRMCConfigSetting");

			XField siteRMCConfig = CSSUtilities.getField("lss_configuration",
					"brSiteRMCConfigSetting");

			XField siteRMCAttenuation = CSSUtilities.getField("lss_configuration",
					"site_rmc_attenuation");

			XField cabinetRMCConfig = CSSUtilities.getField("lss_configuration",
					"brCabinetRMCConfigSetting");

			XField cabinetRMCAttenuation = CSSUtilities.getField("lss_configuration",
					"cabinet_rmc_attenuation");

			XField rmcGain = CSSUtilities.getField("lss_configuration",
					"system_gain");

			XField xcvrElecAtten = CSSUtilities.getField("lss_configuration",
					"brXcvrElecAtten");

			// RMC Configuration Setting was changed
			if (rmcConfigValueStr != null)
			{
				// When the RMC setting changes, the site setting comes from the field. Settings 3
				// and 5 force it and read it again, so the branch chosen follows the value shown.
				siteRMCConfigValueStr = siteRMCConfig.get_current_value();
				// A non-numeric setting throws here. The catch below logs it and leaves every
				// field unchanged.
				rmcConfigValue = Integer.parseInt(rmcConfigValueStr);

				// RMC Configuration Setting is configured for Cabinet
				if (rmcConfigValue == LssConstants.RMC_BASE_RADIO_STANDALONE)
				{
					// Disable combo box and set site_rmc_config = 2
					setFieldCurrentValue(siteRMCConfig, "2");
					// Setting the value before disabling: only the order differs from the cabinet
					// fields below, and both leave the field fixed at 2.
					CSSUtilities.disableField(siteRMCConfig);

					// Disable text field and set site_rmc_atten = N/A
					CSSUtilities.disableField(siteRMCAttenuation);
					setFieldCurrentValue(siteRMCAttenuation, "Not Applicable");

					// Disable combo box and set cabinet_rmc_config = 2
					CSSUtilities.disableField(cabinetRMCConfig);
					setFieldCurrentValue(cabinetRMCConfig, "2");

					// Disable text field and set cabinet_rmc_atten = N/A
					CSSUtilities.disableField(cabinetRMCAttenuation);
					setFieldCurrentValue(cabinetRMCAttenuation, "Not Applicable");

					// Under setting 1 the gain is 0 and, unlike the other settings, stays
					// editable.
					setFieldCurrentValue(rmcGain, new Integer(0)
							.toString());
					CSSUtilities.enableField(rmcGain);

					// Check the rx frequency in order to set xcvr_elec_atten
					if (LssConstants.isFreqIn700RxRange(rxFreqValue)
							|| LssConstants.isFreqIn800RxRange(rxFreqValue)
							|| LssConstants.isFreqInVHFRxRange(rxFreqValue)
							|| LssConstants.isFreqInUHFRxRange(rxFreqValue)
							|| rxFreqValue == 0)
					{
						// xcvr_elec_atten is set to 2
						CSSUtilities
								.setFieldValue(xcvrElecAtten, "2");
					}
					else
					{
						// A frequency outside every known band leaves brXcvrElecAtten as it was
						// and only logs.
						Audit.audit(1001, FILE,
								"Error in computing dependency for fields: "
										+ fieldValueList.get(0) + ", "
										+ "lss_channel_rx_freq" + ", frequency: "
										+ rxFreqValueStr);
					}
				}
				// RMC Configuration Setting is configured for Site & Cabinet
				else if (rmcConfigValue == LssConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)
				{
					// The site setting is forced to 1, and the branch below follows it.
					setFieldCurrentValue(siteRMCConfig, "1");
					siteRMCConfigValueStr = siteRMCConfig.get_current_value();
					CSSUtilities.enableField(siteRMCConfig);

					// Site RMC Configuration = 1
					if (siteRMCConfigValueStr.equals("1"))
					{
						// For 700, 800, and VHF
						if (LssConstants.isFreqIn700RxRange(rxFreqValue)
								|| LssConstants.isFreqIn800RxRange(rxFreqValue)
								|| LssConstants.isFreqInVHFRxRange(rxFreqValue)
								|| rxFreqValue == 0)
						{
							// Site RMC Attenuation = 1
							setFieldCurrentValue(siteRMCAttenuation, "1");

							// Cabinet RMC Attenuation = 10
							setFieldCurrentValue(cabinetRMCAttenuation, "10");

							// RMC Gain = 23 - 1 - 10
							int rmcGainValue = 23
									- Integer.parseInt(siteRMCAttenuation.get_current_value())
									- Integer.parseInt(cabinetRMCAttenuation.get_current_value());

							// Worked number: 23 - 1 - 10 = 12. The attenuations are read back from
							// the fields, so this depends on setFieldCurrentValue having stored
							// them.
							setFieldCurrentValue(rmcGain, new Integer(rmcGainValue)
									.toString());
						}
						// For UHF
						else if (LssConstants.isFreqInUHFRxRange(rxFreqValue))
						{
							// Site RMC Attenuation = 4
							setFieldCurrentValue(siteRMCAttenuation, "4");

							// Cabinet RMC Attenuation = 15
							setFieldCurrentValue(cabinetRMCAttenuation, "15");

							// RMC Gain = 29 - 4 - 15
							int rmcGainValue = 29
									- Integer.parseInt(siteRMCAttenuation.get_current_value())
									- Integer.parseInt(cabinetRMCAttenuation.get_current_value());

							// Worked number: 29 - 4 - 15 = 10.
							setFieldCurrentValue(rmcGain, new Integer(rmcGainValue)
									.toString());
						}
						else
						{
							Audit.audit(1001, FILE,
									"Error in computing dependency for fields: "
											+ fieldValueList.get(0)
											+ ", " + "lss_channel_rx_freq"
											+ ", frequency: " + rxFreqValueStr);
						}
						// The site attenuation is editable only when the site setting is 1.
						CSSUtilities.enableField(siteRMCAttenuation);
					}
					// Site RMC Configuration = 2
					else if (siteRMCConfigValueStr.equals("2"))
					{
						// For 700, 800, and VHF
						if (LssConstants.isFreqIn700RxRange(rxFreqValue)
								|| LssConstants.isFreqIn800RxRange(rxFreqValue)
								|| LssConstants.isFreqInVHFRxRange(rxFreqValue)
								|| rxFreqValue == 0)
						{
							// Cabinet RMC Attenuation = 0
							setFieldCurrentValue(cabinetRMCAttenuation, "0");
						}
						// For UHF
						else if (LssConstants.isFreqInUHFRxRange(rxFreqValue))
						{
							// Cabinet RMC Attenuation = 1
							setFieldCurrentValue(cabinetRMCAttenuation, "1");
						}
						else
						{
							Audit.audit(1001, FILE,
									"Error in computing dependency for fields: "
											+ fieldValueList.get(0)
											+ ", " + "lss_channel_rx_freq"
											+ ", frequency: " + rxFreqValueStr);
						}
						// Disabled and shown as "Not Applicable" because with site setting 2 only
						// the cabinet attenuation counts.
						CSSUtilities.disableField(siteRMCAttenuation);

						// Site RMC Attenuation = N/A
						setFieldCurrentValue(siteRMCAttenuation, "Not Applicable");

						// RMC Gain = 13 - Cabinet RMC Attenuation
						int rmcGainValue = 13
								- Integer.parseInt(cabinetRMCAttenuation.get_current_value());

						// Worked number: 13 - 0 = 13 for 700/800/VHF, 13 - 1 = 12 for UHF. If the
						// cabinet field holds "Not Applicable" after an out-of-band frequency,
						// parseInt throws and the catch logs it.
						setFieldCurrentValue(rmcGain, String.valueOf(rmcGainValue));
					}

					// Setting 3 always fixes the cabinet setting at 1 and leaves its attenuation
					// editable, whatever the site setting.
					CSSUtilities.disableField(cabinetRMCConfig);
					setFieldCurrentValue(cabinetRMCConfig, "1");
					CSSUtilities.enableField(cabinetRMCAttenuation);

					// The gain is derived from the attenuations under setting 3, so the user
					// cannot edit it.
					CSSUtilities.disableField(rmcGain);
					if (LssConstants.isFreqIn700RxRange(rxFreqValue)
							|| LssConstants.isFreqIn800RxRange(rxFreqValue)
							|| LssConstants.isFreqInVHFRxRange(rxFreqValue)
							|| LssConstants.isFreqInUHFRxRange(rxFreqValue)
							|| rxFreqValue == 0)
					{
						// xcvr_elec_atten is set to 7
						CSSUtilities
								.setFieldValue(xcvrElecAtten, "7");
					}
					else
					{
						Audit.audit(1001, FILE,
								"Error in computing dependency for fields: "
										+ fieldValueList.get(0) + ", "
										+ "lss_channel_rx_freq"
										+ ", frequency: " + rxFreqValueStr);
					}
				}
				// RMC Configuration Setting = 4
				else if (rmcConfigValue == LssConstants.RMC_EMULATES_STR_3000)
				{
					// Disable combo box and set site_rmc_config = 1
					setFieldCurrentValue(siteRMCConfig, "1");
					CSSUtilities.disableField(siteRMCConfig);

					// Disable field and set site_rmc_atten = N/A
					CSSUtilities.disableField(siteRMCAttenuation);
					setFieldCurrentValue(siteRMCAttenuation, "Not Applicable");

					// Disable field and set cabinet_rmc_config = 1
					CSSUtilities.disableField(cabinetRMCConfig);
					setFieldCurrentValue(cabinetRMCConfig, "1");

					// Disable field and set cabinet_rmc_atten = N/A
					CSSUtilities.disableField(cabinetRMCAttenuation);
					setFieldCurrentValue(cabinetRMCAttenuation, "Not Applicable");

					// Check the rx frequency in order to set rmcGain & xcvr_elec_atten
					// For 700, 800, VHF, and default
					if (LssConstants.isFreqIn700RxRange(rxFreqValue)
							|| LssConstants.isFreqIn800RxRange(rxFreqValue)
							|| LssConstants.isFreqInVHFRxRange(rxFreqValue)
							|| rxFreqValue == 0)
					{
						// RMC Gain = 10
						setFieldCurrentValue(rmcGain, "10");
						// brXcvrElecAtten is written with setFieldValue, not the guarded helper,
						// so it is written even when unchanged.
						CSSUtilities
								.setFieldValue(xcvrElecAtten, "5");
					}
					// For UHF
					else if (LssConstants.isFreqInUHFRxRange(rxFreqValue))
					{
						// RMC Gain = 0
						setFieldCurrentValue(rmcGain, new Integer(0)
								.toString());
						CSSUtilities
								.setFieldValue(xcvrElecAtten, "2");
					}
					else
					{
						Audit.audit(1001, FILE,
								"Error in computing dependency for fields: "
										+ fieldValueList.get(0) + ", "
										+ "lss_channel_rx_freq"
										+ ", frequency: " + rxFreqValueStr);
					}
					// Under setting 4 every field is fixed. Only the frequency band picks the gain
					// (10 or 0) and brXcvrElecAtten (5 or 2).
					CSSUtilities.disableField(rmcGain);
				}
				// RMC Configuration Setting is configured for Site
				else if (rmcConfigValue == LssConstants.RMC_EMULATES_QUANTAR)
				{
					// Set site RMC Config = 2 and enable field
					setFieldCurrentValue(siteRMCConfig, "2");
					siteRMCConfigValueStr = siteRMCConfig.get_current_value();
					// Under setting 5 the site setting stays editable, and its later changes are
					// handled by the site branch further down.
					CSSUtilities.enableField(siteRMCConfig);

					// Disable field and set site_rmc_atten = N/A
					CSSUtilities.disableField(siteRMCAttenuation);
					setFieldCurrentValue(siteRMCAttenuation, "Not Applicable");

					// Disable combo box and set cabinet_rmc_config = 2
					CSSUtilities.disableField(cabinetRMCConfig);
					setFieldCurrentValue(cabinetRMCConfig, "2");

					// Disable field and set cabinet_rmc_atten = N/A
					CSSUtilities.disableField(cabinetRMCAttenuation);
					setFieldCurrentValue(cabinetRMCAttenuation, "Not Applicable");

					// This reads the site value after the forced "2" above, so the gain follows
					// the site setting shown.
					if (siteRMCConfigValueStr.equals("1"))
					{
						// For 700, 800, VHF, and default
						if (LssConstants.isFreqIn700RxRange(rxFreqValue)
								|| LssConstants.isFreqIn800RxRange(rxFreqValue)
								|| LssConstants.isFreqInVHFRxRange(rxFreqValue)
								|| rxFreqValue == 0)
						{
							// RMC Gain = 0
							setFieldCurrentValue(rmcGain, "0");
						}
						// For UHF
						else if (LssConstants.isFreqInUHFRxRange(rxFreqValue))
						{
							// RMC Gain = 1
							setFieldCurrentValue(rmcGain, "1");
						}
						else
						{
							Audit.audit(1001, FILE,
									"Error in computing dependency for fields: "
											+ fieldValueList.get(0)
											+ ", " + "lss_channel_rx_freq"
											+ ", frequency: " + rxFreqValueStr);
						}
						// The gain is editable only with site setting 1. With site setting 2 it is
						// fixed at 0.
						CSSUtilities.enableField(rmcGain);
					}
					else if (siteRMCConfigValueStr.equals("2"))
					{
						setFieldCurrentValue(rmcGain, new Integer(0)
								.toString());
						CSSUtilities.disableField(rmcGain);
					}

					if (LssConstants.isFreqIn700RxRange(rxFreqValue)
							|| LssConstants.isFreqIn800RxRange(rxFreqValue)
							|| LssConstants.isFreqInVHFRxRange(rxFreqValue)
							|| LssConstants.isFreqInUHFRxRange(rxFreqValue)
							|| rxFreqValue == 0)
					{
						// xcvr_elec_atten is set to 2
						CSSUtilities
								.setFieldValue(xcvrElecAtten, "2");
					}
					else
					{
						Audit.audit(1001, FILE,
								"Error in computing dependency for fields: "
										+ fieldValueList.get(0) + ", "
										+ "lss_channel_rx_freq"
										+ ", frequency: " + rxFreqValueStr);
					}
				}
			}
			// Site RMC Configuration Setting was changed
			else if (siteRMCConfigValueStr != null)
			{
				// Get primary parameter (RMC Configuration Setting) current value
				rmcConfigValueStr = rmcConfig.get_current_value();
				// Only settings 3 and 5 react to a site change. For settings 1 and 4 the site
				// field is disabled, so no change is expected and nothing happens.
				rmcConfigValue = Integer.parseInt(rmcConfigValueStr);

				// RMC Configuration Setting is configured for Site & Cabinet
				if (rmcConfigValue == LssConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)
				{
					// Site RMC Config == 1
					if (siteRMCConfigValueStr.equals("1"))
					{
						// For 700, 800, VHF, & default
						if (LssConstants.isFreqIn700RxRange(rxFreqValue)
								|| LssConstants.isFreqIn800RxRange(rxFreqValue)
								|| LssConstants.isFreqInVHFRxRange(rxFreqValue)
								|| rxFreqValue == 0)
						{
							// Set Site RMC attenutation = 1, Cabinet RMC attenuation = 10,
							// & RMC Gain = 23 - 1 - 10
							setFieldCurrentValue(siteRMCAttenuation, "1");
							// The cabinet field must hold a number before the gain below re-reads
							// it.
							setFieldCurrentValue(cabinetRMCAttenuation, "10");

							// Worked number: 23 - 1 - 10 = 12, the same as the setting-3 path
							// above, so both entry points give the same result.
							int rmcGainValue = 23
									- Integer.parseInt(siteRMCAttenuation.get_current_value())
									- Integer.parseInt(cabinetRMCAttenuation.get_current_value());

							setFieldCurrentValue(rmcGain, new Integer(rmcGainValue)
									.toString());
						}
						// For UHF
						else if (LssConstants.isFreqInUHFRxRange(rxFreqValue))
						{
							// Set Site RMC attenutation = 4, Cabinet RMC Attenuation = 15,
							// & RMC Gain = 29 - 4 - 15
							setFieldCurrentValue(siteRMCAttenuation, "4");
							setFieldCurrentValue(cabinetRMCAttenuation, "15");

							// Worked number: 29 - 4 - 15 = 10.
							int rmcGainValue = 29
									- Integer.parseInt(siteRMCAttenuation.get_current_value())
									- Integer.parseInt(cabinetRMCAttenuation.get_current_value());

							setFieldCurrentValue(rmcGain, new Integer(rmcGainValue)
									.toString());
						}
						else
						{
							Audit.audit(1001, FILE,
									"Error in computing dependency for fields: "
											+ fieldValueList.get(0)
											+ ", " + "lss_channel_rx_freq"
											+ ", frequency: " + rxFreqValueStr);
						}

						CSSUtilities.enableField(siteRMCAttenuation);
					}
					// Site RMC Config == 2
					else if (siteRMCConfigValueStr.equals("2"))
					{
						// For 700, 800, VHF, & default
						if (LssConstants.isFreqIn700RxRange(rxFreqValue)
								|| LssConstants.isFreqIn800RxRange(rxFreqValue)
								|| LssConstants.isFreqInVHFRxRange(rxFreqValue)
								|| rxFreqValue == 0)
						{
							setFieldCurrentValue(cabinetRMCAttenuation, "0");
						}
						// For UHF
						else if (LssConstants.isFreqInUHFRxRange(rxFreqValue))
						{
							setFieldCurrentValue(cabinetRMCAttenuation, "1");
						}
						else
						{
							Audit.audit(1001, FILE,
									"Error in computing dependency for fields: "
											+ fieldValueList.get(0)
											+ ", " + "lss_channel_rx_freq"
											+ ", frequency: " + rxFreqValueStr);
						}
						// The gain is computed after this step for both bands. A "Not Applicable"
						// cabinet value makes parseInt throw, and the catch logs it.
						CSSUtilities.disableField(siteRMCAttenuation);

						// Site RMC Attenuation = N/A
						setFieldCurrentValue(siteRMCAttenuation, "Not Applicable");

						// RMC Gain = 13 - Cabinet Attenuation
						int rmcGainValue = 13
								- Integer.parseInt(cabinetRMCAttenuation.get_current_value());

						// Worked number: 13 minus cabinet attenuation, giving 13 for 700/800/VHF
						// and 12 for UHF.
						setFieldCurrentValue(rmcGain, String.valueOf(rmcGainValue));
					}
				}
				// RMC Configuration Setting is configured for Site
				else if (rmcConfigValue == LssConstants.RMC_EMULATES_QUANTAR)
				{
					if (siteRMCConfigValueStr.equals("1"))
					{
						// For 700, 800, VHF, and default
						if (LssConstants.isFreqIn700RxRange(rxFreqValue)
								|| LssConstants.isFreqIn800RxRange(rxFreqValue)
								|| LssConstants.isFreqInVHFRxRange(rxFreqValue)
								|| rxFreqValue == 0)
						{
							// RMC Gain = 0
							setFieldCurrentValue(rmcGain, "0");
						}
						// For UHF
						else if (LssConstants.isFreqInUHFRxRange(rxFreqValue))
						{
							// RMC Gain = 1
							setFieldCurrentValue(rmcGain, "1");
						}
						else
						{
							Audit.audit(1001, FILE,
									"Error in computing dependency for fields: "
											+ fieldValueList.get(0)
											+ ", " + "lss_channel_rx_freq"
											+ ", frequency: " + rxFreqValueStr);
						}
						CSSUtilities.enableField(rmcGain);
					}
					else if (siteRMCConfigValueStr.equals("2"))
					{
						setFieldCurrentValue(rmcGain, new Integer(0)
								.toString());
						// With site setting 2, the gain is fixed at 0 and not editable.
						CSSUtilities.disableField(rmcGain);
					}
				}
			}
		}
		catch (Exception e)
		{
			// fieldValueList.get(0) throws on an empty list, and that exception escapes compute.
			Audit.audit(1001, FILE,
					"Error in computing dependency for fields: "
							+ fieldValueList.get(0) + ", "
							+ "lss_channel_rx_freq" + ", exception: "
							+ e.toString());
		}
		Audit.audit(1010, FILE, "Exit compute()");
		return rtnValues;
	}

	/**
	 * Sets the field's current value.
	 * 
	 * @param field
	 *          Field object of interest.
	 * @param value
	 *          New current value for field.
	 */
	private void setFieldCurrentValue(XField field, String value)
	{
		Audit.audit(1009, FILE,
				"Enter setFieldCurrentValue: field = " + field + ", value = " + value);

		// A null current value would throw here.
		String currentValue = field.get_current_value();

		// The write happens only when the value differs, ignoring case. This avoids redundant sets
		// that could fire further triggers.
		if (!currentValue.equalsIgnoreCase(value))
		{
			CSSUtilities.setFieldCurrentValue(field, value);
		}
		Audit.audit(1010, FILE, "Exit setFieldCurrentValue()");
	}
}
