// Stand-in for the host configuration tool: the row indicator icons, plain coloured squares.
package pnm.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class UIConstants {
	public static final ImageIcon CLEAR_ICON = square(new Color(0, 0, 0, 0));
	public static final ImageIcon MODIFIED_ICON = square(Color.YELLOW);
	public static final ImageIcon ERROR_ICON = square(Color.RED);

	private static ImageIcon square(Color color) {
		BufferedImage image = new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 12, 12);
		g.dispose();
		return new ImageIcon(image);
	}
}
