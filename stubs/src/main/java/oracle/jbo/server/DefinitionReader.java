/* Stand-in for the model framework's metadata loader: reads a definition's XML from the classpath. */
package oracle.jbo.server;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.JboException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A definition full name {@code a.b.X} is read from the resource {@code a/b/X.xml}; its document
 * element is the definition (AppModule, ViewObject or Entity). Attribute elements (ViewAttribute,
 * Attribute) share the attributes Name, Column, Type (a Java class name, default java.lang.String),
 * PrimaryKey ("true"), HistoryKind (a number) and Property children (Name, Value).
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

    /** The child elements with the given tag (null: all), in document order. */
    static List<Element> children(Element parent, String tag) {
        List<Element> result = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(n.getNodeName()))) {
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

    /** Fills an attribute definition from its element; the index is its position among the definition's attributes. */
    static void readAttribute(Element e, AttributeDefImpl attr, int index, Object owner) {
        attr.name = e.getAttribute("Name");
        attr.index = index;
        attr.def = owner;
        attr.columnName = attr(e, "Column");
        try {
            attr.javaType = attr(e, "Type") == null ? String.class
                : Class.forName(attr(e, "Type"), true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException ex) {
            throw new JboException(ex);
        }
        attr.sqlType = sqlType(attr.javaType);
        attr.primaryKey = "true".equals(attr(e, "PrimaryKey"));
        if (attr(e, "HistoryKind") != null) {
            attr.historyKind = Byte.parseByte(attr(e, "HistoryKind"));
        }
        readProperties(e, attr.properties);
    }

    /** The Property children (Name, Value) of an element. */
    static void readProperties(Element e, Map<String, Object> properties) {
        for (Element p : children(e, "Property")) {
            properties.put(p.getAttribute("Name"), p.getAttribute("Value"));
        }
    }

    /** The SQL type that goes with a Java type. */
    static int sqlType(Class<?> type) {
        if (type == String.class) {
            return java.sql.Types.VARCHAR;
        }
        if (Number.class.isAssignableFrom(type) || type == oracle.jbo.domain.Number.class) {
            return java.sql.Types.NUMERIC;
        }
        if (type == oracle.jbo.domain.Date.class || type == java.sql.Date.class) {
            return java.sql.Types.DATE;
        }
        if (type == oracle.jbo.domain.Timestamp.class || type == java.sql.Timestamp.class) {
            return java.sql.Types.TIMESTAMP;
        }
        if (type == oracle.jbo.domain.ClobDomain.class) {
            return java.sql.Types.CLOB;
        }
        if (type == oracle.jbo.domain.BlobDomain.class) {
            return java.sql.Types.BLOB;
        }
        return java.sql.Types.JAVA_OBJECT;
    }

    /** A comma-separated list attribute, e.g. SourceAttrs="A,B". */
    static String[] list(Element e, String name) {
        return e.getAttribute(name).split("\\s*,\\s*");
    }
}
