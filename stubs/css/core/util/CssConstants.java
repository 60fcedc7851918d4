// Stand-in for the host configuration tool's constants; the project uses none of them.
package css.core.util;

public interface CssConstants {
}
