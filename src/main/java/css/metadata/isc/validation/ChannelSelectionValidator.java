package css.metadata.isc.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**
 * Reacts to edits of a channel row: a usage of 0 disables the row's fields, any other value
 * enables them. The return array is always TRUE, "0", 0; only the side effects on the fields
 * matter.
 */
public class ChannelSelectionValidator implements ComputationIfc, CssConstants, Constants {
    
    private static final String FILE = "ChannelSelectionValidator";
    private static final int CONFIGURED = 1;
    private static final int UNCONFIGURED = 0;
    private static final int MAX_CNTL_CHAN_CAP_CHAN_NO = 4;
    private static final String ENABLED_VALUE = "1";
    private static final String DISABLED_VALUE = "2";
    private static final String EXPLICIT = "2";
    
    public Object[] compute(Vector fieldValueList, Object givenWindow)
    {
        Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " +
            fieldValueList);
            
        Object[] rtnValues = {Boolean.TRUE, "0", new Integer(0)};
        
        int chanUsage;
        int channelNo;
               
        // Only acts when the window is not being populated, so loading values does not toggle
        // field states.
        if (((XWindow)givenWindow).get_populating_window() == 0)
        {
	      try
	      {
		      // If a row carries no scChlConfigIndex, channel 0 is used; a missing scChannelUsage
		      // counts as unconfigured.
		      channelNo = 0;
		      chanUsage = 0;
	            int x = 0;
	            // The list holds name/value pairs, so each pass consumes two elements; an odd
	            // length makes the last elementAt throw, which the catch below logs.
	            while(x < fieldValueList.size())
	            {
	                String fieldName = (String) fieldValueList.
	                    elementAt(x++);
	                String fieldValue = (String) fieldValueList.
	                    elementAt(x++);
	                       
	                if (fieldName.equalsIgnoreCase("scChlConfigIndex"))
	                {
	                    channelNo = Integer.parseInt(fieldValue);
	                } 
	                else if (fieldName.equalsIgnoreCase("scChannelUsage"))
	                {
	                    chanUsage = Integer.parseInt(fieldValue);
	                }
	            }
	            
	            if (chanUsage == UNCONFIGURED )
	       	{
	       		disableChannel(channelNo);
	       	}
	       	else
	       	{
	       		enableChannel(channelNo);
	       	}
	      
	      } catch(Exception e)
	      {
	      	// A non-numeric index or usage leaves every field as it was.
	      	Audit.error(FILE, "Configured field has a non numeric value");
	      }
        }        
                
        Audit.audit(1010, FILE, "Exit compute(): rtnValues = " + rtnValues);
        return rtnValues;     
    }
    
    /**
    * This method will disable a channel, i.e. disable all the fields related to that channel
    * @param g_channelNo - channel configuration row no
    */
    public static void disableChannel(int g_channelNo)
    {
       		/**
	       	 * Disable all the displayed fields related to the selected channel,
	       	 * starting at the fourth field of the channel.
	       	 */
	       	XField[] list = TableDataStructure.getChannel (g_channelNo);
	       	
	       	// Fields 0 to 2 of the channel stay untouched, so the row can still be selected again.
	       	for (int i = 3; i < list.length; i++)
	       	{
	       		XField fld = list[i];
	       		// Hidden fields are skipped and keep their state.
	       		if (fld.get_display() == 0) continue;	       		
	       
	       		fld.set_field_state(0);
	         	PnmField.setEditable(fld.get_field_id(), false);
	         	fld.setDisabledByDependency(true);
       	 }
    }
    
    /**
    * This method will enable a channel, i.e. enable all the fields related to that channel
    * @param g_channelNo - channel configuration row no
    */
    public static void enableChannel(int g_channelNo)
    {
       		/**
	       	 * Enable the displayed fields related to the selected channel, starting at
	       	 * the ninth field and skipping fields 14, 16, 17 and 18.
	       	 */
	       	XField[] list = TableDataStructure.getChannel (g_channelNo);
	       	// Fields 3 to 7 are the capability fields and 14, 16, 17 and 18 are excluded here;
	       	// updateCapabilityDependency and the explicit check below decide those instead.
	       	XField fld = null;
	       	for (int i = 8; i < list.length; i++)
	       	{
	       		fld = list[i];
	       		if (fld.get_display() != 0)
	            	{
	            		if (i != 16 && i != 17 && i != 14 && i != 18) // Exclude TX & RX ID's & Call Sign.
	            		{
		            		fld.set_field_state(1);
		              	PnmField.setEditable(fld.get_field_id(), true);
		              	fld.setDisabledByDependency(false);
	            		}	            		
	            	}
	      	 	}
	      	 	
	      	 	/**
	      	 	 * Check if the channel was configured as explicit and if yes, enable
	      	 	 * field 14 in case it is disabled.
	      	 	 */
	      	 	
	      	 	XField assignmentType = list[15];
	      	 	// Field 15 holds the assignment type; field 14 is enabled only when it equals
	      	 	// EXPLICIT, and this runs whether or not field 15 is displayed.
	      	 	if (assignmentType.get_current_value().equalsIgnoreCase(EXPLICIT))
	      	 	{
	      	 		enableField(list[14]);
	      	 	}
	      	 	
	      	 	/**
	      	 	 * Update capability dependencies for capabilities other than TX, RX and Callsign will 
	      	 	 * be handled in updateCapabilityDependency().
	      	 	 */
	      	 	XField dfb = list[3];
	      	 	// Indexes 3 to 7 and 18 must match the layout returned by
	      	 	// TableDataStructure.getChannel; shifting that layout breaks this mapping.
	      	 	XField bsi = list[4];
	      	 	XField failsoft = list[5];
	      	 	XField cc = list[6];
	      	 	XField ccPref = list[7];
	      	 	XField callsign = list[18];
	      	 	updateCapabilityDependency (dfb, bsi, failsoft, cc, ccPref, callsign, g_channelNo);
	}
	
	/**
	 * This method will process the capability dependencies of the passed parms and update 
	 * capability field enable/disable state as appropriate.
     * @param g_dfb - Direct Frequnecy Based 
     * @param g_bsi - Base Station Id
     * @param g_failsoft - Failsoft
     * @param g_cc - Control Channel Capable
     * @param g_ccPref - Control Channel Preference Level
     * @param g_callsign - Callsign
     * @param g_chanNum - channel configuration row no
	 */
	private static void updateCapabilityDependency(XField g_dfb,
		 XField g_bsi,
		 XField g_failsoft,
		 XField g_cc,
		 XField g_ccPref,
		 XField g_callsign,
		 int g_chanNum)
	{
		/**
	       * Enable all capabilities.  Appropriate capabilities will
	       * later be disabled, if neceassary, once dependency has
	       * been determined.
	       */
	      boolean dfbCap = true;
	      // This method only enables fields; a capability marked false keeps whatever state it
	      // already had, for example disabled from disableChannel.
	      boolean bsiCap = true;
	      boolean failsoftCap = true;
	      boolean ccCap = true;
	      boolean ccPrefLevel = true;
	      // Callsign starts false and is enabled only when BSI is enabled.
	      boolean callsign = false;              
	            
	      /**
	       * For each capability, if it is enabled, disable other
	       * capabilities that it is mutually exclusive with.
	       */            
	      if (g_dfb.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
	      {
	      	// DFB enabled rules out BSI, failsoft and control channel capability.
	      	bsiCap = false;
	      	failsoftCap = false;
	      	ccCap = false;
	      }            
	      
	      if (g_bsi.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
	      {
	      	dfbCap = false;
	     	// BSI enabled rules out DFB and control channel capability, and brings in the
	     	// callsign.
	     	ccCap = false;      
	      	callsign = true;
	      }           
	      
	      if (g_failsoft.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
	      {
	       	dfbCap = false;
	      }            
	      
	      if (g_cc.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
	      {
	       	// Control channel capable rules out DFB and BSI.
	       	dfbCap = false;
	        	bsiCap = false;
	      }            
	      else // not enabled
	      {
	       	// The preference level only applies while control channel capable is enabled.
	       	ccPrefLevel = false;
	      }        
	      
			/**
			 * Now enable all appropriate capabilities as per determination.
			 */
			if (dfbCap)
			{	      
			     enableField(g_dfb);
			}
			if (bsiCap)
			{
			    enableField(g_bsi);
			}
			if (failsoftCap)
			{
			    enableField(g_failsoft);
			}
			// Only channels 1 to 4 may be control channel capable; for channel 5 and above cc and
			// ccPref are never enabled here.
			if (g_chanNum <= MAX_CNTL_CHAN_CAP_CHAN_NO && ccCap)
			{
			    enableField(g_cc);
			}
			if (g_chanNum <= MAX_CNTL_CHAN_CAP_CHAN_NO && ccPrefLevel)
			{
			    enableField(g_ccPref);
			}
			if (callsign)
			{
			    enableField(g_callsign);
			}			
	}
	
	/**
	 * This method enables the passed Field, presumes passed field is a non List field.
	 * @param g_fld - Field to enable
	 */
	private static void enableField(XField g_fld)
	{
		// Same three steps as the per-field enable in enableChannel: state 1, editable, and the
		// dependency flag cleared.
		g_fld.set_field_state(1);
     		PnmField.setEditable(g_fld.get_field_id(), true);
     		g_fld.setDisabledByDependency(false);
	}
}
