// Stand-in for the app runtime's reflection library (not the original): runs a method of Target.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	/** "java.lang.int" names the primitive int. */
	private static Class<?> type(String name) throws ClassNotFoundException {
		// Only int is primitive here; the library takes other java.lang.<primitive> names too.
		return name.equals("java.lang.int") ? int.class : Class.forName(name);
	}

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> t = type(type);
		return Target.getClass().getMethod(method, t).invoke(Target, t == int.class ? Integer.valueOf(arg) : arg);
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] t = new Class<?>[types.length];
		for (int i = 0; i < t.length; i++)
			t[i] = type(types[i]);
		return Target.getClass().getMethod(method, t).invoke(Target, args);
	}
}
