package css.metadata.common.validation;

import pnm.util.Audit;

public class NumericField extends FieldProperty
{
	private final String FILE = "NumericField";
	/*
	** Constructor
	** Parameters:
	** 	g_min - minimum allowable value for field
	**	g_max - maximum allowable value for field
	*/
	public NumericField(double g_min, double g_max)
	{
		Audit.audit(1011, FILE, "Enter NumericField(): min=" + g_min + " max=" + g_max);
		// The bounds are stored as given; min is not checked against max.
		min = g_min;
		max = g_max;
		Audit.audit(1012, FILE, "Exit NumericField()");
	}
}
