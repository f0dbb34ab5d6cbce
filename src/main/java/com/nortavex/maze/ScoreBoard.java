/*
 * Declares an empty class with no fields or methods.
 */
package com.nortavex.maze;

public class ScoreBoard {
	
}
