// Stand-in for Titanium Mobile's stylesheet: the scripts keep their own styles in styles.js, so the
// application's stylesheet holds nothing.
package org.appcelerator.titanium;

public class TiStylesheet {
	public TiStylesheet() {
	}
}
