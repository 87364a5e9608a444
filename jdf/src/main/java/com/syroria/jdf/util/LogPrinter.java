/*
 * Gates console output on one static mode. Every print and println overload writes to System.out
 * only while MODE equals DEBUG and does nothing otherwise. MODE starts as OPER, so nothing prints
 * until setMode(DEBUG) is called, and the setting is shared by every caller of the class.
 */
package com.syroria.jdf.util;

public class LogPrinter {
	
	public static final int DEBUG = 0;
	public static final int OPER = 1;
	
	/**
	 * Shared by every overload and checked on each call, so a change takes effect at once.
	 */
	private static int MODE = OPER;

	public static int getMode() {
		return MODE;
	}

	/**
	 * Values other than DEBUG (0) and OPER (1) are ignored and the current mode is kept.
	 */
	public static void setMode(int mode) {
		if (mode == DEBUG || mode == OPER) {
			MODE = mode;
		}
	}
	
	public static void print(String strMsg) {
		if (MODE == DEBUG) {
			System.out.print(strMsg);
		}
	}

	public static void println(String strMsg) {
		if (MODE == DEBUG) {
			System.out.println(strMsg);
		}
	}

	public static void print(int n) {
		if (MODE == DEBUG) {
			System.out.print(n);
		}
	}

	public static void println(int n) {
		if (MODE == DEBUG) {
			System.out.println(n);
		}
	}

	public static void print(double n) {
		if (MODE == DEBUG) {
			System.out.print(n);
		}
	}

	public static void println(double n) {
		if (MODE == DEBUG) {
			System.out.println(n);
		}
	}

	public static void print(boolean b) {
		if (MODE == DEBUG) {
			System.out.print(b);
		}
	}
	
	public static void println(boolean b) {
		if (MODE == DEBUG) {
			System.out.println(b);
		}
	}

	public static void print(float n) {
		if (MODE == DEBUG) {
			System.out.print(n);
		}
	}

	public static void println(float n) {
		if (MODE == DEBUG) {
			System.out.println(n);
		}
	}
	
	public static void print(long n){
	    if (MODE == DEBUG) {
	        System.out.print(n);
	    }
	}

	public static void println(long n){
	    if (MODE == DEBUG) {
	        System.out.println(n);
	    }
	}

	public static void print(char n){
	    if (MODE == DEBUG) {
	        System.out.print(n);
	    }
	}

	public static void println(char n){
	    if (MODE == DEBUG) {
	        System.out.println(n);
	    }
	}

	/**
	 * System.out.print(char[]) writes the characters themselves, not the array's identity string.
	 */
	public static void print(char[] n){
	    if (MODE == DEBUG) {
	        System.out.print(n);
	    }
	}

	public static void println(char[] n){
	    if (MODE == DEBUG) {
	        System.out.println(n);
	    }
	}
	
	public static void print(Object o) {
		if (MODE == DEBUG) {
			System.out.print(o);
		}
	}

	public static void println(Object o) {
		if (MODE == DEBUG) {
			System.out.println(o);
		}
	}

}
