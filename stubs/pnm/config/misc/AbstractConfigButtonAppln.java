// Stand-in for the host configuration tool: the base of a window's configuration button.
package pnm.config.misc;

public abstract class AbstractConfigButtonAppln {
	public abstract void configButtonPressed(Object window);
}
