import util.PV3DUtil;

/**
 * Draws a small scene and prints it as JSON on standard output.
 */
public class Example extends PV3DUtil {
	/**
	 * A turtle polyline, a ribbon and a box moved by a translate
	 */
	public static void main(String [] args) {
		start();
		// A thin polyline: three sides of a square
		forward(10);
		turn(90);
		forward(10);
		turn(90);
		forward(10);
		// A ribbon two units wide, pitched by 30 degrees
		ribbonWidth(2);
		pitch(-30);
		forward(10);
		lineMode();
		// A box that the translate moves, closed by popMatrix
		pushMatrix();
		translate(5, 5, 0);
		box(2, 2, 2);
		popMatrix();
		finish();
	}
}
