/*
 * Public fields for url, filePath, size and lastModified, marked library-only.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ImageCacheInfo {
    public long size;
    public long lastModified;
    public String url;
    public String filePath;
}
