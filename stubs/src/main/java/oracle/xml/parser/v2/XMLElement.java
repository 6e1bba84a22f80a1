/* Stand-in for the XML parser's element class: a DOM element type the project casts to. */
package oracle.xml.parser.v2;

import org.w3c.dom.Element;

public abstract class XMLElement implements Element {

    public XMLElement() {
    }
}
