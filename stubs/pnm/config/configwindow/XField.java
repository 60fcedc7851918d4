// Stand-in for the host configuration tool: a field of the in-memory configuration engine. A user
// edit runs the field's validator; a change of value through the engine runs the computations
// that depend on the field.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class XField {
	private static final Vector<XField> INSTANCES = new Vector<XField>();
	private final int m_fieldId = INSTANCES.size() + 1;
	private final XWindow m_window;
	private final TableRow m_row;
	private final String m_name;
	private final String m_type;
	private final String m_group;
	private final String m_default;
	private String m_current;
	private String m_saved;
	private int m_state;
	private boolean m_editable;
	private int m_isValid = 1;
	private int m_modified;
	private int m_changeIndicator;
	private int m_enumListId;
	private boolean m_disabledByDependency;
	private FieldValidatorIfc m_validator;
	private final Vector<Binding> m_dependents = new Vector<Binding>();

	/** A computation of target from its dependencies. */
	private static class Binding {
		final XField m_target;
		final ComputationIfc m_computation;
		final XField[] m_dependencies;
		boolean m_running;

		Binding(XField target, ComputationIfc computation, XField[] dependencies) {
			m_target = target;
			m_computation = computation;
			m_dependencies = dependencies;
		}
	}

	/** A field as read from the device, in window's plain fields, or in row when row is not null. */
	public XField(XWindow window, TableRow row, String name, String value, String type, String group,
			int state, int enumListId) {
		m_window = window;
		m_row = row;
		m_name = name;
		m_current = value;
		m_saved = value;
		m_default = value;
		m_type = type;
		m_group = group;
		m_state = state;
		m_editable = state == 1;
		m_enumListId = enumListId;
		INSTANCES.add(this);
		if (row == null) {
			window.m_fields.add(this);
		} else {
			row.m_cells.add(this);
		}
	}

	public static Enumeration getInstances() {
		return new Vector<XField>(INSTANCES).elements();
	}

	public static XField byId(int fieldId) {
		return INSTANCES.get(fieldId - 1);
	}

	public void bindValidator(FieldValidatorIfc validator) {
		m_validator = validator;
	}

	/** Computes this field with computation from dependencies, in that order. */
	public void bindComputation(ComputationIfc computation, XField[] dependencies) {
		Binding binding = new Binding(this, computation, dependencies);
		for (XField dependency : dependencies) {
			dependency.m_dependents.add(binding);
		}
	}

	/** A user edit: the value becomes current, then the validator decides whether dependencies run. */
	public void edit(String value) {
		boolean changed = !value.equals(m_current);
		m_current = value;
		m_modified = value.equals(m_saved) ? 0 : 1;
		Object[] result = m_validator == null ? null : m_validator.validate(m_window, this, value);
		if (result != null && Boolean.FALSE.equals(result[0])) {
			m_isValid = 0;
			System.out.println("[invalid] " + m_name + ": " + result[1]);
		} else {
			m_isValid = 1;
			if (changed) {
				fireDependencies();
			}
		}
	}

	/** A set through the engine: the current value, and the saved one when alsoSaved. */
	public void assign(String value, boolean alsoSaved) {
		boolean changed = !value.equals(m_current);
		m_current = value;
		if (alsoSaved) {
			m_saved = value;
		}
		m_modified = value.equals(m_saved) ? 0 : 1;
		if (changed) {
			fireDependencies();
		}
	}

	/** Runs the computations that depend on this field; a computation that is running is not run again. */
	public void fireDependencies() {
		for (Binding binding : new Vector<Binding>(m_dependents)) {
			if (binding.m_running) {
				continue;
			}
			Vector<String> values = new Vector<String>();
			for (XField dependency : binding.m_dependencies) {
				values.add(dependency.m_name);
				values.add(dependency.m_current);
			}
			binding.m_running = true;
			Object[] result;
			try {
				result = binding.m_computation.compute(values, binding.m_target.m_window);
			} finally {
				binding.m_running = false;
			}
			if (result != null && result[1] != null && !"N/A".equals(result[1])) {
				binding.m_target.assign(result[1].toString(), false);
			}
		}
	}

	public void Set_Value(Object[] args) {
		assign(String.valueOf(args[0]), false);
	}

	public void forceEnforceDependency() {
		fireDependencies();
	}

	public void setEditable(boolean editable) {
		m_editable = editable;
	}

	public String get_field_name() {
		return m_name;
	}

	public String get_current_value() {
		return m_current;
	}

	public void set_current_value(String value) {
		m_current = value;
	}

	public String get_saved_value() {
		return m_saved;
	}

	public void set_saved_value(String value) {
		m_saved = value;
	}

	public String get_default_value() {
		return m_default;
	}

	public String get_field_type() {
		return m_type;
	}

	public int get_field_id() {
		return m_fieldId;
	}

	public Object get_row_id() {
		return m_row == null ? null : m_row.get_row_id();
	}

	public Object get_group_id() {
		return m_row;
	}

	public String get_group_name() {
		return m_group;
	}

	public Object get_window_id() {
		return m_window.m_id;
	}

	public int get_field_state() {
		return m_state;
	}

	public void set_field_state(int state) {
		m_state = state;
	}

	public int get_display() {
		return 1;
	}

	public int get_enum_list_id() {
		return m_enumListId;
	}

	public void set_enum_list_id(int enumListId) {
		m_enumListId = enumListId;
	}

	public int get_is_valid() {
		return m_isValid;
	}

	public void set_is_valid(int isValid) {
		m_isValid = isValid;
	}

	public int get_modified() {
		return m_modified;
	}

	public void set_modified(int modified) {
		m_modified = modified;
	}

	public void set_change_indicator(int indicator) {
		m_changeIndicator = indicator;
	}

	public void setDisabledByDependency(boolean disabled) {
		m_disabledByDependency = disabled;
	}

	public String toString() {
		return m_name + " current=" + m_current + " saved=" + m_saved + " state=" + m_state + " editable="
				+ m_editable + " valid=" + m_isValid + " modified=" + m_modified + " disabledByDependency="
				+ m_disabledByDependency;
	}
}
