// Stand-in for the host configuration tool's error codes; the project names none of them.
package css.core.util;

public interface CssErrorCodes {
}
