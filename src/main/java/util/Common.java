package util;

import java.util.Locale;

/**
 * Base of PV3DUtil: the output of the JSON scene, trigonometry in degrees and the current
 * drawing style.
 */
public class Common {
	/**
	 * Stroke colour of the shapes drawn next
	 */
	protected static String __stroke = "black";
	/**
	 * Fill colour of the shapes drawn next
	 */
	protected static String __fill = "white";
	/**
	 * Stroke opacity, from 0 to 1
	 */
	protected static double __strokeOpacity = 1.0;
	/**
	 * Fill opacity, from 0 to 1
	 */
	protected static double __fillOpacity = 1.0;
	/**
	 * Font family of text
	 */
	protected static String __fontFamily = "sans-serif";
	/**
	 * Font size of text
	 */
	protected static double __fontSize = 12.0;
	/**
	 * Writes formatted text to standard output, with a decimal point in any locale
	 */
	protected static void printf(String format, Object... args) {
		System.out.printf(Locale.ROOT, format, args);
	}
	/**
	 * Escapes a string for a JSON string literal: quotes, backslashes and control characters
	 */
	protected static String escape(String s) {
		var b = new StringBuilder();
		for (char c : String.valueOf(s).toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < ' ') {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}
	/**
	 * Returns the cosine of an angle in degrees
	 */
	protected static double cos360(double angle) {
		return Math.cos(Math.toRadians(angle));
	}
	/**
	 * Returns the sine of an angle in degrees
	 */
	protected static double sin360(double angle) {
		return Math.sin(Math.toRadians(angle));
	}
}
