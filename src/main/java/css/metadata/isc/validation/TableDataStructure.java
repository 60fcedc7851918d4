/*
 * Builds static, in-memory lookups over the XField objects of two configuration windows, the OBT
 * window and the Channel window, so that validation code can reach a field by row number and
 * column slot. initialize() scans every window instance. For each of the two windows it waits for
 * population to finish, then groups that window's table fields by row ID into fixed-size arrays
 * whose slots are chosen by field name. A second array maps the numeric value of each row's index
 * field to its row ID. Every getter reads these shared statics, so initialize() must run first;
 * until then the int-based lookups return null.
 */
package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Hashtable;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * A class to hold a copy of the data in the OBT and Channel tables.
 */
public class TableDataStructure implements CssConstants, Constants
{
    /**
     * Source name passed to every Audit call in this class.
     */
    private static final String        FILE                                   = "TableDataStructure";

    //  Window names for the OBT and Channel tables
    private static final String        OBT_WINDOW                             = "isc_other_band_trunking";
    /**
     * initialize() compares window names to these case-insensitively and skips any window that
     * matches neither.
     */
    private static final String        CHAN_WINDOW                            = "isc_channel";

    //  Field layout of the Channel table.  Fields are matched by name, not
    //  by their position in the window.
    public static final int            CHAN_NO_INDEX                          = 0;
    /**
     * These constants are the column slots of each Channel row array and serve as fieldIdx for
     * getChannelField. Slot 0 holds the channel-number field, whose value keys the channel row
     * map.
     */
    public static final int            CHAN_USAGE_INDEX                       = 1;
    public static final int            CHAN_STATE_INDEX                       = 2;
    public static final int            DFB_CAP_INDEX                          = 3;
    public static final int            BSI_CAP_INDEX                          = 4;
    public static final int            FAILSOFT_CAP_INDEX                     = 5;
    public static final int            CC_CAP_INDEX                           = 6;
    public static final int            CC_PREF_INDEX                          = 7;
    public static final int            PROTECT_CAP_INDEX                      = 8;
    public static final int            VOICE_CAP_INDEX                        = 9;
    public static final int            TX_FREQ_INDEX                          = 10;
    public static final int            RX_FREQ_INDEX                          = 11;
    public static final int            SUBBAND_INDEX                          = 12;
    public static final int            TX_BAND_ELEM_INDEX                     = 13;
    public static final int            RX_BAND_ELEM_INDEX                     = 14;
    public static final int            CHAN_ASSIGN_TYPE_INDEX                 = 15;
    public static final int            TX_OTA_CHAN_NUM_INDEX                  = 16;
    public static final int            RX_OTA_CHAN_NUM_INDEX                  = 17;
    public static final int            BSI_CALLSIGN_INDEX                     = 18;

    /**
     * One more than the highest Channel slot (18), so each row array holds slots 0 to 18.
     */
    private static final int           CHAN_MAX_COLUMN                        = 19;

    /**
     * The value of this field, parsed as an int, becomes the channel number that getChannel(int)
     * looks up.
     */
    private static final String        CHAN_INDEX_FLD                         = "scChlConfigIndex";

    private static final String        CHAN_USAGE                             = "scChannelUsage";
    private static final String        CHAN_STATE                             = "scChannelState";
    private static final String        DFB_CAP                                = "scChlDfbCapable";
    private static final String        BSI_CAP                                = "scChlBsi";
    private static final String        FAILSOFT_CAP                           = "scChlFailsoft";
    private static final String        CC_CAP                                 = "scChlControl";
    private static final String        CC_PREF_LEVEL                          = "chlPrefLevel";
    private static final String        PROTECT_CAP                            = "scChlProtected";
    private static final String        VOICE_CAP                              = "scChlVoice";
    private static final String        TX_FREQ                                = "scChlRFTxChlFreq";
    private static final String        RX_FREQ                                = "scChlRFRxChlFreq";
    private static final String        SUBBAND                                = "chlSubband";
    private static final String        TX_BAND_ELEM                           = "scChlTxBandId";
    private static final String        BSI_CALLSIGN                           = "scChlBSIdCallsign";
    private static final String        RX_BAND_ELEM                           = "scChlRxBandId";
    private static final String        CHAN_ASSIGN_TYPE                       = "scChlExplicitFlag";
    private static final String        TX_OTA_CH_NUM                          = "scChlTxOTAChannelNumber";
    private static final String        RX_OTA_CH_NUM                          = "scChlRxOTAChannelNumber";

    /**
     * Column slots of each OBT row array, used as fieldIdx for getBandPlanField. Slot 0 holds the
     * index field, whose value keys the element row map.
     */
    public static final int            BAND_PLAN_ELEMENT_INDEX                = 0;
    public static final int            IDENTIFIER_ENABLE_INDEX                = 1;
    public static final int            BASE_FREQ_INDEX                        = 2;
    public static final int            CHAN_SPACING_INDEX                     = 3;
    public static final int            SCR_TX_RX_OFFSET_INDEX                 = 4;
    public static final int            SNMP_TX_RX_OFFSET_INDEX                = 5;
    public static final int            RX_BANDWIDTH_INDEX                     = 6;
    public static final int            VALID_FLAG_INDEX                       = 7;

    /**
     * Eight slots, 0 to 7, one for each OBT slot constant above.
     */
    private static final int           BAND_PLAN_MAX_COLUMN                   = 8;

    //  XField names for the OBT table
    private static final String        BAND_PLAN_INDEX_FLD                    = "freqBandPlanIndex";
    
    /**
     * IDENTIFIER_ENABLE and VALID_FLAG are distinct field names and fill slots 1 and 7
     * respectively.
     */
    private static final String        IDENTIFIER_ENABLE                      = "freqBandPlanEntryValidFlag";
    private static final String        VALID_FLAG                             = "hdfreqBandPlanEntryValidFlag";
    private static final String        BASE_FREQ                              = "freqBandPlanRxBaseFreq";
    private static final String        CHAN_SPACING                           = "freqBandPlanRxChlSpacing";
    private static final String        SCR_TXRX_OFFSET                        = "scFreqBandPlanTxRxOffset";
    private static final String        SNMP_TXRX_OFFSET                       = "freqBandPlanTxRxOffset";
    private static final String        RX_BANDWIDTH                           = "freqBandPlanRxBandwidth";

    
    /**
     * Highest element and channel numbers the row maps are sized for. Each map gets one extra slot
     * so that numbers 1..N index it directly; a parsed value of 0 lands in slot 0.
     */
    public static final int            BAND_PLAN_TABLE_SIZE                   = 16;
    public static final int            CHANNEL_TABLE_SIZE                     = 28;

    /**
     * Read once when the class loads: the pause in milliseconds between polls, and the maximum
     * number of polls, while a window is still populating. With 500 and 10, a table build waits at
     * most about 5 seconds before it goes ahead.
     */
    private static int                 sleepTime                              = CSSUtilities.getMetadataSleepTime();
    private static int                 sleepCount                             = CSSUtilities.getMetadataSleepCount();

    /**
     * Maps row ID to that row's XField[] array. Replaced on each build; null before the first
     * build.
     */
    private static Hashtable            m_chanTable                            = null;
    private static Hashtable            m_obtTable                             = null;

    /**
     * Maps index-field value to row ID. A slot stays null when no row carries that number, and the
     * int getters then return a null row.
     */
    private static Object[]            m_obtRowIdMap                          = null;
    private static Object[]            m_chanRowIdMap                         = null;

    /**
     * Each matching window rebuilds its table from scratch, so a repeat call discards earlier
     * rows. If several windows share a name, the last one enumerated wins. A table whose window is
     * absent keeps its previous contents, or stays null.
     */
    public static void initialize()
    {
        Audit.audit(1009, FILE, "initialize()");
        Enumeration windowEnum = Window.getInstances();
        while (windowEnum.hasMoreElements())
        {
            XWindow xwindow = (XWindow) windowEnum.nextElement();
            String windowName = xwindow.get_window_name();
            if (windowName.equalsIgnoreCase(OBT_WINDOW))
            {
                initObtTable(xwindow);
            }
            else if (windowName.equalsIgnoreCase(CHAN_WINDOW))
            {
                initChannelTable(xwindow);
            }
        }

        Audit.audit(1010, FILE, "Exit initialize()");
    }

    /**
     * Resolves a channel number through the row-ID map, then through the table. Any exception is
     * logged and yields null, as is an unused number; examples are a number outside 0..28 or a
     * call made before initialize().
     */
    public static XField[] getChannel(int channelNo)
    {
        Audit.audit(1009, FILE, "getChannel(): channel no. = " + channelNo);
        XField chan[] = null;
        try
        {
            Object rowId = m_chanRowIdMap[channelNo];
            if (rowId != null)
            {
                chan = (XField[])m_chanTable.get(rowId);
            }
        }
        catch (Exception e)
        {
            Audit.error(FILE, e+" while trying to access channel table XField data structure for channel number " + channelNo);
            e.printStackTrace();
        }
        Audit.audit(1010, FILE, "Exit getChannel(): channelData = " + chan);
        return chan;
    }

    /**
     * Looks up the row directly by row ID. Unlike the int overload nothing is caught, so a null
     * row ID or an uninitialized table throws to the caller.
     */
    public static XField[] getChannel(Object rowId)
    {
        Audit.audit(1009, FILE, "getChannel(): row ID = " + rowId);
        XField chan[] = (XField[]) m_chanTable.get(rowId);
        Audit.audit(1010, FILE, "Exit getChannel(): channelData = " + chan);
        return chan;
    }

    /**
     * Returns null when the row is missing, when fieldIdx is past the end, or when that column
     * never appeared in the window. A negative fieldIdx is not guarded and throws. Example:
     * getChannelField(3, TX_FREQ_INDEX) takes row ID m_chanRowIdMap[3] and returns slot 10 of its
     * array.
     */
    public static XField getChannelField(int channelNo, int fieldIdx)
    {
        Audit.audit(1009, FILE, "getChannelField(): channel no. = " + channelNo + " fieldIdx = " + fieldIdx);
        XField fld = null;
        XField chan[];

        chan = getChannel(channelNo);

        if (chan != null && fieldIdx < chan.length)
        {
            fld = chan[fieldIdx];
        }
        Audit.audit(1010, FILE, "Exit getChannelField(): Field = " + fld);
        return fld;
    }

    /**
     * Works like the int form but starts from a row ID, so it inherits that overload's uncaught
     * exceptions.
     */
    public static XField getChannelField(Object rowId, int fieldIdx)
    {
        Audit.audit(1009, FILE, "getChannelField(): row ID = " + rowId + " fieldIdx = " + fieldIdx);
        XField fld = null;
        XField chan[];

        chan = getChannel(rowId);

        if (chan != null && fieldIdx < chan.length)
        {
            fld = chan[fieldIdx];
        }
        Audit.audit(1010, FILE, "Exit getChannelField(): Field = " + fld);
        return fld;
    }

    /**
     * Band-plan counterpart of getChannel(int): element numbers 0..16 index the map, and any
     * failure is logged and returns null.
     */
    public static XField[] getBandPlanElement(int elementNo)
    {
        Audit.audit(1009, FILE, "getBandPlanElement(): element no. = " + elementNo);
        XField elem[] = null;

        try
        {
            Object rowId = m_obtRowIdMap[elementNo];
            if (rowId != null)
            {
                elem = (XField[])m_obtTable.get(rowId);
            }
        }
        catch (Exception e)
        {
            Audit.error(FILE, e+" while trying to access OBT XField data structure for element number " + elementNo);
            e.printStackTrace();
        }
        Audit.audit(1010, FILE, "Exit getBandPlanElement(): element Data = " + elem);
        return elem;
    }

    /**
     * Looks up the OBT table by row ID; exceptions reach the caller.
     */
    public static XField[] getBandPlanElement(Object rowId)
    {
        Audit.audit(1009, FILE, "getBandPlanElement(): row ID = " + rowId);
        XField elem[] = (XField[]) m_obtTable.get(rowId);
        Audit.audit(1010, FILE, "Exit getBandPlanElement(): element Data = " + elem);
        return elem;
    }

    /**
     * Example: getBandPlanField(2, BASE_FREQ_INDEX) returns slot 2 of the row whose index field
     * reads "2". The result is null if either the element or that column is absent.
     */
    public static XField getBandPlanField(int elementNo, int fieldIdx)
    {
        Audit.audit(1009, FILE, "getBandPlanField(): element no. = " + elementNo + " fieldIdx = " + fieldIdx);
        XField fld = null;
        XField elem[];

        elem = getBandPlanElement(elementNo);

        if (elem != null && fieldIdx < elem.length)
        {
            fld = elem[fieldIdx];
        }
        Audit.audit(1010, FILE, "Exit getBandPlanField(): Field = " + fld);
        return fld;
    }

    /**
     * Row-ID form of getBandPlanField, with the same null results and the uncaught exceptions of
     * getBandPlanElement(Object).
     */
    public static XField getBandPlanField(Object rowId, int fieldIdx)
    {
        Audit.audit(1009, FILE, "getBandPlanField(): row ID. = " + rowId + " fieldIdx = " + fieldIdx);
        XField fld = null;
        XField elem[];

        elem = getBandPlanElement(rowId);

        if (elem != null && fieldIdx < elem.length)
        {
            fld = elem[fieldIdx];
        }
        Audit.audit(1010, FILE, "Exit getBandPlanField(): Field = " + fld);
        return fld;
    }

    /**
     * Waits for the OBT window to finish populating, then builds fresh OBT tables from its table
     * fields.
     */
    private static void initObtTable(XWindow xwin)
    {
        Audit.audit(1009, FILE, "initObtTable(): win = " + xwin);
        int i;
        try
        {
            // Polls while get_populating_window() reports 1, up to sleepCount times. Once the
            // limit is reached the build proceeds with whatever fields exist. An interrupt during
            // the sleep is logged and also lets the build proceed.
            for (i = 0; i < sleepCount && xwin.get_populating_window() == 1; ++i)
            {
                Thread.sleep(sleepTime);
            }
        }
        catch (Exception e)
        {
            Audit.audit(1002, FILE, e.toString() + " : While waiting for OBT table to be populated");
        }
        
        // Once these assignments are made, getters called during the build see the new, partly
        // filled tables.
        m_obtTable = new Hashtable();
        m_obtRowIdMap = new Object[BAND_PLAN_TABLE_SIZE + 1];

        Enumeration fldList = xwin.getTableFieldsInWindow();

        while (fldList.hasMoreElements())
        {
            XField xfld = (XField) fldList.nextElement();
            String xfldName = xfld.get_field_name();
            Object rowId = xfld.get_row_id();

            // The code assumes no field order. The first field seen for a row ID creates that
            // row's array, and later fields of the same row fill other slots. A field whose name
            // matches none of the names below still creates the row but is not stored.
            XField row[] = (XField[]) m_obtTable.get(rowId);
            if (row == null)
            {
                row = new XField[BAND_PLAN_MAX_COLUMN];
                m_obtTable.put(rowId, row);
            }
            if (xfldName.equalsIgnoreCase(BAND_PLAN_INDEX_FLD))
            {
                row[BAND_PLAN_ELEMENT_INDEX] = xfld;
                try
                {    
                    // A value outside 0..16 also throws here and is caught. That row stays in the
                    // table but can be reached only by row ID. A repeated number overwrites the
                    // earlier row ID in the map.
                    int rowIndex = Integer.parseInt(xfld.get_current_value());
                    m_obtRowIdMap[rowIndex] = rowId;
                }
                catch (Exception e)
                {
                    Audit.error(FILE, "Band Plan Element index field has a non-numeric value");
                }
            }
            else if (xfldName.equalsIgnoreCase(BASE_FREQ))
            {
                row[BASE_FREQ_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(IDENTIFIER_ENABLE))
            {
                row[IDENTIFIER_ENABLE_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(CHAN_SPACING))
            {
                row[CHAN_SPACING_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(SCR_TXRX_OFFSET))
            {
                row[SCR_TX_RX_OFFSET_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(SNMP_TXRX_OFFSET))
            {
                row[SNMP_TX_RX_OFFSET_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(RX_BANDWIDTH))
            {
                row[RX_BANDWIDTH_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(VALID_FLAG))
            {
                row[VALID_FLAG_INDEX] = xfld;
            }
        }
        Audit.audit(1010, FILE, "Exit initObtTable()");
    }

    /**
     * Performs the same wait-then-build steps as initObtTable, over the Channel window, with 19
     * slots per row and a map for channel numbers 0..28.
     */
    private static void initChannelTable(XWindow xwin)
    {
        Audit.audit(1009, FILE, "initChannelTable(): win = " + xwin);
        int i;
        try
        {
            for (i = 0; i < sleepCount && xwin.get_populating_window() == 1; ++i)
            {
                Thread.sleep(sleepTime);
            }
        }
        catch (Exception e)
        {
            Audit.audit(1002, FILE, e.toString() + " : While waiting for Channel table to be populated");
        }
        
        m_chanTable = new Hashtable();
        m_chanRowIdMap = new Object[CHANNEL_TABLE_SIZE + 1];

        Enumeration fldList = xwin.getTableFieldsInWindow();

        while (fldList.hasMoreElements())
        {
            XField xfld = (XField) fldList.nextElement();
            String xfldName = xfld.get_field_name();
            Object rowId = xfld.get_row_id();

            XField row[] = (XField[]) m_chanTable.get(rowId);
            if (row == null)
            {
                row = new XField[CHAN_MAX_COLUMN];
                m_chanTable.put(rowId, row);
            }
            if (xfldName.equalsIgnoreCase(CHAN_INDEX_FLD))
            {
                row[CHAN_NO_INDEX] = xfld;
                try
                {
                    // A non-numeric or out-of-range channel number goes to the catch. The row then
                    // remains reachable only through its row ID.
                    int rowIndex = Integer.parseInt(xfld.get_current_value());
                    m_chanRowIdMap[rowIndex] = rowId;
                }
                catch (Exception e)
                {
                    Audit.error(FILE, "Channel Number field has a non-numeric value");
                }
            }
            else if (xfldName.equalsIgnoreCase(CHAN_USAGE))
            {
                row[CHAN_USAGE_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(CHAN_STATE))
            {
                row[CHAN_STATE_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(DFB_CAP))
            {
                row[DFB_CAP_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(BSI_CAP))
            {
                row[BSI_CAP_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(FAILSOFT_CAP))
            {
                row[FAILSOFT_CAP_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(CC_CAP))
            {
                row[CC_CAP_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(CC_PREF_LEVEL))
            {
                row[CC_PREF_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(PROTECT_CAP))
            {
                row[PROTECT_CAP_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(VOICE_CAP))
            {
                row[VOICE_CAP_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(TX_FREQ))
            {
                row[TX_FREQ_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(RX_FREQ))
            {
                row[RX_FREQ_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(SUBBAND))
            {
                row[SUBBAND_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(TX_BAND_ELEM))
            {
                row[TX_BAND_ELEM_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(BSI_CALLSIGN))
            {
                row[BSI_CALLSIGN_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(RX_BAND_ELEM))
            {
                row[RX_BAND_ELEM_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(CHAN_ASSIGN_TYPE))
            {
                row[CHAN_ASSIGN_TYPE_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(TX_OTA_CH_NUM))
            {
                row[TX_OTA_CHAN_NUM_INDEX] = xfld;
            }
            else if (xfldName.equalsIgnoreCase(RX_OTA_CH_NUM))
            {
                row[RX_OTA_CHAN_NUM_INDEX] = xfld;
            }            
        }
        Audit.audit(1010, FILE, "Exit initChannelTable()");
    }
}
