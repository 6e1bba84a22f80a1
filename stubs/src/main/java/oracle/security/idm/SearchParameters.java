/* Stand-in for the security platform's identity-store search parameters: the filter of a search. */
package oracle.security.idm;

public class SearchParameters {

    private SimpleSearchFilter filter;

    public SearchParameters() {
    }

    public void setFilter(SimpleSearchFilter filter) {
        this.filter = filter;
    }

    public SimpleSearchFilter getFilter() {
        return filter;
    }
}
