/* Stand-in for the security platform's context factory: every context reads the settings file named by raf.security.policy. */
package oracle.security.jps;

public abstract class JpsContextFactory {

    public JpsContextFactory() {
    }

    public static JpsContextFactory getContextFactory() throws JpsException {
        return new JpsContextFactory() {
            @Override
            public JpsContext getContext(String name) throws JpsException {
                PolicySettings settings = PolicySettings.load();
                if (settings == null) {
                    throw new JpsException("No security settings: system property " + PolicySettings.PROPERTY + " is not set");
                }
                return settings;
            }
        };
    }

    public abstract JpsContext getContext(String name) throws JpsException;
}
