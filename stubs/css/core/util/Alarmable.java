// Stand-in for the host configuration tool: what an Alarm calls back.
package css.core.util;

public interface Alarmable {
	void alarmCall(Object alarm);
}
