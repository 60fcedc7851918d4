// Stand-in for the host configuration tool: the channel its command handlers talk to the device on.
package css.core.service;

public class ProtocolMultiplexer {
	private static final ProtocolMultiplexer CORE = new ProtocolMultiplexer();

	public static ProtocolMultiplexer getCoreProtocolMultiplexer() {
		return CORE;
	}
}
