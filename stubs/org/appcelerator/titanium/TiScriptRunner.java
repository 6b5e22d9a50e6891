// Stand-in for Titanium Mobile's script runner: runs one compiled script on its own in plain
// Rhino, as Rhino's own compiled-script main does.
package org.appcelerator.titanium;

import org.mozilla.javascript.Script;
import org.mozilla.javascript.optimizer.OptRuntime;

public final class TiScriptRunner {
	private TiScriptRunner() {
	}

	public static void main(Script script, String[] args) {
		OptRuntime.main(script, args);
	}
}
