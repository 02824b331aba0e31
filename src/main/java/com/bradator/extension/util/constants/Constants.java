/*
 * Holds a debug log tag and the indices of X and Y within a vertex.
 */
package com.bradator.extension.util.constants;

public interface Constants {

	public static final String DEBUGTAG = "Bradator";

	public static final int VERTEX_INDEX_X = 0;
	public static final int VERTEX_INDEX_Y = 1;
}
