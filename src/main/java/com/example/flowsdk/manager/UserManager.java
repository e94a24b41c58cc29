package com.example.flowsdk.manager;

import android.content.Context;

import java.util.Observable;

/**
 * Tells its observers when the user's state goes (logout).
 */
public final class UserManager extends Observable {
	private static final UserManager instance = new UserManager();

	public static UserManager getInstance() {
		return instance;
	}

	/**
	 * The context is ignored; this returns the same instance as getInstance().
	 */
	public static UserManager getInstance(Context context) {
		return instance;
	}

	public void clear() {
		setChanged();
		// Observers receive a null argument.
		notifyObservers();
	}
}
