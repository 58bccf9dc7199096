/*
 * Replacement for media3-smoothstreaming's SsManifestParser element parser, as the merged library piece
 * app/callbacks/DispatchHolder reads a manifest with it (manifest.ManifestReader(uri).read(parser)): the attributes of
 * the SmoothStreamingMedia element.
 */
package manifest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Unlike media3's SsManifestParser, which also parses the StreamIndex and Protection children,
 * this stub keeps only the top element's attribute strings.
 */
public final class ManifestReader {
    private final String uri;

    public ManifestReader(String uri) {
        this.uri = uri;
    }

    public Object read(XmlPullParser parser) throws XmlPullParserException, IOException {
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && "SmoothStreamingMedia".equals(parser.getName())) {
                Map<String, String> attributes = new LinkedHashMap<>();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                return new Manifest(uri, attributes);
            }
            event = parser.next();
        }
        throw new XmlPullParserException("SmoothStreamingMedia element not found");
    }
}
