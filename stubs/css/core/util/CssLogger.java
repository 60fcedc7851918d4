// Stand-in for the host configuration tool's logger: errors go to standard error, the rest is dropped.
package css.core.util;

public class CssLogger {
	private final String m_source;

	private CssLogger(String source) {
		m_source = source;
	}

	public static CssLogger getCssLogger(Class source) {
		return new CssLogger(source.getSimpleName());
	}

	public void enter(String method) {
	}

	public void enter(String method, Object[] args) {
	}

	public void exit(String method) {
	}

	public void exit(String method, Object result) {
	}

	public void error(String method, Throwable error) {
		System.err.println("[log] " + m_source + "." + method + ": " + error);
	}
}
