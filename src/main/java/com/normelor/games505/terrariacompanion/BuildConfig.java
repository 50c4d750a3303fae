package com.normelor.games505.terrariacompanion;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
