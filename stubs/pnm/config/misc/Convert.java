// Stand-in for the host configuration tool: converts between the value shown and the value the
// device keeps, by the attribute type's scale (DB value = UI value x scale).
package pnm.config.misc;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pnm.config.core.AttributeType;

public class Convert {
	public static String uiValToDBVal(String fieldType, String uiValue) {
		BigDecimal scale = scale(fieldType);
		if (scale == null) {
			return uiValue;
		}
		return new BigDecimal(uiValue.trim()).multiply(scale).setScale(0, RoundingMode.HALF_UP).toPlainString();
	}

	public static String dbValToUIVal(String fieldType, int dbValue) {
		BigDecimal scale = scale(fieldType);
		if (scale == null) {
			return String.valueOf(dbValue);
		}
		BigDecimal ui = new BigDecimal(dbValue).divide(scale).stripTrailingZeros();
		return ui.scale() < 0 ? ui.setScale(0).toPlainString() : ui.toPlainString();
	}

	private static BigDecimal scale(String fieldType) {
		AttributeType type = AttributeType.getByKeys(fieldType);
		return type == null || type.m_scale == 1 ? null : BigDecimal.valueOf(type.m_scale);
	}
}
