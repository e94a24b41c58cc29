/*
 * Opens a classpath resource as a buffered stream, resolving the path against a helper class found
 * by name.
 */
package text.pinyin;

import java.io.BufferedInputStream;
import java.io.InputStream;

class ResourceLoader {
	static Class cachedClass = null;

	static BufferedInputStream openResource(final String path) {
		// The class used to resolve the resource is looked up once and cached
		Class clazz;
		if (cachedClass == null) {
			clazz = loadClass("net.sourceforge.pinyin4j.ResourceHelper");
			cachedClass = clazz;
		} else {
			clazz = cachedClass;
		}
		// A missing resource gives a null stream, which is still wrapped, so the failure shows up
		// only when the stream is read.
		final InputStream in = clazz.getResourceAsStream(path);
		return new BufferedInputStream(in);
	}

	private static Class loadClass(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException e) {
			// A missing helper class surfaces as an Error rather than a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
