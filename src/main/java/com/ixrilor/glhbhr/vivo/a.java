/*
 * Loads a native library once and exposes its results. initA does work only on its first call: it
 * loads the library and, on success, returns a(GameConfig.switch_key). Later calls and a failed
 * load return 0. getCode returns 0 unless the load succeeded.
 */
package com.ixrilor.glhbhr.vivo;

import com.google.liferestartutils.GameConfig;

// Class and native method names are bound to JNI symbols in the native library.
public class a {
	static boolean initSuccess;
	static boolean once;
	static int cachedCode = -100;
	
	private static final String LIBRARY_NAME = "bdebba0b78ff11ec9805a85e45a0a2f7";
	
	public final static boolean loadNativeLibrary() {
        try {
            System.loadLibrary(LIBRARY_NAME);
            return true;
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        
        return false;
    }
	
	public static int initA() {
		if(once) {
			return 0;
		}
		// once is set before loading, so a failed load is never retried.
		once = true;
		
		initSuccess = loadNativeLibrary();
		if(initSuccess) {
			return a(GameConfig.switch_key);
		} else {
			return 0;
		}
	}
	
	public native static int a (String key);
	public native static int b ();
	public native static String d (String key);
	
	/**
	 * -100 marks "not fetched yet", so b() normally runs once; if b() itself returns -100 it is
	 * called again next time.
	 */
	public static int getCode()
	{
		if(initSuccess){
			if(cachedCode == -100)
				cachedCode = b ();
			
			return cachedCode;
		}else{
			return 0;
		}
	}
}
