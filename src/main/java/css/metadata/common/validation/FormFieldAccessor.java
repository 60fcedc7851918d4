package css.metadata.common.validation;

/**
 * Gives a form the engine fields of a table window by row (1-based) and field index.
 */
public interface FormFieldAccessor
{
	/**
	 * g_row counts from 1 up to getNumRows(); g_index picks the field within that row.
	 */
	Object getField(int g_row, int g_index);

	int getNumRows();
}
