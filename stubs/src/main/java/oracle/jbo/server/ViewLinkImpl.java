/* Stand-in for the model framework's view link instance of an application module: found by its name; the project only
   casts it (rows reach their details through the view objects' accessors). */
package oracle.jbo.server;

public class ViewLinkImpl {
    public ViewLinkImpl() {
    }
}
