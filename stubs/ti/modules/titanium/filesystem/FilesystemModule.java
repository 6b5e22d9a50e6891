// Stand-in for Titanium Mobile's Ti.Filesystem module: the scripts call none of its members, so it holds
// only what every proxy has (events).
package ti.modules.titanium.filesystem;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;

/**
 * Titanium's Ti.Filesystem methods, such as getFile, are not defined here.
 */
public class FilesystemModule extends TiProxy {
	public FilesystemModule(TiContext tiContext) {
		super(tiContext);
	}
}
