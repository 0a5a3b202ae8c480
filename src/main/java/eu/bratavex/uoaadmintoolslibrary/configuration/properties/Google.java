/*
 * Holds admintool.google.secret, which the email service's reCAPTCHA check sends as the secret
 * query parameter, as its test shows.
 */
package eu.bratavex.uoaadmintoolslibrary.configuration.properties;

public class Google {

	private String secret;

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}
}
