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
	       	
	       	// The number, usage and state fields stay untouched, so the row can still be selected
	       	// again.
	       	for (int i = TableDataStructure.DFB_CAP_INDEX; i < list.length; i++)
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
	       	 * the protect capability and skipping the Rx band, both OTA channel numbers and the callsign.
	       	 */
	       	XField[] list = TableDataStructure.getChannel (g_channelNo);
	       	// The capability fields before it and the four excluded fields are left to
	       	// updateCapabilityDependency and the explicit check below.
	       	XField fld = null;
	       	for (int i = TableDataStructure.PROTECT_CAP_INDEX; i < list.length; i++)
	       	{
	       		fld = list[i];
	       		if (fld.get_display() != 0)
	            	{
	            		if (i != TableDataStructure.TX_OTA_CHAN_NUM_INDEX && i != TableDataStructure.RX_OTA_CHAN_NUM_INDEX
	            		    && i != TableDataStructure.RX_BAND_ELEM_INDEX && i != TableDataStructure.BSI_CALLSIGN_INDEX) // Exclude TX & RX ID's & Call Sign.
	            		{
		            		fld.set_field_state(1);
		              	PnmField.setEditable(fld.get_field_id(), true);
		              	fld.setDisabledByDependency(false);
	            		}	            		
	            	}
	      	 	}
	      	 	
	      	 	/**
	      	 	 * Check if the channel was configured as explicit and if yes, enable
	      	 	 * the Rx band element in case it is disabled.
	      	 	 */
	      	 	
	      	 	XField assignmentType = list[TableDataStructure.CHAN_ASSIGN_TYPE_INDEX];
	      	 	// The Rx band element is enabled only when the assignment type equals EXPLICIT,
	      	 	// and this runs whether or not the assignment type is displayed.
	      	 	if (assignmentType.get_current_value().equalsIgnoreCase(EXPLICIT))
	      	 	{
	      	 		enableField(list[TableDataStructure.RX_BAND_ELEM_INDEX]);
	      	 	}
	      	 	
	      	 	/**
	      	 	 * Update capability dependencies for capabilities other than TX, RX and Callsign will 
	      	 	 * be handled in updateCapabilityDependency().
	      	 	 */
	      	 	XField dfb = list[TableDataStructure.DFB_CAP_INDEX];
	      	 	XField bsi = list[TableDataStructure.BSI_CAP_INDEX];
	      	 	XField failsoft = list[TableDataStructure.FAILSOFT_CAP_INDEX];
	      	 	XField cc = list[TableDataStructure.CC_CAP_INDEX];
	      	 	XField ccPref = list[TableDataStructure.CC_PREF_INDEX];
	      	 	XField callsign = list[TableDataStructure.BSI_CALLSIGN_INDEX];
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
