/*
 * Gives the app a stylesheet that adds nothing to TiStylesheet's own behaviour.
 */
package com.torvafen.abelquiz.uktheoryfree;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {
	public ApplicationStylesheet() {
		super();
	}
}
