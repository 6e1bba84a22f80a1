/* Stand-in for the model framework's view link instance of an application module: master and detail instances, join attributes. */
package oracle.jbo.server;

public class ViewLinkImpl {
    // Set by ApplicationModuleDefImpl from the ViewLinkUsage.
    String name;
    ViewObjectImpl source;
    ViewObjectImpl destination;
    String[] sourceAttrs;
    String[] destAttrs;
    String accessor;

    public ViewLinkImpl() {
    }
}
