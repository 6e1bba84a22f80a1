/*
 * Checks that RetailAppsToStringStyle, used with ReflectionToStringBuilder, puts each field on its
 * own line and expands nested objects and list elements in place. Each nesting level adds two
 * spaces of indentation, and each object header shows its identity hash the way Object.toString
 * does.
 */
package oracle.retail.apps.framework.model.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.SystemUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.junit.jupiter.api.Test;

class RetailAppsToStringStyleTest {

    static class PriceRDO {
        String zone;
        long cents;

        PriceRDO(String zone, long cents) {
            this.zone = zone;
            this.cents = cents;
        }
    }

    static class ItemRDO {
        String item = "100";
        PriceRDO basePrice = new PriceRDO("Z0", 999);
        List<PriceRDO> prices = Arrays.asList(new PriceRDO("Z1", 1099), new PriceRDO("Z2", 1199));
    }

    @Test
    void expandsRdoGraphOneFieldPerLine() {
        ItemRDO item = new ItemRDO();
        String text = ReflectionToStringBuilder.toString(item, new RetailAppsToStringStyle());
        // Lines are joined with the platform's line separator, so the expected text matches on any
        // system.
        String expected = String.join(SystemUtils.LINE_SEPARATOR,
            "RetailAppsToStringStyleTest.ItemRDO@" + Integer.toHexString(System.identityHashCode(item)) + "[",
            "  item=100",
            "  basePrice=RetailAppsToStringStyleTest.PriceRDO@" + hash(item.basePrice) + "[",
            "    zone=Z0",
            "    cents=999",
            "  ]",
            "  prices=[RetailAppsToStringStyleTest.PriceRDO@" + hash(item.prices.get(0)) + "[",
            "    zone=Z1",
            "    cents=1099",
            "  ],RetailAppsToStringStyleTest.PriceRDO@" + hash(item.prices.get(1)) + "[",
            "    zone=Z2",
            "    cents=1199",
            "  ]]",
            "]");
        // Removing the package prefix and turning "$" into "." compares short nested-class names,
        // so the expected text stays the same if the package changes.
        assertEquals(expected, text.replace(getClass().getPackageName() + ".", "").replace('$', '.'));
    }

    /**
     * Hex identity hash, the same form as the one in the default Object.toString header.
     */
    private static String hash(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
}
