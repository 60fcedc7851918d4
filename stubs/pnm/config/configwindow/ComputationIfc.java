// Stand-in for the host configuration tool: the callback the engine calls to compute a field
// from the fields it depends on.
package pnm.config.configwindow;

import java.util.Vector;

public interface ComputationIfc {
	Object[] compute(Vector fieldValueList, Object window);
}
