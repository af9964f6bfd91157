/*
 * Pairs a message text with a target time in milliseconds and a position. getTimeDiv returns the
 * time left, which turns negative once that time has passed.
 */
package de.renbedor.cavequest.components;

public class Message {
	
	public String textMessage = "";
	public long textMessageTime = 0;
	public long textMessageTimeDiv = 0;
	
	public int pos = 0;
	
	public long getTimeDiv(){
		return textMessageTime - System.currentTimeMillis();
	}
}
