/* Stand-in for the security platform's identity-store search filter: made by IdentityStore.getSimpleSearchFilter. */
package oracle.security.idm;

public interface SimpleSearchFilter {
}
