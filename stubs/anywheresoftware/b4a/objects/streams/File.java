// Stand-in for the app runtime (not the original): files in a folder, or in the app's assets.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	public static InputStream OpenInput(String dir, String file) throws IOException {
		return ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(file) : new FileInputStream(new java.io.File(dir, file));
	}

	public static boolean Exists(String dir, String file) throws IOException {
		if (!ASSETS.equals(dir))
			return new java.io.File(dir, file).exists();
		try (InputStream in = OpenInput(dir, file)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (InputStream in = OpenInput(dirSource, fileSource); OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
			in.transferTo(out);
		}
	}

	public static void WriteString(String dir, String file, String text) throws IOException {
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, file))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static boolean Delete(String dir, String file) {
		return new java.io.File(dir, file).delete();
	}
}
