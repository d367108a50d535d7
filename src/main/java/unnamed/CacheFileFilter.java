/*
 * Accepts a file only when its name does not begin with the stored prefix, so prefixed files are
 * left out of a listing.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class CacheFileFilter implements FileFilter {
	final String prefix;

	CacheFileFilter(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public boolean accept(File pathname) {
		return !pathname.getName().startsWith(this.prefix);
	}
}
