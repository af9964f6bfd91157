/*
 * Stores one touch: its first and current position, a time stamp and a disable flag.
 */
package de.renbedor.cavequest;

import android.graphics.PointF;

public class TouchPoint {
	
	public boolean disable = false;
	
	public long timeStamp = 0;
	
	public PointF pointF = new PointF();
	public PointF firstPointF = new PointF();
	
	public TouchPoint(){
		
	}
	
}
