/*
 * Binds the settings under the admintool prefix into two groups, mail and google. Both start as
 * empty objects, so a getter returns null only after a setter stores null.
 */
package eu.bratavex.uoaadmintoolslibrary.configuration.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("admintool")
public class AdminToolsProperties {

	private Mail mail = new Mail();
	private Google google = new Google();

	public Mail getMail() {
		return mail;
	}

	public void setMail(Mail mail) {
		this.mail = mail;
	}

	public Google getGoogle() {
		return google;
	}

	public void setGoogle(Google google) {
		this.google = google;
	}
}
