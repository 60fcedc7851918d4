/*
 * Recomputes the RMC-related fields of the isr_configuration window when the RMC configuration,
 * site RMC configuration or receive frequency arrives in the incoming name/value pairs. compute
 * reads those pairs and looks up seven fields of that window by name. If an RMC configuration
 * value arrived, it applies a whole preset for that mode. If only a site value arrived, it
 * re-derives attenuation and gain under the mode already shown in the window. Each band test puts
 * 700, 800, VHF and a zero frequency on one side and UHF on the other; any other band only writes
 * an audit entry and leaves that value alone.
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
 * IsrRMCConfigTrigger is a trigger class for changing the behavior
 * of dependent RMC configuration parameters. How these dependent parameters
 * behave depends on the Rx frequency, as well as, data in other fields.
 */

public class IsrRMCConfigTrigger implements ComputationIfc, CssConstants
{
    /**
     * Tag passed with every audit entry from this class.
     */
    private static final String FILE = "IsrRMCConfigTrigger";

    /**
     * fieldValueList holds alternating field names and values; givenWindow is only logged, since
     * the window is looked up by name. Both return statements hand back the same unmodified array,
     * so the real work is the side effects on the window's fields.
     */
    public Object[] compute(Vector fieldValueList, Object givenWindow)
    {
        String fieldName = null;
        String rxFreqValueStr = null;
        String siteRMCConfigValueStr = null;
        String rmcConfigValueStr = null;
        int rxFreqValue = 0;
        int rmcConfigValue = 0;
        XField rmcConfig = null;
        XField siteRMCConfig = null;
        XField siteRMCAttenuation = null;
        XField cabinetRMCConfig = null;
        XField cabinetRMCAttenuation = null;
        XField rmcGain = null;
        XField xcvrElecAtten = null;

        Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList + ", givenWindow = " +
            givenWindow);

        // This array is never modified below, so every caller sees these values whichever path
        // runs.
        Object [] rtnValues =
            { Boolean.FALSE, "N/A", new Integer(0) };

        // The window is fetched by name, not from givenWindow, to test whether it is still being
        // filled.
        XWindow configWindow =
            CSSUtilities.getWindow("isr_configuration");
        // While the window is being populated, compute returns before the scan, so no field is
        // read or written.
        if (configWindow.get_populating_window() == 1)
        {
            Audit.audit(1010, FILE, "Exit compute()");
            return rtnValues;
        }

        try
        {
            // The body moves x from a name to its value, and the loop header then moves it to the
            // next name: for [brReceiverRxFreq, f, brRMCConfigSetting, v], pairs are read at 0/1
            // and 2/3. A trailing name with no value ends the scan, names not listed are skipped,
            // and rxFreqValue stays 0 when no frequency is sent.
            for (int x = 0; x < fieldValueList.size(); x++)
            {
                fieldName = (String) fieldValueList.elementAt(x++);
                if (x >= fieldValueList.size())
                    break;

                // Field names match ignoring case, but the values are taken as given.
                if (fieldName.equalsIgnoreCase("brReceiverRxFreq"))
                {
                    rxFreqValueStr = (String) fieldValueList.elementAt(x);
                    // The int from frequencyToInt drives every band test below; a zero result goes
                    // with the 700/800/VHF group, and also counts as known in the tests that
                    // include UHF.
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

            // These lookups run on every call after the scan, before the branch is chosen from
            // which value arrived.
            rmcConfig = CSSUtilities.getField("isr_configuration",
                                              "brRMCConfigSetting");

            siteRMCConfig = CSSUtilities.getField("isr_configuration",
                                                  "brSiteRMCConfigSetting");

            siteRMCAttenuation = CSSUtilities.getField("isr_configuration",
                                                       "site_rmc_attenuation");

            cabinetRMCConfig = CSSUtilities.getField("isr_configuration",
                                                     "brCabinetRMCConfigSetting");

            cabinetRMCAttenuation = CSSUtilities.getField("isr_configuration",
                                                          "cabinet_rmc_attenuation");

            rmcGain = CSSUtilities.getField("isr_configuration",
                                            "system_gain");

            xcvrElecAtten = CSSUtilities.getField("isr_configuration",
                                                  "brXcvrElecAtten");

            // An RMC configuration value takes priority: when it is in the list, a site value in
            // the same list is ignored and the site field is rewritten from the mode.
            if (rmcConfigValueStr != null)  // new value for rmc_config
            {
                // The site value is read here, and read again where this branch sets it to "1" or
                // "2", so the nested checks follow the value shown.
                siteRMCConfigValueStr = siteRMCConfig.get_current_value();
                // A non-numeric value makes parseInt throw here, before any field is written, so
                // the outer catch only audits it.
                rmcConfigValue = Integer.parseInt(rmcConfigValueStr);

                // Standalone preset: site and cabinet configs are forced to "2", both attenuations
                // are disabled and shown as "Not Applicable", and gain is reset to "0" but stays
                // editable.
                if (rmcConfigValue == IsrConstants.RMC_BASE_RADIO_STANDALONE)
                {
                    setFieldCurrentValue(siteRMCConfig,
                                         "2");

                    CSSUtilities.disableField(siteRMCConfig);
                    CSSUtilities.disableField(siteRMCAttenuation);
                    setFieldCurrentValue(siteRMCAttenuation,
                                         "Not Applicable");

                    CSSUtilities.disableField(cabinetRMCConfig);
                    setFieldCurrentValue(cabinetRMCConfig,
                                         "2");

                    CSSUtilities.disableField(cabinetRMCAttenuation);
                    setFieldCurrentValue(cabinetRMCAttenuation,
                                         "Not Applicable");

                    setFieldCurrentValue(rmcGain,
                                         "0");

                    CSSUtilities.enableField(rmcGain);

                    // Any recognised band, or no frequency, gives an electrical attenuation of
                    // "2"; any other value keeps the old one and is audited.
                    if ((IsrConstants.isFreqIn700RxRange(rxFreqValue)) ||
                        (IsrConstants.isFreqIn800RxRange(rxFreqValue)) ||
                        (IsrConstants.isFreqInVHFRxRange(rxFreqValue)) ||
                        (IsrConstants.isFreqInUHFRxRange(rxFreqValue)) ||
                        (rxFreqValue == 0))
                    {
                        CSSUtilities.setFieldValue(xcvrElecAtten,
                             "2");
                    }

                   else
                   {
                       Audit.audit(1001, FILE,
                             "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " +
                             "brReceiverRxFreq" + ", frequency: " + rxFreqValueStr);
                    }
                }

                else if (rmcConfigValue == IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)
                {
                    // Expandable preset: the site config starts at "1" and stays editable, while
                    // the cabinet config and gain are locked further down.
                    setFieldCurrentValue(siteRMCConfig,
                                         "1");
                    siteRMCConfigValueStr = siteRMCConfig.get_current_value();

                    CSSUtilities.enableField(siteRMCConfig);

                    if (siteRMCConfigValueStr.equals("1"))
                    {
                         if ((IsrConstants.isFreqIn700RxRange(rxFreqValue)) ||
                             (IsrConstants.isFreqIn800RxRange(rxFreqValue)) ||
                             (IsrConstants.isFreqInVHFRxRange(rxFreqValue)) ||
                             (rxFreqValue == 0))
                         {
                             setFieldCurrentValue(siteRMCAttenuation,
                                                  "1");

                             setFieldCurrentValue(cabinetRMCAttenuation,
                                                  "10");

                             // Gain is computed from the values read back from the two fields just
                             // written: 23 - 1 - 10 = 12 for 700/800/VHF or a zero frequency.
                             int rmcGainValue = 23 - Integer.parseInt(siteRMCAttenuation.get_current_value()) -
                                                     Integer.parseInt(cabinetRMCAttenuation.get_current_value());

                             setFieldCurrentValue(rmcGain,
                                                  String.valueOf(rmcGainValue));
                         }

                         else if (IsrConstants.isFreqInUHFRxRange(rxFreqValue))
                         {
                              setFieldCurrentValue(siteRMCAttenuation,
                                                   "4");

                              setFieldCurrentValue(cabinetRMCAttenuation,
                                                   "15");

                              // UHF uses a base of 29: 29 - 4 - 15 = 10.
                              int rmcGainValue = 29 - Integer.parseInt(siteRMCAttenuation.get_current_value()) -
                                                      Integer.parseInt(cabinetRMCAttenuation.get_current_value());

                              setFieldCurrentValue(rmcGain,
                                                   String.valueOf(rmcGainValue));
                         }

                         else
                         {
                             // For an unknown band no attenuation or gain is written, but the site
                             // attenuation is still enabled below.
                             Audit.audit(1001, FILE,
                                  "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " +
                                  "brReceiverRxFreq" + ", frequency: " + rxFreqValueStr);
                         }

                         CSSUtilities.enableField(siteRMCAttenuation);
                    }

                    else if (siteRMCConfigValueStr.equals("2"))
                    {
                         // With site "2", the site attenuation is dropped and gain is 13 minus the
                         // cabinet attenuation: 13 - 0 = 13 for 700/800/VHF or zero, and 13 - 1 =
                         // 12 for UHF.
                         if ((IsrConstants.isFreqIn700RxRange(rxFreqValue)) ||
                             (IsrConstants.isFreqIn800RxRange(rxFreqValue)) ||
                             (IsrConstants.isFreqInVHFRxRange(rxFreqValue)) ||
                             (rxFreqValue == 0))
                         {
                              setFieldCurrentValue(cabinetRMCAttenuation,
                                      "0");
                         }

                         else if (IsrConstants.isFreqInUHFRxRange(rxFreqValue))
                         {
                              setFieldCurrentValue(cabinetRMCAttenuation,
                                      "1");
                         }

                         else
                         {
                              Audit.audit(1001, FILE,
                                  "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " +
                                  "brReceiverRxFreq" + ", frequency: " + rxFreqValueStr);
                         }

                         // The site attenuation is locked and marked "Not Applicable" whatever the
                         // band, before gain is derived.
                         CSSUtilities.disableField(siteRMCAttenuation);
                         setFieldCurrentValue(siteRMCAttenuation,
                                              "Not Applicable");

                         // This parse runs even when the band was unknown. If the cabinet field
                         // still holds "Not Applicable" from an earlier preset, parseInt throws,
                         // and the outer catch skips the rest of this branch, including the
                         // cabinet and electrical attenuation updates below.
                         int rmcGainValue = 13 - Integer.parseInt(cabinetRMCAttenuation.get_current_value());

                         setFieldCurrentValue(rmcGain,
                                              String.valueOf(rmcGainValue));
                    }

                    // Whatever the site setting, this mode fixes the cabinet config at "1", opens
                    // the cabinet attenuation for editing and locks the computed gain.
                    CSSUtilities.disableField(cabinetRMCConfig);
                    setFieldCurrentValue(cabinetRMCConfig,
                                         "1");
                    CSSUtilities.enableField(cabinetRMCAttenuation);

                    CSSUtilities.disableField(rmcGain);

                    // The electrical attenuation is "7" for any recognised band or zero, instead
                    // of the "2" used by the other presets.
                    if ((IsrConstants.isFreqIn700RxRange(rxFreqValue)) ||
                        (IsrConstants.isFreqIn800RxRange(rxFreqValue)) ||
                        (IsrConstants.isFreqInVHFRxRange(rxFreqValue)) ||
                        (IsrConstants.isFreqInUHFRxRange(rxFreqValue)) ||
                        (rxFreqValue == 0))
                    {
                        CSSUtilities.setFieldValue(xcvrElecAtten,
                                                 "7");
                    }

                    else
                    {
                        Audit.audit(1001, FILE,
                              "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " +
                              "brReceiverRxFreq" + ", frequency: " + rxFreqValueStr);
                    }
                }

                else if(rmcConfigValue == IsrConstants.RMC_EMULATES_STR_3000)
                {
                    // RMC_EMULATES_STR_3000 preset: site and cabinet configs are fixed at "1" and
                    // locked, and both attenuations are "Not Applicable". Only gain and electrical
                    // attenuation depend on the band.
                    setFieldCurrentValue(siteRMCConfig,
                                         "1");

                    CSSUtilities.disableField(siteRMCConfig);
                    CSSUtilities.disableField(siteRMCAttenuation);
                    setFieldCurrentValue(siteRMCAttenuation,
                                         "Not Applicable");

                    CSSUtilities.disableField(cabinetRMCConfig);
                    setFieldCurrentValue(cabinetRMCConfig,
                                         "1");

                    CSSUtilities.disableField(cabinetRMCAttenuation);
                    setFieldCurrentValue(cabinetRMCAttenuation,
                                         "Not Applicable");

                    // 700/800/VHF or zero gives gain "10" and electrical attenuation "5"; UHF
                    // gives gain "0" and "2".
                    if ((IsrConstants.isFreqIn700RxRange(rxFreqValue)) ||
                        (IsrConstants.isFreqIn800RxRange(rxFreqValue)) ||
                        (IsrConstants.isFreqInVHFRxRange(rxFreqValue)) ||
                        (rxFreqValue == 0))
                    {
                        setFieldCurrentValue(rmcGain,
                                             "10");

                        CSSUtilities.setFieldValue(xcvrElecAtten,
                            "5");
                    }

                    else if(IsrConstants.isFreqInUHFRxRange(rxFreqValue))
                    {
                        setFieldCurrentValue(rmcGain,
                                             "0");

                        CSSUtilities.setFieldValue(xcvrElecAtten,
                                             "2");
                    }

                    else
                    {
                            Audit.audit(1001, FILE,
                                  "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " +
                                  "brReceiverRxFreq" + ", frequency: " + rxFreqValueStr);
                    }
                    // Gain is locked after either band result, and also when an unknown band wrote
                    // nothing.
                    CSSUtilities.disableField(rmcGain);
                }

                 else if (rmcConfigValue == IsrConstants.RMC_EMULATES_QUANTAR)
                 {
                      // RMC_EMULATES_QUANTAR preset: the site config is set to "2" but left
                      // editable, the cabinet config is "2" and locked, and both attenuations are
                      // "Not Applicable" and locked.
                      setFieldCurrentValue(siteRMCConfig,
                                           "2");
                      siteRMCConfigValueStr = siteRMCConfig.get_current_value();

                      CSSUtilities.enableField(siteRMCConfig);
                      CSSUtilities.disableField(siteRMCAttenuation);
                      setFieldCurrentValue(siteRMCAttenuation,
                                           "Not Applicable");

                      CSSUtilities.disableField(cabinetRMCConfig);
                      setFieldCurrentValue(cabinetRMCConfig,
                                          "2");

                      CSSUtilities.disableField(cabinetRMCAttenuation);
                      setFieldCurrentValue(cabinetRMCAttenuation,
                                           "Not Applicable");

                      // The site value compared here is the one just written.
                      if (siteRMCConfigValueStr.equals("1"))
                      {
                          // With site "1", gain is "0" for 700/800/VHF or zero and "1" for UHF,
                          // and it stays editable.
                          if ((IsrConstants.isFreqIn700RxRange(rxFreqValue)) ||
                              (IsrConstants.isFreqIn800RxRange(rxFreqValue)) ||
                              (IsrConstants.isFreqInVHFRxRange(rxFreqValue)) ||
                              (rxFreqValue == 0))
                          {
                              setFieldCurrentValue(rmcGain,
                                   "0");
                          }

                          else if (IsrConstants.isFreqInUHFRxRange(rxFreqValue))
                          {
                               setFieldCurrentValue(rmcGain,
                                   "1");
                          }

                          else
                          {
                                 Audit.audit(1001, FILE,
                                     "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " +
                                     "brReceiverRxFreq" + ", frequency: " + rxFreqValueStr);
                        }

                       CSSUtilities.enableField(rmcGain);
                      }

                     else if (siteRMCConfigValueStr.equals("2"))
                     {
                         // With site "2", gain is forced to "0" and locked.
                         setFieldCurrentValue(rmcGain,
                                              "0");
                         CSSUtilities.disableField(rmcGain);
                     }

                     // The electrical attenuation is "2" for any recognised band or zero, whatever
                     // the site setting.
                     if ((IsrConstants.isFreqIn700RxRange(rxFreqValue)) ||
                         (IsrConstants.isFreqIn800RxRange(rxFreqValue)) ||
                         (IsrConstants.isFreqInVHFRxRange(rxFreqValue)) ||
                         (IsrConstants.isFreqInUHFRxRange(rxFreqValue)) ||
                         (rxFreqValue == 0))
                     {
                          CSSUtilities.setFieldValue(xcvrElecAtten,
                                             "2");
                     }

                     else
                     {
                           Audit.audit(1001, FILE,
                                 "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " +
                                 "brReceiverRxFreq" + ", frequency: " + rxFreqValueStr);
                     }
                 }
            }

            else if (siteRMCConfigValueStr != null) // new value for site_rmc_config
            {
                // Reached only when the list carried a site value but no RMC configuration, so the
                // mode comes from the field's current value. A non-numeric value throws into the
                // outer catch.
                rmcConfigValueStr = rmcConfig.get_current_value();
                rmcConfigValue = Integer.parseInt(rmcConfigValueStr);

                // Only the expandable and Quantar modes react here; for any other mode the site
                // change leaves every field as it was.
                if (rmcConfigValue == IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM)
                {
                    // The site value from the list is compared case-sensitively, so only exactly
                    // "1" or "2" leads to any change.
                    if (siteRMCConfigValueStr.equals("1"))
                    {
                         // Same arithmetic as the expandable preset (UHF with site "1": 29 - 4 -
                         // 15 = 10). The cabinet config, the gain lock and the electrical
                         // attenuation are not touched here.
                         if ((IsrConstants.isFreqIn700RxRange(rxFreqValue)) ||
                             (IsrConstants.isFreqIn800RxRange(rxFreqValue)) ||
                             (IsrConstants.isFreqInVHFRxRange(rxFreqValue)) ||
                             (rxFreqValue == 0))
                         {
                              setFieldCurrentValue(siteRMCAttenuation,
                                                   "1");

                              setFieldCurrentValue(cabinetRMCAttenuation,
                                                   "10");

                              int rmcGainValue = 23 - Integer.parseInt(siteRMCAttenuation.get_current_value()) -
                                                  Integer.parseInt(cabinetRMCAttenuation.get_current_value());

                              setFieldCurrentValue(rmcGain,
                                                   String.valueOf(rmcGainValue));
                         }

                         else if (IsrConstants.isFreqInUHFRxRange(rxFreqValue))
                         {
                              setFieldCurrentValue(siteRMCAttenuation,
                                        "4");

                              setFieldCurrentValue(cabinetRMCAttenuation,
                                        "15");

                              int rmcGainValue = 29 - Integer.parseInt(siteRMCAttenuation.get_current_value()) -
                                                      Integer.parseInt(cabinetRMCAttenuation.get_current_value());

                              setFieldCurrentValue(rmcGain,
                                                   String.valueOf(rmcGainValue));
                         }

                         else
                         {
                              Audit.audit(1001, FILE,
                                    "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " +
                                    "brReceiverRxFreq" + ", frequency: " + rxFreqValueStr);
                         }

                        CSSUtilities.enableField(siteRMCAttenuation);
                    }

                    else if (siteRMCConfigValueStr.equals("2"))
                    {
                         if ((IsrConstants.isFreqIn700RxRange(rxFreqValue)) ||
                             (IsrConstants.isFreqIn800RxRange(rxFreqValue)) ||
                             (IsrConstants.isFreqInVHFRxRange(rxFreqValue)) ||
                             (rxFreqValue == 0))
                         {
                             setFieldCurrentValue(cabinetRMCAttenuation,
                                       "0");
                         }

                        else if (IsrConstants.isFreqInUHFRxRange(rxFreqValue))
                        {
                              setFieldCurrentValue(cabinetRMCAttenuation,
                                       "1");
                        }

                        else
                        {
                              Audit.audit(1001, FILE,
                                   "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " +
                                   "brReceiverRxFreq" + ", frequency: " + rxFreqValueStr);
                        }

                        CSSUtilities.disableField(siteRMCAttenuation);
                        setFieldCurrentValue(siteRMCAttenuation,
                                             "Not Applicable");

                        // As in the preset, an unknown band leaves the cabinet attenuation
                        // unchanged before it is parsed.
                        int rmcGainValue = 13 - Integer.parseInt(cabinetRMCAttenuation.get_current_value());
                        setFieldCurrentValue(rmcGain,
                                             String.valueOf(rmcGainValue));
                    }
                }

                else if (rmcConfigValue == IsrConstants.RMC_EMULATES_QUANTAR)
                {
                    // Under Quantar, only gain and its lock state follow the site value; the
                    // attenuation fields are not touched.
                    if (siteRMCConfigValueStr.equals("1"))
                    {
                         if ((IsrConstants.isFreqIn700RxRange(rxFreqValue)) ||
                             (IsrConstants.isFreqIn800RxRange(rxFreqValue)) ||
                             (IsrConstants.isFreqInVHFRxRange(rxFreqValue)) ||
                             (rxFreqValue == 0))
                         {
                              setFieldCurrentValue(rmcGain,
                                  "0");
                         }

                        else if (IsrConstants.isFreqInUHFRxRange(rxFreqValue))
                        {
                              setFieldCurrentValue(rmcGain,
                                 "1");
                        }

                        else
                        {
                             Audit.audit(1001, FILE,
                                 "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " +
                                 "brReceiverRxFreq" + ", frequency: " + rxFreqValueStr);
                        }

                        CSSUtilities.enableField(rmcGain);
                    }

                    else if (siteRMCConfigValueStr.equals("2"))
                    {
                        setFieldCurrentValue(rmcGain,
                                             "0");

                        CSSUtilities.disableField(rmcGain);
                    }
                }
            }
        }

        catch (Exception e)
        {
             // Any exception in the try block, such as a failed parse, is audited with the first
             // pair's name. Fields written before the failure keep their new values, and rtnValues
             // is still returned.
             Audit.audit(1001, FILE,
                   "Error in computing dependency for fields: " + fieldValueList.get(0) + ", " +
                   "brReceiverRxFreq" + ", exception: " + e.toString());
        }

        Audit.audit(1010, FILE, "Exit compute()");
        return rtnValues;
    }

   /**
    * Sets the current value of a field if it differs from the given one.
    *
    * @param field a field
    * @param value the value of the field
    */
    private void setFieldCurrentValue(XField field, String value)
    {
        Audit.audit(1009, FILE, "Enter setFieldCurrentValue: field = " + field +
             ", value = " + value);

        // The comparison ignores case, so "not applicable" counts as equal to "Not Applicable" and
        // is not rewritten. get_current_value must not return null here, because equalsIgnoreCase
        // is called on its result.
        String currentValue = field.get_current_value();
        if (!currentValue.equalsIgnoreCase(value))
            CSSUtilities.setFieldCurrentValue(field, value);

        Audit.audit(1010, FILE, "Exit setFieldCurrentValue()");
    }
}
