package com.bradator.Game;

import java.io.Closeable;
import java.io.IOException;

public class CommonIOUtils {

	/**
	 * Closes the stream, if any, ignoring errors.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				// A failed close is dropped; use this only where nothing else can be done about
				// it.
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
