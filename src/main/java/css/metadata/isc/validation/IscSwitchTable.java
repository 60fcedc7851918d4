package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

public class IscSwitchTable implements CssConstants, Constants
{
	private static final String FILE = "IscSwitchTable";

	private static final String[] c_tabPortConfTableFieldNames =
	{
		"scSwitchPortNumber"					,
		"scSwitchPortName"						,
		"scSwitchPortUserRequestedState"		,
		"scSwitchPortActualState"				,
		"scSwitchPortReqSpeedDuplex"			,
		"scSwitchPortActSpeedDuplex"
	};

	private static final String[] c_tabExpDevTableFieldNames =
	{
		"scExpDeviceNumber"						,
		"scExpDeviceAlias"						,
		"scExpDeviceUserRequestedState"			,
		"scExpDeviceActualState"				,
		"scExpDeviceReqSpeedDuplex"				,
		"scExpDeviceActSpeedDuplex"
	};

	private static Map g_mapPortConfHash;
	private static Map g_mapExpDevHash;
	private static Vector g_listPortConfRowIdMap = null;
	private static Vector g_listExpDevRowIdMap = null;

	/* called from ReadValidator */
	public static void initialize()
	{
		Audit.audit(1009, FILE, "Enter initialize()");

		CSSUtilities.waitForWindowReady("isc_switch");
		XWindow wndXwindow = CSSUtilities.getWindow("isc_switch");
		// getWindow can return null even after waiting, and then the tables keep their earlier
		// state and may still be null.
		if (null != wndXwindow)
		{
			initSwitchConfigTables(wndXwindow);
		}
		else
		{
			Audit.error(FILE, "Couldn't find window: isc_switch");
		}
		Audit.audit(1010, FILE, "Exit initialize()");
	}

	/**
     * Method to retrieve the information for a row (given a port number)
     * @return  Row specified by the given port number.
     * @param   p_nPortNumber - Port number
     */
	public static XField[] getPortConfiguration(int p_nPortNumber)
	{
		Audit.audit(1009, FILE, "getPortConfiguration(): element no. = " + p_nPortNumber);
		XField[] tabElement = null;
		try
		{
			// A number past the end of the list throws, and the catch turns that into a null
			// result. Calling this before initialize has run also ends in the catch, because the
			// list is still null.
			Object oRowId = g_listPortConfRowIdMap.get(p_nPortNumber);
			if (oRowId != null)
			{
				tabElement = (XField[]) g_mapPortConfHash.get(oRowId);
			}
			else
			{
				Audit.audit(1002, FILE, "Null data for port number " + p_nPortNumber);
			}
		}
		catch (Exception p_oEx)
		{
			Audit.error(FILE, p_oEx+" while trying to access Switch Port XField data structure for port number "+p_nPortNumber);
			p_oEx.printStackTrace();
		}
		Audit.audit(1010, FILE, "Exit getPortConfiguration(): element Data = " + tabElement);
		return tabElement;
	}

	public static XField[] getExpDevConfiguration(int p_nPortNumber)
	{
		Audit.audit(1009, FILE, "getExpDevConfiguration(): element no. = " + p_nPortNumber);
		XField[] tabElement = null;
		try
		{
			Object oRowId = g_listExpDevRowIdMap.get(p_nPortNumber);
			if (oRowId != null)
			{
				tabElement = (XField[]) g_mapExpDevHash.get(oRowId);
			}
			else
			{
				Audit.audit(1002, FILE, "Null data for Expansion port number " + p_nPortNumber);
			}
		}
		catch (Exception p_oEx)
		{
			Audit.error(FILE, p_oEx+" while trying to access Switch Port XField data structure for Expansion port number "+p_nPortNumber);
			p_oEx.printStackTrace();
		}
		Audit.audit(1010, FILE, "Exit getExpDevConfiguration(): element Data = " + tabElement);
		return tabElement;
	}

	/**
	 * The lookup is by row id and has no try block, so calling it before initialize throws a
	 * NullPointerException.
	 */
	public static XField[] getPortConfiguration(Object p_oRowId)
	{
		Audit.audit(1009, FILE, "getPortConfiguration(): row ID = " + p_oRowId);
		XField[] tabElement = (XField[]) g_mapPortConfHash.get(p_oRowId);
		Audit.audit(1010, FILE, "Exit getPortConfiguration(): element Data = " + tabElement);
		return tabElement;
	}

	public static XField[] getExpDevConfiguration(Object p_oRowId)
	{
		Audit.audit(1009, FILE, "getExpDevConfiguration(): row ID = " + p_oRowId);
		XField[] tabElement = (XField[]) g_mapExpDevHash.get(p_oRowId);
		Audit.audit(1010, FILE, "getExpDevConfiguration(): element Data = " + tabElement);
		return tabElement;
	}

	/**
     * Method to retrieve the specific field information for a row (given an element
     * number and given the index of a field in that row) from the port configuration table.
     * @param   p_nElementNo - number associated with a particular row in the table
     * @param   p_nFieldIndex - field number associated with the field in the row
     * @return XField object contains field information for that element.
     */
	public static XField getPortConfField(int p_nElementNo, int p_nFieldIndex)
	{
		Audit.audit(1009, FILE, "getPortConfField(): element no. = " + p_nElementNo + " fieldIdx = " + p_nFieldIndex);
		XField voField = null;
		XField[] tabElement = getPortConfiguration(p_nElementNo);
		// Slots may still be null when a row never supplied that field, so a null result can mean
		// either a missing row or a missing field.
		if (tabElement != null && 0 <= p_nFieldIndex && p_nFieldIndex < tabElement.length)
		{
			voField = tabElement[p_nFieldIndex];
		}
		Audit.audit(1010, FILE, "Exit getPortConfField(): Field = " + voField);
		return voField;
	}

	/**
     * Method to retrieve the specific field information for a row (given an element
     * number and given the index of a field in that row) from the expansion device table.
     * @param   p_nElementNo - number associated with a particular row in the table
     * @param   p_nFieldIndex - field number associated with the field in the row
     * @return XField object contains field information for that element.
     */
	public static XField getExpDevField(int p_nElementNo, int p_nFieldIndex)
	{
		Audit.audit(1009, FILE, "getExpDevField(): element no. = " + p_nElementNo + " fieldIdx = " + p_nFieldIndex);
		XField voField = null;
		XField[] tabElement = getExpDevConfiguration(p_nElementNo);
		if (tabElement != null && 0 <= p_nFieldIndex && p_nFieldIndex < tabElement.length)
		{
			voField = tabElement[p_nFieldIndex];
		}
		Audit.audit(1010, FILE, "Exit getExpDevField(): Field = " + voField);
		return voField;
	}

	public static XField getPortConfField(Object p_oRowId, int p_nFieldIndex)
	{
		Audit.audit(1009, FILE, "getPortConfField(): row ID. = " + p_oRowId + " fieldIdx = " + p_nFieldIndex);
		XField voField = null;
		XField[] tabElement = getPortConfiguration(p_oRowId);
		// Unlike the int overload, a negative index is not checked here and throws
		// ArrayIndexOutOfBoundsException.
		if (tabElement != null && p_nFieldIndex < tabElement.length)
		{
			voField = tabElement[p_nFieldIndex];
		}
		Audit.audit(1010, FILE, "Exit getPortConfField(): Field = " + voField);
		return voField;
	}

	public static XField getExpDevField(Object p_oRowId, int p_nFieldIndex)
	{
		Audit.audit(1009, FILE, "getExpDevField(): row ID. = " + p_oRowId + " fieldIdx = " + p_nFieldIndex);
		XField voField = null;
		XField[] tabElement = getExpDevConfiguration(p_oRowId);
		// A negative index is not checked here either and throws.
		if (tabElement != null && p_nFieldIndex < tabElement.length)
		{
			voField = tabElement[p_nFieldIndex];
		}
		Audit.audit(1010, FILE, "Exit getExpDevField(): Field = " + voField);
		return voField;
	}

	public static int getPortConfTableSize()
	{
		Audit.audit(1009, FILE, "getPortConfTableSize()");
		// This counts rows by row id, not the highest port number; callers that loop from 1 to
		// this size miss ports whose numbers are larger.
		int nPortConfTableSize = g_mapPortConfHash.size();
		Audit.audit(1010, FILE, "Exit getPortConfTableSize(): Number of rows = " + nPortConfTableSize);
		return nPortConfTableSize;
	}

	public static int getExpDevTableSize()
	{
		Audit.audit(1009, FILE, "getExpDevTableSize()");
		int nExpDevTableSize = g_mapExpDevHash.size();
		Audit.audit(1010, FILE, "Exit getExpDevTableSize(): Number of rows = " + nExpDevTableSize);
		return nExpDevTableSize;
	}

	private static void initSwitchConfigTables(XWindow p_wndXwindow)
	{
		Audit.audit(1009, FILE, "initSwitchConfigTables(): win = " + p_wndXwindow);
		try
		{
			XField[] tabRow;
			XField voXfield;
			String voXfieldName;
			boolean bFieldFound;
			Object oRowId;
			int nRowIndex;

			// Every call replaces all four structures, so a rerun drops rows from an earlier read
			// instead of merging them.
			g_mapPortConfHash = new HashMap();
			g_mapExpDevHash = new HashMap();
			g_listPortConfRowIdMap = new Vector();
			g_listExpDevRowIdMap = new Vector();

			/* Retrieve all the table field information from the window, and store
			field data in XField object array */
			Enumeration eFieldList = p_wndXwindow.getTableFieldsInWindow();
			while (eFieldList.hasMoreElements())
			{
				voXfield = (XField)eFieldList.nextElement();
				voXfieldName = voXfield.get_field_name();
				oRowId = voXfield.get_row_id();
				tabRow = null;		// item that will be structured by row id
				bFieldFound = false;	// has a matching field name been found?

				// try to find this field in the table of fields associated with a port configuration entry
				for (int nCount = 0; nCount < c_tabPortConfTableFieldNames.length && false == bFieldFound; nCount++)
				{
					if (voXfieldName.equalsIgnoreCase(c_tabPortConfTableFieldNames[nCount]))
					{
						bFieldFound = true;
						// Rows are assembled field by field, because the enumeration can hand out
						// the fields of one row in any order; slot nCount always matches the
						// position of the name in the field name table.
						tabRow = (XField[]) g_mapPortConfHash.get(oRowId);
						if (tabRow == null)
						{
							tabRow = new XField[c_tabPortConfTableFieldNames.length];
							g_mapPortConfHash.put(oRowId, tabRow);
						}
						tabRow[nCount] = voXfield;
						// Only the number field links a port number to its row id; rows without a
						// parseable number stay in the map but cannot be found by number.
						if (voXfieldName.equalsIgnoreCase("scSwitchPortNumber"))
						{
							// build a map of port numbers ==> row ids
							try
							{
								// create row index to row id mapping
								nRowIndex = Integer.parseInt(voXfield.get_current_value());
								// Vector.set throws unless the index already exists, so the list
								// is grown first; gaps stay null. A port number of 5 on an empty
								// list sets the size to 6, leaving indexes 0 to 4 as null until
								// filled.
								if (nRowIndex >= g_listPortConfRowIdMap.size())
								{
									g_listPortConfRowIdMap.setSize(nRowIndex + 1);
								}
								g_listPortConfRowIdMap.set(nRowIndex, oRowId);
							}
							catch (Exception p_oEx)
							{
								Audit.error(FILE, "Switch Port Number field has a non-numeric value");
							}
						}
					} // end of ~if (voXfieldName.equalsIgnoreCase(...
				} // end of ~for (int nCount,...

				// try to find this field in the table of fields associated with an exp dev entry
				for (int nCount = 0; nCount < c_tabExpDevTableFieldNames.length && false == bFieldFound; nCount++)
				{
					if (voXfieldName.equalsIgnoreCase(c_tabExpDevTableFieldNames[nCount]))
					{
						bFieldFound = true;
						tabRow = (XField[]) g_mapExpDevHash.get(oRowId);
						if (tabRow == null)
						{
							tabRow = new XField[c_tabExpDevTableFieldNames.length];
							g_mapExpDevHash.put(oRowId, tabRow);
						}
						tabRow[nCount] = voXfield;
						if (voXfieldName.equalsIgnoreCase("scExpDeviceNumber"))
						{
							// create row index to row id mapping
							try
							{
								nRowIndex = Integer.parseInt(voXfield.get_current_value());
								// Same growth rule as for ports: number 3 gives a size of 4, and
								// the unused indexes hold null. A negative number makes set throw,
								// and the catch below reports it as non-numeric.
								if (nRowIndex >= g_listExpDevRowIdMap.size())
								{
									g_listExpDevRowIdMap.setSize(nRowIndex + 1);
								}
								g_listExpDevRowIdMap.set(nRowIndex, oRowId);
							}
							catch (Exception p_oEx)
							{
								Audit.error(FILE, "Expansion Port Number field has a non-numeric value");
							}
						}
					} // end of ~if (voXfieldName.equalsIgnoreCase
				} // end of ~ for (int nCount...
			} // end of ~while (eFieldList.hasMoreElements())
		}
		catch (Exception p_oEx)
		{
			Audit.audit(1002, FILE, p_oEx.toString() + " : While waiting for Switch table to be populated");
		}
		Audit.audit(1010, FILE, "Exit initSwitchConfigTables()");
	}
}
