// Stand-in for the app runtime (not the original): calls methods by name through reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	private Class<?> cls;

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		cls = Class.forName(className);
		return this;
	}

	/** The current activity, else the context of ba. */
	public JavaObject InitializeContext(BA ba) {
		setObject(ba.activityBA().context);
		return this;
	}

	/** The first public method of that name whose parameters take the arguments (boxed values reach
	 * primitive parameters). */
	public Object RunMethod(String method, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Class<?> c = getObject() != null ? getObject().getClass() : cls;
		for (Method m : c.getMethods())
			if (m.getName().equals(method) && m.getParameterCount() == a.length && fits(m.getParameterTypes(), a))
				return m.invoke(getObject(), a);
		throw new NoSuchMethodException(c.getName() + "." + method);
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
			if (args[i] != null && !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(method, args));
		return jo;
	}
}
