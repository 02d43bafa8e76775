package tools;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Output files and progress display
 */
public class Utils {

	/**
	 * Creates or truncates the file, then writes the text.
	 */
	public static void writeToFile(String path, String text) throws IOException {
		write(path, text, false);
	}

	public static void appendToFile(String path, String text) throws IOException {
		write(path, text, true);
	}

	private static void write(String path, String text, boolean append) throws IOException {
		FileWriter w = new FileWriter(path, append);
		try {
			w.write(text);
		} finally {
			w.close();
		}
	}

	/**
	 * Redraws a one-line progress bar in place; done is the fraction of the work done, 0 to 1.
	 */
	public static void updateProgress(double done) {
		int width = 50;
		int filled = (int) (done * width);
		StringBuilder bar = new StringBuilder("\r[");
		for (int i = 0; i < width; i++)
			bar.append(i < filled ? '#' : ' ');
		System.out.print(bar.append("] ").append(String.format("%.1f%%", done * 100)));
	}
}
