/*
 * Replacement for media3's TsExtractor.PmtReader, as the merged library piece app/media/core/MultiRoleWrapper
 * registers it for a PID (pmt.ProgramMapReader(extractor, pid)): one program map is read, then the extractor waits for
 * one fewer.
 */
package pmt;

public final class ProgramMapReader {
    public final ts.TransportStreamExtractor extractor;
    public final int pid;

    public ProgramMapReader(ts.TransportStreamExtractor extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }

    public void onSection(parsing.ParsableBytes data) {
        extractor.remainingPmts--;
    }
}
