// Stand-in for the host configuration tool's constants; the project uses none of them.
package pnm.config.misc;

public interface Constants {
}
