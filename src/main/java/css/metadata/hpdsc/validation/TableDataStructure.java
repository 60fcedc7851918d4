package css.metadata.hpdsc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.Hashtable;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/* This class contains the data structure for storing XFields for Other Band Trunking and Channel tables
 *
 */
public class TableDataStructure implements CssConstants, Constants {

	/**
	 * Tag used as the source name in every audit and error message from this class.
	 */
	private static final String FILE = "TableDataStructure";
	/**
	 * Window names are matched ignoring case, so only the letters of these names matter.
	 */
	private static final String OBT_WINDOW  = "hpdsc_other_band_trunking";
	private static final String CHAN_WINDOW = "hpdsc_channel";
	
	//Indices for obtaining fields using APIs getChannelField(channel number or row identifier, field index)
	public static final int CHAN_NO_INDEX		= 0;
	/**
	 * Each index is the one before plus one, so the channel indices run 0 to 12 and must stay
	 * below CHAN_MAX_COLUMN (13).
	 */
	public static final int CHAN_USAGE_INDEX	= CHAN_NO_INDEX+1;
	public static final int CHAN_STATE_INDEX	= CHAN_USAGE_INDEX+1;
	public static final int BSI_CAP_INDEX 		= CHAN_STATE_INDEX+1;
	public static final int CC_CAP_INDEX 		= BSI_CAP_INDEX+1;
	public static final int CC_PREF_INDEX 		= CC_CAP_INDEX+1;
	public static final int TX_OTA_INDEX 		= CC_PREF_INDEX+1;
	public static final int TX_FREQ_INDEX 		= TX_OTA_INDEX+1;
	public static final int RX_FREQ_INDEX 		= TX_FREQ_INDEX+1;
	public static final int RX_OTA_INDEX 		= RX_FREQ_INDEX+1;
	public static final int BAND_ID_INDEX 		= RX_OTA_INDEX+1;
	public static final int RX_BAND_ELEM_INDEX	= BAND_ID_INDEX+1;
	/**
	 * Last channel index (12); a new field needs its own index here and a larger CHAN_MAX_COLUMN.
	 */
	public static final int CHAN_ASSIGN_TYPE_INDEX	= RX_BAND_ELEM_INDEX+1;
		
	//All the SNMP objects in a Channel Table row	
	private static final String CHAN_INDEX_FLD	= "scChlConfigIndex";
	private static final String CHAN_USAGE		= "scChannelUsage";
	private static final String CHAN_STATE		= "scCommonChlState";
	private static final String BSI_CAP			= "scChlBsi";
	private static final String CC_CAP			= "scChlControl";
	private static final String CC_PREF_LEVEL	= "scChlPrefLevel";
	private static final String TX_FREQ			= "scChlRFTxChlFreq";
	private static final String RX_FREQ			= "scChlRFRxChlFreq";
	/**
	 * Public, unlike the other field names, so these two SNMP names can be used outside this
	 * class.
	 */
	public static final String TX_OTA_CHAN_NUM	= "scChlTxOTAChannelNumber";
	public static final String RX_OTA_CHAN_NUM	= "scChlRxOTAChannelNumber";
	/**
	 * The transmit band field is stored at BAND_ID_INDEX; no index is named after it.
	 */
	private static final String TX_BAND_ELEM	= "scChlTxBandId";
	private static final String RX_BAND_ELEM	= "scChlRxBandId";
	private static final String CHAN_ASSIGN_TYPE = "scChlExplicitFlag";
	
	//Maximum number of columns in Channel row
	private static final int CHAN_MAX_COLUMN	= 13;

	//Indices for obtaining fields using APIs getBandPlanField(element number or row identifier, field index)
	public static final int BAND_PLAN_ELEMENT_INDEX	= 0;
	/**
	 * Band plan indices run 0 to 7 and must stay below BAND_PLAN_MAX_COLUMN (8).
	 */
	public static final int IDENTIFIER_ENABLE_INDEX	= BAND_PLAN_ELEMENT_INDEX+1;
	public static final int BASE_FREQ_INDEX			= IDENTIFIER_ENABLE_INDEX+1;
	public static final int CHAN_SPACING_INDEX		= BASE_FREQ_INDEX+1;
	public static final int SCR_TX_RX_OFFSET_INDEX	= CHAN_SPACING_INDEX+1;
	public static final int SNMP_TX_RX_OFFSET_INDEX	= SCR_TX_RX_OFFSET_INDEX+1;
	public static final int RX_BANDWIDTH_INDEX		= SNMP_TX_RX_OFFSET_INDEX+1;
	public static final int VALID_FLAG_INDEX		= RX_BANDWIDTH_INDEX+1;
	
	//All the SNMP objects in a Band Plan Element row	
	private static final String BAND_PLAN_INDEX_FLD	= "freqBandPlanIndex";
	/**
	 * The field named "...EntryValidFlag" is stored at IDENTIFIER_ENABLE_INDEX, while the "hd..."
	 * field goes to VALID_FLAG_INDEX.
	 */
	private static final String IDENTIFIER_ENABLE	= "freqBandPlanEntryValidFlag";
	private static final String VALID_FLAG			= "hdfreqBandPlanEntryValidFlag";
	private static final String BASE_FREQ			= "freqBandPlanRxBaseFreq";
	private static final String CHAN_SPACING		= "freqBandPlanRxChlSpacing";
	/**
	 * Screen copy of the offset; TxRxOffsetMapper keeps it in step with the SNMP field below.
	 */
	private static final String SCR_TXRX_OFFSET		= "scFreqBandPlanTxRxOffset";
	private static final String SNMP_TXRX_OFFSET	= "freqBandPlanTxRxOffset";
	private static final String RX_BANDWIDTH		= "freqBandPlanRxBandwidth";
	
	//Maximum number of columns in OBT row
	private static final int BAND_PLAN_MAX_COLUMN	= 8;

	//Sizes of the table data structures
	public static final int BAND_PLAN_TABLE_SIZE	= 2; //Maximum Band Plan Elements in OBT table (number of rows)
	/**
	 * Channel numbers 1 to 5 index a map array of size 6; slot 0 is never filled.
	 */
	public static final int CHANNEL_TABLE_SIZE		= 5; //Maximum Channels in Channel Table (number of rows)

	//Sleep time while waiting for tables to be populated
	private static int sleepTime  = CSSUtilities.getMetadataSleepTime();
	/**
	 * Read once when the class loads; changing the setting later does not affect these values.
	 */
	private static int sleepCount = CSSUtilities.getMetadataSleepCount();


	//private so that these tables cannot be accessed directly
	private static Hashtable m_chanTable = null;
	private static Hashtable m_obtTable  = null;
	/**
	 * Indexed by element or channel number and holds row identifiers, so a number resolves to a
	 * row in the hashtable.
	 */
	private static Object[] m_obtRowIdMap = null;
	private static Object[] m_chanRowIdMap = null;


	// Channel Table structure
	//  ---------------------------------------------------------------------------------------
	// |    Row Identifier  | Field Index 0 | Field Index 1 | Field Index 2 | Field Index 3 |
	//  ---------------------------------------------------------------------------------------
	// |    Row Identifier  | Field Index 0 | Field Index 1 | Field Index 2 | Field Index 3 |
	//  ---------------------------------------------------------------------------------------
	// |    Row Identifier  | Field Index 0 | Field Index 1 | Field Index 2 | Field Index 3 |
	//  ---------------------------------------------------------------------------------------
	// |    Row Identifier  | Field Index 0 | Field Index 1 | Field Index 2 | Field Index 3 |
	//  ---------------------------------------------------------------------------------------


	// OBT Table structure - same as the structure of the Channel table, both hashed on Row identifiers
//	  ---------------------------------------------------------------------------------------
//	 |    Row Identifier  | Field Index 0 | Field Index 1 | Field Index 2 | Field Index 3 |
//	  ---------------------------------------------------------------------------------------
//	 |    Row Identifier  | Field Index 0 | Field Index 1 | Field Index 2 | Field Index 3 |
//	  ---------------------------------------------------------------------------------------
//	 |    Row Identifier  | Field Index 0 | Field Index 1 | Field Index 2 | Field Index 3 |
//	  ---------------------------------------------------------------------------------------
//	 |    Row Identifier  | Field Index 0 | Field Index 1 | Field Index 2 | Field Index 3 |
//	  ---------------------------------------------------------------------------------------


	/** Initialize the OBT and Channel tables - this should be done
	*   at window load time when the following windows are initialized
	*		Other Band Trunking
	*		Channel
	*/
	public static void initialize() {
		// Rebuilds both tables from the open windows; a table whose window is not open keeps its
		// earlier contents or stays null.
		Audit.audit(1009,FILE,"initialize()");

		Enumeration windowEnum = Window.getInstances();
		while(windowEnum.hasMoreElements()) {
			XWindow xwindow = (XWindow)windowEnum.nextElement();
			String windowName = xwindow.get_window_name();

			// If more than one window matches, the last one found replaces the table.
			if(windowName.equalsIgnoreCase(OBT_WINDOW))
				initObtTable(xwindow);
			else if(windowName.equalsIgnoreCase(CHAN_WINDOW))
				initChannelTable(xwindow);
		}

		Audit.audit(1010,FILE,"Exit initialize()");
		return;
	}


	/*	Get the XFields in a Channel given the Channel Number.
	 */
	public static XField[] getChannel(int g_channelNo) {
		Audit.audit(1009,FILE,"getChannel(): channel no. = "+g_channelNo);
		XField[] chan = null;
		try {
			// Out-of-range numbers and uninitialized tables throw here; the catch logs it and the
			// method returns null.
			Object rowId = m_chanRowIdMap[g_channelNo];
			if(rowId != null)
				chan = (XField[])m_chanTable.get(rowId);
		}
		catch(Exception e) {
			Audit.error(FILE, e+" while trying to access channel table XField data structure for channel number "+g_channelNo);
			e.printStackTrace();
		}

		Audit.audit(1010,FILE,"Exit getChannel(): channelData = "+chan);
		return chan;
	}


	/*	Get the XFields in a Channel given the Channel Row Identifier.
	 *	Use this only if the Row Identifier was already obtained using
	 *	some other APIs such as getBandPlanField(Bandplan index or Bandplan Element Index, Field Index).
	 */
	public static XField[] getChannel(Object g_rowId) {
		Audit.audit(1009,FILE,"getChannel(): row ID = "+g_rowId);
		// No catch here: calling this before initialize() throws NullPointerException to the
		// caller.
		XField[] chan = (XField[])m_chanTable.get(g_rowId);
		Audit.audit(1010,FILE,"Exit getChannel(): channelData = "+chan);
		return chan;
	}


	/*	* Get a specific Field in a Channel given the Channel Number
	 *	and the Field Index in the Channel. Here is an example:
	 *
	 *	XField cc_cap = getChannelField(1, CC_CAP_INDEX)
	 */
	public static XField getChannelField(int g_channelNo, int g_fieldIdx) {
		Audit.audit(1009,FILE,"getChannelField(): channel no. = "+g_channelNo+" fieldIdx = "+g_fieldIdx);
		XField fld = null;
		XField[] chan = getChannel(g_channelNo);

		// An out-of-range field index, or a missing row, gives null instead of an exception.
		if(chan != null && g_fieldIdx >= 0 && g_fieldIdx < chan.length)
			fld = chan[g_fieldIdx];

		Audit.audit(1010,FILE,"Exit getChannelField(): Field = "+fld);
		return fld;
	}


	/*	* Get a specific Field in a Channel given the Channel Row Identifer
	 *	and the Field Index in the Channel. Here is an example:
	 *
	 *	XField cc_cap = getChannelField(rowId, CC_CAP_INDEX)
	 */
	public static XField getChannelField(Object g_rowId, int g_fieldIdx) {
		Audit.audit(1009,FILE,"getChannelField(): row ID = "+g_rowId+" fieldIdx = "+g_fieldIdx);
		XField fld = null;
		XField[] chan = getChannel(g_rowId);

		if(chan != null && g_fieldIdx >= 0 && g_fieldIdx < chan.length)
			fld = chan[g_fieldIdx];

		Audit.audit(1010,FILE,"Exit getChannelField(): Field = "+fld);
		return fld;
	}



	/*	Get an entire OBT Band Plan Element struct given the Element number.
	 */
	public static XField[] getBandPlanElement(int g_elementNo) {
		Audit.audit(1009,FILE,"getBandPlanElement(): element no. = "+g_elementNo);
		XField[] elem = null;
		try {
			// For example, element 2 reads slot 2 of the three-slot array; element 3 throws and is
			// caught below.
			Object rowId = m_obtRowIdMap[g_elementNo];
			if(rowId != null)
				elem = (XField[])m_obtTable.get(rowId);
		}
		catch(Exception e) {
			Audit.error(FILE, e+" while trying to access OBT XField data structure for element number "+g_elementNo);
			e.printStackTrace();
		}

		Audit.audit(1010,FILE,"Exit getBandPlanElement(): element Data = "+elem);
		return elem;
	}


	/*	Get an entire Band Plan Element given the OBT Element Row Identifer..
	 * Use this only if the Row Identifier was already obtained using
	 * some other APIs such as getBandPlanField(Bandplan index or Bandplan Element Index, Field Index).
	 */
	public static XField[] getBandPlanElement(Object g_rowId) {
		Audit.audit(1009,FILE,"getBandPlanElement(): row ID = "+g_rowId);
		// Like the channel lookup by row ID, this throws if the OBT table was never built.
		XField[] elem = (XField[])m_obtTable.get(g_rowId);
		Audit.audit(1010,FILE,"Exit getBandPlanElement(): element Data = "+elem);
		return elem;
	}


	/*	* Get a specific Field in a OBT Band Plan Element given
	 *	the Band Plan Element Number and
	 *	the Field Index . Here is an example:
	 *
	 *	XField baseFreq = getBandPlanField(1, BASE_FREQ_INDEX)
	 */
	public static XField getBandPlanField(int g_elementNo, int g_fieldIdx) {
		Audit.audit(1009,FILE,"getBandPlanField(): element no. = "+g_elementNo+" fieldIdx = "+g_fieldIdx);
		XField fld = null;
		XField[] elem = getBandPlanElement(g_elementNo);

		if(elem != null && g_fieldIdx >= 0 && g_fieldIdx < elem.length)
			fld = elem[g_fieldIdx];

		Audit.audit(1010,FILE,"Exit getBandPlanField(): Field = "+fld);
		return fld;
	}


	/*	* Get a specific Field in a OBT Band Plan Element given
	 *	element Row Identifier and
	 *	the Field Index . Here is an example:
	 *
	 *	XField baseFreq = getBandPlanField(rowId, BASE_FREQ_INDEX)
	 */
	public static XField getBandPlanField(Object g_rowId, int g_fieldIdx) {
		Audit.audit(1009,FILE,"getBandPlanField(): row ID. = "+g_rowId+" fieldIdx = "+g_fieldIdx);
		XField fld = null;
		XField[] elem = getBandPlanElement(g_rowId);

		if(elem != null && g_fieldIdx >= 0 && g_fieldIdx < elem.length)
			fld = elem[g_fieldIdx];

		Audit.audit(1010,FILE,"Exit getBandPlanField(): Field = "+fld);
		return fld;
	}



	/*	Initialize the Band Plan (OBT elements) structure.
	 */
	private static void initObtTable(XWindow g_xwin) {
		Audit.audit(1009,FILE,"initObtTable(): win = "+g_xwin);

		//wait till the window is populated
		int i = 0;
		try {
			// Waits while the window is still populating, for at most sleepCount times sleepTime;
			// after the limit it continues with whatever is loaded.
			while (i < sleepCount && g_xwin.get_populating_window() == 1) {
				Thread.sleep(sleepTime);
				i++;
			}
		} catch (Exception e) {
			// An interrupt during the wait is only logged; the table is built anyway.
			Audit.audit(1002, FILE,e.toString()+" : While waiting for OBT table to be populated");
		}

		// New objects each time, so a second initialization drops every row and mapping from the
		// first.
		m_obtTable = new Hashtable();
		m_obtRowIdMap = new Object[BAND_PLAN_TABLE_SIZE+1];

		//parse the list of field in the band plan window and init the structure
		Enumeration fldList = g_xwin.getTableFieldsInWindow();
		while(fldList.hasMoreElements()) {
			XField xfld = (XField)fldList.nextElement();
			String xfldName = xfld.get_field_name();
			// Fields that share a row ID fill the same row array, whatever order they come in.
			Object rowId = xfld.get_row_id();

			//first check to see if row exists
			XField[] row = (XField[])m_obtTable.get(rowId);
			//if row does not already exist, create it
			if(row == null) {
				row = new XField[BAND_PLAN_MAX_COLUMN];
				// The row is stored before any field is known, so rows with none of the named
				// fields still get an all-null entry.
				m_obtTable.put(rowId, row);
			}
			//store the fields (columns) in corresponding locations
			if(xfldName.equalsIgnoreCase(BAND_PLAN_INDEX_FLD)) {
				row[BAND_PLAN_ELEMENT_INDEX] = xfld;
				//build the array of row identifiers - use the indices of
				//row identifiers as band plan indices
				try{
					int rowIndex = Integer.parseInt(xfld.get_current_value());
					// Indexes 1 to BAND_PLAN_TABLE_SIZE have a slot in the array.
					if(rowIndex >= 1 && rowIndex <= BAND_PLAN_TABLE_SIZE)
						m_obtRowIdMap[rowIndex] = rowId;
				}
				catch(Exception e) {
					// The row itself stays in the table.
					Audit.error(FILE,"Band Plan Element index field has a non-numeric value");
				}
			}
			else if(xfldName.equalsIgnoreCase(BASE_FREQ))
				row[BASE_FREQ_INDEX] = xfld;

			else if(xfldName.equalsIgnoreCase(IDENTIFIER_ENABLE))
				row[IDENTIFIER_ENABLE_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(CHAN_SPACING))
				row[CHAN_SPACING_INDEX] = xfld;

			else if(xfldName.equalsIgnoreCase(SCR_TXRX_OFFSET))
				row[SCR_TX_RX_OFFSET_INDEX] = xfld;

			else if(xfldName.equalsIgnoreCase(SNMP_TXRX_OFFSET))
				row[SNMP_TX_RX_OFFSET_INDEX] = xfld;

			else if(xfldName.equalsIgnoreCase(RX_BANDWIDTH))
				row[RX_BANDWIDTH_INDEX] = xfld;

			else if(xfldName.equalsIgnoreCase(VALID_FLAG))
				row[VALID_FLAG_INDEX] = xfld;
		}

		Audit.audit(1010,FILE,"Exit initObtTable()");
		return;
	}



	/*	Initialize the Channel structure.
	 */
	private static void initChannelTable(XWindow g_xwin) {
		Audit.audit(1009,FILE,"initChannelTable(): win = "+g_xwin);

		//wait till the window is populated
		int i = 0;
		try {
			// Same bounded wait as for the OBT window.
			while (i < sleepCount && g_xwin.get_populating_window() == 1) {
				Thread.sleep(sleepTime);
				i++;
			}
		} catch (Exception e) {
			Audit.audit(1002, FILE,e.toString()+" : While waiting for Channel table to be populated");
		}

		m_chanTable = new Hashtable();
		// Six slots for channel numbers 1 to 5.
		m_chanRowIdMap = new Object[CHANNEL_TABLE_SIZE+1];

		//parse the list of field in the Channel window and init the structure
		Enumeration fldList = g_xwin.getTableFieldsInWindow();
		while(fldList.hasMoreElements()){
			XField xfld = (XField)fldList.nextElement();
			String xfldName = xfld.get_field_name();
			Object rowId = xfld.get_row_id();

			//first check to see if row exists
			XField[] row = (XField[])m_chanTable.get(rowId);
			//if row does not already exist, create it
			if(row == null) {
				row = new XField[CHAN_MAX_COLUMN];
				m_chanTable.put(rowId, row);
			}
			//store the fields (columns) in corresponding locations
			if(xfldName.equalsIgnoreCase(CHAN_INDEX_FLD)) {
				row[CHAN_NO_INDEX] = xfld;
				//build the array of row identifiers - use the indices of
				//row identifiers as channel numbers
				try{
					int rowIndex = Integer.parseInt(xfld.get_current_value());
					// Channels 1 to CHANNEL_TABLE_SIZE have a slot in the array.
					if(rowIndex >= 1 && rowIndex <= CHANNEL_TABLE_SIZE)
						m_chanRowIdMap[rowIndex] = rowId;
				}
				catch(Exception e) {
					Audit.error(FILE,"Channel Number field has a non-numeric value");
				}
			}
			else if(xfldName.equalsIgnoreCase(CHAN_USAGE))
				row[CHAN_USAGE_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(CHAN_STATE))
				row[CHAN_STATE_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(BSI_CAP))
				row[BSI_CAP_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(CC_CAP))
				row[CC_CAP_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(CC_PREF_LEVEL))
				row[CC_PREF_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(TX_FREQ))
				row[TX_FREQ_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(RX_FREQ))
				row[RX_FREQ_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(TX_BAND_ELEM))
				row[BAND_ID_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(RX_BAND_ELEM))
				row[RX_BAND_ELEM_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(CHAN_ASSIGN_TYPE))
				row[CHAN_ASSIGN_TYPE_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(TX_OTA_CHAN_NUM))
				row[TX_OTA_INDEX] = xfld;
			else if(xfldName.equalsIgnoreCase(RX_OTA_CHAN_NUM))
				row[RX_OTA_INDEX] = xfld;
		}

		Audit.audit(1010,FILE,"Exit initChannelTable()");
		return;
	}

}
