/* Stand-in for the model framework's metadata loader: reads a definition's XML from the classpath. */
package oracle.jbo.server;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.JboException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A definition full name {@code a.b.X} is read from the resource {@code a/b/X.xml}; its document
 * element is the definition (AppModule, ViewObject or Entity).
 */
final class DefinitionReader {
    private static final ConcurrentHashMap<String, Element> CACHE = new ConcurrentHashMap<String, Element>();

    private DefinitionReader() {
    }

    static Element load(String fullName) {
        return CACHE.computeIfAbsent(fullName, n -> {
            String path = n.replace('.', '/') + ".xml";
            try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
                if (in == null) {
                    throw new JboException("Definition not found: " + path);
                }
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            } catch (JboException e) {
                throw e;
            } catch (Exception e) {
                throw new JboException(e);
            }
        });
    }

    /** The child elements with the given tag, in document order. */
    static List<Element> children(Element parent, String tag) {
        List<Element> result = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(n.getNodeName())) {
                result.add((Element) n);
            }
        }
        return result;
    }

    /** The attribute's value, or null when absent. */
    static String attr(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /** A new instance of the named class (public no-argument constructor), or of the default class. */
    static Object newInstance(String className, Class<?> defaultClass) {
        try {
            Class<?> cls = className == null ? defaultClass
                : Class.forName(className, true, Thread.currentThread().getContextClassLoader());
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }
}
