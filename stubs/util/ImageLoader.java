/*
 * Replacement for media3's BitmapLoader, as the merged library piece app/media/core/MultiRoleWrapper implements it
 * (util.ImageLoader): the same as datasource.SourceImageLoader.
 */
package util;

public interface ImageLoader extends datasource.SourceImageLoader {
}
