/*
 * Mutable pair of integer x and y coordinates with public fields.
 */
package de.renbedor.cavequest.components;

public class Point
{
	public int x;
	public int y;
}
