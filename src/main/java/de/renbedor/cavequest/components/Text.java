/*
 * Holds a string with an x and y position in three package-private fields.
 */
package de.renbedor.cavequest.components;

public class Text {

	String text;
	int x;
	int y;

}
