/* Stand-in for the model framework's view object interface: only the members this project calls. */
package oracle.jbo;

public interface ViewObject {
    ApplicationModule getApplicationModule();

    void setMaxFetchSize(int size);

    void setSortBy(String sortBy);
}
