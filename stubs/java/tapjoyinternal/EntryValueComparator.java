// Stand-in for Tapjoy's comparator of cache entries: the smaller value (the earlier expiry) first.
package tapjoyinternal;

import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Comparator<Map.Entry<String, Long>> {
    @Override
    public int compare(Map.Entry<String, Long> a, Map.Entry<String, Long> b) {
        return Long.compare(a.getValue(), b.getValue());
    }
}
