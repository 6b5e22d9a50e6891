/*
 * Serves as the app's root Android activity, using TiRootActivity's behaviour unchanged.
 */
package com.torvafen.abelquiz.uktheoryfree;

import org.appcelerator.titanium.TiRootActivity;

public final class TheoryFreeActivity extends TiRootActivity {
}
