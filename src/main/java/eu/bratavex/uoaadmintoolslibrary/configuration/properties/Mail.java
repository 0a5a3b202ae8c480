/*
 * Holds the admintool.mail group, from and username. Each stays null when its setting is absent.
 */
package eu.bratavex.uoaadmintoolslibrary.configuration.properties;

public class Mail {

	private String from;
	private String username;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
