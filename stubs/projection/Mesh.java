/*
 * Replacement for media3's package-private Projection.Mesh (the surfaces of a spherical video's mesh), which the
 * merged library piece app/util/AppUtils names projection.Mesh.
 */
package projection;

public final class Mesh {
    public final SubMesh[] subMeshes;

    public Mesh(SubMesh[] subMeshes) {
        this.subMeshes = subMeshes;
    }
}
