package eu.bratavex.uoaadmintoolslibrary.entities.email;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Set;

/**
 * The JSON that the reCAPTCHA verify service answers with.
 */
public class GoogleResponse {

	/**
	 * Error codes that the caller's own request caused, as opposed to the site's settings.
	 */
	private static final Set<String> CLIENT_ERRORS = Set.of("missing-input-response", "invalid-input-response",
			"bad-request", "timeout-or-duplicate");

	private boolean success;
	/**
	 * Maps the hyphenated JSON key; without it the field stays null.
	 */
	@JsonProperty("error-codes")
	private List<String> errorCodes;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public List<String> getErrorCodes() {
		return errorCodes;
	}

	public void setErrorCodes(List<String> errorCodes) {
		this.errorCodes = errorCodes;
	}

	public boolean hasClientError() {
		// With no error-codes key this gives false, not an exception; ["invalid-input-response"]
		// gives true.
		return errorCodes != null && errorCodes.stream().anyMatch(CLIENT_ERRORS::contains);
	}
}
