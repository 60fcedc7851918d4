// Stand-in for the host configuration tool: the metadata of a configuration field. Its label
// code is the field's name, which the translator shows as it is.
package pnm.config.configmetadata;

public class ConfigurationFields {
	private final String m_fieldName;

	private ConfigurationFields(String fieldName) {
		m_fieldName = fieldName;
	}

	public static ConfigurationFields getByKeys(String fieldName) {
		return new ConfigurationFields(fieldName);
	}

	public String get_field_label_code() {
		return m_fieldName;
	}
}
