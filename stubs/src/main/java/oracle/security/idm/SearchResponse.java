/* Stand-in for the security platform's identity-store search result. */
package oracle.security.idm;

public interface SearchResponse {

    boolean hasNext() throws IMException;

    Object next() throws IMException;

    void close() throws IMException;
}
