/*
 * Replacement for media3's SectionReader, as the merged library piece app/media/core/MultiRoleWrapper registers it
 * (ts.SectionAssembler(reader)): whole sections handed to the reader.
 */
package ts;

public final class SectionAssembler {
    public final pmt.ProgramMapReader reader;

    public SectionAssembler(pmt.ProgramMapReader reader) {
        this.reader = reader;
    }

    public void consume(parsing.ParsableBytes section) {
        reader.onSection(section);
    }
}
