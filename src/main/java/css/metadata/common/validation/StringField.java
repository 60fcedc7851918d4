package css.metadata.common.validation;

import pnm.util.Audit;

public class StringField extends FieldProperty
{
	private final String FILE = "StringField";
	/*
	** Constructor
	** Parameters:
	**	g_stringLength - maximum length of the string field
	**	g_case - case representation of the string field
	*/
	public StringField(int g_stringLength, int g_case)
	{
		Audit.audit(1011, FILE, "Enter StringField(): max length=" +
			g_stringLength + " case representation=" + g_case);
		// Length and case code are stored unchecked in the inherited fields.
		length = g_stringLength;
		ccase = g_case;
		Audit.audit(1012, FILE, "Exit StringField()");
	}
}
