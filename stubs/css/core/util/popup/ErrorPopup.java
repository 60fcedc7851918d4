// Stand-in for the host configuration tool's error popup: prints one line to standard output,
// and the lines it lists after it.
package css.core.util.popup;

public class ErrorPopup {
	public void display(String keyOrText) {
		System.out.println("[error] " + keyOrText);
	}

	public void display(int code) {
		display(String.valueOf(code));
	}

	public void display(int code, String[] lines) {
		display(code);
		for (String line : lines) {
			if (line != null) {
				System.out.println(line);
			}
		}
	}
}
