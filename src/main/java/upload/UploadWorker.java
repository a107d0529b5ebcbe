package upload;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import metrics.DroppedEvent;

// Uploads queued events; keeps which were delivered and how many were dropped, and why.
public final class UploadWorker {
    public final Store store = new Store();
    public final DropLog dropLog = new DropLog();

    public static final class Store {
        public final Set<Object> delivered = new LinkedHashSet<>();

        public void markDelivered(Iterable events) {
            for (Object event : events) {
                delivered.add(event);
            }
        }
    }

    public static final class DropLog {
        // Drop counts by reason, then by detail.
        public final Map<DroppedEvent.Reason, Map<String, Integer>> counts = new EnumMap<>(DroppedEvent.Reason.class);

        public void record(int count, DroppedEvent.Reason reason, String detail) {
            counts.computeIfAbsent(reason, r -> new HashMap<>()).merge(detail, count, Integer::sum);
        }
    }
}
