// Stand-in for the host configuration tool: a one-shot timer that calls its target back.
package css.core.util;

import javax.swing.Timer;

public class Alarm {
	private final Timer m_timer;

	public Alarm(int delayMs, final Alarmable target) {
		m_timer = new Timer(delayMs, e -> target.alarmCall(Alarm.this));
		m_timer.setRepeats(false);
	}

	public void start() {
		m_timer.start();
	}
}
