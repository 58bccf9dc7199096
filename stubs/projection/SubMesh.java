/*
 * Replacement for media3's package-private Projection.SubMesh (one surface of a spherical video's mesh), which the
 * merged library piece app/util/AppUtils names projection.SubMesh.
 */
package projection;

public final class SubMesh {
    public final int textureId;
    public final float[] vertices;
    public final float[] textureCoords;
    public final int mode;

    public SubMesh(int textureId, float[] vertices, float[] textureCoords, int mode) {
        this.textureId = textureId;
        this.vertices = vertices;
        this.textureCoords = textureCoords;
        this.mode = mode;
    }
}
