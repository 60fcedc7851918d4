package css.metadata.isc.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CssConstants;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * This class maps the channel state values of the SNMP fields onto the channel
 * usage fields on the screen and back.
 */


public class ChannelUsageMapper implements CssConstants, Constants
{
    /**
     * Channels 1 to 28 are mapped; column 1 of each row is the screen usage field and column 2 the
     * device state field.
     */
    private static final String FILE = "ChannelUsageMapper";

    /** Channel states */    
    private static final String CHAN_CONFIGURED = "2";
    private static final String CHAN_UNKNOWN = "1";
    private static final String CHAN_UNCONFIGURED = "3";
    
    private static final int INT_CHAN_UNKNOWN = 1;
    private static final int INT_CHAN_UNCONFIGURED = 3;
    
    /** Channel states */
    public static final String SCR_CHAN_CONFIGURED = "1";
    
    private static final int INT_SCR_CHAN_CONFIGURED = 1;
    private static final int INT_SCR_CHAN_UNCONFIGURED = 0;       
    
    /** Constructor */
    public ChannelUsageMapper()
    {
    }
    
    /** This method goes through the channel states that have been set
        and maps them onto the screen */
    public static void mapSnmpFieldToScreenField()
    {
        Audit.audit(1009, FILE,  "mapSnmpFieldToScreenField()");
        
        /**
        * Local variables    
        */
        XField snmpField;
        XField screenField;
        int i = 1;
        
        try
        {
            
            /**
            * Go through the values of all the channel state fields in 
            * the GUI and inverse-map their values to the scChannelUsage.
            * Channels that are unknown or unconfigured get all their fields disabled.
            */
            
            for (i = 1; i <= TableDataStructure.CHANNEL_TABLE_SIZE; i++)
            {
                // Get the fields form the field structure
                snmpField   = TableDataStructure.getChannelField(i, TableDataStructure.CHAN_STATE_INDEX);
                screenField = TableDataStructure.getChannelField(i, TableDataStructure.CHAN_USAGE_INDEX);
                
                // Every device state other than unknown or unconfigured counts as configured on
                // screen.
                if (!snmpField.get_current_value().equalsIgnoreCase(CHAN_UNKNOWN) &&
                        !snmpField.get_current_value().equalsIgnoreCase(CHAN_UNCONFIGURED))
                {
                    Object[] attrs      = new Object[2];
	           	
		            attrs[0]=SCR_CHAN_CONFIGURED;
		            attrs[1] = new Boolean(true);

		            // Saved and current values are both set so that the mapping itself does not
		            // count as a user change.
		            screenField.set_saved_value(((String) attrs[0]));
		            screenField.set_current_value(((String) attrs[0]));
          
          	        
	 		    // Generating event with these attrs.
		            PnmEvent event = new PnmEvent("fld3__set_value", attrs);
           	       	// The event makes the screen field show the new value.
           	       	PnmEventDistributor.generateEvent(event, screenField);
                }
                else  // Else (INT_CHAN_UNKNOWN or INT_CHAN_UNCONFIGURED)
                {                 		
                	    // disable all the fields on this screen for the 
                	   // corresponding channel
                	   ChannelSelectionValidator.disableChannel(i);
                }
            }
        }
	catch (Exception e)
        {
            // An exception stops the loop, so later channels are left unmapped.
            e.printStackTrace();
            Audit.error(FILE, "Caught " + e +" while trying to map ChannelUsage field to screen representation");
        }
        
        
        Audit.audit(1010, FILE, "Exit mapSnmpFieldToScreenField()");           
    }
    /** This method goes through the channel states that have been set
        by an user on the screen  and maps them onto the device */
    public static void mapScreenFieldToSnmpField(String g_operation)
    {
        Audit.audit(1009, FILE,  "mapScreenFieldToSnmpField()");
        
        /**
        * Local variables    
        */
        XField snmpField;
        XField screenField;
        int i = 1;       
        
        try
        {
            
            /**
            * Go through the values of all the channel state fields in 
            * the GUI and inverse-map their values to the scChannelUsage
            */
	        if (g_operation.equalsIgnoreCase("write configuration to device") &&
		    System.getProperty("css.io.devicestatus").equalsIgnoreCase("Active"))
	        {
	        	// Let us set the initial Channel Usage values to read scChannelSate field.		    
		    
	        	String[] fldName = {"scChannelState"};
		    String ip = ConnectionService.getIPAddress();
		    // chState is indexed by row from 0 and needs at least 28 rows; fewer rows throw and
		    // stop the mapping.
		    String[][] chState = SnmpEngineUtilities.getDeviceTableFields(ip,fldName);
		    if (chState != null)
		    {
		    	for (int j = 1; j <= TableDataStructure.CHANNEL_TABLE_SIZE; j++)
		    	{
		    		XField chStateField = TableDataStructure.getChannelField(j, TableDataStructure.CHAN_STATE_INDEX);
		        chStateField.set_current_value(chState[j-1][0]);
		    	}
	            
	            
	        }
	        }
            
            for ( i = 1; i <= TableDataStructure.CHANNEL_TABLE_SIZE; i++)
            {

                // Get the fields form the field structure
                snmpField   = TableDataStructure.getChannelField(i, TableDataStructure.CHAN_STATE_INDEX);
                screenField = TableDataStructure.getChannelField(i, TableDataStructure.CHAN_USAGE_INDEX);
                
                // See if the snmpField and screenField are saying different things
                int snmpVal = Integer.parseInt(snmpField.get_current_value());
                int scrVal = Integer.parseInt(screenField.get_current_value());
                
                // Unknown or unconfigured channels selected on screen become configured;
                // other channels deselected on screen become unconfigured.
                if ((snmpVal == INT_CHAN_UNKNOWN || snmpVal == INT_CHAN_UNCONFIGURED)
                    && scrVal == INT_SCR_CHAN_CONFIGURED)
                {
                    // Setting the saved value too makes the new state count as the baseline.
                    snmpField.set_current_value(CHAN_CONFIGURED);
                    snmpField.set_saved_value(CHAN_CONFIGURED);
                    

                }
                else if ((snmpVal != INT_CHAN_UNKNOWN && snmpVal != INT_CHAN_UNCONFIGURED)
                           && scrVal == INT_SCR_CHAN_UNCONFIGURED)
                {
                    snmpField.set_current_value(CHAN_UNCONFIGURED);
                    snmpField.set_saved_value(CHAN_UNCONFIGURED); 
	                       
                }
            
	    
	    
            }            
        }
        catch (Exception e)
        {
            e.printStackTrace();
	    Audit.error(FILE, "Caught " + e 
		       + " while trying to map ChannelUsage field to internal representation");
        }
        
        Audit.audit(1010, FILE, "Exit mapScreenFieldToSnmpField()");           
    }        
    
}
