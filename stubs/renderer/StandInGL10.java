package renderer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES renderer, which the JVM has not got: a GL10 that accepts
 * every call and draws nothing. glGenTextures hands out fresh texture names, so textures can be
 * uploaded, counted and freed.
 */
public class StandInGL10 implements InvocationHandler {

	private int nextTextureName = 1;
	/** How many times glGenTextures was called. */
	public int texturesGenerated;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, new StandInGL10());
	}

	public static StandInGL10 of(GL10 gl) {
		return (StandInGL10) Proxy.getInvocationHandler(gl);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGenTextures")) {
			int count = (Integer) args[0];
			texturesGenerated++;
			if (args[1] instanceof int[]) {
				int[] names = (int[]) args[1];
				int offset = (Integer) args[2];
				for (int i = 0; i < count; i++) {
					names[offset + i] = nextTextureName++;
				}
			} else {
				IntBuffer names = (IntBuffer) args[1];
				for (int i = 0; i < count; i++) {
					names.put(names.position() + i, nextTextureName++);
				}
			}
			return null;
		}
		if (name.equals("equals")) {
			return proxy == args[0];
		}
		if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		}
		if (name.equals("toString")) {
			return "StandInGL10";
		}
		Class<?> type = method.getReturnType();
		if (type == int.class) {
			return 0;
		}
		if (type == boolean.class) {
			return false;
		}
		return null;
	}
}
