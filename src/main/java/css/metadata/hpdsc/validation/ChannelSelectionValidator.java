package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**
 * Field computation that enables or disables a channel's fields according to its usage value
 * whenever that value changes. Nothing happens while the window is populating.
 */
public class ChannelSelectionValidator implements ComputationIfc, CssConstants, Constants
{
   /** file name constant */
   private static final String FILE = "ChannelSelectionValidator";

   /** Configured constant */
   private static final int CONFIGURED = 1;

   /** Unconfigured constant */
   private static final int UNCONFIGURED = 0;

   /** Maximum Control Channel Capable channel number */
   private static final int MAX_CNTL_CHAN_CAP_CHAN_NO = 4;

   /** enabled value */
   private static final String ENABLED_VALUE = "1";

   /** disabled value */
   private static final String DISABLED_VALUE = "2";


     /**
      * The central method that must be implemented by all validation classes
      *
      * @param fieldValueList A Vector containing alternating field names
      * and field values.
      * @return Boolean true - no error ( false-otherwise) , message string,
      * cursor position within message string.
      */
      public Object [] compute (Vector fieldValueList ,Object  givenWindow )
      {
         Audit.audit (1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList);

         Object [] rtnValues = new Object[3];

         // Always reports success. This computation only changes field states and never rejects a
         // value.
         rtnValues[0] = Boolean.TRUE;
         rtnValues[1] = "0";
         rtnValues[2] = new Integer (0);
         int x        = 0;
         int chanUsage = 0;
         int channelNo = 0;

         //Check for population
         if (((XWindow)givenWindow).get_populating_window () == 0)
         {
            //Begin processing
            try
            {
               // The list alternates field names and field values, so each pass consumes two
               // elements. An odd-length list throws on the last read and is caught below.
               for( x=0; x<fieldValueList.size(); )
               {
                  String fieldName  = (String)fieldValueList.elementAt(x++);
                  String fieldValue = (String)fieldValueList.elementAt(x++);

                  if( fieldName.equalsIgnoreCase("scChlConfigIndex") )
                  {
                     channelNo = Integer.parseInt(fieldValue);
                     continue;
                  }

                  if( fieldName.equalsIgnoreCase("scChannelUsage") )
                  {
                     chanUsage = Integer.parseInt(fieldValue);
                     continue;
                  }
               }

               /*
                * If the current channel is unconfigured, then
                * disable all editable fields in this channel except
                * for the configured field so that the field remains
                * into the database if saved. If the current channel
                * is configured, then enable all editable fields except
                * for the read only field and the 2 assignment fields
                */
               if(chanUsage == UNCONFIGURED) disableChannel(channelNo);
               else enableChannel(channelNo);
            }
            catch(Exception e)
            {
               e.printStackTrace ();
               Audit.error (FILE, "Configured field has a non numeric value" );
            }
         }

         Audit.audit (1010, FILE, "Exit compute(): rtnValues = " + rtnValues);
         return rtnValues;
      }

      /**
       * Disable the given channel no
       */
      public static void disableChannel(int g_channelNo)
      {
         /*
          * Retrieve all fields associated
          * with the given channel number
          */
         XField[] list = TableDataStructure.getChannel(g_channelNo);

         // The loop starts at the BSI field, leaving the number, usage and state fields untouched.
         // The user can still reconfigure the channel after this.
         for(int i=TableDataStructure.BSI_CAP_INDEX; i<list.length; i++)
         {
            XField fld = list[i];

            if(fld.get_display() != 0)
            {
               /*
                * This field is not hidden. Set
                * the field state to disabled
                */
               fld.set_field_state(0);
               PnmField.setEditable (fld.get_field_id(), false );
               fld.setDisabledByDependency (true);
            }
         }
      }

      /**
       * Enable the given channel no
       */
      public static void enableChannel(int g_channelNo)
      {
         /*
          * Retrieve all fields associated
          * with the given channel number
          */
         XField[] list = TableDataStructure.getChannel(g_channelNo);

         // The loop starts at the Tx OTA field, so BSI, CC and CC pref are set afterwards by
         // updateCapabilityDependency.
         for(int i=TableDataStructure.TX_OTA_INDEX; i<list.length; i++)
         {
            XField fld = list[i];

            // The two OTA channel numbers, written by ChannelMappingValidator, and the Rx band
            // element are never enabled here.
            if(fld.get_display() != 0 && i != TableDataStructure.TX_OTA_INDEX
               && i != TableDataStructure.RX_OTA_INDEX && i != TableDataStructure.RX_BAND_ELEM_INDEX)
            {
               /*
                * This field is not hidden and is not
                * a read only field. Set the field state
                * to enabled
                */
               fld.set_field_state(1);
               PnmField.setEditable (fld.get_field_id(), true );
               fld.setDisabledByDependency (false);
            }
         }

         /*
          * Update the capability fields
          */
         XField cc       = list[TableDataStructure.CC_CAP_INDEX];
         XField ccPref   = list[TableDataStructure.CC_PREF_INDEX];
         XField bsi      = list[TableDataStructure.BSI_CAP_INDEX];
         updateCapabilityDependency(cc, ccPref, bsi, g_channelNo);
      }

      /**
       * Update the capability field's dependency with the band plan assignment
       */
      private static void updateCapabilityDependency(XField g_cc, XField g_ccPref, XField bsi, int g_chanNum)
      {
         /*
          * Always enable the BSI field
          */
         enableField(bsi);

         /*
          * By default set capability fields to enabled
          */
         if(g_chanNum <= MAX_CNTL_CHAN_CAP_CHAN_NO)  enableField(g_cc);

         /*
          * If the current channel number is valid and
          * the channel is cntl channel capable, then
          * enable Cc pref field.
          */
         if(g_chanNum <= MAX_CNTL_CHAN_CAP_CHAN_NO && g_cc.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
            enableField(g_ccPref);

         /*
          * Channels above the control channel capable range
          * get all capability fields disabled.
          */
         if(g_chanNum > MAX_CNTL_CHAN_CAP_CHAN_NO)
         {
            disableField(g_cc);
            disableField(g_ccPref);
         }
      }

      /**
       * Enable the given field
       */
      private static void enableField(XField g_fld)
      {
         g_fld.set_field_state(1);
         PnmField.setEditable (g_fld.get_field_id(), true );
         g_fld.setDisabledByDependency (false);
      }

      /**
       * Disable the given field
       */
      private static void disableField(XField g_fld)
      {
         g_fld.set_field_state(0);
         PnmField.setEditable (g_fld.get_field_id(), false );
         g_fld.setDisabledByDependency (true);
      }
 }
