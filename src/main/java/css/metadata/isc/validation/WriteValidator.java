/*
 * Checks a configuration save or write against the connected device and then pushes screen values
 * into the SNMP mappings. For a "write configuration to device" request, validate reads the
 * device's actual hardware platform over SNMP and compares it with the scHardwarePlat field of the
 * isc_config window. It refuses the request on a mismatch or on any exception, and on platform 2
 * it deletes the switch-port and expansion-device table objects. Every request that gets past that
 * point goes through subband and channel-mapping validation, and the channel-mapping result
 * decides both the return value and whether the channel usage and band plan mappers run.
 */
package css.metadata.isc.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.core.BasicSnmpView;
import pnm.config.core.SnmpMap;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * To validate the Write data from UI to device, also serve for communication
 * between UI screen and SNMP tables. 
 * 
 */
public class WriteValidator implements ObjectValidatorIfc, CssConstants 
{  
    private final String FILE = "WriteValidator";
    /**
     * Compared with the platform value read from the device, not with the screen value.
     */
    private final int PSC = 2;

    public WriteValidator() 
    {

    }

    public boolean validate(Object[] args) 
    {
        Audit.audit(1009, FILE, "Enter validate(): args = "
                + args);
        int hwPlatform = 0;
        int actHwPlatform = 0;
        ErrorPopup errPopup = new ErrorPopup();
        String hardwarePlatformString = null;
        boolean result = false;
        String ipAddr = null;
        String[] fieldValues = null;
        String[] fieldNames = new String[1];
        // Only one device field is requested, so fieldValues[0] holds the actual platform.
        fieldNames[0] = "hd_scHardwarePlatAct";

        // Runs before the command is checked, so both saves and writes remap the Tx/Rx offset
        // fields.
        TxRxOffsetMapper.mapScreenFieldToSnmpField();

        if (((String) args[0]).equalsIgnoreCase("write configuration to device")) 
        {
            try {
                ipAddr = ConnectionService.getIPAddress();
                fieldValues = SnmpEngineUtilities.getDeviceFieldValues(ipAddr,
                        fieldNames);
                actHwPlatform = Integer.parseInt(fieldValues[0]);
                XWindow xwindow = null;

                // Stops at the first window whose name matches isc_config, ignoring case; only
                // that window's fields are searched below.
                Enumeration windowEnum = Window.getInstances();
                while (windowEnum.hasMoreElements()) 
                {
                    xwindow = (XWindow) windowEnum.nextElement();
                    String windowName = xwindow.get_window_name();
                    if (windowName.equalsIgnoreCase("isc_config")) 
                    {
                        break;
                    }
                }

                Enumeration fieldsEnum = xwindow.getFieldsInWindow();
                // If several fields match, the last one wins; if none match, hwPlatform stays 0
                // and is compared as 0 against the device value.
                while (fieldsEnum.hasMoreElements()) 
                {
                    XField xfld = (XField) fieldsEnum.nextElement();
                    String xfldName = xfld.get_field_name();
                    if (xfldName.equalsIgnoreCase("scHardwarePlat")) 
                    {
                        hardwarePlatformString = xfld.get_current_value();
                        hwPlatform = Integer.parseInt(hardwarePlatformString);
                    }
                }

                // For example, a screen value of 1 against a device value of 2 shows the popup and
                // rejects the write.
                if (hwPlatform != actHwPlatform) 
                {
                    errPopup.display("Requested Hardware Platform is different than Actual Hardware Platform ");
                    Audit.audit(1010, FILE,
                            "Exit validate() return false");
                    return false;
                } 
            }
            catch (Exception e) 
            {
                // Number-format errors, SNMP read errors and a null window all end here and return
                // false without a popup.
                Audit.audit(1002, FILE,
                        "Exit validate() return false because exception was catch");
                return false;
            }
            
            // On the PSC platform, drop the switch port and expansion device
            // table objects before writing.
            if (actHwPlatform == PSC) 
            {
                // Objects of both table types are deleted from BasicSnmpView here and from SnmpMap
                // below, so neither holds them when the write proceeds.
                Enumeration basicSnmpViewEnum = BasicSnmpView.getInstances();
                if (basicSnmpViewEnum != null) {
                    while (basicSnmpViewEnum.hasMoreElements()) 
                    {
                        BasicSnmpView basicSnmpView = (BasicSnmpView) basicSnmpViewEnum
                                .nextElement();
                        if (basicSnmpView.get_object_type_name().equals(
                                "scCommonSwitchPortConfigTableOType")
                                || basicSnmpView.get_object_type_name().equals(
                                        "scCommonExpDeviceConfigTableOType")) 
                        {
                            BasicSnmpView.delete(basicSnmpView);
                        }
                    }
                }

                Enumeration snmpMapEnum = SnmpMap.getInstances();
                if (snmpMapEnum != null) 
                {
                    while (snmpMapEnum.hasMoreElements()) 
                    {
                        SnmpMap snmpMap = (SnmpMap) snmpMapEnum.nextElement();
                        if (snmpMap.get_object_type_name().equals(
                                "scCommonSwitchPortConfigTableOType")
                                || snmpMap.get_object_type_name().equals(
                                        "scCommonExpDeviceConfigTableOType")) 
                        {
                            SnmpMap.delete(snmpMap);
                        }
                    }
                }
            }
        }

        // A write to a device whose status property is not Active returns true right after the
        // platform check, skipping channel validation and the exit audit.
        if (((String) args[0]).equalsIgnoreCase("write configuration to device")
                && !System.getProperty("css.io.devicestatus").equalsIgnoreCase(
                        "Active")) 
        {
            return true;
        }

        // Runs for every request that reaches this point; nothing checks its outcome.
        SubbandValidator.validateOnWrite();

        // The command text is passed through so the validator can tell a write from a save.
        result = ChannelMappingValidator.validateChannelMapping((String) args[0]);
        if (!result) 
        {
            // The error key tells the user whether the failed action was a write or a save.
            if (((String) args[0]).equalsIgnoreCase("write configuration to device")) 
            {
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                        "write_failed");
            } 
            else 
            {
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                        "save_failed");
            }
        } 
        else 
        {
            // The channel usage and band plan fields are mapped only after channel mapping has
            // passed.
            ChannelUsageMapper.mapScreenFieldToSnmpField((String) args[0]);            
            BandPlanValidator.mapIdEnableScreenFieldToSnmpField();
        }

        Audit.audit(1010, FILE,
                "Exit validate(): result = " + result);

        return result;
    }

}
