/*
 * Replacement for OneSignal's on-disk OpenTelemetry log store, as its crash reporter writes to it
 * (telemetry.OtelLogStore, merged library piece app/media/core/MultiRoleWrapper): records built and kept, then flushed
 * to a file.
 */
package telemetry;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OtelLogStore {
    private final File file;
    private final List<String> pending = new ArrayList<>();

    public OtelLogStore(File file) {
        this.file = file;
    }

    public RecordBuilder newRecordBuilder() {
        return new RecordBuilder();
    }

    public synchronized void flushToDisk() throws IOException {
        try (FileWriter writer = new FileWriter(file, true)) {
            for (String record : pending) {
                writer.write(record);
                writer.write('\n');
            }
        }
        pending.clear();
    }

    /** One log record: attributes, severity and time; emit keeps it until the flush. */
    public final class RecordBuilder {
        private Map<String, String> attributes;
        private logs.SeverityLevel severity;
        private Instant timestamp;

        public RecordBuilder setAllAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
            return this;
        }

        public RecordBuilder setSeverity(logs.SeverityLevel severity) {
            this.severity = severity;
            return this;
        }

        public RecordBuilder setTimestamp(Instant timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public void emit() {
            synchronized (OtelLogStore.this) {
                pending.add(timestamp + " " + severity + " " + attributes);
            }
        }
    }
}
