/*
 * Holds static link and key values. getServer reads the system property on every call, so setting
 * the property later changes the address for the next caller.
 */
package com.oblerex.al_sharq.install;

/**
 * Links and keys shared by the screens that talk to the paper's server.
 */
public class LinksNewsParsing {

	/** Placeholder: no real YouTube API key ships with the sources. */
	public static final String YOUTUBE_API_KEY = "YOUTUBE_API_KEY";

	/**
	 * Base address of the paper's server. The system property "alsharq.server" overrides it,
	 * so runs and tests point it at a server on this machine.
	 */
	public static String getServer() {
		return System.getProperty("alsharq.server", "http://203.0.113.10:8080");
	}
}
