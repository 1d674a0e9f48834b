/*
 * Process-wide Observable singleton. Each notify method calls setChanged first, because
 * notifyObservers does nothing otherwise, and sends a different payload: none, the Integer 0, or a
 * string.
 */
package com.jalrolio.me;

import java.util.Observable;

public class UserObserver extends Observable {
	
	private static UserObserver instance = new UserObserver();
	
	private UserObserver(){}

	public static UserObserver getinstance()
	{
		return instance;
	}
	
	public void notifyAllOBs()
	{
		setChanged();
		notifyObservers();
	}

	public void notifyUserChange() {
		setChanged();
		notifyObservers(0);
	}

	public void notifyAbumChange(String str) {
		setChanged();
		notifyObservers(str);
	}
}
