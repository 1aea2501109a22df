/*
 * Reports whether any file or directory exists at the given path.
 */
package com.jalvelia.soundboard;

import java.io.File;

public class FileUtil {
	
	public static boolean isExistFile(String _path) {
		return new File(_path).exists();
	}
}
