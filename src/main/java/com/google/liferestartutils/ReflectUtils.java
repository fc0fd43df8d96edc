/*
 * Calls public methods by name through reflection, either on an object or as static methods of a
 * class loaded by name, and discards the return value. Any exception, including a missing class or
 * method, wrong arguments or one thrown by the target, is printed and logged with the method name.
 * Every method returns true whether or not the call succeeded.
 */
package com.google.liferestartutils;

import android.util.Log;

import java.lang.reflect.Method;

public class ReflectUtils {
	private final static String TAG = "ReflectUtils_xyz";
	public static boolean InvokeVoidMethod(Object class_object,
			String method_name, Class<?>[] parameters, Object[] parameter_values) {
		try {
			Class<?> current_class = class_object.getClass();
			// getMethod needs the exact declared parameter types, e.g. int.class rather than
			// Integer.class for an int parameter, and it also finds inherited public methods.
			Method some_method = current_class.getMethod(method_name, parameters);
			some_method.invoke(class_object, parameter_values);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "ReflectUtils.InvokeVoidMethod error : " + "method_name ===> " + method_name + "; " + "reason ===> "
					+ e.toString());
		}
		return true;
	}
	
	public static boolean InvokeStaticVoidMethod(String class_path_name,
			String method_name, Class<?>[] parameters, Object[] parameter_values) {
		try {
			Class<?> current_class = Class.forName(class_path_name);
			Method some_method = current_class.getMethod(method_name, parameters);
			some_method.invoke(null, parameter_values);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "ReflectUtils.InvokeStaticVoidMethod error : " + "method_name ===> " + method_name + "; " + "reason ===> "
					+ e.toString());
		}
		return true;
	}
	
	public static boolean InvokeStaticVoidMethod(String class_path_name,
			String method_name) {
		try {
			Class<?> current_class = Class.forName(class_path_name);
			Method some_method = current_class.getMethod(method_name);
			some_method.invoke(null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "ReflectUtils.InvokeStaticVoidMethod error : " + "method_name ===> " + method_name + "; " + "reason ===> "
					+ e.toString());
		}
		return true;
	}
	
}
