/*
 * Checked exception for plugin errors, with or without a message.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class PluginException extends Exception {

	private static final long serialVersionUID = 1L;

	public PluginException() {
		super();
	}
	
	public PluginException(String message) {
		super(message);
	}
}
