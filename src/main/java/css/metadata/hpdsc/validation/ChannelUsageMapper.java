/*
 * Converts each channel's state between two columns of TableDataStructure: the SNMP state column
 * (1 unknown, 2 configured, 3 unconfigured) and the on-screen usage combo box (1 configured, 0
 * not). mapSnmpFieldToScreenField runs after a read: ReadValidator calls it once the table is
 * initialized. It marks configured channels on screen and disables the rest.
 * mapScreenFieldToSnmpField runs before an operation. When writing to an active device, it first
 * reloads the state column from the device. It then changes the SNMP state wherever the screen
 * choice disagrees with it. In both methods, an exception stops the loop over channels
 * 1..CHANNEL_TABLE_SIZE at the failing channel and is only logged.
 */
package css.metadata.hpdsc.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CssConstants;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 *	Maps the SNMP fields used to convey channel usage
 *	into a more readable user-friendly format on the user display.
 */
public class ChannelUsageMapper implements CssConstants, Constants
{
    private static final String FILE = "ChannelUsageMapper";

    // These values are used in the SNMP representation.
    private static final String CHAN_CONFIGURED = "2";
    private static final String CHAN_UNKNOWN = "1";
    private static final String CHAN_UNCONFIGURED = "3";

    private static final int INT_CHAN_UNKNOWN = 1;
    private static final int INT_CHAN_UNCONFIGURED = 3;

    // These values are used in the screen representation (combo box).
    public static final String SCR_CHAN_CONFIGURED = "1";
    /**
     * Integer forms of the combo-box values, compared with the parsed screen field in
     * mapScreenFieldToSnmpField.
     */
    private static final int INT_SCR_CHAN_CONFIGURED = 1;
    private static final int INT_SCR_CHAN_UNCONFIGURED = 0;


    /**
     * Maps the internal "CHAN_CONFIGURED" representation to "1".
     */
    public static void mapSnmpFieldToScreenField()
    {
        Audit.audit(1009, FILE, "mapSnmpFieldToScreenField()");
        try
        {
            for (int i = 1; i <= TableDataStructure.CHANNEL_TABLE_SIZE; i++)
            {
				XField snmpField = TableDataStructure.getChannelField(i, TableDataStructure.CHAN_STATE_INDEX);
				XField screenField = TableDataStructure.getChannelField(i, TableDataStructure.CHAN_USAGE_INDEX);

                // Only "1" and "3" count as not configured, so "2" or any other state string is
                // treated as configured.
                if (!snmpField.get_current_value().equalsIgnoreCase(CHAN_UNKNOWN) &&
                     !snmpField.get_current_value().equalsIgnoreCase(CHAN_UNCONFIGURED))
                {
                    // The attrs pair carries the new screen value and a true flag for the
                    // set-value event fired below.
                    Object attrs[] = new Object[2];
                    attrs[0] = SCR_CHAN_CONFIGURED;
                    attrs[1] = new Boolean(true);
                    screenField.set_saved_value((String)attrs[0]);
                    // Saved and current values are both set to "1", so they match the value sent
                    // in the event.
                    screenField.set_current_value((String)attrs[0]);

	                PnmEvent event = new PnmEvent("fld3__set_value", attrs);
					PnmEventDistributor.generateEvent(event, screenField);
				
				}
				else
					// disable the corresponding field
					ChannelSelectionValidator.disableChannel(i);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Audit.error(FILE, "Caught " + e + " while trying to map ChannelUsage " +
                                      "field to screen representation");
        }

        Audit.audit(1010, FILE, "Exit mapSnmpFieldToScreenField()");
    }


    /**
     * Maps the screen "CHAN_CONFIGURED" representation to "2".
     */
    public static void mapScreenFieldToSnmpField(String g_operation)
    {
        Audit.audit(1009, FILE, "mapScreenFieldToSnmpField()");

        try
        {
            if (g_operation.equalsIgnoreCase("write configuration to device") &&
                System.getProperty("css.io.devicestatus").equalsIgnoreCase("Active"))
            {
                // Get the channel usage information from the device for overwriting fields
                String fldName[] = { "scCommonChlState" };
                String ip = ConnectionService.getIPAddress();
                // Each row of the returned table belongs to one channel, starting at index 0, and
                // column 0 holds the scCommonChlState value; channel j is read from row j-1.
                String chState[][] = SnmpEngineUtilities.getDeviceTableFields(ip, fldName);

                // Overwrite the fields with device state
                if (chState != null)
                {
                    for (int j = 1; j <= TableDataStructure.CHANNEL_TABLE_SIZE; j++)
                    {
						XField chStateField = TableDataStructure.getChannelField(j, TableDataStructure.CHAN_STATE_INDEX);
                        chStateField.set_current_value(chState[j-1][0]);
                    }
                }
            }

            // Determine configured state based on device and screen values
            for (int i = 1; i <= TableDataStructure.CHANNEL_TABLE_SIZE; i++)
            {
				XField snmpField = TableDataStructure.getChannelField(i, TableDataStructure.CHAN_STATE_INDEX);
				XField screenField = TableDataStructure.getChannelField(i, TableDataStructure.CHAN_USAGE_INDEX);

                // Both fields must hold integer text; a parse failure aborts the loop for this
                // channel and every later one.
                int snmpVal = Integer.parseInt(snmpField.get_current_value());
                int scrVal = Integer.parseInt(screenField.get_current_value());

                // For example, SNMP 3 with screen 1 becomes "2", and SNMP 2 with screen 0 becomes
                // "3". SNMP 1 with screen 0 already agrees and is left alone, as is any screen
                // value other than 0 or 1.
                if ((snmpVal == INT_CHAN_UNKNOWN || snmpVal == INT_CHAN_UNCONFIGURED) &&
                    scrVal == INT_SCR_CHAN_CONFIGURED)
                {
                    // The channel is configured
                    snmpField.set_current_value(CHAN_CONFIGURED);
                    // Saved and current SNMP values are both set, so the two stay equal after the
                    // change.
                    snmpField.set_saved_value(CHAN_CONFIGURED);
                }
                else if ((snmpVal != INT_CHAN_UNKNOWN && snmpVal != INT_CHAN_UNCONFIGURED) &&
                         scrVal == INT_SCR_CHAN_UNCONFIGURED)
                {
                    // The channel is no longer configured
                    snmpField.set_current_value(CHAN_UNCONFIGURED);
                    snmpField.set_saved_value(CHAN_UNCONFIGURED);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Audit.error(FILE, "Caught " + e + " while trying to map ChannelUsage " +
                                      "field to internal representation");
        }

        Audit.audit(1010, FILE, "Exit mapScreenFieldToSnmpField()");
    }
}
