// Stand-in for Firebase, which is not served here: it connects to no service.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	
	/** Returns null, as Firebase does when the app carries no Firebase options. */
	public static FirebaseApp initializeApp(Context _context) {
		return null;
	}
}
