// Stand-in for the host configuration tool's information popup: prints one line to standard output.
package css.core.util.popup;

public class InfoPopup {
	public void display(String keyOrText) {
		System.out.println("[info] " + keyOrText);
	}

	public void display(int code) {
		display(String.valueOf(code));
	}
}
