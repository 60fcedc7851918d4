package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.FormFieldAccessor;

import pnm.util.Audit;

public class ChannelFieldAccessor
implements
	FormFieldAccessor,
	CssConstants
{
	private final String FILE = "ChannelFieldAccessor";

	/** Returns the specified field
	  */
	@Override
	public Object getField(int g_row, int g_index)
	{
		// Field lookup goes straight to TableDataStructure, and row and index are passed through
		// unchanged.
		Audit.audit(1011, FILE, "Enter/Exit getField(): row=" + g_row + " field index=" + g_index);

		return TableDataStructure.getChannelField(g_row, g_index);
	}   // end of method getField()

	/** Returns the number of channel configuration table entries
	  * in the <code>TableDataStructure</code>
	  */
	@Override
	public int getNumRows()
	{
		Audit.audit(1011, FILE, "Enter/Exit getNumRows()");

		// The row count is the number of channel rows TableDataStructure holds.
		return TableDataStructure.CHANNEL_TABLE_SIZE;
	}   // end of method getNumRows()
}
